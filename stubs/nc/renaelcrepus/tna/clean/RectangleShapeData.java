// Stand-in for Lottie's CircleShape model: an ellipse's name, position, size and direction.
package nc.renaelcrepus.tna.clean;

import android.graphics.PointF;

public class RectangleShapeData {
    public final String name;
    public final KeyframeSource<PointF, PointF> position;
    public final AnimatableFloat size;
    public final boolean reversed;
    public final boolean hidden;

    public RectangleShapeData(String name, KeyframeSource<PointF, PointF> position, AnimatableFloat size, boolean reversed, boolean hidden) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.reversed = reversed;
        this.hidden = hidden;
    }
}
