// Stand-in for Lottie's ContentModel: a parsed shape model that creates its content for a layer.
package nc.renaelcrepus.tna.clean;

public interface ContentFactory {
    Node createContent(LottieDrawable drawable, BaseLayer layer);
}
