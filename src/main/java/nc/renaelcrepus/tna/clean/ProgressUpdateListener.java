package nc.renaelcrepus.tna.clean;

import android.animation.ValueAnimator;

/** Widget circle: each frame of the refill animation (0 -> used %) is drawn like the drain animation's frames. */
public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public static final ProgressUpdateListener INSTANCE = new ProgressUpdateListener();

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        HomeWidgetRefresher.onTargetUpdate(animation);
    }
}
