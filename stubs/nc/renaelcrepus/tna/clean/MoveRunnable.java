// Stand-in for the FlexibleAdapter library's FlexibleItemAnimator pending-moves runnable and animateMoveImpl: each held move slides its view from the offset back to its place over the move duration.
package nc.renaelcrepus.tna.clean;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class MoveRunnable implements Runnable {
    public final RecyclerItemAnimator animator;
    public final ArrayList moves;

    public MoveRunnable(RecyclerItemAnimator animator, ArrayList moves) {
        this.animator = animator;
        this.moves = moves;
    }

    @Override
    public void run() {
        for (Object item : moves) {
            RecyclerItemAnimator.MoveInfo move = (RecyclerItemAnimator.MoveInfo) item;
            animateMove(move.holder, move.toX - move.fromX, move.toY - move.fromY);
        }
        moves.clear();
        animator.movesList.remove(moves);
    }

    public void animateMove(final RecyclerView.ViewHolder holder, final int deltaX, final int deltaY) {
        final ViewAnimation animation = ViewAnimator.animate(holder.itemView);
        if (deltaX != 0) {
            animation.translationX(0.0f);
        }
        if (deltaY != 0) {
            animation.translationY(0.0f);
        }
        animator.movingHolders.add(holder);
        animation.setDuration(animator.getMoveDuration());
        animation.setListener(new RecyclerItemAnimator.ViewListenerAdapter() {
            @Override
            public void onAnimationStart(View view) {
                animator.dispatchMoveStarting(holder);
            }

            @Override
            public void onAnimationCancel(View view) {
                if (deltaX != 0) {
                    view.setTranslationX(0.0f);
                }
                if (deltaY != 0) {
                    view.setTranslationY(0.0f);
                }
            }

            @Override
            public void onAnimationEnd(View view) {
                animation.setListener(null);
                animator.dispatchMoveFinished(holder);
                animator.movingHolders.remove(holder);
                RecyclerItemAnimator.dispatchFinishedIfIdle(animator);
            }
        });
        animation.start();
    }
}
