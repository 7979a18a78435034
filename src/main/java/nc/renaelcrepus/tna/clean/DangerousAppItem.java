/*
 * A RecyclerView card that offers to turn on the block list and then animates itself out of the
 * list. Binding fills the card's texts and icon, hides the check mark and wires the process button
 * to onActionClick. That handler marks the item clicked, logs, and calls
 * checkPermissionAndAnimate. When permissions are still needed, the activity is asked for them.
 * Otherwise the block list is enabled and animateDismiss fades the button into a check mark, then
 * hands off to DismissAnimatorListener. That listener's slide-out ends in DismissCallback, which
 * invokes onDismiss. The holder field links binding to the later animation.
 */
package nc.renaelcrepus.tna.clean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.List;

@SuppressLint("NewApi")
public final class DangerousAppItem extends BaseItem {

    public final BaseActivity activity;
    public final Function1<BaseItem<?>, Unit> onDismiss;
    /**
     * DismissCallback sets this to true after the slide-out; the constructor flag gives the
     * starting value.
     */
    public boolean dismissed;
    /**
     * onActionClick sets this to true before the permission check runs.
     */
    public boolean clicked;
    /**
     * Holds the last bound holder; animateDismiss does nothing while this is null, that is, before
     * the first bind.
     */
    public ItemViewHolder holder;

    /**
     * The boolean sets the initial dismissed state; the cast stores the wider callback type as
     * given.
     */
    public DangerousAppItem(BaseActivity paramActivity, boolean paramBoolean, Function1<? super BaseItem<?>,
            Unit> paramFunction1) {
        activity = paramActivity;
        dismissed = paramBoolean;
        onDismiss = (Function1) paramFunction1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_antivirus_dangerous;
    }

    @Override
    public boolean equals(Object paramObject) {
        return this == paramObject;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View paramView, ItemAdapter paramAdapter) {
        Preconditions.checkNotNullParameter(paramView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(paramAdapter, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        return new ItemViewHolder(paramView, paramAdapter);
    }

    @Override
    public void onBindViewHolder(ItemAdapter paramAdapter, RecyclerView.ViewHolder paramViewHolder, int paramInt,
                                 List paramList) {
        Preconditions.checkNotNullParameter(paramAdapter, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        final ItemViewHolder itemViewHolder = (ItemViewHolder) paramViewHolder;
        Preconditions.checkNotNullParameter(itemViewHolder, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(paramList, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // Kept so a later click animates the holder this item was last bound to.
        this.holder = (ItemViewHolder) itemViewHolder;
        itemViewHolder.titleView.setText(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        itemViewHolder.subtitleView.setText(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        itemViewHolder.processButton.setText(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // The check mark starts fully transparent; updateHolderAlpha raises it only in the second
        // half of the dismiss animation.
        itemViewHolder.checkMarkView.setAlpha(0.0F);
        itemViewHolder.iconView.setImageResource(R.drawable.svg_antivirus_icon_call_helper_assistant_dangers);
        itemViewHolder.processButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View param1View) {
                onActionClick(DangerousAppItem.this, param1View);
            }
        });
    }

    /**
     * Chooses between two paths. With nothing left to grant, it enables the block list and
     * animates using the given callback. Otherwise it only asks for permissions.
     */
    public final void checkPermissionAndAnimate(Function1<? super BaseItem<?>, Unit> paramFunction1) {
        Preconditions.checkNotNullParameter(paramFunction1, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        if (hasNoItems()) {
            BlockListManager.instance.setEnabled(true);
            animateDismiss((Function1) paramFunction1);
        } else {
            // Requests every entry of getBlockList(activity, false) as a permission, with request
            // code 0; no animation starts on this branch.
            activity.requestPermissions((String[]) BlockListManager.instance.getBlockList((Context) activity, false).toArray(new String[0]), 0);
        }
    }

    /**
     * Returns true when getBlockList on the application context with true is empty; it fails fast
     * if the application context is not set.
     */
    public final boolean hasNoItems() {
        BlockListManager blockListManager = BlockListManager.instance;
        Context context = BaseApplication.appContext;
        Preconditions.checkNotNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        return blockListManager.getBlockList(context, true).isEmpty();
    }

    public final void animateDismiss(Function1<? super BaseItem<?>, Unit> paramFunction1) {
        ItemViewHolder itemViewHolder = holder;
        if (itemViewHolder != null) {
            final ItemViewHolder holder = itemViewHolder;
            // 0..1 fades out the button, 1..2 fades in the check mark
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(new float[]{0.0F, 2.0F});
            // The 500 ms duration covers both phases of the 0..2 range.
            valueAnimator.setDuration(500L);
            // Uses the same control points as the slide-out in DismissAnimatorListener, so both
            // stages ease alike.
            valueAnimator.setInterpolator(new BezierInterpolator(0.4F, 0.0F, 0.2F,
                    1.0F));
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public final void onAnimationUpdate(ValueAnimator param1ValueAnimator) {
                    updateHolderAlpha((ItemViewHolder) holder, param1ValueAnimator);
                }
            });
            Preconditions.checkNotNull(valueAnimator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            // When this fade ends, the listener starts the slide-out, and through DismissCallback
            // the dismiss callback runs.
            Animator.AnimatorListener animatorListener = new DismissAnimatorListener(itemViewHolder, paramFunction1, this);
            valueAnimator.addListener(animatorListener);
            valueAnimator.start();
        }
    }

    /**
     * Splits one animated value into two alphas. At 0.3 the button is 0.7 opaque; at 1.6 the
     * button is 0 and the check mark 0.6. Values from the 0..2 animator keep both alphas within
     * 0..1. A null animated value throws.
     */
    public static final void updateHolderAlpha(ItemViewHolder paramItemViewHolder, ValueAnimator paramValueAnimator) {
        Preconditions.checkNotNullParameter(paramItemViewHolder, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Object object = paramValueAnimator.getAnimatedValue();
        if (object != null) {
            float f = (Float) object;
            if (f <= 1.0F) {
                paramItemViewHolder.processButton.setAlpha(1.0F - f);
            } else {
                paramItemViewHolder.processButton.setAlpha(0.0F);
                paramItemViewHolder.checkMarkView.setAlpha(f - 1.0F);
            }
        } else {
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static click handler; it passes the item's own onDismiss, not a callback supplied by the
     * caller.
     */
    public static final void onActionClick(DangerousAppItem DangerousAppItem, View paramView) {
        Preconditions.checkNotNullParameter(DangerousAppItem, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        DangerousAppItem.clicked = true;
        ExecutorHolder2.logMessage(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        DangerousAppItem.checkPermissionAndAnimate(DangerousAppItem.onDismiss);
    }

}
