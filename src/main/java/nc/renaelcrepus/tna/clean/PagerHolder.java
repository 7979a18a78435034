/*
 * Immutable holder that groups a ViewPager2 with its PagerContentAdapter and a RecyclerView so all
 * three can be passed as one value.
 */
package nc.renaelcrepus.tna.clean;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerHolder {
    public final PagerContentAdapter adapter;
    public final RecyclerView recyclerView;
    public final ViewPager2 pager;

    public PagerHolder(ViewPager2 pager, PagerContentAdapter adapter, RecyclerView recyclerView) {
        this.pager = pager;
        this.adapter = adapter;
        this.recyclerView = recyclerView;
    }
}
