package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A section of the App Lock home list (locked apps / other apps): a header with the title and the number of
 * apps, tapping it shows or hides the section's AppLockItem rows.
 */
public final class AppLockGroup extends BaseItem implements ExpandableItem {

    public final Context context;
    public final String title;
    public final List<AppLockItem> items = new ArrayList<>();
    /** The rows are hidden under the header. */
    public boolean collapsed;
    /** The header is shown without the space above it. */
    public boolean headerVisible;

    public AppLockGroup(Context context, String title) {
        this.context = context;
        this.title = title;
    }

    public void addItem(AppLockItem item) {
        if (!items.contains(item)) {
            items.add(item);
        }
    }

    public void removeItem(AppLockItem item) {
        items.remove(item);
    }

    /** Order of the rows: by app label. */
    public static int prepareItem(AppLockItem first, AppLockItem second) {
        return first.label.compareToIgnoreCase(second.label);
    }

    @Override
    public boolean isExpanded() {
        return !collapsed;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.collapsed = !expanded;
    }

    @Override
    public List<AppLockItem> getItems() {
        return items;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_app_lock_home_group_header;
    }

    @Override
    public boolean equals(Object other) {
        return this == other;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View view, ItemAdapter adapter) {
        return new GroupViewHolder(view, adapter);
    }

    @Override
    public void onBindViewHolder(ItemAdapter adapter, RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        GroupViewHolder holder = (GroupViewHolder) viewHolder;
        holder.topSpaceView.setVisibility(headerVisible ? View.GONE : View.VISIBLE);
        holder.titleView.setText(title);
        holder.countView.setText(String.valueOf(items.size()));
        updateArrow(holder);
        holder.itemView.setOnClickListener(view -> {
            holder.toggleSelection();
            updateArrow(holder);
        });
    }

    private void updateArrow(GroupViewHolder holder) {
        holder.arrowView.setImageResource(collapsed ? R.drawable.svg_arrow_down : R.drawable.svg_arrow_up);
    }

    public final class GroupViewHolder extends ViewHolderBase {
        public final View topSpaceView;
        public final TextView titleView;
        public final TextView countView;
        public final AppCompatImageView arrowView;

        public GroupViewHolder(View itemView, ItemAdapter<?> adapter) {
            super(itemView, adapter);
            this.topSpaceView = itemView.findViewById(R.id.top_space_view);
            this.titleView = itemView.findViewById(R.id.title_label);
            this.countView = itemView.findViewById(R.id.size_label);
            this.arrowView = itemView.findViewById(R.id.arrow_image_view);
        }
    }
}
