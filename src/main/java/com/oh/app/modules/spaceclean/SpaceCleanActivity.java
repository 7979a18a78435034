/*
 * Shows a space-cleaning screen with six category rows (video, picture, audio, document, app and
 * infrequently used), a total-size readout and a storage-usage ProgressView. onCreate builds the
 * rows in that order. It starts scanning at once if a runtime permission check passes or the
 * device is below API 23. Otherwise it asks for the permission at most once, remembered by a
 * preference flag, and onRequestPermissionsResult starts the scan if it is granted. startScan
 * launches two jobs: a file-type scan through FileTypeScanner and the clean service, and an
 * app-storage query through CleanServiceClient. pendingScanCount counts them down on the main
 * thread through onPendingScanDone. scannedBytes collects file sizes for the labels, onStart
 * subtracts entries listed in FileTypeCache.pendingTypes, and onDestroy cancels both jobs and
 * clears the shared caches.
 */
package com.oh.app.modules.spaceclean;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.modules.recyclebin.RecycleBinActivity;
import com.oh.app.modules.spaceclean.view.ProgressView;
import com.oh.clean.CleanService;
import com.oh.clean.data.AppStorageInfo;
import com.oh.clean.data.FileTypeInfo;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nc.renaelcrepus.tna.clean.AlphaItemAnimator;
import nc.renaelcrepus.tna.clean.AppCleanCategory;
import nc.renaelcrepus.tna.clean.BaseActivity;
import nc.renaelcrepus.tna.clean.BaseApplication;
import nc.renaelcrepus.tna.clean.BaseItem;
import nc.renaelcrepus.tna.clean.BindServiceAction;
import kotlin.jvm.internal.Ref;
import nc.renaelcrepus.tna.clean.ByteSizeFormatter;
import nc.renaelcrepus.tna.clean.CancelScanAction;
import nc.renaelcrepus.tna.clean.CleanServiceClient;
import nc.renaelcrepus.tna.clean.CleanServiceConnection;
import nc.renaelcrepus.tna.clean.CleanerService;
import nc.renaelcrepus.tna.clean.CommonUtils;
import nc.renaelcrepus.tna.clean.DelayedDispatchTask;
import nc.renaelcrepus.tna.clean.DismissAction;
import nc.renaelcrepus.tna.clean.ExecutorHolder2;
import nc.renaelcrepus.tna.clean.FileTypeCache;
import nc.renaelcrepus.tna.clean.FileTypeScanner;
import nc.renaelcrepus.tna.clean.ItemAdapter;
import nc.renaelcrepus.tna.clean.MediaCleanCategory;
import nc.renaelcrepus.tna.clean.IRemoteController;
import nc.renaelcrepus.tna.clean.PermissionUtils;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.PrefsManager;
import nc.renaelcrepus.tna.clean.ProgressFinishListener;
import nc.renaelcrepus.tna.clean.RunnableWrapper;
import nc.renaelcrepus.tna.clean.ScanWorker;
import nc.renaelcrepus.tna.clean.SharedAssets;
import nc.renaelcrepus.tna.clean.SpaceFileTypeItem;
import nc.renaelcrepus.tna.clean.StatusBarTint;
import nc.renaelcrepus.tna.clean.StorageInfo;
import nc.renaelcrepus.tna.clean.StorageSizePrefs;
import nc.renaelcrepus.tna.clean.StringUtils;
import nc.renaelcrepus.tna.clean.XorDecoder;

/**
 * Holds one field per category row as well as the shared categories list that the adapter
 * displays, so a row can be reached either directly or through the list. Scan callbacks change
 * these fields, and label and progress updates are posted back through handler.
 */
public final class SpaceCleanActivity extends BaseActivity {

    static {
        // Runs once when the class is loaded; the returned value is not kept.
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    }

    /**
     * Memoizes findViewById per resource id in viewCache. A null result is not stored, so a later
     * call for the same id searches the layout again instead of returning a cached miss.
     */
    public View getCachedView(int resId) {
        View view = viewCache.get(resId);
        if (view == null) {
            view = findViewById(resId);
            if (view != null) {
                viewCache.put(resId, view);
            }
        }
        return view;
    }
    //同时运行的扫描任务数量
    public int pendingScanCount;
    /**
     * Time of the last label refresh requested from onFileFound. It starts at 0, so the first file
     * type found always passes the 200 ms check.
     */
    public long lastUpdateTime;
    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds the activity, which is the main thread. Scan callbacks post label refreshes and
     * countdowns through it so that views are touched only on that thread.
     */
    public final Handler handler = new Handler();
    /**
     * sizeLabel receives the number part of the formatted scannedBytes and unitLabel receives the
     * unit part, both split in updateSizeLabels.
     */
    public TextView sizeLabel;
    public TextView unitLabel;
    public ProgressView progressView;
    /**
     * Created in onCreate over the categories list. Every method that reads it fails through
     * Preconditions when it is null.
     */
    public ItemAdapter<BaseItem<?>> adapter;
    /**
     * Row list in display order, filled once in onCreate. The same list instance is passed to the
     * adapter and to every updateDataSet call, so a change to a category object shows up after the
     * next updateDataSet.
     */
    public final ArrayList<BaseItem<?>> categories;
    /**
     * Each of these six fields is also an element of categories. onFileFound chooses among them by
     * fileType.count, and startScan resets each one before a new scan.
     */
    public MediaCleanCategory videoCategory;
    public MediaCleanCategory pictureCategory;
    public SpaceFileTypeItem audioCategory;
    public SpaceFileTypeItem documentCategory;
    public AppCleanCategory appCategory;
    public SpaceFileTypeItem infrequentCategory;
    public TextView storageInfoDescLabel;
    /**
     * LinkedHashMap keyed by layout resource id, filled lazily by getCachedView.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Running byte total shown in the labels. startScan resets it to 0, onFileFound adds to it,
     * onStart subtracts removed entries from it, and the file-type onCompleted saves it to
     * preferences.
     */
    public long scannedBytes;
    /**
     * Its busy and listener fields decide whether startScan may launch a new file-type scan.
     * onDestroy sets busy and clears listener so that a scan cannot start again after that.
     */
    public final FileTypeScanner scanController = new FileTypeScanner(null, 1);
    /**
     * Runs the app-storage job. startScan connects it with a callback and onDestroy cancels it.
     */
    public final CleanServiceClient appStorageScanner = new CleanServiceClient(null);

    /**
     * Preference store that holds the flag recording that the permission was already requested, so
     * that onCreate asks only once.
     */
    public final PrefsManager preferences = PrefsManager.INSTANCE.create(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));

    /**
     * Only creates the empty row list; the rows are added in onCreate after the layout is
     * inflated.
     */
    public SpaceCleanActivity() {
        ArrayList<BaseItem<?>> arrayList = new ArrayList<>();
        this.categories = arrayList;
    }

    /**
     * Sets up the layout, toolbar and views, builds the category rows and adapter, and then either
     * starts the scan or requests the permission.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launch intent's extras are compared with fixed values. Neither branch changes the
        // screen setup that follows; each only calls XorDecoder and ExecutorHolder2.prepare.
        String jumpValue = getIntent().getStringExtra(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // A missing extra is replaced with an empty string so that the equality check never
        // compares against null.
        if (Preconditions.areEqual(jumpValue != null ? jumpValue : "", XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
            if (getIntent().getStringExtra(XorDecoder.decodeXor(new byte[]{}, new byte[]{})) == null) {
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            }
            String type = getIntent().getStringExtra(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            if (type == null) {
                type = "";
            }
            if (Preconditions.areEqual(type, XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                String brand = Build.BRAND;
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                ExecutorHolder2.prepare();
            } else if (Preconditions.areEqual(type, XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                String brand = Build.BRAND;
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                ExecutorHolder2.prepare();
            }
        }
        // Must come before any findViewById call below, because those lookups search this inflated
        // layout.
        setContentView(R.layout.activity_space_clean);
        {
            // Makes the status bar transparent and dimmed, then pads the root view by the status
            // bar height so that the content starts below the bar instead of under it.
            StatusBarTint statusBarTint = StatusBarTint.factory.create(this);
            statusBarTint.makeStatusBarTransparent();
            statusBarTint.dim();
            View rootView = findViewById(com.clean.iandroidh.scts.hawk.R.id.a1n);
            rootView.setPadding(0, StatusBarTint.statusBarHeight, 0, 0);
        }
        // Installing the toolbar as the action bar routes its home button to
        // onOptionsItemSelected.
        setSupportActionBar((Toolbar) findViewById(com.clean.iandroidh.scts.hawk.R.id.a8h));
        ((TextView) getCachedView(R.id.recyclerBinTextView)).setOnClickListener(view -> openRecycleBinFromLabel(this, view));
        // Each required view is checked with Preconditions.checkNotNull, so a layout missing one
        // of them fails here rather than later in a scan callback.
        View findViewById = findViewById(R.id.size_label);
        Preconditions.checkNotNull(findViewById, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.sizeLabel = (TextView) findViewById;
        View findViewById2 = findViewById(R.id.unit_label);
        Preconditions.checkNotNull(findViewById2, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.unitLabel = (TextView) findViewById2;
        View findViewById3 = findViewById(R.id.progress_view);
        Preconditions.checkNotNull(findViewById3, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.progressView = (ProgressView) findViewById3;
        View findViewById4 = findViewById(R.id.storage_info_desc_label);
        Preconditions.checkNotNull(findViewById4, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.storageInfoDescLabel = (TextView) findViewById4;
        // The returned boolean comes from isTouchBlocked, so touches on this view are consumed
        // while pendingScanCount is above zero.
        findViewById(R.id.touch_view).setOnTouchListener((view, motionEvent) -> isTouchBlocked(this, view, motionEvent));
        findViewById(R.id.recycle_bin_view).setOnClickListener(view -> openRecycleBin(this, view));
        String string = getString(R.string.space_clean_video);
        Preconditions.checkNotNull(string, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        String string2 = getString(R.string.space_description_for_video);
        Preconditions.checkNotNull(string2, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // Rows are built and appended in a fixed order: video, picture, audio, document, app and
        // infrequent. That order is the on-screen order. Each row is marked loading before the
        // scan starts, and each else branch below runs Preconditions.fail and then throws.
        MediaCleanCategory mediaCleanCategory = new MediaCleanCategory(this, string, R.drawable.svg_space_home_video, string2);
        this.videoCategory = mediaCleanCategory;
        mediaCleanCategory.loading = true;
        ArrayList<BaseItem<?>> arrayList = this.categories;
        MediaCleanCategory mediaCleanCategory2 = this.videoCategory;
        if (mediaCleanCategory2 != null) {
            arrayList.add(mediaCleanCategory2);
            String string3 = getString(R.string.space_clean_picture);
            Preconditions.checkNotNull(string3, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            String string4 = getString(R.string.space_description_for_image);
            Preconditions.checkNotNull(string4, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            MediaCleanCategory mediaCleanCategory3 = new MediaCleanCategory(this, string3, R.drawable.svg_space_home_picture, string4);
            this.pictureCategory = mediaCleanCategory3;
            mediaCleanCategory3.loading = true;
            ArrayList<BaseItem<?>> arrayList2 = this.categories;
            MediaCleanCategory mediaCleanCategory4 = this.pictureCategory;
            if (mediaCleanCategory4 != null) {
                arrayList2.add(mediaCleanCategory4);
                String string5 = getString(R.string.space_clean_audio);
                Preconditions.checkNotNull(string5, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                String string6 = getString(R.string.space_description_for_audio);
                Preconditions.checkNotNull(string6, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                SpaceFileTypeItem spaceFileTypeItem = new SpaceFileTypeItem(this, string5, R.drawable.svg_space_home_audio, string6);
                this.audioCategory = spaceFileTypeItem;
                spaceFileTypeItem.loading = true;
                ArrayList<BaseItem<?>> arrayList3 = this.categories;
                SpaceFileTypeItem spaceFileTypeItem2 = this.audioCategory;
                if (spaceFileTypeItem2 != null) {
                    arrayList3.add(spaceFileTypeItem2);
                    String string7 = getString(R.string.space_clean_document);
                    Preconditions.checkNotNull(string7, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    String string8 = getString(R.string.space_description_for_document);
                    Preconditions.checkNotNull(string8, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    SpaceFileTypeItem spaceFileTypeItem3 = new SpaceFileTypeItem(this, string7, R.drawable.svg_space_home_document, string8);
                    this.documentCategory = spaceFileTypeItem3;
                    spaceFileTypeItem3.loading = true;
                    ArrayList<BaseItem<?>> arrayList4 = this.categories;
                    SpaceFileTypeItem spaceFileTypeItem4 = this.documentCategory;
                    if (spaceFileTypeItem4 != null) {
                        arrayList4.add(spaceFileTypeItem4);
                        String string9 = getString(R.string.space_clean_app);
                        Preconditions.checkNotNull(string9, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                        // The app row takes no description string, unlike the other five rows.
                        AppCleanCategory appCleanCategory = new AppCleanCategory(this, string9, R.drawable.svg_space_home_app);
                        this.appCategory = appCleanCategory;
                        appCleanCategory.loading = true;
                        ArrayList<BaseItem<?>> arrayList5 = this.categories;
                        AppCleanCategory appCleanCategory2 = this.appCategory;
                        if (appCleanCategory2 != null) {
                            arrayList5.add(appCleanCategory2);
                            String string10 = getString(R.string.space_clean_infrequent_used);
                            Preconditions.checkNotNull(string10, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                            String string11 = getString(R.string.space_description_for_infrequent_used);
                            Preconditions.checkNotNull(string11, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                            SpaceFileTypeItem spaceFileTypeItem5 = new SpaceFileTypeItem(this, string10, R.drawable.svg_space_home_infrequent_used, string11);
                            this.infrequentCategory = spaceFileTypeItem5;
                            spaceFileTypeItem5.loading = true;
                            ArrayList<BaseItem<?>> arrayList6 = this.categories;
                            SpaceFileTypeItem spaceFileTypeItem6 = this.infrequentCategory;
                            if (spaceFileTypeItem6 != null) {
                                arrayList6.add(spaceFileTypeItem6);
                                // The adapter is given the categories list itself, not a copy, and
                                // null as its second argument.
                                this.adapter = new ItemAdapter<>(this.categories, null);
                                RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
                                // A smooth-scrolling linear layout manager and an alpha item
                                // animator control how rows appear and change when updateDataSet
                                // is called.
                                recyclerView.setLayoutManager(new SmoothScrollLinearLayoutManager(this));
                                recyclerView.setItemAnimator(new AlphaItemAnimator());
                                ItemAdapter<BaseItem<?>> itemAdapter = this.adapter;
                                if (itemAdapter != null) {
                                    recyclerView.setAdapter(itemAdapter);
                                    ProgressView progressView2 = this.progressView;
                                    if (progressView2 != null) {
                                        // Puts the progress view at -1 with no animation and no
                                        // finish listener. onPendingScanDone later sets the real
                                        // percentage with animation.
                                        progressView2.setProgress(-1, false, null);
                                        // Below API 23, runtime permissions do not exist, so the
                                        // scan starts without checking whether the permission was
                                        // granted.
                                        if (PermissionUtils.checkPermission(this, XorDecoder.decodeXor(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                            startScan();
                                        } else if (!this.preferences.getBoolean(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), false)) {
                                            // Request code 0 is used here;
                                            // onRequestPermissionsResult does not check the code.
                                            requestPermissions(new String[]{}, 0);
                                            this.preferences.putBoolean(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), true);
                                        }
                                    } else {
                                        Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                                        throw null;
                                    }
                                } else {
                                    Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                                    throw null;
                                }
                            } else {
                                Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                                throw null;
                            }
                        } else {
                            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                            throw null;
                        }
                    } else {
                        Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                        throw null;
                    }
                } else {
                    Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    throw null;
                }
            } else {
                Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                throw null;
            }
        } else {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
    }


    /**
     * Stops both jobs and clears the static caches so that nothing from this screen keeps running
     * or keeps results after it is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        FileTypeScanner scanner = this.scanController;
        // Setting busy makes the start guard in startScan fail. Removing every callback on
        // mainHandler also drops the pending 60-second completion task.
        scanner.busy = true;
        scanner.mainHandler.removeCallbacksAndMessages(null);
        // The worker is detached before it is cancelled, so the scanner no longer points at a job
        // that is being stopped.
        ScanWorker worker = scanner.listener;
        scanner.listener = null;
        if (worker != null) {
            // If the service is already bound, the cancel action runs on it at once. Otherwise the
            // service is bound first, and the action is wrapped so that it runs when the
            // connection is made.
            CancelScanAction cancelAction = new CancelScanAction(worker);
            Preconditions.checkParameterIsNotNull(cancelAction, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            CleanerService service = SharedAssets.assets;
            if (service != null) {
                cancelAction.invoke(service);
            } else {
                // Bind the clean service first; the action runs once it is connected
                DismissAction pendingAction = new DismissAction(cancelAction);
                Context context = BaseApplication.context;
                Preconditions.checkNotNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                Intent intent = new Intent(context, CleanService.class);
                Context bindContext = BaseApplication.context;
                Preconditions.checkNotNull(bindContext, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                // The flag 1 is Context.BIND_AUTO_CREATE, so the binding creates the service if it
                // is not already running.
                bindContext.bindService(intent, new CleanServiceConnection(pendingAction), 1);
            }
        }
        // Cancels the app-storage job started by connect in startScan.
        this.appStorageScanner.cancel();
        // These caches are static, so they would outlast the activity if they were not cleared
        // here.
        FileTypeCache.pendingTypes.clear();
        FileTypeCache.scannedTypes.clear();
        ItemAdapter<BaseItem<?>> itemAdapter = this.adapter;
        if (itemAdapter != null) {
            // Sets the destroyed flag on each media row that the adapter currently holds; other
            // row types are left as they are.
            for (BaseItem<?> baseItem : itemAdapter.getCurrentItems()) {
                if (baseItem instanceof MediaCleanCategory) {
                    ((MediaCleanCategory) baseItem).destroyed = true;
                }
            }
            return;
        }
        // Reached only when the adapter was never created.
        Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        throw null;
    }


    /**
     * Runs on every start. It refreshes the free and total storage text, then takes out of the
     * rows any file types that were queued in FileTypeCache.pendingTypes while the screen was
     * away.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Spaces are stripped from both formatted sizes; for example, a value formatted as "12.3
        // GB" would be shown as "12.3GB".
        String decodedString = StringUtils.replace(ByteSizeFormatter.instance.format(StorageInfo.getExternalAvailableBytes(), true), " ", "", false, 4);
        String decodedString2 = StringUtils.replace(ByteSizeFormatter.instance.format(StorageInfo.getExternalTotalBytes(), true), " ", "", false, 4);
        TextView textView = this.storageInfoDescLabel;
        if (textView != null) {
            textView.setText(getString(R.string.space_clean_storage_info_desc, decodedString, decodedString2));
            // Takes a snapshot of the queue and then clears it, so each queued entry is applied
            // only once even if onStart runs again.
            ArrayList fileTypeList = new ArrayList(FileTypeCache.pendingTypes);
            FileTypeCache.pendingTypes.clear();
            // With an empty queue, the labels and adapter are not refreshed here.
            if (!fileTypeList.isEmpty()) {
                long decreaseSize = 0;
                // Each queued entry is removed from every row that lists it, and its size is
                // subtracted only when the removal succeeds. For example, with video at 300 MB and
                // a queued 100 MB entry that video holds, video drops to 200 MB, decreaseSize
                // becomes 100 MB, and a scannedBytes of 1000 MB becomes 900 MB.
                for (BaseItem item : this.categories) {
                    if (item instanceof MediaCleanCategory) {
                        Iterator it = fileTypeList.iterator();
                        while (it.hasNext()) {
                            FileTypeInfo info = (FileTypeInfo) it.next();
                            MediaCleanCategory item2 = (MediaCleanCategory) item;
                            Preconditions.checkNotNull(info, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                            if (item2 != null) {
                                Preconditions.checkParameterIsNotNull(info, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                                boolean remove = item2.fileTypes.remove(info);
                                if (remove) {
                                    item2.totalSize -= info.totalSize;
                                }
                                // The size is read for every entry but is added to decreaseSize
                                // only when the removal above succeeded.
                                long j = info.totalSize;
                                if (remove) {
                                    decreaseSize += j;
                                }
                            } else {
                                throw null;
                            }
                        }
                    }
                    if (item instanceof SpaceFileTypeItem) {
                        Iterator it = fileTypeList.iterator();
                        while (it.hasNext()) {
                            FileTypeInfo info = (FileTypeInfo) it.next();
                            SpaceFileTypeItem spaceFileTypeItem = (SpaceFileTypeItem) item;
                            Preconditions.checkNotNull(info, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                            if (spaceFileTypeItem != null) {
                                Preconditions.checkParameterIsNotNull(info, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                                // Audio, document and infrequent rows apply the same rule through
                                // their own fileTypes list and totalSize.
                                if (spaceFileTypeItem.fileTypes.remove(info)) {
                                    spaceFileTypeItem.totalSize -= info.totalSize;
                                    decreaseSize += info.totalSize;
                                }
                            } else {
                                throw null;
                            }
                        }
                    }
                }
                // The summed removals are subtracted from the total in one step, and the labels
                // and rows are redrawn once after that.
                this.scannedBytes -= decreaseSize;
                updateSizeLabels();
                ItemAdapter<BaseItem<?>> itemAdapter2 = this.adapter;
                if (itemAdapter2 != null) {
                    List categories = this.categories;
                    itemAdapter2.updateDataSet(categories, false);
                } else {
                    Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    throw null;
                }
            }
            return;
        }
        Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        throw null;
    }

    /**
     * Resets every row and the total, then starts the file-type scan and the app-storage query. It
     * is called from onCreate and from onRequestPermissionsResult.
     */
    public final void startScan() {
        // A non-zero pending count means a scan is already running, so this call does nothing
        // instead of starting a second overlapping scan.
        if (this.pendingScanCount > 0) {
            return;
        }
        System.currentTimeMillis();
        long type = (long) 0;
        this.scannedBytes = type;
        FileTypeCache.scannedTypes.clear();
        // Two stands for the file-type scan and the app-storage query. The file-type onCompleted
        // and the app-storage onError each post one onPendingScanDone.
        this.pendingScanCount = 2;
        MediaCleanCategory mediaCleanCategory = this.videoCategory;
        if (mediaCleanCategory != null) {
            // Media rows are cleared through their fields, and the other file-type rows through
            // clearFileTypes. The app row loses its apps and size, but its loading flag is not set
            // again here.
            mediaCleanCategory.fileTypes.clear();
            mediaCleanCategory.totalSize = 0L;
            mediaCleanCategory.loading = true;
            SpaceFileTypeItem spaceFileTypeItem = this.audioCategory;
            if (spaceFileTypeItem != null) {
                spaceFileTypeItem.clearFileTypes();
                spaceFileTypeItem.loading = true;
                MediaCleanCategory mediaCleanCategory2 = this.pictureCategory;
                if (mediaCleanCategory2 != null) {
                    mediaCleanCategory2.fileTypes.clear();
                    mediaCleanCategory2.totalSize = 0L;
                    mediaCleanCategory2.loading = true;
                    SpaceFileTypeItem spaceFileTypeItem2 = this.documentCategory;
                    if (spaceFileTypeItem2 != null) {
                        spaceFileTypeItem2.clearFileTypes();
                        spaceFileTypeItem2.loading = true;
                        SpaceFileTypeItem spaceFileTypeItem3 = this.infrequentCategory;
                        if (spaceFileTypeItem3 != null) {
                            spaceFileTypeItem3.clearFileTypes();
                            spaceFileTypeItem3.loading = true;
                            AppCleanCategory appCleanCategory = this.appCategory;
                            if (appCleanCategory != null) {
                                appCleanCategory.apps.clear();
                                appCleanCategory.totalSize = 0L;
                                ItemAdapter<BaseItem<?>> itemAdapter = this.adapter;
                                if (itemAdapter != null) {
                                    List categories = this.categories;
                                    // Redraws the cleared rows before any results arrive.
                                    itemAdapter.updateDataSet(categories, false);
                                    // Captured as final so that onCompleted can measure how long
                                    // the file-type scan took.
                                    final long startTime = System.currentTimeMillis();

                                    FileTypeScanner scanner = this.scanController;
                                    FileTypeScanner.ScanListener scanListener = new FileTypeScanner.ScanListener() {

                                        // Sends each found file type to a row chosen by its count
                                        // field: 1 goes to video, 2 to picture, 3 to audio, 4 to
                                        // document and 6 to infrequent. Any other value, such as
                                        // 5, reaches no row, but it is still recorded in
                                        // scannedTypes and still added to scannedBytes.
                                        @Override
                                        public void onFileFound(FileTypeInfo fileType) {
                                            Preconditions.checkParameterIsNotNull(fileType, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                                            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                                            Preconditions.stringConcat(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), fileType);
                                            // Records each found type in the static cache, which
                                            // startScan and onDestroy clear.
                                            FileTypeCache.scannedTypes.add(fileType);
                                            int i = fileType.count;
                                            MediaCleanCategory mediaCleanCategory;
                                            if (i != 1) {
                                                if (i != 2) {
                                                    SpaceFileTypeItem spaceFileTypeItem;
                                                    if (i != 3) {
                                                        if (i != 4) {
                                                            if (i == 6) {
                                                                spaceFileTypeItem = SpaceCleanActivity.this.infrequentCategory;
                                                                if (spaceFileTypeItem == null) {
                                                                    Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                                                                    throw null;
                                                                }
                                                                spaceFileTypeItem.addFileType(fileType);
                                                            }
                                                        } else {
                                                            spaceFileTypeItem = SpaceCleanActivity.this.documentCategory;
                                                            if (spaceFileTypeItem == null) {
                                                                Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                                                                throw null;
                                                            }
                                                            spaceFileTypeItem.addFileType(fileType);
                                                        }
                                                    } else {
                                                        spaceFileTypeItem = SpaceCleanActivity.this.audioCategory;
                                                        if (spaceFileTypeItem == null) {
                                                            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                                                            throw null;
                                                        }
                                                        spaceFileTypeItem.addFileType(fileType);
                                                    }
                                                } else {
                                                    mediaCleanCategory = SpaceCleanActivity.this.pictureCategory;
                                                    if (mediaCleanCategory == null) {
                                                        Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                                                        throw null;
                                                    }
                                                    mediaCleanCategory.addFileType(fileType);
                                                }
                                            } else {
                                                mediaCleanCategory = SpaceCleanActivity.this.videoCategory;
                                                if (mediaCleanCategory == null) {
                                                    Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                                                    throw null;
                                                }
                                                mediaCleanCategory.addFileType(fileType);
                                            }
                                            SpaceCleanActivity.this.scannedBytes += fileType.totalSize;
                                            long currentTimeMillis = System.currentTimeMillis();
                                            // Refresh the size labels at most every 200 ms
                                            if (currentTimeMillis - SpaceCleanActivity.this.lastUpdateTime > 200) {
                                                SpaceCleanActivity.this.lastUpdateTime = System.currentTimeMillis();
                                                SpaceCleanActivity spaceCleanActivity = SpaceCleanActivity.this;
                                                // The refresh is posted because view updates must
                                                // run on the main thread that handler is bound to.
                                                spaceCleanActivity.handler.post(() -> refreshSizeLabels(spaceCleanActivity));
                                            }
                                        }

                                        @Override
                                        public void onCompleted() {
                                            long bytes = SpaceCleanActivity.this.scannedBytes;
                                            PrefsManager.INSTANCE.create(StorageSizePrefs.PREFS_NAME).putLong(StorageSizePrefs.KEY_SCANNED_SIZE, bytes);
                                            SpaceCleanActivity spaceCleanActivity = SpaceCleanActivity.this;
                                            spaceCleanActivity.handler.post(() -> {
                                                refreshSizeLabels(spaceCleanActivity);
                                                onPendingScanDone(spaceCleanActivity);
                                            });
                                            // Scan duration in seconds
                                            long currentTimeMillis = (System.currentTimeMillis() - startTime) / ((long) 1000);
                                            // Sorts the duration into buckets by whole seconds.
                                            // For example, 15,400 ms becomes 15 after integer
                                            // division and lands in the third bucket (up to 20).
                                            // Each bucket only calls XorDecoder.
                                            if (currentTimeMillis <= 1) {
                                                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                                            } else if (currentTimeMillis <= 10) {
                                                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                                            } else if (currentTimeMillis <= 20) {
                                                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                                            } else if (currentTimeMillis <= 100) {
                                                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                                            } else {
                                                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                                            }
                                            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                                            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                                            ExecutorHolder2.prepare();
                                        }
                                    };
                                    // A new worker is created only when the scanner is not busy
                                    // and has no current worker. After onDestroy, busy stays true,
                                    // so this block is skipped.
                                    if (!scanner.busy && scanner.listener == null) {
                                        // A mutable boolean box shared by the completion task and
                                        // the worker.
                                        Ref.BooleanRef finished = new Ref.BooleanRef();
                                        finished.element = false;
                                        DelayedDispatchTask completion = new DelayedDispatchTask(scanner, finished, scanListener);
                                        ScanWorker worker = new ScanWorker(scanner, finished, scanListener, completion);
                                        // Stored before the start action runs, so a second check
                                        // of this guard or a call to onDestroy sees the running
                                        // worker.
                                        scanner.listener = worker;
                                        BindServiceAction startAction = new BindServiceAction(completion, worker);
                                        Preconditions.checkParameterIsNotNull(startAction, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                                        CleanerService service = SharedAssets.assets;
                                        // The start action runs on the service at once if it is
                                        // bound. Otherwise the service is bound and the action
                                        // runs on connect, in the same way as the cancel path in
                                        // onDestroy.
                                        if (service != null) {
                                            // the bound service object is both interface types
                                            startAction.invoke((IRemoteController) service);
                                        } else {
                                            // Bind the clean service first; the action runs once it is connected
                                            DismissAction pendingAction = new DismissAction(startAction);
                                            Context context = BaseApplication.context;
                                            Preconditions.checkNotNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                                            Intent intent = new Intent(context, CleanService.class);
                                            Context bindContext = BaseApplication.context;
                                            Preconditions.checkNotNull(bindContext, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                                            bindContext.bindService(intent, new CleanServiceConnection(pendingAction), 1);
                                        }
                                        // The completion task is also posted to run after 60
                                        // seconds. onDestroy removes it by clearing all callbacks
                                        // on mainHandler.
                                        scanner.mainHandler.postDelayed(new RunnableWrapper(completion), 60000L);
                                    }
                                    this.appStorageScanner.connect(new CleanServiceClient.Callback() {
                                        @Override
                                        public void onResult(AppStorageInfo appStorageInfo) {
                                            Preconditions.checkParameterIsNotNull(appStorageInfo, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                                            AppCleanCategory item = SpaceCleanActivity.this.appCategory;
                                            if (item != null) {
                                                Preconditions.checkParameterIsNotNull(appStorageInfo, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                                                if (!item.apps.contains(appStorageInfo)) {
                                                    // Skip apps whose package is already listed
                                                    Iterator<AppStorageInfo> it = item.apps.iterator();
                                                    while (it.hasNext()) {
                                                        if (TextUtils.equals(it.next().packageName, appStorageInfo.packageName)) {
                                                            return;
                                                        }
                                                    }
                                                    long size2 = appStorageInfo.totalSize + appStorageInfo.cacheSize + appStorageInfo.codeSize;
                                                    item.totalSize += size2;
                                                    // Keep the list sorted by size, largest first
                                                    int indexToInsert = 0;
                                                    // The insert position is the first entry that is
                                                    // strictly smaller. For example, with sizes [500,
                                                    // 300, 100] a new 300 goes to index 2, after the
                                                    // existing 300, so apps of equal size keep their
                                                    // arrival order.
                                                    for (AppStorageInfo next : item.apps) {
                                                        if (size2 > next.totalSize + next.cacheSize + next.codeSize) {
                                                            break;
                                                        }
                                                        indexToInsert++;
                                                    }
                                                    item.apps.add(indexToInsert, appStorageInfo);
                                                }
                                            } else {
                                                Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                                                throw null;
                                            }
                                        }

                                        @Override
                                        public void onError() {
                                            SpaceCleanActivity spaceCleanActivity = SpaceCleanActivity.this;
                                            spaceCleanActivity.handler.post(() -> onPendingScanDone(spaceCleanActivity));
                                        }
                                    });
                                    return;
                                }
                                Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                                throw null;
                            }
                            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                            throw null;
                        }
                        Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                        throw null;
                    }
                    Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    throw null;
                }
                Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                throw null;
            }
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        throw null;
    }

    /**
     * Static form of updateSizeLabels, used as a lambda target by the scan callbacks.
     */
    public static final void refreshSizeLabels(SpaceCleanActivity spaceCleanActivity) {
        spaceCleanActivity.updateSizeLabels();
    }

    /**
     * Must run on the main thread, and each of the two jobs calls it through handler. When the
     * count reaches zero, the progress view animates to the percentage of external storage in use.
     * For example, 32 GB free of 128 GB gives (1 - 0.25) * 100 = 75, and the int cast drops any
     * fraction, so 74.9 becomes 74. ProgressFinishListener receives the end of the animation.
     */
    public static final void onPendingScanDone(SpaceCleanActivity spaceCleanActivity) {
        spaceCleanActivity.pendingScanCount--;
        if (spaceCleanActivity.pendingScanCount == 0) {
            ProgressView progressView2 = spaceCleanActivity.progressView;
            if (progressView2 != null) {
                progressView2.setProgress((int) ((1.0f - (((float) StorageInfo.getExternalAvailableBytes()) / ((float) StorageInfo.getExternalTotalBytes()))) * 100.0f), true, new ProgressFinishListener(spaceCleanActivity));
            } else {
                Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                throw null;
            }
        }
    }

    /**
     * Splits the formatted total on a space: the first part goes to sizeLabel and the second to
     * unitLabel. It relies on the formatter returning a number and a unit separated by a space; a
     * result without one would make get(1) throw.
     */
    public final void updateSizeLabels() {
        List split$default = StringUtils.split(ByteSizeFormatter.instance.format(this.scannedBytes, true), new String[]{" "}, false, 0, 6);
        TextView textView = this.sizeLabel;
        if (textView != null) {
            textView.setText((CharSequence) split$default.get(0));
            TextView textView2 = this.unitLabel;
            if (textView2 != null) {
                textView2.setText((CharSequence) split$default.get(1));
            } else {
                Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                throw null;
            }
        } else {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
    }

    // Swallows touches while a scan is running
    public static final boolean isTouchBlocked(SpaceCleanActivity spaceCleanActivity, View view, MotionEvent motionEvent) {
        // Returning true consumes the touch event, so the views behind touch_view get nothing
        // while either job is pending. Returning false lets the touch through.
        Preconditions.checkParameterIsNotNull(spaceCleanActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        return spaceCleanActivity.pendingScanCount > 0;
    }

    /**
     * Opens the recycle bin from the toolbar label. It does the same as openRecycleBin but does
     * not log.
     */
    public static final void openRecycleBinFromLabel(SpaceCleanActivity spaceCleanActivity, View view) {
        Preconditions.checkParameterIsNotNull(spaceCleanActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        spaceCleanActivity.startActivity(new Intent(spaceCleanActivity, RecycleBinActivity.class));
    }

    /**
     * Opens the recycle bin from the on-screen view and then logs through ExecutorHolder2.
     */
    public static final void openRecycleBin(SpaceCleanActivity spaceCleanActivity, View view) {
        Preconditions.checkParameterIsNotNull(spaceCleanActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        spaceCleanActivity.startActivity(new Intent(spaceCleanActivity, RecycleBinActivity.class));
        ExecutorHolder2.logMessage(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The item id, taken through CommonUtils, is compared with android.R.id.home, the
        // toolbar's up button. The event is still passed to super after finish.
        if (CommonUtils.getItemId(new byte[]{}, new byte[]{}, menuItem) == android.R.id.home) {
            finish();
            ExecutorHolder2.logMessage(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Looks for the requested permission by name among the results and starts the scan only if it
     * was granted. It returns at the first match, and a denial starts nothing. Because onCreate
     * already stored the flag, later visits will not ask again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Preconditions.checkParameterIsNotNull(permissions, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkParameterIsNotNull(grantResults, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int i = 0; i < permissions.length; i++) {
            if (Preconditions.areEqual(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), permissions[i])) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    startScan();
                }
                return;
            }
        }
    }


}
