/*
 * Shows one group of photos from MediaCache as a deletable grid and keeps that grid in step with
 * the cache. The toolbar title, taken from an intent extra, picks the list: too-large photos, all
 * photos, screenshots, or one album. onCreate fills the photos field, then buckets its items into
 * four age sections inside a PhotoRecyclerView. SelectionChangedCallback reprices the delete
 * button as items are ticked, and PhotoClickCallback opens the viewer on the same photos list. The
 * delete dialog removes the selected items from the sections and from photos, then hands them to
 * MediaDeleter, while onRestart prunes items that have left MediaCache.
 */
package com.oh.app.modules.photovideoclean;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.oh.app.R;
import com.oh.app.view.BottomButtonLayout;

import eu.davidea.flexibleadapter.common.SmoothScrollGridLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nc.renaelcrepus.tna.clean.AlertDialogBuilder;
import nc.renaelcrepus.tna.clean.AlphaItemAnimator;
import nc.renaelcrepus.tna.clean.ApkAdapter;
import nc.renaelcrepus.tna.clean.AppAlertDialog;
import nc.renaelcrepus.tna.clean.BaseActivity;
import nc.renaelcrepus.tna.clean.ByteSizeFormatter;
import nc.renaelcrepus.tna.clean.CommonUtils;
import nc.renaelcrepus.tna.clean.DisplayUtils;
import nc.renaelcrepus.tna.clean.ExecutorHolder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import nc.renaelcrepus.tna.clean.Lambda;
import nc.renaelcrepus.tna.clean.MediaCache;
import nc.renaelcrepus.tna.clean.MediaDeleter;
import nc.renaelcrepus.tna.clean.PermissionChecker;
import nc.renaelcrepus.tna.clean.PhotoItem;
import nc.renaelcrepus.tna.clean.PhotoRecyclerView;
import nc.renaelcrepus.tna.clean.PhotoSection;
import nc.renaelcrepus.tna.clean.PhotoSpanSizeLookup;
import nc.renaelcrepus.tna.clean.PreviewLauncher;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.ScanResultItem;
import nc.renaelcrepus.tna.clean.StatusBarTint;
import kotlin.Unit;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class ImagePreviewActivity extends BaseActivity {

    /**
     * Memo for findViewCached, keyed by view id; only non-null lookups are stored.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Backing list for the grid and for the viewer opened by PhotoClickCallback, so removals here
     * must happen before or alongside section removals to keep indexes consistent.
     */
    public ArrayList<ScanResultItem> photos;
    /**
     * Created in code in onCreate; most other methods throw if it is still null.
     */
    public PhotoRecyclerView<ScanResultItem> recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Selector for the source list: 0 means screenshots, 1 too-large photos, 2 all photos, 3
        // an album named by the intent extra; 0 also stands whenever a title matches one of the
        // two screenshot strings.
        int i = 0;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        ((Toolbar) findViewCached(R.id.toolbar)).setTitle(getIntent().getStringExtra(XorDecoder.decodeXor(new byte[]{}, new byte[]{})));
        setSupportActionBar((Toolbar) findViewCached(R.id.toolbar));
        CharSequence title = ((Toolbar) findViewCached(R.id.toolbar)).getTitle();
        // Both screenshot titles leave the selector at 0, and any title matching none of the four
        // strings is treated as an album name.
        if (Preconditions.areEqual(title, getString(R.string.image_preview_activity_title_screenshot))) {
        } else if (Preconditions.areEqual(title, getString(R.string.image_preview_activity_title_too_large_photo))) {
            MediaCache mediaCache = MediaCache.INSTANCE;
            if (mediaCache != null) {
                i = 1;
            } else {
                throw null;
            }
        } else if (Preconditions.areEqual(title, getString(R.string.album_item_all_photo))) {
            i = 2;
        } else if (Preconditions.areEqual(title, getString(R.string.album_item_screenshot))) {
        } else {
            i = 3;
        }
        // The too-large and album lists are copied into new ArrayLists, while the screenshot and
        // all-photo lists are stored as returned by MediaCache.
        if (i == 1) {
            MediaCache mediaCache2 = MediaCache.INSTANCE;
            if (mediaCache2 != null) {
                this.photos = new ArrayList<>(MediaCache.tooLargePhotos);
            } else {
                throw null;
            }
        } else if (i == 3) {
            // An album key missing from the map yields an empty list, so the grid below shows no
            // sections rather than failing.
            Map<String, List<ScanResultItem>> albums = MediaCache.INSTANCE.getAlbums();
            String stringExtra = getIntent().getStringExtra(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            List<ScanResultItem> albumPhotos = albums.get(stringExtra);
            List<ScanResultItem> albumList = albumPhotos == null ? new ArrayList<ScanResultItem>() : albumPhotos;
            this.photos = new ArrayList<>(albumList);
        } else if (i != 2) {
            this.photos = MediaCache.INSTANCE.getScreenshots();
        } else {
            this.photos = MediaCache.INSTANCE.getAllPhotos();
        }
        // The status bar is made transparent, so the root view is padded by its height to keep the
        // toolbar below it.
        StatusBarTint create = StatusBarTint.factory.create(this);
        create.makeStatusBarTransparent();
        create.dim();
        StatusBarTint.StatusBarTintFactory statusBarTintFactory = StatusBarTint.factory;
        ((ConstraintLayout) findViewCached(R.id.rootView)).setPadding(0, StatusBarTint.statusBarHeight, 0, 0);
        // The list is built in code rather than in the layout, so it gets its CoordinatorLayout
        // behavior and height only after it has been added, further down.
        PhotoRecyclerView<ScanResultItem> photoRecyclerView = new PhotoRecyclerView<>(this, null, 0, 6);
        this.recyclerView = photoRecyclerView;
        ((CoordinatorLayout) findViewCached(R.id.coordinatorLayout)).addView(photoRecyclerView);
        PhotoRecyclerView<ScanResultItem> photoRecyclerView2 = this.recyclerView;
        if (photoRecyclerView2 != null) {
            ArrayList<ScanResultItem> arrayList = this.photos;
            if (arrayList != null) {
                SelectionChangedCallback selectionCallback = new SelectionChangedCallback();
                PhotoClickCallback clickCallback = new PhotoClickCallback();
                Preconditions.checkNotNullParameter(arrayList, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                Preconditions.checkNotNullParameter(selectionCallback, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                Preconditions.checkNotNullParameter(clickCallback, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                // With no photos, no sections, adapter or layout manager are installed, but the
                // layout behavior and delete button below are still set up.
                if (!arrayList.isEmpty()) {
                    String string = photoRecyclerView2.getContext().getString(R.string.within_a_week);
                    Preconditions.checkNotNullExpressionValue(string, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    // The four sections are added in newest-to-oldest order, and that order is the
                    // order they appear in the grid.
                    PhotoSection photoSection = new PhotoSection(string, selectionCallback);
                    String string2 = photoRecyclerView2.getContext().getString(R.string.within_a_month);
                    Preconditions.checkNotNullExpressionValue(string2, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    PhotoSection photoSection2 = new PhotoSection(string2, selectionCallback);
                    String string3 = photoRecyclerView2.getContext().getString(R.string.within_half_a_year);
                    Preconditions.checkNotNullExpressionValue(string3, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    PhotoSection photoSection3 = new PhotoSection(string3, selectionCallback);
                    String string4 = photoRecyclerView2.getContext().getString(R.string.half_a_year_ago);
                    Preconditions.checkNotNullExpressionValue(string4, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    PhotoSection photoSection4 = new PhotoSection(string4, selectionCallback);
                    photoRecyclerView2.sections.add(photoSection);
                    photoRecyclerView2.sections.add(photoSection2);
                    photoRecyclerView2.sections.add(photoSection3);
                    photoRecyclerView2.sections.add(photoSection4);
                    photoRecyclerView2.adapter = new ApkAdapter(photoRecyclerView2.sections, null);
                    // Three columns; PhotoSpanSizeLookup decides how many of them each row takes.
                    SmoothScrollGridLayoutManager smoothScrollGridLayoutManager = new SmoothScrollGridLayoutManager(photoRecyclerView2.getContext(), 3);
                    smoothScrollGridLayoutManager.setSpanSizeLookup(new PhotoSpanSizeLookup(photoRecyclerView2));
                    // Sort photos by age in seconds: up to a week, 30 days, 182 days, older
                    for (ScanResultItem mediaItem : arrayList) {
                        // Age in seconds, so getModifiedTime must be in seconds; e.g. a photo
                        // changed 10 days ago gives 864000, which is above 604800 but within
                        // 2592000, so it lands in the month section.
                        long currentTimeMillis = (System.currentTimeMillis() / 1000) - mediaItem.getModifiedTime();
                        if (currentTimeMillis <= 604800) {
                            photoSection.addItem(new PhotoItem(mediaItem, selectionCallback, clickCallback));
                        } else if (currentTimeMillis <= 2592000) {
                            photoSection2.addItem(new PhotoItem(mediaItem, selectionCallback, clickCallback));
                        } else {
                            PhotoItem photoItem = new PhotoItem(mediaItem, selectionCallback, clickCallback);
                            // 15724800 is 182 days; e.g. 200 days old gives 17280000 and goes to
                            // the oldest section.
                            if (currentTimeMillis <= 15724800) {
                                photoSection3.addItem(photoItem);
                            } else {
                                photoSection4.addItem(photoItem);
                            }
                        }
                    }
                    // Only one section starts expanded, the oldest non-empty one; e.g. photos only
                    // in the week and month buckets open the month section.
                    if (!photoSection4.items.isEmpty()) {
                        photoSection4.expanded = true;
                    } else if (!photoSection3.items.isEmpty()) {
                        photoSection3.expanded = true;
                    } else if (!photoSection2.items.isEmpty()) {
                        photoSection2.expanded = true;
                    } else if (!photoSection.items.isEmpty()) {
                        photoSection.expanded = true;
                    }
                    photoRecyclerView2.setLayoutManager(smoothScrollGridLayoutManager);
                    photoRecyclerView2.setItemAnimator(new AlphaItemAnimator());
                    ApkAdapter apkAdapter = photoRecyclerView2.adapter;
                    if (apkAdapter != null) {
                        photoRecyclerView2.setAdapter(apkAdapter);
                        // 2 is View.OVER_SCROLL_NEVER, which turns off the over-scroll glow.
                        photoRecyclerView2.setOverScrollMode(2);
                        ApkAdapter apkAdapter2 = photoRecyclerView2.adapter;
                        if (apkAdapter2 != null) {
                            // Pushes the filled sections into the adapter after it is attached, so
                            // the first frame already shows the grouped items.
                            apkAdapter2.updateItems(photoRecyclerView2.sections, false);
                        } else {
                            Preconditions.throwUninitializedPropertyAccessException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                            throw null;
                        }
                    } else {
                        Preconditions.throwUninitializedPropertyAccessException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                        throw null;
                    }
                }
                PhotoRecyclerView<ScanResultItem> photoRecyclerView3 = this.recyclerView;
                if (photoRecyclerView3 != null) {
                    ViewGroup.LayoutParams layoutParams = photoRecyclerView3.getLayoutParams();
                    if (layoutParams != null) {
                        ((CoordinatorLayout.LayoutParams) layoutParams).setBehavior(new AppBarLayout.ScrollingViewBehavior());
                        PhotoRecyclerView<ScanResultItem> photoRecyclerView4 = this.recyclerView;
                        if (photoRecyclerView4 != null) {
                            // -1 is ViewGroup.LayoutParams.MATCH_PARENT, filling the coordinator's
                            // height.
                            photoRecyclerView4.getLayoutParams().height = -1;
                            ((BottomButtonLayout) findViewCached(R.id.bottomButtonLayout)).getFlashButton().setOnClickListener(view -> onDeleteClicked(this, view));
                        } else {
                            Preconditions.throwUninitializedPropertyAccessException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                            throw null;
                        }
                    } else {
                        // Params are only null if the view was never attached, which addView above
                        // rules out in this flow.
                        throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    }
                } else {
                    Preconditions.throwUninitializedPropertyAccessException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    throw null;
                }
            } else {
                Preconditions.throwUninitializedPropertyAccessException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                throw null;
            }
        } else {
            Preconditions.throwUninitializedPropertyAccessException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
    }

    /**
     * Called with the byte total of the selection; the button turns positive only above zero, so 0
     * leaves it in its inactive style while 2048 enables it, and the label shows the size
     * formatted by ByteSizeFormatter.
     */
    public final void updateDeleteSize(long j) {
        ((BottomButtonLayout) findViewCached(R.id.bottomButtonLayout)).setPositive(j > 0);
        ((BottomButtonLayout) findViewCached(R.id.bottomButtonLayout)).getFlashButton().setText(getString(R.string.wx_clean_detail_delete_size_button_title, new Object[]{ByteSizeFormatter.INSTANCE.format(j, true)}));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar item whose id matches this constant closes the screen; every item is
        // still passed on to the superclass.
        if (CommonUtils.applyMenuTitle(new byte[]{}, new byte[]{}, item) == 16908332) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the delete confirmation from dialog_delete_photos, wiring its two buttons to cancel
     * and confirm, and shows it as a cancelable dialog.
     */
    public static final void onDeleteClicked(ImagePreviewActivity imagePreviewActivity, View view) {
        Preconditions.checkNotNullParameter(imagePreviewActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        View dialogView = LayoutInflater.from(imagePreviewActivity).inflate(R.layout.dialog_delete_photos, null);
        dialogView.findViewById(com.clean.iandroidh.scts.hawk.R.id.fn).setOnClickListener(v -> onCancelClicked(imagePreviewActivity, v));
        dialogView.findViewById(com.clean.iandroidh.scts.hawk.R.id.xo).setOnClickListener(v -> onDeleteConfirmed(imagePreviewActivity, v));
        AppAlertDialog.Builder builder = new AppAlertDialog.Builder(imagePreviewActivity, R.style.custom_dialog);
        AlertDialogBuilder.Params params = builder.params;
        params.mView = dialogView;
        params.mViewLayoutResId = 0;
        params.mViewSpacingSpecified = false;
        params.mCancelable = true;
        Dialog dialog = builder.create();
        Preconditions.checkNotNullExpressionValue(dialog, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        imagePreviewActivity.showDialog(dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            // The window size is set after showDialog; it is screen width minus 48 dp wide and a
            // fixed 216 dp high, and is skipped if the dialog has no window.
            window.setLayout(DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(48), DisplayUtils.dpToPx(216));
        }
    }

    public static final void onCancelClicked(ImagePreviewActivity imagePreviewActivity, View view) {
        Preconditions.checkNotNullParameter(imagePreviewActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        imagePreviewActivity.clearSelection();
    }

    /**
     * Runs from the dialog and again from onRequestPermissionsResult once permission is granted;
     * below API 23 the permission check is bypassed because runtime grants do not exist there.
     */
    public static final void onDeleteConfirmed(ImagePreviewActivity imagePreviewActivity, View view) {
        Preconditions.checkNotNullParameter(imagePreviewActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        imagePreviewActivity.clearSelection();
        // A check result of 0 equals PackageManager.PERMISSION_GRANTED.
        if (PermissionChecker.check(imagePreviewActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{})) == 0 || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            PhotoRecyclerView<ScanResultItem> photoRecyclerView = imagePreviewActivity.recyclerView;
            if (photoRecyclerView != null) {
                // Collects the ScanResultItems of every selected PhotoItem across all sections,
                // for the viewer list and for MediaDeleter.
                ArrayList arrayList = new ArrayList();
                Iterator<PhotoSection<PhotoItem<ScanResultItem>>> it = photoRecyclerView.sections.iterator();
                while (it.hasNext()) {
                    PhotoSection<PhotoItem<ScanResultItem>> next = it.next();
                    Iterable<PhotoItem<ScanResultItem>> iterable = next.items;
                    // Selected PhotoItems of the current section only, used to adjust its size and
                    // remove its items.
                    ArrayList arrayList2 = new ArrayList();
                    for (Object obj : iterable) {
                        if (((PhotoItem) obj).selected) {
                            arrayList2.add(obj);
                        }
                    }
                    for (PhotoItem<ScanResultItem> photoItem : (ArrayList<PhotoItem<ScanResultItem>>) arrayList2) {
                        arrayList.add(photoItem.item);
                    }
                    Preconditions.checkNotNullParameter(arrayList2, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    long j = 0;
                    for (PhotoItem<ScanResultItem> photoItem : (ArrayList<PhotoItem<ScanResultItem>>) arrayList2) {
                        j += photoItem.item.getSize();
                    }
                    // Each section's running total drops by the bytes removed; e.g. 5000 with
                    // selected items of 1200 and 800 becomes 3000.
                    next.totalSize -= j;
                    next.items.removeAll(arrayList2);
                }
                // A section left with no items is collapsed so an empty header does not stay open.
                for (Object obj2 : photoRecyclerView.sections) {
                    if (((PhotoSection) obj2).items.isEmpty()) {
                        ((PhotoSection) obj2).expanded = false;
                    }
                }
                ApkAdapter apkAdapter = photoRecyclerView.adapter;
                if (apkAdapter != null) {
                    apkAdapter.updateItems(photoRecyclerView.sections, false);
                    Preconditions.checkNotNullParameter(arrayList, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    // The viewer opens on photos, so the deleted ones leave it too.
                    imagePreviewActivity.photos.removeAll(arrayList);
                    ExecutorHolder executorHolder = ExecutorHolder.INSTANCE;
                    // The file deletion is queued on the shared executor after the sections,
                    // adapter and photos list already exclude the items.
                    ExecutorHolder.executor.execute(() -> MediaDeleter.delete(arrayList, null));
                    // Nothing stays selected after the removal, so the button is reset to zero
                    // bytes.
                    imagePreviewActivity.updateDeleteSize(0);
                    return;
                }
                Preconditions.throwUninitializedPropertyAccessException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                throw null;
            }
            Preconditions.throwUninitializedPropertyAccessException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        // Without the permission nothing is removed; the request's result comes back through
        // onRequestPermissionsResult.
        imagePreviewActivity.requestPermissions(new String[]{}, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is checked and requestCode is not compared.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The delete asked for the storage permission: carry it out once granted.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onDeleteConfirmed(this, null);
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Back from the viewer: drop the photos deleted there (the deleter takes them out of MediaCache).
        if (recyclerView == null || recyclerView.adapter == null) {
            return;
        }
        // Membership is by identity, so an item counts as live only if the very same object is
        // still in MediaCache, not an equal copy.
        Set<ScanResultItem> live = Collections.newSetFromMap(new IdentityHashMap<>());
        // Each cache list is copied while holding its own lock, so the loop below reads a snapshot
        // rather than lists that may change under it.
        synchronized (MediaCache.photos) {
            live.addAll(MediaCache.photos);
        }
        synchronized (MediaCache.videos) {
            live.addAll(MediaCache.videos);
        }
        boolean changed = false;
        for (PhotoSection<PhotoItem<ScanResultItem>> section : recyclerView.sections) {
            Iterator<PhotoItem<ScanResultItem>> it = section.items.iterator();
            while (it.hasNext()) {
                PhotoItem<ScanResultItem> photoItem = it.next();
                // Removal goes through the iterator so the section's items can be changed while
                // walking them; photos.remove, by contrast, matches by equals.
                if (!live.contains(photoItem.item)) {
                    it.remove();
                    section.totalSize -= photoItem.item.getSize();
                    photos.remove(photoItem.item);
                    changed = true;
                }
            }
            if (section.items.isEmpty()) {
                section.expanded = false;
            }
        }
        // The adapter and button are refreshed only when something was removed; the button is
        // repriced because removed items may have been selected.
        if (changed) {
            recyclerView.adapter.updateItems(recyclerView.sections, false);
            updateDeleteSize(recyclerView.getSelectedSize());
        }
    }

    /**
     * Receives the tapped item and opens PreviewLauncher on the whole photos list at that item's
     * position from indexOf.
     */
    public final class PhotoClickCallback extends Lambda implements Function1<ScanResultItem, Unit> {
        public PhotoClickCallback() {
            super(1);
        }

        @Override
        public Unit invoke(ScanResultItem mediaItem) {
            ScanResultItem mediaItem2 = mediaItem;
            Preconditions.checkNotNullParameter(mediaItem2, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            PreviewLauncher previewLauncher = PreviewLauncher.INSTANCE;
            ImagePreviewActivity imagePreviewActivity = ImagePreviewActivity.this;
            ArrayList<ScanResultItem> arrayList = imagePreviewActivity.photos;
            if (arrayList != null) {
                Preconditions.checkNotNullParameter(arrayList, "<this>");
                PreviewLauncher.open(imagePreviewActivity, arrayList, arrayList.indexOf(mediaItem2));
                return Unit.INSTANCE;
            }
            Preconditions.throwUninitializedPropertyAccessException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
    }

    /**
     * Invoked with no argument whenever a selection changes; it reads the current selected byte
     * total from the list and passes it to updateDeleteSize.
     */
    public final class SelectionChangedCallback extends Lambda implements Function0<Unit> {
        public SelectionChangedCallback() {
            super(0);
        }

        @Override
        public Unit invoke() {
            ImagePreviewActivity imagePreviewActivity = ImagePreviewActivity.this;
            PhotoRecyclerView<ScanResultItem> photoRecyclerView = imagePreviewActivity.recyclerView;
            if (photoRecyclerView != null) {
                imagePreviewActivity.updateDeleteSize(photoRecyclerView.getSelectedSize());
                return Unit.INSTANCE;
            }
            Preconditions.throwUninitializedPropertyAccessException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
    }

    /**
     * Returns the memoized view for an id, else looks it up with findViewById and stores it; a
     * missing view returns null and is not cached, so each later call for that id searches again.
     */
    public View findViewCached(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            if (findViewById != null) {
                map.put(Integer.valueOf(i), findViewById);
            } else {
                return null;
            }
            return findViewById;
        }
        return view;
    }
}
