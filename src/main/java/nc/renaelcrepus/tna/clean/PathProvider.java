/*
 * Abstract source of a Path built from a size (width, height) and an origin point, with the
 * geometry left to subclasses.
 */
package nc.renaelcrepus.tna.clean;

import android.graphics.Path;

public abstract class PathProvider {
    public abstract Path createPath(float width, float height, float originX, float originY);
}
