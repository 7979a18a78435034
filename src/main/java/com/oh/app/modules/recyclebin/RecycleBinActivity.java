/*
 * Lists recycle-bin entries in a three-column grid, grouped into sections keyed by each entry's
 * formatted recycle time, and lets the user select, recover or delete them. onCreate either shows
 * the empty-state views or builds groups from RecycleBinStore, wraps them in a SectionAdapter and
 * wires the three buttons. Selection changes come back through the per-section and per-item
 * callbacks to updateCheckState, which sets the three-state view. removeSelected acts on the
 * files, drops the entries from groups and from the persisted RecycleBinInfo, then re-feeds the
 * adapter. groups is the one list shared by the adapter, the click handlers and the state scan.
 */
package com.oh.app.modules.recyclebin;

import nc.renaelcrepus.tna.clean.RecycleBinEntry;
import nc.renaelcrepus.tna.clean.RecycleBinItem;

public final class RecycleBinActivity extends nc.renaelcrepus.tna.clean.BaseActivity {

    public final java.lang.String deleteKey;
    public final java.lang.String recoverKey;
    /**
     * Sections in the order their date key first appeared; the adapter is built over this same
     * list object, so edits here show after setItems.
     */
    public final java.util.List<nc.renaelcrepus.tna.clean.Section<nc.renaelcrepus.tna.clean.RecycleBinItem>> groups;
    /**
     * Stays null when the store was empty in onCreate; in that case no button listeners are
     * attached, so the handlers that use it are never reached.
     */
    public nc.renaelcrepus.tna.clean.SectionAdapter<nc.renaelcrepus.tna.clean.Section<nc.renaelcrepus.tna.clean.RecycleBinItem>> adapter;
    /**
     * Backing map for findCachedView, keyed by view id.
     */
    public java.util.Map<java.lang.Integer, android.view.View> _$_findViewCache;

    public RecycleBinActivity() {
        this._$_findViewCache = new java.util.LinkedHashMap<java.lang.Integer, android.view.View>();
        this.deleteKey = nc.renaelcrepus.tna.clean.XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        this.recoverKey = nc.renaelcrepus.tna.clean.XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        this.groups = new java.util.ArrayList<nc.renaelcrepus.tna.clean.Section<nc.renaelcrepus.tna.clean.RecycleBinItem>>();
    }

    @java.lang.Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.oh.app.R.layout.activity_recycle_bin);
        setSupportActionBar(((androidx.appcompat.widget.Toolbar) findCachedView(com.oh.app.R.id.toolbar)));
        nc.renaelcrepus.tna.clean.StatusBarTint barTint = nc.renaelcrepus.tna.clean.StatusBarTint.factory.create(this);
        barTint.makeStatusBarTransparent();
        barTint.dim();
        androidx.constraintlayout.widget.ConstraintLayout rootView = (androidx.constraintlayout.widget.ConstraintLayout) findCachedView(com.oh.app.R.id.rootView);
        nc.renaelcrepus.tna.clean.StatusBarTint.StatusBarTintFactory factory = nc.renaelcrepus.tna.clean.StatusBarTint.factory;
        // Pads the root by the status bar height so the layout starts below the now transparent
        // status bar.
        rootView.setPadding(0, nc.renaelcrepus.tna.clean.StatusBarTint.statusBarHeight, 0, 0);
        // With nothing stored, only the empty image and text show: no adapter is made, groups
        // stays empty and no listeners are set.
        if (nc.renaelcrepus.tna.clean.RecycleBinStore.INSTANCE.getItems().isEmpty()) {
            ((androidx.appcompat.widget.AppCompatImageView) findCachedView(com.oh.app.R.id.emptyImageView)).setVisibility(android.view.View.VISIBLE);
            ((android.widget.TextView) findCachedView(com.oh.app.R.id.emptyTextView)).setVisibility(android.view.View.VISIBLE);
            ((android.widget.TextView) findCachedView(com.oh.app.R.id.recycleBinDescTextView)).setVisibility(android.view.View.GONE);
            ((androidx.constraintlayout.widget.ConstraintLayout) findCachedView(com.oh.app.R.id.bottomContainer)).setVisibility(android.view.View.GONE);
        } else {
            // Lets entries with the same key share one section, while groups keeps first-seen
            // order, which this HashMap alone would not.
            java.util.HashMap<java.lang.String, nc.renaelcrepus.tna.clean.Section<nc.renaelcrepus.tna.clean.RecycleBinItem>> sectionsByDate = new java.util.HashMap<java.lang.String, nc.renaelcrepus.tna.clean.Section<nc.renaelcrepus.tna.clean.RecycleBinItem>>();
            // The pattern sets how coarse the grouping is: entries whose recycleTime formats to
            // the same string land in one section.
            java.text.SimpleDateFormat format = new java.text.SimpleDateFormat(nc.renaelcrepus.tna.clean.XorDecoder.decodeXor(new byte[]{}, new byte[]{}), java.util.Locale.getDefault());
            for (com.oh.app.modules.recyclebin.data.RecycleBinItemInfo item : nc.renaelcrepus.tna.clean.RecycleBinStore.INSTANCE.getItems()) {
                // DateFormat.format accepts a Number and reads it as epoch milliseconds, hence the
                // boxing.
                java.lang.String key = format.format(java.lang.Long.valueOf(item.recycleTime));
                nc.renaelcrepus.tna.clean.Section<nc.renaelcrepus.tna.clean.RecycleBinItem> newSection = sectionsByDate.get(key);
                // First entry for a key: create an expanded section titled by the key, with a
                // header callback, and register it in both groups and the map.
                if (newSection == null) {
                    nc.renaelcrepus.tna.clean.Preconditions.checkNotNullExpressionValue(key, nc.renaelcrepus.tna.clean.XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    HeaderRefreshAction headerRefreshAction = new HeaderRefreshAction(this);
                    newSection = new nc.renaelcrepus.tna.clean.Section<nc.renaelcrepus.tna.clean.RecycleBinItem>(key, headerRefreshAction);
                    newSection.expanded = true;
                    this.groups.add(newSection);
                    sectionsByDate.put(key, newSection);
                }
                RecycleBinEntry recycleBinEntry = new RecycleBinEntry(item, 0L, null, 0L, 14);
                // Each item gets its own callback so toggling it leads back to updateCheckState.
                ItemRefreshAction itemRefreshAction = new ItemRefreshAction(this);
                newSection.addItem(new RecycleBinItem(this, recycleBinEntry, itemRefreshAction));
            }
            adapter = new nc.renaelcrepus.tna.clean.SectionAdapter<nc.renaelcrepus.tna.clean.Section<nc.renaelcrepus.tna.clean.RecycleBinItem>>(this.groups, null);
            adapter.initialize();
            androidx.recyclerview.widget.GridLayoutManager layoutManager = new eu.davidea.flexibleadapter.common.SmoothScrollGridLayoutManager(this, 3);
            // Headers span all 3 columns and items take 1, so after a header at position 0, items
            // at positions 1–3 fill one row.
            layoutManager.setSpanSizeLookup(new androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup() {
                @java.lang.Override
                public int getSpanSize(int position) {
                    if ((adapter).getSectionHeader(position) != null) {
                        return 3;
                    }
                    return 1;
                }
            });
            ((androidx.recyclerview.widget.RecyclerView) findCachedView(com.oh.app.R.id.recyclerView)).setLayoutManager(layoutManager);
            ((androidx.recyclerview.widget.RecyclerView) findCachedView(com.oh.app.R.id.recyclerView)).setAdapter(adapter);
            (((com.oh.app.view.ThreeStateLargeView) findCachedView(com.oh.app.R.id.checkStateView))).setOnClickListener(new android.view.View.OnClickListener() {
                @java.lang.Override
                public void onClick(android.view.View view) {
                    onCheckStateClick(RecycleBinActivity.this, view);
                }
            });
            (((android.widget.Button) findCachedView(com.oh.app.R.id.recoverButton))).setOnClickListener(new android.view.View.OnClickListener() {
                @java.lang.Override
                public void onClick(android.view.View view) {
                    onRecoverClick(RecycleBinActivity.this, view);
                }
            });
            (((android.widget.Button) findCachedView(com.oh.app.R.id.deleteButton))).setOnClickListener(new android.view.View.OnClickListener() {
                @java.lang.Override
                public void onClick(android.view.View view) {
                    onDeleteClick(RecycleBinActivity.this, view);
                }
            });
        }
        nc.renaelcrepus.tna.clean.XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        nc.renaelcrepus.tna.clean.XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        if (this.groups.isEmpty()) {
            nc.renaelcrepus.tna.clean.XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        } else {
            nc.renaelcrepus.tna.clean.XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        }
        nc.renaelcrepus.tna.clean.ExecutorHolder2.prepare();
    }

    /**
     * Selects every item when the check view reads state 0 at click time and clears all items for
     * any other state. Then it pushes groups back to the adapter to redraw.
     */
    public static final void onCheckStateClick(com.oh.app.modules.recyclebin.RecycleBinActivity activity, android.view.View it) {
        for (nc.renaelcrepus.tna.clean.Section<nc.renaelcrepus.tna.clean.RecycleBinItem> group : activity.groups) {
            // Recomputed for each group, but nothing in the loop changes the view state, so every
            // group gets the same value.
            boolean checkAll = ((com.oh.app.view.ThreeStateLargeView) activity.findCachedView(com.oh.app.R.id.checkStateView)).getState() == 0;
            for (nc.renaelcrepus.tna.clean.SectionItem item : group.items) {
                item.selected = checkAll;
            }
        }
        activity.adapter.setItems(activity.groups, false);
    }

    public static final void onRecoverClick(com.oh.app.modules.recyclebin.RecycleBinActivity activity, android.view.View it) {
        activity.removeSelected(true);
        nc.renaelcrepus.tna.clean.ExecutorHolder2.logMessage(nc.renaelcrepus.tna.clean.XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    public static final void onDeleteClick(com.oh.app.modules.recyclebin.RecycleBinActivity activity, android.view.View it) {
        activity.removeSelected(false);
        nc.renaelcrepus.tna.clean.ExecutorHolder2.logMessage(nc.renaelcrepus.tna.clean.XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    /**
     * Shared target of HeaderRefreshAction and ItemRefreshAction.
     */
    public static final void onSelectionChanged(com.oh.app.modules.recyclebin.RecycleBinActivity activity) {
        activity.updateCheckState();
    }

    public final void updateCheckState() {
        // Each section refreshes itself before its items are scanned.
        for (nc.renaelcrepus.tna.clean.Section<nc.renaelcrepus.tna.clean.RecycleBinItem> group : this.groups) {
            group.refresh();
        }
        // 0: all selected (or nothing listed), 1: none selected, 2: partly selected
        boolean allSelected = true;
        // Once a selected item follows an unselected one, or the other way round, the result is
        // mixed. For example, selections true, true, false end as mixed, giving state 2; false,
        // false leaves both flags false, giving state 1.
        boolean anySelected = false;
        boolean mixed = false;
        // Labels the outer loop so one break leaves both loops as soon as the mix is proven.
        scan:
        for (nc.renaelcrepus.tna.clean.Section<nc.renaelcrepus.tna.clean.RecycleBinItem> group : this.groups) {
            for (nc.renaelcrepus.tna.clean.RecycleBinItem it : group.items) {
                if (it.selected) {
                    if (!allSelected) {
                        mixed = true;
                        break scan;
                    }
                    anySelected = true;
                } else {
                    if (anySelected) {
                        mixed = true;
                        break scan;
                    }
                    allSelected = false;
                }
            }
        }
        int state = mixed ? 2 : (allSelected ? 0 : 1);
        ((com.oh.app.view.ThreeStateLargeView) findCachedView(com.oh.app.R.id.checkStateView)).setState(state);
        // When the store reports no entries, the list and bottom bar give way to the empty-state
        // views.
        if (nc.renaelcrepus.tna.clean.RecycleBinStore.INSTANCE.getItems().isEmpty()) {
            ((androidx.appcompat.widget.AppCompatImageView) findCachedView(com.oh.app.R.id.emptyImageView)).setVisibility(android.view.View.VISIBLE);
            ((android.widget.TextView) findCachedView(com.oh.app.R.id.emptyTextView)).setVisibility(android.view.View.VISIBLE);
            ((android.widget.TextView) findCachedView(com.oh.app.R.id.recycleBinDescTextView)).setVisibility(android.view.View.GONE);
            ((androidx.recyclerview.widget.RecyclerView) findCachedView(com.oh.app.R.id.recyclerView)).setVisibility(android.view.View.GONE);
            ((androidx.constraintlayout.widget.ConstraintLayout) findCachedView(com.oh.app.R.id.bottomContainer)).setVisibility(android.view.View.GONE);
        }
    }

    // recover: put the selected files back at their original paths; otherwise delete them from the bin
    public final void removeSelected(boolean recover) {
        // Collects the underlying RecycleBinItemInfo values so the same set can be struck from
        // persisted storage afterwards.
        java.util.List<com.oh.app.modules.recyclebin.data.RecycleBinItemInfo> removedItems = new java.util.ArrayList<com.oh.app.modules.recyclebin.data.RecycleBinItemInfo>();
        for (nc.renaelcrepus.tna.clean.Section<nc.renaelcrepus.tna.clean.RecycleBinItem> group : this.groups) {
            // Selected items are copied out first, because removing from group.items while
            // iterating it would throw ConcurrentModificationException.
            java.util.List<nc.renaelcrepus.tna.clean.RecycleBinItem> selectedItems = new java.util.ArrayList<nc.renaelcrepus.tna.clean.RecycleBinItem>();
            for (nc.renaelcrepus.tna.clean.RecycleBinItem it : group.items) {
                if (it.selected) {
                    selectedItems.add(it);
                }
            }
            for (nc.renaelcrepus.tna.clean.RecycleBinItem item : selectedItems) {
                if (!recover) {
                    new java.io.File(item.entry.item.fileName).delete();
                } else {
                    // Moves the file back to its recorded original path; the delete branch instead
                    // removes the file at fileName.
                    nc.renaelcrepus.tna.clean.FileRestorer.restore(new java.io.File(item.entry.item.fileName), item.entry.item.filePath);
                }
                removedItems.add(item.entry.item);
                // Size is subtracted only when the item was actually in the list, so a failed
                // remove cannot lower totalSize.
                if (group.items.remove(item)) {
                    group.totalSize -= item.size;
                }
            }
        }
        // sections left without files go too
        this.groups.removeIf(group -> group.items.isEmpty());
        // Reads the stored RecycleBinInfo, falling back to one with an empty list. removeAll then
        // matches the removed entries by equals before the result is written back.
        android.os.Parcelable parcelable = nc.renaelcrepus.tna.clean.RecycleBinStore.storage.readParcelable(nc.renaelcrepus.tna.clean.RecycleBinStore.storageKey, com.oh.app.modules.recyclebin.data.RecycleBinInfo.class, new com.oh.app.modules.recyclebin.data.RecycleBinInfo(new java.util.ArrayList<>()));
        nc.renaelcrepus.tna.clean.Preconditions.checkNotNull(parcelable);
        com.oh.app.modules.recyclebin.data.RecycleBinInfo info = (com.oh.app.modules.recyclebin.data.RecycleBinInfo) parcelable;
        info.items.removeAll(removedItems);
        nc.renaelcrepus.tna.clean.RecycleBinStore.storage.writeParcelable(nc.renaelcrepus.tna.clean.RecycleBinStore.storageKey, info);
        // Redraws from the trimmed groups and recomputes the check state, which also switches to
        // the empty views if nothing remains in the store.
        this.adapter.setItems(this.groups, false);
        updateCheckState();
    }

    @java.lang.Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // When the value for this item is android.R.id.home, the screen closes; the superclass
        // handler runs in either case.
        if ((nc.renaelcrepus.tna.clean.CommonUtils.applyMenuTitle(new byte[]{}, new byte[]{}, item) == android.R.id.home)) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns the view for id v from the cache, or looks it up once with findViewById. Null
     * results are not cached, so a missing view is looked up again on the next call, and the
     * method returns null.
     */
    public android.view.View findCachedView(int v) {
        java.util.Map<java.lang.Integer, android.view.View> underlying_Map = this._$_findViewCache;
        android.view.View subView = underlying_Map.get(v);
        if (subView == null) {
            subView = findViewById(v);
            if (subView != null) {
                underlying_Map.put(v, subView);
            }
        }
        return subView;
    }

}
