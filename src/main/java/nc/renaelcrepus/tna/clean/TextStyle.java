/*
 * Holds immutable text formatting values for rendering. hashCode combines a subset of them, and
 * equality is left as object identity.
 */
package nc.renaelcrepus.tna.clean;

public class TextStyle {
  public final String text, fontFamily;
  public final Alignment alignment;
  public final float fontSize, letterSpacing, shadowRadius, lineHeight;
  public final int color, shadowColor, maxLines;
  public final boolean underlined;

  public TextStyle(String text, String fontFamily, float fontSize, Alignment alignment, int color, 
                   float letterSpacing, float shadowRadius, int shadowColor, int maxLines, 
                   float lineHeight, boolean underlined) {
    this.text = text;
    this.fontFamily = fontFamily;
    this.fontSize = fontSize;
    this.alignment = alignment;
    this.color = color;
    this.letterSpacing = letterSpacing;
    this.shadowRadius = shadowRadius;
    this.shadowColor = shadowColor;
    this.maxLines = maxLines;
    this.lineHeight = lineHeight;
    this.underlined = underlined;
  }

  @Override
  public int hashCode() {
    // Only text, font family, size, alignment, color, letter spacing and shadow color feed the
    // hash; text and alignment must be non-null.
    int result = text.hashCode() * 31;
    // The sum is a float before the cast, so fractional font size is dropped; 100 plus 12.5 gives
    // 112.
    result = (int) (CommonUtils.hashMix(fontFamily, result, 31) + fontSize) * 31;
    result = (alignment.ordinal() + result) * 31 + color;
    // The int bits widen with sign extension, so non-negative spacing contributes its raw bits, as
    // 1.0f gives 0x3F800000, and negative spacing contributes their complement, as -1.0f gives
    // 0x407FFFFF.
    long spacingBits = Float.floatToRawIntBits(letterSpacing);
    return (result * 31 + (int) (spacingBits ^ spacingBits >>> 32)) * 31 + shadowColor;
  }

  public enum Alignment {
    LEFT_ALIGN, RIGHT_ALIGN, CENTER
  }
}
