/*
 * Shows the app lock home screen as two groups of rows: packages in the stored lock history, then
 * the other installed packages, leaving out this app's own package. onCreate builds both groups,
 * the header count and the list adapter; if the package cache is not ready yet, LoadAppsTask fills
 * the second group in the background and resubmits the list. Toggling a row calls one shared
 * listener, which slides the row out, then after 300 ms moves it to the other group, updates
 * lockTimestamps and the header count, and resubmits the list once no other move is pending.
 * onStart shows a prompt when no security question is saved and checks the usage-stats and overlay
 * permissions, opening a dialog that leads to the system settings screens when one is missing.
 * pendingAction carries a callback from a click to the next onResume.
 */
package com.oh.app.modules.applock.main;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.main.MainActivity;
import com.oh.app.modules.applock.lockscreen.SecurityQuestionSetActivity;
import com.oh.app.view.OverScrollLayout;
import com.oh.app.view.RobotoMediumTextView;
import com.oh.app.view.TypefaceTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import nc.renaelcrepus.tna.clean.AlertDialogBuilder;
import nc.renaelcrepus.tna.clean.AppInfoCache;
import nc.renaelcrepus.tna.clean.AppLockGroup;
import nc.renaelcrepus.tna.clean.AppLockItem;
import nc.renaelcrepus.tna.clean.AppLockKeyListener;
import nc.renaelcrepus.tna.clean.AppLockManager;
import nc.renaelcrepus.tna.clean.BaseActivity;
import nc.renaelcrepus.tna.clean.BaseApplication;
import nc.renaelcrepus.tna.clean.BaseItem;
import nc.renaelcrepus.tna.clean.BezierInterpolator;
import nc.renaelcrepus.tna.clean.CollectionUtils;
import nc.renaelcrepus.tna.clean.CommonUtils;
import nc.renaelcrepus.tna.clean.EventLogger;
import nc.renaelcrepus.tna.clean.ExecutorHolder;
import nc.renaelcrepus.tna.clean.ItemAdapter;
import nc.renaelcrepus.tna.clean.ListAdapterHost;
import nc.renaelcrepus.tna.clean.LockSession;
import nc.renaelcrepus.tna.clean.MonitorHolder;
import nc.renaelcrepus.tna.clean.PermissionHelper;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.PrefStore;
import nc.renaelcrepus.tna.clean.RecentHistory;
import nc.renaelcrepus.tna.clean.ScreenLockGuide;
import nc.renaelcrepus.tna.clean.StatusBarTint;
import nc.renaelcrepus.tna.clean.ViewAnimatorWrapper;
import nc.renaelcrepus.tna.clean.ViewTransitionCompat;
import nc.renaelcrepus.tna.clean.XorDecoder;

/**
 * Main activity of App Lock with locked & unlocked apps info
 */
public final class AppLockHomeActivity extends LockSession {

    /**
     * Views found by id, so repeated findCachedView calls skip findViewById.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public AppLockGroup lockedGroup;
    public AppLockGroup appsGroup;
    public TextView lockCountText;
    public ProgressBar progressBar;
    public ConstraintLayout securityQuestionGroup;
    public final String stringKey = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    /**
     * Number of toggled rows whose delayed group move has not run yet. onLockChanged adds one and
     * applyLockChange takes one off, and the list is resubmitted only when it drops to zero.
     * Example: two quick toggles raise it to 2; the first move leaves 1 and does not submit; the
     * second leaves 0 and submits once for both.
     */
    public int pendingCount;
    /**
     * Set when checkLockPermission finds a permission missing while apps are locked. It is
     * cleared, with a logged message, the first time both permissions are later found granted.
     */
    public boolean dialogPending;
    /**
     * Package name to the time it was locked. The keys decide which rows start in the locked
     * group, and the map's size is the number shown in the header. It is seeded from
     * RecentHistory, and a new lock records System.currentTimeMillis().
     */
    public final HashMap<String, Long> lockTimestamps = new HashMap<>();
    /**
     * Top-level list handed to the adapter: lockedGroup first, then appsGroup. Changes to the
     * groups show only after it is submitted again.
     */
    public final ArrayList<BaseItem<?>> itemList = new ArrayList<>();
    public ItemAdapter<BaseItem<?>> adapter;
    /**
     * Callback run once by the next onResume and then dropped.
     */
    public Runnable pendingAction;
    // moves toggled rows between the groups; also set on rows added later by LoadAppsTask
    public AppLockItem.LockChangeListener lockChangeListener;
    /**
     * Created while the activity is built, so it uses that thread's looper. The delayed group
     * moves run there, on the same thread as the views they update.
     */
    public final Handler handler = new Handler();

    /**
     * Returns the view from viewCache, or looks it up and caches it. A null result is not stored,
     * so an id missing from the layout is searched again on every call.
     */
    public View findCachedView(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(i);
        if (view == null) {
            view = findViewById(i);
            if (view == null) {
                view = null;
            } else {
                map.put(i, view);
            }
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra is treated as an empty string. When it matches, a second extra picks one
        // of two branches, and each branch ends in EventLogger.prepare().
        String stringExtra = getIntent().getStringExtra(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        String extraValue = "";
        if (Preconditions.checkEquals(stringExtra == null ? "" : stringExtra, XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
            if (getIntent().getStringExtra(XorDecoder.decodeXor(new byte[]{}, new byte[]{})) == null) {
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            }
            String stringExtra2 = getIntent().getStringExtra(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            if (stringExtra2 != null) {
                extraValue = stringExtra2;
            }
            if (Preconditions.checkEquals(extraValue, XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                String brand = Build.BRAND;
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                EventLogger.prepare();
            } else if (Preconditions.checkEquals(extraValue, XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                String brand = Build.BRAND;
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                EventLogger.prepare();
            }
        }
        // The status bar is made transparent and dimmed, so the root view gets top padding equal
        // to the status bar height to keep the toolbar from sitting under it.
        setContentView(R.layout.activity_app_lock_home);
        StatusBarTint create = StatusBarTint.factory.create(this);
        create.makeStatusBarTransparent();
        create.dim();
        StatusBarTint.StatusBarTintFactory tintFactory = StatusBarTint.factory;
        RelativeLayout rootView = (OverScrollLayout) findCachedView(R.id.rootView);
        StatusBarTint.StatusBarTintFactory heightFactory = StatusBarTint.factory;
        rootView.setPadding(0, StatusBarTint.statusBarHeight, 0, 0);
        setupToolbar((Toolbar) findCachedView(R.id.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        ProgressBar progressBar2 = (ProgressBar) findCachedView(R.id.progress_bar);
        Preconditions.checkNotNullField(progressBar2, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.progressBar = progressBar2;
        TypefaceTextView appCountText = (TypefaceTextView) findCachedView(R.id.app_lock_home_header_lock_count_text_view);
        Preconditions.checkNotNullField(appCountText, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.lockCountText = appCountText;
        ConstraintLayout securityQuestionGroup = (ConstraintLayout) findCachedView(R.id.app_lock_home_security_question_group);
        Preconditions.checkNotNullField(securityQuestionGroup, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.securityQuestionGroup = securityQuestionGroup;
        // History must be loaded before the header text is set and before the locked group is
        // built from its keys.
        lockTimestamps.putAll(RecentHistory.getHistoryMap());
        TextView textView = this.lockCountText;
        if (textView == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        textView.setText(String.valueOf(lockTimestamps.size()));
        // This one listener is given to every row, here and in LoadAppsTask. It first animates the
        // row, then moves it between the groups after a 300 ms delay.
        AppLockItem.LockChangeListener tracker = new AppLockItem.LockChangeListener() {

            @Override
            public void onLockChanged(AppLockItem item, String packageName, boolean wasLocked) {
                Preconditions.checkNotNull(item, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                Preconditions.checkNotNull(packageName, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                AppLockHomeActivity appLockHomeActivity = AppLockHomeActivity.this;
                // Counted before the animation starts, so a move from an earlier toggle that
                // finishes in the meantime will not resubmit the list while this row is still
                // sliding.
                appLockHomeActivity.pendingCount++;
                ListAdapterHost listAdapterHost = appLockHomeActivity.adapter;
                RecyclerView recyclerView;
                RecyclerView.LayoutManager layoutManager;
                View view;
                if (listAdapterHost != null && (recyclerView = listAdapterHost.recyclerView) != null
                        && (layoutManager = recyclerView.getLayoutManager()) != null) {
                    ItemAdapter<BaseItem<?>> itemAdapter = AppLockHomeActivity.this.adapter;
                    // The row view is looked up by its adapter position, which is -1 when there is
                    // no adapter. findViewByPosition gives null for rows that are not laid out, so
                    // off-screen rows move without the slide.
                    view = layoutManager.findViewByPosition(itemAdapter == null ? -1 : itemAdapter.getPositionOf(item));
                } else {
                    view = null;
                }
                if (view != null) {
                    // Slide the row out to the left before it moves to the other group
                    ViewAnimatorWrapper viewAnimator = ViewTransitionCompat.animate(view);
                    // Moves the row left by its full width so it ends just past the left edge.
                    // Example: a row 1080 px wide goes to x = -1080.
                    viewAnimator.translationX(-((float) view.getWidth()));
                    viewAnimator.setDuration(300L);
                    // Cubic Bezier control points (0.4, 0) and (0.2, 1): a quick start that slows
                    // near the end.
                    viewAnimator.setInterpolator(new BezierInterpolator(0.4f, 0.0f, 0.2f, 1.0f));
                    viewAnimator.start();
                }
                AppLockHomeActivity appLockHomeActivity2 = AppLockHomeActivity.this;
                // The delay matches the 300 ms animation, so the row changes group only after it
                // has slid out of view.
                appLockHomeActivity2.handler.postDelayed(() -> applyLockChange(wasLocked, appLockHomeActivity2, packageName, item), 300L);
            }

            // When wasLocked is true the package is unlocked: its timestamp is removed and the row
            // goes from lockedGroup to appsGroup. Otherwise the current time is stored and the row
            // goes from appsGroup to lockedGroup.
            public static final void applyLockChange(boolean wasLocked, AppLockHomeActivity appLockHomeActivity, String packageName, AppLockItem item) {
                Preconditions.checkNotNull(appLockHomeActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                Preconditions.checkNotNull(packageName, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                Preconditions.checkNotNull(item, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                AppLockGroup appLockGroup;
                if (wasLocked) {
                    appLockHomeActivity.lockTimestamps.remove(packageName);
                    AppLockGroup appLockGroup2 = appLockHomeActivity.lockedGroup;
                    if (appLockGroup2 == null) {
                        Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                        throw null;
                    }
                    appLockGroup2.removeItem(item);
                    appLockGroup = appLockHomeActivity.appsGroup;
                    if (appLockGroup == null) {
                        Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                        throw null;
                    }
                } else {
                    appLockHomeActivity.lockTimestamps.put(packageName, Long.valueOf(System.currentTimeMillis()));
                    AppLockGroup appLockGroup3 = appLockHomeActivity.appsGroup;
                    if (appLockGroup3 == null) {
                        Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                        throw null;
                    }
                    appLockGroup3.removeItem(item);
                    appLockGroup = appLockHomeActivity.lockedGroup;
                    if (appLockGroup == null) {
                        Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                        throw null;
                    }
                }
                // Adds the row to the group chosen above. It was removed from the other group
                // first, so it is in exactly one group.
                appLockGroup.addItem(item);
                // Only the last pending move resubmits itemList. Earlier moves change the groups
                // but leave the visible list as it is.
                int i = appLockHomeActivity.pendingCount - 1;
                appLockHomeActivity.pendingCount = i;
                if (i == 0) {
                    ItemAdapter<BaseItem<?>> itemAdapter = appLockHomeActivity.adapter;
                    if (itemAdapter != null) {
                        itemAdapter.submitItems(appLockHomeActivity.itemList, false);
                    }
                }
                TextView textView = appLockHomeActivity.lockCountText;
                if (textView == null) {
                    Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    throw null;
                }
                // The header is refreshed after every move, even while other moves are still
                // pending.
                textView.setText(String.valueOf(appLockHomeActivity.lockTimestamps.size()));
            }
        };
        this.lockChangeListener = tracker;
        String lockedGroupTitle = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        AppLockGroup appLockGroup = new AppLockGroup(this, lockedGroupTitle);
        this.lockedGroup = appLockGroup;
        // The locked group starts expanded. The apps group below starts collapsed.
        appLockGroup.collapsed = false;
        if (appLockGroup == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        appLockGroup.headerVisible = true;
        // One row for each package in the history, each wired to the shared listener so it can
        // later move to the apps group.
        for (String str2 : lockTimestamps.keySet()) {
            AppLockGroup appLockGroup2 = this.lockedGroup;
            if (appLockGroup2 == null) {
                Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                throw null;
            }
            Preconditions.checkNotNullField(str2, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            AppLockItem appLockItem = new AppLockItem(this, str2);
            appLockItem.setListener(tracker);
            appLockGroup2.addItem(appLockItem);
        }
        String appsGroupTitle = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        AppLockGroup appLockGroup3 = new AppLockGroup(this, appsGroupTitle);
        this.appsGroup = appLockGroup3;
        appLockGroup3.collapsed = true;
        if (appLockGroup3 == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        appLockGroup3.headerVisible = true;
        // When the package cache is ready, the apps group is filled right away. Packages already
        // locked and this app's own package are skipped, so no package appears in both groups.
        if (AppInfoCache.INSTANCE.isReady()) {
            for (String packageName2 : AppInfoCache.INSTANCE.getCachedPackageNames()) {
                if (lockTimestamps.containsKey(packageName2) || packageName2.equals(getPackageName())) {
                    continue;
                }
                AppLockGroup appLockGroup4 = this.appsGroup;
                if (appLockGroup4 == null) {
                    Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    throw null;
                }
                Preconditions.checkNotNullField(packageName2, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                AppLockItem appLockItem2 = new AppLockItem(this, packageName2);
                appLockItem2.setListener(tracker);
                appLockGroup4.addItem(appLockItem2);
            }
            AppLockGroup appLockGroup5 = this.appsGroup;
            if (appLockGroup5 == null) {
                Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                throw null;
            }
            // AppLockGroup.prepareItem runs on every row only after all rows are added.
            // LoadAppsTask repeats the same step after its own fill.
            CollectionUtils.forEachItem(appLockGroup5.items, AppLockGroup::prepareItem);
        } else {
            // The apps group stays empty until onPostExecute fills it and resubmits the list.
            AsyncTask<Void, Void, Boolean> task = new LoadAppsTask(this);
            ExecutorHolder holder = ExecutorHolder.INSTANCE;
            task.executeOnExecutor(ExecutorHolder.executor, new Void[0]);
        }
        ArrayList<BaseItem<?>> arrayList = this.itemList;
        AppLockGroup appLockGroup6 = this.lockedGroup;
        if (appLockGroup6 == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        // Order here is display order: locked apps above all other apps.
        arrayList.add(appLockGroup6);
        ArrayList<BaseItem<?>> arrayList2 = this.itemList;
        AppLockGroup appLockGroup7 = this.appsGroup;
        if (appLockGroup7 == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        arrayList2.add(appLockGroup7);
        ArrayList<BaseItem<?>> arrayList3 = this.itemList;
        this.adapter = new ItemAdapter<>(arrayList3, null);
        ((RecyclerView) findCachedView(R.id.recyclerView)).setAdapter(this.adapter);
        ((RecyclerView) findCachedView(R.id.recyclerView)).setLayoutManager(new LinearLayoutManager(this, 1, false));
        ItemAdapter<BaseItem<?>> itemAdapter2 = this.adapter;
        if (itemAdapter2 != null) {
            // First submission. Later ones come from applyLockChange and LoadAppsTask.
            itemAdapter2.submitItems(this.itemList, false);
        }
        AppLockManager.INSTANCE.startIfAllowed();
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        // Reports how many packages are locked when the screen opens.
        CollectionUtils.reportCount(lockTimestamps.size());
        EventLogger.prepare();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The prompt shows when either the question or the answer is empty. The check runs on each
        // onStart, so coming back after setting both hides the group.
        if (RecentHistory.getSecurityQuestion().length() <= 0 || RecentHistory.getSecurityAnswer().length() <= 0) {
            ConstraintLayout constraintLayout = this.securityQuestionGroup;
            if (constraintLayout == null) {
                Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                throw null;
            }
            constraintLayout.setVisibility(View.VISIBLE);
            ConstraintLayout constraintLayout2 = this.securityQuestionGroup;
            if (constraintLayout2 == null) {
                Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                throw null;
            }
            constraintLayout2.setOnClickListener(view -> onSecurityQuestionGroupClick(this, view));
        } else {
            ConstraintLayout constraintLayout3 = this.securityQuestionGroup;
            if (constraintLayout3 == null) {
                Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                throw null;
            }
            constraintLayout3.setVisibility(View.GONE);
        }
        // Permissions are checked again on each onStart, for example after returning from a
        // settings screen.
        checkLockPermission();
    }

    /**
     * When both permissions are granted, a stored flag makes the enable step run only once. When
     * either is missing and at least one app is locked, it listens for the screen and, if still
     * needed, shows a dialog. With nothing locked it does nothing.
     */
    public final void checkLockPermission() {
        boolean lacksUsageStatsPermission = PermissionHelper.lacksUsageStatsPermission();
        boolean lacksOverlayPermission = PermissionHelper.lacksOverlayPermission();
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        // The first time both permissions are found granted: set the flag, refresh the lock state,
        // start the manager and show a long toast (1 is Toast.LENGTH_LONG).
        if (!lacksUsageStatsPermission && !lacksOverlayPermission) {
            PrefStore instance = PrefStore.factory.get(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            if (!instance.getBoolean(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), false)) {
                instance.putBoolean(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), true);
                refreshLockState();
                AppLockManager.INSTANCE.startIfAllowed();
                Toast.makeText(BaseApplication.appContext, XorDecoder.decodeXor(new byte[]{}, new byte[]{}), 1).show();
                if (this.dialogPending) {
                    EventLogger.logMessage(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    this.dialogPending = false;
                }
            }
        } else if (RecentHistory.getLockedAppCount() > 0) {
            AppLockManager.INSTANCE.registerScreenListener();
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            // Permission state is read again. If both are now granted, only refreshLockState runs
            // and no dialog is shown.
            boolean lacksUsageStatsPermission2 = PermissionHelper.lacksUsageStatsPermission();
            boolean lacksOverlayPermission2 = PermissionHelper.lacksOverlayPermission();
            if (!lacksUsageStatsPermission2 && !lacksOverlayPermission2) {
                refreshLockState();
            } else {
                // Dialog asking for the permissions that are still missing
                Runnable recheckAction = () -> restartAndRecheck(this);
                // recheckAction brings this screen to the front and runs the check again.
                // restartAction also brings it to the front, then shows the overlay guide with
                // recheckAction if that permission is still missing.
                Runnable restartAction = () -> restartAndRun(this, recheckAction);
                View inflate = View.inflate(this, R.layout.dialog_app_lock_home_enforce_permission, null);
                View findViewById = inflate.findViewById(R.id.jm);
                Preconditions.checkNotNullField(findViewById, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                ((TextView) findViewById).setText(getString(R.string.app_lock_home_enforce_permission_text, getString(R.string.app_name)));
                AlertDialogBuilder.Builder b0 = new AlertDialogBuilder.Builder(this);
                AlertDialogBuilder.Params params = b0.params;
                params.mView = inflate;
                params.mViewLayoutResId = 0;
                params.mViewSpacingSpecified = false;
                AlertDialogBuilder build = b0.build();
                Preconditions.checkNotNullField(build, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                // A permission that is already granted has its line greyed, so only the missing
                // one stands out.
                if (!lacksUsageStatsPermission2) {
                    ((TextView) inflate.findViewById(R.id.dialogFirstPermissionText)).setTextColor(CollectionUtils.getColor(R.color.dialog_disable_text));
                }
                if (!lacksOverlayPermission2) {
                    ((TextView) inflate.findViewById(R.id.dialogSecondPermissionText)).setTextColor(CollectionUtils.getColor(R.color.dialog_disable_text));
                }
                ((RobotoMediumTextView) inflate.findViewById(R.id.bottomButton))
                        .setOnClickListener(view -> onPermissionButtonClick(this, build, restartAction, recheckAction, view));
                build.setOnKeyListener(new AppLockKeyListener(this));
                // Touching outside does not close the dialog. It closes through its button or key
                // handling.
                build.setCanceledOnTouchOutside(false);
                showDialog(build);
                EventLogger.logMessage(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }
            // Set in both sub-branches, so the first later success logs and clears it even when no
            // dialog was shown.
            this.dialogPending = true;
        }
    }

    /**
     * Brings the existing instance to the front instead of stacking a new one. If the overlay
     * permission is still missing, skipLock is set and the overlay guide runs with the given
     * runnable. Otherwise the temporary unlock entry is removed.
     */
    public static final void restartAndRun(AppLockHomeActivity appLockHomeActivity, Runnable runnable) {
        Preconditions.checkNotNull(appLockHomeActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(runnable, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // 603979776 = FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
        appLockHomeActivity.startActivity(new Intent(appLockHomeActivity, AppLockHomeActivity.class).addFlags(603979776));
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        if (PermissionHelper.lacksOverlayPermission()) {
            appLockHomeActivity.skipLock = true;
            ScreenLockGuide.INSTANCE.showGuide(appLockHomeActivity, runnable);
        } else {
            AppLockManager.INSTANCE.removeTempUnlocked(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets skipLock and removes the temporary unlock before bringing the screen to the front. The
     * permission check then runs right away, which may reach the one-time enable step.
     */
    public static final void restartAndRecheck(AppLockHomeActivity appLockHomeActivity) {
        Preconditions.checkNotNull(appLockHomeActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        appLockHomeActivity.skipLock = true;
        AppLockManager.INSTANCE.removeTempUnlocked(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        appLockHomeActivity.startActivity(new Intent(appLockHomeActivity, AppLockHomeActivity.class).addFlags(603979776));
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        appLockHomeActivity.checkLockPermission();
    }

    /**
     * Opens security question setup. pendingAction makes the next onResume offer the dialog, which
     * shows only if the question or answer is still empty.
     */
    public static final void onSecurityQuestionGroupClick(AppLockHomeActivity appLockHomeActivity, View view) {
        Preconditions.checkNotNull(appLockHomeActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // Offer the security question dialog again when returning if it is still not set
        appLockHomeActivity.pendingAction = () -> showSecurityQuestionDialog(appLockHomeActivity);
        appLockHomeActivity.startActivity(new Intent(appLockHomeActivity, SecurityQuestionSetActivity.class));
        EventLogger.logMessage(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    /**
     * Key code 4 is KeyEvent.KEYCODE_BACK. Back from the dialog returns to MainActivity, clearing
     * the activities above it, and finishes this one. It returns false in every case, so the event
     * is not marked as handled.
     */
    public static final boolean onDialogKey(AppLockHomeActivity appLockHomeActivity, DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        Preconditions.checkNotNull(appLockHomeActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        if (i != 4) {
            return false;
        }
        appLockHomeActivity.startActivity(new Intent(appLockHomeActivity, MainActivity.class).addFlags(603979776));
        appLockHomeActivity.finish();
        return false;
    }

    public static final void onSecurityQuestionCancel(AlertDialogBuilder dialog, View view) {
        Preconditions.checkNotNull(dialog, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        dialog.dismiss();
    }

    /**
     * The dialog is dismissed before setup opens, so it is not left showing behind the new
     * activity.
     */
    public static final void onSecurityQuestionOk(AlertDialogBuilder dialog, AppLockHomeActivity appLockHomeActivity, View view) {
        Preconditions.checkNotNull(dialog, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(appLockHomeActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        dialog.dismiss();
        appLockHomeActivity.startActivity(new Intent(appLockHomeActivity, SecurityQuestionSetActivity.class));
    }

    /**
     * Shows the dialog only while the question or answer is empty. It can be cancelled, and its OK
     * button opens setup.
     */
    public static final void showSecurityQuestionDialog(AppLockHomeActivity appLockHomeActivity) {
        Preconditions.checkNotNull(appLockHomeActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        if (RecentHistory.getSecurityQuestion().length() == 0 || RecentHistory.getSecurityAnswer().length() == 0) {
            AlertDialogBuilder build = new AlertDialogBuilder.Builder(appLockHomeActivity).build();
            Preconditions.checkNotNullField(build, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            View it = View.inflate(appLockHomeActivity, R.layout.dialog_app_lock_home_security_question, null);
            ((TextView) it.findViewById(R.id.cancelButton)).setOnClickListener(view -> onSecurityQuestionCancel(build, view));
            ((TextView) it.findViewById(R.id.okButton)).setOnClickListener(view -> onSecurityQuestionOk(build, appLockHomeActivity, view));
            build.setView(it);
            build.setCancelable(true);
            appLockHomeActivity.showDialog(build);
        }
    }

    /**
     * Handles one missing permission per click. Usage stats comes first, and the overlay guide
     * runs only when usage stats is already granted. skipLock is set before leaving for the
     * settings screens.
     */
    public static final void onPermissionButtonClick(AppLockHomeActivity appLockHomeActivity, AlertDialogBuilder dialog, Runnable restartAction, Runnable recheckAction, View view) {
        BaseActivity host = appLockHomeActivity;
        Preconditions.checkNotNull(appLockHomeActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(dialog, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(restartAction, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(recheckAction, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        dialog.dismiss();
        appLockHomeActivity.skipLock = true;
        if (PermissionHelper.lacksUsageStatsPermission()) {
            if (MonitorHolder.INSTANCE == null) {
                throw null;
            }
            Preconditions.checkNotNull(appLockHomeActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            Preconditions.checkNotNull(restartAction, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            AppLockManager.INSTANCE.addTempUnlocked(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            // Failure to open the settings screen is only printed, so the guide and the delayed
            // messages are still scheduled.
            try {
                appLockHomeActivity.startActivity(new Intent(XorDecoder.decodeXor(new byte[]{}, new byte[]{})).addFlags(603979776));
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (ActivityNotFoundException e2) {
                e2.printStackTrace();
            }
            // The usage access guide is posted 100 ms later, after the settings screen has been
            // started.
            MonitorHolder.handler.postDelayed(() -> MonitorHolder.showUsageAccessGuide(host), 100L);
            // Pending messages with these codes are cleared first, so repeated clicks leave just
            // one of each queued.
            MonitorHolder.handler.removeMessages(10086);
            MonitorHolder.handler.removeMessages(10087);
            Message obtain = Message.obtain();
            obtain.what = 10086;
            // restartAction travels in the message sent after 2000 ms. A second message with its
            // own code follows after 60000 ms.
            obtain.obj = restartAction;
            MonitorHolder.handler.sendMessageDelayed(obtain, 2000L);
            MonitorHolder.handler.sendEmptyMessageDelayed(10087, 60000L);
        } else if (PermissionHelper.lacksOverlayPermission()) {
            ScreenLockGuide.INSTANCE.showGuide(appLockHomeActivity, recheckAction);
        }
        EventLogger.logMessage(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_app_lock_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The id used for dispatch is the value returned by CommonUtils.applyMenuTitle. Home
        // finishes the screen, and the settings entry opens AppLockSettingActivity. The superclass
        // still sees every item.
        int itemId = CommonUtils.applyMenuTitle(new byte[]{}, new byte[]{}, menuItem);
        if (itemId != android.R.id.home) {
            if (itemId == R.id.app_lock_setting_entrance) {
                startActivity(new Intent(this, AppLockSettingActivity.class));
            }
        } else {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Run once, then cleared, so later resumes do not repeat it.
        Runnable runnable = this.pendingAction;
        if (runnable != null) {
            runnable.run();
        }
        this.pendingAction = null;
    }

    /**
     * Fills the apps group when the package cache was not ready in onCreate. It holds the activity
     * only weakly, so a destroyed activity can be collected, and its callbacks do nothing once the
     * reference is cleared.
     */
    public static final class LoadAppsTask extends AsyncTask<Void, Void, Boolean> {
        public final WeakReference<AppLockHomeActivity> activityRef;

        public LoadAppsTask(AppLockHomeActivity appLockHomeActivity) {
            Preconditions.checkNotNull(appLockHomeActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            this.activityRef = new WeakReference<>(appLockHomeActivity);
        }

        @Override
        public void onPreExecute() {
            // Shows the progress bar while the package names are loaded.
            AppLockHomeActivity appLockHomeActivity = this.activityRef.get();
            ProgressBar progressBar = null;
            if (appLockHomeActivity != null) {
                progressBar = appLockHomeActivity.progressBar;
                if (progressBar == null) {
                    Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    throw null;
                }
            }
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public Boolean doInBackground(Void... voidArr) {
            Preconditions.checkNotNull(voidArr, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            // Called off the main thread. The result is discarded here, and onPostExecute fetches
            // the names again.
            AppInfoCache.INSTANCE.getCachedPackageNames();
            return Boolean.TRUE;
        }

        @Override
        public void onPostExecute(Boolean bool) {
            AppLockHomeActivity appLockHomeActivity = this.activityRef.get();
            if (appLockHomeActivity != null) {
                ProgressBar progressBar = appLockHomeActivity.progressBar;
                if (progressBar == null) {
                    Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    throw null;
                }
                progressBar.setVisibility(View.GONE);
                // Uses the same filter as onCreate: skip locked packages and this app's own
                // package.
                for (String str : AppInfoCache.INSTANCE.getCachedPackageNames()) {
                    if (appLockHomeActivity.lockTimestamps.containsKey(str) || str.equals(appLockHomeActivity.getPackageName())) {
                        continue;
                    }
                    AppLockGroup appLockGroup = appLockHomeActivity.appsGroup;
                    if (appLockGroup == null) {
                        Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                        throw null;
                    }
                    Preconditions.checkNotNullField(str, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    AppLockItem appLockItem = new AppLockItem(appLockHomeActivity, str);
                    // The listener is read from the field because the local one from onCreate is
                    // out of reach here.
                    appLockItem.setListener(appLockHomeActivity.lockChangeListener);
                    appLockGroup.addItem(appLockItem);
                }
                AppLockGroup appLockGroup2 = appLockHomeActivity.appsGroup;
                if (appLockGroup2 == null) {
                    Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    throw null;
                }
                // Runs the same per-row prepareItem pass as onCreate, after every row is added.
                CollectionUtils.forEachItem(appLockGroup2.items, AppLockGroup::prepareItem);
                ItemAdapter<BaseItem<?>> itemAdapter = appLockHomeActivity.adapter;
                if (itemAdapter != null) {
                    // Resubmits so the newly filled apps group shows in the list.
                    itemAdapter.submitItems(appLockHomeActivity.itemList, false);
                }
            }
        }
    }
}
