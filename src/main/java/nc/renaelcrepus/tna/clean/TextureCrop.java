/*
 * Turns a pixel rectangle within a libGDX Texture into normalized coordinates by dividing each
 * pixel edge by the texture's width or height. It also keeps the requested pixel size.
 */
package nc.renaelcrepus.tna.clean;

import com.badlogic.gdx.graphics.Texture;

/**
 * A texture that has been cropped.
 *
 */
@SuppressWarnings("unused")
public class TextureCrop
{
    public Texture texture;
    public int width;
    public int height;
    public float left;
    public float top;
    public float right;
    public float bottom;

    public TextureCrop(Texture texture, int x, int y, int width, int height)
    {
        this.texture = texture;
        float textureOnePixelW = 1.0f / texture.getWidth();
        float textureOnePixelH = 1.0f / this.texture.getHeight();
        float l = x * textureOnePixelW;
        float t = y * textureOnePixelH;
        float r = (x + width) * textureOnePixelW;
        float b = (y + height) * textureOnePixelH;
        int tw = this.texture.getWidth();
        int th = this.texture.getHeight();
        // Example: on a texture 256 pixels wide, x=10 and width=1 give l=10/256 and r=11/256, so
        // this width rounds to 1.
        this.width = Math.round(Math.abs(r - l) * tw);
        this.height = Math.round(Math.abs(b - t) * th);
        // When both rounded sizes are 1, each edge moves inward by a quarter pixel.
        if (this.width == 1 && this.height == 1)
        {
            // a crop of size 1, sample from the middle of the one pixel
            l += 0.25f / tw;
            r -= 0.25f / tw;
            t += 0.25f / th;
            b -= 0.25f / th;
        }

        this.left = l;
        this.top = t;
        this.right = r;
        this.bottom = b;
        // This replaces the rounded sizes computed above with the absolute requested width and
        // height.
        this.width = Math.abs(width);
        this.height = Math.abs(height);
    }
}
