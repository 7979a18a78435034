package nc.renaelcrepus.tna.clean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Widget circle: the tap animation is over; clear its state so the next tap can run and normal refreshes resume. */
public final class ProgressAnimatorListener extends AnimatorListenerAdapter {
    @Override
    public void onAnimationEnd(Animator animation) {
        HomeWidgetRefresher.targetPercent = -1;
        HomeWidgetRefresher.percentAnimator = null;
        HomeWidgetRefresher.instance.refreshPercent();
    }
}
