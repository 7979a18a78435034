// Stand-in for androidx.transition.ChangeBounds (the copies' AutoTransition needs one of its own transition family): moves and resizes views whose bounds changed in the same parent.
package nc.renaelcrepus.tna.clean;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class DefaultTransition extends AnimatorHost {
    public static final String BOUNDS = "android:changeBounds:bounds";
    public static final String PARENT = "android:changeBounds:parent";

    public void captureBounds(TransitionValues transitionValues) {
        View view = transitionValues.view;
        if (view.isLaidOut() || view.getWidth() != 0 || view.getHeight() != 0) {
            transitionValues.values.put(BOUNDS, new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom()));
            transitionValues.values.put(PARENT, view.getParent());
        }
    }

    @Override
    public void captureStartValues(TransitionValues transitionValues) {
        captureBounds(transitionValues);
    }

    @Override
    public void captureEndValues(TransitionValues transitionValues) {
        captureBounds(transitionValues);
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
        if (startValues == null || endValues == null) {
            return null;
        }
        final Rect from = (Rect) startValues.values.get(BOUNDS);
        final Rect to = (Rect) endValues.values.get(BOUNDS);
        if (from == null || to == null || from.equals(to)
                || startValues.values.get(PARENT) != endValues.values.get(PARENT)) {
            return null;
        }
        final View view = endValues.view;
        ViewTransitionBase.INSTANCE.layoutSafely(view, from.left, from.top, from.right, from.bottom);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = animation.getAnimatedFraction();
                ViewTransitionBase.INSTANCE.layoutSafely(view,
                        Math.round(from.left + (to.left - from.left) * f), Math.round(from.top + (to.top - from.top) * f),
                        Math.round(from.right + (to.right - from.right) * f), Math.round(from.bottom + (to.bottom - from.bottom) * f));
            }
        });
        return animator;
    }
}
