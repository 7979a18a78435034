package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.oh.app.R;
import com.oh.clean.data.AppJunkInfo;
import com.oh.clean.data.AppStorageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One app (or, for ad junk, one junk name) in a junk category: its cache (storageInfo, junkInfos) and
 * its junk groups (children).
 */
public final class JunkSubItem extends BaseItem<JunkRowHolder> implements ExpandableItem {
    public final Context context;
    public final String packageName;
    public final String label;
    public final boolean isSystemCache;
    public AppStorageInfo storageInfo;
    public final List<AppJunkInfo> junkInfos = new ArrayList<>();
    public final List<JunkChildItem> children = new ArrayList<>();
    // Check state of the app's own cache (storageInfo and junkInfos).
    public boolean checked;
    public boolean expanded;
    public JunkCategoryItem parent;

    public JunkSubItem(Context context, String packageName, String label, boolean isSystemCache) {
        this.context = context;
        this.packageName = packageName;
        this.label = label;
        this.isSystemCache = isSystemCache;
    }

    static int indent(Context context, int level) {
        return (int) (context.getResources().getDisplayMetrics().density * 24 * level);
    }

    public final void addChild(JunkChildItem item) {
        item.parent = this;
        children.add(item);
    }

    private boolean hasOwnJunk() {
        return storageInfo != null || !junkInfos.isEmpty();
    }

    private long ownSize() {
        long size = storageInfo != null ? storageInfo.cacheSize : 0L;
        for (AppJunkInfo info : junkInfos) {
            size += info.size;
        }
        return size;
    }

    public final long getSize() {
        long size = ownSize();
        for (JunkChildItem child : children) {
            size += child.getSize();
        }
        return size;
    }

    // Size of the checked content.
    public final long getTotalSize() {
        long size = hasOwnJunk() && checked ? ownSize() : 0L;
        for (JunkChildItem child : children) {
            if (child.checkState == 0) {
                size += child.getSize();
            }
        }
        return size;
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
        for (JunkChildItem child : children) {
            child.checkState = checked ? 0 : 1;
        }
    }

    // 0 all checked, 1 none checked, 2 partly checked.
    public final int getCheckState() {
        int checkedCount = 0;
        int total = 0;
        if (hasOwnJunk()) {
            total++;
            if (checked) {
                checkedCount++;
            }
        }
        for (JunkChildItem child : children) {
            total++;
            if (child.checkState == 0) {
                checkedCount++;
            }
        }
        if (total == 0) {
            return checked ? 0 : 1;
        }
        return checkedCount == 0 ? 1 : checkedCount == total ? 0 : 2;
    }

    final void notifyChanged() {
        if (parent != null) {
            parent.notifyChanged();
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
    public List<JunkChildItem> getChildren() {
        return children;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.junk_clean_sub_item;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public JunkRowHolder createViewHolder(View view, ItemAdapter<?> adapter) {
        return new JunkRowHolder(view);
    }

    @Override
    public void bindViewHolder(ItemAdapter<?> adapter, JunkRowHolder holder, int position, List<?> payloads) {
        String title = TextUtils.isEmpty(label) ? packageName : label;
        holder.bindCommon(title, getSize(), getCheckState(), !children.isEmpty(), expanded);
        holder.itemView.setPadding(indent(context, 1), 0, holder.itemView.getPaddingRight(), 0);
        Drawable icon = TextUtils.isEmpty(packageName) ? null : AppInfoCache.INSTANCE.getAppIcon(packageName);
        if (icon != null) {
            holder.iconView.setImageDrawable(icon);
        } else {
            holder.iconView.setImageResource(R.drawable.svg_junk_clean_ad_junk);
        }
        holder.checkboxContainer.setVisibility(View.VISIBLE);
        holder.checkboxContainer.setOnClickListener(v -> {
            setChecked(getCheckState() != 0);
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
