package nc.renaelcrepus.tna.clean;

import androidx.core.view.ViewPropertyAnimatorListener;

// The project's name for androidx ViewPropertyAnimatorListener (onAnimationStart/End/Cancel(View)).
public interface ViewPropertyListener extends ViewPropertyAnimatorListener {
}
