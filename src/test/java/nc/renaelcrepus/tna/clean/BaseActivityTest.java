package nc.renaelcrepus.tna.clean;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.oh.minitools.ruler.RulerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;

/** A screen built on BaseActivity: its toolbar with Up, and the one dialog it keeps. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void toolbarShowsUpAndUpLeaves() {
        RulerActivity activity = Robolectric.buildActivity(RulerActivity.class).setup().get();
        ActionBar bar = activity.getSupportActionBar();
        assertNotNull(bar);
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dialogBuiltFromParamsGoesWhenAnotherComesAndWhenTheScreenFinishes() {
        ActivityController<RulerActivity> controller = Robolectric.buildActivity(RulerActivity.class).setup();
        RulerActivity activity = controller.get();
        TextView content = new TextView(activity);
        AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(activity);
        builder.params.mView = content;
        builder.params.mCancelable = false;
        Dialog first = builder.create();
        activity.showDialog(first);
        assertTrue(first.isShowing());
        assertNotNull(content.getParent());
        assertFalse(((ShadowDialog) Shadow.extract(first)).isCancelable());

        Dialog second = new Dialog(activity);
        activity.displayDialog(second);
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());

        activity.finish();
        controller.pause().stop().destroy();
        assertFalse(second.isShowing());
    }
}
