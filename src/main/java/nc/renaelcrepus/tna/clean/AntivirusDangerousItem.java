/*
 * A RecyclerView row for one privacy finding, drawn in one of two states chosen by `scanned`.
 * bindViewHolder fills the views, stores the holder and wires the process button to onRemoveClick,
 * which sets `clicked` and opens the app lock. animateIn needs that stored holder. It fades the
 * button out and the check mark in, then DangerousSlideOutListener slides the row off screen and
 * MarkScannedRunnable sets `scanned` and calls the done callback. It does nothing if the row was
 * never bound.
 */
package nc.renaelcrepus.tna.clean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.List;

public final class AntivirusDangerousItem extends BaseItem {

    public final BaseActivity host;
    public final Function1<BaseItem<?>, Unit> onDone;
    /**
     * Last holder passed to bindViewHolder; it stays null until the first bind, and animateIn
     * skips its animation while it is null.
     */
    public ItemViewHolder holder;

    /**
     * Picks which state bindViewHolder draws; MarkScannedRunnable sets it to true at the end of
     * the exit animation.
     */
    public boolean scanned;

    /**
     * Set by onRemoveClick just before the app lock opens.
     */
    public boolean clicked;
    public boolean dismissed;

    public Dialog dialog;

    public AntivirusDangerousItem(BaseActivity host, boolean isScanned, Function1<? super BaseItem<?>, Unit> onDone) {
        super();
        Preconditions.checkNotNull(host, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(onDone, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.host = host;
        this.scanned = isScanned;
        this.onDone = (Function1<BaseItem<?>, Unit>) onDone;
    }

    @Override
    public boolean equals(Object other) {
        // Identity equality, so two distinct items are never equal even when all their flags
        // match.
        return this == other;
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_antivirus_dangerous;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, ApkAdapter adapter) {
        Preconditions.checkNotNull(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(adapter, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        return new ItemViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(ApkAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        ItemViewHolder itemVH = (ItemViewHolder) holder;
        Preconditions.checkNotNull(adapter, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(itemVH, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(payloads, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // Kept so animateIn can animate the row that is currently shown.
        this.holder = itemVH;

        String result;
        ImageView imageView;
        // Scanned state: spanned title, hidden subtitle and button, check mark fully opaque and
        // the plain privacy icon.
        if (scanned) {
            StringBuilder builder = new StringBuilder()
                    .append(XorDecoder.decodeXor(new byte[]{}, new byte[]{})).append(6);
            result = CommonUtils.appendDecoded(new byte[]{}, new byte[]{}, builder);
            SpannableString spannableString = new SpannableString(result);
            // The span runs from index 7 to 7 plus the digit count of 6, which is 1, so it covers
            // index 7 only.
            CollectionUtils.applySpan(spannableString, 7, String.valueOf(6).length() + 7);
            itemVH.titleView.setText(spannableString);
            itemVH.subtitleView.setVisibility(View.INVISIBLE);
            itemVH.processButton.setVisibility(View.INVISIBLE);
            itemVH.checkMarkView.setAlpha(1f);
            imageView = itemVH.iconView;
            imageView.setImageResource(R.drawable.svg_antivirus_icon_privacy);
        } else {
            // Unscanned state: the number leads the text, so the span below covers indices 0 to 1.
            StringBuilder builder = new StringBuilder().append(6);
            result = CommonUtils.appendDecoded(new byte[]{}, new byte[]{}, builder);
            SpannableString spannableString = new SpannableString(result);
            CollectionUtils.applySpan(spannableString, 0, String.valueOf(6).length());
            itemVH.titleView.setText(spannableString);
            itemVH.subtitleView.setText(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            itemVH.processButton.setText(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            // The check mark starts transparent so the second half of animateIn can fade it in.
            itemVH.checkMarkView.setAlpha(0f);
            imageView = itemVH.iconView;
            imageView.setImageResource(R.drawable.svg_antivirus_icon_privacy_dangous);
        }

        // The listener is attached in both states, including the scanned one where the button is
        // invisible.
        itemVH.processButton.setOnClickListener((View view) -> onRemoveClick(AntivirusDangerousItem.this, view));
    }




    // Values 0..1 fade the button out, values 1..2 fade the check mark in.
    public static final void updateAlpha(ItemViewHolder itemVHholder, ValueAnimator animation) {
        Preconditions.checkNotNull(itemVHholder, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Object animatedValue = animation.getAnimatedValue();
        if (animatedValue != null) {
            float alpha = (float) animatedValue;
            // Example: 0.5 gives the button alpha 0.5. 1.5 gives button alpha 0 and check mark
            // alpha 0.5.
            if (alpha <= 1f) {
                itemVHholder.processButton.setAlpha(1 - alpha);
            } else {
                itemVHholder.processButton.setAlpha(0f);
                itemVHholder.checkMarkView.setAlpha(alpha - 1f);
            }
        } else {
            // A null animated value is reported as a NullPointerException rather than skipped.
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static form that takes the item explicitly; the flag is set before the app lock is opened.
     */
    public static final void onRemoveClick(AntivirusDangerousItem thiz, View it) {
        Preconditions.checkNotNull(thiz, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        thiz.clicked = true;
        AppUtils.openAppLock(thiz.host);
        ExecutorHolder2.logMessage(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    /**
     * Closes the host's dialog first and only then runs the callback.
     */
    public static final void onCancelClick(BaseActivity host, Function0 callback, View view) {
        Preconditions.checkNotNull(host, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(callback, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        host.dismissDialog();
        callback.invoke();
    }

    /**
     * Opens the app lock, then closes the host's dialog.
     */
    public static final void onDismissClick(BaseActivity host, View view) {
        Preconditions.checkNotNull(host, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        AppUtils.openAppLock(host);
        host.dismissDialog();
    }

    public final void animateIn(Function1<? super BaseItem<?>, Unit> onDone) {
        ItemViewHolder itemVHholder = holder;
        if (itemVHholder != null) {
            // The 0 to 2 range lets updateAlpha split the 500 ms into two halves of about 250 ms
            // each: button out, then check mark in.
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 2f);
            animator.setDuration(500);
            animator.setInterpolator(new BezierInterpolator(0.4f, 0f, 0.2f, 1f));
            animator.addUpdateListener((ValueAnimator animation) -> updateAlpha(itemVHholder, animation));

            // When the fade ends, this listener starts the slide-out, and the slide-out ends by
            // marking the item scanned.
            animator.addListener(new DangerousSlideOutListener(itemVHholder, this, onDone));
            animator.start();
        }
    }
}
