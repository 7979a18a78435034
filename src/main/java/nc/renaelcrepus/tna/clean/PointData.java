/*
 * Stores a float array of points and an int array of indices exactly as passed.
 */
package nc.renaelcrepus.tna.clean;

public class PointData {
    public final float points[];
    public final int indices[];

    public PointData(float points[], int indices[]) {
        this.points = points;
        this.indices = indices;
    }

}
