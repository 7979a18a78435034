package nc.renaelcrepus.tna.clean;

/** The done pages' preferences: whether the one-time promote page was already shown. */
public final class DonePageConfig {
    public static final DonePageConfig INSTANCE = new DonePageConfig();
    public static final String PREFS_NAME = "done_page";
    public static final String KEY_PROMOTED = "promoted";

    private DonePageConfig() {
    }
}
