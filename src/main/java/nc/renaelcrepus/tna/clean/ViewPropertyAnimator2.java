package nc.renaelcrepus.tna.clean;

import android.view.View;
import android.view.animation.Interpolator;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import java.lang.ref.WeakReference;

// The project's name for androidx ViewPropertyAnimatorCompat: every call hands on to ViewCompat.animate(view).
public class ViewPropertyAnimator2 {
    public final WeakReference<View> viewRef;
    private final ViewPropertyAnimatorCompat animator;

    public ViewPropertyAnimator2(View view) {
        this.viewRef = new WeakReference<>(view);
        this.animator = ViewCompat.animate(view);
    }

    public ViewPropertyAnimator2 translationX(float value) {
        animator.translationX(value);
        return this;
    }

    public ViewPropertyAnimator2 setTranslationX(float value) {
        return translationX(value);
    }

    public ViewPropertyAnimator2 translationY(float value) {
        animator.translationY(value);
        return this;
    }

    public ViewPropertyAnimator2 setTranslationY(float value) {
        return translationY(value);
    }

    public ViewPropertyAnimator2 alpha(float value) {
        animator.alpha(value);
        return this;
    }

    public ViewPropertyAnimator2 setAlpha(float value) {
        return alpha(value);
    }

    public ViewPropertyAnimator2 scaleX(float value) {
        animator.scaleX(value);
        return this;
    }

    public ViewPropertyAnimator2 scaleY(float value) {
        animator.scaleY(value);
        return this;
    }

    public ViewPropertyAnimator2 setDuration(long duration) {
        animator.setDuration(duration);
        return this;
    }

    public ViewPropertyAnimator2 duration(long duration) {
        return setDuration(duration);
    }

    public ViewPropertyAnimator2 setStartDelay(long delay) {
        animator.setStartDelay(delay);
        return this;
    }

    public ViewPropertyAnimator2 startDelay(long delay) {
        return setStartDelay(delay);
    }

    public ViewPropertyAnimator2 setInterpolator(Interpolator interpolator) {
        animator.setInterpolator(interpolator);
        return this;
    }

    public ViewPropertyAnimator2 interpolator(Interpolator interpolator) {
        return setInterpolator(interpolator);
    }

    public ViewPropertyAnimator2 withEndAction(Runnable action) {
        animator.withEndAction(action);
        return this;
    }

    public ViewPropertyAnimator2 setListener(ViewPropertyAnimatorListener listener) {
        animator.setListener(listener);
        return this;
    }

    // Callers pass the animated view (viewRef.get()); the androidx animator already holds it.
    public void setListenerInternal(View view, ViewPropertyAnimatorListener listener) {
        animator.setListener(listener);
    }

    public void start() {
        animator.start();
    }

    public void cancel() {
        animator.cancel();
    }
}
