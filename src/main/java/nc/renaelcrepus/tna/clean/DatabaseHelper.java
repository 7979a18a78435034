package nc.renaelcrepus.tna.clean;

/**
 * Holds the organizer's blocked-notification store: the open helper (one object under two names) and the table
 * with its columns.
 */
public final class DatabaseHelper {
    public static final String table = "blocked_notification";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_PACKAGE = "package_name";
    public static final String COLUMN_SUB_TEXT = "sub_text";
    public static final String COLUMN_TICKER = "ticker_text";
    public static final String COLUMN_POST_TIME = "post_time";
    public static final String COLUMN_GROUP = "group_key";

    public static final SQLiteHelper database = new SQLiteHelper(BaseApplication.appContext);
    public static final SQLiteHelper helper = database;
}
