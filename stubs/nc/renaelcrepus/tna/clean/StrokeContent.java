// Stand-in for Lottie's GradientStrokeContent: strokes with a linear or radial gradient between two animated points.
package nc.renaelcrepus.tna.clean;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.Shader;

public class StrokeContent extends BaseFillLayer {
    public final String name;
    public final boolean hidden;
    public final ShapeType type;
    public final BaseKeyframeAnimation<PointData, PointData> colorAnimation;
    public final BaseKeyframeAnimation<PointF, PointF> startPointAnimation;
    public final BaseKeyframeAnimation<PointF, PointF> endPointAnimation;

    public StrokeContent(LottieDrawable drawable, BaseLayer layer, ShapeStroke stroke) {
        super(drawable, layer, stroke.size.createAnimation(), stroke.strokeWidth.createAnimation(), stroke.capType, stroke.joinType,
                stroke.miterLimit, stroke.lineDashes, stroke.dashOffset);
        name = stroke.name;
        hidden = stroke.hidden;
        type = stroke.shapeData;
        colorAnimation = stroke.position.createAnimation();
        colorAnimation.listeners.add(this);
        layer.addAnimation(colorAnimation);
        startPointAnimation = stroke.opacity.createAnimation();
        startPointAnimation.listeners.add(this);
        layer.addAnimation(startPointAnimation);
        endPointAnimation = stroke.rotation.createAnimation();
        endPointAnimation.listeners.add(this);
        layer.addAnimation(endPointAnimation);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (hidden) {
            return;
        }
        PointF startPoint = startPointAnimation.getValue();
        PointF endPoint = endPointAnimation.getValue();
        PointData gradientColor = colorAnimation.getValue();
        Shader shader;
        if (type == ShapeType.LINEAR) {
            shader = new LinearGradient(startPoint.x, startPoint.y, endPoint.x, endPoint.y,
                    gradientColor.indices, gradientColor.points, Shader.TileMode.CLAMP);
        } else {
            float radius = (float) Math.hypot(endPoint.x - startPoint.x, endPoint.y - startPoint.y);
            if (radius <= 0) {
                radius = 0.001f;
            }
            shader = new RadialGradient(startPoint.x, startPoint.y, radius,
                    gradientColor.indices, gradientColor.points, Shader.TileMode.CLAMP);
        }
        shader.setLocalMatrix(parentMatrix);
        fillPaint.setShader(shader);
        super.draw(canvas, parentMatrix, parentAlpha);
    }
}
