package nc.renaelcrepus.tna.clean;

import android.view.View;

import androidx.core.view.ViewCompat;

// Another name for ViewAnimator.animate (androidx ViewCompat.animate) and ViewCompat.getElevation.
public final class ViewTransitionCompat {
    private ViewTransitionCompat() {
    }

    public static ViewAnimatorWrapper animate(View view) {
        return ViewAnimator.animate(view);
    }

    public static String getTransitionName(View view) {
        return ViewAnimator.getTransitionName(view);
    }

    public static float getElevation(View view) {
        return ViewCompat.getElevation(view);
    }

    public static float getElevationOf(View view) {
        return getElevation(view);
    }
}
