/*
 * Shows duplicate photo groups from the shared ScanState2 as a four-column grid, where each
 * MediaFolder header fills a row and its entries take one cell each. On create it registers a
 * ScanState2.Listener, so selection changes refresh the size text, the count text and the delete
 * button, and item taps open a preview over a copy of ScanState2.duplicates. Auto-selection keeps
 * the largest entry of each folder and selects the rest, and the filter area switches between that
 * and an empty selection. Deleting asks for confirmation in a dialog, then hands a copy of the
 * selection to FileDeleter on ExecutorHolder.executor.
 */
package com.oh.app.modules.photovideoclean;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.view.FlashButton;

import eu.davidea.flexibleadapter.common.SmoothScrollGridLayoutManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import nc.renaelcrepus.tna.clean.BaseActivity;
import nc.renaelcrepus.tna.clean.ByteSizeFormatter;
import nc.renaelcrepus.tna.clean.ScanResultItem;
import nc.renaelcrepus.tna.clean.XorDecoder;
import nc.renaelcrepus.tna.clean.ExecutorHolder;
import nc.renaelcrepus.tna.clean.CollectionUtils;
import nc.renaelcrepus.tna.clean.BaseItem;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.MediaFolder;
import nc.renaelcrepus.tna.clean.MediaEntry;
import nc.renaelcrepus.tna.clean.ItemAdapter;
import nc.renaelcrepus.tna.clean.StatusBarTint;
import nc.renaelcrepus.tna.clean.BitmapConverter;
import nc.renaelcrepus.tna.clean.PreviewLauncher;
import nc.renaelcrepus.tna.clean.DuplicateScanListener;
import nc.renaelcrepus.tna.clean.AlertDialogBuilder;
import nc.renaelcrepus.tna.clean.ScanState2;
import nc.renaelcrepus.tna.clean.CommonUtils;
import nc.renaelcrepus.tna.clean.FileDeleter;

public final class DuplicatePhotosActivity extends BaseActivity {
    /**
     * Created in onCreate and used by autoSelectDuplicates at the end of onCreate and by onStart,
     * so it must be assigned before either runs.
     */
    public ItemAdapter<BaseItem<?>> adapter;
    public final Handler handler = new Handler();
    
    /**
     * Starts true to match the autoSelectDuplicates call in onCreate; onFilterAreaClick flips it
     * and decides which mode to apply from it, not from the checkbox icon.
     */
    public boolean isAutoSelect = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any findCachedView call, because lookups made before the layout is set
        // return null.
        setContentView(R.layout.activity_duplicate_photos);

        setSupportActionBar((Toolbar) findCachedView(R.id.toolbar));
        StatusBarTint statusBarTint = StatusBarTint.factory.create(this);
        statusBarTint.makeStatusBarTransparent();
        statusBarTint.dim();

        // Pushes the content below the status bar, since the bar was made transparent just above.
        findCachedView(R.id.root_view)
.setPadding(0, StatusBarTint.statusBarHeight, 0, 0);

        // Starts empty; autoSelectDuplicates and onStart fill it from ScanState2.getAllItems.
        adapter = new ItemAdapter<>(new ArrayList<>(), null);
        ((RecyclerView) findCachedView(R.id.recyclerView))
.setAdapter(adapter);
        
        // Four spans per row, and the lookup below uses the same number so a folder header takes a
        // whole row.
        SmoothScrollGridLayoutManager layoutManager = new SmoothScrollGridLayoutManager(this, 4);
        ((RecyclerView) findCachedView(R.id.recyclerView))
.setLayoutManager(layoutManager);
        
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Determine span size based on item type
                BaseItem<?> item = adapter.getItem(position);
                if (item instanceof MediaFolder) {
                    return 4; // Folder header spans full width
                } else {
                    // Every other item takes one span, so four entries share a row.
                    return 1;
                }
            }
        });

        findCachedView(R.id.flashButton)
.setOnClickListener(v -> onDeleteClick(this, v));
        
        // Setup listener
        ScanState2.Listener listener = new ScanState2.Listener() {
            @Override
            public void onSelectionChanged(long totalSize, int count) {
                updateSelectionStatic(DuplicatePhotosActivity.this, totalSize, count);
            }

            @Override
            public void onItemClick(int index) {
                // A new ArrayList is passed, so later changes to ScanState2.duplicates do not
                // change the list the preview was opened with.
                PreviewLauncher.open(DuplicatePhotosActivity.this, 
                    new ArrayList<>(ScanState2.duplicates), index);
            }
        };
        // Stored statically in ScanState2, so it holds a reference to this activity;
        // autoSelectDuplicates below reads it, so it must be set first.
        ScanState2.listener = listener;
        
        findCachedView(R.id.bottomFilterStateArea)
.setOnClickListener(v -> onFilterAreaClick(this, v));
        
        // Select all but one item per duplicate group by default
        autoSelectDuplicates();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads the grid from the shared state each time the activity starts again.
        adapter.updateItems(ScanState2.getAllItems(), false);
    }
    
    /**
     * Reached through the listener with the selected byte total and count; it also rebuilds the
     * adapter so tick marks follow the entries' selected flags.
     */
    public final void updateSelectionUi(long totalSize, int count) {
        TextView canSaveSpaceTextView = (TextView) findCachedView(R.id.canSaveSpaceTextView);
        canSaveSpaceTextView.setText(Preconditions.concat(
            XorDecoder.decodeXor(new byte[]{}, new byte[]{}),
            ByteSizeFormatter.instance.format(totalSize, true)));
        TextView selectedCountTextView = (TextView) findCachedView(R.id.selectedCountTextView);
        selectedCountTextView.setText(XorDecoder.decodeXor(new byte[]{}, new byte[]{}) + count + "");
        
        // Update adapter for tick UI changes
        adapter.updateItems(ScanState2.getAllItems(), false);
        
        AppCompatButton flashButton = (FlashButton) findCachedView(R.id.flashButton);
        flashButton.setText(XorDecoder.decodeXor(new byte[]{}, new byte[]{}) + count
                + XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        
        // With nothing selected, the button gets the disabled background and stops taking clicks,
        // so the delete dialog cannot open on an empty selection; a count of 3, for example, makes
        // it clickable again.
        if (count == 0) {
            flashButton.setBackgroundResource(R.drawable.shape_corner_photo_video_clean_button_disable);
findCachedView(R.id.flashButton)
.setClickable(false);
        } else {
            flashButton.setBackgroundResource(R.drawable.primary_button_green);
findCachedView(R.id.flashButton)
.setClickable(true);
        }
    }
    
    /**
     * Rebuilds ScanState2.selectedItems from scratch: in each folder one entry with the largest
     * item size is kept and every other entry is selected.
     */
    public final void autoSelectDuplicates() {
        AppCompatImageView filterStateView = (AppCompatImageView) findCachedView(R.id.filterStateView);
        filterStateView.setImageResource(R.drawable.svg_check_box_selected);
        
        ScanState2.selectedItems.clear();
        
        for (MediaFolder folder : ScanState2.folders) {
            // Stays null for an empty folder, and the second loop then has no entries to visit.
            MediaEntry bestToKeep = null;
            if (!folder.entries.isEmpty()) {
                Object rawEntry = folder.entries.get(0);
                MediaEntry mediaEntry = (MediaEntry) rawEntry;
                bestToKeep = mediaEntry;
                for (MediaEntry entry : folder.entries) {
                    ScanResultItem candidate = entry.item;
                    ScanResultItem kept = bestToKeep.item;
                    // Strict greater-than keeps the earliest entry on a tie, so sizes 5, 8, 8 keep
                    // the first 8. If the first entry's item is null, no entry replaces it.
                    if (candidate != null && kept != null && candidate.size > kept.size) {
                        bestToKeep = entry;
                    }
                }
            }
            
            for (MediaEntry entry : folder.entries) {
                // The entry matching bestToKeep is unmarked and flagged as kept; each other entry
                // is selected and its item added to the selection.
                if (Preconditions.isSameItem(entry, bestToKeep)) {
                    entry.selected = false;
                    entry.isKept = true;
                } else {
                    entry.selected = true;
                    entry.isKept = false;
                    ScanState2.selectedItems.add(entry.item);
                }
            }
        }
        
        // Notifies once after all folders are processed, so the listener gets the final total and
        // count.
        ScanState2.Listener listener = ScanState2.listener;
        if (listener != null) {
            listener.onSelectionChanged(ScanState2.getTotalSize(), ScanState2.selectedItems.size());
        }
        // Refreshes the grid even when no listener is set, since only the listener path calls
        // updateSelectionUi.
        adapter.updateItems(ScanState2.getAllItems(), false);
    }
    
    /**
     * Static handler bound in onCreate; it switches between auto-selection and an empty selection.
     */
    public static final void onFilterAreaClick(DuplicatePhotosActivity _this, View view) {
        if (_this.isAutoSelect) {
            _this.isAutoSelect = false;
            AppCompatImageView filterStateView = (AppCompatImageView) _this.findCachedView(R.id.filterStateView);
            filterStateView.setImageResource(R.drawable.svg_check_box_unselected);
            
            ScanState2.selectedItems.clear();
            
            // The listener hears about the empty selection before the entry flags are reset, so
            // its adapter refresh still sees the old flags; the refresh at the end of this branch
            // is what shows the reset entries.
            ScanState2.Listener listener = ScanState2.listener;
            if (listener != null) {
                listener.onSelectionChanged(ScanState2.getTotalSize(), ScanState2.selectedItems.size());
            }
            
            for (MediaFolder folder : ScanState2.folders) {
                for (MediaEntry entry : folder.entries) {
                    entry.selected = false;
                    // isKept is cleared too, so no entry stays marked as kept while auto-selection
                    // is off.
                    entry.isKept = false;
                }
            }
            _this.adapter.updateItems(ScanState2.getAllItems(), false);
        } else {
            _this.isAutoSelect = true;
            _this.autoSelectDuplicates();
        }
    }

    /**
     * Inflates the confirmation layout and wires the first bound view to onDeleteCancel and the
     * second to onConfirmDelete before the dialog is shown.
     */
    public static final void onDeleteClick(DuplicatePhotosActivity _this, View view) {
        android.view.LayoutInflater inflater = android.view.LayoutInflater.from(_this);
        View inflate = inflater.inflate(R.layout.dialog_delete_photos, null);
        inflate.findViewById(com.clean.iandroidh.scts.hawk.R.id.fn).setOnClickListener(
                v -> onDeleteCancel(_this, v)
        );
        inflate.findViewById(com.clean.iandroidh.scts.hawk.R.id.xo).setOnClickListener(
                v -> onConfirmDelete(_this, v)
        );
        
        AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(_this, R.style.custom_dialog);
        AlertDialogBuilder.Params params = builder.params;
        params.mView = inflate;
        // The inflated view is set directly on the params, so the layout resource id is zeroed and
        // custom view spacing is turned off.
        params.mViewLayoutResId = 0;
        params.mViewSpacingSpecified = false;
        params.mCancelable = true;
        Dialog dialog = builder.create();
        _this.showDialog(dialog);
        
        Window window = dialog.getWindow();
        // Guarded in case the dialog has no window; the width is the screen width less 48 dp and
        // the height is a fixed 216 dp.
        if (window != null) {
            window.setLayout(BitmapConverter.screenWidth() - CollectionUtils.dpToPx(48), CollectionUtils.dpToPx(216));
        }
    }

    /**
     * Static bridge the listener uses to reach updateSelectionUi on the instance.
     */
    public static final void updateSelectionStatic(DuplicatePhotosActivity _this, long totalSize, int count) {
        _this.updateSelectionUi(totalSize, count);
    }

    public static final void onConfirmDelete(DuplicatePhotosActivity _this, View view) {
        _this.dismissDialog();
        // Copied before the background work, so the list to delete is fixed at confirm time even
        // if the selection changes while files are removed.
        ArrayList<ScanResultItem> itemsToDelete = new ArrayList<>(ScanState2.selectedItems);
        // DuplicateScanListener is given this activity and serves as the deletion callback.
        FileDeleter.DeleteCallback callback = new DuplicateScanListener(_this);
        ExecutorHolder.executor.execute(() -> {
            FileDeleter.deleteFiles(
                    itemsToDelete,
                    callback
            );
        });
        // Runs right after the work is queued, not when deletion finishes, so the texts read zero
        // and the button is disabled at once.
        _this.updateSelectionUi(0L, 0);
    }
    
    public static final void onDeleteCancel(DuplicatePhotosActivity _this, View view) {
        _this.dismissDialog();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home id finishes the activity; the item is passed on to the superclass in every
        // case.
        if (CommonUtils.applyMenuTitle(new byte[]{}, new byte[]{}, item) == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Filled by findCachedView and kept for the life of the activity.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public View findCachedView(int resId) {
        Map<Integer, View> map = this.viewCache;
        Integer key = resId;
        View cached = map.get(key);
        // A missing view is returned as null without being cached, so a later call searches again;
        // a found view is stored and reused without another findViewById.
        if (cached == null) {
            View findViewById = findViewById(resId);
            if (findViewById == null) {
                return null;
            }
            map.put(key, findViewById);
            cached = findViewById;
        }
        return cached;
    }
}
