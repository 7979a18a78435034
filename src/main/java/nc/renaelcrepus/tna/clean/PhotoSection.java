package nc.renaelcrepus.tna.clean;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.oh.app.R;
import com.oh.app.view.ThreeStateView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** An age section of the photo list: a full-width header with title, size and select-all box, expanding to its photo cells. */
public final class PhotoSection<T extends PhotoItem<?>> extends BaseItem<PhotoSection.SectionViewHolder> implements ExpandableItem {
    public final String title;
    public final Function0<Unit> onSelectionChanged;
    public final List<T> items = new ArrayList<>();
    public boolean expanded;
    public long totalSize;

    public PhotoSection(String title, Function0<Unit> onSelectionChanged) {
        this.title = title;
        this.onSelectionChanged = onSelectionChanged;
    }

    public void addItem(T item) {
        items.add(item);
        totalSize += item.item.getSize();
    }

    /** ThreeStateView state of the select-all box: 0 all selected, 1 none, 2 some. */
    public int getCheckState() {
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
    public int getLayoutRes() {
        return R.layout.space_clean_detail_head_item;
    }

    @Override
    public SectionViewHolder onCreateViewHolder(View view, ItemAdapter<?> adapter) {
        return new SectionViewHolder(view, adapter);
    }

    @Override
    public void onBindViewHolder(ItemAdapter<?> adapter, SectionViewHolder holder, int position, List<?> payloads) {
        holder.titleLabel.setText(title);
        holder.sizeLabel.setText(ByteSizeFormatter.instance.format(totalSize, true));
        holder.sizeLabel.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                totalSize == 0 ? R.color.black_36_transparent : R.color.primary_green));
        holder.checkBox.setState(getCheckState());
        holder.checkboxContainer.setOnClickListener(view -> onCheckboxClicked(adapter, holder));
        holder.itemView.setOnClickListener(view -> {
            holder.toggleSelection();
            showExpansion(holder);
        });
        showExpansion(holder);
    }

    private void showExpansion(SectionViewHolder holder) {
        holder.arrowImage.setImageResource(expanded ? R.drawable.svg_arrow_down : R.drawable.svg_arrow_up);
        holder.bottomLine.setVisibility(expanded ? View.INVISIBLE : View.VISIBLE);
    }

    private void onCheckboxClicked(ItemAdapter<?> adapter, SectionViewHolder holder) {
        if (items.isEmpty()) {
            return;
        }
        boolean select = getCheckState() != 0;
        for (T item : items) {
            item.selected = select;
        }
        holder.checkBox.setState(getCheckState());
        int position = holder.getAdapterPosition();
        if (expanded && position >= 0) {
            adapter.notifyItemRangeChanged(position + 1, items.size());
        }
        onSelectionChanged.invoke();
    }

    public static final class SectionViewHolder extends SelectableViewHolder {
        public final TextView titleLabel;
        public final TextView sizeLabel;
        public final ViewGroup checkboxContainer;
        public final ThreeStateView checkBox;
        public final AppCompatImageView arrowImage;
        public final View bottomLine;

        public SectionViewHolder(@NonNull View itemView, @NonNull ItemAdapter<?> adapter) {
            super(itemView, adapter);
            titleLabel = itemView.findViewById(R.id.title_label);
            sizeLabel = itemView.findViewById(R.id.size_label);
            checkboxContainer = itemView.findViewById(R.id.checkbox_container);
            checkBox = itemView.findViewById(R.id.three_state_view);
            arrowImage = itemView.findViewById(R.id.arrow_image_view);
            bottomLine = itemView.findViewById(R.id.bottom_line);
        }
    }
}
