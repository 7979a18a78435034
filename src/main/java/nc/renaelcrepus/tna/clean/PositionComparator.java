package nc.renaelcrepus.tna.clean;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Comparator;

public class PositionComparator implements Comparator {
    @Override
    public int compare(Object objA, Object objB) {
        RecyclerView.a0 a = (RecyclerView.a0) objA;
        RecyclerView.a0 b = (RecyclerView.a0) objB;

        return a.ጧ() - b.ጧ();
    }

    public PositionComparator(ViewHolderAnimator owner) {}
}
