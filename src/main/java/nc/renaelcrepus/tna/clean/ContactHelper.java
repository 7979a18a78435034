package nc.renaelcrepus.tna.clean;

import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

/** Looks phone numbers up in the device contacts. */
public final class ContactHelper {
    public static final ContactHelper INSTANCE = new ContactHelper();
    public static final ContactHelper instance = INSTANCE;

    private ContactHelper() {
    }

    /** The display name of the contact with this number, or null when none is found or contacts can't be read. */
    public String getName(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return null;
        }
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phone));
        try (Cursor cursor = BaseApplication.appContext.getContentResolver()
                .query(uri, new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // no permission to read contacts
        }
        return null;
    }
}
