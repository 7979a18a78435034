package nc.renaelcrepus.tna.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.ContentObserver;
import android.os.Bundle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrefsManagerTest {

    @Before
    public void setUp() {
        // What BaseApplication.onCreate does; the store opens on this test's application.
        PrefStore.appContext = RuntimeEnvironment.getApplication();
        PrefsManager.initialized = false;
    }

    @Test
    public void valuesWrittenUnderOneNameAreReadBackAfterReopening() {
        PrefStore store = PrefStore.factory.create("settings");
        store.putInt("count", 3);
        store.putLong("time", 1234567890123L);
        store.putBoolean("enabled", true);
        store.putString("name", "value");
        Bundle parcel = new Bundle();
        parcel.putString("k", "v");
        store.putParcelable("bundle", parcel);

        PrefsManager reopened = PrefsManager.factory.create("settings");
        assertEquals(3, reopened.getInt("count", 0));
        assertEquals(1234567890123L, reopened.getLong("time", 0L));
        assertTrue(reopened.getBoolean("enabled", false));
        assertEquals("value", reopened.getString("name", null));
        assertEquals("v", reopened.getParcelable("bundle", Bundle.class, null).getString("k"));
        assertEquals(7, PrefsManager.factory.create("other").getInt("count", 7));
    }

    @Test
    public void removedValueFallsBackToDefaultAndTypeClashGivesDefault() {
        PrefsManager store = PrefsManager.factory.create("settings");
        store.putInt("count", 3);
        store.remove("count");
        assertEquals(5, PrefsManager.factory.create("settings").getInt("count", 5));

        store.putBoolean("flag", true);
        assertEquals(9, store.getInt("flag", 9));
    }

    @Test
    public void observerHearsChangesMadeThroughAnotherInstance() {
        final int[] changes = {0};
        PrefsManager.factory.registerObserver("settings", "count", new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                changes[0]++;
            }
        });
        PrefsManager.factory.create("settings").putInt("count", 1);
        PrefsManager.factory.create("settings").putInt("other", 1);
        assertEquals(1, changes[0]);
    }
}
