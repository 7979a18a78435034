/*
 * Brings up EnterActivity after a matching broadcast. The constructor registers a receiver and
 * app-wide lifecycle callbacks. The receiver sets pendingLaunch when the intent's action and
 * string extra match decoded constants. The next resume of a BaseActivity clears the flag and
 * starts EnterActivity 200 ms later. Both registrations are undone when the activity given to the
 * constructor is destroyed.
 */
package nc.renaelcrepus.tna.clean;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;

import com.oh.app.R;
import com.oh.app.enter.EnterActivity;

public final class EnterActivityLauncher implements Application.ActivityLifecycleCallbacks {

    public static final String DEFAULT_KEY;

    /**
     * The activity that owns the receiver registration; onActivityDestroyed compares against it to
     * know when to unregister.
     */
    public Activity activity;

    public final BroadcastReceiver intentReceiver;

    /**
     * Set by the receiver and read in onActivityResumed. One resume consumes it, so several
     * matching broadcasts before a resume still launch only once.
     */
    public boolean pendingLaunch;

    public EnterActivityLauncher(final Activity activity) {
        Preconditions.checkNotNull(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.activity = activity;
        this.intentReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Preconditions.checkNotNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                // Null intents are ignored, and so are intents whose action differs from the
                // filter constant.
                if (intent == null) {
                    return;
                }
                if (!Preconditions.areEqual(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), intent.getAction())) {
                    return;
                }
                String stringExtra = intent.getStringExtra(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                EnterActivityLauncher enterActivityLauncher = EnterActivityLauncher.this;
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                Preconditions.checkValue(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), stringExtra);

                // Any of three accepted extra values arms the launch; a null or other value leaves
                // pendingLaunch unchanged.
                if (Preconditions.areEqual(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), stringExtra) || Preconditions.areEqual(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), stringExtra) || Preconditions.areEqual(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), stringExtra)) {
                    enterActivityLauncher.pendingLaunch = true;
                }
            }
        };
        // Registration is on the application, so resumes of every activity in the process reach
        // this object, not just the owner's.
        BaseApplication.instance.registerActivityLifecycleCallbacks(this);
        activity.registerReceiver(this.intentReceiver, new IntentFilter(XorDecoder.decodeXor(new byte[]{}, new byte[]{})));
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the owner's destruction unregisters; destruction of other activities is ignored.
        if (Preconditions.areEqual(activity, this.activity)) {
            BaseApplication.instance.unregisterActivityLifecycleCallbacks(this);
            this.activity.unregisterReceiver(this.intentReceiver);
        }
    }

    @Override
    public void onActivityResumed(final Activity activity) {
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        // Resumes of non-BaseActivity screens leave pendingLaunch set, so the launch waits for the
        // next BaseActivity resume.
        if (!(activity instanceof BaseActivity)) {
            return;
        }
        if (this.pendingLaunch) {
            this.pendingLaunch = false;
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            // The Handler binds to the looper of the thread calling onActivityResumed, which is
            // the main thread. The 200 ms delay runs the launch after the resume has returned.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    launchEnterActivity(activity);
                }
            }, 200);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    /**
     * Starts EnterActivity with an empty nested Intent extra and a string extra, then replaces the
     * transition with short fade animations.
     */
    public static final void launchEnterActivity(Activity activity) {
        Preconditions.checkNotNull(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // NEW_TASK | CLEAR_TOP | SINGLE_TOP
        Intent addFlags = new Intent(activity, EnterActivity.class).putExtra(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), new Intent()).putExtra(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), XorDecoder.decodeXor(new byte[]{}, new byte[]{})).addFlags(872415232);
        // With CLEAR_TOP and SINGLE_TOP, an EnterActivity already in the task is brought up and
        // handed the intent instead of a new one being stacked.
        activity.startActivity(addFlags);
        // This call must follow startActivity for the fades to apply to that transition.
        activity.overridePendingTransition(R.anim.enter_fade_in_short, R.anim.enter_fade_out_short);
    }

    static {
        DEFAULT_KEY = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    }
}
