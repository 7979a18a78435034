/*
 * Lists stored clipboard entries newest first under a select-all header and deletes the selected
 * ones with a staggered slide-out animation. onStart either rebuilds the list from
 * ClipboardRepository or, when the feature is off, shows a prompt whose bottom button carries the
 * agree label. The button's click handler branches on that label: agree turns the feature on and
 * rebuilds, any other label deletes the selection. The constructor creates three listeners shared
 * by every list row: select-all from the header, selection changes from each item, and item clicks
 * that open ClipboardContentActivity. When the window gains focus, new clipboard text is saved and
 * the list is rebuilt through Refresher.
 */
package com.oh.app.modules.clipboard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.modules.clipboard.data.ClipboardItemInfo;
import com.oh.app.modules.donepage.DonePageUtils;
import com.oh.app.view.BottomButtonLayout;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nc.renaelcrepus.tna.clean.BaseActivity;
import nc.renaelcrepus.tna.clean.BaseItem;
import nc.renaelcrepus.tna.clean.BezierInterpolator;
import nc.renaelcrepus.tna.clean.ClipboardItem;
import nc.renaelcrepus.tna.clean.ClipboardRepository;
import nc.renaelcrepus.tna.clean.CollectionUtils;
import nc.renaelcrepus.tna.clean.CommonUtils;
import nc.renaelcrepus.tna.clean.ExecutorHolder2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import nc.renaelcrepus.tna.clean.ItemAdapter;
import nc.renaelcrepus.tna.clean.Lambda;
import nc.renaelcrepus.tna.clean.ListUtils;
import kotlin.collections.CollectionsKt;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.SelectAllHeader;
import nc.renaelcrepus.tna.clean.SeparatorItemDecoration;
import nc.renaelcrepus.tna.clean.StatusBarTint;
import kotlin.Unit;
import nc.renaelcrepus.tna.clean.ViewAnimator;
import nc.renaelcrepus.tna.clean.ViewPropertyAnimator2;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class ClipboardManagerActivity extends BaseActivity {
    /**
     * Row wrappers in display order, newest first; null until rebuildItemList first runs, and the
     * listeners iterate it without a null check.
     */
    public List<ClipboardItem> items;
    /**
     * Null until a non-empty rebuild; the listeners check for null before notifying it.
     */
    public ItemAdapter<BaseItem<?>> adapter;
    public Map<Integer, View> cachedViews = new LinkedHashMap<>();
    /**
     * Backing list for the adapter: the header at position 0, then every entry of items.
     */
    public final List<BaseItem<?>> adapterItems = new ArrayList<>();
    /**
     * Created during construction, so postDelayed runs its callbacks on the main thread's looper.
     */
    public final Handler handler = new Handler();
    /**
     * Header state as set here: 0 when all rows are selected, 1 when none are, 2 when only some
     * are.
     */
    public SelectAllHeader selectAllHeader;
    public final Function0<Unit> selectionChangedListener;
    public final Function1<ClipboardItem, Unit> itemClickListener;

    /**
     * The listeners are made once, so every ClipboardItem built by rebuildItemList shares the same
     * instances.
     */
    public ClipboardManagerActivity() {
        SelectAllListener selectAllHeader = new SelectAllListener();

        this.selectAllHeader = new SelectAllHeader(selectAllHeader);
        this.selectionChangedListener = new UpdateSelectionState();

        this.itemClickListener = new OpenDetailListener();
    }

    /**
     * Called by the header: an argument of 0 selects every row, any other value deselects every
     * row.
     */
    final class SelectAllListener extends Lambda implements Function1<Integer, Unit> {

        SelectAllListener() {
            super(1);
        }

        @Override
        public final Unit invoke(final Integer t) {
            boolean attemptEnable;
            if (t == 0) {
                final Iterator<ClipboardItem> it = ClipboardManagerActivity.this.items.iterator();
                while (it.hasNext()) {
                    it.next().selected = true;
                }
                attemptEnable = true;
            } else {
                final Iterator<ClipboardItem> it2 = ClipboardManagerActivity.this.items.iterator();
                while (it2.hasNext()) {
                    it2.next().selected = false;
                }
                attemptEnable = false;
            }
            ((BottomButtonLayout) ClipboardManagerActivity.this.findCachedViewById(R.id.bottomButtonLayout)).setPositive(attemptEnable);
            RecyclerView.Adapter<?> recyclerAdapter = ClipboardManagerActivity.this.adapter;
            if (recyclerAdapter != null) {
                // Selection lives on the item objects, so a full rebind is needed to redraw every
                // checkbox.
                recyclerAdapter.notifyDataSetChanged();
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Called when a row's selection changes: counts the selected rows and sets the header state
     * and button from the count. Example with 5 rows: 0 selected gives state 1 and a disabled
     * button, 2 selected give state 2, and 5 selected give state 0, both with the button positive.
     */
    final class UpdateSelectionState extends Lambda implements Function0<Unit> {

        UpdateSelectionState() {
            super(0);
        }

        @Override
        public final Unit invoke() {
            final ArrayList<Object> list = new ArrayList<>();
            for (Object next : ClipboardManagerActivity.this.items) {
                if (((ClipboardItem) next).selected) {
                    list.add(next);
                }
            }
            final int size = list.size();
            if (size == 0) {
                ClipboardManagerActivity.this.selectAllHeader.state = 1;
                ((BottomButtonLayout) ClipboardManagerActivity.this.findCachedViewById(R.id.bottomButtonLayout)).setPositive(false);
            } else {
                boolean b2 = false;
                // True for a partial selection, from 1 up to one less than the row count.
                if (1 <= size && size < ClipboardManagerActivity.this.items.size()) {
                    b2 = true;
                }
                if (b2) {
                    ClipboardManagerActivity.this.selectAllHeader.state = 2;
                    ((BottomButtonLayout) ClipboardManagerActivity.this.findCachedViewById(R.id.bottomButtonLayout)).setPositive(true);
                }
                else if (size == ClipboardManagerActivity.this.items.size()) {
                    ClipboardManagerActivity.this.selectAllHeader.state = 0;
                    ((BottomButtonLayout) ClipboardManagerActivity.this.findCachedViewById(R.id.bottomButtonLayout)).setPositive(true);
                }
            }
            final RecyclerView.Adapter<?> recyclerAdapter = ClipboardManagerActivity.this.adapter;
            if (recyclerAdapter == null) {
                // With no adapter yet, nothing is redrawn and null is returned instead of Unit.
                return null;
            }
            recyclerAdapter.notifyDataSetChanged();
            return Unit.INSTANCE;
        }
    }

    /**
     * Opens the detail screen for the clicked row, passing its ClipboardItemInfo as a parcelable
     * extra.
     */
    final class OpenDetailListener extends Lambda implements Function1<ClipboardItem, Unit> {

        OpenDetailListener() {
            super(1);
        }

        @Override
        public final Unit invoke(final ClipboardItem clipboardItem) {
            final Intent intent = new Intent(ClipboardManagerActivity.this, ClipboardContentActivity.class);
            intent.putExtra(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), clipboardItem.info);
            ClipboardManagerActivity.this.startActivity(intent);
            return Unit.INSTANCE;
        }
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_clipboard_detail);
        this.setSupportActionBar((Toolbar) this.findCachedViewById(R.id.toolbar));
        final StatusBarTint create = StatusBarTint.factory.create(this);
        create.makeStatusBarTransparent();
        create.dim();
        final ConstraintLayout constraintLayout = (ConstraintLayout) this.findCachedViewById(R.id.rootView);
        final StatusBarTint.StatusBarTintFactory factory = StatusBarTint.factory;
        constraintLayout.setPadding(0, StatusBarTint.statusBarHeight, 0, 0);
        ((RecyclerView)this.findCachedViewById(R.id.recyclerView)).setLayoutManager(new SmoothScrollLinearLayoutManager(this));
        ((RecyclerView)this.findCachedViewById(R.id.recyclerView)).addItemDecoration(new SeparatorItemDecoration());
        ((BottomButtonLayout)this.findCachedViewById(R.id.bottomButtonLayout)).setPositive(false);
        ((BottomButtonLayout)this.findCachedViewById(R.id.bottomButtonLayout)).getFlashButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(final View view) {
                // The label was set by onStart (agree, when the feature is off) or by
                // rebuildItemList (clean up), so it tells which mode the screen is in.
                if (Preconditions.areEqual(((BottomButtonLayout)ClipboardManagerActivity.this.findCachedViewById(R.id.bottomButtonLayout)).getFlashButton().getText(), ClipboardManagerActivity.this.getString(R.string.agree))) {
                    // Persists the enabled flag before rebuilding, so the next onStart also takes
                    // the enabled path.
                    ClipboardRepository.preferences.putBoolean(ClipboardRepository.enabledKey, true);
                    ClipboardManagerActivity.this.rebuildItemList();
                }
                else {
                    int item = 0;
                    // Selected rows are gathered first so the repository and items can be changed
                    // without disturbing the loop.
                    final ArrayList<ClipboardItem> selectedItems = new ArrayList<>();
                    for (ClipboardItem next : ClipboardManagerActivity.this.items) {
                        if (next.selected) {
                            selectedItems.add(next);
                        }
                    }
                    // duration of the last slide-out animation and the accumulated start delay
                    long n3 = 0L;
                    long n = 0L;
                    for (ClipboardItem clipboardItem : selectedItems) {
                        // The duration shrinks by 140 ms per row, with a floor of 100: rows 0 to 3
                        // get 600, 460, 320 and 180 ms, and every row from index 4 on gets 100 ms.
                        n3 = 600L - 140L * item;
                        if (n3 <= 100L) {
                            n3 = 100L;
                        }
                        // The start delay accumulates: 180 ms for each of the first three rows,
                        // then 80 ms each, giving delays of 180, 360, 540, 620 and 700 ms.
                        n += (long)((item < 3) ? 180 : 80);
                        // A row without a view holder is removed from the data without any
                        // animation.
                        final RecyclerView.ViewHolder holder = clipboardItem.holder;
                        if (holder != null) {
                            final ViewPropertyAnimator2 animate = ViewAnimator.animate(holder.itemView);
                            // Slides the row left by its full width so it leaves the screen.
                            animate.setTranslationX(-(float) holder.itemView.getWidth());
                            animate.setDuration(n3);
                            animate.setStartDelay(n);
                            animate.setInterpolator(new BezierInterpolator(0.4f, 0.0f, 0.2f, 1.0f));
                            animate.start();
                        }
                        ClipboardRepository.INSTANCE.removeItem(clipboardItem.info);
                        // As on the detail screen, the clipboard is cleared only when the deleted
                        // text is the current clipboard text, so onWindowFocusChanged does not add
                        // it back.
                        if (Preconditions.areEqual(clipboardItem.info.text, ClipboardRepository.INSTANCE.getLastText())) {
                            ClipboardRepository.INSTANCE.clearClipboard();
                        }
                        item++;
                    }
                    // After this, items holds only the surviving rows, which onCleanUpFinished
                    // checks to decide whether to close.
                    ClipboardManagerActivity.this.items.removeAll(selectedItems);
                    // Waits until the last animation ends: with 2 rows selected, the delay is 460
                    // + 360 = 820 ms. With nothing selected, both values stay 0 and the callback
                    // is posted with no delay.
                    handler.postDelayed(() -> onCleanUpFinished(ClipboardManagerActivity.this), n3 + n);
                }
                ExecutorHolder2.logMessage(XorDecoder.decodeXor(new byte[0],new byte[0]));
            }
        });
        ExecutorHolder2.logMessage(XorDecoder.decodeXor(new byte[0],new byte[0]));
    }

    /**
     * Posted after the delete animation; it does nothing if the activity is already finishing. It
     * opens the done page and finishes only when no rows remain, so remaining entries are rebuilt
     * by onStart when the user comes back.
     */
    public static final void onCleanUpFinished(ClipboardManagerActivity activity) {
        if (!activity.isFinishing()) {
            DonePageUtils.DoneParam doneParam = new DonePageUtils.DoneParam();
            String string = activity.getString(R.string.clipboard_manager);
            doneParam.setTitle(string);
            String string2 = activity.getString(R.string.deleted);
            doneParam.setSubtitle(string2);
            DonePageUtils.INSTANCE.startPreActivityWithoutResult(activity, doneParam, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            if (activity.items.isEmpty()) {
                activity.finish();
            }
        }
    }

    /**
     * Static entry point used by Refresher to rebuild the list.
     */
    public static final void refreshItems(ClipboardManagerActivity activity) {
        activity.rebuildItemList();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_clipboard, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        final int itemId = CommonUtils.getItemId(new byte[]{}, new byte[]{}, menuItem);
        if (itemId != android.R.id.home) {
            if (itemId == R.id.setting_clipboard_manager) {
                // Opens the settings screen; onStart runs again on return and picks up any change
                // to the enabled flag.
                this.startActivity(new Intent(this, ClipboardSettingActivity.class));
            }
        } else {
            this.finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Runs on every return to the foreground, so deletions made on the detail or settings screens
     * show up here.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (ClipboardRepository.INSTANCE.isEnabled()) {
            this.rebuildItemList();
        }
        else {
            ((RecyclerView)this.findCachedViewById(R.id.recyclerView)).setVisibility(View.GONE);
            ((BottomButtonLayout)this.findCachedViewById(R.id.bottomButtonLayout)).getFlashButton().setText(this.getString(R.string.agree));
            ((BottomButtonLayout)this.findCachedViewById(R.id.bottomButtonLayout)).setPositive(true);
            ((BottomButtonLayout)this.findCachedViewById(R.id.bottomButtonLayout)).setVisibility(View.VISIBLE);
            ((TextView)this.findCachedViewById(R.id.descLabel)).setText(this.getString(R.string.clipboard_manager_is_not_open));
            ((ConstraintLayout)this.findCachedViewById(R.id.descLayout)).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onWindowFocusChanged(final boolean b) {
        // Works only when focus is gained and the feature is enabled; empty clipboard text adds
        // nothing.
        if (b) {
            final ClipboardRepository instance = ClipboardRepository.INSTANCE;
            final Function0<Unit> refresher = new Refresher(this);
            if (!instance.isEnabled()) {
                return;
            }
            final String lastText = instance.getLastText();
            if (lastText.length() > 0) {
                ArrayList<ClipboardItemInfo> itemInfo;
                // A null item list in the repository state is treated as empty.
                if ((itemInfo = instance.getState().items) == null) {
                    itemInfo = new ArrayList<ClipboardItemInfo>();
                }
                final boolean b3 = !itemInfo.isEmpty();
                ClipboardItemInfo clipboardItemInfo = null;
                if (b3) {
                    // The repository list runs oldest to newest, so its last element is the newest
                    // entry. Example: stored a, b with clipboard b adds nothing; clipboard c adds
                    // c, and the list then shows c, b, a.
                    if (Preconditions.areEqual(lastText, itemInfo.get(itemInfo.size() - 1).text)) {
                        return;
                    }
                    clipboardItemInfo = new ClipboardItemInfo(System.currentTimeMillis(), lastText);
                }
                if (clipboardItemInfo == null) {
                    clipboardItemInfo = new ClipboardItemInfo(System.currentTimeMillis(), lastText);
                }
                // New text is stored with the current time, then the list is rebuilt through
                // Refresher.
                instance.addItem(clipboardItemInfo);
                refresher.invoke();
            }
        }
    }

    /**
     * Rebuilds the rows from the repository state, newest first, and swaps in a fresh adapter.
     * When entries exist, it shows the list with the clean-up label and a disabled button;
     * otherwise it shows the empty message.
     */
    public final void rebuildItemList() {
        final ClipboardRepository instance = ClipboardRepository.INSTANCE;
        ArrayList<ClipboardItemInfo> itemInfo;
        if ((itemInfo = instance.getState().items) == null) {
            itemInfo = new ArrayList<ClipboardItemInfo>();
        }
        // Only a capacity hint based on the source size; the list's contents are the same either
        // way.
        final ArrayList<ClipboardItem> clipboardItems = new ArrayList<ClipboardItem>(CollectionUtils.collectionSizeOrDefault(itemInfo, 10));
        final Iterator<ClipboardItemInfo> iterator = itemInfo.iterator();
        while (iterator.hasNext()) {
            clipboardItems.add(new ClipboardItem(iterator.next(), this.selectionChangedListener, this.itemClickListener));
        }
        // Reverses the oldest-to-newest repository order into a mutable list, which the delete
        // handler later shrinks with removeAll.
        this.items = ListUtils.toMutableList(CollectionsKt.asReversed(clipboardItems));
        if (!this.items.isEmpty()) {
            ((ConstraintLayout)this.findCachedViewById(R.id.descLayout)).setVisibility(View.GONE);
            ((RecyclerView)this.findCachedViewById(R.id.recyclerView)).setVisibility(View.VISIBLE);
            ((BottomButtonLayout)this.findCachedViewById(R.id.bottomButtonLayout)).getFlashButton().setText(this.getString(R.string.clean_up_immediately));
            ((BottomButtonLayout)this.findCachedViewById(R.id.bottomButtonLayout)).setPositive(false);
            ((BottomButtonLayout)this.findCachedViewById(R.id.bottomButtonLayout)).setVisibility(View.VISIBLE);
            this.adapterItems.clear();
            final SelectAllHeader header = this.selectAllHeader;
            // Resets the header to none selected, matching the disabled button set above.
            header.state = 1;
            this.adapterItems.add(header);
            this.adapterItems.addAll(this.items);
            this.adapter = new ItemAdapter<>(this.adapterItems, null);
            ((RecyclerView)this.findCachedViewById(R.id.recyclerView)).setAdapter(this.adapter);
        } else {
            ((BottomButtonLayout)this.findCachedViewById(R.id.bottomButtonLayout)).setVisibility(View.GONE);
            ((RecyclerView)this.findCachedViewById(R.id.recyclerView)).setVisibility(View.GONE);
            ((TextView)this.findCachedViewById(R.id.descLabel)).setText(this.getString(R.string.clipboard_empty));
            ((ConstraintLayout)this.findCachedViewById(R.id.descLayout)).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the memoized view when present; otherwise calls findViewById and stores the result
     * only when it is non-null.
     */
    public View findCachedViewById(int id) {
        Map<Integer, View> map = this.cachedViews;
        View view = map.get(id);
        if (view == null) {
            View v = findViewById(id);
            if (v == null) {
                return null;
            } else {
                map.put(id, v);
                return v;
            }
        } else {
            return view;
        }
    }
}
