/*
 * Backs one checkable RecyclerView row that shows an icon, a title and a checkbox, and holds a key
 * string. The ApkAdapter asks the item for its layout and a CheckViewHolder, then calls
 * bindViewHolder, which copies the item's drawable, title and checked flag into the held views.
 * While no drawable is set, binding hands the item and holder to an AppInfoLoadAction on
 * BackgroundRunner. registerSnapScroll is the static step that pushes a drawable and title into a
 * holder's views. Taps on the checkbox flip the item's flag through toggleChecked.
 */
package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.view.CheckBoxLargeView;

import java.util.List;

public final class CheckableItem extends BaseItem {

    public boolean checked;
    public final Context context;
    /**
     * Null until loaded, and every bind that finds it null queues another background load.
     */
    public Drawable drawable;
    /**
     * Gate read by registerSnapScroll, which updates the views only while this is false.
     */
    public boolean iconLoaded;
    public final String key;
    public final Handler handler;
    public String title;

    /**
     * Keeps the row's three child views so that rebinding a recycled row needs no new findViewById
     * lookups.
     */
    public static final class CheckViewHolder extends ViewHolderBase {

        public final TextView titleTextView;
        public final ImageView iconImageView;
        public final CheckBoxLargeView checkbox;

        public CheckViewHolder(View view, ApkAdapter<?> adapter) {
            super(view, adapter);
            Preconditions.checkParameter(view, XorDecoder.decodeXor(new byte[0], new byte[0]));
            View titleView = view.findViewById(R.id.titleTextView);
            Preconditions.checkExpression(titleView, XorDecoder.decodeXor(new byte[0], new byte[0]));
            this.titleTextView = (TextView) titleView;
            View iconView = view.findViewById(R.id.iconImageView);
            Preconditions.checkExpression(iconView, XorDecoder.decodeXor(new byte[0], new byte[0]));
            this.iconImageView = (ImageView) iconView;
            View checkboxView = view.findViewById(R.id.checkbox);
            Preconditions.checkExpression(checkboxView, XorDecoder.decodeXor(new byte[0], new byte[0]));
            this.checkbox = (CheckBoxLargeView) checkboxView;
        }
    }

    public CheckableItem(Context context, String s) {
        super();
        Preconditions.checkParameter(context, XorDecoder.decodeXor(new byte[0], new byte[0]));
        Preconditions.checkParameter(s, XorDecoder.decodeXor(new byte[0], new byte[0]));

        this.context = context;
        this.key = s;
        // new Handler() binds to the Looper of the constructing thread, so the item must be
        // created on a thread that has one, such as the main thread.
        this.handler = new Handler();
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, ApkAdapter adapter) {
        Preconditions.checkParameter(view, XorDecoder.decodeXor(new byte[0], new byte[0]));
        return new CheckViewHolder(view, adapter);
    }

    @Override
    public boolean equals(Object other) {
        return this == other;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_add_to_boost_ignore;
    }

    @Override
    public int hashCode() {
        // Mixes the key with 31 times the context hash, then adds the title's hash, or 0 while the
        // title is null, so the value changes once a title is set.
        int keyHash = CommonUtils.hashMix(this.key, this.context.hashCode() * 0x1F, 31);
        return keyHash + (this.title == null ? 0 : this.title.hashCode());
    }

    /**
     * Copies the item's drawable and title into the holder's icon and title views, but only while
     * iconLoaded is false.
     */
    public static final void registerSnapScroll(CheckableItem item, CheckViewHolder holder) {
        Preconditions.checkParameter(item, XorDecoder.decodeXor(new byte[0], new byte[0]));
        Preconditions.checkParameter(holder, XorDecoder.decodeXor(new byte[0], new byte[0]));
        if (!item.iconLoaded) {
            holder.iconImageView.setImageDrawable(item.drawable);
            holder.titleTextView.setText(item.title);
        }
    }

    @Override
    public void bindViewHolder(ApkAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        CheckViewHolder viewHolder = (CheckViewHolder) holder;
        Preconditions.checkParameter(adapter, XorDecoder.decodeXor(new byte[0], new byte[0]));
        Preconditions.checkParameter(viewHolder, XorDecoder.decodeXor(new byte[0], new byte[0]));
        // Each bind without a drawable queues a load for this holder, and the lines below still
        // run, so the row first shows a null icon.
        if (this.drawable == null) {
            BackgroundRunner runner = BackgroundRunner.instance;
            BackgroundRunner.execute(new AppInfoLoadAction(this, viewHolder));
        }
        viewHolder.iconImageView.setImageDrawable(this.drawable);
        viewHolder.titleTextView.setText(this.title);
        viewHolder.checkbox.setChecked(this.checked);
        // Setting the listener again on every bind stops a recycled holder from toggling the item
        // it showed before.
        viewHolder.checkbox.setOnClickListener((view) -> toggleChecked(this, view));
    }

    /**
     * Flips only the model flag. The clicked view argument is not read.
     */
    public static final void toggleChecked(CheckableItem item, View view) {
        Preconditions.checkParameter(item, XorDecoder.decodeXor(new byte[0], new byte[0]));
        item.checked = !item.checked;
    }
}
