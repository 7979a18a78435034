/*
 * Chains the per-item steps of the optimize animation by advancing a shared step counter each time
 * the icon-out animation set ends. While bitmaps remain, it restarts the icon-in set; otherwise it
 * tells the owning view's callback that all steps are done. The counter object is shared with the
 * in-set listener, which reads it to pick the next bitmap and colours.
 */
package com.oh.app.modules.batterysaver.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.graphics.Bitmap;

import java.util.List;

import nc.renaelcrepus.tna.clean.CountValue;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.XorDecoder;


public final class ChainListener implements Animator.AnimatorListener {
	
	public final CountValue counter;
	
	public final List<Bitmap> items;
	
	public final AnimatorSet chainSet;
	
	public final OptimizeBottomView owner;
	
	@Override
	public void onAnimationEnd(final Animator animator) {
		Preconditions.checkNotNull(animator, XorDecoder.decode(new byte[]{}, new byte[]{}));
		
		// The increment happens before the compare, so with 3 items the first two ends bump the
		// counter to 1 and 2 and replay the in-set, while the third end bumps it to 3 and reports
		// completion.
		if (++counter.value < items.size()) {
			chainSet.start();
		} else {
			// callback stays null until setAnimatorListener is called, and in that case completion
			// is dropped without notice.
			if (owner.callback != null) {
				owner.callback.onAllComplete();
			}
		}
	}
	
	public ChainListener(final CountValue counter, final List<Bitmap> items, final AnimatorSet chainSet, final OptimizeBottomView owner) {
		this.counter = counter;
		this.items = items;
		this.chainSet = chainSet;
		this.owner = owner;
	}
	
	@Override
	public void onAnimationStart(final Animator animator) {
		Preconditions.checkNotNull(animator, XorDecoder.decode(new byte[]{}, new byte[]{}));
	}
	
	@Override
	public void onAnimationCancel(final Animator animator) {
		Preconditions.checkNotNull(animator, XorDecoder.decode(new byte[]{}, new byte[]{}));
	}
	
	@Override
	public void onAnimationRepeat(final Animator animator) {
		Preconditions.checkNotNull(animator, XorDecoder.decode(new byte[]{}, new byte[]{}));
	}
}
