/*
 * Holds a color as four float channels, each kept in 0..1, and converts it to and from packed
 * 32-bit ints and hex strings. Float-taking constructors, set and offset clamp every channel after
 * writing, while the int path unpacks bytes that are already in range. Packing truncates each
 * channel times 255 to an int, and the same truncated ABGR int decides equals.
 */
package nc.renaelcrepus.tna.clean;

import com.badlogic.gdx.utils.NumberUtils;

public class ArgbColor {
  public static final ArgbColor WHITE = new ArgbColor(1.0F, 1.0F, 1.0F, 1.0F);
  /**
   * WHITE must stay declared above this line, because static fields initialize in text order;
   * moved higher, WHITE would still be null and luminance() would throw NullPointerException.
   */
  public static final float WHITE_LUMINANCE = WHITE.luminance();
  public static final ArgbColor BLACK = new ArgbColor(0.0F, 0.0F, 0.0F, 1.0F);
  /**
   * 0xff0000ff unpacks to alpha 1, red 0, green 0, blue 1, an opaque blue.
   */
  public static final ArgbColor BLUE = new ArgbColor(0xff0000ff);
  /**
   * 0xffff00ff unpacks to alpha 1, red 1, green 0, blue 1.
   */
  public static final ArgbColor MAGENTA = new ArgbColor(0xffff00ff);

  static {
    // Further palette entries that are built but not kept
    new ArgbColor(-1077952513);
    new ArgbColor(2139062271);
    new ArgbColor(1061109759);
    new ArgbColor(0.0F, 0.0F, 0.0F, 0.0F);
    new ArgbColor(0.0F, 0.0F, 1.0F, 1.0F);
    new ArgbColor(0.0F, 0.0F, 0.5F, 1.0F);
    new ArgbColor(1097458175);
    new ArgbColor(1887473919);
    new ArgbColor(-2016482305);
    new ArgbColor(0.0F, 1.0F, 1.0F, 1.0F);
    new ArgbColor(0.0F, 0.5F, 0.5F, 1.0F);
    new ArgbColor(2147418367);
    new ArgbColor(852308735);
    new ArgbColor(579543807);
    new ArgbColor(1804477439);
    new ArgbColor(-65281);
    new ArgbColor(-2686721);
    new ArgbColor(-626712321);
    new ArgbColor(-5963521);
    new ArgbColor(-1958407169);
    new ArgbColor(-759919361);
    new ArgbColor(-1306385665);
    new ArgbColor(-13361921);
    new ArgbColor(-8433409);
    new ArgbColor(-92245249);
    new ArgbColor(-9849601);
    new ArgbColor(1.0F, 0.0F, 1.0F, 1.0F);
    new ArgbColor(-1608453889);
    new ArgbColor(-293409025);
    new ArgbColor(-1339006721);
  }
    
    /**
     * Public fields, so direct writes skip clamp; only the float constructor, set and offset
     * restore the 0..1 range.
     */
    public float red, green, blue, alpha;

    /**
     * Leaves every channel at 0, which is fully transparent black.
     */
    public ArgbColor() {}
    
    
    @Override
    public int hashCode() {
      // A zero channel adds 0 instead of its float bits, and -0.0f also compares equal to 0.0f, so
      // both zeros hash alike; the order is alpha, red, green, blue with factor 31.
      int result = (this.alpha != 0.0f ? Float.floatToIntBits(this.alpha) : 0) * 31;
      result = (result + (this.red != 0.0f ? Float.floatToIntBits(this.red) : 0)) * 31;
      result = (result + (this.green != 0.0f ? Float.floatToIntBits(this.green) : 0)) * 31;
      return result + (this.blue != 0.0f ? Float.floatToIntBits(this.blue) : 0);
    }


    public ArgbColor(int control) {
      // Needs no clamp, since every unpacked byte divided by 255 already lies in 0..1.
      setArgb(this, control);
    }
    
    public static void setArgb(ArgbColor controller, int hex) {
      // The mask -16777216 keeps the top byte, and >>> shifts without sign, so an alpha byte of
      // 0xFF gives 255, not -1; for example 0x80FF0000 yields alpha 128/255 ≈ 0.502, red 1, green
      // 0, blue 0.
      controller.alpha = ((-16777216 & hex) >>> 24) / 255.0f;
      controller.red = ((16711680 & hex) >>> 16) / 255.0f;
      controller.green = ((65280 & hex) >>> 8) / 255.0f;
      controller.blue = (hex & 255) / 255.0f;
    }
    
    /**
     * Pulls each channel into 0..1 in place and returns this for chaining; a NaN channel fails
     * both comparisons and stays NaN.
     */
    public ArgbColor clamp() {
      if (this.alpha < 0.0f) {
        this.alpha = 0f;
      } else if (this.alpha > 1.0f) {
        this.alpha = 1.0f;
      }
      if (this.red < 0.0f) {
        this.red = 0f;
      } else if (this.red > 1.0f) {
        this.red = 1.0f;
      }
      if (this.green < 0.0f) {
        this.green = 0f;
      } else if (this.green > 1.0f) {
        this.green = 1.0f;
      }
      if (this.blue < 0.0f) {
        this.blue = 0f;
      } else if (this.blue > 1.0f) {
        this.blue = 1.0f;
      }
      return this;
    }
    /**
     * Truncates instead of rounding, so 0.5 becomes 127; inputs must be in 0..1, because a product
     * above 255 spills into the neighbouring byte, and alpha of 0.5 or more makes the int
     * negative.
     */
    public static int toArgb(float alpha, float red, float green, float blue) {
      return ((int) (alpha * 255.0f) << 24) | 
          ((int) (red * 255.0f) << 16) | 
          ((int) (green * 255.0f) << 8) 
          | (int) (blue * 255.0f);
    }
    
    @Override
    public String toString() {
      int argb = ((int) (this.alpha * 255.0f) << 24) 
          | ((int) (this.red * 255.0f) << 16)
          | ((int) (this.green * 255.0f) << 8) 
          | (int) (this.blue * 255.0f);
      // toHexString drops leading zeros, so the loop prepends "0" until eight digits remain;
      // transparent black packs to 0, gives "0", and is padded to "00000000".
      String hex = Integer.toHexString(argb);
      while (hex.length() < 8) {
        hex = CommonUtils.concatTwo("0", hex);
      }
      return hex;
    }

    /**
     * Accepts an optional '#', then RRGGBB and an optional AA, with alpha last, unlike the ARGB
     * int form; "#336699" gives r 51, g 102, b 153, a 255. A length of 7 ignores the seventh
     * digit. An empty string fails at charAt, fewer than six digits fail at substring, and non-hex
     * digits throw NumberFormatException.
     */
    public static ArgbColor parseHex(String colorString) {
        if (colorString.charAt(0) == '#') {
           colorString = colorString.substring(1);
        }
        int r = Integer.valueOf(colorString.substring(0, 2), 16);
        int g = Integer.valueOf(colorString.substring(2, 4), 16);
        int b = Integer.valueOf(colorString.substring(4, 6), 16);
        int a = colorString.length() == 8 ? Integer.valueOf(colorString.substring(6, 8), 16) : 255;
       return new ArgbColor(a / 255f, r / 255f, g / 255f, b / 255f);
    }
    
    /**
     * Packs with blue in the top byte and alpha in the lowest; equals compares this value.
     */
    public int toAbgr() {
      int abgr = ((int) (this.blue * 255.0f) << 24) 
          | ((int) (this.green * 255.0f) << 16)
          | ((int) (this.red * 255.0f) << 8)
          | (int) (this.alpha * 255.0f);
      return abgr;
    }

    /**
     * Arguments come alpha first and are clamped, so (2, 0.5, -1, 0) stores alpha 1, red 0.5,
     * green 0, blue 0.
     */
    public ArgbColor(float a, float r, float g, float b) {
        this.red = r;
        this.green = g;
        this.blue = b;
        this.alpha = a;
        clamp();
    }
    
    public float luminance() {
      // Packs the channels in ABGR order and hands the int to libGDX's intToFloatColor, so the
      // result is a packed-color float rather than a weighted brightness.
      return NumberUtils.intToFloatColor((int) (this.blue * 255.0f) << 24
          | (int) (this.green * 255.0f) << 16 | (int) (this.red * 255.0f) << 8 
          | (int) (this.alpha * 255.0f));
    }

    /**
     * Copies raw values without clamping.
     */
    public ArgbColor copyFrom(ArgbColor other) {
      this.red = other.red;
      this.green = other.green;
      this.blue = other.blue;
      this.alpha = other.alpha;
      return this;
    }
    /**
     * Adds each delta and then clamps, so values saturate; red 0.8 offset by 0.5 ends at 1.0.
     */
    public ArgbColor offset(float a, float r, float g, float b) {
      this.red += r;
      this.green += g;
      this.blue += b;
      this.alpha += a;
      clamp();
      return this;
    }

    public ArgbColor set(float a, float r, float g, float b) {
      this.red = r;
      this.green = g;
      this.blue = b;
      this.alpha = a;
      clamp();
      return this;
    }
    
    @Override
    public boolean equals(Object o) {
      boolean z = true;
      if (this == o) {
        return true;
      }
      // Requires the exact class, so a subclass instance never equals an ArgbColor.
      if (o == null || ArgbColor.class != o.getClass()) {
        return false;
      }
      ArgbColor other = (ArgbColor) o;
      // Compares truncated 8-bit values, so channels that differ by less than one step match; red
      // 0.5 and 0.501 both pack to 127.
      if (toAbgr() != other.toAbgr()) {
          z = false;
      }
      return z;
    }

    
}
