// Stand-in for the FlexibleAdapter library's FlexibleItemAnimator removal order (an anonymous comparator there): pending removals run from the last layout position up.
package nc.renaelcrepus.tna.clean;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Comparator;

public class AnimatorOrderComparator implements Comparator<RecyclerView.ViewHolder> {
    public final RecyclerItemAnimator animator;

    public AnimatorOrderComparator(RecyclerItemAnimator animator) {
        this.animator = animator;
    }

    @Override
    public int compare(RecyclerView.ViewHolder first, RecyclerView.ViewHolder second) {
        return second.getLayoutPosition() - first.getLayoutPosition();
    }
}
