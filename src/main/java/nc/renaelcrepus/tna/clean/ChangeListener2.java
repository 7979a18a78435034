package nc.renaelcrepus.tna.clean;

/** Told when the check state of a list item changed. */
public interface ChangeListener2 {
    void onChanged();
}
