package nc.renaelcrepus.tna.clean;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class AlphaItemAnimator extends BaseItemAnimator {
    @Override
    public void animateAddAlpha(RecyclerView.ViewHolder holder, int dataIndex) {
        Preconditions.checkNotNullParameter(holder, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));

        ViewPropertyAnimator2 animator = ViewAnimator.animate(holder.itemView);
        animator.alpha(1.0F);
        animator.setDuration(mAddDuration);
        animator.setInterpolator(interpolator);
        BaseItemAnimator.AddAnimatorListener listener = new BaseItemAnimator.AddAnimatorListener(holder);
        View view = animator.viewRef.get();
        if (view != null) {
            animator.setListenerInternal(view, listener);
        }
        animator.start();

    }

    @Override
    public void animateRemoveAlpha(RecyclerView.ViewHolder holder, int dataIndex) {
        Preconditions.checkNotNullParameter(holder, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));

        ViewPropertyAnimator2 animator = ViewAnimator.animate(holder.itemView);
        animator.alpha(0.0F);
        animator.setDuration(mRemoveDuration);
        animator.setInterpolator(interpolator);
        BaseItemAnimator.RemoveAnimatorListener listener = new BaseItemAnimator.RemoveAnimatorListener(holder);
        View view = animator.viewRef.get();
        if (view != null) {
            animator.setListenerInternal(view, listener);
        }
        animator.start();
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        Preconditions.checkNotNullParameter(holder, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        holder.itemView.setAlpha(0.0f);
        return true;
    }
}
