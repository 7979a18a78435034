package nc.renaelcrepus.tna.clean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Runs the callback when the rocket launch animation ends. */
public final class LaunchEndListener extends AnimatorListenerAdapter {
    private final Function0<Unit> onEnd;

    public LaunchEndListener(Function0<Unit> onEnd) {
        this.onEnd = onEnd;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        onEnd.invoke();
    }
}
