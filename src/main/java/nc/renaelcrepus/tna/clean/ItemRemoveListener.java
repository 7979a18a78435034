package nc.renaelcrepus.tna.clean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

public class ItemRemoveListener extends AnimatorListenerAdapter {
    public final ye adapter;
    public final ye.d holder;
    public final ViewPropertyAnimator animator;
    public final View itemView;

    public void onAnimationStart(Animator animation) {
        ye owner = this.adapter;
        RecyclerView.a0 viewHolder = this.holder.Ꮆ;
        // Nothing happens on start beyond requiring the owning animator.
        if (owner == null) {
            throw null;
        }
    }

    public void onAnimationEnd(Animator animation) {
        this.animator.setListener((Animator.AnimatorListener)null);
        this.itemView.setAlpha(1.0F);
        this.itemView.setTranslationX(0.0F);
        this.itemView.setTranslationY(0.0F);
        this.adapter.ࠁ(this.holder.Ꮆ);
        this.adapter.㭎.remove(this.holder.Ꮆ);
        this.adapter.ㆎ();
    }

    public ItemRemoveListener(ye owner, ye.d holder, ViewPropertyAnimator animator, View itemView) {
        this.adapter = owner;
        this.holder = holder;
        this.animator = animator;
        this.itemView = itemView;
    }
}
