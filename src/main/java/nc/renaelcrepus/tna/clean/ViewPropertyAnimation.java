package nc.renaelcrepus.tna.clean;

import android.view.View;

// Another name for ViewPropertyAnimator2 (androidx ViewPropertyAnimatorCompat).
public class ViewPropertyAnimation extends ViewAnimatorWrapper {
    public ViewPropertyAnimation(View view) {
        super(view);
    }
}
