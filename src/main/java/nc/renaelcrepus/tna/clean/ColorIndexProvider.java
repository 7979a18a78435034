/*
 * Declares access to the red, green, blue and alpha parts of a colour and one combined value.
 */
package nc.renaelcrepus.tna.clean;

/**
 * 颜色索引提供器。
 */
public interface ColorIndexProvider {
    int getRed();

    int getAlpha();

    int getBlue();

    int getGreen();

    int getValue();
}
