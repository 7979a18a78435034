/*
 * Keeps overlayView in sceneRoot's overlay while a transition runs: it re-adds the view on resume
 * and removes it on pause. On end it clears tagView's save_overlay_view tag, removes the overlay
 * and unregisters itself.
 */
package nc.renaelcrepus.tna.clean;

import android.view.View;
import android.view.ViewGroup;

import androidx.transition.R;

public class OverlayTransitionListener extends EmptyTransitionListener {
	public final TransitionController host;
	public final ViewGroup sceneRoot;
	public final View overlayView;
	public final View tagView;

	public OverlayTransitionListener(TransitionController host, ViewGroup sceneRoot, View overlayView, View tagView) {
		this.host = host;
		this.sceneRoot = sceneRoot;
		this.overlayView = overlayView;
		this.tagView = tagView;
	}

	@Override
	public void onTransitionResume(AnimatorHost transition) {
		// If the view already has a parent, it cannot be added to the overlay, so the host
		// transition is cancelled instead.
		if (overlayView.getParent() == null) {
			sceneRoot.getOverlay().add(overlayView);
		} else {
			host.cancel();
		}
	}

	@Override
	public void onTransitionPause(AnimatorHost transition) {
		sceneRoot.getOverlay().remove(overlayView);
	}

	@Override
	public void onTransitionEnd(AnimatorHost transition) {
		tagView.setTag(R.id.save_overlay_view, null);
		sceneRoot.getOverlay().remove(overlayView);
		// Unregistering stops this listener from firing again if the transition is reused.
		transition.removeListener(this);
	}

}
