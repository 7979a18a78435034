/*
 * Finishes a view's removal after its animation. When the animation ends, it posts a step to the
 * container that ends the view's transition and then notifies the callback.
 */
package nc.renaelcrepus.tna.clean;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

public class ViewRemovalAnimationListener implements Animation.AnimationListener {

    public final AnimationCollector.Callback callback;

    public final ViewGroup container;

    public final View view;

    public ViewRemovalAnimationListener(AnimationCollector collector, ViewGroup container, View view, AnimationCollector.Callback callback) {
        this.container = container;
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Posting runs these steps on a later pass of the container's message queue rather than
        // inside the animation callback itself.
        container.post(new Runnable() {
            @Override
            public void run() {
                // endViewTransition runs first, so the container has already released the view
                // when the callback runs.
                container.endViewTransition(view);
                callback.onAnimationFinished();
            }
        });
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
