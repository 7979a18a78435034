// Stand-in for the ad network's done-page ad (ads are an outside service and are not rebuilt): the session preload
// makes one ad ready, and a ready ad shows once as a plain labelled box in a done page's ad area.
package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.oh.app.R;

public final class DoneAdStandIn {
    private static boolean ready;

    public static void preload() {
        ready = true;
    }

    public static boolean isReady() {
        return ready;
    }

    /** The ready ad as a view; it is used up. */
    public static View show(Context context) {
        ready = false;
        TextView box = new TextView(context);
        box.setText(R.string.done_page_ad);
        box.setGravity(Gravity.CENTER);
        box.setTextColor(Color.DKGRAY);
        box.setBackgroundColor(Color.LTGRAY);
        box.setMinHeight((int) (120 * context.getResources().getDisplayMetrics().density));
        return box;
    }
}
