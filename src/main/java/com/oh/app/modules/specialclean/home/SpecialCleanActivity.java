/*
 * Scans the cache of one app family, chosen by an int mode extra, and lets the user delete the
 * findings. onCreate builds a list of rows: a selectable MainJunkGroup for entries the scanner
 * marks checked and, outside CACHE_TYPE_SHORT_VIDEO mode, category rows for the unchecked ones. It
 * then either requests a permission or calls startScan. The CacheScanner callback sorts each
 * reported AppJunkInfo into a row, grows totalSize and, on finish, stores the size and clears the
 * scanning flag. cleanSelected deletes the checked paths on a background thread, slides the main
 * row away and opens the done page. onResume drops entries listed in PendingJunkStore, and
 * onDestroy detaches the scanner's listener.
 */
package com.oh.app.modules.specialclean.home;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.modules.donepage.DonePageUtils;
import com.oh.app.view.BottomButtonLayout;
import com.oh.clean.CleanService;
import com.oh.clean.data.AppJunkInfo;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import nc.renaelcrepus.tna.clean.AlphaItemAnimator;
import nc.renaelcrepus.tna.clean.ApkAdapter;
import nc.renaelcrepus.tna.clean.BaseActivity;
import nc.renaelcrepus.tna.clean.BaseApplication;
import nc.renaelcrepus.tna.clean.BaseItem;
import nc.renaelcrepus.tna.clean.BezierInterpolator;
import nc.renaelcrepus.tna.clean.ByteSizeFormatter;
import nc.renaelcrepus.tna.clean.CacheScanner;
import nc.renaelcrepus.tna.clean.CleanResult;
import nc.renaelcrepus.tna.clean.CleanServiceConnection;
import nc.renaelcrepus.tna.clean.CleanStats;
import nc.renaelcrepus.tna.clean.CleanerService;
import nc.renaelcrepus.tna.clean.CollectionUtils;
import nc.renaelcrepus.tna.clean.ContextUtils;
import nc.renaelcrepus.tna.clean.DismissAction;
import nc.renaelcrepus.tna.clean.ExecutorHolder2;
import nc.renaelcrepus.tna.clean.FileDeleter;
import nc.renaelcrepus.tna.clean.GroupSelectionListener;
import nc.renaelcrepus.tna.clean.JunkCleanCallback;
import nc.renaelcrepus.tna.clean.JunkGroup;
import nc.renaelcrepus.tna.clean.JunkListener;
import nc.renaelcrepus.tna.clean.ListUtils;
import nc.renaelcrepus.tna.clean.MainJunkGroup;
import nc.renaelcrepus.tna.clean.PendingJunkStore;
import nc.renaelcrepus.tna.clean.PrefsManager;
import nc.renaelcrepus.tna.clean.ReleasableItem;
import nc.renaelcrepus.tna.clean.SharedAssets;
import nc.renaelcrepus.tna.clean.SpecialCleanHomeItem;
import nc.renaelcrepus.tna.clean.SpecialCleanItem;
import nc.renaelcrepus.tna.clean.StatusBarTint;
import nc.renaelcrepus.tna.clean.StringLookup;
import nc.renaelcrepus.tna.clean.StringUtils;
import nc.renaelcrepus.tna.clean.UnregisterScanTask;
import nc.renaelcrepus.tna.clean.ViewAnimatorWrapper;
import nc.renaelcrepus.tna.clean.ViewTransitionCompat;
import nc.renaelcrepus.tna.clean.XorDecoder;

/**
 * The helper methods below are static and take the activity as an argument, so fields they touch
 * are public; all list and label state is changed on the main thread, and only deleteFiles runs
 * elsewhere.
 */
public final class SpecialCleanActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_clean_home);
        {
            Intent intent = getIntent();
            // A null intent or a missing extra falls back to CACHE_TYPE_QQ. An extra that is
            // neither 1 nor 2, e.g. 0, is handled by the default branches of every mode switch
            // below.
            cleanMode = intent == null ? CACHE_TYPE_QQ : intent.getIntExtra(modeExtraKey, CACHE_TYPE_QQ);
        }
        {
            StatusBarTint statusBarTint = StatusBarTint.Companion.create(this);
            statusBarTint.makeStatusBarTransparent();
            statusBarTint.tintStatusBar(ContextUtils.getColor(this, R.color.primary_green));
            statusBarTint.dim();
            // The status bar is made transparent above, so top_layout is padded by the bar's
            // height to keep its content from drawing underneath it.
            findViewById(com.clean.iandroidh.scts.hawk.R.id.top_layout).setPadding(0, StatusBarTint.Companion.getStatusBarHeight(), 0, 0);
        }
        {
            View findViewById = findViewById(com.clean.iandroidh.scts.hawk.R.id.toolbar);
            toolbar = (Toolbar) findViewById;
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
        {
            AppCompatImageView logoImageView = findViewById(R.id.logo_image_view);
            TextView tipLabel = findViewById(R.id.tip_label);
            // Sets sourceTag, toolbar title, tip and logo per mode. This must run before the rows
            // are built, because every row and the done page copy toolbar.getTitle() at
            // construction time.
            switch (cleanMode) {
            default: {
                sourceTag = XorDecoder.decodeXor(new byte[] {}, new byte[] {});
                toolbar.setTitle(getString(R.string.wx_clean_main_toolbar_title));
                tipLabel.setText(getString(R.string.wx_clean_main_clean_tip));
                logoImageView.setImageResource(R.drawable.svg_special_clean_wx_logo);
                // A missing extra becomes "" so that the Objects.equals checks compare a real
                // string. ExecutorHolder2.prepare() is reached only when the first extra matches
                // and the second equals one of two decoded values.
                String openFromBannerValue = getIntent().getStringExtra(XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
                if (openFromBannerValue == null) {
                    openFromBannerValue = "";
                }
                if (Objects.equals(openFromBannerValue, XorDecoder.decodeXor(new byte[] {}, new byte[] {}))) {
                    String type = getIntent().getStringExtra(XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
                    if (type == null) {
                        XorDecoder.decodeXor(new byte[] {}, new byte[] {});
                    }
                    String where = getIntent().getStringExtra(XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
                    if (where == null) {
                        where = "";
                    }
                    if (Objects.equals(where, XorDecoder.decodeXor(new byte[] {}, new byte[] {}))) {
                        XorDecoder.decodeXor(new byte[] {}, new byte[] {});
                        XorDecoder.decodeXor(new byte[] {}, new byte[] {});
                        XorDecoder.decodeXor(new byte[] {}, new byte[] {});
                        XorDecoder.decodeXor(new byte[] {}, new byte[] {});
                        String brand = Build.BRAND;
                        XorDecoder.decodeXor(new byte[] {}, new byte[] {});
                        ExecutorHolder2.prepare();
                    } else if (Objects.equals(where, XorDecoder.decodeXor(new byte[] {}, new byte[] {}))) {
                        XorDecoder.decodeXor(new byte[] {}, new byte[] {});
                        XorDecoder.decodeXor(new byte[] {}, new byte[] {});
                        XorDecoder.decodeXor(new byte[] {}, new byte[] {});
                        XorDecoder.decodeXor(new byte[] {}, new byte[] {});
                        String brand = Build.BRAND;
                        XorDecoder.decodeXor(new byte[] {}, new byte[] {});
                        ExecutorHolder2.prepare();
                    }
                }
                break;
            }
            case CACHE_TYPE_SHORT_VIDEO: {
                sourceTag = XorDecoder.decodeXor(new byte[] {}, new byte[] {});
                toolbar.setTitle(getString(R.string.special_clean_main_toolbar_title_short_video));
                tipLabel.setText(getString(R.string.special_clean_main_clean_tip_short_video));
                logoImageView.setImageResource(R.drawable.svg_special_clean_short_video);
                break;
            }
            case CACHE_TYPE_QQ: {
                sourceTag = XorDecoder.decodeXor(new byte[] {}, new byte[] {});
                toolbar.setTitle(getString(R.string.special_clean_main_toolbar_title_qq));
                tipLabel.setText(getString(R.string.special_clean_main_clean_tip_qq));
                logoImageView.setImageResource(R.drawable.svg_special_clean_qq_logo);
                break;
            }
            }
        }
        {
            View findViewById = findViewById(R.id.size_label);
            sizeLabel = (TextView) findViewById;
            findViewById = findViewById(R.id.size_unit_label);
            sizeUnitLabel = (TextView) findViewById;
        }
        {
            // The adapter wraps the same items list that is filled below; setItems at the end
            // publishes the finished list once.
            adapter = new ApkAdapter<>(items);
            String title;
            switch (cleanMode) {
            default:
                title = getString(R.string.wx_clean_safe_clean_subtitle);
                break;
            case CACHE_TYPE_QQ:
                title = getString(R.string.qq_clean_safe_clean_subtitle);
                break;
            case CACHE_TYPE_SHORT_VIDEO:
                title = getString(R.string.short_video_clean_safe_clean_subtitle);
                break;
            }
            // The subtitle shown on the main group depends on the mode; any mode other than 1 or 2
            // gets the default subtitle.
            mainJunkGroup = new MainJunkGroup(this, title);
            // Fires when the selection inside the main group changes, so the list and the delete
            // button's size and enabled state stay in step with the checked groups.
            mainJunkGroup.setListener(new JunkListener() {
                @Override
                public void onChanged() {
                    adapter.updateItems(items, false);
                    updateDeleteButton();
                }
            });
            items.add(mainJunkGroup);
            // In CACHE_TYPE_SHORT_VIDEO mode only the main group is shown and the five category
            // fields stay null, which is why every later use checks them for null. The numbers 1,
            // 3, 2, 4 and 5 are the type arguments each row is built with.
            if (cleanMode != CACHE_TYPE_SHORT_VIDEO) {
                items.add(videoJunkGroup = new SpecialCleanItem(this, 1, getString(R.string.wx_clean_video_title), toolbar.getTitle().toString(), sourceTag));
                items.add(imageJunkGroup = new SpecialCleanHomeItem(this, 3, getString(R.string.wx_clean_image_title), toolbar.getTitle().toString(), sourceTag));
                items.add(audioJunkGroup = new SpecialCleanHomeItem(this, 2, getString(R.string.wx_clean_audio_title), toolbar.getTitle().toString(), sourceTag));
                items.add(saveFileJunkGroup = new SpecialCleanHomeItem(this, 4, getString(R.string.wx_clean_save_file_title), toolbar.getTitle().toString(), sourceTag));
                items.add(emojiJunkGroup = new SpecialCleanHomeItem(this, 5, getString(R.string.wx_clean_emoji_title), toolbar.getTitle().toString(), sourceTag));
                // The emoji row is the last of the fixed rows, so its divider line is hidden.
                emojiJunkGroup.setBottomLineHidden(true);
            }
            adapter.setItems(items);
        }
        {
            View findViewById = findViewById(R.id.recycler_view);
            recyclerView = (RecyclerView) findViewById;
            recyclerView.setLayoutManager(new SmoothScrollLinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
            recyclerView.setItemAnimator(new AlphaItemAnimator());
        }
        {
            View findViewById = findViewById(R.id.bottom_button_layout);
            bottomButtonLayout = (BottomButtonLayout) findViewById;
            // The flash button goes through the same permission check as the initial scan before
            // cleaning.
            bottomButtonLayout.getFlashButton().setOnClickListener(view -> onCleanClick(this, view));
            // An OnTouchListener that returns true consumes the event, so touches on touch_view
            // are swallowed while scanning is true and pass through once onScanFinished clears it.
            findViewById(R.id.touch_view).setOnTouchListener((view, motionEvent) -> onTouchWhileScanning(this, view, motionEvent));
            // Called once here so the button starts in its non-positive state with a zero-size
            // label before any junk is found.
            updateDeleteButton();
        }
        // On API 23 and later, without the permission the scan is not started here;
        // onRequestPermissionsResult starts it instead. On older releases, or when already
        // granted, scanning starts at once.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (ContextUtils.checkSelfPermission(this, XorDecoder.decodeXor(new byte[] {}, new byte[] {})) != PackageManager.PERMISSION_GRANTED)) {
            requestPermissions(new String[] {}, 0);
        } else {
            startScan();
        }
        // The tracked key is sourceTag with a decoded suffix, so it differs per mode.
        ExecutorHolder2.track(sourceTag + XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Walks the returned permissions in order. A match on the first name starts the scan and
        // stops the loop whatever grantResults holds; a match on the second name runs
        // cleanSelected only when that permission was granted.
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            if (Objects.equals(XorDecoder.decodeXor(new byte[] {}, new byte[] {}), permission)) {
                startScan();
                break;
            }

            if (Objects.equals(XorDecoder.decodeXor(new byte[] {}, new byte[] {}), permission) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                cleanSelected();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        // The toolbar's up arrow closes the activity; the super call's result is still returned
        // for every item.
        case android.R.id.home:
            finish();
            break;
        default:
            break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        {
            // The shared pending list is copied before it is cleared, so the loop iterates a
            // private copy while the store is emptied.
            List<AppJunkInfo> pendingList = new ArrayList<>(PendingJunkStore.pending);
            if (!pendingList.isEmpty()) {
                PendingJunkStore.pending.clear();
                for (AppJunkInfo junkInfo : pendingList) {
                    for (BaseItem item : adapter.getItems()) {
                        if (item instanceof SpecialCleanItem) {
                            SpecialCleanItem cleanItem = (SpecialCleanItem) item;
                            // A size is subtracted only when remove actually found the entry,
                            // which relies on AppJunkInfo equality. Example: a 5 MB entry held by
                            // a row whose totalSize is 20 MB leaves that row at 15 MB, while rows
                            // not holding it are untouched.
                            if (cleanItem.junkInfos.remove(junkInfo)) {
                                cleanItem.totalSize -= junkInfo.size;
                            }
                        } else if (item instanceof SpecialCleanHomeItem) {
                            SpecialCleanHomeItem homeItem = (SpecialCleanHomeItem) item;
                            if (homeItem.junkInfos.remove(junkInfo)) {
                                homeItem.totalSize -= junkInfo.size;
                            }
                        }
                    }
                }
                adapter.updateItems(items, false);
                // The activity-wide total is rebuilt from every row rather than decremented, so it
                // matches the per-row totals after the removals.
                recalculateTotalSize();
                updateSizeLabels();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the scanner and unregisters its listener from the clean service
        CacheScanner cacheScanner = scanner;
        // The cancelled flag and clearing the scanner's handler keep queued scan callbacks from
        // reaching this destroyed activity.
        cacheScanner.cancelled = true;
        cacheScanner.handler.removeCallbacksAndMessages(null);
        JunkCleanCallback.Stub listener = cacheScanner.listener;
        // The listener is detached before being unregistered, so a second pass finds null and does
        // nothing.
        cacheScanner.listener = null;
        if (listener != null) {
            UnregisterScanTask task = new UnregisterScanTask(listener);
            CleanerService service = SharedAssets.assets;
            // When the clean service is already held in SharedAssets the listener is unregistered
            // at once; otherwise CleanService is bound and the unregister task runs through
            // DismissAction once the connection is ready.
            if (service != null) {
                task.invoke(service);
            } else {
                DismissAction readyCallback = new DismissAction(task);
                Context context = BaseApplication.appContext;
                Intent intent = new Intent(context, CleanService.class);
                context.bindService(intent, new CleanServiceConnection(readyCallback), Context.BIND_AUTO_CREATE);
            }
        }
        // Rows that hold releasable resources are released after the scanner is stopped.
        for (BaseItem item : adapter.getItems()) {
            if (item instanceof ReleasableItem) {
                ((ReleasableItem) item).release();
            }
        }
    }

    public final void startScan() {
        // Captured once so onScanFinished can measure the whole scan's duration.
        final long scanStartTime = System.currentTimeMillis();
        {
            // Set before scanning starts so the touch listener blocks touches for the whole scan.
            scanning = true;
            final CacheScanner.AppJunkListenerStub callback = new CacheScanner.AppJunkListenerStub() {
                @Override
                public void onJunkInfo(AppJunkInfo junkInfo) {
                    // Entries with zero or negative size are dropped before any counting or
                    // routing.
                    if (junkInfo.size <= 0L) {
                        return;
                    }
                    {
                        XorDecoder.decodeXor(new byte[] {}, new byte[] {});
                        String logMessage = XorDecoder.decodeXor(new byte[] {}, new byte[] {}) + junkInfo.path;
                    }
                    // Checked entries go into the main group, in a JunkGroup whose name equals the
                    // entry's name. The loop keeps the last matching group, and a new group starts
                    // checked and reports selection changes to the main group.
                    if (junkInfo.checked) {
                        JunkGroup junkGroup = null;
                        for (JunkGroup group : mainJunkGroup.groups) {
                            if (TextUtils.equals(group.name, junkInfo.name)) {
                                junkGroup = group;
                            }
                        }
                        if (junkGroup == null) {
                            junkGroup = new JunkGroup(SpecialCleanActivity.this, junkInfo.name);
                            junkGroup.checked = true;
                            MainJunkGroup parent = mainJunkGroup;
                            parent.groups.add(junkGroup);
                            junkGroup.listener = new GroupSelectionListener(parent);
                        }
                        // A path already in the group is not added twice
                        boolean known = false;
                        for (AppJunkInfo info : junkGroup.junkInfos) {
                            if (TextUtils.equals(info.path, junkInfo.path)) {
                                known = true;
                                break;
                            }
                        }
                        if (!known) {
                            junkGroup.junkInfos.add(junkInfo);
                            junkGroup.totalSize += junkInfo.size;
                        }
                        // The activity-wide total grows for every checked entry, whether or not
                        // its path was already in the group; recalculateTotalSize later rebuilds
                        // the total from the rows.
                        totalSize += junkInfo.size;
                        updateSizeLabels();
                    } else {
                        {
                            // Each junk type goes to its group; unknown types are skipped
                            final String typeName = junkInfo.name;
                            boolean toAppItem = false;
                            // The hash chooses a case and equals confirms the exact text. A name
                            // with a matching hash but different text, or any unlisted name,
                            // returns before totalSize is touched, so its size is never counted.
                            switch (typeName.hashCode()) {
                            case -2115508002:
                                if (!typeName.equals(XorDecoder.decodeXor(new byte[] {}, new byte[] {}))) {
                                    return;
                                }
                                if (videoJunkGroup != null) {
                                    videoJunkGroup.addJunkInfo(junkInfo);
                                }
                                break;
                            case -2083081217:
                                if (!typeName.equals(XorDecoder.decodeXor(new byte[] {}, new byte[] {}))) {
                                    return;
                                }
                                if (imageJunkGroup != null) {
                                    imageJunkGroup.addJunkInfo(junkInfo);
                                }
                                break;
                            case -2008381255:
                                if (!typeName.equals(XorDecoder.decodeXor(new byte[] {}, new byte[] {}))) {
                                    return;
                                }
                                // These names are sorted by the last path piece rather than by
                                // name; see routeJunkInfo.
                                routeJunkInfo(SpecialCleanActivity.this, junkInfo);
                                break;
                            case -1688539568:
                                if (!typeName.equals(XorDecoder.decodeXor(new byte[] {}, new byte[] {}))) {
                                    return;
                                }
                                if (emojiJunkGroup != null) {
                                    emojiJunkGroup.addJunkInfo(junkInfo);
                                }
                                break;
                            case -1234168218:
                                if (!typeName.equals(XorDecoder.decodeXor(new byte[] {}, new byte[] {}))) {
                                    return;
                                }
                                if (imageJunkGroup != null) {
                                    imageJunkGroup.addJunkInfo(junkInfo);
                                }
                                break;
                            case -1202749732:
                                if (!typeName.equals(XorDecoder.decodeXor(new byte[] {}, new byte[] {}))) {
                                    return;
                                }
                                // These names get a per-app row instead of a fixed category row,
                                // handled after the switch.
                                toAppItem = true;
                                break;
                            case -698577090:
                                if (!typeName.equals(XorDecoder.decodeXor(new byte[] {}, new byte[] {}))) {
                                    return;
                                }
                                if (audioJunkGroup != null) {
                                    audioJunkGroup.addJunkInfo(junkInfo);
                                }
                                break;
                            case -679540765:
                                if (!typeName.equals(XorDecoder.decodeXor(new byte[] {}, new byte[] {}))) {
                                    return;
                                }
                                if (videoJunkGroup != null) {
                                    videoJunkGroup.addJunkInfo(junkInfo);
                                }
                                break;
                            case -435987745:
                                if (!typeName.equals(XorDecoder.decodeXor(new byte[] {}, new byte[] {}))) {
                                    return;
                                }
                                routeJunkInfo(SpecialCleanActivity.this, junkInfo);
                                break;
                            case -262550850:
                                if (!typeName.equals(XorDecoder.decodeXor(new byte[] {}, new byte[] {}))) {
                                    return;
                                }
                                toAppItem = true;
                                break;
                            case 689461592:
                                if (!typeName.equals(XorDecoder.decodeXor(new byte[] {}, new byte[] {}))) {
                                    return;
                                }
                                routeJunkInfo(SpecialCleanActivity.this, junkInfo);
                                break;
                            case 888289212:
                                if (!typeName.equals(XorDecoder.decodeXor(new byte[] {}, new byte[] {}))) {
                                    return;
                                }
                                if (videoJunkGroup != null) {
                                    videoJunkGroup.addJunkInfo(junkInfo);
                                }
                                break;
                            case 1477720034:
                                if (!typeName.equals(XorDecoder.decodeXor(new byte[] {}, new byte[] {}))) {
                                    return;
                                }
                                if (emojiJunkGroup != null) {
                                    emojiJunkGroup.addJunkInfo(junkInfo);
                                }
                                break;
                            case 1780786337:
                                if (!typeName.equals(XorDecoder.decodeXor(new byte[] {}, new byte[] {}))) {
                                    return;
                                }
                                if (imageJunkGroup != null) {
                                    imageJunkGroup.addJunkInfo(junkInfo);
                                }
                                break;
                            case 1794956104:
                                if (!typeName.equals(XorDecoder.decodeXor(new byte[] {}, new byte[] {}))) {
                                    return;
                                }
                                toAppItem = true;
                                break;
                            case 1854748366:
                                if (!typeName.equals(XorDecoder.decodeXor(new byte[] {}, new byte[] {}))) {
                                    return;
                                }
                                if (emojiJunkGroup != null) {
                                    emojiJunkGroup.addJunkInfo(junkInfo);
                                }
                                break;
                            default:
                                return;
                            }
                            if (toAppItem) {
                                SpecialCleanItem cacheItem = null;
                                // Finds an existing per-app row by its title; if several match,
                                // the last one wins.
                                for (BaseItem<?> item : items) {
                                    if (item instanceof SpecialCleanItem) {
                                        SpecialCleanItem cleanItem = (SpecialCleanItem) item;
                                        if (Objects.equals(junkInfo.appLabel, cleanItem.title)) {
                                            cacheItem = cleanItem;
                                        }
                                    }
                                }
                                if (cacheItem == null) {
                                    // A package that equals the decoded value gets type 7, and
                                    // every other package gets type 6.
                                    if (Objects.equals(junkInfo.packageName, XorDecoder.decodeXor(new byte[] {}, new byte[] {}))) {
                                        cacheItem = new SpecialCleanItem(SpecialCleanActivity.this, 7, junkInfo.appLabel, toolbar.getTitle().toString(), sourceTag);
                                    } else {
                                        cacheItem = new SpecialCleanItem(SpecialCleanActivity.this, 6, junkInfo.appLabel, toolbar.getTitle().toString(), sourceTag);
                                    }
                                    // A newly created per-app row starts out of the scanning
                                    // state, because it appears after the fixed rows' progress has
                                    // begun.
                                    cacheItem.scanning = false;
                                    int insertIndex = -1;
                                    // insertIndex ends as the index of the last SpecialCleanItem
                                    // whose title sorts before appLabel, using case-sensitive
                                    // compareTo. Example: if the only such row has title "B" at
                                    // index 1 and appLabel is "C", insertIndex is 1 and the new
                                    // row lands at index 1, ahead of it. With no such row it is
                                    // appended.
                                    for (int i = 0, size = items.size(); i < size; i++) {
                                        BaseItem<?> item = items.get(i);
                                        if (item instanceof SpecialCleanItem && junkInfo.appLabel.compareTo(((SpecialCleanItem) item).title) > 0) {
                                            insertIndex = i;
                                        }
                                    }
                                    if (insertIndex != -1) {
                                        items.add(insertIndex, cacheItem);
                                    } else {
                                        items.add(cacheItem);
                                    }
                                }
                                cacheItem.addJunkInfo(junkInfo);
                            }
                        }
                        // Reached for every accepted unchecked entry, including ones routed to a
                        // null category field in CACHE_TYPE_SHORT_VIDEO mode, so those still count
                        // toward the shown total.
                        totalSize += junkInfo.size;
                        updateSizeLabels();
                    }
                }

                @Override
                public void onScanFinished() {
                    {
                        XorDecoder.decodeXor(new byte[] {}, new byte[] {});
                        String logMessage = XorDecoder.decodeXor(new byte[] {}, new byte[] {}) + ByteSizeFormatter.INSTANCE.format(totalSize, true);
                    }
                    {
                        // Only the main group's total, the checked entries, is stored under the
                        // per-mode key; any mode other than 1 or 2 uses KEY_WECHAT_JUNK.
                        switch (cleanMode) {
                        case CACHE_TYPE_QQ:
                            PrefsManager.Companion.getInstance(CleanStats.PREFS_NAME).putLong(CleanStats.KEY_QQ_JUNK, mainJunkGroup.getTotalSize());
                            break;
                        default:
                            PrefsManager.Companion.getInstance(CleanStats.PREFS_NAME).putLong(CleanStats.KEY_WECHAT_JUNK, mainJunkGroup.getTotalSize());
                            break;
                        case CACHE_TYPE_SHORT_VIDEO:
                            PrefsManager.Companion.getInstance(CleanStats.PREFS_NAME).putLong(CleanStats.KEY_SHORT_VIDEO_JUNK, mainJunkGroup.getTotalSize());
                            break;
                        }
                    }
                    updateSizeLabels();

                    // Each group is reset and every progress flag is cleared before a single
                    // adapter update, so the list redraws once in its final state.
                    ListUtils.forEach(mainJunkGroup.groups, MainJunkGroup::resetGroup);
                    mainJunkGroup.scanning = false;
                    if (videoJunkGroup != null) {
                        videoJunkGroup.scanning = false;
                    }
                    if (audioJunkGroup != null) {
                        audioJunkGroup.showProgress = false;
                    }
                    if (imageJunkGroup != null) {
                        imageJunkGroup.showProgress = false;
                    }
                    if (saveFileJunkGroup != null) {
                        saveFileJunkGroup.showProgress = false;
                    }
                    if (emojiJunkGroup != null) {
                        emojiJunkGroup.showProgress = false;
                    }
                    adapter.updateItems(items, false);
                    updateDeleteButton();
                    // Clearing this re-enables touches on touch_view.
                    scanning = false;
                    {
                        final long elapsedTime = System.currentTimeMillis() - scanStartTime;
                        // The duration is bucketed at 1, 10, 20 and 100 seconds. For example,
                        // 15000 ms fails the first two tests and takes the branch for durations
                        // under 20000 ms.
                        if (elapsedTime < 1000L) {
                            XorDecoder.decodeXor(new byte[] {}, new byte[] {});
                        } else if (elapsedTime < 10000L) {
                            XorDecoder.decodeXor(new byte[] {}, new byte[] {});
                        } else if (elapsedTime < 20000L) {
                            XorDecoder.decodeXor(new byte[] {}, new byte[] {});
                        } else if (elapsedTime < 100000L) {
                            XorDecoder.decodeXor(new byte[] {}, new byte[] {});
                        } else {
                            XorDecoder.decodeXor(new byte[] {}, new byte[] {});
                        }
                        String counterKey = sourceTag + XorDecoder.decodeXor(new byte[] {}, new byte[] {});
                        XorDecoder.decodeXor(new byte[] {}, new byte[] {});
                        ExecutorHolder2.prepare();
                    }
                }
            };

            // The activity mode maps one-to-one onto a scanner mode; unknown modes scan in
            // MODE_WECHAT, matching the default branches elsewhere.
            switch (cleanMode) {
            case CACHE_TYPE_QQ:
                scanner.scan(CacheScanner.MODE_QQ, callback);
                break;
            case CACHE_TYPE_SHORT_VIDEO:
                scanner.scan(CacheScanner.MODE_SHORT_VIDEO, callback);
                break;
            default:
                scanner.scan(CacheScanner.MODE_WECHAT, callback);
                break;
            }
        }
    }

    /**
     * Sums the main group's getTotalSize and each category or per-app row's totalSize; rows of any
     * other type add nothing.
     */
    public final void recalculateTotalSize() {
        totalSize = 0L;
        for (BaseItem<?> item : items) {
            if (item instanceof MainJunkGroup) {
                totalSize += ((MainJunkGroup) item).getTotalSize();
            } else if (item instanceof SpecialCleanHomeItem) {
                totalSize += ((SpecialCleanHomeItem) item).totalSize;
            } else if (item instanceof SpecialCleanItem) {
                totalSize += ((SpecialCleanItem) item).totalSize;
            }
        }
    }

    public final void updateSizeLabels() {
        // The formatted size is split on spaces, and the labels change only when exactly two
        // pieces result. For example, a string like "12.3 MB" becomes "12.3" and "MB"; any other
        // shape leaves both labels unchanged.
        List<String> pieces = StringUtils.split(ByteSizeFormatter.INSTANCE.format(totalSize, true), new String[] { " " }, false, 0, 6);
        if (pieces.size() == 2) {
            sizeLabel.setText(pieces.get(0));
            sizeUnitLabel.setText(pieces.get(1));
        }
    }

    public final void updateDeleteButton() {
        // Only selected entries in the main group count here; category rows never enable the
        // button.
        final long totalSize = mainJunkGroup.getSelectedSize();
        bottomButtonLayout.setPositive(totalSize > 0L);
        bottomButtonLayout.getFlashButton().setText(getString(R.string.wx_clean_delete_junk_action, ByteSizeFormatter.INSTANCE.format(mainJunkGroup.getSelectedSize(), true)));
    }

    /**
     * Collects sizes and paths only from checked groups of the main group; the category and
     * per-app rows are not deleted here.
     */
    public final void cleanSelected() {
        CleanResult cleanResult = new CleanResult();
        ArrayList<String> paths = new ArrayList<>();
        for (JunkGroup group : mainJunkGroup.groups) {
            if (group.checked) {
                cleanResult.size += group.totalSize;
                for (AppJunkInfo junkInfo : group.junkInfos) {
                    paths.add(junkInfo.path);
                }
            }
        }
        // With nothing selected no stats, animation, done page or deletion happen; only the size
        // bucket below still runs.
        if (cleanResult.size > 0L) {
            switch (cleanMode) {
            case CACHE_TYPE_QQ: {
                PrefsManager prefs = PrefsManager.Companion.getInstance(CleanStats.PREFS_NAME);
                // The per-mode key is overwritten with this clean's size, while the total key
                // accumulates. For example, a stored total of 300 plus a clean of 50 stores 350.
                prefs.putLong(CleanStats.KEY_QQ_CLEANED, cleanResult.size);
                prefs.putLong(CleanStats.KEY_TOTAL_CLEANED, prefs.getLong(CleanStats.KEY_TOTAL_CLEANED, 0L) + cleanResult.size);
                break;
            }
            case CACHE_TYPE_SHORT_VIDEO: {
                PrefsManager prefs = PrefsManager.Companion.getInstance(CleanStats.PREFS_NAME);
                prefs.putLong(CleanStats.KEY_SHORT_VIDEO_CLEANED, cleanResult.size);
                prefs.putLong(CleanStats.KEY_TOTAL_CLEANED, prefs.getLong(CleanStats.KEY_TOTAL_CLEANED, 0L) + cleanResult.size);
                break;
            }
            default: {
                PrefsManager prefs = PrefsManager.Companion.getInstance(CleanStats.PREFS_NAME);
                prefs.putLong(CleanStats.KEY_WECHAT_CLEANED, cleanResult.size);
                prefs.putLong(CleanStats.KEY_TOTAL_CLEANED, prefs.getLong(CleanStats.KEY_TOTAL_CLEANED, 0L) + cleanResult.size);
                break;
            }
            }
            mainJunkGroup.expanded = false;
            adapter.updateItems(items, false);
            recalculateTotalSize();
            updateSizeLabels();
            updateDeleteButton();
            String finishPageType;
            switch (cleanMode) {
            case CACHE_TYPE_QQ:
                finishPageType = XorDecoder.decodeXor(new byte[] {}, new byte[] {});
                break;
            case CACHE_TYPE_SHORT_VIDEO:
                finishPageType = XorDecoder.decodeXor(new byte[] {}, new byte[] {});
                break;
            default:
                finishPageType = XorDecoder.decodeXor(new byte[] {}, new byte[] {});
                break;
            }
            final String finalFinishPageType = finishPageType;
            // The slide starts after 300 ms and lasts 200 ms, so it ends at about 500 ms, when the
            // done page is posted.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    slideOutList(SpecialCleanActivity.this);
                }
            }, 300L);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    openDonePage(SpecialCleanActivity.this, cleanResult, finalFinishPageType);
                }
            }, 500L);
            // Deletion runs on its own thread so file I/O never blocks the main thread; the done
            // page can open before it completes.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    deleteFiles(paths);
                }
            }).start();
        }
        {
            String itemName;
            final long junk = cleanResult.size;
            // The thresholds are in MiB: 100, 500, 1000 and 5000. For example, a 200 MiB clean
            // fails the first test and takes the second branch, and a zero-size clean takes the
            // first.
            if (junk <= 100L * 1024L * 1024L) {
                itemName = XorDecoder.decodeXor(new byte[] {}, new byte[] {});
            } else if (junk <= 500L * 1024L * 1024L) {
                itemName = XorDecoder.decodeXor(new byte[] {}, new byte[] {});
            } else if (junk <= 1000L * 1024L * 1024L) {
                itemName = XorDecoder.decodeXor(new byte[] {}, new byte[] {});
            } else if (junk <= 5000L * 1024L * 1024L) {
                itemName = XorDecoder.decodeXor(new byte[] {}, new byte[] {});
            } else {
                itemName = XorDecoder.decodeXor(new byte[] {}, new byte[] {});
            }
            String counterKey = sourceTag + XorDecoder.decodeXor(new byte[] {}, new byte[] {});
            XorDecoder.decodeXor(new byte[] {}, new byte[] {});
            ExecutorHolder2.prepare();
        }
    }

    /**
     * Animates the first attached child, which is the main group row only while the list is
     * scrolled to its top. With no layout manager or no child there is no animation and the main
     * group stays in the list.
     */
    public static void slideOutList(final SpecialCleanActivity activity) {
        final RecyclerView.LayoutManager layoutManager = activity.recyclerView.getLayoutManager();
        if (layoutManager != null) {
            final View endView = layoutManager.getChildAt(0);
            if (endView != null) {
                final ViewAnimatorWrapper animator = ViewTransitionCompat.animate(endView);
                animator.translationX(-1F * endView.getWidth());
                animator.setDuration(200L);
                // A cubic Bézier with control points (0.4, 0) and (0.2, 1); the view slides left
                // by its own width.
                animator.setInterpolator(new BezierInterpolator(0.4F, 0F, 0.2F, 1F));
                animator.withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        removeMainGroup(activity);
                    }
                });
                animator.start();
            }
        }
    }

    /**
     * Runs from the animation's end action, so the row disappears from the data only after it has
     * slid out of view.
     */
    public static void removeMainGroup(SpecialCleanActivity activity) {
        activity.items.remove(activity.mainJunkGroup);
        activity.adapter.updateItems(activity.items, false);
    }

    /**
     * Runs off the main thread and touches no views or rows, only the collected path strings.
     * Empty paths are skipped.
     */
    public static void deleteFiles(ArrayList<String> paths) {
        for (String path : paths) {
            if (!path.isEmpty()) {
                FileDeleter.INSTANCE.delete(new File(path));
            }
        }
    }

    public static void openDonePage(SpecialCleanActivity activity, CleanResult cleanResult, String finishPageType) {
        // Skipped when the activity is already finishing, e.g. if the user left during the 500 ms
        // delay, so no done page opens for a closed screen.
        if (!activity.isFinishing()) {
            DonePageUtils.DoneParam doneParam = new DonePageUtils.DoneParam();
            doneParam.setTitle(activity.toolbar.getTitle().toString());
            doneParam.setSubtitle(activity.getString(R.string.special_clean_done_subtitle));
            // The cleaned byte count is passed in the sessionId field of the parameters.
            doneParam.sessionId = cleanResult.size;
            DonePageUtils.INSTANCE.startPreActivityWithoutResult(activity, doneParam, finishPageType);
            activity.finish();
        }
    }

    /**
     * Returning true consumes the touch, so this blocks input only while a scan is in progress.
     */
    public static boolean onTouchWhileScanning(SpecialCleanActivity activity, View v, MotionEvent e) {
        return activity.scanning;
    }

    public static void onCleanClick(SpecialCleanActivity activity, View v) {
        // Without the permission, cleaning waits for onRequestPermissionsResult, which calls
        // cleanSelected only when the grant succeeded.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (ContextUtils.checkSelfPermission(activity, XorDecoder.decodeXor(new byte[] {}, new byte[] {})) != PackageManager.PERMISSION_GRANTED)) {
            activity.requestPermissions(new String[] {}, 0);
        } else {
            activity.cleanSelected();
        }
    }

    public static void routeJunkInfo(SpecialCleanActivity activity, AppJunkInfo junkInfo) {
        // The path is split on a decoded separator, and only a path with more than one piece is
        // sorted by its last piece.
        final List<String> nodes = StringUtils.split(junkInfo.path, new String[] { XorDecoder.decodeXor(new byte[] {}, new byte[] {}) }, false, 0, 6);
        if (nodes.size() > 1) {
            final String leaf = nodes.get(nodes.size() - 1);
            // Locale.ENGLISH keeps lowercasing independent of the device locale, so set lookups
            // match the same way everywhere.
            final String typeName = leaf.toLowerCase(Locale.ENGLISH);
            // The sets are tried in order, primary, secondary and then tertiary, so a piece found
            // in several goes to the first row. A piece in none goes to the save-file row, and a
            // null row drops the entry silently.
            if (StringLookup.primarySet.contains(typeName)) {
                if (activity.videoJunkGroup != null) {
                    activity.videoJunkGroup.addJunkInfo(junkInfo);
                }
            } else if (StringLookup.secondarySet.contains(typeName)) {
                if (activity.imageJunkGroup != null) {
                    activity.imageJunkGroup.addJunkInfo(junkInfo);
                }
            } else if (StringLookup.tertiarySet.contains(typeName)) {
                if (activity.audioJunkGroup != null) {
                    activity.audioJunkGroup.addJunkInfo(junkInfo);
                }
            } else if (activity.saveFileJunkGroup != null) {
                activity.saveFileJunkGroup.addJunkInfo(junkInfo);
            }
        } else if (activity.saveFileJunkGroup != null) {
            activity.saveFileJunkGroup.addJunkInfo(junkInfo);
        }
    }

    /**
     * Callers put the int mode under this key; it is assigned once in the static block below.
     */
    public static final String modeExtraKey;

    /**
     * Any mode value other than this and CACHE_TYPE_SHORT_VIDEO is handled by the default
     * branches.
     */
    private static final int CACHE_TYPE_QQ = 1;

    private static final int CACHE_TYPE_SHORT_VIDEO = 2;

    static {
        XorDecoder.decodeXor(new byte[] {}, new byte[] {});
        modeExtraKey = XorDecoder.decodeXor(new byte[] {}, new byte[] {});
    }

    public Toolbar toolbar;

    public TextView sizeLabel;

    public TextView sizeUnitLabel;

    /**
     * Display order of the rows; the main group is first, and per-app rows are inserted among the
     * SpecialCleanItem rows during scanning.
     */
    public final ArrayList<BaseItem<?>> items = CollectionUtils.newArrayList();

    public ApkAdapter<BaseItem<?>> adapter;

    public RecyclerView recyclerView;

    public BottomButtonLayout bottomButtonLayout;

    public int cleanMode;

    /**
     * Passed to every row and prefixed to tracked keys; it stays "" only until onCreate's mode
     * switch assigns it.
     */
    public String sourceTag = "";

    /**
     * True from startScan until onScanFinished; read by the touch listener.
     */
    public boolean scanning;

    /**
     * Built with the no-argument constructor during activity construction, so it posts to that
     * thread's looper; it runs the delayed slide and done-page steps.
     */
    public final Handler handler = new Handler();

    /**
     * The scanner delivers its results through a main-looper handler, so the callbacks may change
     * views and rows directly.
     */
    public final CacheScanner scanner = new CacheScanner(new Handler(Looper.getMainLooper()));

    /**
     * Bytes found across all rows and shown by updateSizeLabels; the delete button instead uses
     * the main group's selected size.
     */
    public long totalSize;

    /**
     * Holds only the entries the scanner marked checked; it is the sole source for cleanSelected
     * and the delete button.
     */
    public MainJunkGroup mainJunkGroup;

    /**
     * The emoji, save-file, audio, image and video row fields stay null in CACHE_TYPE_SHORT_VIDEO
     * mode.
     */
    public SpecialCleanHomeItem emojiJunkGroup;

    public SpecialCleanHomeItem saveFileJunkGroup;

    public SpecialCleanHomeItem audioJunkGroup;

    public SpecialCleanHomeItem imageJunkGroup;

    public SpecialCleanItem videoJunkGroup;
}
