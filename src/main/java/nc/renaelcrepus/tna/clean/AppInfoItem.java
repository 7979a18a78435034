/*
 * A list row for a file path with its size and time, drawn into the app_manager_apk_info_item
 * layout with an icon, three text labels, a three-state check view and a divider. The constructor
 * fixes the path, size and time and takes the title from the file name, while label, subtitle and
 * icon start null. Binding fills the holder from the fields and, while label is still null, queues
 * an AppInfoLoadTask in the background with this item and the holder. Tapping the checkbox area
 * flips checked, updates the check view and calls the listener.
 */
package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.view.ThreeStateView;

import java.io.File;
import java.util.List;

public class AppInfoItem extends BaseItem {

    /**
     * Null until set elsewhere; while it stays null, every bind queues another load task.
     */
    public String label;
    public String subtitle;
    /**
     * Shown as state 0 of the three-state view when true and state 1 when false; binding and
     * onCheckboxClicked use the same mapping.
     */
    public boolean checked;
    public Drawable icon;
    public boolean hideBottomLine;
    /**
     * Optional; called after each checkbox toggle and skipped when null.
     */
    public ChangeListener listener;
    public boolean hidden;
    public final Context context;
    public final String path;
    public final long sizeBytes;
    public final long modifiedTime;
    public final Handler handler;
    public String title;

    /**
     * Finds its seven child views once at creation; each lookup is checked non-null before its
     * cast, so a layout lacking one of the ids fails here rather than at bind time.
     */
    public final class AppInfoViewHolder extends BaseViewHolder {
        public AppCompatImageView icon;
        public TextView titleLabel;
        public TextView subtitleLabel;
        public TextView sizeLabel;
        public ThreeStateView threeStateView;
        public ViewGroup checkboxContainer;
        public View bottomLine;

        public AppInfoViewHolder(View itemView2, ItemAdapter<?> parent) {
            super(itemView2, parent, false);
            Preconditions.checkParameterNotNull(AppInfoItem.this, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            Preconditions.checkParameterNotNull(itemView2, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            View findViewById = itemView2.findViewById(R.id.icon_image_view);
            Preconditions.checkValueNotNull(findViewById, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            this.icon = (AppCompatImageView) findViewById;
            View findViewById2 = itemView2.findViewById(R.id.title_label);
            Preconditions.checkValueNotNull(findViewById2, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            this.titleLabel = (TextView) findViewById2;
            View findViewById3 = itemView2.findViewById(R.id.subtitle_label);
            Preconditions.checkValueNotNull(findViewById3, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            this.subtitleLabel = (TextView) findViewById3;
            View findViewById4 = itemView2.findViewById(R.id.size_label);
            Preconditions.checkValueNotNull(findViewById4, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            this.sizeLabel = (TextView) findViewById4;
            View findViewById5 = itemView2.findViewById(R.id.three_state_view);
            Preconditions.checkValueNotNull(findViewById5, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            this.threeStateView = (ThreeStateView) findViewById5;
            View findViewById6 = itemView2.findViewById(R.id.checkbox_container);
            Preconditions.checkValueNotNull(findViewById6, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            this.checkboxContainer = (ViewGroup) findViewById6;
            View findViewById7 = itemView2.findViewById(R.id.bottom_line);
            Preconditions.checkValueNotNull(findViewById7, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            this.bottomLine = findViewById7;
        }
    }

    public AppInfoItem(Context context, String path, long sizeBytes, long modifiedTime) {
        super();
        Preconditions.checkParameterNotNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkParameterNotNull(path, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.context = context;
        this.path = path;
        this.sizeBytes = sizeBytes;
        this.modifiedTime = modifiedTime;
        // The no-argument Handler binds to the Looper of the thread running this constructor, so
        // the item has to be built on a thread that has one, such as the main thread.
        this.handler = new Handler();
        // Keeps only the last path segment, e.g. "/sdcard/Download/app.apk" gives "app.apk".
        this.title = new File(this.path).getName();
    }

    @Override
    public void onBindViewHolder(ItemAdapter adapter, RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        AppInfoViewHolder holder = (AppInfoViewHolder) viewHolder;
        Preconditions.checkParameterNotNull(holder, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkParameterNotNull(payloads, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // The task is given both this item and this holder; rebinding before label is set queues
        // one more task.
        if (this.label == null) {
            BackgroundRunner runner = BackgroundRunner.instance;
            BackgroundRunner.execute(new AppInfoLoadTask(this, holder));
        }
        holder.icon.setImageDrawable(this.icon);
        holder.titleLabel.setText(this.title);
        holder.subtitleLabel.setText(this.subtitle);
        holder.sizeLabel.setText(ByteSizeFormatter.INSTANCE.format(this.sizeBytes, true));
        holder.threeStateView.setState(!this.checked ? 1 : 0);
        // Set again on every bind so a recycled holder toggles the item now bound to it, not an
        // earlier one.
        holder.checkboxContainer.setOnClickListener(view -> onCheckboxClicked(this, holder, view));
        if (this.hideBottomLine) {
            // INVISIBLE keeps the divider's space in the layout, unlike GONE.
            holder.bottomLine.setVisibility(View.INVISIBLE);
        } else {
            holder.bottomLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Flips checked before touching the view and listener so both see the new value.
     */
    public static final void onCheckboxClicked(AppInfoItem item, AppInfoViewHolder viewHolder, View view) {
        Preconditions.checkParameterNotNull(item, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkParameterNotNull(viewHolder, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        item.checked = !item.checked;
        viewHolder.threeStateView.setState(item.checked ? 0 : 1);
        ChangeListener listener = item.listener;
        if (listener != null) {
            Preconditions.checkNotNull(listener);
            listener.onChanged();
        }
    }

    // Shows the loaded icon and texts unless the item has been hidden meanwhile.
    public static final void refreshViews(AppInfoItem item, AppInfoViewHolder viewHolder) {
        Preconditions.checkParameterNotNull(item, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkParameterNotNull(viewHolder, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        if (!item.hidden) {
            viewHolder.icon.setImageDrawable(item.icon);
            viewHolder.titleLabel.setText(item.title);
            viewHolder.subtitleLabel.setText(item.subtitle);
            viewHolder.sizeLabel.setText(ByteSizeFormatter.INSTANCE.format(item.sizeBytes, true));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View view, ItemAdapter adapter) {
        Preconditions.checkParameterNotNull(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // The holder is an inner class, so it is tied to this item instance.
        return new AppInfoViewHolder(view, adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_manager_apk_info_item;
    }

    @Override
    public boolean equals(Object other) {
        // Identity only: two items with the same path, size and time are still different rows.
        return this == other;
    }

    @Override
    public int hashCode() {
        // Folds constructor values and mutable state with factor 31 at each step, wrapping on
        // overflow, so the result changes when checked, texts, icon or listener change; null
        // fields add 0.
        int i = this.context.hashCode() * 31;
        int i1 = HashUtils.combine(this.path, i, 31);
        int i2 = (Long.hashCode(this.sizeBytes) + i1) * 31;
        int i3 = (Long.hashCode(this.modifiedTime) + i2) * 31;
        ChangeListener changeListener = this.listener;
        int i4 = (i3 + (changeListener == null ? 0 : changeListener.hashCode())) * 31;
        int i5 = (Boolean.hashCode(this.checked) + i4) * 31;
        String s = this.label;
        int i6 = (i5 + (s == null ? 0 : s.hashCode())) * 31;
        String s1 = this.title;
        int i7 = (i6 + (s1 == null ? 0 : s1.hashCode())) * 31;
        String s2 = this.subtitle;
        int i8 = (i7 + (s2 == null ? 0 : s2.hashCode())) * 31;
        Drawable drawable = this.icon;
        int i9 = (i8 + (drawable != null ? drawable.hashCode() : 0)) * 31;
        return this.handler.hashCode() + i9;
    }
}
