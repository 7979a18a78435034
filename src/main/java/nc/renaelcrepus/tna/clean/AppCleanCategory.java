package nc.renaelcrepus.tna.clean;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.modules.appmanager.AppManagerActivity;
import com.oh.clean.data.AppStorageInfo;

import java.util.ArrayList;
import java.util.List;

/** Space-clean home row of the installed apps: their total storage and the icons of the largest ones. */
public final class AppCleanCategory extends BaseItem {
    public final Context context;
    public final String title;
    public final int iconRes;

    public boolean loading;
    /** The scanned apps, largest first (SpaceCleanActivity keeps the order when it inserts). */
    public final List<AppStorageInfo> apps = new ArrayList<>();
    public long totalSize;

    public AppCleanCategory(Context context, String title, int iconRes) {
        this.context = context;
        this.title = title;
        this.iconRes = iconRes;
    }

    @Override
    public int getLayoutId() {
        return R.layout.space_clean_home_preview_item;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View itemView, ItemAdapter adapter) {
        return new MediaCleanCategory.PreviewViewHolder(itemView, adapter);
    }

    @Override
    public void onBindViewHolder(ItemAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        MediaCleanCategory.PreviewViewHolder viewHolder = (MediaCleanCategory.PreviewViewHolder) holder;
        viewHolder.iconImage.setImageResource(iconRes);
        viewHolder.titleLabel.setText(title);
        viewHolder.sizeLabel.setText(ByteSizeFormatter.instance.format(totalSize, true));
        viewHolder.sizeLabel.setTextColor(ContextCompat.getColor(context,
                totalSize == 0 ? R.color.black_36_transparent : R.color.space_size_label_positive));
        viewHolder.descLabel.setVisibility(View.GONE);
        viewHolder.itemView.setOnClickListener(v -> openAppManager());
        if (loading) {
            viewHolder.previewContainer.setVisibility(View.INVISIBLE);
            viewHolder.progressBar.setVisibility(View.VISIBLE);
            return;
        }
        viewHolder.progressBar.setVisibility(View.GONE);
        viewHolder.previewContainer.setVisibility(apps.isEmpty() ? View.GONE : View.VISIBLE);
        PackageManager packageManager = context.getPackageManager();
        for (int i = 0; i < viewHolder.previews.length; i++) {
            AppCompatImageView preview = viewHolder.previews[i];
            preview.setImageDrawable(null);
            preview.setVisibility(View.INVISIBLE);
            if (i < apps.size()) {
                try {
                    preview.setImageDrawable(packageManager.getApplicationIcon(apps.get(i).packageName));
                    preview.setVisibility(View.VISIBLE);
                } catch (PackageManager.NameNotFoundException e) {
                    // uninstalled since the scan: leave the slot empty
                }
            }
        }
    }

    private void openAppManager() {
        Intent intent = new Intent(context, AppManagerActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public boolean equals(Object other) {
        return this == other;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }
}
