// Stand-in for Lottie's LottieDrawable in the copies' form: the served LottieDrawable plus the image asset fields and composition the copies' image layer reads.
package nc.renaelcrepus.tna.clean;

public class LottieDrawable extends com.airbnb.lottie.LottieDrawable {
    public ImageAssetManager imageAssetManager;
    public String imageAssetsFolder;
    public ImageDelegate imageAssetDelegate;
    public ParseContext composition;
}
