// Stand-in for Glide's FileService (renamed copy ImageTypeLoader's ImageTypeFactory; Glide is not served): file checks for thumbnails found in MediaStore.
package nc.renaelcrepus.tna.clean;

import java.io.File;

public class ImageTypeFactory {
    // A file worth opening: present and not empty.
    public boolean isUsable(File file) {
        return file.exists() && file.length() > 0;
    }
}
