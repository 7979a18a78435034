package nc.renaelcrepus.tna.clean;

import android.view.View;

// Another name for ViewAnimator.animate (androidx ViewCompat.animate).
public final class ViewAnimations {
    private ViewAnimations() {
    }

    public static ViewAnimation animate(View view) {
        return ViewAnimator.animate(view);
    }
}
