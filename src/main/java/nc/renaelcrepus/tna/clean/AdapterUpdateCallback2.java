/*
 * Each AdapterOpProcessor.Callback method works on the one RecyclerView held in the field. 䂠
 * supplies the attached children, and each is mapped to a holder by RecyclerView.䃛; the Recycler ㅛ
 * holds a second list, ㅛ, that is scanned as well. The offset and mark methods adjust matching
 * holders in both lists, then set a flag on the view: 㳧 for the offset methods, which also call
 * requestLayout, and 㑪 for the mark method. onDispatchSecondPass forwards an op to 㑭 by its cmd
 * value.
 */
package nc.renaelcrepus.tna.clean;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Applies adapter update operations to the RecyclerView's attached and cached view holders.
 */
public class AdapterUpdateCallback2 implements AdapterOpProcessor.Callback {
    /**
     * Every callback reads and writes this view's fields, so one instance serves exactly one
     * RecyclerView.
     */
    public final RecyclerView recyclerView;

    public AdapterUpdateCallback2(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDispatchSecondPass(final AdapterOpProcessor.UpdateOp updateOp) {
        // Routes the op by its cmd value to a different method of 㑭, always passing the view,
        // positionStart and itemCount. Cmd 8 adds a trailing 1, cmd 4 adds the payload, and any
        // other cmd value is ignored.
        switch (updateOp.cmd) {
            case 1:
                recyclerView.㑭.ኌ(recyclerView, updateOp.positionStart, updateOp.itemCount);
                break;
            case 8:
                recyclerView.㑭.ߙ(recyclerView, updateOp.positionStart, updateOp.itemCount, 1);
                break;
            case 4:
                recyclerView.㑭.ᣄ(recyclerView, updateOp.positionStart, updateOp.itemCount, updateOp.payload);
                break;
            case 2:
                recyclerView.㑭.င(recyclerView, updateOp.positionStart, updateOp.itemCount);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder findViewHolder(int position) {
        final RecyclerView recyclerView = this.recyclerView;
        final int hiddenCount = recyclerView.䂠.ᤚ() ;
        RecyclerView.ViewHolder viewHolder = null;
        // Keeps scanning past a match whose Ꮆ passes 䂠.㛇, but stops at the first match that fails
        // it.
        for (int i = 0; i < hiddenCount; i++) {
            RecyclerView.ViewHolder holder = RecyclerView.䃛(recyclerView.䂠.㬍(i));
            if (holder != null && !holder.ⴼ() && holder.ࠁ == position) {
                if (recyclerView.䂠.㛇(holder.Ꮆ)) {
                    viewHolder = holder;
                } else {
                    viewHolder = holder;
                    break;
                }
            }
        }
        // Only a holder whose Ꮆ fails 㛇 is returned. If the loop ended without a break, viewHolder
        // is either null or the last match that passed 㛇, and both cases give null. Example:
        // matches A (passes) then B (fails) return B, while A alone returns null.
        if (viewHolder == null) {
            return null;
        } else if (this.recyclerView.䂠.㛇(viewHolder.Ꮆ)) {
            return null;
        } else {
            return viewHolder;
        }
    }

    @Override
    public void offsetPositionsForAdd(int positionStart, int itemCount) {
        final RecyclerView recyclerView = this.recyclerView;
        final int childCount = recyclerView.䂠.ᤚ();
        for (int i = 0; i < childCount; i++) {
            final RecyclerView.ViewHolder holder = RecyclerView.䃛(recyclerView.䂠.㬍(i));
            // The test is >=, so a holder exactly at positionStart is included: with positionStart
            // 4 and itemCount 2, a holder at 4 gets ᨸ(2, false) and one at 3 is left alone.
            // Holders for which ן() is true are skipped.
            if (holder != null && !holder.ן() && holder.ࠁ >= positionStart) {
                holder.ᨸ(itemCount, false);
                recyclerView.㚏.䂠 = true;
            }
        }
        final RecyclerView.Recycler recycler = recyclerView.ㅛ;
        final int cachedCount = recycler.ㅛ.size();
        for (int i = 0; i < cachedCount; i++) {
            final RecyclerView.ViewHolder holder = recycler.ㅛ.get(i);
            // Cached holders get no ן() check and pass true as the second ᨸ argument, unlike the
            // attached children above.
            if (holder != null && holder.ࠁ >= positionStart) {
                holder.ᨸ(itemCount, true);
            }
        }
        // requestLayout and 㳧 run even when no holder matched, e.g. positionStart past every
        // holder's ࠁ.
        recyclerView.requestLayout();
        this.recyclerView.㳧 = true;
    }

    @Override
    public void offsetPositionsForMove(int from, int to) {
        final RecyclerView recyclerView = this.recyclerView;
        final int childCount = recyclerView.䂠.ᤚ();
        final int start, end, inBetweenOffset;
        // Normalises the move into the inclusive range start..end. Example: from 2 to 5 gives
        // start 2, end 5 and offset -1, so the holder at 2 gets ᨸ(3, false) and those at 3..5 get
        // ᨸ(-1, false). From 5 to 2 gives offset +1, with ᨸ(-3, false) for the holder at 5.
        if (from < to) {
            start = from;
            end = to;
            inBetweenOffset = -1;
        } else {
            start = to;
            end = from;
            inBetweenOffset = 1;
        }
        for (int i = 0; i < childCount; i++) {
            final RecyclerView.ViewHolder holder = RecyclerView.䃛(recyclerView.䂠.㬍(i));
            // Both ends of the range are included, which is how the holder at from is reached;
            // holders outside it are not touched.
            if (holder == null || holder.ࠁ < start || holder.ࠁ > end) {
                continue;
            }
            if (holder.ࠁ == from) {
                holder.ᨸ(to - from, false);
            } else {
                holder.ᨸ(inBetweenOffset, false);
            }
            recyclerView.㚏.䂠 = true;
        }
        final RecyclerView.Recycler recycler = recyclerView.ㅛ;
        final int cachedCount = recycler.ㅛ.size();
        for (int i = 0; i < cachedCount; i++) {
            final RecyclerView.ViewHolder holder = recycler.ㅛ.get(i);
            // The cache gets the same offsets as the children but does not set 㚏.䂠.
            if (holder == null || holder.ࠁ < start || holder.ࠁ > end) {
                continue;
            }
            if (holder.ࠁ == from) {
                holder.ᨸ(to - from, false);
            } else {
                holder.ᨸ(inBetweenOffset, false);
            }
        }
        recyclerView.requestLayout();
        this.recyclerView.㳧 = true;
    }

    @Override
    public void markViewHoldersUpdated(int positionStart, int itemCount, Object payload) {
        final RecyclerView recyclerView = this.recyclerView;
        final int childCount = recyclerView.䂠.ᤚ();
        // positionEnd is exclusive: positionStart 3 with itemCount 2 covers 3 and 4 only.
        final int positionEnd = positionStart + itemCount;
        for (int i = 0; i < childCount; i++) {
            final View child = recyclerView.䂠.㬍(i);
            final RecyclerView.ViewHolder holder = RecyclerView.䃛(child);
            if (holder == null || holder.ן()) {
                continue;
            }
            if (holder.ࠁ >= positionStart && holder.ࠁ < positionEnd) {
                // A matching attached holder gets Ԑ(2), the payload through 㦡, and the ㅛ flag on
                // its LayoutParams.
                holder.Ԑ(2);
                holder.㦡(payload);
                ((RecyclerView.LayoutParams) child.getLayoutParams()).ㅛ
                        = true;
            }
        }
        // walk the cache backwards because matching holders are removed from it
        final RecyclerView.Recycler recycler = recyclerView.ㅛ;
        for (int i = recycler.ㅛ.size() - 1; i >= 0; i--) {
            final RecyclerView.ViewHolder holder = recycler.ㅛ.get(i);
            if (holder == null) {
                continue;
            }
            if (holder.ࠁ >= positionStart && holder.ࠁ < positionEnd) {
                // Cached matches get Ԑ(2) but not the payload before recycler.㬍(i) is called with
                // their index.
                holder.Ԑ(2);
                recycler.㬍(i);
            }
        }
        // 㑪 is set on every call, even when no holder was in range; unlike the offset methods,
        // this one does not call requestLayout.
        this.recyclerView.㑪 = true;
    }
}
