/*
 * Describes a path as a start vertex, a list of curves and whether the path is closed.
 */
package nc.renaelcrepus.tna.clean;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class ShapeData {
    public final List<CurveData> curves;
    public PointF vertex;
    public boolean closed;

    public ShapeData() {
        this.curves = new ArrayList();
    }

    public ShapeData(PointF initialPoint, boolean closed, List<CurveData> curves) {
        this.vertex = initialPoint;
        this.closed = closed;
        // Copies the list so later changes to the caller's list do not affect this shape.
        this.curves = new ArrayList(curves);
    }

    /**
     * Reports only the curve count and the closed flag.
     */
    @Override
    public String toString() {
        StringBuilder sb = CommonUtils.newBuilder("ShapeData{numCurves=");
        sb.append(this.curves.size());
        sb.append("closed=");
        sb.append(this.closed);
        sb.append('}');
        return sb.toString();
    }
}
