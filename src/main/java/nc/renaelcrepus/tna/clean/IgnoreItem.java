package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oh.app.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** A row of the phone-boost ignore list: app icon, label and a remove button. */
public final class IgnoreItem extends BaseItem<IgnoreItem.Callback> {
    public final Context context;
    public final String packageName;
    public final Function2<IgnoreItem, String, Unit> onRemove;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Drawable icon;
    public String appLabel;

    /** The row's views; AppInfoLoader refreshes them once the icon and label are loaded. */
    public static final class Callback extends ViewHolderBase {
        public final ImageView iconImageView;
        public final TextView titleTextView;
        public final View removeButton;

        public Callback(View view, ItemAdapter<?> adapter) {
            super(view, adapter);
            iconImageView = view.findViewById(R.id.iconImageView);
            titleTextView = view.findViewById(R.id.titleTextView);
            removeButton = view.findViewById(R.id.removeButton);
        }
    }

    public IgnoreItem(Context context, String packageName, Function2<IgnoreItem, String, Unit> onRemove) {
        Preconditions.checkNotNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(packageName, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.context = context;
        this.packageName = packageName;
        this.onRemove = onRemove;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_phone_boost_ignore;
    }

    @Override
    public Callback createViewHolder(View view, ItemAdapter<?> adapter) {
        return new Callback(view, adapter);
    }

    @Override
    public void bindViewHolder(ItemAdapter<?> adapter, Callback holder, int position, List<?> payloads) {
        if (icon == null) {
            BackgroundRunner.execute(new AppInfoLoader(this, holder));
        }
        notifyLoaded(this, holder);
        holder.removeButton.setOnClickListener(view -> onRemove.invoke(this, packageName));
    }

    public static final void notifyLoaded(IgnoreItem item, Callback holder) {
        holder.iconImageView.setImageDrawable(item.icon);
        // an uninstalled package has no label: show its name
        holder.titleTextView.setText(item.appLabel != null ? item.appLabel : item.packageName);
    }
}
