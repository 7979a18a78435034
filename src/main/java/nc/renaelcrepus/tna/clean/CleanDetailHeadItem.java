/*
 * A list header row for a group of file categories: it owns the child categories, sums their
 * sizes, and shows a title, a formatted total, a three-state checkbox and an expand arrow.
 * Children added through addChild pass their change events on to whichever ChangeListener2 is set
 * at that moment, so the listener can be attached before or after the children. computeCheckState
 * derives the checkbox state from the children's mode values. bindViewHolder applies that state
 * and wires clicks to the static onCheckboxClicked and onArrowClicked helpers. HeaderViewHolder
 * caches the row's views.
 */
package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.view.ThreeStateView;

import java.util.ArrayList;
import java.util.List;

/**
 * 头部列表项目。
 */
public final class CleanDetailHeadItem extends BaseItem implements ExpandableItem {
    public final Context context;
    public final String title;
    public final List<FileTypeCategory> children;
    public boolean expanded;
    /**
     * Holds the sum of info.size over the children added through addChild; sortChildren leaves it
     * unchanged.
     */
    public long totalSize;
    /**
     * Read each time a child fires, so setting it after children are added still takes effect.
     */
    public ChangeListener2 changeListener;

    public CleanDetailHeadItem(@NonNull Context context, @NonNull String title) {
        this.context = context;
        this.title = title;
        children = new ArrayList<FileTypeCategory>();
    }

    public final void addChild(@NonNull FileTypeCategory item) {
        children.add(item);
        // The size is read once, at add time, so a later change to item.info.size does not reach
        // totalSize.
        totalSize += item.info.size;
        item.bindData(new ChangeListener2() {
            @Override
            public void onChanged() {
                final ChangeListener2 listener = changeListener;
                if (listener != null) {
                    listener.onChanged();
                }
            }
        });
    }

    public final void sortChildren() {
        // Sorts largest first through compareBySize, e.g. sizes 5, 9, 2 become 9, 5, 2.
        CollectionUtils.sort(children, CleanDetailHeadItem::compareBySize);
    }

    /**
     * Counts the children whose mode is 0. An empty list counts 0, which equals neither nonzero
     * size, so it returns 1. Example: 3 children with one in mode 0 gives a count of 1, which is
     * neither 0 nor 3, so the result is 2.
     */
    public final int computeCheckState() {
        int unchecked = 0;
        for (final FileTypeCategory child : children) {
            if (child.mode == 0) {
                ++unchecked;
            }
        }

        // 1: no child in mode 0, 0: every child in mode 0, 2: mixed
        if (unchecked == 0) {
            return 1;
        } else if (unchecked == children.size()) {
            return 0;
        } else {
            return 2;
        }
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.space_clean_detail_head_item;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setExpanded(boolean expand) {
        this.expanded = expand;
    }

    @NonNull
    @Override
    public List<FileTypeCategory> getChildren() {
        return children;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull View itemView, @NonNull ItemAdapter adapter) {
        return new HeaderViewHolder(itemView, adapter);
    }

    @Override
    public void bindViewHolder(@NonNull ItemAdapter adapter, @NonNull RecyclerView.ViewHolder vh, int position, @NonNull List payload) {
        final HeaderViewHolder holder = (HeaderViewHolder) vh;
        holder.titleLabel.setText(title);
        holder.sizeLabel.setText(ByteSizeFormatter.instance.format(totalSize, true));
        // A zero total is drawn in the muted color; any other total is drawn in green.
        holder.sizeLabel.setTextColor(totalSize == 0 ?
                ContextCompat.getColor(context, R.color.black_36_transparent) :
                ContextCompat.getColor(context, R.color.primary_green));
        holder.checkBox.setState(computeCheckState());

        // Listeners are set again on every bind because RecyclerView reuses holders across rows.
        holder.checkboxContainer.setOnClickListener(view -> onCheckboxClicked(this, holder, view));
        holder.arrowImage.setImageResource(expanded ? R.drawable.svg_arrow_down : R.drawable.svg_arrow_up);
        holder.itemView.setOnClickListener(view -> onArrowClicked(holder, this, view));
        holder.bottomLine.setVisibility(expanded ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public boolean equals(Object obj) {
        // Uses identity only, while hashCode mixes every field with the factor 31, so the hash
        // changes as totalSize, expanded, children or the listener change.
        return this == obj;
    }

    @Override
    public int hashCode() {
        int result;
        result = context.hashCode();
        result = 31 * result + title.hashCode();
        result = 31 * result + children.hashCode();
        result = 31 * result + Long.hashCode(totalSize);
        result = 31 * result + Boolean.hashCode(expanded);
        result = 31 * result + (changeListener == null ? 0 : changeListener.hashCode());
        return result;
    }

    public final void setChangeListener(ChangeListener2 changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * Passes the flag to each child's setExpanded, the same as setChildrenExpanded does.
     */
    public final void setChildrenChecked(boolean checked) {
        setChildrenExpanded(checked);
    }

    public final int getComputeCheckState() {
        return computeCheckState();
    }

    public final void setChildrenExpanded(boolean expand) {
        for (final FileTypeCategory child : children) {
            child.setExpanded(expand);
        }
    }

    /**
     * Does nothing when there are no children. States 1 and 2 become 0 and each child gets
     * setExpanded(true); state 0 becomes 1 and each child gets setExpanded(false). The listener is
     * then notified once.
     */
    public static final void onCheckboxClicked(CleanDetailHeadItem item, HeaderViewHolder holder, View view) {
        if (item.children.isEmpty()) {
            return;
        }
        boolean check = holder.checkBox.getState() != 0;
        holder.checkBox.setState(check ? 0 : 1);
        for (final FileTypeCategory child : item.children) {
            child.setExpanded(check);
        }
        final ChangeListener2 listener = item.changeListener;
        if (listener != null) {
            listener.onChanged();
        }
    }

    public static final void onArrowClicked(HeaderViewHolder holder, CleanDetailHeadItem item, View view) {
        // The arrow and bottom line are redrawn from item.expanded as it stands after
        // toggleSelection returns.
        holder.toggleSelection();
        holder.arrowImage.setImageResource(item.expanded ? R.drawable.svg_arrow_down : R.drawable.svg_arrow_up);
        holder.bottomLine.setVisibility(item.expanded ? View.INVISIBLE : View.VISIBLE);
    }

    public static final int compareBySize(FileTypeCategory a, FileTypeCategory b) {
        // The arguments are swapped in Long.compare to order by descending size.
        return Long.compare(b.info.size, a.info.size);
    }

    /**
     * Looks each child view up by id once, when the holder is created; bindViewHolder casts the
     * RecyclerView holder back to this type.
     */
    public final class HeaderViewHolder extends SelectableViewHolder {

        public final TextView titleLabel;
        public final TextView sizeLabel;
        public final ViewGroup checkboxContainer;
        public final ThreeStateView checkBox;
        public final View bottomLine;
        public final AppCompatImageView arrowImage;

        public HeaderViewHolder(@NonNull View itemView, @NonNull ItemAdapter<?> adapter) {
            super(itemView, adapter);

            View titleLabelTemp = itemView.findViewById(R.id.title_label);
            titleLabel = (TextView) titleLabelTemp;

            View sizeLabelTemp = itemView.findViewById(R.id.size_label);
            sizeLabel = (TextView) sizeLabelTemp;

            View checkBoxTemp = itemView.findViewById(R.id.three_state_view);
            checkBox = (ThreeStateView) checkBoxTemp;

            View checkboxContainerTemp = itemView.findViewById(R.id.checkbox_container);
            checkboxContainer = (ViewGroup) checkboxContainerTemp;

            View arrowImageViewTemp = itemView.findViewById(R.id.arrow_image_view);
            arrowImage = (AppCompatImageView) arrowImageViewTemp;

            View bottomLineTemp = itemView.findViewById(R.id.bottom_line);
            bottomLine = bottomLineTemp;
        }
    }
}
