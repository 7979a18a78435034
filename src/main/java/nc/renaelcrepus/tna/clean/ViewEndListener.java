package nc.renaelcrepus.tna.clean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.oh.app.modules.junkclean.view.TwoHexagonBorderView;

/** The hexagon's exit: it shrinks inside a circle from the start and is hidden at the end. */
public final class ViewEndListener extends AnimatorListenerAdapter {
    public final View view;

    public ViewEndListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (view instanceof TwoHexagonBorderView) {
            ((TwoHexagonBorderView) view).clipToCircle = true;
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.INVISIBLE);
    }
}
