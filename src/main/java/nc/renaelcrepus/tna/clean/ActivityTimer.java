/*
 * Bundles an activity with a Handler and an initially unset Timer, rejecting a null activity at
 * construction.
 */
package nc.renaelcrepus.tna.clean;

import android.app.Activity;
import android.os.Handler;

import java.util.Timer;

public final class ActivityTimer {
    public Timer timer;
    public final Activity activity;
    public final Handler handler;

    public ActivityTimer(Activity activity) {
        Preconditions.checkNotNullParameter(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.activity = activity;
        // The no-argument Handler binds to the constructing thread's Looper, so the constructor
        // must run on a thread that has one.
        this.handler = new Handler();
    }
}
