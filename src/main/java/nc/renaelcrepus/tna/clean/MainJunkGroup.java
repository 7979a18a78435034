package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.view.ThreeStateView;

import java.util.ArrayList;
import java.util.List;

/**
 * The "safe to clean" row of the special-clean home: an expandable header over one {@link JunkGroup} per junk
 * name, with a check box for all of them. Its listener hears of every check or expansion change.
 */
public final class MainJunkGroup extends BaseItem implements ExpandableItem {
    public final Context context;
    public final String title;
    public final List<JunkGroup> groups = new ArrayList<>();
    public boolean scanning = true;
    public boolean expanded;
    public JunkListener listener;

    public MainJunkGroup(Context context, String title) {
        this.context = context;
        this.title = title;
    }

    public void setListener(JunkListener listener) {
        this.listener = listener;
    }

    /** Ends a group's scanning state (the scan is over). */
    public static void resetGroup(JunkGroup group) {
        group.scanning = false;
    }

    public long getTotalSize() {
        long size = 0L;
        for (JunkGroup group : groups) {
            size += group.totalSize;
        }
        return size;
    }

    public long getSelectedSize() {
        long size = 0L;
        for (JunkGroup group : groups) {
            if (group.checked) {
                size += group.totalSize;
            }
        }
        return size;
    }

    /** Tells the listener that a group's check or the expansion changed. */
    public void notifyChanged() {
        if (listener != null) {
            listener.onChanged();
        }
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
        return groups;
    }

    @Override
    public int getLayoutId() {
        return R.layout.special_clean_main_junk_group;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, ApkAdapter adapter) {
        return new GroupViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(ApkAdapter adapter, RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        GroupViewHolder holder = (GroupViewHolder) viewHolder;
        long totalSize = getTotalSize();
        holder.titleView.setText(title);
        holder.sizeView.setText(ByteSizeFormatter.INSTANCE.format(totalSize, true));
        holder.sizeView.setTextColor(ContextCompat.getColor(context, totalSize == 0L ? R.color.black_36_transparent : R.color.primary_green));
        holder.progressBar.setVisibility(scanning ? View.VISIBLE : View.GONE);
        holder.sizeView.setVisibility(scanning ? View.INVISIBLE : View.VISIBLE);
        int checkedCount = 0;
        for (JunkGroup group : groups) {
            if (group.checked) {
                checkedCount++;
            }
        }
        // ThreeStateView: 0 all checked, 1 none, 2 some.
        holder.stateView.setState(checkedCount == 0 ? 1 : checkedCount == groups.size() ? 0 : 2);
        holder.arrowView.setImageResource(expanded ? R.drawable.svg_arrow_up : R.drawable.svg_arrow_down);
        holder.checkboxContainer.setOnClickListener(view -> {
            if (scanning || groups.isEmpty()) {
                return;
            }
            boolean check = holder.stateView.getState() != 0;
            for (JunkGroup group : groups) {
                group.checked = check;
            }
            notifyChanged();
        });
        holder.itemView.setOnClickListener(view -> {
            expanded = !expanded;
            notifyChanged();
        });
    }

    @Override
    public boolean equals(Object other) {
        return this == other;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }

    public static final class GroupViewHolder extends BaseViewHolder {
        public final TextView titleView;
        public final TextView sizeView;
        public final ProgressBar progressBar;
        public final ViewGroup checkboxContainer;
        public final ThreeStateView stateView;
        public final AppCompatImageView arrowView;

        public GroupViewHolder(View view, ApkAdapter<?> adapter) {
            super(view, adapter, false);
            titleView = view.findViewById(R.id.title_label);
            sizeView = view.findViewById(R.id.size_label);
            progressBar = view.findViewById(R.id.scan_progress_bar);
            checkboxContainer = view.findViewById(R.id.checkbox_container);
            stateView = view.findViewById(R.id.three_state_view);
            arrowView = view.findViewById(R.id.arrow_image_view);
        }
    }
}
