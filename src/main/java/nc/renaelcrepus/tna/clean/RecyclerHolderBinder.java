package nc.renaelcrepus.tna.clean;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerHolderBinder implements RecyclerView.h {
    public AnimatedListAdapter holder;
}
