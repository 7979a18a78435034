/*
 * Runs the photo and video cleaner's home screen. On create it either starts a scan straight away
 * or asks for a permission first, and the scan's callbacks are posted back through a Handler to
 * fill the counters and the duplicate previews. Results live in static fields of MediaCache and
 * ScanState2 rather than in the activity, so startScan resets them before a fresh scan and the
 * views read them afterwards. scanCompleted links the steps: once results are bound, onStart
 * redraws the summary and the previews each time the screen returns. Clicks on the result areas
 * open the detail screens and log an event, and views are looked up through a small id cache.
 */
package com.oh.app.modules.photovideoclean;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.oh.app.R;
import com.oh.app.modules.photomanager.PhotoManagerActivity;
import com.oh.app.modules.recyclebin.RecycleBinActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import nc.renaelcrepus.tna.clean.BaseActivity;
import nc.renaelcrepus.tna.clean.CollectionUtils;
import nc.renaelcrepus.tna.clean.ByteSizeFormatter;
import nc.renaelcrepus.tna.clean.EventLogger;
import nc.renaelcrepus.tna.clean.ImageLoader;
import nc.renaelcrepus.tna.clean.ImageRequest;
import nc.renaelcrepus.tna.clean.MediaCache;
import nc.renaelcrepus.tna.clean.PermissionChecker;
import nc.renaelcrepus.tna.clean.PermissionRequester;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.ScanResultItem;
import nc.renaelcrepus.tna.clean.ScanState2;
import nc.renaelcrepus.tna.clean.StatusBarTint;
import nc.renaelcrepus.tna.clean.ThumbnailTask;
import nc.renaelcrepus.tna.clean.XorDecoder;
import nc.renaelcrepus.tna.clean.CommonUtils;

/**
 * Home screen of the photo and video cleaner: scans the media and shows counts, sizes and duplicate previews.
 */
public final class PhotoVideoCleanHomeActivity extends BaseActivity {
    public final String tag = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    /**
     * Scan callbacks are posted through this Handler, so the view updates run on the looper of the
     * thread that built the activity, whatever thread the callback fires on.
     */
    public final Handler handler = new Handler();
    /**
     * Stays false until bindScanResult runs. onStart checks it, so views are redrawn only once
     * there are results to show.
     */
    public boolean scanCompleted;
    // the running scan, which a screen opened again while it runs takes over
    private static ThumbnailTask scanTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_photo_video_clean_home);

        setSupportActionBar((Toolbar) findViewCached(R.id.toolbar));
        var statusBarTint = StatusBarTint.factory.create(this);
        statusBarTint.makeStatusBarTransparent();
        statusBarTint.dim();
        // The root is padded by the status bar height because the bar was just made transparent;
        // without the padding the content would start under it.
        findViewCached(R.id.root_view).setPadding(0,
                StatusBarTint.statusBarHeight,
                0,
                0);

        ((ConstraintLayout) findViewCached(R.id.recyclerBinView)).setOnClickListener(view -> openRecycleBin(this, view));

        // If the permission is already granted, the scan starts here. Otherwise the answer comes
        // back in onRequestPermissionsResult, which starts the scan only on a grant.
        if (PermissionChecker.check(this, XorDecoder.decodeXor(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            startScan();
        } else {
            PermissionRequester.requestPermissions(this, new String[]{}, 0);
        }

        EventLogger.logEvent(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onStart() {
        super.onStart();

        // After the first completed scan, every return to the foreground redraws from the shared
        // static results, so changes made to them elsewhere show up here.
        if (scanCompleted) {
            updateSummaryViews();
            refreshDuplicatePreview();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The value returned by CommonUtils.applyMenuTitle is compared with android.R.id.home. On
        // a match the screen finishes, and in every case the item is still passed to the
        // superclass.
        if (CommonUtils.applyMenuTitle(new byte[]{}, new byte[]{}, item) == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The permission is found by name, not by position, because the two result arrays line up
        // index by index. A negative index means it was not part of this answer, so nothing
        // happens.
        var index = CollectionUtils.indexOf(permissions, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        if (index < 0) {
            return;
        }

        // grantResults shares its indices with permissions, so the same index reads the outcome
        // for that permission.
        if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
            startScan();
        }
    }

    /**
     * Reads the duplicate size and list from ScanState2 and shows up to four thumbnails. It runs
     * when results are bound and again on each onStart after the scan is done.
     */
    @SuppressLint("")
    public final void refreshDuplicatePreview() {
        // A zero size is shown in grey and any other size in red.
        var duplicateSize = ScanState2.duplicateSize;
        ((TextView) findViewCached(R.id.duplicatePhotoSizeTextView)).setTextColor(getResources().getColor(
                duplicateSize == 0L ? R.color.size_grey : R.color.size_red));
        ((TextView) findViewCached(R.id.duplicatePhotoSizeTextView)).setText(ByteSizeFormatter.instance.format(duplicateSize, true));

        // The shared list is copied first, so the count and the indices used below all come from
        // one snapshot.
        var duplicates = new ArrayList<>(ScanState2.duplicates);
        Preconditions.stringPlus(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), duplicates.size());
        // Clear what an earlier, larger result showed
        for (int id : new int[]{R.id.duplicatePreviewImage1, R.id.duplicatePreviewImage2, R.id.duplicatePreviewImage3,
                R.id.duplicatePreviewImage4, R.id.duplicatePreviewMoreForeground, R.id.duplicatePreviewMoreTextView}) {
            findViewCached(id).setVisibility(View.GONE);
        }
        // Each case shows as many thumbnails as there are duplicates, in list order, and with none
        // the whole area is hidden. For example, three duplicates fill images one to three, and
        // image four stays hidden by the loop above.
        switch (duplicates.size()) {
            case 0 -> ((ConstraintLayout) findViewCached(R.id.duplicatePreviewArea)).setVisibility(View.GONE);
            case 1 -> {
                ((ConstraintLayout) findViewCached(R.id.duplicatePreviewArea)).setVisibility(View.VISIBLE);
                loadPreviewImage(this,
                        (AppCompatImageView) findViewCached(R.id.duplicatePreviewImage1),
                        (ScanResultItem) duplicates.get(0));
            }
            case 2 -> {
                ((ConstraintLayout) findViewCached(R.id.duplicatePreviewArea)).setVisibility(View.VISIBLE);
                loadPreviewImage(this,
                        (AppCompatImageView) findViewCached(R.id.duplicatePreviewImage1),
                        (ScanResultItem) duplicates.get(0));
                loadPreviewImage(this,
                        (AppCompatImageView) findViewCached(R.id.duplicatePreviewImage2),
                        (ScanResultItem) duplicates.get(1));
            }
            case 3 -> {
                ((ConstraintLayout) findViewCached(R.id.duplicatePreviewArea)).setVisibility(View.VISIBLE);
                loadPreviewImage(this,
                        (AppCompatImageView) findViewCached(R.id.duplicatePreviewImage1),
                        (ScanResultItem) duplicates.get(0));
                loadPreviewImage(this,
                        (AppCompatImageView) findViewCached(R.id.duplicatePreviewImage2),
                        (ScanResultItem) duplicates.get(1));
                loadPreviewImage(this,
                        (AppCompatImageView) findViewCached(R.id.duplicatePreviewImage3),
                        (ScanResultItem) duplicates.get(2));
            }
            case 4 -> {
                ((ConstraintLayout) findViewCached(R.id.duplicatePreviewArea)).setVisibility(View.VISIBLE);
                loadPreviewImage(this,
                        (AppCompatImageView) findViewCached(R.id.duplicatePreviewImage1),
                        (ScanResultItem) duplicates.get(0));
                loadPreviewImage(this,
                        (AppCompatImageView) findViewCached(R.id.duplicatePreviewImage2),
                        (ScanResultItem) duplicates.get(1));
                loadPreviewImage(this,
                        (AppCompatImageView) findViewCached(R.id.duplicatePreviewImage3),
                        (ScanResultItem) duplicates.get(2));
                loadPreviewImage(this,
                        (AppCompatImageView) findViewCached(R.id.duplicatePreviewImage4),
                        (ScanResultItem) duplicates.get(3));
            }
            // Five or more duplicates fill all four images. For example, with seven duplicates,
            // items 0 to 3 are shown and the counter over the fourth reads seven minus three,
            // four: the covered item plus the three not shown.
            default -> {
                ((ConstraintLayout) findViewCached(R.id.duplicatePreviewArea)).setVisibility(View.VISIBLE);
                loadPreviewImage(this,
                        (AppCompatImageView) findViewCached(R.id.duplicatePreviewImage1),
                        (ScanResultItem) duplicates.get(0));
                loadPreviewImage(this,
                        (AppCompatImageView) findViewCached(R.id.duplicatePreviewImage2),
                        (ScanResultItem) duplicates.get(1));
                loadPreviewImage(this,
                        (AppCompatImageView) findViewCached(R.id.duplicatePreviewImage3),
                        (ScanResultItem) duplicates.get(2));
                loadPreviewImage(this,
                        (AppCompatImageView) findViewCached(R.id.duplicatePreviewImage4),
                        (ScanResultItem) duplicates.get(3));

                // More than four duplicates: the last preview is covered by a counter
                findViewCached(R.id.duplicatePreviewMoreForeground).setVisibility(View.VISIBLE);
                ((TextView) findViewCached(R.id.duplicatePreviewMoreTextView)).setVisibility(View.VISIBLE);
                ((TextView) findViewCached(R.id.duplicatePreviewMoreTextView)).setText(Preconditions.stringPlus(
                        XorDecoder.decodeXor(new byte[]{}, new byte[]{}),
                        duplicates.size() - 3));
            }
        }
    }

    /**
     * Fills the photo and video counts and the size rows from MediaCache. It runs each time the
     * scan reports changed data and on each onStart after completion.
     */
    public final void updateSummaryViews() {
        var totalSize = MediaCache.totalSize;
        // Photos come through the getter and videos from a copy of the static list; only their
        // sizes are used.
        var photos = MediaCache.instance.getPhotos();
        var videos = new ArrayList<>(MediaCache.videos);

        ((TextView) findViewCached(R.id.photoAmountTextView)).setText(String.valueOf(photos.size()));
        ((TextView) findViewCached(R.id.videoAmountTextView)).setText(String.valueOf(videos.size()));
        ((TextView) findViewCached(R.id.totalOccupySizeTextView)).setText(Preconditions.stringPlus(
                XorDecoder.decodeXor(new byte[]{}, new byte[]{}),
                ByteSizeFormatter.instance.format(totalSize, true)));

        // Each size row follows the same rule: grey for zero bytes, red otherwise, with the text
        // from ByteSizeFormatter.
        var tooLargeSize = MediaCache.tooLargeSize;
        if (tooLargeSize == 0L) {
            ((TextView) findViewCached(R.id.tooLargePhotoSizeTextView)).setTextColor(getResources().getColor(R.color.size_grey));
        } else {
            ((TextView) findViewCached(R.id.tooLargePhotoSizeTextView)).setTextColor(getResources().getColor(R.color.size_red));
        }
        ((TextView) findViewCached(R.id.tooLargePhotoSizeTextView)).setText(ByteSizeFormatter.instance.format(tooLargeSize, true));

        var screenshotSize = MediaCache.screenshotSize;
        if (screenshotSize == 0L) {
            ((TextView) findViewCached(R.id.screenshotSizeTextView)).setTextColor(getResources().getColor(R.color.size_grey));
        } else {
            ((TextView) findViewCached(R.id.screenshotSizeTextView)).setTextColor(getResources().getColor(R.color.size_red));
        }
        ((TextView) findViewCached(R.id.screenshotSizeTextView)).setText(ByteSizeFormatter.instance.format(screenshotSize, true));

        // The album row shows the total size again, read from MediaCache rather than from the
        // local copy taken above.
        if (MediaCache.totalSize == 0L) {
            ((TextView) findViewCached(R.id.albumSizeTextView)).setTextColor(getResources().getColor(R.color.size_grey));
        } else {
            ((TextView) findViewCached(R.id.albumSizeTextView)).setTextColor(getResources().getColor(R.color.size_red));
        }
        ((TextView) findViewCached(R.id.albumSizeTextView)).setText(ByteSizeFormatter.instance.format(MediaCache.totalSize, true));
    }

    /**
     * Shows the progress bar, then either launches a new ThumbnailTask or hands the running one a
     * callback bound to this activity.
     */
    public final void startScan() {
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        ((ProgressBar) findViewCached(R.id.progressBar)).setVisibility(View.VISIBLE);

        // The callback captures this activity, so attaching it to a task that is already running
        // sends later results to the current screen.
        MediaCache.Callback callback = new MediaCache.Callback() {
            @SuppressLint("")
            @Override
            public void onDataChanged() {
                // Each data change refreshes only the summary counters, not the duplicate
                // previews.
                handler.post(() -> onScanFinished(PhotoVideoCleanHomeActivity.this));
            }

            @Override
            public void onScanSuccess() {
                // Success marks the scan complete, hides the progress bar, sets the click handlers
                // and draws the previews.
                handler.post(PhotoVideoCleanHomeActivity.this::bindScanResult);
            }
        };

        // A new scan starts only when none is running; it resets the previous results first
        if (!MediaCache.scanning.get()) {
            // Setting the flag first means later calls take the else branch for as long as it
            // stays set.
            MediaCache.scanning.set(true);
            // Every list and total the views read is reset, so a new scan never adds to the old
            // numbers.
            MediaCache.photos.clear();
            MediaCache.videos.clear();
            MediaCache.tooLargePhotos.clear();
            MediaCache.screenshots.clear();
            MediaCache.totalSize = 0L;
            MediaCache.tooLargeSize = 0L;
            MediaCache.screenshotSize = 0L;
            ScanState2.orphans.clear();
            ScanState2.duplicates.clear();
            ScanState2.duplicateSize = 0L;
            ScanState2.folders.clear();
            // The task is kept in the static field so that a later instance of this screen can
            // reach it in the else branch.
            scanTask = new ThumbnailTask(callback);
            scanTask.execute();
        } else {
            // Only the callback is swapped and the task keeps running. This screen's progress bar
            // stays visible until the new callback reports success.
            scanTask.callback = callback;
        }
    }

    /**
     * Click listeners for the result areas are set only here, so those areas do nothing before a
     * scan succeeds.
     */
    private void bindScanResult() {
        scanCompleted = true;
        ((ProgressBar) findViewCached(R.id.progressBar)).setVisibility(View.GONE);

        ((ConstraintLayout) findViewCached(R.id.duplicatePhotoArea)).setOnClickListener(view -> openDuplicatePhotos(this, view));
        ((ConstraintLayout) findViewCached(R.id.tooLargePhotoArea)).setOnClickListener(view -> openTooLargePhotos(this, view));
        ((ConstraintLayout) findViewCached(R.id.screenshotArea)).setOnClickListener(view -> openScreenshots(this, view));
        ((ConstraintLayout) findViewCached(R.id.albumArea)).setOnClickListener(view -> openAlbums(this, view));
        // the similar-photo groups (PhotoManagerActivity) open from the duplicates' thumbnails
        findViewCached(R.id.duplicatePreviewArea).setOnClickListener(view -> startActivity(new Intent(this, PhotoManagerActivity.class)));

        refreshDuplicatePreview();
    }

    /**
     * Nothing is loaded once the activity is finishing. Otherwise the view is made visible again,
     * undoing the hide loop, and the item's path is loaded through ImageLoader bound to the
     * activity's lifecycle.
     */
    public static final void loadPreviewImage(PhotoVideoCleanHomeActivity activity, AppCompatImageView imageView, ScanResultItem item) {
        if (activity.isFinishing()) {
            return;
        }

        imageView.setVisibility(View.VISIBLE);
        ((ImageRequest) ImageLoader.with(activity).lifecycle(activity).load(item.path).build()).into(imageView);
    }

    /**
     * Each open helper starts its screen and then logs an event.
     */
    public static final void openDuplicatePhotos(PhotoVideoCleanHomeActivity $this, View view) {
        $this.startActivity(new Intent($this, DuplicatePhotosActivity.class));
        EventLogger.logEvent(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    /**
     * Large photos and screenshots share ImagePreviewActivity. The two differ only in the title
     * string passed as an extra.
     */
    public static final void openTooLargePhotos(PhotoVideoCleanHomeActivity $this, View view) {
        var intent = new Intent($this, ImagePreviewActivity.class);
        intent.putExtra(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), $this.getString(R.string.image_preview_activity_title_too_large_photo));
        $this.startActivity(intent);
        EventLogger.logEvent(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    public static final void openScreenshots(PhotoVideoCleanHomeActivity $this, View view) {
        var intent = new Intent($this, ImagePreviewActivity.class);
        intent.putExtra(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), $this.getString(R.string.image_preview_activity_title_screenshot));
        $this.startActivity(intent);
        EventLogger.logEvent(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    public static final void openAlbums(PhotoVideoCleanHomeActivity $this, View view) {
        $this.startActivity(new Intent($this, AlbumActivity.class));
        EventLogger.logEvent(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    public static final void openRecycleBin(PhotoVideoCleanHomeActivity $this, View view) {
        var intent = new Intent($this, RecycleBinActivity.class);
        // CLEAR_TOP together with SINGLE_TOP reuses a recycle bin screen already in the task and
        // removes the screens above it, instead of stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        $this.startActivity(intent);
    }

    /**
     * Posted from onDataChanged; it only redraws the summary.
     */
    public static final void onScanFinished(PhotoVideoCleanHomeActivity $this) {
        $this.updateSummaryViews();
    }

    /**
     * Maps view ids to views already found, so the repeated lookups in the refresh methods skip
     * findViewById.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public View findViewCached(int id) {
        var view = viewCache.get(id);
        if (view != null) {
            return view;
        }

        view = findViewById(id);
        // A missing id is not cached and returns null, so it is searched for again on the next
        // call.
        if (view == null) {
            return null;
        }

        viewCache.put(id, view);

        return view;
    }
}
