package nc.renaelcrepus.tna.clean;

/** The done pages' preferences: whether the one-time promote page was already shown; the ad pages' flag. */
public final class DonePageConfig {
    public static final DonePageConfig INSTANCE = new DonePageConfig();
    public static final String PREFS_NAME = "done_page";
    public static final String KEY_PROMOTED = "promoted";
    /** The ad variants of the list pages take their place when an ad is ready; off by default. */
    public static boolean adPagesEnabled;

    private DonePageConfig() {
    }
}
