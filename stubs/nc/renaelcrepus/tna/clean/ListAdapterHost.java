// Stand-in for the FlexibleAdapter library's adapter base (SelectableAdapter/AnimatorAdapter, renamed copy not served): keeps the RecyclerView the adapter is attached to.
package nc.renaelcrepus.tna.clean;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListAdapterHost extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** The list this adapter is attached to, or null while detached. */
    public RecyclerView recyclerView;

    /** Scrolls the attached list; used by the expandable view holders after a collapse. */
    public final Scroller scroller = new Scroller();

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    public final class Scroller {
        public void scrollTo(int position) {
            if (recyclerView != null) {
                recyclerView.scrollToPosition(position);
            }
        }
    }
}
