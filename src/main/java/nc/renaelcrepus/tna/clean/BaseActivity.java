package nc.renaelcrepus.tna.clean;

import android.app.Dialog;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

/**
 * Base of the app's screens: one current dialog, dismissed when another is shown or the screen goes,
 * and the toolbar as support action bar with the Up arrow. AppLifecycleMonitor counts these screens.
 */
public abstract class BaseActivity extends AppCompatActivity implements SecondaryMarker {

    private Dialog dialog;

    public void showDialog(Dialog d) {
        dismissDialog();
        this.dialog = d;
        if (!isFinishing()) {
            d.show();
        }
    }

    public void displayDialog(Dialog d) {
        showDialog(d);
    }

    public void showDialogSafely(Dialog d) {
        showDialog(d);
    }

    public void addDialog(Dialog d) {
        showDialog(d);
    }

    public void dismissDialog() {
        Dialog d = this.dialog;
        this.dialog = null;
        if (d != null && d.isShowing()) {
            try {
                d.dismiss();
            } catch (IllegalArgumentException ignored) {
                // the window was already gone
            }
        }
    }

    public void closeDialog() {
        dismissDialog();
    }

    public void dismissDialogs() {
        dismissDialog();
    }

    public void dismissPopups() {
        dismissDialog();
    }

    public void dismissAddShortcutDialog() {
        dismissDialog();
    }

    public void clearSelection() {
        dismissDialog();
    }

    public void skipPermissionCheck() {
        dismissDialog();
    }

    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public void setupToolbar(Toolbar toolbar) {
        setToolbar(toolbar);
    }

    public ActionBar getActionBar2() {
        return getSupportActionBar();
    }

    public FragmentManager getHostFragmentManager() {
        return getSupportFragmentManager();
    }

    @Override
    protected void onDestroy() {
        dismissDialog();
        super.onDestroy();
    }
}
