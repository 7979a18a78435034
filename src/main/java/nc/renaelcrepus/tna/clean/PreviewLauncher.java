package nc.renaelcrepus.tna.clean;

import android.app.Activity;
import android.content.Intent;

import com.oh.app.modules.photovideoclean.CompleteShowActivity;

import java.util.ArrayList;

/** Opens the full-screen viewer (CompleteShowActivity) on a list of photos at one of them. */
public final class PreviewLauncher {
    public static final PreviewLauncher INSTANCE = new PreviewLauncher();

    private PreviewLauncher() {
    }

    public static void open(Activity activity, ArrayList<ScanResultItem> list, int index) {
        // A copy: the callers keep changing their own lists.
        PreviewState.items = new ArrayList<>(list);
        PreviewState.currentIndex = index;
        activity.startActivity(new Intent(activity, CompleteShowActivity.class));
    }
}
