package nc.renaelcrepus.tna.clean;

import android.view.View;

/**
 * Clears the running animation state of a fragment when cancelled.
 */
public class AnimationCleaner implements AnimationHelper.AnimatorListener {
    public final BaseFragment host;

    /**
     * @param host the fragment whose animation state is cleared
     */
    public AnimationCleaner(final BaseFragment host) {
        this.host = host;
    }

    @Override
    public void cancelAnimation() {
        if (null != host.getAnimatedView()) {
            final View viewToClear = host.getAnimatedView();
            host.setAnimatedView(null);
            viewToClear.clearAnimation();
        }
        host.setAnimator(null);
    }
}
