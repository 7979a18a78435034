package nc.renaelcrepus.tna.clean;

/** A row holding resources (icons, loaders) that the screen frees when it closes. */
public interface ExpandableGroup {
    void release();
}
