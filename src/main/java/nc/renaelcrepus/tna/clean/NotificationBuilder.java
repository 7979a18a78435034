package nc.renaelcrepus.tna.clean;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

/**
 * androidx NotificationCompat.Builder under the field-style names its callers use: they set the fields and the
 * {@code notification} template (icon, contentView, when, flags), and build() hands it all to the real builder.
 */
public final class NotificationBuilder {
    public final Context context;
    public final String channelId;
    public final Notification notification = new Notification();
    public boolean showWhen = true;
    public int priority;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public RemoteViews bigContentView;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        notification.when = System.currentTimeMillis();
    }

    public void setFlag(int mask, boolean value) {
        if (value) {
            notification.flags |= mask;
        } else {
            notification.flags &= ~mask;
        }
    }

    public Notification build() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(notification.icon)
                .setWhen(notification.when)
                .setShowWhen(showWhen)
                .setPriority(priority)
                .setContentText(contentText)
                .setContentIntent(contentIntent)
                .setCustomContentView(notification.contentView)
                .setCustomBigContentView(bigContentView);
        Notification built = builder.build();
        built.flags |= notification.flags;
        return built;
    }
}
