package nc.renaelcrepus.tna.clean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Runs the callback when the done hexagon's animator set ends. */
public final class HexagonSetListener extends AnimatorListenerAdapter {
    private final Function0<Unit> onFinished;

    public HexagonSetListener(Function0<Unit> onFinished) {
        this.onFinished = onFinished;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        onFinished.invoke();
    }
}
