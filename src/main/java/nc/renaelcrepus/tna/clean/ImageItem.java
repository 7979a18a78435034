/*
 * Holds an image's size, name and path; bitmap is mutable and stays null until a caller assigns
 * it.
 */
package nc.renaelcrepus.tna.clean;

import android.graphics.Bitmap;

public class ImageItem {
   public Bitmap bitmap;
   public final String name;
   public final int height;
   public final String path;
   public final int width;

   public ImageItem(int width, int height, String name, String path, String extra) {
      this.width = width;
      this.height = height;
      this.name = name;
      this.path = path;
   }
}
