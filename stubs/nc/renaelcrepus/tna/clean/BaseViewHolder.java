// Stand-in for the FlexibleAdapter library's FlexibleViewHolder (renamed copy not served): a row holder bound to its ItemAdapter, forwarding row clicks to the adapter's click listener.
package nc.renaelcrepus.tna.clean;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    public final ItemAdapter<?> adapter;
    /** The row's content view (the item view itself: no screen uses sticky headers, which would wrap it). */
    public final View contentView;
    /** The same view, as the expandable holders read its position on screen. */
    public final View touchPoint;

    /** stickyHeader: the row may be shown as a sticky header; no screen enables those, so the view is not wrapped. */
    public BaseViewHolder(View view, ItemAdapter<?> adapter, boolean stickyHeader) {
        super(view);
        this.adapter = adapter;
        this.contentView = view;
        this.touchPoint = view;
        if (adapter.clickListener != null) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        int position = getAdapterPosition();
        if (position != RecyclerView.NO_POSITION && adapter.clickListener != null
                && adapter.clickListener.onItemClick(view, position)) {
            adapter.toggleSelection(position);
        }
    }

    /** No screen registers a long-click listener; expandable holders add their own behaviour. */
    @Override
    public boolean onLongClick(View view) {
        return false;
    }

    /** Called when a drag or swipe of this row starts or ends (actionState from ItemTouchHelper). */
    public void onItemMoved(int position, int actionState) {
    }
}
