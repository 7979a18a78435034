/*
 * Tracks per-holder layout information for RecyclerView animations. Each ViewHolder maps to a
 * pooled InfoRecord that holds pre-layout and post-layout ItemHolderInfo, plus flag bits saying
 * which parts are present and whether the holder disappeared. The addTo methods create a record on
 * first use and set a bit. popFromLayoutStep hands out one piece of info, clears its bit, and
 * recycles the record once neither PRE nor POST remains. removeViewHolder also marks the holder's
 * slot in changedHolders as deleted and frees its record.
 */
package nc.renaelcrepus.tna.clean;

import androidx.recyclerview.widget.RecyclerView;

public class ViewInfoStore {

    /**
     * Pre-layout and post-layout information of each view holder, together with its flags.
     */
    public final HolderMap<RecyclerView.ViewHolder, InfoRecord> infoMap = new HolderMap<>();

    public interface ProcessCallback {
    }

    /**
     * Returns false for a holder with no record.
     */
    public boolean isDisappearing(RecyclerView.ViewHolder holder) {
        final InfoRecord record = infoMap.getOrDefault(holder, null);
        return record != null && (record.flags & InfoRecord.FLAG_DISAPPEARED) != 0;
    }

    /**
     * Stores the post-layout information of the holder.
     */
    public void addToPostLayout(RecyclerView.ViewHolder holder, RecyclerView.ItemAnimator.ItemHolderInfo info) {
        InfoRecord record = infoMap.getOrDefault(holder, null);
        if (record == null) {
            record = InfoRecord.obtain();
            infoMap.put(holder, record);
        }
        record.postInfo = info;
        record.flags |= InfoRecord.FLAG_POST;
    }

    /**
     * Creates the record on first use; a later call replaces the stored preInfo.
     */
    public void addToPreLayout(RecyclerView.ViewHolder holder, RecyclerView.ItemAnimator.ItemHolderInfo info) {
        InfoRecord record = infoMap.getOrDefault(holder, null);
        if (record == null) {
            record = InfoRecord.obtain();
            infoMap.put(holder, record);
        }
        record.preInfo = info;
        record.flags |= InfoRecord.FLAG_PRE;
    }

    /**
     * The record may carry no PRE or POST bit, in which case popFromLayoutStep never recycles it;
     * among these methods, only removeViewHolder frees it.
     */
    public void addToDisappearedInLayout(RecyclerView.ViewHolder holder) {
        InfoRecord record = infoMap.getOrDefault(holder, null);
        if (record == null) {
            record = InfoRecord.obtain();
            infoMap.put(holder, record);
        }
        record.flags |= InfoRecord.FLAG_DISAPPEARED;
    }

    /**
     * Sparse array created with capacity 10; removeViewHolder deletes from it by marking slots.
     */
    public final HolderSparseArray<RecyclerView.ViewHolder> changedHolders = new HolderSparseArray<>(10);

    /**
     * Scans from the end and marks only the first slot holding this holder with DELETED, setting
     * garbage instead of shifting the arrays. Then the holder's InfoRecord, if any, is removed and
     * returned to the pool.
     */
    public void removeViewHolder(RecyclerView.ViewHolder holder) {
        for (int i = changedHolders.size() - 1; i >= 0; i--) {
            if (holder == changedHolders.valueAt(i)) {
                // mark the entry as deleted
                Object[] values = changedHolders.values;
                // A slot that is already deleted is left alone.
                if (values[i] != HolderSparseArray.DELETED) {
                    values[i] = HolderSparseArray.DELETED;
                    changedHolders.garbage = true;
                }
                break;
            }
        }
        final InfoRecord info = infoMap.remove(holder);
        if (info != null) {
            InfoRecord.recycle(info);
        }
    }

    /**
     * Only clears the bit; the record stays in infoMap even when no bits remain.
     */
    public void removeFromDisappearedInLayout(RecyclerView.ViewHolder holder) {
        final InfoRecord record = infoMap.getOrDefault(holder, null);
        if (record == null) {
            return;
        }
        record.flags &= ~InfoRecord.FLAG_DISAPPEARED;
    }

    /**
     * Returns null, without error, when the holder has no record or the requested bit is not set.
     * For example, a record with PRE and POST returns preInfo for FLAG_PRE and stays in the map; a
     * later FLAG_POST call returns postInfo, and the record is removed and recycled.
     */
    public final RecyclerView.ItemAnimator.ItemHolderInfo popFromLayoutStep(RecyclerView.ViewHolder holder, int flag) {
        final int index = infoMap.indexOfKey(holder);
        if (index < 0) {
            return null;
        }
        final InfoRecord record = infoMap.valueAt(index);
        if (record != null && (record.flags & flag) != 0) {
            record.flags &= ~flag;
            final RecyclerView.ItemAnimator.ItemHolderInfo info;
            if (flag == InfoRecord.FLAG_PRE) {
                info = record.preInfo;
            } else if (flag == InfoRecord.FLAG_POST) {
                info = record.postInfo;
            } else {
                throw new IllegalArgumentException("Must provide flag PRE or POST");
            }
            // if not pre-post flag is left, clear.
            if ((record.flags & (InfoRecord.FLAG_POST | InfoRecord.FLAG_PRE)) == 0) {
                infoMap.removeAt(index);
                InfoRecord.recycle(record);
            }
            return info;
        }
        return null;
    }

    /**
     * The flag values 1, 4 and 8 are separate bits, so they combine in flags without overlapping.
     */
    public static class InfoRecord {
        // disappeared in layout
        static final int FLAG_DISAPPEARED = 1;
        // pre-layout info present
        static final int FLAG_PRE = 1 << 2;
        // post-layout info present
        static final int FLAG_POST = 1 << 3;

        public int flags;
        public RecyclerView.ItemAnimator.ItemHolderInfo preInfo;
        public RecyclerView.ItemAnimator.ItemHolderInfo postInfo;
        public static ObjectPool<InfoRecord> pool = new BoundedPool<>(20);

        /**
         * Takes a record from the pool, or makes a new one when the pool returns null.
         */
        public static InfoRecord obtain() {
            InfoRecord record = pool.acquire();
            return record == null ? new InfoRecord() : record;
        }

        /**
         * Clears all fields before release, so a reused record starts with no flags and holds no
         * old info.
         */
        public static void recycle(InfoRecord record) {
            record.flags = 0;
            record.preInfo = null;
            record.postInfo = null;
            pool.release(record);
        }
    }
}
