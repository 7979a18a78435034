package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.view.View;

import com.oh.app.R;

import java.util.ArrayList;
import java.util.List;

/** A junk category row (system cache, app junk, uninstall leftovers, ad junk) with its apps under it. */
public final class JunkCategoryItem extends BaseItem<JunkRowHolder> implements ExpandableItem {
    public final Context context;
    public final String title;
    public final int iconRes;
    public ItemChangeListener listener;
    public boolean hidden;
    // 0 normal, 1 scanning, 2 this category's scan has finished
    public int state;
    public boolean expanded;
    public final List<JunkSubItem> children = new ArrayList<>();

    public JunkCategoryItem(Context context, String title, int iconRes) {
        this.context = context;
        this.title = title;
        this.iconRes = iconRes;
    }

    public final void addChild(JunkSubItem item) {
        item.parent = this;
        children.add(item);
    }

    // Size of the checked content.
    public final long getTotalSize() {
        long size = 0L;
        for (JunkSubItem child : children) {
            size += child.getTotalSize();
        }
        return size;
    }

    public final long getSize() {
        long size = 0L;
        for (JunkSubItem child : children) {
            size += child.getSize();
        }
        return size;
    }

    // 0 all checked, 1 none, 2 partly.
    public final int getCheckState() {
        int checked = 0;
        int unchecked = 0;
        for (JunkSubItem child : children) {
            int state = child.getCheckState();
            if (state == 0) {
                checked++;
            } else if (state == 1) {
                unchecked++;
            }
        }
        if (children.isEmpty() || unchecked == children.size()) {
            return 1;
        }
        return checked == children.size() ? 0 : 2;
    }

    // Orders the apps by size, largest first.
    public final void refresh() {
        children.sort((a, b) -> Long.compare(b.getSize(), a.getSize()));
    }

    final void notifyChanged() {
        if (listener != null) {
            listener.onItemsChanged();
        }
    }

    @Override
    public boolean isExpanded() {
        return expanded && !hidden;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public List<JunkSubItem> getChildren() {
        return children;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.junk_clean_category_item;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public JunkRowHolder createViewHolder(View view, ItemAdapter<?> adapter) {
        return new JunkRowHolder(view);
    }

    @Override
    public void bindViewHolder(ItemAdapter<?> adapter, JunkRowHolder holder, int position, List<?> payloads) {
        holder.setHidden(hidden);
        holder.bindCommon(title, getSize(), getCheckState(), !children.isEmpty(), expanded);
        holder.iconView.setImageResource(iconRes);
        boolean scanning = state == 1;
        holder.progressBar.setVisibility(scanning ? View.VISIBLE : View.GONE);
        holder.checkboxContainer.setVisibility(scanning ? View.INVISIBLE : View.VISIBLE);
        holder.checkboxContainer.setOnClickListener(v -> {
            if (children.isEmpty() || state == 1) {
                return;
            }
            boolean check = getCheckState() != 0;
            for (JunkSubItem child : children) {
                child.setChecked(check);
            }
            notifyChanged();
        });
        holder.itemView.setOnClickListener(v -> {
            if (!children.isEmpty()) {
                expanded = !expanded;
                adapter.refresh();
            }
        });
    }
}
