package com.oh.app.modules.notificationorganizer.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import nc.renaelcrepus.tna.clean.RecyclerItemAnimator;
import nc.renaelcrepus.tna.clean.ViewAnimation;
import nc.renaelcrepus.tna.clean.ViewAnimator;

public final class SlideItemAnimator extends RecyclerItemAnimator {

    @Override
    public void dispatchAddStarting(RecyclerView.ViewHolder holder, int position) {
        ViewAnimation animator = ViewAnimator.wrap(holder.itemView);
        animator.setTranslationX(0.0F);
        animator.setInterpolator(this.interpolator);
        RecyclerItemAnimator.AddAnimatorListener listener = new RecyclerItemAnimator.AddAnimatorListener(holder);
        View view = animator.viewRef.get();
        if (view != null) {
            animator.setListener(view, listener);
        }
        animator.start();
    }

    @Override
    public void dispatchRemoveStarting(RecyclerView.ViewHolder holder, int position) {
        ViewAnimation animator = ViewAnimator.wrap(holder.itemView);
        animator.setTranslationX(-((float) holder.itemView.getRootView().getWidth()));
        animator.setInterpolator(this.interpolator);
        RecyclerItemAnimator.RemoveAnimatorListener listener = new RecyclerItemAnimator.RemoveAnimatorListener(holder);
        View view = animator.viewRef.get();
        if (view != null) {
            animator.setListener(view, listener);
        }
        animator.start();
    }

    @Override
    public boolean animateAddImpl(RecyclerView.ViewHolder holder) {
        View itemView = holder.itemView;
        itemView.setTranslationX((float) itemView.getRootView().getWidth());
        return true;
    }
}
