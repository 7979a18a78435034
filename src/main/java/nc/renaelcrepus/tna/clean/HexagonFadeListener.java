package nc.renaelcrepus.tna.clean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.oh.app.modules.donepage.view.DoneHexagonView;

/** Starts drawing the check mark when its animation starts. */
public final class HexagonFadeListener extends AnimatorListenerAdapter {
    private final DoneHexagonView view;

    public HexagonFadeListener(DoneHexagonView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.drawCheck = true;
    }
}
