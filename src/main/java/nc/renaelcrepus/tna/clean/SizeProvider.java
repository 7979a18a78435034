/*
 * Callback that measures the item at a position for a given available width and returns its width
 * and height as an immutable Size.
 */
package nc.renaelcrepus.tna.clean;

public interface SizeProvider{
        class Size{
            public final int width,height;

            public Size(int width,int height){
                this.width = width;
                this.height = height;
            }
        }

        Size measure(int itemPosition,int width);
    }
