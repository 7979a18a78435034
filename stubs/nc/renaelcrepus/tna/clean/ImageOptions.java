// Stand-in for the Glide image library's request options (Glide is not served): the centre-crop option.
package nc.renaelcrepus.tna.clean;

public final class ImageOptions {
    public static final ImageOptions CENTER_CROP = new ImageOptions(true);

    final boolean centerCrop;

    private ImageOptions(boolean centerCrop) {
        this.centerCrop = centerCrop;
    }
}
