// Stand-in for the FlexibleAdapter library's item animator base (a fork of recyclerview-animators' BaseItemAnimator, renamed copy missing): the served SimpleItemAnimator with the removal and animation lists its runnables and listeners use, the removal listener, and the removal step each animator implements.
package nc.renaelcrepus.tna.clean;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;

public abstract class BaseItemAnimator extends SimpleItemAnimator {
    /** Batches of pending removals waiting for their runnable. */
    public final ArrayList<ArrayList<RecyclerView.ViewHolder>> removalsList = new ArrayList<>();
    /** Holders whose removal animation is running. */
    public final ArrayList<RecyclerView.ViewHolder> removeAnimations = new ArrayList<>();
    /** Holders whose add or move animation is running. */
    public final ArrayList<RecyclerView.ViewHolder> animatingHolders = new ArrayList<>();

    /** Tells the listeners that all animations ended, once none is running. */
    public static void dispatchFinished(BaseItemAnimator animator) {
        if (!animator.isRunning()) {
            animator.dispatchAnimationsFinished();
        }
    }

    /** Starts the removal animation of the holder, the index-th of its batch; end it through a RemoveCallback. */
    public abstract void doAnimateRemove(RecyclerView.ViewHolder holder, int index);

    /** A view animation listener doing nothing by itself. */
    public static class AnimatorCallback implements ViewPropertyListener {
        @Override
        public void onAnimationStart(View view) {
        }

        @Override
        public void onAnimationEnd(View view) {
        }

        @Override
        public void onAnimationCancel(View view) {
        }
    }

    /** Ends a holder's removal animation: resets its view and tells the animator. */
    public class RemoveCallback extends AnimatorCallback {
        public final RecyclerView.ViewHolder holder;

        public RemoveCallback(RecyclerView.ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onAnimationStart(View view) {
            dispatchRemoveStarting(holder);
        }

        @Override
        public void onAnimationCancel(View view) {
            RecyclerItemAnimator.resetView(view);
        }

        @Override
        public void onAnimationEnd(View view) {
            RecyclerItemAnimator.resetView(view);
            dispatchRemoveFinished(holder);
            removeAnimations.remove(holder);
            dispatchFinished(BaseItemAnimator.this);
        }
    }
}
