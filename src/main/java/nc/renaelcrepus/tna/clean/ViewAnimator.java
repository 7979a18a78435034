package nc.renaelcrepus.tna.clean;

import android.view.View;

import androidx.core.view.ViewCompat;

// The project's name for androidx ViewCompat's animation helpers.
public final class ViewAnimator {
    private ViewAnimator() {
    }

    public static ViewAnimation animate(View view) {
        return new ViewAnimation(view);
    }

    public static ViewAnimation wrap(View view) {
        return animate(view);
    }

    public static void setAlpha(View view, float alpha) {
        ViewCompat.setAlpha(view, alpha);
    }

    public static void setTranslationY(View view, float value) {
        ViewCompat.setTranslationY(view, value);
    }

    public static float getTranslationX(View view) {
        return ViewCompat.getTranslationX(view);
    }

    public static void postOnAnimationDelayed(View view, Runnable action, long delayMillis) {
        ViewCompat.postOnAnimationDelayed(view, action, delayMillis);
    }

    public static String getTransitionName(View view) {
        return ViewCompat.getTransitionName(view);
    }
}
