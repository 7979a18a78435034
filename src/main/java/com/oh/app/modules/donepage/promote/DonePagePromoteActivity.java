/*
 * Lets the user grant missing permissions one at a time after a finished task, then always
 * forwards to the done page. onCreate reads a DoneParam and a source string from the launching
 * intent, tints the status bar, and starts the animation and the flashing action button. Tapping
 * the button queues each checked permission type that resolves as DENIED, and tryShowNext shows
 * the first one. pendingAction then makes each later onResume call retryShow, which shows the next
 * queued entry or leaves through exitPage once the queue is empty. promoteQueue and shownEntry
 * together hold every entry with a live timer, so cancelTimers can stop them all.
 */
package com.oh.app.modules.donepage.promote;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.oh.app.R;
import com.oh.app.modules.donepage.DonePageUtils;
import com.oh.app.view.FlashButton;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Timer;

import nc.renaelcrepus.tna.clean.BaseActivity;
import nc.renaelcrepus.tna.clean.CommonUtils;
import nc.renaelcrepus.tna.clean.DonePagePromoteCheck;
import nc.renaelcrepus.tna.clean.EventLogger;
import nc.renaelcrepus.tna.clean.PromoteEntry;
import nc.renaelcrepus.tna.clean.PromoteHelper;
import nc.renaelcrepus.tna.clean.PromoteTimerTask;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.StatusBarTint;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class DonePagePromoteActivity extends BaseActivity {

    public static final String TAG = XorDecoder.decodeXor(new byte[]{}, new byte[]{});

    /**
     * Never null after onCreate, which substitutes an empty DoneParam when the intent lacks one.
     */
    public DonePageUtils.DoneParam doneParam;

    /**
     * Forwarded unchanged to startDonePage in exitPage; onCreate replaces a missing extra with an
     * empty string.
     */
    public String source = "";

    /**
     * Stays null until the first promotion is shown; from then on every return to the foreground
     * advances the queue, and onDestroy clears it.
     */
    public Runnable pendingAction;

    /**
     * Entries waiting to be shown, in order; tryShowNext always removes index 0, so the first
     * queued type is shown first.
     */
    public final ArrayList<PromoteEntry> promoteQueue = CommonUtils.newArrayList();

    // The entry taken off the queue and shown; its timer is cancelled with the queue's.
    public PromoteEntry shownEntry;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_done_page_promote_smart_lock);

        DonePageUtils.DoneParam param = getIntent().getParcelableExtra(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));

        doneParam = (param != null) ? param : new DonePageUtils.DoneParam();
        String sourceExtra = getIntent().getStringExtra(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        source = sourceExtra != null ? sourceExtra : "";

        StatusBarTint widget = StatusBarTint.factory.create(this);
        widget.makeStatusBarTransparent();
        widget.dim();

        View rootView = findViewById(com.oh.app.common.R.id.rootView);
        Preconditions.checkExpressionNotNull(rootView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // Because the status bar is made transparent, this top padding keeps the content from
        // sitting underneath it.
        rootView.setPadding(0, StatusBarTint.statusBarHeight, 0, 0);

        View closeView = findViewById(com.clean.iandroidh.scts.hawk.R.id.hd);
        Preconditions.checkExpressionNotNull(closeView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));

        // The close button uses the same exit as a finished queue, so the done page is opened
        // either way.
        closeView.setOnClickListener(view -> {
            Preconditions.checkParameterNotNull(DonePagePromoteActivity.this, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            DonePagePromoteActivity.this.exitPage();
        });

        View animationView = findViewById(R.id.animationView);
        Preconditions.checkExpressionNotNull(animationView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        LottieAnimationView lottieAnimationView = (LottieAnimationView) animationView;
        lottieAnimationView.setAnimation(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        lottieAnimationView.setImageAssetsFolder(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        lottieAnimationView.playAnimation();

        View actionView = findViewById(com.clean.iandroidh.scts.hawk.R.id.xo);
        Preconditions.checkExpressionNotNull(actionView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        FlashButton flashButton = (FlashButton) actionView;
        flashButton.startFlash();

        flashButton.setOnClickListener(view -> {
            Preconditions.checkParameterNotNull(DonePagePromoteActivity.this, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            EventLogger.logMessage(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));

            DonePagePromoteActivity activity = DonePagePromoteActivity.this;
            // Cancelling and clearing first means a second tap rebuilds the queue from scratch
            // instead of appending duplicates while old timers keep running.
            activity.cancelTimers();

            // Queue each promotion type whose permission is still missing; each is shown in turn
            PromoteHelper.ItemType[] entries = {PromoteHelper.ItemType.USAGE_ACCESS, PromoteHelper.ItemType.SYSTEM_ALERT_WINDOW};
            // Checks both types in order. For example, if only SYSTEM_ALERT_WINDOW resolves as
            // DENIED, the queue ends up holding that single entry.
            int i = 0;
            while (true) {
                if (i >= 2) {
                    break;
                }
                PromoteHelper.ItemType ad = entries[i];
                i++;
                PromoteHelper.Category resolve = PromoteHelper.resolve(PromoteHelper.INSTANCE, activity, ad, null, 4);
                String message = XorDecoder.decodeXor(new byte[]{}, new byte[]{}) + ad + XorDecoder.decodeXor(new byte[]{}, new byte[]{}) + resolve;
                if (resolve == PromoteHelper.Category.DENIED) {
                    DonePagePromoteCheck check = new DonePagePromoteCheck(activity, ad);
                    activity.promoteQueue.add(new PromoteEntry(ad, check));
                }
            }

            // When nothing was queued because neither check resolved as DENIED, the user gets a
            // toast and the page exits at once. Otherwise the first entry is shown and the retry
            // is armed for the next resume.
            if (!activity.promoteQueue.isEmpty() && activity.tryShowNext()) {
                activity.pendingAction = () -> DonePagePromoteActivity.retryShow(activity);
            } else {
                Toast.makeText(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}), 0).show();
                activity.exitPage();
            }
        });
        EventLogger.logMessage(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    // Back navigation is ignored on this page
    @Override
    public void onBackPressed() {

    }

    // Method to check if more promotions can be shown and display the next promotion
    public final boolean tryShowNext() {
        if (promoteQueue.isEmpty()) {
            return false;
        }
        // Keeping the removed entry in shownEntry means cancelTimers can still reach its timer
        // after it has left the queue.
        PromoteEntry promoteEntry = promoteQueue.remove(0);
        shownEntry = promoteEntry;
        Preconditions.checkExpressionNotNull(promoteEntry, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));

        PromoteHelper.ItemType type = promoteEntry.type;
        Preconditions.concat(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), type);

        PromoteHelper.INSTANCE.display(this, type, null);
        // Each entry gets at most one timer. Its elapsed count is reset to 0, and the task first
        // runs after 1000 ms and then every 1000 ms until cancelled.
        if (promoteEntry.timer == null) {
            promoteEntry.elapsed = 0;
            Timer timer = new Timer();
            timer.schedule(new PromoteTimerTask(promoteEntry), 1000, 1000);
            promoteEntry.timer = timer;
        }
        return true;
    }

    // Method to cancel all promotion display timers and empty the queue
    public final void cancelTimers() {
        // The shown entry is put back into the list first, so a single pass cancels its timer
        // along with the waiting ones.
        ArrayList<PromoteEntry> arrayList = promoteQueue;
        if (shownEntry != null) {
            arrayList.add(shownEntry);
            shownEntry = null;
        }
        Iterator<PromoteEntry> it = arrayList.iterator();
        while (it.hasNext()) {

            PromoteEntry entry = it.next();
            Timer timer = entry.timer;
            if (timer != null) {
                timer.cancel();
            }
            entry.timer = null;
        }
        // Afterwards the queue is empty and shownEntry is null, so tryShowNext returns false until
        // the queue is filled again.
        arrayList.clear();
    }

    // Method to handle the retry display of a promote activity
    public static final void retryShow(DonePagePromoteActivity activity) {
        Preconditions.checkParameterNotNull(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // This runs on each resume after a promotion was shown. It moves on to the next queued
        // type, and once none remain it shows a toast and exits.
        if (activity.tryShowNext()) {
            return;
        }
        Toast toast = Toast.makeText(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}), 0);
        toast.show();
        activity.exitPage();
    }

    // Runs the pending retry when the page comes back to the foreground
    @Override
    public void onResume() {
        super.onResume();
        // A resume before the button is tapped finds this null and does nothing.
        Runnable runnable = pendingAction;
        if (runnable != null) {
            runnable.run();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the retry keeps a late callback from showing another promotion on a destroyed
        // page, and the timer cleanup that follows stops any ticking tasks.
        pendingAction = null;
        cancelTimers();
    }

    public final void exitPage() {
        DonePageUtils instance = DonePageUtils.INSTANCE;
        DonePageUtils.DoneParam param = this.doneParam;
        // doneParam is set in onCreate, so normally the done page is started with it and this
        // activity finishes itself.
        if (param != null) {
            instance.startDonePage(this, param, this.source);
            finish();
        } else {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
    }

    public static final void start(final DonePagePromoteActivity activity) {
        if (activity == null) {
            throw null;
        }
        Intent intent = new Intent(activity, DonePagePromoteActivity.class);
        intent.addFlags(603979776);
        activity.startActivity(intent);
    }
}
