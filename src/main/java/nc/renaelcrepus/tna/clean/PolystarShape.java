/*
 * Immutable description of a star or polygon shape whose geometry is held as animations set once
 * in the constructor. createContent turns the description into a PolystarContent node bound to a
 * drawable and a layer, passing this description along.
 */
package nc.renaelcrepus.tna.clean;

import android.graphics.PointF;

public class PolystarShape implements ContentFactory {
    public final String name;
    public final Type type;
    public final FloatPropertyAnimation points;
    public final KeyframeSource<PointF, PointF> position;
    public final FloatPropertyAnimation rotation;
    public final FloatPropertyAnimation innerRadius;
    public final FloatPropertyAnimation outerRadius;
    public final FloatPropertyAnimation innerRoundedness;
    public final FloatPropertyAnimation outerRoundedness;
    public final boolean hidden;

    public PolystarShape(String name, Type type, FloatPropertyAnimation points, KeyframeSource<PointF, PointF> position, FloatPropertyAnimation rotation, FloatPropertyAnimation innerRadius, FloatPropertyAnimation outerRadius, FloatPropertyAnimation innerRoundedness, FloatPropertyAnimation outerRoundedness, boolean hidden) {
        this.name = name;
        this.type = type;
        this.points = points;
        this.position = position;
        this.rotation = rotation;
        this.innerRadius = innerRadius;
        this.outerRadius = outerRadius;
        this.innerRoundedness = innerRoundedness;
        this.outerRoundedness = outerRoundedness;
        this.hidden = hidden;
    }

    @Override
    public Node createContent(LottieDrawable drawable, BaseLayer baseLayer) {
        // Each call builds a new PolystarContent, so one description can back several nodes.
        return new PolystarContent(drawable, baseLayer, this);
    }

    //星形或多边形类型
    public enum Type {
        STAR(1),
        POLYGON(2);
        /**
         * value gives each type a fixed number that does not depend on declaration order, unlike
         * ordinal().
         */
        public final int value;

        Type(int value) {
            this.value = value;
        }
    }
}
