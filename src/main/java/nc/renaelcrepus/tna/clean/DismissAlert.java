package nc.renaelcrepus.tna.clean;

/** An alert that wants to know when the user closed its card without acting on it. */
public interface DismissAlert {
    void dismiss();
}
