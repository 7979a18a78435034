/*
 * Represents one checkable app row in a RecyclerView list, keyed by package name. viewType picks
 * between a close-app layout and a running-app layout and decides which set of views binding
 * fills. Binding takes the icon and label from AppInfoCache and falls back to the package name
 * when no label exists. A checkbox click flips checked and then invokes the toggle listener, and
 * the next bind shows the new state.
 */
package nc.renaelcrepus.tna.clean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.view.CheckBoxLargeView;

import java.util.List;

/**
 * 省電アドバイス・アイテム
 */
public final class BatterySaverAdviceItem extends BaseItem {

    /**
     * getLayoutId maps 0 to the close-app layout and any other value to the running-app layout,
     * while onBindViewHolder fills views only for 0 and 1.
     */
    public final int viewType;
    public final Context context;
    public final String packageName;
    /**
     * Invoked after every flip, so it can read the new checked value.
     */
    public final Function0<Unit> toggleListener;

    public boolean checked;

    public BatterySaverAdviceItem(
            int viewType,
            Context context,
            String packageName,
            boolean checked,
            Function0<Unit> listener) {

        this.viewType = viewType;
        this.context = context;
        this.packageName = packageName;
        this.toggleListener = listener;
        this.checked = checked;
        // Built once per item, so every rebind reuses the same listener, which always acts on this
        // item.
        this.clickListener = view -> onCheckClicked(this, view);
    }

    public final View.OnClickListener clickListener;

    public static final void onCheckClicked(BatterySaverAdviceItem item, View view) {
        // The flip happens before the callback, so the listener sees the updated state.
        item.checked = !item.checked;
        item.toggleListener.invoke();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View rootView, ItemAdapter adapter) {
        return new ViewHolder(rootView, adapter);
    }

    @Override
    public void onBindViewHolder(ItemAdapter adapter, RecyclerView.ViewHolder holder, int index, List payloads) {
        // The cast assumes the holder came from this item's onCreateViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        if (viewType == 0) {
            ImageView imageView = viewHolder.closeIcon;
            // The icon is optional in the layout, but the name and checkbox must exist, since
            // checkNotNull guards them.
            if (imageView != null) {
                imageView.setImageDrawable(AppInfoCache.INSTANCE.getAppIcon(packageName));
            }
            TextView textView = viewHolder.closeAppName;
            Preconditions.checkNotNull(textView);
            String appLabel = AppInfoCache.INSTANCE.getAppLabel(packageName);
            if (appLabel == null) {
                appLabel = packageName;
            }
            textView.setText(appLabel);
            CheckBoxLargeView closeCheckBox = viewHolder.closeCheckBox;
            Preconditions.checkNotNull(closeCheckBox);
            closeCheckBox.setChecked(checked);
            // Set on every bind so a recycled holder's checkbox acts on this item instead of the
            // one bound before.
            viewHolder.closeCheckBox.setOnClickListener(clickListener);
        }
        // Checked separately, not as an else, but the two view types exclude each other.
        if (viewType == 1) {
            AppCompatImageView iconImageView = viewHolder.runningIcon;
            if (iconImageView != null) {
                iconImageView.setImageDrawable(AppInfoCache.INSTANCE.getAppIcon(packageName));
            }
            TextView runningAppName = viewHolder.runningAppName;
            Preconditions.checkNotNull(runningAppName);
            String appLabel = AppInfoCache.INSTANCE.getAppLabel(packageName);
            if (appLabel == null) {
                appLabel = packageName;
            }
            runningAppName.setText(appLabel);
            CheckBoxLargeView checkBox = viewHolder.runningCheckBox;
            Preconditions.checkNotNull(checkBox);
            checkBox.setChecked(checked);
            viewHolder.runningCheckBox.setOnClickListener(clickListener);
        }
    }

    /**
     * Looks up the views of both layouts; findViewById returns null for ids missing from the
     * inflated layout, so half of these fields stay null.
     */
    public static final class ViewHolder extends BaseViewHolder {
        public final ImageView closeIcon;
        public final TextView closeAppName;
        public final CheckBoxLargeView closeCheckBox;
        public final TextView runningAppName;
        public final AppCompatImageView runningIcon;
        public final CheckBoxLargeView runningCheckBox;

        public ViewHolder(View rootView, ItemAdapter<?> adapter) {
            super(rootView, adapter, false);
            // Casting null is allowed, but a found view that is not an AppCompatImageView would
            // throw ClassCastException here.
            closeIcon = (AppCompatImageView) rootView.findViewById(R.id.adviceCloseIconImageView);
            closeAppName = rootView.findViewById(R.id.adviceCloseAppNameTitle);
            closeCheckBox = rootView.findViewById(R.id.adviceCloseCheckbox);
            runningAppName = rootView.findViewById(R.id.adviceRunningAppNameTitle);
            runningIcon = rootView.findViewById(R.id.adviceRunningIconImageView);
            runningCheckBox = rootView.findViewById(R.id.adviceRunningCheckbox);
        }
    }

    @Override
    public boolean equals(Object other) {
        // Equality is identity, which still fits the hashCode contract, because the same object
        // always hashes alike.
        return this == other;
    }

    @Override
    public int hashCode() {
        // Throws NullPointerException if context or packageName is null.
        return context.hashCode() * 31 + packageName.hashCode();
    }

    @Override
    public int getItemViewType() {
        return viewType;
    }

    @Override
    public int getLayoutId() {
        return viewType == 0
                ? R.layout.item_battery_saver_advice_close_app
                : R.layout.item_battery_saver_advice_running_app;
    }
}
