// Stand-in for Lottie's ShapeStroke model: a solid stroke's color, opacity, width, caps, joins and dash pattern.
package nc.renaelcrepus.tna.clean;

import android.graphics.Paint;

import java.util.List;

public class StrokeStyle implements ContentFactory {
    public enum CapType {
        BUTT,
        ROUND,
        UNKNOWN;

        public Paint.Cap toPaintCap() {
            switch (this) {
                case BUTT:
                    return Paint.Cap.BUTT;
                case ROUND:
                    return Paint.Cap.ROUND;
                case UNKNOWN:
                default:
                    return Paint.Cap.SQUARE;
            }
        }
    }

    public enum JoinType {
        MITER,
        ROUND,
        BEVEL;

        public Paint.Join toPaintJoin() {
            switch (this) {
                case BEVEL:
                    return Paint.Join.BEVEL;
                case MITER:
                    return Paint.Join.MITER;
                case ROUND:
                    return Paint.Join.ROUND;
            }
            return null;
        }
    }

    public final String name;
    public final FloatPropertyAnimation dashOffset;
    public final List<FloatPropertyAnimation> dashPattern;
    public final AnimatableColorValue color;
    public final AnimatableShape opacity;
    public final FloatPropertyAnimation width;
    public final CapType lineCap;
    public final JoinType lineJoin;
    public final float miterLimit;
    public final boolean hidden;

    public StrokeStyle(String name, FloatPropertyAnimation dashOffset, List<FloatPropertyAnimation> dashPattern, AnimatableColorValue color,
                       AnimatableShape opacity, FloatPropertyAnimation width, CapType lineCap, JoinType lineJoin, float miterLimit, boolean hidden) {
        this.name = name;
        this.dashOffset = dashOffset;
        this.dashPattern = dashPattern;
        this.color = color;
        this.opacity = opacity;
        this.width = width;
        this.lineCap = lineCap;
        this.lineJoin = lineJoin;
        this.miterLimit = miterLimit;
        this.hidden = hidden;
    }

    @Override
    public Node createContent(LottieDrawable drawable, BaseLayer layer) {
        return new ColorFillLayer(drawable, layer, this);
    }
}
