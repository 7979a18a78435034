/*
 * Sorts view holders by ascending layout position by returning the difference: positions 7 and 3
 * give 4, so the holder at 3 comes first.
 */
package nc.renaelcrepus.tna.clean;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Comparator;

public class ViewHolderPositionComparator implements Comparator<RecyclerView.ViewHolder> {

    @Override
    public int compare(RecyclerView.ViewHolder object1, RecyclerView.ViewHolder object2) {
        return object1.getLayoutPosition() - object2.getLayoutPosition();
    }

    public ViewHolderPositionComparator(RecyclerItemAnimator tracker) {
    }
}
