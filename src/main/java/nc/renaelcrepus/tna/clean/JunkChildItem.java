package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.view.View;

import com.oh.app.R;

import java.util.ArrayList;
import java.util.List;

/** One kind of junk of an app (files sharing a junk name), with the files under it. */
public final class JunkChildItem extends BaseItem<JunkRowHolder> implements ExpandableItem {
    public final Context context;
    public final String name;
    // 0 checked, 1 not checked
    public int checkState = 1;
    public boolean expanded;
    public final List<JunkLeafItem> children = new ArrayList<>();
    public JunkSubItem parent;

    public JunkChildItem(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public final void addChild(JunkLeafItem item) {
        children.add(item);
    }

    public final long getSize() {
        long size = 0L;
        for (JunkLeafItem leaf : children) {
            size += leaf.junkInfo.size;
        }
        return size;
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
    public List<JunkLeafItem> getChildren() {
        return children;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.junk_clean_sub_item;
    }

    @Override
    public int getItemType() {
        return 2;
    }

    @Override
    public JunkRowHolder createViewHolder(View view, ItemAdapter<?> adapter) {
        return new JunkRowHolder(view);
    }

    @Override
    public void bindViewHolder(ItemAdapter<?> adapter, JunkRowHolder holder, int position, List<?> payloads) {
        holder.bindCommon(name, getSize(), checkState, !children.isEmpty(), expanded);
        holder.itemView.setPadding(JunkSubItem.indent(context, 2), 0, holder.itemView.getPaddingRight(), 0);
        holder.iconView.setImageDrawable(null);
        holder.checkboxContainer.setVisibility(View.VISIBLE);
        holder.checkboxContainer.setOnClickListener(v -> {
            checkState = checkState == 0 ? 1 : 0;
            if (parent != null) {
                parent.notifyChanged();
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (!children.isEmpty()) {
                expanded = !expanded;
                adapter.refresh();
            }
        });
    }
}
