// Stand-in for the Glide image library's target (Glide is not served): where a load's size comes from and its result goes.
package nc.renaelcrepus.tna.clean;

public interface Target {
    int getWidth();

    int getHeight();

    void onResourceReady(Object resource);

    void onLoadFailed(LoadException error);
}
