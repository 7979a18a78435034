package nc.renaelcrepus.tna.clean;

import android.view.View;

// Another name for ViewPropertyAnimator2 (androidx ViewPropertyAnimatorCompat).
public class ViewAnimatorWrapper extends ViewPropertyAnimator2 {
    public ViewAnimatorWrapper(View view) {
        super(view);
    }
}
