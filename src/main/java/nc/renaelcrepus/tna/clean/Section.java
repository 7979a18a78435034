package nc.renaelcrepus.tna.clean;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.view.ThreeStateView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

/** A date header over selectable file cells: expands to show them, and its check box selects or clears them all. */
public final class Section<T extends SectionItem<?>> extends BaseItem<RecyclerView.ViewHolder> implements ExpandableItem {
    public final String title;
    /** Run after the header's check box changed the selection. */
    public final Function0<?> onChanged;
    public boolean expanded;
    public final List<T> items = new ArrayList<>();
    public long totalSize;

    public Section(String title, Function0<?> onChanged) {
        this.title = title;
        this.onChanged = onChanged;
    }

    public final void addItem(T item) {
        items.add(item);
        totalSize += item.size;
    }

    /** Recomputes the total size after cells were removed or changed. */
    public final void refresh() {
        long size = 0L;
        for (T item : items) {
            size += item.size;
        }
        totalSize = size;
    }

    /** 0: every cell selected, 1: none (or no cell), 2: some. */
    public final int getCheckState() {
        int selected = 0;
        for (T item : items) {
            if (item.selected) {
                selected++;
            }
        }
        if (selected == 0) {
            return 1;
        }
        return selected == items.size() ? 0 : 2;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public List<?> getSubItems() {
        return items;
    }

    @Override
    public int getLayoutId() {
        return R.layout.space_clean_detail_head_item;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View view, ItemAdapter<?> adapter) {
        return new HeaderViewHolder(view, adapter);
    }

    @Override
    public void onBindViewHolder(ItemAdapter<?> adapter, RecyclerView.ViewHolder viewHolder, int position, List<?> payloads) {
        HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
        holder.titleLabel.setText(title);
        holder.sizeLabel.setText(ByteSizeFormatter.instance.format(totalSize, true));
        holder.checkBox.setState(getCheckState());
        holder.checkboxContainer.setOnClickListener(view -> {
            boolean select = getCheckState() != 0;
            for (T item : items) {
                item.selected = select;
            }
            onChanged.invoke();
            holder.adapter.notifyDataSetChanged();
        });
        holder.itemView.setOnClickListener(view -> {
            holder.toggleSelection();
            showExpanded(holder);
        });
        showExpanded(holder);
    }

    private void showExpanded(HeaderViewHolder holder) {
        holder.arrowImage.setImageResource(expanded ? R.drawable.svg_arrow_down : R.drawable.svg_arrow_up);
        holder.bottomLine.setVisibility(expanded ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public boolean equals(Object other) {
        return this == other;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }

    public static final class HeaderViewHolder extends SelectableViewHolder {
        public final TextView titleLabel;
        public final TextView sizeLabel;
        public final ThreeStateView checkBox;
        public final ViewGroup checkboxContainer;
        public final AppCompatImageView arrowImage;
        public final View bottomLine;

        public HeaderViewHolder(View itemView, ItemAdapter<?> adapter) {
            super(itemView, adapter);
            titleLabel = itemView.findViewById(R.id.title_label);
            sizeLabel = itemView.findViewById(R.id.size_label);
            checkBox = itemView.findViewById(R.id.three_state_view);
            checkboxContainer = itemView.findViewById(R.id.checkbox_container);
            arrowImage = itemView.findViewById(R.id.arrow_image_view);
            bottomLine = itemView.findViewById(R.id.bottom_line);
        }
    }
}
