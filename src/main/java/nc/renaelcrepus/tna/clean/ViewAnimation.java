package nc.renaelcrepus.tna.clean;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

// Another name for ViewPropertyAnimator2 (androidx ViewPropertyAnimatorCompat); the type ViewAnimator.animate returns.
public class ViewAnimation extends ViewPropertyAnimation {
    public ViewAnimation(View view) {
        super(view);
    }

    public void setListener(View view, ViewPropertyAnimatorListener listener) {
        setListenerInternal(view, listener);
    }
}
