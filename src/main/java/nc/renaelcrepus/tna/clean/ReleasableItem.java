package nc.renaelcrepus.tna.clean;

/** A list row that holds resources (icons, loaders) to free when the screen goes away. */
public interface ReleasableItem {
    void release();
}
