/*
 * Comparator that sorts RecyclerView view holders by ascending layout position using subtraction:
 * positions 5 and 2 give 3, so the second holder sorts first.
 */
package nc.renaelcrepus.tna.clean;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Comparator;

public class PositionComparator implements Comparator {
    @Override
    public int compare(Object objA, Object objB) {
        RecyclerView.ViewHolder a = (RecyclerView.ViewHolder) objA;
        RecyclerView.ViewHolder b = (RecyclerView.ViewHolder) objB;

        return a.getLayoutPosition() - b.getLayoutPosition();
    }

    public PositionComparator(BaseItemAnimator owner) {}
}
