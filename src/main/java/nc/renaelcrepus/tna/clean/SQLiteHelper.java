package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

/** The notification organizer's database: one table of blocked notifications (see DatabaseHelper). */
public final class SQLiteHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "notification_organizer.db";
    public static final int DATABASE_VERSION = 1;

    public SQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + DatabaseHelper.table + " ("
                + DatabaseHelper.COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + DatabaseHelper.COLUMN_PACKAGE + " TEXT NOT NULL, "
                + DatabaseHelper.COLUMN_SUB_TEXT + " TEXT, "
                + DatabaseHelper.COLUMN_TICKER + " TEXT, "
                + DatabaseHelper.COLUMN_POST_TIME + " INTEGER, "
                + DatabaseHelper.COLUMN_GROUP + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + DatabaseHelper.table);
        onCreate(db);
    }

    /** Rows of the table; empty strings count as "not given". */
    public Cursor query(String[] columns, String selection, String[] selectionArgs, String groupBy, String having,
                        String orderBy, String limit) {
        return getReadableDatabase().query(DatabaseHelper.table, columns, emptyToNull(selection), selectionArgs,
                emptyToNull(groupBy), emptyToNull(having), emptyToNull(orderBy), emptyToNull(limit));
    }

    public int delete(String whereClause, String[] whereArgs) {
        return getWritableDatabase().delete(DatabaseHelper.table, emptyToNull(whereClause), whereArgs);
    }

    private static String emptyToNull(String value) {
        return TextUtils.isEmpty(value) ? null : value;
    }
}
