/*
 * Shows the files of one numeric type from FileTypeCache in four age groups and lets the user
 * check some and remove them. onCreate builds the groups, the grid and the click handlers. Each
 * group reports check changes through refreshList, which calls updateDeleteButton to recount the
 * selection. Confirming the dialog leads, via a permission check, to deleteSelectedFiles. That
 * method edits the groups, the files list and the shared FileTypeCache lists in place. It hands
 * the paths of recycled types to a background thread.
 */
package com.oh.app.modules.spaceclean;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.view.ThreeStateView;
import com.oh.clean.data.FileTypeInfo;

import eu.davidea.flexibleadapter.common.SmoothScrollGridLayoutManager;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import nc.renaelcrepus.tna.clean.AlertDialogBuilder;
import nc.renaelcrepus.tna.clean.BaseActivity;
import nc.renaelcrepus.tna.clean.BaseItem;
import nc.renaelcrepus.tna.clean.ByteSizeFormatter;
import nc.renaelcrepus.tna.clean.CleanDetailHeadItem;
import nc.renaelcrepus.tna.clean.CollectionUtils;
import nc.renaelcrepus.tna.clean.CommonUtils;
import nc.renaelcrepus.tna.clean.CompatAlertDialog;
import nc.renaelcrepus.tna.clean.FileItem;
import nc.renaelcrepus.tna.clean.FileTypeCache;
import nc.renaelcrepus.tna.clean.FileTypeCategory;
import nc.renaelcrepus.tna.clean.ItemAdapter;
import nc.renaelcrepus.tna.clean.ListRefreshListener;
import nc.renaelcrepus.tna.clean.MediaItem;
import nc.renaelcrepus.tna.clean.RecycleBinStore;
import nc.renaelcrepus.tna.clean.SpaceCleanPrefs;
import nc.renaelcrepus.tna.clean.StatusBarTint;
import nc.renaelcrepus.tna.clean.StringCodec;

/**
 * Lists the files of one type grouped by age and deletes the checked ones.
 */
public final class SpaceDetailActivity extends BaseActivity implements ListRefreshListener {

    /**
     * Key of the int intent extra that onCreate reads into fileType; a missing extra yields 0.
     */
    public static final String extraFileType = StringCodec.decode(new byte[]{}, new byte[]{});

    /**
     * Filled in onCreate in display order: within a week, within a month, within half a year,
     * older. The adapter and every per-group loop see them in that order.
     */
    public final ArrayList<CleanDetailHeadItem> dateGroups = new ArrayList<>();
    /**
     * Entries of FileTypeCache whose getCount() equals fileType. deleteSelectedFiles removes from
     * it, and the empty view is shown once it is empty.
     */
    public final ArrayList<FileTypeInfo> files = new ArrayList<>();
    /**
     * Chooses which cache entries are listed, whether grid or row items are built, the button
     * label and the dialog text. Only 1, 2, 3, 4 and 6 are handled by those branches.
     */
    public int fileType;

    public AppCompatButton deleteButton;
    public View buttonShadowView;
    public ThreeStateView threeStateView;
    public ItemAdapter<BaseItem<?>> adapter;
    /**
     * Keyed by view id and filled lazily by findViewCached.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @SuppressLint("InflateParams")
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_space_detail_image);

        StatusBarTint statusBarTint = StatusBarTint.factory.create(this);
        statusBarTint.makeStatusBarTransparent();
        statusBarTint.dim();
        // Pads the top of this view by the status bar height, so the content starts below the now
        // transparent status bar.
        findViewById(com.clean.iandroidh.scts.hawk.R.id.a1n).setPadding(0, StatusBarTint.factory.getStatusBarHeight(), 0, 0);
        setSupportActionBar((Toolbar) findViewById(com.clean.iandroidh.scts.hawk.R.id.a8h));
        fileType = getIntent().getIntExtra(extraFileType, 0);
        StringCodec.decode(new byte[]{}, new byte[]{});
        deleteButton = (AppCompatButton) findViewById(R.id.delete_button);
        buttonShadowView = findViewById(R.id.button_shadow_view);
        threeStateView = (ThreeStateView) findViewById(R.id.three_state_view);

        String simpleName = getString(R.string.wx_clean_detail_within_a_week);
        CleanDetailHeadItem weekGroup = new CleanDetailHeadItem(this, simpleName);
        weekGroup.setChangeListener(this);
        dateGroups.add(weekGroup);

        simpleName = getString(R.string.wx_clean_detail_within_a_month);
        CleanDetailHeadItem monthGroup = new CleanDetailHeadItem(this, simpleName);
        monthGroup.setChangeListener(this);
        dateGroups.add(monthGroup);

        simpleName = getString(R.string.wx_clean_detail_within_half_a_year);
        CleanDetailHeadItem halfYearGroup = new CleanDetailHeadItem(this, simpleName);
        halfYearGroup.setChangeListener(this);
        dateGroups.add(halfYearGroup);

        simpleName = getString(R.string.wx_clean_detail_half_a_year_ago);
        CleanDetailHeadItem olderGroup = new CleanDetailHeadItem(this, simpleName);
        olderGroup.setChangeListener(this);
        dateGroups.add(olderGroup);

        // Iterates a copy of the cached list, so the shared list is not read directly while
        // filtering.
        for (FileTypeInfo fileTypeInfo : new ArrayList<>(FileTypeCache.getFileTypes())) {
            if (fileTypeInfo.getCount() == fileType) {
                files.add(fileTypeInfo);
            }
        }

        // On a type that none of the branches below handle, no items are added, yet the empty view
        // still shows only when no files matched.
        if (files.isEmpty()) {
            showEmptyView();
        }

        // age in seconds: up to 7 days, 30 days, 182 days, older
        if (fileType == 3 || fileType == 4 || fileType == 6) {
            StringCodec.decode(new byte[]{}, new byte[]{});
            StringCodec.decode(new byte[]{}, new byte[]{});

            // getSize() is read as a millisecond timestamp, and the age is in whole seconds. A
            // file 10 days old gives 864000 s, which is above 604800 and at most 2592000, so it
            // lands in the month group. Exactly 7 days still counts as the week, because the tests
            // use <=. A timestamp in the future gives a negative age, which also lands in the
            // week.
            for (FileTypeInfo fileTypeInfo : files) {
                long duration = (System.currentTimeMillis() - fileTypeInfo.getSize()) / 1000L;
                if (duration <= 604800L) {
                    weekGroup.addChild(new FileItem(this, fileTypeInfo));
                    continue;
                }

                if (duration <= 2592000L) {
                    monthGroup.addChild(new FileItem(this, fileTypeInfo));
                    continue;
                }

                if (duration <= 15724800L) {
                    halfYearGroup.addChild(new FileItem(this, fileTypeInfo));
                    continue;
                }

                olderGroup.addChild(new FileItem(this, fileTypeInfo));
            }
        } else if (fileType == 1 || fileType == 2) {
            StringCodec.decode(new byte[]{}, new byte[]{});
            StringCodec.decode(new byte[]{}, new byte[]{});

            // Same age buckets as above, but types 1 and 2 become MediaItem children, which the
            // span lookup lays out three to a row.
            for (FileTypeInfo fileTypeInfo : files) {
                long duration = (System.currentTimeMillis() - fileTypeInfo.getSize()) / 1000L;
                if (duration <= 604800L) {
                    weekGroup.addChild(new MediaItem(this, fileTypeInfo));
                    continue;
                }

                if (duration <= 2592000L) {
                    monthGroup.addChild(new MediaItem(this, fileTypeInfo));
                    continue;
                }

                if (duration <= 15724800L) {
                    halfYearGroup.addChild(new MediaItem(this, fileTypeInfo));
                    continue;
                }

                olderGroup.addChild(new MediaItem(this, fileTypeInfo));
            }
        }

        // Sorting is per group, so each group keeps its own order and groups never mix.
        weekGroup.sortChildren();
        monthGroup.sortChildren();
        halfYearGroup.sortChildren();
        olderGroup.sortChildren();

        adapter = new ItemAdapter<>(dateGroups);
        // Three columns; the span lookup decides how many of them each item covers.
        GridLayoutManager manager = new SmoothScrollGridLayoutManager(this, 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(final int position) {
                BaseItem item = (BaseItem) adapter.getItem(position);
                // Group headers and FileItem rows fill all 3 columns, while any other item, such
                // as a MediaItem, takes one cell.
                if ((item instanceof CleanDetailHeadItem) || (item instanceof FileItem)) {
                    return 3;
                } else {
                    return 1;
                }
            }
        });

        ((RecyclerView) findViewCached(R.id.recyclerView)).setLayoutManager(manager);
        ((RecyclerView) findViewCached(R.id.recyclerView)).setAdapter(adapter);
        ((RecyclerView) findViewCached(R.id.recyclerView)).setItemAnimator(null);

        // Only the oldest group starts expanded; the other three open only through their own
        // headers.
        olderGroup.setExpanded(true);

        adapter.setItems(dateGroups);

        findViewById(R.id.all_check_container).setOnClickListener(v -> toggleAllChecked(this, v));
        deleteButton.setOnClickListener(v -> showDeleteDialog(this, v));

        // Sets the select-all box and the button for the initial state, which may already have
        // checked children.
        updateDeleteButton();
    }

    /**
     * Handler for the select-all container. When the box shows none checked (state 1), it passes
     * true to every group's setChildrenExpanded, otherwise false. It then pushes the groups back
     * to the adapter and recounts through refreshList.
     */
    public static final void toggleAllChecked(SpaceDetailActivity activity, View view) {
        if (activity.threeStateView.getState() == 1) {
            for (CleanDetailHeadItem dateGroup : activity.dateGroups) {
                dateGroup.setChildrenExpanded(true);
            }
        } else {
            for (CleanDetailHeadItem dateGroup : activity.dateGroups) {
                dateGroup.setChildrenExpanded(false);
            }
        }

        activity.adapter.updateItems(activity.dateGroups, false);

        activity.refreshList();
    }

    @Override
    public void refreshList() {
        // Callback from the head items registered in onCreate. It redraws the whole list before
        // recounting, so check marks and totals stay in step.
        adapter.notifyDataSetChanged();
        this.updateDeleteButton();
    }

    /**
     * A child counts as checked when its mode is 0. Example: 2 of 5 files checked sets state 2,
     * and their totalSize values are summed into delBytes.
     */
    public final void updateDeleteButton() {
        long delBytes = 0L;
        // the select-all box: over all files, none (1), all (0) or some (2) checked
        int checkedFiles = 0;
        // Counts every child in every group, collapsed or not.
        int allFiles = 0;
        for (CleanDetailHeadItem dateGroup : dateGroups) {
            long checkedBytes = 0L;

            for (FileTypeCategory child : dateGroup.children) {
                allFiles++;
                if (child.mode == 0) {
                    checkedBytes = checkedBytes + child.info.totalSize;
                    checkedFiles++;
                }
            }

            delBytes = delBytes + checkedBytes;
        }

        if (checkedFiles == 0) {
            threeStateView.setState(1);
        } else if (checkedFiles == allFiles) {
            threeStateView.setState(0);
        } else {
            threeStateView.setState(2);
        }

        // Types other than 1, 2, 3, 4 and 6 keep whatever label the button already has.
        if (fileType == 1) {
            deleteButton.setText(this.getString(R.string.space_clean_detail_video_button_title, ByteSizeFormatter.instance.format(delBytes, true)));
        } else if (fileType == 2) {
            deleteButton.setText(this.getString(R.string.space_clean_detail_image_button_title, ByteSizeFormatter.instance.format(delBytes, true)));
        } else if (fileType == 3) {
            deleteButton.setText(this.getString(R.string.space_clean_detail_audio_button_title, ByteSizeFormatter.instance.format(delBytes, true)));
        } else if (fileType == 4) {
            deleteButton.setText(this.getString(R.string.space_clean_detail_doc_button_title, ByteSizeFormatter.instance.format(delBytes, true)));
        } else if (fileType == 6) {
            deleteButton.setText(this.getString(R.string.space_clean_detail_file_button_title, ByteSizeFormatter.instance.format(delBytes, true)));
        }

        // The button is enabled only when the checked bytes are above zero, so checked files whose
        // total size is 0 leave it disabled.
        if (delBytes > 0L) {
            deleteButton.setTextColor(ContextCompat.getColor(this, R.color.white_color));

            deleteButton.setBackgroundResource(R.drawable.primary_button_green);

            buttonShadowView.setVisibility(View.VISIBLE);

            deleteButton.setEnabled(true);
        } else {
            deleteButton.setTextColor(ContextCompat.getColor(this, R.color.black_36_transparent));

            deleteButton.setBackgroundResource(R.drawable.primary_button_gray);

            buttonShadowView.setVisibility(View.GONE);

            deleteButton.setEnabled(false);
        }
    }

    /**
     * Hides both the list and the delete bar. No code shown here makes them visible again.
     */
    public final void showEmptyView() {
        ((ConstraintLayout) findViewCached(R.id.emptyContainer)).setVisibility(View.VISIBLE);

        ((RecyclerView) findViewCached(R.id.recyclerView)).setVisibility(View.GONE);

        ((ConstraintLayout) findViewCached(R.id.deleteButtonContainer)).setVisibility(View.GONE);
    }

    /**
     * Types 1 and 2 get the can-recover warning because deleteSelectedFiles sends them to the
     * recycle bin, while others are deleted outright. Cancel only dismisses; OK goes to
     * onDeleteClick.
     */
    public static final void showDeleteDialog(SpaceDetailActivity activity, View it) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_delete_photos, null);
        if (activity.fileType == 1 || activity.fileType == 2) {
            ((TextView) view.findViewById(R.id.contentTextView)).setText(activity.getString(R.string.space_clean_dialog_warning_can_recover_text));
        } else {
            ((TextView) view.findViewById(R.id.contentTextView)).setText(activity.getString(R.string.space_clean_dialog_warning_can_not_recover_text));
        }

        ((Button) view.findViewById(R.id.cancelButton)).setOnClickListener(v -> onCancelClick(activity, v));
        ((Button) view.findViewById(R.id.okButton)).setOnClickListener(v -> onDeleteClick(activity, v));
        // The dialog is cancelable and uses the inflated view with no extra spacing.
        CompatAlertDialog.Builder builder = new CompatAlertDialog.Builder(activity, R.style.custom_dialog);
        AlertDialogBuilder.Params params = builder.params;
        params.mView = view;
        params.mViewLayoutResId = 0;
        params.mViewSpacingSpecified = false;
        params.mCancelable = true;
        Dialog dialog = builder.create();
        activity.showDialog(dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            // The width is the screen width less 48dp, so 24dp of margin on each side, and the
            // height is fixed at 216dp.
            window.setLayout(activity.getResources().getDisplayMetrics().widthPixels - CollectionUtils.dpToPx(48), CollectionUtils.dpToPx(216));
        }
    }

    public static final void onCancelClick(SpaceDetailActivity activity, View it) {
        activity.dismissDialog();
    }

    public static final void onDeleteClick(SpaceDetailActivity activity, View it) {
        // The dialog is dismissed before any permission prompt, so it never stays open behind one.
        activity.dismissDialog();

        // Files are removed at once when the permission is held or the platform is older than M.
        // Otherwise removal waits for onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(activity, StringCodec.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            activity.requestPermissions(new String[]{}, 0);
        else
            activity.deleteSelectedFiles();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Stops at the first matching permission entry, and removal runs only if that entry was
        // granted. A denial leaves the selection as it was.
        for (int i = 0; i < permissions.length; i++) {
            if (StringCodec.decode(new byte[]{}, new byte[]{}).equals(permissions[i])) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    deleteSelectedFiles();
                }
                break;
            }
        }
    }

    /**
     * The age groups, the files list and the shared FileTypeCache lists change on the calling
     * thread. Only the recycle-bin call runs elsewhere.
     */
    public final void deleteSelectedFiles() {
        ArrayList<String> recycledPaths = new ArrayList<>();

        for (CleanDetailHeadItem dateGroup : dateGroups) {
            // Iterates a copy because checked children are removed from dateGroup.children inside
            // the loop.
            for (FileTypeCategory child : new ArrayList<>(dateGroup.children)) {
                if (child.mode == 0) {
                    File file = new File(child.info.extension);
                    int type = child.info.count;
                    if (type == 1 || type == 2) {
                        // these types are moved to the recycle bin instead of being deleted
                        child.info.setExtension(file.getPath());

                        child.info.deleteTime = System.currentTimeMillis();

                        FileTypeCache.cached.remove(child.info);

                        recycledPaths.add(child.info.extension);
                    } else {
                        file.delete();
                    }
                    // subtracted from the home screen's totals when it shows again
                    FileTypeCache.recycled.add(child.info);

                    // Runs for every checked type. For types 1 and 2 it repeats the removal done a
                    // few lines up.
                    FileTypeCache.cached.remove(child.info);

                    boolean cond = dateGroup.children.remove(child);
                    if (cond) {
                        // The group total drops only when the child was actually in the list, so a
                        // failed removal never lowers it twice.
                        dateGroup.totalSize = dateGroup.totalSize - child.info.totalSize;
                    }

                    files.remove(child.info);
                }
            }

            if (dateGroup.children.isEmpty()) {
                // An emptied group is collapsed so it shows no children.
                dateGroup.expanded = false;
            }
        }

        if (files.isEmpty()) {
            showEmptyView();
        }

        (new Thread(() -> deleteFilesInBackground(recycledPaths))).start();

        // The adapter is refreshed after the empty check, so a fully cleared list is both hidden
        // and updated.
        adapter.updateItems(dateGroups, false);

        updateDeleteButton();

        // Records when removal last ran, as epoch milliseconds, whatever types were removed.
        SpaceCleanPrefs.store.putLong(SpaceCleanPrefs.lastCleanTimeKey, System.currentTimeMillis());
    }

    /**
     * Runs on the thread started by deleteSelectedFiles and receives only the type 1 and 2 paths,
     * which may be an empty list.
     */
    public static final void deleteFilesInBackground(ArrayList paths) {
        RecycleBinStore.INSTANCE.addToRecycleBin(paths);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The activity finishes only when the id returned matches the home id; the superclass
        // handler still runs in every case.
        if (CommonUtils.applyMenuTitle(new byte[]{}, new byte[]{}, menuItem) == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Only non-null results are cached, so an id missing from the layout is looked up again on
     * each call.
     */
    public View findViewCached(int viewId) {
        View view = viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            if (view != null) {
                viewCache.put(viewId, view);
            }
        }

        return view;
    }
}
