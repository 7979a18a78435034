/*
 * Handles the end and cancel of an item's add animation for BaseItemAnimator. On end it detaches
 * itself, reports the add as finished, drops the holder from the animating set and asks the
 * animator to dispatch completion. On cancel it resets translation only on the axes that moved.
 */
package nc.renaelcrepus.tna.clean;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeAnimatorListener extends BaseItemAnimator.AnimatorCallback {
  public final int deltaX;
  public final int deltaY;
  public final BaseItemAnimator adapter;
  public final RecyclerView.ViewHolder viewHolder;
  public final ViewPropertyAnimator2 swipeHelper;

  @Override
  public void onAnimationStart(View view) {
  }

  @Override
  public void onAnimationEnd(View view) {
    // Detaches this callback first, so the helper keeps no link to it while the finish is
    // reported.
    swipeHelper.setListener(null);
    adapter.dispatchAddFinished(viewHolder);
    adapter.animatingHolders.remove(viewHolder);
    // Runs after the holder has been removed, so the finished check no longer counts it.
    BaseItemAnimator.dispatchFinished(adapter);
  }


  public SwipeAnimatorListener(BaseItemAnimator animator, RecyclerView.ViewHolder holder, int deltaX, int deltaY, 
                               ViewPropertyAnimator2 animation) {
    this.adapter = animator;
    this.viewHolder = holder;
    this.deltaX = deltaX;
    this.deltaY = deltaY;
    this.swipeHelper = animation;
  }

  @Override
  public void onAnimationCancel(View view) {
    // Only axes with a non-zero delta were offset, so only those are reset.
    if (deltaX != 0) {
      view.setTranslationX(0.0f);
    }
    if (deltaY != 0) {
      view.setTranslationY(0.0f);
    }
  }
}
