/*
 * Immutable holder pairing a text string with x and y anchor positions, each fixed once by the
 * constructor.
 */
package nc.renaelcrepus.tna.clean;

public class Label {
   public final String mText;
   public final float mYAnchor;
   public final float mXAnchor;

   public Label(String text, float xAnchor, float yAnchor) {
      this.mText = text;
      this.mYAnchor = yAnchor;
      this.mXAnchor = xAnchor;
   }
}
