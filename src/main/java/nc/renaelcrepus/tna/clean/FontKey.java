/*
 * Holds the shapes and advance width of one character in a given font family and style. hashCode
 * is built from the character, style and family alone, so keys for the same character, family and
 * style hash the same.
 */
package nc.renaelcrepus.tna.clean;

import java.util.List;

public class FontKey {
    public final List<ShapeGroup> glyphs;
    public final char character;
    public final double width;
    public final String family;
    public final String style;

    public FontKey(List<ShapeGroup> glyphs, char character, double size, double width, String family, String style) {
        this.glyphs = glyphs;
        this.character = character;
        this.width = width;
        this.family = family;
        this.style = style;
    }

    /**
     * The character code times 31 seeds the mix with style; for 'A' (65) the seed is 2015. The
     * family's hashCode is then added, so a null family throws.
     */
    public static int hash(char character, String style, String family) {
        int result = CommonUtils.hashMix(style, (character + 0) * 31, 31);
        return family.hashCode() + result;
    }

    @Override
    public int hashCode() {
        return hash(character, style, family);
    }
}
