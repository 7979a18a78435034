/*
 * Walks the user through two permission checks before opening the blocked-notification list,
 * clearing and re-seeding the blocked-notification provider on a background thread at creation. A
 * flash-button tap picks a step from the current permission state: it sends the user away and
 * starts a one-second poll for the primary permission, starts a poll for the secondary one, or
 * opens the list. The handler polls by re-posting its own message, and a second message posted 120
 * s later removes the pending poll. When a permission appears, the handler brings this activity to
 * the front, and onResume or onNewIntent continue the flow until openBlockedList finishes it.
 */
package com.oh.app.modules.notificationorganizer.activity;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.oh.app.R;
import com.oh.app.modules.notificationorganizer.blocked.BlockedNotificationProvider;
import com.oh.app.view.FlashButton;

import java.lang.ref.WeakReference;

import nc.renaelcrepus.tna.clean.AppNavigator;
import nc.renaelcrepus.tna.clean.BaseActivity;
import nc.renaelcrepus.tna.clean.BaseApplication;
import nc.renaelcrepus.tna.clean.BlockedAppsManager;
import nc.renaelcrepus.tna.clean.ClickHandler2;
import nc.renaelcrepus.tna.clean.CommonUtils;
import nc.renaelcrepus.tna.clean.EventTracker;
import nc.renaelcrepus.tna.clean.ExecutorHolder2;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.StatusBarTint;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class OrganizerGuideActivity extends BaseActivity {

    /**
     * START_MONITOR and RECHECK_MONITOR re-post themselves every 1000 ms, and their _FINISH
     * partners arrive after 120000 ms to remove the pending poll, so each poll gives up after
     * about 120 tries.
     */
    private static final int START_MONITOR = 100;
    private static final int START_MONITOR_FINISH = 101;
    private static final int RECHECK_MONITOR = 102;
    private static final int RECHECK_MONITOR_FINISH = 103;

    public final String settingsAction = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    public final String listenerTag = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    public final GuideHandler handler = new GuideHandler(this);
    /**
     * Set by the handler once the primary permission is seen, and cleared by onResume, which then
     * starts the secondary recheck a single time.
     */
    public boolean pendingReturn;
    /**
     * Marks that the user was sent away by a flash-button tap, so onDestroy makes the matching
     * navigateToDetail call only in that case and only once.
     */
    public boolean isMonitoring;

    /**
     * Holds the activity through a WeakReference so delayed messages do not keep a destroyed
     * activity alive, and messages that arrive after it is collected are ignored.
     */
    public static final class GuideHandler extends Handler {

        public final String tag = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        public final WeakReference<OrganizerGuideActivity> activityRef;

        public GuideHandler(OrganizerGuideActivity activity) {
            Preconditions.checkNotNull(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Intent intent;
            OrganizerGuideActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            if (msg == null) {
                return;
            }
            switch (msg.what) {
                case START_MONITOR:
                    // When the permission is missing, the message posts itself again in one
                    // second, and the loop stops either here on success or when
                    // START_MONITOR_FINISH removes the pending copy.
                    if (ClickHandler2.hasPrimaryPermission(activity)) {
                        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                        intent = new Intent(activity, OrganizerGuideActivity.class);
                        // NEW_TASK | CLEAR_TOP | SINGLE_TOP
                        intent.addFlags(872415232);
                        activity.startActivity(intent);
                        activity.pendingReturn = true;
                        // If both permissions are already present, enabling now lets the next
                        // onResume meet all three of its conditions and open the list.
                        if (ClickHandler2.hasSecondaryPermission(activity)) {
                            BlockedAppsManager.setEnabled(true);
                        }
                    } else {
                        sendEmptyMessageDelayed(START_MONITOR, 1000L);
                    }
                    break;
                case START_MONITOR_FINISH:
                    XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                    removeMessages(START_MONITOR);
                    break;
                case RECHECK_MONITOR:
                    if (ClickHandler2.hasSecondaryPermission(activity)) {
                        intent = new Intent(activity, OrganizerGuideActivity.class);
                        // NEW_TASK | CLEAR_TOP | SINGLE_TOP
                        intent.addFlags(872415232);
                        // The boolean extra is read back in onNewIntent, because SINGLE_TOP with
                        // CLEAR_TOP hands the intent to the running instance instead of creating a
                        // new one.
                        intent.putExtra(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), true);
                        activity.startActivity(intent);
                        BlockedAppsManager.setEnabled(true);
                    } else {
                        sendEmptyMessageDelayed(RECHECK_MONITOR, 1000L);
                    }
                    break;
                case RECHECK_MONITOR_FINISH:
                    removeMessages(RECHECK_MONITOR);
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organizer_guide);
        ViewGroup content = findViewById(com.clean.iandroidh.scts.hawk.R.id.content);
        StatusBarTint tint = StatusBarTint.factory.create(this);
        tint.makeStatusBarTransparent();
        tint.dim();
        content.setPadding(0, StatusBarTint.statusBarHeight, 0, 0);
        Toolbar toolbar = findViewById(com.clean.iandroidh.scts.hawk.R.id.toolbar);
        setupToolbar(toolbar);
        FlashButton flashButton = findViewById(R.id.flash_button);
        flashButton.startFlash();
        flashButton.setOnClickListener(v -> onFlashButtonClicked(this, v));
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        // The provider delete and insert run on a plain thread so the content resolver calls do
        // not block onCreate.
        new Thread(() -> {
            resetBlockedRecords(this);
        }).start();
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        ExecutorHolder2.prepare();
    }

    public static void resetBlockedRecords(OrganizerGuideActivity activity) {
        Preconditions.checkNotNull(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // A null selection deletes every row under the base URI before the single new row, stamped
        // with the current time, is inserted.
        BaseApplication.appContext.getContentResolver().delete(BlockedNotificationProvider.uriFactory.getBaseUri(activity), null, null);

        ContentValues values = new ContentValues();
        values.put(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        values.put(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        values.put(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        values.put(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), System.currentTimeMillis());

        Uri uri = null;

        // A failing insert is logged rather than rethrown, so the background thread ends quietly
        // and uri stays null.
        try {
            uri = BaseApplication.appContext.getContentResolver().insert(BlockedNotificationProvider.uriFactory.getBaseUri(BaseApplication.appContext), values);
            Preconditions.log(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), uri);
        } catch (Exception e) {
            Preconditions.log(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), e);
        }

        if (uri != null) {
            ContentUris.parseId(uri);
        }
    }

    public static void onFlashButtonClicked(OrganizerGuideActivity activity, View view) {
        Preconditions.checkNotNull(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // If the primary permission is missing, the user is sent away. If only the secondary is
        // missing, a recheck starts. With both present, the feature is enabled and the list opens.
        if (!ClickHandler2.hasPrimaryPermission(activity)) {
            AppNavigator.navigateToSearch(activity.listenerTag);
            activity.isMonitoring = true;
            EventTracker.instance.logEvent(activity, EventTracker.ItemType.MONITOR_START, null);
            // Old poll and cutoff messages are removed first, so repeated taps restart one
            // two-minute window instead of stacking several polls.
            activity.handler.removeMessages(START_MONITOR);
            activity.handler.removeMessages(START_MONITOR_FINISH);
            activity.handler.sendEmptyMessageDelayed(START_MONITOR, 1000L);
            activity.handler.sendEmptyMessageDelayed(START_MONITOR_FINISH, 120000L);
        } else if (!ClickHandler2.hasSecondaryPermission(activity)) {
            activity.scheduleRecheck();
        } else {
            BlockedAppsManager.setEnabled(true);
            activity.openBlockedList();
        }
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        ExecutorHolder2.prepare();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isMonitoring) {
            isMonitoring = false;
            AppNavigator.navigateToDetail(listenerTag);
        }
        // All four codes are removed so no queued poll fires after destruction, though the
        // WeakReference would also drop it.
        handler.removeMessages(START_MONITOR);
        handler.removeMessages(START_MONITOR_FINISH);
        handler.removeMessages(RECHECK_MONITOR);
        handler.removeMessages(RECHECK_MONITOR_FINISH);
    }

    @Override
    public void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        if (newIntent == null) {
            return;
        }
        if (newIntent.getBooleanExtra(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), false)) {
            openBlockedList();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (CommonUtils.applyMenuTitle(new byte[]{}, new byte[]{}, item) == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        EventTracker.instance.resumeSession();
        // Runs on the first resume after the handler brought the activity back with only the
        // primary permission granted, turning that return into the secondary polling step.
        if (pendingReturn && !ClickHandler2.hasSecondaryPermission(this)) {
            pendingReturn = false;
            scheduleRecheck();
        }
        // This also catches a user who grants both permissions outside the polling window, as long
        // as the blocked-apps flag is enabled.
        if (ClickHandler2.hasPrimaryPermission(this) && ClickHandler2.hasSecondaryPermission(this) && BlockedAppsManager.isEnabled()) {
            openBlockedList();
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        }
    }

    /**
     * Mirrors the primary poll: it clears earlier messages, starts a one-second check for the
     * secondary permission, and adds a 120 s cutoff.
     */
    public final void scheduleRecheck() {
        EventTracker.instance.logEvent(this, EventTracker.ItemType.MONITOR_RECHECK, null);
        handler.removeMessages(RECHECK_MONITOR);
        handler.removeMessages(RECHECK_MONITOR_FINISH);
        handler.sendEmptyMessageDelayed(RECHECK_MONITOR, 1000L);
        handler.sendEmptyMessageDelayed(RECHECK_MONITOR_FINISH, 120000L);
    }

    public final void openBlockedList() {
        startActivity(new Intent(this, OrganizerBlockedActivity.class));
        // Finishing after the start keeps the guide out of the back stack, so pressing back from
        // the list does not return here.
        finish();
        ExecutorHolder2.logMessage(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }
}
