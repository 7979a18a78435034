// Stand-in for Lottie's ImageAssetDelegate under the copies' other name: hands on to ImageAssetDelegate.
package nc.renaelcrepus.tna.clean;

public interface ImageDelegate extends ImageAssetDelegate {
}
