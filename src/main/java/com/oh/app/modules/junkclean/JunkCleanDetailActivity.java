/*
 * Shows a junk-file clean screen that either follows a running scan or lists results that are
 * already available, then deletes what the user keeps selected. onCreate builds four category
 * rows, and registerScanListener feeds scan progress into them until loadJunkData can turn
 * JunkCleanManager's result lists into a category, package, group and file tree. The delete button
 * total is recomputed from the categories whenever their checks change. startClean gathers the
 * selected storage entries and paths, deletes them on a background thread and plays an exit
 * animation that ends on the result page. Back and Up presses pass through showExitDialog, which
 * shows each of its two dialogs at most once before letting the activity finish.
 */
package com.oh.app.modules.junkclean;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.oh.app.R;
import com.oh.app.modules.junkclean.view.ScanPoleView;
import com.oh.app.view.BottomButtonLayout;
import com.oh.app.view.FormatScaleView;
import com.oh.clean.data.AppJunkInfo;
import com.oh.clean.data.AppStorageInfo;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import nc.renaelcrepus.tna.clean.ActivityHelper;
import nc.renaelcrepus.tna.clean.AppCacheCleaner;
import nc.renaelcrepus.tna.clean.BaseActivity;
import nc.renaelcrepus.tna.clean.BaseItem;
import nc.renaelcrepus.tna.clean.BezierInterpolator;
import nc.renaelcrepus.tna.clean.ByteSizeFormatter;
import nc.renaelcrepus.tna.clean.CleanConfirmDialogInfo;
import nc.renaelcrepus.tna.clean.CommonUtils;
import nc.renaelcrepus.tna.clean.ContextUtils;
import nc.renaelcrepus.tna.clean.DisplayUtils;
import nc.renaelcrepus.tna.clean.EventLogger;
import nc.renaelcrepus.tna.clean.ExitDialogInfo;
import nc.renaelcrepus.tna.clean.FileDeleter;
import kotlin.jvm.functions.Function0;
import nc.renaelcrepus.tna.clean.ItemAdapter;
import nc.renaelcrepus.tna.clean.ItemChangeListener;
import nc.renaelcrepus.tna.clean.JunkCategoryItem;
import nc.renaelcrepus.tna.clean.JunkChildItem;
import nc.renaelcrepus.tna.clean.JunkCleanCache;
import nc.renaelcrepus.tna.clean.JunkCleanManager;
import nc.renaelcrepus.tna.clean.JunkLeafItem;
import nc.renaelcrepus.tna.clean.JunkSubItem;
import nc.renaelcrepus.tna.clean.Lambda;
import kotlin.jvm.internal.Ref.LongRef;
import nc.renaelcrepus.tna.clean.PrefsManager;
import nc.renaelcrepus.tna.clean.ReleasableItem;
import nc.renaelcrepus.tna.clean.RemoteConfig;
import nc.renaelcrepus.tna.clean.ResultNavigator;
import nc.renaelcrepus.tna.clean.ResultPageParams;
import nc.renaelcrepus.tna.clean.ScanEndCallback;
import nc.renaelcrepus.tna.clean.StatusBarTint;
import nc.renaelcrepus.tna.clean.TimeUtils;
import kotlin.Unit;
import nc.renaelcrepus.tna.clean.ViewAnimation;
import nc.renaelcrepus.tna.clean.ViewAnimations;
import nc.renaelcrepus.tna.clean.XorDecoder;

/**
 * Registers itself as the listener of all four category rows, so any check change reaches
 * onItemsChanged and re-totals the delete button.
 */
public final class JunkCleanDetailActivity extends BaseActivity implements ItemChangeListener {
    /**
     * Built in onCreate over the same items list instance; loadJunkData and updateScanProgress
     * need it to exist before they run, and onDestroy walks its items to release them.
     */
    public ItemAdapter<BaseItem<?>> adapter;
    public BottomButtonLayout bottomButtonLayout;
    public ScanPoleView scanPoleView;
    public JunkCategoryItem systemCacheItem;
    public TextView loadingTitleLabel;
    /**
     * Sum of every scanned entry size, computed in loadJunkData; residual entries with size zero
     * or below are still added before they are skipped. It feeds the exit dialog text and the end
     * animation countdown.
     */
    public long totalSize;
    public AppBarLayout appBarLayout;
    /**
     * Set the first time the scan-time exit dialog appears, so the next back press while scanning
     * finishes the activity instead.
     */
    public boolean scanExitDialogShown;
    public ViewGroup scanTipContainer;
    public RecyclerView recyclerView;
    public FormatScaleView formatScaleView;
    public ViewGroup rootLayout;
    public JunkCategoryItem uninstallJunkItem;
    public Toolbar toolbar;
    public JunkCategoryItem adJunkItem;
    public JunkCategoryItem appJunkItem;
    /**
     * Created lazily by registerScanListener and removed and cleared in onDestroy, so later scan
     * events no longer reach this activity.
     */
    public JunkCleanManager.CleanListener scanListener;
    /**
     * Read from JunkCleanManager once in onCreate and cleared by the listener's onComplete; while
     * true, the touch view swallows every touch.
     */
    public boolean scanning;
    /**
     * Set the first time the clean confirm dialog appears, so a second back press after scanning
     * finishes the activity.
     */
    public boolean cleanExitDialogShown;
    /**
     * Holds the four category rows in a fixed order: system cache, app junk, uninstall leftovers,
     * ad junk.
     */
    public final ArrayList<BaseItem<?>> items = CommonUtils.newArrayList();
    /**
     * Filled in onCreate before any data is loaded; loadJunkData uses it to split residual junk
     * between the app junk and uninstall rows.
     */
    public final ArrayList<String> installedPackages = new ArrayList<>();
    /**
     * Created with the activity, so the flash, end animation and finish tasks posted to it run on
     * the looper of the thread that constructs the activity.
     */
    public final Handler handler = new Handler();

    /**
     * Returning true consumes the event, so the list under the touch view cannot be scrolled or
     * tapped until the scan finishes.
     */
    public static final boolean handleRootTouch(JunkCleanDetailActivity activity, View view, MotionEvent event) {
        // Touches are swallowed while the scan is running
        return activity.scanning;
    }

    /**
     * Maps JunkCleanManager's completion flags onto row states, called from the listener's
     * onScanDone for each finished scan type. The system cache row needs both the storage and
     * cache scans, and the residual scan completes two rows at once. States are only ever raised
     * to 2 here, never lowered.
     */
    public static final void updateScanProgress(JunkCleanDetailActivity activity) {
        if (JunkCleanManager.storageScanDone && JunkCleanManager.cacheScanDone) {
            activity.systemCacheItem.state = 2;
        }
        if (JunkCleanManager.residualScanDone) {
            activity.uninstallJunkItem.state = 2;
            activity.appJunkItem.state = 2;
        }
        if (JunkCleanManager.junkScanDone) {
            activity.adJunkItem.state = 2;
        }
        activity.adapter.updateItems(activity.items, false);
    }

    /**
     * Runs on the thread started by startClean. Each storage entry's package is queued on one
     * AppCacheCleaner, which is started only if at least one package was queued, and then every
     * non-empty path is deleted through FileDeleter.
     */
    public static final void deleteJunkFiles(ArrayList<AppStorageInfo> storageInfos, ArrayList<String> paths) {
        AppCacheCleaner cleaner = new AppCacheCleaner(null);
        for (AppStorageInfo info : storageInfos) {
            XorDecoder.decode(new byte[]{}, new byte[]{});
            String message = XorDecoder.decode(new byte[]{}, new byte[]{}) + info.packageName;
            cleaner.addPackage(info.packageName);
        }
        if (!storageInfos.isEmpty()) {
            cleaner.start();
        }
        for (String path : paths) {
            // Entries without a path are skipped, so no File is built for them.
            if (path.length() == 0) {
                continue;
            }
            XorDecoder.decode(new byte[]{}, new byte[]{});
            String message = XorDecoder.decode(new byte[]{}, new byte[]{}) + path;
            FileDeleter.INSTANCE.delete(new File(path));
        }
    }

    /**
     * The steps run in a fixed order: views are looked up before the rows are configured, and the
     * rows go into the adapter before loadJunkData or updateItems run, since both of those use the
     * adapter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_junk_clean);
        rootLayout = (ViewGroup) findViewById(com.clean.iandroidh.scts.hawk.R.id.root_layout);
        StatusBarTint statusBarTint = StatusBarTint.factory.create(this);
        statusBarTint.makeStatusBarTransparent();
        statusBarTint.dim();
        // The status bar is made transparent, so the root layout is padded by its height to keep
        // content from drawing underneath it.
        rootLayout.setPadding(0, StatusBarTint.statusBarHeight, 0, 0);
        toolbar = (Toolbar) findViewById(com.clean.iandroidh.scts.hawk.R.id.toolbar);
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        scanPoleView = (ScanPoleView) findViewById(R.id.scan_bg_view);
        scanTipContainer = (ViewGroup) findViewById(R.id.scan_tip_container);
        loadingTitleLabel = (TextView) findViewById(R.id.loading_title_label);
        formatScaleView = (FormatScaleView) findViewById(R.id.format_size_view);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        bottomButtonLayout = (BottomButtonLayout) findViewById(R.id.bottom_button_layout);
        // Flag 128 is PackageManager.GET_META_DATA; only the package names are kept.
        for (PackageInfo packageInfo : getPackageManager().getInstalledPackages(128)) {
            installedPackages.add(packageInfo.packageName);
        }
        String string = getString(R.string.junk_clean_main_type_system_cache);
        systemCacheItem = new JunkCategoryItem(this, string, R.drawable.svg_junk_clean_system_junk);
        systemCacheItem.listener = this;
        String string2 = getString(R.string.junk_clean_main_type_app_junk);
        appJunkItem = new JunkCategoryItem(this, string2, R.drawable.svg_junk_clean_app_junk);
        appJunkItem.listener = this;
        String string3 = getString(R.string.junk_clean_main_type_uninstall_left_junk);
        uninstallJunkItem = new JunkCategoryItem(this, string3, R.drawable.svg_junk_clean_uninstall_junk);
        uninstallJunkItem.listener = this;
        String string4 = getString(R.string.junk_clean_main_type_ad_junk);
        adJunkItem = new JunkCategoryItem(this, string4, R.drawable.svg_junk_clean_ad_junk);
        adJunkItem.listener = this;
        // This single read decides between the live scan layout and the finished result layout.
        scanning = JunkCleanManager.INSTANCE.isScanning();
        // Scan layout: all four rows are visible in state 1, the ad row is collapsed, the pole
        // animation restarts and the button is shown greyed out as not positive.
        if (scanning) {
            systemCacheItem.hidden = false;
            appJunkItem.hidden = false;
            uninstallJunkItem.hidden = false;
            adJunkItem.hidden = false;
            systemCacheItem.state = 1;
            appJunkItem.state = 1;
            uninstallJunkItem.state = 1;
            adJunkItem.state = 1;
            systemCacheItem.expanded = true;
            appJunkItem.expanded = true;
            uninstallJunkItem.expanded = true;
            adJunkItem.expanded = false;
            scanPoleView.setVisibility(View.VISIBLE);
            scanTipContainer.setVisibility(View.VISIBLE);
            toolbar.setBackgroundColor(Color.TRANSPARENT);
            scanPoleView.restart();
            bottomButtonLayout.setPositive(false);
            bottomButtonLayout.getFlashButton().setText(R.string.junk_clean_scan_button_title);
            bottomButtonLayout.getFlashButton().setTextColor(ContextUtils.getColor(this, R.color.black_30_transparent));
            bottomButtonLayout.getFlashButton().setBackgroundResource(R.drawable.junk_clean_scan_button);
            bottomButtonLayout.setElevation(0.0f);
            EventLogger.logEvent(XorDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            systemCacheItem.hidden = false;
            appJunkItem.hidden = false;
            uninstallJunkItem.hidden = false;
            adJunkItem.hidden = true;
            systemCacheItem.state = 0;
            appJunkItem.state = 0;
            uninstallJunkItem.state = 0;
            adJunkItem.state = 0;
            systemCacheItem.expanded = true;
            appJunkItem.expanded = true;
            uninstallJunkItem.expanded = true;
            adJunkItem.expanded = false;
            scanTipContainer.setVisibility(View.GONE);
            scanPoleView.setVisibility(View.GONE);
            toolbar.setBackgroundColor(ContextUtils.getColor(this, R.color.main_has_garbage_color_dark));
            bottomButtonLayout.setPositive(true);
            handler.postDelayed(() -> startFlashAnimation(this), 800L);
            bottomButtonLayout.setBackgroundColor(Color.WHITE);
            appBarLayout.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.junk_clean_app_bar_height_end);
            appBarLayout.requestLayout();
        }
        items.add(systemCacheItem);
        items.add(appJunkItem);
        items.add(uninstallJunkItem);
        items.add(adJunkItem);
        adapter = new ItemAdapter<>(items, null);
        recyclerView.setAdapter(adapter);
        // With no item animator, updateItems and notifyDataSetChanged redraw the rows without
        // change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new SmoothScrollLinearLayoutManager(this));
        // There are three outcomes: with no scan running, the results load at once; when the
        // permission check passes, the scan listener is registered and a scan starts; otherwise,
        // on Android M and later, permissions are requested and onRequestPermissionsResult
        // continues from there. Below M without the permission, nothing is registered.
        if (!scanning) {
            loadJunkData(true);
        } else if (ContextUtils.checkSelfPermission(this, XorDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            registerScanListener();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{}, 0);
        }
        bottomButtonLayout.getFlashButton().setOnClickListener(view -> onCleanButtonClick(this, view));
        adapter.updateItems(items, false);
        // This touch view is what blocks interaction during a scan; see handleRootTouch.
        findViewById(R.id.touch_view).setOnTouchListener((view, motionEvent) -> handleRootTouch(this, view, motionEvent));
        XorDecoder.decode(new byte[]{}, new byte[]{});
        XorDecoder.decode(new byte[]{}, new byte[]{});
        Intent intent = getIntent();
        ActivityHelper.processIntent(intent);
        EventLogger.flush();
    }

    /**
     * Adds getTotalSize of every category row and shows the sum on the button. For example, 12 MB
     * plus 0 plus 3 MB plus 0 gives a positive button reading 15 MB, while a sum of 0 turns the
     * button non-positive.
     */
    public final void updateDeleteButton() {
        long size = 0L;
        for (BaseItem<?> item : items) {
            if (item instanceof JunkCategoryItem) {
                size += ((JunkCategoryItem) item).getTotalSize();
            }
        }
        bottomButtonLayout.setPositive(size > 0L);
        bottomButtonLayout.getFlashButton().setText(getString(R.string.junk_clean_main_delete_button, ByteSizeFormatter.instance.format(size, true)));
    }

    /**
     * Builds both dialog descriptions up front and then picks one. If the remote flag is false,
     * the activity finishes at once. While scanning, the exit dialog appears once and a later
     * press finishes. Otherwise the clean confirm dialog appears once, and its accept action may
     * start the clean.
     */
    public final void showExitDialog() {
        String formattedSize = ByteSizeFormatter.instance.format(totalSize, false);
        String exitFirst = XorDecoder.decode(new byte[]{}, new byte[]{});
        String exitSecond = XorDecoder.decode(new byte[]{}, new byte[]{});
        StringBuilder sb = new StringBuilder()
                .append(XorDecoder.decode(new byte[]{}, new byte[]{}))
                .append(formattedSize);
        SpannableString spannableString = new SpannableString(CommonUtils.appendDecoded(new byte[]{}, new byte[]{}, sb));
        // Highlights a range that starts at index 4 and runs for the length of the formatted size.
        ActivityHelper.applySpan(spannableString, 4, formattedSize.length() + 4);
        String exitFourth = XorDecoder.decode(new byte[]{}, new byte[]{});
        String exitFifth = XorDecoder.decode(new byte[]{}, new byte[]{});
        ExitDialogInfo exitInfo = new ExitDialogInfo(exitFirst, exitSecond, spannableString, exitFourth, exitFifth);
        String confirmFirst = XorDecoder.decode(new byte[]{}, new byte[]{});
        String confirmSecond = XorDecoder.decode(new byte[]{}, new byte[]{});
        StringBuilder sb2 = new StringBuilder()
                .append(XorDecoder.decode(new byte[]{}, new byte[]{}))
                .append(formattedSize);
        SpannableString spannableString2 = new SpannableString(CommonUtils.appendDecoded(new byte[]{}, new byte[]{}, sb2));
        // The confirm text is highlighted the same way, starting at index 3.
        ActivityHelper.applySpan(spannableString2, 3, formattedSize.length() + 3);
        String confirmFourth = XorDecoder.decode(new byte[]{}, new byte[]{});
        String confirmFifth = XorDecoder.decode(new byte[]{}, new byte[]{});

        // Starts the clean when the confirm dialog is accepted and there is something to delete
        final class ConfirmCleanAction extends Lambda implements Function0<Unit> {
            @Override
            public Unit invoke() {
                JunkCleanDetailActivity activity = JunkCleanDetailActivity.this;
                // positive is true only when the selected total is above zero, so accepting with
                // nothing selected does nothing.
                if (activity.bottomButtonLayout.positive) {
                    activity.startClean();
                }
                return Unit.INSTANCE;
            }

            public ConfirmCleanAction() {
                super(0);
            }
        }
        ConfirmCleanAction confirmAction = new ConfirmCleanAction();
        CleanConfirmDialogInfo confirmInfo = new CleanConfirmDialogInfo(confirmFirst, confirmSecond, spannableString2,
                confirmFourth, confirmFifth, confirmAction);
        // The remote flag is read with a default of true.
        if (!RemoteConfig.getBoolean(true, XorDecoder.decode(new byte[]{}, new byte[]{}),
                XorDecoder.decode(new byte[]{}, new byte[]{}),
                XorDecoder.decode(new byte[]{}, new byte[]{}),
                XorDecoder.decode(new byte[]{}, new byte[]{}))) {
            finish();
        } else if (isScanning()) {
            // A second back press during the scan skips the dialog and finishes.
            if (isScanExitDialogShown()) {
                finish();
            } else {
                setScanExitDialogShown(true);
                View view = LayoutInflater.from(this).inflate(R.layout.dialog_prevent_back, null);
                TextView titleView = (TextView) view.findViewById(com.clean.iandroidh.scts.hawk.R.id.title_view);
                TextView contentView = (TextView) view.findViewById(com.clean.iandroidh.scts.hawk.R.id.content_view);
                Button confirmButton = (Button) view.findViewById(com.clean.iandroidh.scts.hawk.R.id.confirm_button);
                Button cancelButton = (Button) view.findViewById(com.clean.iandroidh.scts.hawk.R.id.cancel_button);
                confirmButton.setText(exitInfo.confirmText);
                cancelButton.setText(exitInfo.cancelText);
                titleView.setText(exitInfo.title);
                contentView.setText(exitInfo.content);
                ((AppCompatImageView) view.findViewById(com.clean.iandroidh.scts.hawk.R.id.close_button))
                        .setOnClickListener(v -> ActivityHelper.onExitDialogCloseClick(this, exitInfo, v));
                confirmButton.setOnClickListener(v -> ActivityHelper.onExitDialogConfirmClick(this, exitInfo, v));
                cancelButton.setOnClickListener(v -> ActivityHelper.onExitDialogCancelClick(this, exitInfo, v));
                Dialog dialog = new Dialog(this);
                dialog.setContentView(view);
                showDialog(dialog);
                Window window = dialog.getWindow();
                if (window != null) {
                    // The -2 argument has the value of ViewGroup.LayoutParams.WRAP_CONTENT.
                    CommonUtils.setWindowLayout(24, DisplayUtils.getScreenWidth(), window, -2);
                }
                XorDecoder.decode(new byte[]{}, new byte[]{});
                XorDecoder.decode(new byte[]{}, new byte[]{});
                EventLogger.flush();
            }
        } else if (isCleanExitDialogShown()) {
            finish();
        } else {
            // Shown when no scan is running; its confirm handler receives confirmInfo, which
            // carries ConfirmCleanAction.
            setCleanExitDialogShown(true);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_prevent_back, null);
            TextView titleView = (TextView) view.findViewById(com.clean.iandroidh.scts.hawk.R.id.title_view);
            TextView contentView = (TextView) view.findViewById(com.clean.iandroidh.scts.hawk.R.id.content_view);
            Button confirmButton = (Button) view.findViewById(com.clean.iandroidh.scts.hawk.R.id.confirm_button);
            Button cancelButton = (Button) view.findViewById(com.clean.iandroidh.scts.hawk.R.id.cancel_button);
            titleView.setText(confirmInfo.title);
            contentView.setText(confirmInfo.content);
            confirmButton.setText(confirmInfo.confirmText);
            cancelButton.setText(confirmInfo.cancelText);
            confirmButton.setOnClickListener(v -> ActivityHelper.onConfirmDialogConfirmClick(this, confirmInfo, v));
            ((AppCompatImageView) view.findViewById(com.clean.iandroidh.scts.hawk.R.id.close_button))
                    .setOnClickListener(v -> ActivityHelper.onConfirmDialogCloseClick(this, confirmInfo, v));
            cancelButton.setOnClickListener(v -> ActivityHelper.onConfirmDialogCancelClick(this, confirmInfo, v));
            Dialog dialog = new Dialog(this);
            dialog.setContentView(view);
            showDialog(dialog);
            Window window = dialog.getWindow();
            if (window != null) {
                CommonUtils.setWindowLayout(24, DisplayUtils.getScreenWidth(), window, -2);
            }
            XorDecoder.decode(new byte[]{}, new byte[]{});
            XorDecoder.decode(new byte[]{}, new byte[]{});
            EventLogger.flush();
        }
    }

    /**
     * Called by a category row when its checks change; the button total is refreshed before the
     * list is redrawn.
     */
    @Override
    public void onItemsChanged() {
        updateDeleteButton();
        adapter.notifyDataSetChanged();
    }

    /**
     * Merges JunkCleanManager's four result lists into the row tree. Each list is iterated as a
     * snapshot copy, and existing sub items are found by matching before new ones are created.
     */
    public final void loadJunkData(boolean showAdJunk) {
        systemCacheItem.hidden = false;
        appJunkItem.hidden = false;
        uninstallJunkItem.hidden = false;
        // The argument goes straight into the ad row's hidden flag; onCreate passes true.
        adJunkItem.hidden = showAdJunk;
        systemCacheItem.state = 0;
        appJunkItem.state = 0;
        uninstallJunkItem.state = 0;
        adJunkItem.state = 0;
        totalSize = 0L;
        for (AppStorageInfo info : new ArrayList<>(JunkCleanManager.storageInfos)) {
            totalSize += info.cacheSize;
            JunkSubItem subItem = null;
            // Each storage entry gives one checked sub item per package. If a sub item for that
            // package already exists, it is left unchanged and the entry adds only to the total.
            for (JunkSubItem child : systemCacheItem.children) {
                if (TextUtils.equals(child.packageName, info.packageName)) {
                    subItem = child;
                    break;
                }
            }
            if (subItem == null) {
                JunkSubItem newItem = new JunkSubItem(this, info.packageName, info.name, true);
                newItem.storageInfo = info;
                newItem.setChecked(true);
                systemCacheItem.addChild(newItem);
            }
        }
        // Cache entries merge into the system cache sub items by package. For example, storage
        // info and two cache entries for the same package end up as one sub item holding
        // storageInfo and a two-element junkInfos list. This loop has no break, so the last
        // matching child wins.
        for (AppJunkInfo info : new ArrayList<>(JunkCleanManager.cacheInfos)) {
            totalSize += info.size;
            JunkSubItem subItem = null;
            for (JunkSubItem child : systemCacheItem.children) {
                if (TextUtils.equals(child.packageName, info.packageName)) {
                    subItem = child;
                }
            }
            if (subItem == null) {
                subItem = new JunkSubItem(this, info.packageName, info.appLabel, true);
                systemCacheItem.addChild(subItem);
            }
            subItem.junkInfos.add(info);
            subItem.setChecked(true);
        }
        for (AppJunkInfo info : new ArrayList<>(JunkCleanManager.residualInfos)) {
            long size = info.size;
            totalSize += size;
            // Entries of size zero or less still count toward totalSize above but add no row.
            if (size <= 0L) {
                continue;
            }
            // Junk of packages that are no longer installed is listed as uninstall leftovers
            JunkCategoryItem categoryItem;
            // Packages missing from installedPackages go under the uninstall row, and the rest go
            // under app junk.
            if (!installedPackages.contains(info.packageName)) {
                // An empty label is replaced with the default leftover label before it is used for
                // a new sub item.
                if (info.appLabel.length() == 0) {
                    String string = getString(R.string.junk_clean_uninstall_left_default_label);
                    info.setAppLabel(string);
                }
                categoryItem = uninstallJunkItem;
            } else {
                categoryItem = appJunkItem;
            }
            JunkSubItem subItem = null;
            for (JunkSubItem child : categoryItem.children) {
                if (TextUtils.equals(child.packageName, info.packageName)) {
                    subItem = child;
                    break;
                }
            }
            if (subItem == null) {
                subItem = new JunkSubItem(this, info.packageName, info.appLabel, false);
                categoryItem.addChild(subItem);
            }
            // Residual entries form a tree of category, package sub item, child grouped by entry
            // name, then one leaf per entry; entries with the same name under one package share a
            // child.
            JunkChildItem childItem = null;
            for (JunkChildItem child : subItem.children) {
                if (TextUtils.equals(child.name, info.name)) {
                    childItem = child;
                }
            }
            if (childItem == null) {
                childItem = new JunkChildItem(this, info.name);
                // startClean collects leaves only from children whose checkState is 0, so a newly
                // created group starts out selected for deletion.
                childItem.checkState = 0;
                subItem.addChild(childItem);
            }
            childItem.addChild(new JunkLeafItem(this, info));
        }
        // Ad junk is grouped by entry name rather than package. The sub item gets an empty package
        // name and the name as its label, and since the child name is the same name, each ad sub
        // item has exactly one child.
        for (AppJunkInfo info : new ArrayList<>(JunkCleanManager.junkInfos)) {
            totalSize += info.size;
            JunkSubItem subItem = null;
            for (JunkSubItem child : adJunkItem.children) {
                if (TextUtils.equals(child.label, info.name)) {
                    subItem = child;
                    break;
                }
            }
            if (subItem == null) {
                subItem = new JunkSubItem(this, "", info.name, false);
                adJunkItem.addChild(subItem);
            }
            JunkChildItem childItem = null;
            for (JunkChildItem child : subItem.children) {
                if (TextUtils.equals(child.name, info.name)) {
                    childItem = child;
                }
            }
            if (childItem == null) {
                childItem = new JunkChildItem(this, info.name);
                childItem.checkState = 0;
                subItem.addChild(childItem);
            }
            childItem.addChild(new JunkLeafItem(this, info));
        }
        // Each row is refreshed before the adapter, the button total and the size view are updated
        // from it.
        systemCacheItem.refresh();
        appJunkItem.refresh();
        uninstallJunkItem.refresh();
        adJunkItem.refresh();
        adapter.updateItems(items, false);
        updateDeleteButton();
        formatScaleView.setSize(totalSize);
    }

    /**
     * Walks the tree to collect what to delete, then returns early unless the summed category
     * total is above zero. It then deletes in the background, records the time and the cleaned
     * amount, broadcasts, and schedules the end animation.
     */
    public final void startClean() {
        // A mutable holder, because the posted lambda captures it and cleanedSize is built up
        // across the loop.
        LongRef cleanedSize = new LongRef();
        ArrayList<AppStorageInfo> storageInfos = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        for (BaseItem<?> item : items) {
            if (!(item instanceof JunkCategoryItem)) {
                continue;
            }
            JunkCategoryItem categoryItem = (JunkCategoryItem) item;
            cleanedSize.element = categoryItem.getTotalSize() + cleanedSize.element;
            for (JunkSubItem subItem : categoryItem.children) {
                // A sub item whose checkState is 1 is skipped entirely, with its storage entry,
                // cache paths and children.
                if (subItem.getCheckState() == 1) {
                    continue;
                }
                AppStorageInfo storageInfo = subItem.storageInfo;
                if (storageInfo != null) {
                    storageInfos.add(storageInfo);
                }
                for (AppJunkInfo junkInfo : subItem.junkInfos) {
                    paths.add(junkInfo.path);
                }
                for (JunkChildItem childItem : subItem.children) {
                    // Only children with checkState 0 add their leaf paths.
                    if (childItem.checkState != 0) {
                        continue;
                    }
                    for (JunkLeafItem leafItem : childItem.children) {
                        paths.add(leafItem.junkInfo.path);
                    }
                }
            }
        }
        // Nothing is deleted, recorded or animated when the total is zero or below.
        if (cleanedSize.element <= 0L) {
            return;
        }
        // Deletion runs off the calling thread, and the UI continues without waiting for it.
        new Thread(() -> deleteJunkFiles(storageInfos, paths)).start();
        int time = TimeUtils.getCurrentSeconds();
        // The last clean time is stored in seconds under JunkCleanCache's preference file.
        PrefsManager.Companion.get(JunkCleanCache.PREF_NAME).putInt(JunkCleanCache.KEY_LAST_CLEAN_TIME, time);
        JunkCleanCache.INSTANCE.addCleanedSize(cleanedSize.element);
        systemCacheItem.hidden = false;
        uninstallJunkItem.hidden = false;
        appJunkItem.hidden = false;
        adJunkItem.hidden = false;
        adapter.updateItems(items, false);
        // Hiding the button keeps the clean from being started a second time during the animation.
        bottomButtonLayout.setVisibility(View.GONE);
        handler.postDelayed(() -> playEndAnimation(this, cleanedSize), 500L);
        Intent intent = new Intent(XorDecoder.decode(new byte[]{}, new byte[]{}));
        // Restricting the broadcast to this package keeps it within the app.
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
        EventLogger.logEvent(XorDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static final void startFlashAnimation(JunkCleanDetailActivity activity) {
        activity.bottomButtonLayout.getFlashButton().startFlash();
    }

    /**
     * Runs on each animator frame with a fraction from 0 to 1. The background blends toward the
     * end color and the size counts down. For example, with totalSize 200 MB, a fraction of 0.25
     * shows 150 MB.
     */
    public static final void onColorAnimationUpdate(ArgbEvaluator evaluator, int startColor, int endColor,
            JunkCleanDetailActivity activity, ValueAnimator animator) {
        Object value = evaluator.evaluate(animator.getAnimatedFraction(), startColor, endColor);
        int color = (Integer) value;
        activity.rootLayout.setBackgroundColor(color);
        activity.toolbar.setBackgroundColor(color);
        // The math is done in float, so very large byte counts are shown with float precision.
        float total = activity.totalSize;
        activity.formatScaleView.setSize((long) ((1.0f - animator.getAnimatedFraction()) * total));
    }

    /**
     * The isFinishing check keeps the navigation and finish from running for an activity that is
     * already closing.
     */
    public static final void finishAfterClean(JunkCleanDetailActivity activity, LongRef cleanedSize) {
        if (!activity.isFinishing()) {
            ResultNavigator.navigate(activity, new ResultPageParams(cleanedSize.element));
            activity.finish();
            EventLogger.logEvent(XorDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static final void applyBackgroundColor(JunkCleanDetailActivity activity, int color) {
        activity.recyclerView.setBackgroundColor(color);
        activity.bottomButtonLayout.setBackgroundColor(color);
    }

    /**
     * On Android M and later, a missing permission triggers a request, and
     * onRequestPermissionsResult may start the clean later; otherwise the clean starts at once.
     */
    public static final void onCleanButtonClick(JunkCleanDetailActivity activity, View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextUtils.checkSelfPermission(activity,
                XorDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{}, 0);
        } else {
            activity.startClean();
        }
    }

    /**
     * Fades the colors over 1 s while the visible rows slide off to the left. It then schedules
     * the result page at 760 ms and the final background color at 1000 ms.
     */
    public static final void playEndAnimation(JunkCleanDetailActivity activity, LongRef cleanedSize) {
        ArgbEvaluator argbEvaluator = new ArgbEvaluator();
        int color = ContextUtils.getColor(activity, R.color.main_has_garbage_color_dark);
        int color2 = ContextUtils.getColor(activity, R.color.main_no_garbage_color_dark);
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(1000L);
        animator.addUpdateListener(valueAnimator -> onColorAnimationUpdate(argbEvaluator, color, color2, activity, valueAnimator));
        animator.start();
        RecyclerView.LayoutManager layoutManager = activity.recyclerView.getLayoutManager();
        if (layoutManager != null) {
            int position = 0;
            // The loop stops at the first position with no attached view, so only rows currently
            // laid out are animated.
            while (true) {
                View child = layoutManager.findViewByPosition(position);
                if (child == null) {
                    break;
                }
                // Rows slide out to the left one after another, each a bit faster
                long index = position;
                // Duration shrinks by 140 ms per row, down to a floor of 100 ms, and the delay
                // grows by 220 ms per row. Rows 0 to 4 get 600/0, 460/220, 320/440, 180/660 and
                // 100/880 ms, row 4 clamped up from 40.
                long duration = 600 - 140L * index;
                ViewAnimation animation = ViewAnimations.animate(child);
                animation.translationX(-(float) child.getWidth());
                if (duration <= 100L) {
                    duration = 100L;
                }
                animation.setDuration(duration);
                animation.setStartDelay(index * 220L);
                animation.setInterpolator(new BezierInterpolator(0.4f, 0.0f, 0.2f, 1.0f));
                animation.start();
                position++;
            }
        }
        activity.handler.postDelayed(() -> applyBackgroundColor(activity, color2), 1000L);
        activity.handler.postDelayed(() -> finishAfterClean(activity, cleanedSize), 760L);
    }

    @Override
    public void onBackPressed() {
        // Back is routed to the same dialog logic as the toolbar Up button.
        showExitDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Rows that implement ReleasableItem release their resources when the activity is
        // destroyed.
        for (BaseItem<?> item : adapter.getItems()) {
            if (item instanceof ReleasableItem) {
                ((ReleasableItem) item).release();
            }
        }
        JunkCleanManager.CleanListener cleanListener = scanListener;
        if (cleanListener != null) {
            JunkCleanManager.INSTANCE.removeListener(cleanListener);
            scanListener = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The id returned by applyMenuTitle is compared with the Up button id.
        if (CommonUtils.applyMenuTitle(new byte[]{}, new byte[]{}, menuItem) == android.R.id.home) {
            showExitDialog();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int length = permissions.length;
        int i = 0;
        while (i < length) {
            String permission = permissions[i];
            int grantResult = grantResults[i];
            i++;
            if (Objects.equals(XorDecoder.decode(new byte[]{}, new byte[]{}), permission)) {
                registerScanListener();
                break;
            }
            if (Objects.equals(XorDecoder.decode(new byte[]{}, new byte[]{}), permission) && grantResult == PackageManager.PERMISSION_GRANTED) {
                startClean();
            }
        }
    }

    /**
     * Creates at most one listener per activity, but every call adds it to the manager and starts
     * a scan. onProgress and onComplete update the size view, onScanDone advances the row states,
     * and onComplete also ends the scanning state.
     */
    public final void registerScanListener() {
        if (scanListener == null) {
            scanListener = new JunkCleanManager.CleanListener() {
                @Override
                public void onComplete(long size) {
                    JunkCleanDetailActivity.this.formatScaleView.setSize(size);
                    JunkCleanDetailActivity.this.scanning = false;
                    // The pole view gets its end callback before its scanning flag is cleared.
                    scanPoleView.listener = new ScanEndCallback(JunkCleanDetailActivity.this);
                    scanPoleView.scanning = false;
                }

                @Override
                public void onProgress(long size) {
                    JunkCleanDetailActivity.this.formatScaleView.setSize(size);
                }

                @Override
                public void onScanDone(int scanType) {
                    JunkCleanDetailActivity.updateScanProgress(JunkCleanDetailActivity.this);
                }
            };
        }
        JunkCleanManager.INSTANCE.addListener(scanListener);
        JunkCleanManager.INSTANCE.startScan();
    }

    public boolean isScanning() {
        return scanning;
    }

    public void setCleanExitDialogShown(boolean shown) {
        cleanExitDialogShown = shown;
    }

    public boolean isCleanExitDialogShown() {
        return cleanExitDialogShown;
    }

    public boolean isScanExitDialogShown() {
        return scanExitDialogShown;
    }

    public void setScanExitDialogShown(boolean shown) {
        scanExitDialogShown = shown;
    }
}
