/*
 * Tracks one show or hide animation on an ExpandableView. It records the running animator and
 * state on the owner, and it applies the panel visibility at the start and, unless cancelled, at
 * the end.
 */
package nc.renaelcrepus.tna.clean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class VisibilityAnimatorListener extends AnimatorListenerAdapter {
	public final ExpandableView owner;
	public final boolean show;
	public boolean cancelled;
	public final ExpandableView.Listener callback;

	@Override
	public void onAnimationEnd(Animator anim) {
		ExpandableView expandableView = this.owner;
		expandableView.animationState = 0;
		expandableView.currentAnimator = null;
		// Android also calls onAnimationEnd after onAnimationCancel, so owner state is reset
		// either way, while the final visibility and the callback run only for uncancelled runs.
		if (!this.cancelled) {
			this.owner.panel.applyVisibility(this.show ? 8 : 4, this.show);
			ExpandableView.Listener listener = this.callback;
			if (listener != null) {
				// Any non-null listener must be a VisibilityCallback, or this cast throws.
				VisibilityCallback visibilityCallback = (VisibilityCallback) listener;
				visibilityCallback.target.onVisibilityChanged(visibilityCallback.source);
			}
		}
	}

	@Override
	public void onAnimationCancel(Animator anim) {
		this.cancelled = true;
	}

	@Override
	public void onAnimationStart(Animator anim) {
		this.owner.panel.applyVisibility(0, this.show);
		ExpandableView expandableView = this.owner;
		expandableView.animationState = 1;
		expandableView.currentAnimator = anim;
		// Reset at each start so a cancel from an earlier run does not skip this run's end work.
		this.cancelled = false;
	}

	public VisibilityAnimatorListener(ExpandableView expandableView, boolean show, ExpandableView.Listener listener) {
		this.owner = expandableView;
		this.show = show;
		this.callback = listener;
	}
}
