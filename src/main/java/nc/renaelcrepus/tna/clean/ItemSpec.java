package nc.renaelcrepus.tna.clean;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.List;

/** A row of the CPU cooler list: an app that heats the CPU, checked while it is to be closed. */
public final class ItemSpec extends BaseItem<ItemSpec.ViewHolder> {
    public final String packageName;
    public final AppProcessInfo processInfo;

    public ItemSpec(AppProcessInfo processInfo) {
        this.processInfo = processInfo;
        this.packageName = processInfo.packageName;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_cpu_detail_app;
    }

    @Override
    public ViewHolder createViewHolder(View view, ItemAdapter<?> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(ItemAdapter<?> adapter, ViewHolder holder, int position, List<?> payloads) {
        holder.icon.setImageDrawable(AppInfoCache.instance.getAppIcon(packageName));
        holder.label.setText(AppInfoCache.instance.getAppLabel(packageName));
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(ExpiryTracker.contains(packageName));
        holder.checkBox.setOnCheckedChangeListener((box, checked) -> ExpiryTracker.setTracked(packageName, checked));
    }

    public static final class ViewHolder extends BaseViewHolder {
        final ImageView icon;
        final TextView label;
        final CheckBox checkBox;

        ViewHolder(View view, ItemAdapter<?> adapter) {
            super(view, adapter, false);
            icon = view.findViewById(R.id.iconImageView);
            label = view.findViewById(R.id.titleTextView);
            checkBox = view.findViewById(R.id.checkbox);
        }
    }
}
