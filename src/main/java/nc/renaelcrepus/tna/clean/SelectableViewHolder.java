/*
 * Adds selection handling to a list item holder. Clicks and long clicks on positions the adapter
 * allows to be selected update the selection through the adapter before the base handling runs.
 * When an item is moved while the holder's current position is selected, its starting position is
 * reselected.
 */
package nc.renaelcrepus.tna.clean;

import android.view.View;

public abstract class SelectableViewHolder extends BaseViewHolder {

    public SelectableViewHolder(View itemView, ItemAdapter adapter) {
        super(itemView, adapter, false);
    }

    /**
     * A selected position goes through selectPosition again, an unselected position is cleared
     * only when the adapter reports it as not selectable, and in every other case nothing changes.
     */
    public void toggleSelection() {
        int pos = getAdapterPosition();
        if (adapter.isSelected(pos)) {
            selectPosition(pos);
        } else if (!adapter.isSelectable(pos)) {
            adapter.setSelected(pos, false, false, false);
        }
    }

    public void selectPosition(int pos) {
        adapter.setItemSelected(pos, false);
        // scroll to the item only when a touch coordinate is negative
        if (touchPoint.getX() < 0.0F || touchPoint.getY() < 0.0F) {
            adapter.scroller.scrollTo(pos);
        }
    }

    @Override
    public void onClick(final View v) {
        if (adapter.canSelect(getAdapterPosition())) {
            toggleSelection();
        }
        super.onClick(v);
    }

    @Override
    public boolean onLongClick(final View v) {
        int pos = getAdapterPosition();
        if (adapter.canSelect(pos)) {
            selectPosition(pos);
        }
        return super.onLongClick(v);
    }

    @Override
    public void onItemMoved(int from, int to) {
        if (adapter.isSelected(getAdapterPosition())) {
            selectPosition(from);
        }
        super.onItemMoved(from, to);
    }
}
