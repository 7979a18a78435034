/*
 * RecyclerView item laid out from acc_acquire_progress_item that shows a title, a progress bar and
 * an icon. Binding sets the title and then either resets the row to the bar or, the first time
 * showProgress is seen true, cross-fades from the bar to the icon; the title's opacity follows
 * highlighted.
 */
package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.List;

public final class ProgressItem extends BaseItem {
    /**
     * Mutable flags read on each bind; after changing one, the row has to be rebound for the view
     * to follow.
     */
    public boolean highlighted;
    public final String title;
    public boolean showProgress;

    @Override
    public int getLayoutRes() {
        return R.layout.acc_acquire_progress_item;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, ItemAdapter itemAdapter) {
        Preconditions.checkNotNull(view, StringDecoder.decodeXor(new byte[]{}, new byte[]{}));
        return new ProgressViewHolder(view, itemAdapter);
    }

    @Override
    public void bindViewHolder(ItemAdapter itemAdapter, RecyclerView.ViewHolder viewHolder, int i, List list) {
        ProgressViewHolder progressViewHolder = (ProgressViewHolder) viewHolder;
        Preconditions.checkNotNull(progressViewHolder, StringDecoder.decodeXor(new byte[]{}, new byte[]{}));
        progressViewHolder.titleView.setText(title);
        // The false branch resets a recycled holder at once: the bar becomes fully opaque and the
        // icon is hidden without animation.
        if (!showProgress) {
            progressViewHolder.progressBar.setAlpha(1.0F);
            progressViewHolder.iconView.setVisibility(View.INVISIBLE);
        } else if (progressViewHolder.iconView.getVisibility() != View.VISIBLE) {
            progressViewHolder.iconView.setVisibility(View.VISIBLE);
            progressViewHolder.iconView.setAlpha(0.0F);
            // The bar fades out over 100 ms while the icon starts 50 ms later, so the icon is
            // fully shown at 150 ms.
            progressViewHolder.progressBar.animate().setDuration(100).alpha(0.0F).start();
            progressViewHolder.iconView.animate().setDuration(100).alpha(1.0F).setStartDelay(50).start();
        }
        // Runs on every bind: 0.54 opacity when highlighted and 0.3 otherwise, animated over 150
        // ms.
        progressViewHolder.titleView.animate().alpha(highlighted ? 0.54F : 0.3F).setDuration(150).start();
    }

    @Override
    public boolean equals(Object other) {
        return this == other;
    }

    @Override
    public int hashCode() {
        // Equality is identity, so equal items are one object and share this hash; distinct items
        // with the same title hash alike but stay unequal.
        return title.hashCode();
    }

    /**
     * The context is only null-checked, not kept; both flags start false.
     */
    public ProgressItem(Context context, String title) {
        Preconditions.checkNotNull(context, StringDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(title, StringDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.title = title;
    }

    public static final class ProgressViewHolder extends BaseViewHolder {
        public final TextView titleView;

        public final ProgressBar progressBar;

        public final AppCompatImageView iconView;

        /**
         * Each view is looked up, null-checked and cast here, so a layout missing one of these ids
         * fails when the holder is created rather than at bind. The progress bar's id comes from a
         * different R class than the other two.
         */
        public ProgressViewHolder(View view, ItemAdapter<?> iAdapter) {
            super(view, iAdapter,  false);
            Preconditions.checkNotNull(view, StringDecoder.decodeXor(new byte[]{}, new byte[]{}));
            View findViewById = view.findViewById(com.oh.app.R.id.title_label);
            Preconditions.checkNotNullExpressionValue(findViewById, StringDecoder.decodeXor(new byte[]{}, new byte[]{}));
            titleView = (TextView) findViewById;
            View findViewById2 = view.findViewById(com.clean.iandroidh.scts.hawk.R.id.a04);
            Preconditions.checkNotNullExpressionValue(findViewById2, StringDecoder.decodeXor(new byte[]{}, new byte[]{}));
            progressBar = (ProgressBar) findViewById2;
            View findViewById3 = view.findViewById(com.oh.app.R.id.right_image_view);
            Preconditions.checkNotNullExpressionValue(findViewById3, StringDecoder.decodeXor(new byte[]{}, new byte[]{}));
            iconView = (AppCompatImageView) findViewById3;
        }
    }
}
