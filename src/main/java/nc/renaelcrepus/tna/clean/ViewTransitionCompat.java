package nc.renaelcrepus.tna.clean;

import android.view.View;

// Another name for ViewAnimator.animate (androidx ViewCompat.animate).
public final class ViewTransitionCompat {
    private ViewTransitionCompat() {
    }

    public static ViewAnimatorWrapper animate(View view) {
        return ViewAnimator.animate(view);
    }

    public static String getTransitionName(View view) {
        return ViewAnimator.getTransitionName(view);
    }
}
