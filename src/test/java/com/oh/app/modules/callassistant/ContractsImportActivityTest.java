package com.oh.app.modules.callassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.modules.callassistant.blacklist.ContractsImportActivity;
import com.oh.app.modules.callassistant.data.BlackListData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import nc.renaelcrepus.tna.clean.BlockListManager;

/**
 * Importing from the contacts: the contacts and their numbers are listed (spaces taken out), OK waits for a checked
 * one and adds it to the black list under its name. The screen's permission name is a hidden string, so the test
 * grants that name; the phone query's selection is hidden too, so the contacts here hold one number.
 */
@RunWith(RobolectricTestRunner.class)
public class ContractsImportActivityTest {

    /** The phone's contacts: Alice with one number. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            boolean phones = uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString());
            MatrixCursor rows = new MatrixCursor(phones ? new String[]{"number"} : new String[]{"_id", "name"});
            rows.addRow(phones ? new Object[]{"555 0123"} : new Object[]{1L, "Alice"});
            return rows;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aCheckedContactJoinsTheBlackListUnderItsName() throws Exception {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        ContractsImportActivity screen = Robolectric.buildActivity(ContractsImportActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View ok = screen.findViewById(R.id.ok_button);
        assertFalse(ok.isEnabled());

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        assertTrue(ok.isEnabled());
        ok.performClick();

        List<BlackListData.Item> listed = BlockListManager.INSTANCE.getItems();
        assertEquals("5550123", listed.get(0).number);
        assertEquals("Alice", listed.get(0).name);
        assertTrue(screen.isFinishing());
    }
}
