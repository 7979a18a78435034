/*
 * Animates a shape by blending a keyframe's start and end shapes and turning the blend into an
 * android Path. getValueInternal first writes the blended vertex, control points and end points
 * into the reused morphedShape, then rebuilds the reused path from it. Both objects live for the
 * whole animation, so each call overwrites the Path it returned before, and callers must use or
 * copy it before the next call.
 */
package nc.renaelcrepus.tna.clean;

import android.graphics.Path;
import android.graphics.PointF;

import com.airbnb.lottie.utils.Logger;

import java.util.List;

public class ShapeMorphAnimation extends BaseKeyframeAnimation<ShapeData, Path> {
  public final ShapeData morphedShape = new ShapeData();
  public final Path path = new Path();

  public ShapeMorphAnimation(List<? extends Keyframe<ShapeData>> keyframes) {
    super(keyframes);
  }

  @Override
  public Path getValueInternal(Keyframe<ShapeData> keyframe, float keyframeProgress) {
    ShapeData shape1 = keyframe.startValue;
    ShapeData shape2 = keyframe.endValue;

    // Interpolate both shapes into morphedShape
    ShapeData morphed = morphedShape;
    if (morphed.vertex == null) {
      morphed.vertex = new PointF();
    }
    // The result is closed when either input shape is closed.
    morphed.closed = shape1.closed || shape2.closed;
    if (shape1.curves.size() != shape2.curves.size()) {
      Logger.warning(CommonUtils.newBuilder("Curves must have the same number of control points. Shape 1: ").append(shape1.curves.size())
          .append("\tShape 2: ").append(shape2.curves.size()).toString());
    }
    // Only the shorter curve count is blended, e.g. 4 and 6 curves give 4; the warning above does
    // not stop the work.
    int points = Math.min(shape1.curves.size(), shape2.curves.size());
    // Curves are added or removed at the end so morphedShape has exactly that count, and the
    // CurveData objects already there are reused.
    if (morphed.curves.size() < points) {
      for (int i = morphed.curves.size(); i < points; i++) {
        morphed.curves.add(new CurveData());
      }
    } else if (morphed.curves.size() > points) {
      for (int i = morphed.curves.size() - 1; i >= points; i--) {
        List<CurveData> curves = morphed.curves;
        curves.remove(curves.size() - 1);
      }
    }
    PointF initialPoint1 = shape1.vertex;
    PointF initialPoint2 = shape2.vertex;
    float initialX = MiscUtils.lerp(initialPoint1.x, initialPoint2.x, keyframeProgress);
    float initialY = MiscUtils.lerp(initialPoint1.y, initialPoint2.y, keyframeProgress);
    if (morphed.vertex == null) {
      morphed.vertex = new PointF();
    }
    morphed.vertex.set(initialX, initialY);
    // Each index writes control point 1, control point 2 and the end point of the same morphed
    // curve, so the loop direction does not change the result.
    for (int i = morphed.curves.size() - 1; i >= 0; i--) {
      CurveData curve1 = shape1.curves.get(i);
      CurveData curve2 = shape2.curves.get(i);
      PointF cp11 = curve1.controlPoint1;
      PointF cp21 = curve1.controlPoint2;
      PointF vertex1 = curve1.endPoint;
      PointF cp12 = curve2.controlPoint1;
      PointF cp22 = curve2.controlPoint2;
      PointF vertex2 = curve2.endPoint;
      CurveData target1 = morphed.curves.get(i);
      float cp1X = MiscUtils.lerp(cp11.x, cp12.x, keyframeProgress);
      float cp1Y = MiscUtils.lerp(cp11.y, cp12.y, keyframeProgress);
      target1.controlPoint1.set(cp1X, cp1Y);
      CurveData target2 = morphed.curves.get(i);
      float cp2X = MiscUtils.lerp(cp21.x, cp22.x, keyframeProgress);
      float cp2Y = MiscUtils.lerp(cp21.y, cp22.y, keyframeProgress);
      target2.controlPoint2.set(cp2X, cp2Y);
      CurveData target3 = morphed.curves.get(i);
      float vertexX = MiscUtils.lerp(vertex1.x, vertex2.x, keyframeProgress);
      float vertexY = MiscUtils.lerp(vertex1.y, vertex2.y, keyframeProgress);
      target3.endPoint.set(vertexX, vertexY);
    }

    // Build the path from the interpolated shape
    ShapeData shape = morphedShape;
    Path outPath = path;
    outPath.reset();
    PointF initialPoint = shape.vertex;
    outPath.moveTo(initialPoint.x, initialPoint.y);
    // The pen position is kept in this static point on MiscUtils and moved to each segment's end,
    // so the straight-line test below compares against the previous end point.
    MiscUtils.pathFromDataCurrentPoint.set(initialPoint.x, initialPoint.y);
    for (int i = 0; i < shape.curves.size(); i++) {
      CurveData curve = shape.curves.get(i);
      PointF cp1 = curve.controlPoint1;
      PointF cp2 = curve.controlPoint2;
      PointF vertex = curve.endPoint;
      // A segment whose first control point sits on the previous point and whose second sits on
      // its own end point is drawn as a straight line; any other segment is a cubic curve.
      if (cp1.equals(MiscUtils.pathFromDataCurrentPoint) && cp2.equals(vertex)) {
        outPath.lineTo(vertex.x, vertex.y);
      } else {
        outPath.cubicTo(cp1.x, cp1.y, cp2.x, cp2.y, vertex.x, vertex.y);
      }
      MiscUtils.pathFromDataCurrentPoint.set(vertex.x, vertex.y);
    }
    // The path is closed only when the blended shape is marked closed.
    if (shape.closed) {
      outPath.close();
    }

    return path;
  }
}
