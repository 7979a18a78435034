package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.oh.app.R;

import java.util.List;

/** An installed app in the app manager list: icon, label, size and a checkbox selecting it for uninstall. */
public final class AppItem extends BaseItem<AppItem.AppViewHolder> {
    public final Context context;
    public final String packageName;
    public final String label;
    /** The name the storage query reports for the package. */
    public String name = "";
    /** Code, data and cache bytes (0 until the storage query answers). */
    public long size;
    public boolean selected;
    public AppManagerFragment fragment;
    /** Set when the list's view is gone: no more view updates. */
    public boolean detached;

    public AppItem(Context context, String packageName, String label, long size) {
        this.context = context;
        this.packageName = packageName;
        this.label = label;
        this.size = size;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_app_manager_app;
    }

    @Override
    public AppViewHolder createViewHolder(View view, ItemAdapter<?> adapter) {
        return new AppViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(ItemAdapter<?> adapter, AppViewHolder holder, int position, List<?> payloads) {
        holder.icon.setImageDrawable(AppInfoCache.INSTANCE.getAppIcon(packageName));
        holder.label.setText(label);
        holder.size.setText(size > 0 ? ByteSizeFormatter.instance.format(size, true) : "");
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(selected);
        holder.checkBox.setOnCheckedChangeListener((button, checked) -> {
            selected = checked;
            if (fragment != null) {
                fragment.onChanged();
            }
        });
        holder.itemView.setOnLongClickListener(v -> fragment != null
                && AppManagerFragment.onAppLongClicked(fragment, v, holder.getAdapterPosition()));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AppItem && packageName.equals(((AppItem) other).packageName);
    }

    @Override
    public int hashCode() {
        return packageName.hashCode();
    }

    public static final class AppViewHolder extends BaseViewHolder {
        final ImageView icon;
        final TextView label;
        final TextView size;
        final CheckBox checkBox;

        AppViewHolder(View view, ItemAdapter<?> adapter) {
            super(view, adapter, false);
            icon = view.findViewById(R.id.app_item_icon);
            label = view.findViewById(R.id.app_item_label);
            size = view.findViewById(R.id.app_item_size);
            checkBox = view.findViewById(R.id.app_item_checkbox);
        }
    }
}
