/*
 * Holds two control points and an end point of one curve segment; the no-argument constructor
 * makes three new points at (0,0), and the other keeps the caller's PointF objects rather than
 * copies.
 */
package nc.renaelcrepus.tna.clean;

import android.graphics.PointF;

public class CurveData {
    public final PointF controlPoint1;
    public final PointF controlPoint2;
    public final PointF endPoint;

    public CurveData() {
        this.controlPoint1 = new PointF();
        this.controlPoint2 = new PointF();
        this.endPoint = new PointF();
    }

    public CurveData(PointF controlPoint1, PointF controlPoint2, PointF endPoint) {
        this.controlPoint1 = controlPoint1;
        this.controlPoint2 = controlPoint2;
        this.endPoint = endPoint;
    }
}
