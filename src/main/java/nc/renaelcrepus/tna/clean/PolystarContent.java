/*
 * Turns animated star or polygon properties into one Android Path for drawing. The constructor
 * creates an animation for each property, registers it with the layer and listens to it. Any
 * change calls onValueChanged, which clears the cached-path flag and invalidates the drawable.
 * getPath rebuilds the outline only when that flag is clear, then applies the path operation
 * groups gathered by collect, and addValueCallback lets callers override single properties by key.
 */
package nc.renaelcrepus.tna.clean;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.List;

public class PolystarContent implements PathContent, BaseKeyframeAnimation.ValueChangeListener, AnimationCallbacks {
    public final LottieDrawable drawable;
    public final Path path = new Path();
    public final BaseKeyframeAnimation<?, Float> innerRadius;
    public final BaseKeyframeAnimation<?, Float> innerRoundness;
    public final boolean hidden;
    public final String name;
    public final BaseKeyframeAnimation<?, Float> outerRadius;
    public final BaseKeyframeAnimation<?, Float> outerRoundness;
    public final BaseKeyframeAnimation<?, PointF> position;
    public final BaseKeyframeAnimation<?, Float> pointCount;
    public final BaseKeyframeAnimation<?, Float> rotation;

    public final PolystarShape.Type type;
    /**
     * Despite its name, true means the cached path is current and getPath returns it as is; false
     * forces a rebuild on the next call.
     */
    public boolean pathDirty;


    /**
     * Receives the simultaneous keyframe groups from collect; getPath applies them to each
     * finished outline.
     */
    public PathOperationGroup pathContainer = new PathOperationGroup();

    public PolystarContent(LottieDrawable drawable, BaseLayer layer, PolystarShape polystarShape) {

        this.drawable = drawable;
        name = polystarShape.name;
        type = polystarShape.type;
        hidden = polystarShape.hidden;
        pointCount = polystarShape.points.createAnimation();
        position = polystarShape.position.createAnimation();
        rotation = polystarShape.rotation.createAnimation();
        outerRadius = polystarShape.outerRadius.createAnimation();
        outerRoundness = polystarShape.outerRoundedness.createAnimation();
        // Inner radius and inner roundness exist only for stars; for polygons both stay null.
        if (type == PolystarShape.Type.STAR) {
            innerRadius = polystarShape.innerRadius.createAnimation();
            innerRoundness = polystarShape.innerRoundedness.createAnimation();
        } else {
            innerRoundness = null;
            innerRadius = null;
        }
        layer.addAnimation(pointCount);
        layer.addAnimation(position);
        layer.addAnimation(rotation);
        layer.addAnimation(outerRadius);
        layer.addAnimation(outerRoundness);
        if (type == PolystarShape.Type.STAR) {
            layer.addAnimation(innerRadius);
            layer.addAnimation(innerRoundness);
        }
        // Listening to each animation is what clears pathDirty when a keyframe value changes, so
        // the next getPath rebuilds.
        pointCount.listeners.add(this);
        position.listeners.add(this);
        rotation.listeners.add(this);
        outerRadius.listeners.add(this);
        outerRoundness.listeners.add(this);
        if (type == PolystarShape.Type.STAR) {
            innerRadius.listeners.add(this);
            innerRoundness.listeners.add(this);
        }
    }

    @Override
    public Path getPath() {
        if (pathDirty) {
            return path;
        }
        path.reset();
        // A hidden shape yields an empty path, still marked current, so it is not rebuilt until a
        // value changes.
        if (hidden) {
            pathDirty = true;
            return path;
        }
        // Ordinal 0 builds the star and 1 the polygon, so this depends on the declaration order of
        // PolystarShape.Type; any other ordinal leaves the path empty apart from close.
        int ordinal = type.ordinal();
        if (ordinal == 0) {
            createStarPath();
        } else if (ordinal == 1) {
            createPolygonPath();
        }
        path.close();
        pathContainer.applyTo(path);
        pathDirty = true;
        return path;
    }

    @Override
    public void onValueChanged() {
        // Marks the cache stale and invalidates the drawable so it redraws with the new values.
        pathDirty = false;
        drawable.invalidateSelf();
    }

    @Override
    public void collect(List<Node> contentsBefore, List<Node> contentsAfter) {
        Node content;
        // Only groups in contentsBefore whose mode is SIMULTANEOUSLY are taken, and contentsAfter
        // is not read; listening to each group makes its changes rebuild the path too.
        for(int index = 0; index < contentsBefore.size(); ++index) {
            content = contentsBefore.get(index);
            if(content instanceof AnimatedKeyframeGroup) {
                AnimatedKeyframeGroup group = (AnimatedKeyframeGroup)content;
                if(group.type == MergeEnums.MergeMode.SIMULTANEOUSLY) {
                    this.pathContainer.operations.add(group);
                    group.listeners.add(this);
                }
            }
        }
    }

    private void createPolygonPath() {
        // The polygon uses whole points only: 5.7 becomes 5, and each side then spans 2π/5, or 72
        // degrees.
        int numPoints = (int) Math.floor(this.pointCount.getValue());
        // Subtracting 90 degrees puts the first vertex straight above the centre at rotation 0,
        // because Android's y axis points down: angle -90 gives (0, -radius).
        double currentAngle = Math.toRadians((rotation != null ? rotation.getValue() : 0.0D) - 90.0D);
        double numPointsValue = numPoints;
        // Roundness arrives as a percentage; 50 becomes 0.5.
        float roundedCorner = outerRoundness.getValue() / 100f;
        float radius = outerRadius.getValue();
        double radiusValue = radius;
        float x = (float) (Math.cos(currentAngle) * radiusValue);
        float y = (float) (Math.sin(currentAngle) * radiusValue);
        path.moveTo(x, y);
        double angleIncrement = (float) (6.283185307179586D / numPointsValue);
        currentAngle += angleIncrement;

        double art = Math.ceil(numPointsValue);
        int i;

        // Runs once for each vertex after the start, and the last step lands back on the starting
        // vertex: 5 steps of 72 degrees make 360. With 0 points the increment is infinite and the
        // loop does not run, leaving only the moveTo.
        for (i = 0; i < art; i++) {
            float nextX = (float) (Math.cos(currentAngle) * radiusValue);
            float nextY = (float) (Math.sin(currentAngle) * radiusValue);
            if (roundedCorner != 0) {
                // atan2 minus π/2 gives the direction perpendicular to the radius, the tangent at
                // each vertex, along which both control handles lie.
                double angle = (float) (Math.atan2(y, x) - 1.5707963267948966);
                float cp1x = (float) Math.cos(angle);
                float cp1y = (float) Math.sin(angle);
                angle = (float) (Math.atan2(nextY, nextX) - 1.5707963267948966);
                float cp2x = (float) Math.cos(angle);
                float cp2y = (float) Math.sin(angle);

                // Length of the control point handles for rounded corners.
                float cpLength = radius * roundedCorner * 0.25f;
                // Example: radius 100 and roundness 0.5 give handles 100 × 0.5 × 0.25 = 12.5 long.
                path.cubicTo(x - cp1x * cpLength, y - cp1y * cpLength, nextX + cp2x * cpLength, nextY + cpLength * cp2y, nextX, nextY);
            } else {
                path.lineTo(nextX, nextY);
            }

            currentAngle += angleIncrement;

            x = nextX;
            y = nextY;
        }

        PointF position = this.position.getValue();
        // Vertices are built around the origin, then the whole outline moves to the animated
        // position.
        path.offset(position.x, position.y);
        path.close();
    }

    private void createStarPath() {
        // Unlike the polygon, the star keeps the fractional part of the point count and draws a
        // partial last point.
        float points = pointCount.getValue();
        double currentAngle = Math.toRadians((rotation != null ? rotation.getValue() : 0.0D) - 90.0D);
        double numPoints = points;
        float anglePerPoint = (float) (6.283185307179586D / numPoints);
        float halfAnglePerPoint = anglePerPoint / 2.0F;
        // Example: 5.5 points give anglePerPoint 2π/5.5, about 65.45 degrees, half of it about
        // 32.73, and partialPointAmount 0.5.
        float partialPointAmount = points - (int) points;
        if (partialPointAmount != 0.0F) {
            // A fractional point count rotates the start so that the partial point closes the outline.
            currentAngle += (double) ((1.0F - partialPointAmount) * halfAnglePerPoint);
        }
        float outerRadiusValue = outerRadius.getValue();
        float innerRadiusValue = innerRadius.getValue();
        float innerRoundnessValue;
        // Roundness is a percentage turned into a fraction; a missing animation counts as 0.
        if (innerRoundness != null) {
            innerRoundnessValue = innerRoundness.getValue() / 100.0F;
        } else {
            innerRoundnessValue = 0.0F;
        }
        float outerRoundnessValue;
        if (outerRoundness != null) {
            outerRoundnessValue = outerRoundness.getValue() / 100.0F;
        } else {
            outerRoundnessValue = 0.0F;
        }
        float partialPointRadius;
        float previousX;
        float previousY;
        double angle;
        // With a partial point the path starts at a radius from CommonUtils.scaledOffset, and the
        // first step covers only the partial share of a half angle; otherwise it starts on the
        // outer radius and steps by half a point.
        if (partialPointAmount != 0.0F) {
            partialPointRadius = CommonUtils.scaledOffset(outerRadiusValue, innerRadiusValue, partialPointAmount, innerRadiusValue);
            double startRadius = partialPointRadius;
            previousX = (float) (Math.cos(currentAngle) * startRadius);
            previousY = (float) (startRadius * Math.sin(currentAngle));
            path.moveTo(previousX, previousY);
            angle = currentAngle + anglePerPoint * partialPointAmount / 2.0F;
        } else {
            double startRadius = outerRadiusValue;
            previousX = (float) (Math.cos(currentAngle) * startRadius);
            previousY = (float) (Math.sin(currentAngle) * startRadius);
            path.moveTo(previousX, previousY);
            angle = currentAngle + halfAnglePerPoint;
            // Zero here also serves as the flag, for the checks in the loop below, that there is
            // no partial point.
            partialPointRadius = 0.0F;
        }

        // Each point has two vertices, alternating between the inner and the outer radius.
        double numVertices = Math.ceil(numPoints) * 2.0D;
        // Starts false, so the first vertex after the start uses the inner radius, and the two
        // radii then alternate.
        boolean longSegment = false;
        for (int i = 0; i < numVertices; i++) {
            float radius = longSegment ? outerRadiusValue : innerRadiusValue;
            float dTheta;
            // Example with 5.5 points: ceil gives 6 points and 12 vertices, the step after vertex
            // 10 is only half a half angle long, and vertex 11, the last, sits at
            // partialPointRadius, so the partial point closes the outline.
            if (partialPointRadius != 0.0F && i == numVertices - 2.0D) {
                dTheta = anglePerPoint * partialPointAmount / 2.0F;
            } else {
                dTheta = halfAnglePerPoint;
            }
            if (partialPointRadius != 0.0F && i == numVertices - 1.0D) {
                radius = partialPointRadius;
            }
            double vertexRadius = radius;
            float x = (float) (Math.cos(angle) * vertexRadius);
            float y = (float) (vertexRadius * Math.sin(angle));
            // With both roundness values 0 the corners are straight lines; otherwise each side is
            // a cubic curve.
            if (innerRoundnessValue == 0.0F && outerRoundnessValue == 0.0F) {
                path.lineTo(x, y);
            } else {
                double previousPointAngle = (float) (Math.atan2(previousY, previousX) - 1.5707963267948966D);
                float previousPointDx = (float) Math.cos(previousPointAngle);
                float previousPointDy = (float) Math.sin(previousPointAngle);
                double pointAngle = (float) (Math.atan2(y, x) - 1.5707963267948966D);
                float pointDx = (float) Math.cos(pointAngle);
                float pointDy = (float) Math.sin(pointAngle);
                // 0.47829 scales the control point handles of rounded star corners.
                float cp1Length = (longSegment ? innerRadiusValue : outerRadiusValue) * (longSegment ? innerRoundnessValue : outerRoundnessValue) * 0.47829F;
                float cp1x = previousPointDx * cp1Length;
                float cp1y = cp1Length * previousPointDy;
                // The first handle uses the radius and roundness of the previous vertex and the
                // second those of the current one, chosen by longSegment; outer radius 100 with
                // roundness 0.5 gives a handle of about 23.91.
                float cp2Length = (longSegment ? outerRadiusValue : innerRadiusValue) * (longSegment ? outerRoundnessValue : innerRoundnessValue) * 0.47829F;
                float cp2x = pointDx * cp2Length;
                float cp2y = cp2Length * pointDy;
                // With a partial point, the first handle of the first side and the second handle
                // of the last side shrink by the partial amount, so the short point is rounded
                // less.
                if (partialPointAmount != 0.0F) {
                    if (i == 0) {
                        cp1x *= partialPointAmount;
                        cp1y *= partialPointAmount;
                    } else if (i == numVertices - 1.0D) {
                        cp2x *= partialPointAmount;
                        cp2y *= partialPointAmount;
                    }
                }
                path.cubicTo(previousX - cp1x, previousY - cp1y, x + cp2x, y + cp2y, x, y);
            }
            angle += (double) dTheta;
            longSegment = !longSegment;
            previousX = x;
            previousY = y;
        }

        PointF position = this.position.getValue();
        path.offset(position.x, position.y);
        path.close();
    }

    @Override
    public String getTitle() {
        return name;
    }

    @Override
    public void resolve(KeyPath path, int index, List<KeyPath> accumulator, KeyPath totalPath) {
        // Key path matching is handed to MathUtils.addVisibleChild with this content as the
        // candidate.
        MathUtils.addVisibleChild(path, index, accumulator, totalPath, this);
    }

    @Override
    public <T> void addValueCallback(T property, ValueCallback<T> callback) {
        // Properties are matched by reference to the Constants2 keys. Inner radius and roundness
        // callbacks are ignored for polygons, where those animations are null, and so is any
        // property that matches no key.
        if (property == Constants2.POINTS) {
            pointCount.setValueCallback((ValueCallback<Float>) callback);
        } else if (property == Constants2.ROTATION) {
            rotation.setValueCallback((ValueCallback<Float>) callback);
        } else if (property == Constants2.POSITION) {
            position.setValueCallback((ValueCallback<PointF>) callback);
        } else if (property == Constants2.INNER_RADIUS && innerRadius != null) {
            innerRadius.setValueCallback((ValueCallback<Float>) callback);
        } else if (property == Constants2.OUTER_RADIUS) {
            outerRadius.setValueCallback((ValueCallback<Float>) callback);
        } else if (property == Constants2.INNER_ROUNDNESS && innerRoundness != null) {
            innerRoundness.setValueCallback((ValueCallback<Float>) callback);
        } else if (property == Constants2.OUTER_ROUNDNESS) {
            outerRoundness.setValueCallback((ValueCallback<Float>) callback);
        }
    }
}
