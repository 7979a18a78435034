/*
 * Holds the container, view, operation, callback and fragment passed in at creation and uses them
 * only in onAnimationEnd. The listener reads the operation's animation state and then clears it,
 * so a second end call finds no animator and does not notify the callback again.
 */
package nc.renaelcrepus.tna.clean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager$d;

/**
 * Ends the view transition when the animation finishes, then notifies the callback
 * if the view has left its container.
 */
public class TransitionEndListener extends AnimatorListenerAdapter {
    public final ViewGroup container;
    public final View view;
    public final AnimatedViewHost operation;
    public final TaskExecutor.Callback callback;
    public final AnimationHelper fragment;

    public TransitionEndListener(ViewGroup container, View view, AnimatedViewHost operation,
                                 TaskExecutor.Callback callback, AnimationHelper fragment) {
        this.container = container;
        this.view = view;
        this.operation = operation;
        this.callback = callback;
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Ending the view transition first lets the container finish any pending removal of the
        // view, so the indexOfChild check below sees the final state.
        container.endViewTransition(view);
        AnimatedViewHost.AnimationState animationState = operation.animationState;
        // The animator is captured before the state is cleared on the next line.
        android.animation.Animator animator2 = animationState == null ? null : animationState.animator;
        operation.setAnimationState(null);
        // The callback runs only when an animator was recorded and the view is no longer a child,
        // where indexOfChild returns -1.
        if (animator2 != null && container.indexOfChild(view) < 0) {
            ((FragmentManager$d) callback).㦡(operation, fragment);
        }
    }
}
