package nc.renaelcrepus.tna.clean;

/** Told when the check state of a junk row changed (the screen updates its delete button). */
public interface ItemChangeListener {
    void onItemsChanged();
}
