// Stand-in for the adapter a ViewPager2 shows its pages from (androidx viewpager2 internals) under the copied holder's name: a RecyclerView adapter.
package nc.renaelcrepus.tna.clean;

import androidx.recyclerview.widget.RecyclerView;

public abstract class PagerContentAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
}
