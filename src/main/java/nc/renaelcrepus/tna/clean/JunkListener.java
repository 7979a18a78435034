package nc.renaelcrepus.tna.clean;

/** Told when the checked state or the contents of a special-clean list changed. */
public interface JunkListener {
    void onChanged();
}
