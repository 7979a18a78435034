/*
 * Defers a swipe report until the list is idle. run() reposts itself on the RecyclerView while the
 * item animator is running or any pending holder is not yet ready. Once both are clear, it reports
 * a row whose content is still shifted sideways to the adapter's swipe listener. It stops without
 * reporting if the list is no longer attached to a window, or the holder is cancelled or has no
 * adapter position.
 */
package nc.renaelcrepus.tna.clean;

import androidx.recyclerview.widget.RecyclerView;

public class AnimationRetryRunnable implements Runnable {
    public final AnimatedListAdapter owner;
    public final AnimatedListAdapter.AnimatedHolder holder;
    public final int position;

    @Override
    public void run() {
        // These two checks end the repost loop instead of letting it wait forever on a list or row
        // that is gone.
        if(owner.recyclerView == null || !owner.recyclerView.isAttachedToWindow())
            return;
        if(holder.cancelled || holder.viewHolder.getAdapterPosition()==-1)
            return;
        boolean animRunning = false;
        RecyclerView.ItemAnimator itemAnimator = owner.recyclerView.getItemAnimator();
        if(itemAnimator!=null && itemAnimator.isRunning())
            animRunning = true;
        if(!animRunning) {
            int size = owner.pendingHolders.size();
            boolean result = false;
            // Any holder that is not ready forces another retry through the post below.
            for(int i = 0; i<size; i++) {
                if(!owner.pendingHolders.get(i).ready) {
                    result = true;
                    break;
                }
            }
            if(!result) {
                AnimatedListAdapter.AnimationFactory animationFactory = owner.animationFactory;
                RecyclerView.ViewHolder viewHolder = holder.viewHolder;
                int position1 = position;
                SwipeAnimator animator = (SwipeAnimator)animationFactory;
                if(animator == null) {
                    throw null;
                }
                // Only a row whose content is still translated horizontally counts as swiped; a
                // row at translation 0 is dropped without a callback.
                if((viewHolder instanceof SwipeAnimator.SwipeHolder) && ((SwipeAnimator.SwipeHolder)viewHolder).getContentView().getTranslationX()!=0.0f) {
                    SwipeAnimator.AnimatorOwner animatorOwner = animator.owner;
                    int layoutPos = viewHolder.getAdapterPosition();
                    ItemAdapter.ItemSwipeListener swipeCallback = ((ItemAdapter)animatorOwner).swipeListener;
                    if(swipeCallback != null) {
                        // Passes the holder's current adapter position along with the position
                        // captured when the runnable was created.
                        swipeCallback.onItemSwiped(layoutPos, position1);
                    }
                }
            } else {
                owner.recyclerView.post(this);
            }
        } else {
            owner.recyclerView.post(this);
        }
    }

    public AnimationRetryRunnable(AnimatedListAdapter owner, AnimatedListAdapter.AnimatedHolder holder, int position) {
        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }
}
