// Stand-in for the Glide image library's request builder under a second name (Glide is not served): the same request as ImageRequest.
package nc.renaelcrepus.tna.clean;

public class ImageRequestBuilder extends ImageRequest {
    ImageRequestBuilder(ImageRequestManager manager, String path) {
        super(manager, path);
    }
}
