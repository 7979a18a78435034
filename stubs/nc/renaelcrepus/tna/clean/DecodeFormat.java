// Stand-in for Glide's DecodeFormat (Glide is not served): the bitmap format decodes prefer.
package nc.renaelcrepus.tna.clean;

public enum DecodeFormat {
    PREFER_ARGB_8888,
    PREFER_RGB_565;

    public static final DecodeFormat DEFAULT = PREFER_ARGB_8888;
}
