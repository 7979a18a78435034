// Stand-in for Lottie's PathContent: content that gives a path.
package nc.renaelcrepus.tna.clean;

import android.graphics.Path;

public interface PathContent extends DrawContent {
    Path getPath();
}
