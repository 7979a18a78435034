/*
 * Two color space choices: standard sRGB, or the wider Display P3.
 */
package nc.renaelcrepus.tna.clean;

public enum ColorSpace {
    SRGB,
    DISPLAY_P3
}
