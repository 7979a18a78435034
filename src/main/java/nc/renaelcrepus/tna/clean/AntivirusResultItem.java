/*
 * A list row that shows one antivirus scan result and runs its dismiss sequence. bindViewHolder
 * picks title, subtitle, icon, button and check-mark state from actionType and the dangerous flag,
 * then wires the action button to onItemClick. A click may set a settings flag and log, then calls
 * animateOut. That fades the button out and the check mark in, slides the row off to the left
 * through SlideOutListener, and finally hands the item to callback through ItemRemovalRunnable.
 * The holder saved during binding is what animateOut animates.
 */
package nc.renaelcrepus.tna.clean;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AntivirusResultItem extends BaseItem {
    /**
     * Last holder passed to bindViewHolder, kept so animateOut can find the row's views; it stays
     * null until the first bind, and animateOut then does nothing.
     */
    public ItemViewHolder holder;
    /**
     * Selects the branch of bindViewHolder and whether onItemClick changes a settings flag.
     */
    public final String actionType;
    /**
     * Only the first two action types read this: true gives the finished look (check mark shown,
     * button hidden), false gives the action-button look.
     */
    public final boolean dangerous;
    /**
     * Receives this item once the slide-out has ended, through ItemRemovalRunnable.
     */
    public final Function1<BaseItem<?>, Unit> callback;

    @Override
    public int getLayoutId() {
        return R.layout.item_antivirus_dangerous;
    }

    @Override
    public void bindViewHolder(ApkAdapter adapter, RecyclerView.ViewHolder holder1, int position, List payloads) {
        ItemViewHolder holder = (ItemViewHolder) holder1;
        Preconditions.checkNotNull(adapter, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(holder, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(payloads, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // Saved before the views are filled so a later click animates this same row.
        this.holder = holder;
        String type = this.actionType;
        // The hash picks a candidate case and equals confirms it, since two different strings can
        // share a hash; an unmatched type falls to default and leaves the recycled views as they
        // were.
        switch (type.hashCode()) {
            case -1338600255:
                if (type.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                    if (dangerous) {
                        holder.titleView.setText(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                        holder.subtitleView.setVisibility(View.VISIBLE);
                        holder.subtitleView.setText(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                        holder.processButton.setVisibility(View.INVISIBLE);
                        holder.checkMarkView.setAlpha(1.0f);
                        holder.iconView.setImageResource(R.drawable.svg_antivirus_icon_clipboard);
                    } else {
                        holder.titleView.setText(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                        holder.subtitleView.setVisibility(View.VISIBLE);
                        holder.subtitleView.setText(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                        holder.processButton.setVisibility(View.VISIBLE);
                        holder.processButton.setText(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                        // Check mark starts fully transparent so the second half of
                        // updateFadeAlpha can fade it in after a click.
                        holder.checkMarkView.setAlpha(0.0f);
                        holder.iconView.setImageResource(R.drawable.svg_antivirus_icon_clipboard_dangerous);
                    }
                }
                break;

            case 868670910:
                if (type.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                    if (dangerous) {
                        holder.titleView.setText(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                        holder.subtitleView.setVisibility(View.VISIBLE);
                        holder.subtitleView.setText(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                        holder.processButton.setVisibility(View.INVISIBLE);
                        holder.checkMarkView.setAlpha(1.0f);
                        holder.iconView.setImageResource(R.drawable.svg_antivirus_icon_webpage_history);
                    } else {
                        holder.titleView.setText(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                        holder.subtitleView.setText(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                        holder.processButton.setVisibility(View.VISIBLE);
                        holder.processButton.setText(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                        holder.checkMarkView.setAlpha(0.0f);
                        holder.iconView.setImageResource(R.drawable.svg_antivirus_icon_webpage_history_dangous);
                    }
                }
                break;

            case 937170626:
                if (type.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                    // This type ignores dangerous and always shows the action button with the
                    // check mark hidden.
                    holder.titleView.setText(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    holder.subtitleView.setText(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    holder.processButton.setVisibility(View.VISIBLE);
                    holder.processButton.setText(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    holder.checkMarkView.setAlpha(0.0f);
                    holder.iconView.setImageResource(R.drawable.svg_antivirus_icon_save_battery_screen_dangous);
                }
                break;

            case 962221:
                if (type.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                    // This type ignores dangerous and always shows the finished look with the
                    // button hidden.
                    holder.titleView.setText(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    // Subtitle starts with the number of cached app entries, so 37 entries give
                    // "37" followed by the fixed suffix text.
                    holder.subtitleView.setText(AppInfoCache.instance.getAllAppInfos().size() + XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    holder.processButton.setVisibility(View.INVISIBLE);
                    holder.checkMarkView.setAlpha(1.0f);
                    holder.iconView.setImageResource(R.drawable.svg_antivirus_icon_virus);
                }
                break;

            default:
        }
        // Set again on every bind because the holder may be recycled; the click goes through the
        // static onItemClick so the item, not the holder, decides what happens.
        holder.processButton.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            public final void onClick(View it) {
                AntivirusResultItem.onItemClick(AntivirusResultItem.this, it);
            }
        }));
    }

    @Override
    public boolean equals(Object other) {
        // Identity comparison, so two items with the same action type and flag still count as
        // different.
        return this == other;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, ApkAdapter adapter) {
        Preconditions.checkNotNull(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(adapter, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        return new ItemViewHolder(view, adapter);
    }

    public final void animateOut() {
        final ItemViewHolder storedHolder = this.holder;
        if (storedHolder != null) {
            // The range 0 to 2 drives two back-to-back stages in updateFadeAlpha, each using one
            // unit of the 500 ms run.
            ValueAnimator animator = ValueAnimator.ofFloat((float) 0, (float) 2);
            animator.setDuration((long) 500);
            animator.setInterpolator(new BezierInterpolator(0.4f, 0.0f, 0.2f, 1.0f));
            animator.addUpdateListener((ValueAnimator.AnimatorUpdateListener) (new ValueAnimator.AnimatorUpdateListener() {
                public final void onAnimationUpdate(ValueAnimator animation) {
                    // Uses the holder captured when the animation started, so a later rebind of
                    // this item cannot redirect a running fade.
                    AntivirusResultItem.updateFadeAlpha(storedHolder, animation);
                }
            }));
            // The slide-out starts only after this fade ends, so the whole sequence takes about
            // 1000 ms before callback runs.
            animator.addListener((android.animation.Animator.AnimatorListener) (new SlideOutListener(storedHolder, this)));
            animator.start();
        }
    }

    public AntivirusResultItem(String actionType, boolean dangerous, Function1<? super BaseItem<?>, Unit> callback) {
        this.actionType = actionType;
        this.dangerous = dangerous;
        // Stores the wildcard-typed callback under the narrower field type; it is only ever
        // invoked with this item.
        this.callback = (Function1<BaseItem<?>, Unit>) callback;
        Preconditions.checkNotNull(actionType, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(callback, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    /**
     * Static so the click listener can call it with the item; the clicked view is not used.
     */
    public static final void onItemClick(AntivirusResultItem item, View view) {
        Preconditions.checkNotNull(item, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        String string = item.actionType;
        // Only the two types compared here change a setting and write a log message; every click,
        // whatever the type, ends in animateOut.
        if (Preconditions.areEqual(string, XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
            AppSettings.setConsentGiven(true);
            String string2 = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            ExecutorHolder2.logMessage(string2);
        } else if (Preconditions.areEqual(string, XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
            AppSettings.setPromptShown(true);
            String string2 = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            ExecutorHolder2.logMessage(string2);
        }
        item.animateOut();
    }

    public static final void updateFadeAlpha(ItemViewHolder holder, ValueAnimator animator) {
        Preconditions.checkNotNull(holder, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Object animatedValueObj = animator.getAnimatedValue();
        if (animatedValueObj == null) {
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
        // The cast needs a float animator, as created by animateOut.
        float value = ((Float) animatedValueObj).floatValue();
        // 0..1 fades out the button, 1..2 fades in the check mark
        if (value <= (float) 1) {
            // Example: value 0.25 gives the button alpha 0.75; the check mark keeps the alpha set
            // at bind time.
            holder.processButton.setAlpha((float) 1 - value);
        } else {
            holder.processButton.setAlpha(0.0f);
            // Example: value 1.5 gives check-mark alpha 0.5, and value 2 gives 1.
            float alphaValue = value - (float) 1;
            holder.checkMarkView.setAlpha(alphaValue);
        }
    }
}
