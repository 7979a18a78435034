/*
 * Holds the fields of one notification as a mutable record whose identity is its numeric id alone.
 * Equality and hashing use only the id, and toString joins labelled segments for most of the
 * fields.
 */
package nc.renaelcrepus.tna.clean;

import android.app.Notification;
import android.app.PendingIntent;
import android.graphics.drawable.Drawable;

public final class NotificationItem {
    
    /**
     * Sole basis of equals and hashCode, so two items with the same id are equal whatever their
     * other fields hold.
     */
    public long id;
    
    /**
     * String fields start as empty strings rather than null; each setter passes its value to
     * Preconditions.checkNotNull before assigning it, while title has no setter and is assigned
     * directly.
     */
    public String title = "";
    
    public String text = "";
    
    public String subText = "";
    
    public String tickerText = "";
    
    public int iconResId;
    
    public String group = "";
    
    public String channelId = "";
    
    /**
     * Boxed Long defaulting to 0L; it has no setter, and if set to null directly toString prints
     * it as null.
     */
    public Long timestamp = 0L;
    
    public Drawable icon;
    
    public Notification notification;
    
    public PendingIntent contentIntent;
    
    public final void setText(String newText) {
        Preconditions.checkNotNull(newText, StringCodec.decode(new byte[]{}, new byte[]{}));
        this.text = newText;
    }

    public final void setSubText(String newSubText) {
        Preconditions.checkNotNull(newSubText, StringCodec.decode(new byte[]{}, new byte[]{}));
        this.subText = newSubText;
    }

    public final void setTickerText(String newTickerText) {
        Preconditions.checkNotNull(newTickerText, StringCodec.decode(new byte[]{}, new byte[]{}));
        this.tickerText = newTickerText;
    }

   public final void setGroup(String newGroup) {
    Preconditions.checkNotNull(newGroup, StringCodec.decode(new byte[]{}, new byte[]{}));
    this.group = newGroup;
}

    @Override
    public String toString() {
        // Builds one segment per field, with the field value placed between strings from
        // StringCodec.decode, then joins them in the order text, timestamp, notification, id,
        // iconResId, subText, tickerText, channelId, group, icon; title and contentIntent are not
        // included.
        String base = StringCodec.decode(new byte[]{}, new byte[]{});
        String text = StringCodec.decode(new byte[]{}, new byte[]{})
                + this.text + StringCodec.decode(new byte[]{}, new byte[]{});
        String timestamp = StringCodec.decode(new byte[]{}, new byte[]{}) + this.timestamp
                + StringCodec.decode(new byte[]{}, new byte[]{});
        // Object fields such as notification and icon go through string concatenation, which
        // prints null when they are unset instead of throwing.
        String notification = StringCodec.decode(new byte[]{}, new byte[]{}) + this.notification
                + StringCodec.decode(new byte[]{}, new byte[]{});
        String id = StringCodec.decode(new byte[]{}, new byte[]{}) + this.id
                + StringCodec.decode(new byte[]{}, new byte[]{});
        String iconResId = StringCodec.decode(new byte[]{}, new byte[]{}) + this.iconResId
                + StringCodec.decode(new byte[]{}, new byte[]{});
        String subTextLabel = StringCodec.decode(new byte[]{}, new byte[]{}) + this.subText
                + StringCodec.decode(new byte[]{}, new byte[]{});
        String tickerText = StringCodec.decode(new byte[]{}, new byte[]{}) + this.tickerText
                + StringCodec.decode(new byte[]{}, new byte[]{});
        String channelId = StringCodec.decode(new byte[]{}, new byte[]{}) + this.channelId
                + StringCodec.decode(new byte[]{}, new byte[]{});
        String group = StringCodec.decode(new byte[]{}, new byte[]{}) + this.group
                + StringCodec.decode(new byte[]{}, new byte[]{});
        String icon = StringCodec.decode(new byte[]{}, new byte[]{}) + this.icon
                + StringCodec.decode(new byte[]{}, new byte[]{});
        String value = base + text + timestamp + notification + id + iconResId + subTextLabel + tickerText + channelId + group + icon;
        Preconditions.checkNotEmpty(value, StringCodec.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null) return false;
        // Objects whose runtime class fails Preconditions.isSameClass are rejected before ids are
        // compared; the instanceof test then guards the cast.
        if (!Preconditions.isSameClass(NotificationItem.class, other.getClass())) return false;
        return other instanceof NotificationItem && this.id == ((NotificationItem) other).id;
    }

    @Override
    public int hashCode() {
        // Long.hashCode XORs the upper and lower 32 bits of the id, so id 1 hashes to 1, and equal
        // ids always give equal hashes as equals requires.
        return Long.hashCode(this.id);
    }
}
