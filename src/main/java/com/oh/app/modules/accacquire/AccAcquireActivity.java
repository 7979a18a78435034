/*
 * Drives a screen that asks the user to grant an access setting and then works through a list of
 * items behind an overlay. Tapping the permission button either goes ahead at once, when access is
 * already granted, or stores a pending action and starts a 300 ms polling timer; onResume stops
 * that timer and runs the pending action once. Once access is granted, requestAccessData registers
 * a listener, and its result list goes through scheduleListLoad onto the main handler and then
 * into processList, which feeds the shared list presenter and shows the overlay. The back icon,
 * the back key and showResult all leave through finishWithResult.
 */
package com.oh.app.modules.accacquire;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.oh.app.R;
import com.oh.app.main.MainActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.Timer;

import nc.renaelcrepus.tna.clean.AccAcquireCallback;
import nc.renaelcrepus.tna.clean.AccAcquireView;
import nc.renaelcrepus.tna.clean.ActivityCallback;
import nc.renaelcrepus.tna.clean.ActivityTimer;
import nc.renaelcrepus.tna.clean.BaseActivity;
import nc.renaelcrepus.tna.clean.CollectionUtils;
import nc.renaelcrepus.tna.clean.EventTracker;
import nc.renaelcrepus.tna.clean.ExecutorHolder2;
import nc.renaelcrepus.tna.clean.HandlerFactory;
import nc.renaelcrepus.tna.clean.InitTask;
import nc.renaelcrepus.tna.clean.ListPresenter;
import nc.renaelcrepus.tna.clean.NotifyItemRangeRunnable;
import nc.renaelcrepus.tna.clean.PermissionHelper;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.PostingTimerTask;
import nc.renaelcrepus.tna.clean.RemoteListCallback;
import nc.renaelcrepus.tna.clean.RemoteListLoader;
import nc.renaelcrepus.tna.clean.ScanOverlayManager;
import nc.renaelcrepus.tna.clean.ServiceConnectionManager;
import nc.renaelcrepus.tna.clean.ShortcutRouter;
import nc.renaelcrepus.tna.clean.StatusBarTint;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class AccAcquireActivity extends BaseActivity {

    /**
     * Intent read from the launching intent's extra in onCreate; when it is non-null,
     * finishWithResult returns to it instead of MainActivity.
     */
    public Intent returnIntent;
    /**
     * Set only when the permission button is tapped without access, and run at most once by the
     * next onResume, which then clears it.
     */
    public Runnable pendingAction;

    /**
     * Holds the polling timer shared by handlePermissionClick, which starts it, and onResume and
     * onDestroy, which cancel it.
     */
    public final ActivityTimer timerHelper = new ActivityTimer(this);
    /**
     * Created with the activity on the main thread, so runnables posted here by scheduleListLoad
     * run on the UI thread.
     */
    public final Handler handler = new Handler();

    public static final String stringKey = XorDecoder.decodeXor(new byte[]{}, new byte[]{});

    public static final String intentExtraKey = XorDecoder.decodeXor(new byte[]{}, new byte[]{});

    /**
     * Overlay state for the page; processList gives it a hide task and shows it, and onBackPressed
     * reads its view.
     */
    public final ScanOverlayManager pageState = new ScanOverlayManager();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acc_acquire);

        Intent intent = getIntent();
        // May be null when the caller passed no extra, which sends finishWithResult down the
        // MainActivity branch.
        returnIntent = intent.getParcelableExtra(intentExtraKey);

        StatusBarTint statusBarTint = StatusBarTint.factory.create(this);
        // The status bar becomes transparent, so the next lines pad the top view by the status bar
        // height to keep content from sitting under it.
        statusBarTint.makeStatusBarTransparent();
        statusBarTint.dim();

        View statusBarView = findViewById(com.clean.iandroidh.scts.hawk.R.id.a1n);
        int statusBarHeight = StatusBarTint.statusBarHeight;
        statusBarView.setPadding(0, statusBarHeight, 0, 0);

        View backIcon = findViewById(com.clean.iandroidh.scts.hawk.R.id.hh);
        backIcon.setOnClickListener(view -> onBackClick(this, view));

        View permissionButton = findViewById(com.clean.iandroidh.scts.hawk.R.id.xx);
        permissionButton.setOnClickListener(view -> handlePermissionClick(this, view));

        ExecutorHolder2.logMessage(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is cancelled and the reference dropped so no polling task keeps posting after
        // the activity is gone.
        ActivityTimer helper = timerHelper;
        Timer timer = helper.timer;
        if (timer != null) {
            timer.cancel();
        }
        helper.timer = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the page, for example from the settings screen, stops polling before the
        // pending check runs, so the check happens only once.
        ActivityTimer helper = timerHelper;
        Timer timer = helper.timer;
        if (timer != null) {
            timer.cancel();
        }
        helper.timer = null;

        // The action is cleared after running, so a later resume does not repeat it.
        if (pendingAction != null) {
            pendingAction.run();
        }
        pendingAction = null;
    }

    public final void requestAccessData() {
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        ArrayList<String> permissionArray = CollectionUtils.toArrayList(new String[]{});

        // A result of 0 from checkPermission drops that one entry from the list handed to the
        // remote callback.
        if (PermissionHelper.checkPermission(XorDecoder.decodeXor(new byte[]{}, new byte[]{})) == 0) {
            String grantedString = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            permissionArray.remove(grantedString);
        }

        ListPresenter listPresenter = ListPresenter.INSTANCE;

        // The remote result comes back through this callback, which hands it to scheduleListLoad
        // with this activity.
        ListPresenter.ResultCallback resultCallback = new ListPresenter.ResultCallback() {
            @Override
            public void onResult(List list) {
                scheduleListLoad(AccAcquireActivity.this, list);
            }
        };

        Objects.requireNonNull(listPresenter);
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});

        ServiceConnectionManager serviceConnectionManager = ServiceConnectionManager.SingletonHolder.INSTANCE;
        RemoteListCallback remoteListCallback = new RemoteListCallback(listPresenter, resultCallback, permissionArray);
        // Nothing loads yet; the work starts when the service connection manager invokes this
        // listener.
        serviceConnectionManager.addListener(remoteListCallback);
    }

    @Override
    public void onBackPressed() {
        AccAcquireView overlayView = pageState.overlayView;
        // With no overlay view the back key always exits; with one, it exits only while
        // getHasViewed() is false, and otherwise the press is ignored.
        boolean viewed = overlayView == null ? true : !overlayView.getHasViewed();
        if (viewed) {
            finishWithResult();
        }
    }

    public final void finishWithResult() {
        String extraKey;

        // Guards against a second call, for example a back tap during the closing animation, which
        // would otherwise route or start another activity again.
        if (isFinishing()) {
            return;
        }
        if (returnIntent != null) {
            Intent returnedIntent = returnIntent;
            Preconditions.checkNotNull(returnedIntent);
            // The stored intent is routed as a shortcut before this page finishes, and the fade
            // animation replaces the default transition.
            ShortcutRouter.handleShortcut(this, returnedIntent);
            finish();
            overridePendingTransition(R.anim.enter_fade_in, R.anim.enter_fade_out);
        } else {
            Intent mainIntent = new Intent(this, MainActivity.class);
            extraKey = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            // The boolean extra is set to true on the MainActivity intent before it starts, and
            // this page finishes after the transition is set.
            mainIntent.putExtra(extraKey, true);
            startActivity(mainIntent);
            overridePendingTransition(R.anim.enter_fade_in, R.anim.enter_fade_out);
            finish();
        }
    }

    /** The actions ran: the button is done and the page hands over to the next screen. */
    public final void showResult() {
        findViewById(com.clean.iandroidh.scts.hawk.R.id.xx).setEnabled(false);
        finishWithResult();
    }

    public static final void onBackClick(AccAcquireActivity activity, View view) {
        Preconditions.checkNotNull(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // Leaving is unconditional here, unlike onBackPressed, which can ignore the press while
        // the overlay is showing.
        activity.finishWithResult();
        String message = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        ExecutorHolder2.logMessage(message);
    }

    public static final void handlePermissionClick(AccAcquireActivity activity, View view) {
        Preconditions.checkNotNull(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // With access already granted the data request starts now; otherwise the check waits for
        // onResume or the polling timer.
        if (CollectionUtils.hasAccessGranted()) {
            activity.requestAccessData();
        } else {
            activity.pendingAction = new Runnable() {
                @Override
                public final void run() {
                    AccAcquireActivity.resumePermissionCheck(activity);
                }
            };

            ActivityTimer timerHelper = activity.timerHelper;
            ActivityCallback callback = new ActivityCallback(activity);
            Objects.requireNonNull(timerHelper);
            Preconditions.checkNotNull(callback, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));

            // A running timer means polling is already in progress, so a second tap does not start
            // another one.
            if (timerHelper.timer == null) {
                Activity currentActivity = timerHelper.activity;
                String targetBrand = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                String deviceBrand = Build.BRAND;

                boolean isCompatible;
                // On a device whose brand matches the decoded name, a brand-specific check decides
                // whether polling starts; any other device uses the general check.
                if (targetBrand.equalsIgnoreCase(deviceBrand)) {
                    isCompatible = CollectionUtils.checkBrandPermission(currentActivity);
                } else {
                    isCompatible = CollectionUtils.checkGeneralPermission(currentActivity);
                }

                if (isCompatible) {
                    EventTracker logger = EventTracker.INSTANCE;
                    Activity activityContext = timerHelper.activity;
                    logger.logEvent(activityContext, EventTracker.ItemType.PERMISSION, null);

                    Timer timer = new Timer();
                    timerHelper.timer = timer;

                    // The task first runs after 300 ms and then every 300 ms until onResume or
                    // onDestroy cancels the timer.
                    long duration = 300L;
                    PostingTimerTask task = new PostingTimerTask(timerHelper, callback);
                    timer.schedule(task, duration, duration);
                }
            }
        }
        String finishMessage = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        ExecutorHolder2.logMessage(finishMessage);
    }

    public static final void resumePermissionCheck(AccAcquireActivity activity) {
        Preconditions.checkNotNull(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // Without access nothing happens, and the user can tap the button again.
        if (CollectionUtils.hasAccessGranted()) {
            activity.requestAccessData();
        }
    }

    public static final void scheduleListLoad(AccAcquireActivity activity, List list) {
        Preconditions.checkNotNull(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullList(list, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));

        // An empty result stops here, so no overlay is shown and durationScale keeps its previous
        // value.
        if (list.isEmpty()) {
            return;
        }

        // The scale is one more than the item count; three items give 4.
        AccAcquireView.durationScale = list.size() + 1;

        // The list is processed on the main thread because processList touches the overlay view.
        activity.handler.post(new Runnable() {
            @Override
            public final void run() {
                processList(activity, list);
            }
        });
    }

    public static final void processList(AccAcquireActivity activity, List itemList) {
        Preconditions.checkNotNull(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullList(itemList, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        String message = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        Preconditions.checkListValid(message, itemList);

        ListPresenter presenter = ListPresenter.INSTANCE;

        AccAcquireCallback callback = new AccAcquireCallback(activity);
        Objects.requireNonNull(presenter);
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        // A new handler is assigned before the loading flag is checked, so the
        // NotifyItemRangeRunnable below posts through it.
        presenter.handler = HandlerFactory.createHandler(null);
        // A load already in progress gets the new items posted; otherwise a fresh load is started.
        if (!presenter.loading.compareAndSet(false, true)) {
            presenter.handler.post(new NotifyItemRangeRunnable(presenter, callback, itemList));
        } else {
            ServiceConnectionManager.ListenerHolder listenerRef = new ServiceConnectionManager.ListenerHolder();
            listenerRef.listener = new RemoteListLoader(presenter, callback, itemList, listenerRef);
            ServiceConnectionManager.SingletonHolder.INSTANCE.addListener(listenerRef.listener);
        }

        ScanOverlayManager pageState = activity.pageState;
        InitTask hideTask = InitTask.INSTANCE;
        Objects.requireNonNull(pageState);
        Preconditions.checkNotNull(hideTask, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // The hide task is set before show() so it is in place whenever the overlay is hidden.
        pageState.onHide = hideTask;
        activity.pageState.show();

        String logMessage = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        ExecutorHolder2.logMessage(logMessage);
    }

    public AccAcquireActivity() {
        new LinkedHashMap<>();
    }

    public static final void launch(AccAcquireActivity activity) {
        // A null activity throws NullPointerException before any intent is built.
        if (activity == null) throw null;

        Intent launchIntent = new Intent(activity, AccAcquireActivity.class);
        int intentFlags = 872415232;
        // A fixed set of flags is added before starting the new instance of this activity.
        launchIntent.addFlags(intentFlags);
        activity.startActivity(launchIntent);
    }
}
