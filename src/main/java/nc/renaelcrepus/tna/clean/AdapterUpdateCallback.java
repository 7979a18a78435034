/*
 * Forwards list-update events to a RecyclerView adapter as the matching notify calls, so whatever
 * reports inserts, removals, moves and changes through UpdateCallback drives the adapter's item
 * animations directly; positions, counts and the change payload pass through unchanged.
 */
package nc.renaelcrepus.tna.clean;

import androidx.recyclerview.widget.RecyclerView;

public final class AdapterUpdateCallback implements UpdateCallback {

    public final RecyclerView.Adapter adapter;

    public AdapterUpdateCallback(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onInserted(int position, int count) {
        this.adapter.notifyItemRangeInserted(position, count);
    }

    @Override
    public void onRemoved(int position, int count) {
        this.adapter.notifyItemRangeRemoved(position, count);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        this.adapter.notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onChanged(int position, int count, Object payloads) {
        this.adapter.notifyItemRangeChanged(position, count, payloads);
    }
}
