/*
 * Represents one collapsible header row in a RecyclerView list of APK entries, owning a titled
 * list of ApkItem objects, a running byte total, an expanded flag and a header-visibility flag.
 * addItem and removeItem keep totalSize and each item's bottom-line flag in step, and addItem
 * rewires every added item's listener so item changes reach the group's listener. Binding fills
 * the header views, derives a three-way check state from the items, and installs click handlers
 * that either set every item's checked flag at once or toggle expansion through the holder.
 */
package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.view.ThreeStateView;

import java.util.ArrayList;
import java.util.List;

public final class ApkGroup extends BaseItem implements ExpandableItem {

    /**
     * Used only as an input to hashCode in this class.
     */
    public final Context context;

    public final String title;

    public final List<ApkItem> items;

    /**
     * Kept in step only when items change through addItem and removeItem; the list returned by
     * getItems is the live list, so edits made through it leave this total unchanged.
     */
    public long totalSize;

    /**
     * When true, binding hides the top spacer view; when false, the spacer is shown.
     */
    public boolean headerVisible;

    public boolean expanded;

    /**
     * Called when any item added through addItem reports a change, and after a header checkbox
     * click on a non-empty group.
     */
    public ChangeListener listener;

    /**
     * Subtracts the size only if the item was actually in the list; with duplicates, only the
     * first occurrence is removed and one size is subtracted.
     */
    public final void removeItem(final ApkItem item) {
        final boolean removed = items.remove(item);
        if (removed) {
            totalSize -= item.sizeBytes;
        }
        // Runs even when nothing was removed, so the flags are rebuilt from the current list
        // either way.
        updateLastItemFlag();
    }

    /**
     * There is no duplicate check: adding the same item twice stores it twice and counts its size
     * twice.
     */
    public final void addItem(final ApkItem item) {
        items.add(item);
        totalSize += item.sizeBytes;
        updateLastItemFlag();

        // Forward the item's change notifications to this group's listener
        item.listener = new ChangeListener() {
            @Override
            public void onChanged() {
                // The group listener is read when the item fires, not when the item is added, so a
                // listener set later still receives changes.
                if (listener != null) {
                    listener.onChanged();
                }
            }
        };
    }

    /**
     * Maps the checked count to 1 when none are checked, 0 when all are checked and 2 otherwise;
     * for example, 2 of 3 checked gives 2. An empty group returns 1 because the zero test runs
     * before the comparison with size.
     */
    public final int getCheckState() {
        int checkedCount = 0;
        for (final ApkItem item : items) {
            if (item.checked) {
                checkedCount++;
            }
        }

        if (checkedCount == 0) {

            return 1;
        } else if (checkedCount == items.size()) {

            return 0;
        } else {

            return 2;
        }
    }

    /**
     * Every item gets hideBottomLine false except the last, which gets true; an empty list changes
     * nothing.
     */
    public final void updateLastItemFlag() {
        ApkItem lastItem = null;
        for (ApkItem item : items) {
            lastItem = item;
            // Clear the flag on every item
            item.hideBottomLine = false;
        }

        // Hide only last item's bottom line
        if (lastItem != null) {
            lastItem.hideBottomLine = true;
        }
    }

    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.app_manager_apk_info_head;
    }

    /**
     * Equality is identity, so two groups with the same title and items are still different rows.
     */
    @Override
    public boolean equals(Object obj) {
        return this == obj;
    }

    @Override
    public int hashCode() {
        // Folds context, title, items, totalSize and listener into one value with multiplier 31;
        // title goes through HashUtils.combine. The result changes whenever items or totalSize
        // change.
        int result = context.hashCode() * 31;
        result = HashUtils.combine(title, result, 31);
        result = (items.hashCode() + result) * 31;
        result = (Long.hashCode(totalSize) + result) * 31;
        return result + (listener == null ? 0 : listener.hashCode());
    }

    public ApkGroup(final Context context, final String title) {
        this.context = context;
        this.title = title;
        this.items = new ArrayList<>();
    }

    public final void setHeaderVisible(final boolean headerVisible) {
        this.headerVisible = headerVisible;
    }

    @Override
    public void onBindViewHolder(final ApkAdapter adapter,
                                 final RecyclerView.ViewHolder viewHolder,
                                 final int position,
                                 final List payloads) {
        final HeaderViewHolder holder = (HeaderViewHolder) viewHolder;

        // The spacer is shown only when headerVisible is false.
        holder.topSpaceView.setVisibility(headerVisible ? View.GONE : View.VISIBLE);
        holder.titleView.setText(title);
        holder.sizeView.setText(ByteSizeFormatter.instance.format(totalSize, true));
        // Recomputed from the items on every bind, so the indicator follows checks made elsewhere
        // once the row is rebound.
        holder.threeStateView.setState(getCheckState());
        // Both click listeners are set again on each bind so they capture the holder currently
        // showing this group.
        holder.checkboxContainer.setOnClickListener(view -> onCheckboxClick(this, holder, view));

        if (expanded) {
            holder.arrowView.setImageResource(R.drawable.svg_arrow_up);
        } else {
            holder.arrowView.setImageResource(R.drawable.svg_arrow_down);
        }

        holder.itemView.setOnClickListener(view -> onArrowClick(holder, this, view));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final View itemView,
                                                      final ApkAdapter adapter) {
        return new HeaderViewHolder(itemView, adapter);
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setExpanded(final boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public List<ApkItem> getItems() {
        return items;
    }

    /**
     * Reads the indicator's current state: 0 (all checked) clears every item, while 1 or 2 checks
     * every item; for example, 2 of 3 checked shows 2, so all three become checked. An empty group
     * does nothing and does not notify.
     */
    public static final void onCheckboxClick(final ApkGroup group, final HeaderViewHolder holder, final View view) {
        if (!group.items.isEmpty()) {
            final boolean newChecked = holder.threeStateView.getState() == 0 ? false : true;
            for (final ApkItem item : group.items) {
                item.checked = newChecked;
            }

            if (group.listener != null) {
                group.listener.onChanged();
            }
        }
    }

    /**
     * The arrow is chosen from group.expanded as it stands after holder.toggleSelection returns.
     */
    public static final void onArrowClick(final HeaderViewHolder holder,
                                          final ApkGroup group,
                                          final View view) {
        holder.toggleSelection();

        if (group.expanded) {
            holder.arrowView.setImageResource(R.drawable.svg_arrow_up);
        } else {
            holder.arrowView.setImageResource(R.drawable.svg_arrow_down);
        }
    }

    /**
     * Looks up every child view by id once, when the holder is created, and casts each to the type
     * the binding code uses.
     */
    public final class HeaderViewHolder extends ViewHolderBase {

        public final View topSpaceView;

        public final TextView titleView;

        public final TextView sizeView;

        public final AppCompatImageView arrowView;

        public final ThreeStateView threeStateView;

        public final ViewGroup checkboxContainer;

        public HeaderViewHolder(final View itemView, final ApkAdapter<?> adapter) {
            super(itemView, adapter);

            final View topSpaceView = itemView.findViewById(R.id.top_space_view);
            this.topSpaceView = topSpaceView;
            final View titleView = itemView.findViewById(R.id.title_label);
            this.titleView = (TextView) titleView;
            final View sizeView = itemView.findViewById(R.id.size_label);
            this.sizeView = (TextView) sizeView;
            final View arrowView = itemView.findViewById(R.id.arrow_image_view);
            this.arrowView = (AppCompatImageView) arrowView;
            final View threeStateView = itemView.findViewById(R.id.three_state_view);
            this.threeStateView = (ThreeStateView) threeStateView;
            final View checkboxContainerView = itemView.findViewById(R.id.checkbox_container);
            this.checkboxContainer = (ViewGroup) checkboxContainerView;
        }
    }
}
