/*
 * Shows the stored blocked-call history as date groups in a list and lets the user check entries
 * and delete them. onCreate loads entries from BlockListManager, sorts each into a
 * BlockedHistoryHeadItem whose title is its formatted date, and hands the groups to the adapter. A
 * row click flips that entry's checked flag and calls updateRemoveButton, which enables the remove
 * button while anything is checked. The remove button runs onRemoveButtonClicked, which takes
 * checked entries out of their groups, drops emptied groups, refreshes the list and writes the
 * shortened history back to preferences.
 */
package com.oh.app.modules.callassistant.blocked;

import android.app.ActionBar;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.modules.callassistant.data.BlockedData;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import nc.renaelcrepus.tna.clean.ApkAdapter;
import nc.renaelcrepus.tna.clean.BaseActivity;
import nc.renaelcrepus.tna.clean.BaseItem;
import nc.renaelcrepus.tna.clean.BlockListManager;
import nc.renaelcrepus.tna.clean.BlockedHistoryHeadItem;
import nc.renaelcrepus.tna.clean.BlockedHistoryItem;
import nc.renaelcrepus.tna.clean.PermissionChecker;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.PrefsManager;
import nc.renaelcrepus.tna.clean.StatusBarTint;
import nc.renaelcrepus.tna.clean.XorDecoder;
import nc.renaelcrepus.tna.clean.CommonUtils;

public final class BlockHistoryActivity extends BaseActivity {

    /**
     * Date groups, each holding its entries, in the order each group's first entry was met while
     * loading; onCreate hands this list to the adapter and the remove handler prunes emptied
     * groups from it.
     */
    public final ArrayList<BlockedHistoryHeadItem> groups = CommonUtils.newArrayList();
    /**
     * Date-only format in the default locale and time zone; its output is both a group's title and
     * the key that matches entries to groups, so entries from the same calendar day land together.
     */
    public final DateFormat dateFormat = DateFormat.getDateInstance();
    /**
     * Assigned only in onCreate; every access checks it and throws if it is still null, so a
     * remove or row click before onCreate ends in an exception.
     */
    public ApkAdapter<BaseItem<?>> adapter;
    /**
     * Found in onCreate; updateRemoveButton switches its enabled state, background and text color.
     */
    public Button removeButton;

    /**
     * Static, with the activity passed in by the remove button's click lambda; works on the head
     * items the adapter returns, then prunes, refreshes and saves, in that order.
     */
    public static final void onRemoveButtonClicked(final BlockHistoryActivity activity, View it) {
        Preconditions.checkParameterNotNull(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // Holds the underlying BlockedData.Item of every removed row, later matched against the
        // stored data by value.
        final ArrayList items = new ArrayList();
        ApkAdapter<BaseItem<?>> apkAdapter = activity.adapter;
        if (apkAdapter == null) {
            Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        } else {
            // Only head items are acted on and any other kind of adapter item is skipped; entries
            // are reached through their group's items list.
            Iterator adapterItems = apkAdapter.getItems().iterator();

            while (adapterItems.hasNext()) {
                Object element = adapterItems.next();
                if (element instanceof BlockedHistoryHeadItem) {
                    BlockedHistoryHeadItem headItem = (BlockedHistoryHeadItem) element;
                    if (headItem == null) {
                        throw null;
                    }

                    // Collect the checked entries of this group and drop them from it
                    ArrayList removed = new ArrayList();
                    Iterator groupItems = headItem.items.iterator();

                    while (groupItems.hasNext()) {
                        BlockedHistoryItem blockedHistoryItem = (BlockedHistoryItem) groupItems.next();
                        if (blockedHistoryItem.checked) {
                            removed.add(blockedHistoryItem);
                        }
                    }

                    // Removal runs after the scan instead of inside it, so the group's list is not
                    // changed while it is being iterated.
                    headItem.items.removeAll(removed);
                    Iterator removedItems = removed.iterator();

                    while (removedItems.hasNext()) {
                        BlockedHistoryItem removedItem = (BlockedHistoryItem) removedItems.next();
                        items.add(removedItem.item);
                    }
                }
            }

            // Empty groups are pruned from activity.groups, not from the adapter's list; the
            // adapter sees the result only when it is handed this list again below.
            Iterator<BlockedHistoryHeadItem> groupIterator = activity.groups.iterator();
            Preconditions.checkNotNull(groupIterator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));

            while (groupIterator.hasNext()) {
                Object group = groupIterator.next();
                Preconditions.checkNotNull(group, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                if (((BlockedHistoryHeadItem) group).items.isEmpty()) {
                    // Iterator.remove drops the element mid-loop without a
                    // ConcurrentModificationException, which removing through the list itself
                    // would raise.
                    groupIterator.remove();
                }
            }

            ApkAdapter<BaseItem<?>> groupAdapter = activity.adapter;
            if (groupAdapter == null) {
                Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                throw null;
            } else {
                // Rebuilds the list from the pruned groups, and only then recomputes the button
                // against them.
                groupAdapter.updateDataSet(activity.groups, true);
                activity.updateRemoveButton();
                if (BlockListManager.INSTANCE == null) {
                    throw null;
                }
                Preconditions.checkParameterNotNull(items, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                // Remove the deleted entries from the stored block history
                if (!items.isEmpty()) {
                    // Reads the whole stored BlockedData, falling back to a new empty one when
                    // nothing is stored, and writes the full object back after removal.
                    PrefsManager prefsManager = PrefsManager.Companion.getInstance(BlockListManager.PREFS_NAME);
                    Parcelable parcelable = prefsManager.getParcelable(BlockListManager.BLOCKED_DATA_KEY, BlockedData.class, new BlockedData());
                    Preconditions.assertNotNull(parcelable);
                    BlockedData data = (BlockedData) parcelable;
                    // removeAll uses BlockedData.Item.equals, so it drops every stored entry equal
                    // in number, name and timestamp to a removed one; two identical stored entries
                    // both go even if only one row was checked.
                    data.items.removeAll(items);
                    prefsManager.putParcelable(BlockListManager.BLOCKED_DATA_KEY, data);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_assistant_block_history);
        StatusBarTint statusBarTint = StatusBarTint.factory.create(this);
        statusBarTint.makeStatusBarTransparent();
        statusBarTint.dim();
        View findViewById = findViewById(com.clean.iandroidh.scts.hawk.R.id.a1n);
        // Pushes that view's content down by the status bar height, since the status bar was made
        // transparent just above.
        findViewById.setPadding(0, StatusBarTint.statusBarHeight, 0, 0);
        setToolbar((Toolbar) findViewById(com.clean.iandroidh.scts.hawk.R.id.a8h));
        // getActionBar returns the framework action bar and may be null, so the up arrow is
        // enabled only when one exists.
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        View findViewById2 = findViewById(R.id.recycler_view);
        Preconditions.checkNotNull(findViewById2, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        RecyclerView recyclerView = (RecyclerView) findViewById2;
        recyclerView.setLayoutManager(new SmoothScrollLinearLayoutManager(this));
        ArrayList newArrayList = groups;
        adapter = new ApkAdapter<>(newArrayList, null);
        ApkAdapter<BaseItem<?>> apkAdapter = adapter;
        if (apkAdapter == null) {
            Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        recyclerView.setAdapter(apkAdapter);
        recyclerView.setHasFixedSize(true);
        ApkAdapter<BaseItem<?>> apkAdapter2 = adapter;
        if (apkAdapter2 == null) {
            Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        // Clicking an entry toggles its checked flag and redraws just that row; clicks on group
        // headers change nothing but are still reported as handled by returning true.
        apkAdapter2.setOnItemClickListener(new ApkAdapter.ItemClickListener() {
            @Override
            public boolean onItemClick(View view, int pos) {
                ApkAdapter<BaseItem<?>> apkAdapter = BlockHistoryActivity.this.adapter;
                if (apkAdapter == null) {
                    Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    throw null;
                }
                BaseItem<?> item = (BaseItem<?>) apkAdapter.getItem(pos);
                if (!(item instanceof BlockedHistoryItem)) {
                    return true;
                } else {
                    ((BlockedHistoryItem) item).checked = !((BlockedHistoryItem) item).checked;
                    ApkAdapter<BaseItem<?>> itemAdapter = BlockHistoryActivity.this.adapter;
                    if (itemAdapter == null) {
                        Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                        throw null;
                    }
                    itemAdapter.notifyItemRangeChanged(pos, 1, null);
                    // The button state depends on every group, not just this row, so it is
                    // recomputed after each toggle.
                    BlockHistoryActivity.this.updateRemoveButton();
                    return true;
                }
            }
        });
        // Group the blocked entries by formatted date
        for (BlockedData.Item it : BlockListManager.INSTANCE.getBlockedItems()) {
            // Example: two entries stamped a few hours apart on the same day format to the same
            // string and join one group; an entry from the next day starts a new group appended at
            // the end.
            String format = dateFormat.format(new Date(it.timestamp));
            // Linear search of the existing groups by title; headItem ends null when no title
            // matches.
            Iterator<BlockedHistoryHeadItem> iterator = groups.iterator();
            BlockedHistoryHeadItem headItem;
            while (true) {
                if (!iterator.hasNext()) {
                    headItem = null;
                    break;
                }
                headItem = iterator.next();
                if (TextUtils.equals(format, headItem.title)) {
                    break;
                }
            }
            if (headItem == null) {
                Preconditions.checkNotNull(format, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                headItem = new BlockedHistoryHeadItem(format);
                groups.add(headItem);
            }

            BlockedHistoryItem blockedHistoryItem = new BlockedHistoryItem(it);
            Preconditions.checkParameterNotNull(blockedHistoryItem, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            // Within a group, entries keep the order in which getBlockedItems returns them.
            headItem.items.add(blockedHistoryItem);
        }
        apkAdapter2 = adapter;
        if (apkAdapter2 == null) {
            Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        apkAdapter2.updateDataSet(groups, false);
        View findViewById3 = findViewById(R.id.remove_button);
        Preconditions.checkNotNull(findViewById3, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        removeButton = (Button) findViewById3;
        Button find = removeButton;
        if (find != null) {
            // The button's starting state comes from the layout; updateRemoveButton first runs on
            // the first row toggle or removal.
            find.setOnClickListener(v -> BlockHistoryActivity.onRemoveButtonClicked(BlockHistoryActivity.this, v));
        } else {
            Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
    }

    /**
     * Enabled with the green drawable and white text while at least one entry in any group is
     * checked, otherwise disabled with the gray drawable and translucent text. With no groups, or
     * nothing checked, it takes the disabled branch.
     */
    public final void updateRemoveButton() {
        boolean isAny = false;
        for (BlockedHistoryHeadItem next : groups) {
            Iterator<BlockedHistoryItem> items = next.items.iterator();
            // isAny2 carries the flag out of the inner loop; the outer loop then breaks at the
            // first group holding a checked entry.
            boolean isAny2 = isAny;
            while (true) {
                if (items.hasNext()) {
                    if (items.next().checked) {
                        isAny2 = true;
                        break;
                    }
                } else {
                    break;
                }
            }
            isAny = isAny2;
            if (isAny) {
                break;
            }
        }
        Button textButton;
        int i;
        if (isAny) {
            Button enableButton = removeButton;
            if (enableButton != null) {
                enableButton.setEnabled(true);
                Button backgroundButton = removeButton;
                if (backgroundButton != null) {
                    backgroundButton.setBackgroundResource(R.drawable.primary_button_green);
                    textButton = removeButton;
                    if (textButton != null) {
                        i = R.color.white_color;
                    } else {
                        Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                        throw null;
                    }
                } else {
                    Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    throw null;
                }
            } else {
                Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                throw null;
            }
        } else {
            Button disableButton = removeButton;
            if (disableButton != null) {
                disableButton.setEnabled(false);
                Button backgroundButton = removeButton;
                if (backgroundButton != null) {
                    backgroundButton.setBackgroundResource(R.drawable.primary_button_gray);
                    textButton = removeButton;
                    if (textButton != null) {
                        i = R.color.black_36_transparent;
                    } else {
                        Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                        throw null;
                    }
                } else {
                    Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    throw null;
                }
            } else {
                Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                throw null;
            }
        }
        // The text color is set once here from whichever resource the branch chose.
        textButton.setTextColor(PermissionChecker.getColor(this, i));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) item closes the activity; super still runs for every item and its result
        // is returned.
        if (CommonUtils.applyMenuTitle(new byte[]{}, new byte[]{}, item) == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
