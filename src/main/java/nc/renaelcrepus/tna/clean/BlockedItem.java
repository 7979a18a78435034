package nc.renaelcrepus.tna.clean;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.oh.app.R;

import java.util.List;

/**
 * A notification the organizer blocked, in its list: the app's icon and name, the notification's text, when it came,
 * and a checkbox saying whether "clean" removes it. Rows are swiped away through the adapter's touch helper.
 */
public final class BlockedItem extends BaseItem<BlockedItem.BlockedViewHolder> {
    public final NotificationItem notification;
    public boolean checked;
    /** Told after the user changed {@link #checked}. */
    public CompoundButton.OnCheckedChangeListener checkListener;

    public BlockedItem(NotificationItem notification, boolean checked) {
        this.notification = notification;
        this.checked = checked;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_blocked_notification;
    }

    @Override
    public BlockedViewHolder createViewHolder(View view, ItemAdapter<?> adapter) {
        return new BlockedViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(ItemAdapter<?> adapter, BlockedViewHolder holder, int position, List<?> payloads) {
        // The blocked row stores the posting app's package name in text
        String packageName = notification.text;
        Drawable icon = notification.icon != null ? notification.icon : AppInfoCache.INSTANCE.getAppIcon(packageName);
        if (icon == null) {
            icon = ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.svg_guide_notification_icon);
        }
        holder.icon.setImageDrawable(icon);
        String label = AppInfoCache.INSTANCE.getAppLabel(packageName);
        holder.appName.setText(TextUtils.isEmpty(label) ? packageName : label);
        holder.content.setText(TextUtils.isEmpty(notification.subText) ? notification.tickerText : notification.subText);
        holder.time.setText(DateUtils.getRelativeTimeSpanString(notification.timestamp, System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS));
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(checked);
        holder.checkBox.setOnCheckedChangeListener((button, isChecked) -> {
            checked = isChecked;
            if (checkListener != null) {
                checkListener.onCheckedChanged(button, isChecked);
            }
        });
    }

    public static final class BlockedViewHolder extends BaseViewHolder {
        final ImageView icon;
        final TextView appName;
        final TextView content;
        final TextView time;
        final CheckBox checkBox;

        BlockedViewHolder(View view, ItemAdapter<?> adapter) {
            super(view, adapter, false);
            icon = view.findViewById(R.id.blocked_notification_icon);
            appName = view.findViewById(R.id.blocked_notification_app_name);
            content = view.findViewById(R.id.blocked_notification_content);
            time = view.findViewById(R.id.blocked_notification_time);
            checkBox = view.findViewById(R.id.blocked_notification_check_box);
        }
    }
}
