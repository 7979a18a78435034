// Stand-in for the FlexibleAdapter library's FlexibleAdapter (renamed copy whose core is missing): a flat list of BaseItems where each expanded ExpandableItem is followed by its sub-items, with click/swipe listeners and drag/swipe support.
package nc.renaelcrepus.tna.clean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class ItemAdapter<T extends BaseItem> extends ListAdapterHost {

    public interface ItemClickListener {
        /** Returns true when the click toggles the row's selection (while selection is enabled). */
        boolean onItemClick(View view, int position);
    }

    public interface ItemSwipeListener {
        void onItemSwiped(int position, int direction);

        void onItemStateChanged(RecyclerView.ViewHolder holder, int actionState);
    }

    /** The rows shown: the given items, each expanded item followed by its visible sub-items. */
    private final List<T> items = new ArrayList<>();
    // One adapter view type per (item class, item view type, layout); the sample item creates its holders.
    private final List<List<Object>> typeKeys = new ArrayList<>();
    private final List<T> typeSamples = new ArrayList<>();
    private final Set<Integer> selectedPositions = new HashSet<>();

    ItemClickListener clickListener;
    ItemSwipeListener swipeListener;
    public boolean selectionEnabled;
    /** Raised by callers while they remove several ranges in a row; FlexibleAdapter only held back its empty-view callback with it, which no screen sets. */
    public boolean multiRange;
    public TouchCallback touchHelperCallback;
    private ItemTouchHelper touchHelper;
    public final Observable observable = new Observable();

    // Row lists are taken as List<?>: the row classes extend the raw BaseItem, so their lists are no List<? extends T>.
    public ItemAdapter(List<?> items) {
        this(items, null);
    }

    /** listeners: an object implementing any of the listener interfaces above, or null. */
    public ItemAdapter(List<?> items, Object listeners) {
        if (items != null) {
            this.items.addAll(flatten(items));
        }
        setListener(listeners);
    }

    // ---- listeners

    public void setListener(Object listener) {
        if (listener instanceof ItemClickListener) {
            clickListener = (ItemClickListener) listener;
        }
        if (listener instanceof ItemSwipeListener) {
            swipeListener = (ItemSwipeListener) listener;
        }
    }

    public void setItemClickListener(ItemClickListener listener) {
        setListener(listener);
    }

    // ---- items

    @Override
    public int getItemCount() {
        return items.size();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    /** The row at position, or null outside the list. */
    public T getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    /** A read-only view of the rows shown. */
    public List<T> getCurrentItems() {
        return Collections.unmodifiableList(items);
    }

    public List<T> getItems() {
        return getCurrentItems();
    }

    /** Position of the row equal to item, or -1. */
    public int getGlobalPositionOf(Object item) {
        return item == null ? -1 : items.indexOf(item);
    }

    public int getPositionOf(Object item) {
        return getGlobalPositionOf(item);
    }

    public int indexOf(Object item) {
        return getGlobalPositionOf(item);
    }

    /**
     * Replaces the rows by newItems (expanded items followed by their sub-items). With animate and an
     * attached list, only the differences are notified (rows matched by equals), else the whole list.
     */
    public void updateDataSet(List<?> newItems, boolean animate) {
        final List<T> newRows = newItems == null ? new ArrayList<>() : flatten(newItems);
        selectedPositions.clear();
        if (!animate || recyclerView == null) {
            items.clear();
            items.addAll(newRows);
            notifyDataSetChanged();
            return;
        }
        final List<T> oldRows = new ArrayList<>(items);
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldRows.size();
            }

            @Override
            public int getNewListSize() {
                return newRows.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                return oldRows.get(oldPosition).equals(newRows.get(newPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                return false; // kept rows are rebound, their state may have changed
            }

            @Override
            public Object getChangePayload(int oldPosition, int newPosition) {
                return ListChangeType.CHANGE;
            }
        });
        items.clear();
        items.addAll(newRows);
        diff.dispatchUpdatesTo(this);
    }

    public void updateItems(List<?> newItems, boolean animate) {
        updateDataSet(newItems, animate);
    }

    public void setItems(List<?> newItems, boolean animate) {
        updateDataSet(newItems, animate);
    }

    public void setItems(List<?> newItems) {
        updateDataSet(newItems, false);
    }

    public void submitItems(List<?> newItems, boolean animate) {
        updateDataSet(newItems, animate);
    }

    public void update(List<?> newItems, boolean animate) {
        updateDataSet(newItems, animate);
    }

    /**
     * Lays the rows out again from the top-level items, after their expanded flags or sub-item lists changed:
     * each item marked expanded is followed by its sub-items (FlexibleAdapter's expandItemsAtStartUp).
     */
    public void setupItems() {
        Set<Object> subItems = newIdentitySet();
        for (T item : items) {
            if (item instanceof ExpandableItem) {
                addSubItemsTo((ExpandableItem) item, subItems);
            }
        }
        List<T> roots = new ArrayList<>();
        for (T item : items) {
            if (!subItems.contains(item)) {
                roots.add(item);
            }
        }
        items.clear();
        items.addAll(flatten(roots));
        notifyDataSetChanged();
    }

    public void refresh() {
        setupItems();
    }

    /**
     * Removes count rows from start, with the sub-items shown under removed expanded rows; with a payload,
     * the rows holding removed sub-items are notified with it.
     */
    public void removeRange(int start, int count, Object payload) {
        if (start < 0 || count <= 0 || start + count > items.size()) {
            return;
        }
        int end = start + count;
        Set<Object> subItems = newIdentitySet();
        List<T> parents = new ArrayList<>();
        for (int position = start; position < end; position++) {
            T item = items.get(position);
            if (item instanceof ExpandableItem && ((ExpandableItem) item).isExpanded()) {
                addSubItemsTo((ExpandableItem) item, subItems);
            }
            T parent = parentOf(position);
            if (parent != null && !parents.contains(parent)) {
                parents.add(parent);
            }
            if (position == end - 1 && end < items.size() && subItems.contains(items.get(end))) {
                end++;
            }
        }
        items.subList(start, end).clear();
        notifyItemRangeRemoved(start, end - start);
        if (payload != null) {
            for (T parent : parents) {
                int position = items.indexOf(parent);
                if (position >= 0) {
                    notifyItemChanged(position, payload);
                }
            }
        }
    }

    public void removeItem(int position) {
        removeRange(position, 1, null);
    }

    public void removeAt(int position) {
        removeItem(position);
    }

    /** Collapses the row at position if it is expanded (done for each row of a batched removal). */
    public void discardItem(int position) {
        collapse(position, false);
    }

    // ---- expansion, under the names the expandable view holders call

    /** Whether the row at position is an expanded item. */
    public boolean isSelected(int position) {
        T item = getItem(position);
        return item instanceof ExpandableItem && ((ExpandableItem) item).isExpanded();
    }

    /** Whether the row at position can expand. */
    public boolean canSelect(int position) {
        return getItem(position) instanceof ExpandableItem;
    }

    /** Expands the row at position (FlexibleAdapter's expand(position, expandAll, init, notifyParent); expandAll and init are not needed here). */
    public int setSelected(int position, boolean expandAll, boolean init, boolean notifyParent) {
        return expand(position, notifyParent);
    }

    /** Collapses the row at position. */
    public int setItemSelected(int position, boolean notifyParent) {
        return collapse(position, notifyParent);
    }

    private int expand(int position, boolean notifyParent) {
        T item = getItem(position);
        if (!(item instanceof ExpandableItem) || ((ExpandableItem) item).isExpanded()) {
            return 0;
        }
        ExpandableItem parent = (ExpandableItem) item;
        parent.setExpanded(true);
        List<T> subItems = visibleSubItems(parent);
        items.addAll(position + 1, subItems);
        notifyItemRangeInserted(position + 1, subItems.size());
        if (notifyParent) {
            notifyItemChanged(position, ListChangeType.EXPANDED);
        }
        return subItems.size();
    }

    private int collapse(int position, boolean notifyParent) {
        T item = getItem(position);
        if (!(item instanceof ExpandableItem) || !((ExpandableItem) item).isExpanded()) {
            return 0;
        }
        ExpandableItem parent = (ExpandableItem) item;
        Set<Object> subItems = newIdentitySet();
        addSubItemsTo(parent, subItems);
        int count = 0;
        while (position + 1 < items.size() && subItems.contains(items.get(position + 1))) {
            items.remove(position + 1);
            count++;
        }
        parent.setExpanded(false);
        if (count > 0) {
            notifyItemRangeRemoved(position + 1, count);
        }
        if (notifyParent) {
            notifyItemChanged(position, ListChangeType.COLLAPSED);
        }
        return count;
    }

    /** The items with, after each expanded one, its visible sub-items. */
    @SuppressWarnings("unchecked")
    private List<T> flatten(List<?> roots) {
        List<T> rows = new ArrayList<>();
        for (Object element : roots) {
            T item = (T) element;
            rows.add(item);
            if (item instanceof ExpandableItem && ((ExpandableItem) item).isExpanded()) {
                rows.addAll(visibleSubItems((ExpandableItem) item));
            }
        }
        return rows;
    }

    private List<T> visibleSubItems(ExpandableItem parent) {
        List<?> subItems = parent.getSubItems();
        return subItems == null ? new ArrayList<>() : flatten(subItems);
    }

    /** Adds all sub-items of parent, at any depth, to out. */
    private static void addSubItemsTo(ExpandableItem parent, Set<Object> out) {
        List<?> subItems = parent.getSubItems();
        if (subItems == null) {
            return;
        }
        for (Object sub : subItems) {
            if (out.add(sub) && sub instanceof ExpandableItem) {
                addSubItemsTo((ExpandableItem) sub, out);
            }
        }
    }

    /** The expanded row shown above position that holds the row at position, or null. */
    private T parentOf(int position) {
        T child = getItem(position);
        for (int i = position - 1; i >= 0; i--) {
            T item = items.get(i);
            if (item instanceof ExpandableItem && ((ExpandableItem) item).isExpanded()) {
                List<?> subItems = ((ExpandableItem) item).getSubItems();
                if (subItems != null && subItems.contains(child)) {
                    return item;
                }
            }
        }
        return null;
    }

    private static Set<Object> newIdentitySet() {
        return Collections.newSetFromMap(new IdentityHashMap<>());
    }

    // ---- selection

    public void setSelectionEnabled(boolean enabled) {
        selectionEnabled = enabled;
        if (!enabled && !selectedPositions.isEmpty()) {
            selectedPositions.clear();
            notifyDataSetChanged();
        }
    }

    /** Whether the row at position is selected. */
    public boolean isSelectable(int position) {
        return selectedPositions.contains(position);
    }

    /** Called by the view holders after a click that the click listener accepted. */
    void toggleSelection(int position) {
        if (!selectionEnabled || position < 0) {
            return;
        }
        if (!selectedPositions.remove(position)) {
            selectedPositions.add(position);
        }
        notifyItemChanged(position, ListChangeType.SELECTION);
    }

    // ---- RecyclerView.Adapter

    @Override
    public int getItemViewType(int position) {
        T item = items.get(position);
        List<Object> key = Arrays.asList(item.getClass(), item.getItemViewType(), item.getLayoutRes());
        int type = typeKeys.indexOf(key);
        if (type < 0) {
            typeKeys.add(key);
            typeSamples.add(item);
            return typeKeys.size() - 1;
        }
        typeSamples.set(type, item);
        return type;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        T sample = typeSamples.get(viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(sample.getLayoutRes(), parent, false);
        return sample.onCreateViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        holder.itemView.setActivated(selectedPositions.contains(position));
        items.get(position).onBindViewHolder(this, holder, position, payloads);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (touchHelper != null) {
            touchHelper.attachToRecyclerView(recyclerView);
        }
    }

    // ---- drag and swipe

    /** Creates the touch helper (once) and attaches it to the list; enable moves through touchHelperCallback. */
    public void initItemTouchHelper() {
        if (touchHelper != null) {
            return;
        }
        touchHelperCallback = new TouchCallback();
        touchHelper = new ItemTouchHelper(touchHelperCallback);
        if (recyclerView != null) {
            touchHelper.attachToRecyclerView(recyclerView);
        }
    }

    public final class TouchCallback extends ItemTouchHelper.Callback {
        public boolean swipeEnabled;
        public boolean dragEnabled;

        @Override
        public int getMovementFlags(@NonNull RecyclerView list, @NonNull RecyclerView.ViewHolder holder) {
            int drag = dragEnabled ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0;
            int swipe = swipeEnabled ? ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : 0;
            return makeMovementFlags(drag, swipe);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return dragEnabled;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return swipeEnabled;
        }

        @Override
        public boolean onMove(@NonNull RecyclerView list, @NonNull RecyclerView.ViewHolder from, @NonNull RecyclerView.ViewHolder to) {
            int fromPosition = from.getAdapterPosition();
            int toPosition = to.getAdapterPosition();
            if (fromPosition < 0 || toPosition < 0) {
                return false;
            }
            items.add(toPosition, items.remove(fromPosition));
            notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder holder, int direction) {
            if (swipeListener != null) {
                swipeListener.onItemSwiped(holder.getAdapterPosition(), direction);
            }
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder holder, int actionState) {
            super.onSelectedChanged(holder, actionState);
            if (holder instanceof BaseViewHolder) {
                ((BaseViewHolder) holder).onItemMoved(holder.getAdapterPosition(), actionState);
            }
            if (swipeListener != null) {
                swipeListener.onItemStateChanged(holder, actionState);
            }
        }
    }

    /** Tells the list that every row may have changed. */
    public final class Observable {
        public void notifyChanged() {
            notifyDataSetChanged();
        }
    }
}
