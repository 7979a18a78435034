/*
 * A header row for an expandable group. Its title goes into the date label, and it keeps a mutable
 * list of BlockedHistoryItem children. getChildren returns that live list, so items added through
 * the field appear as children without any copy. The header starts expanded. isExpanded and
 * setExpanded only read and write the flag and change nothing on screen themselves.
 */
package nc.renaelcrepus.tna.clean;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.ArrayList;
import java.util.List;

public final class BlockedHistoryHeadItem extends BaseItem implements ExpandableItem {
    public final ArrayList<BlockedHistoryItem> items;
    public final String title;
    public boolean expanded;

    public static final class HistoryHeadHolder extends SelectableViewHolder {
        public final TextView dateLabel;

        public HistoryHeadHolder(View view, ItemAdapter<?> itemAdapter) {
            super(view, itemAdapter);
            Preconditions.checkNotNullParameter(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            View viewById = view.findViewById(R.id.date_label);
            Preconditions.checkNotNullExpressionValue(viewById, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            this.dateLabel = (TextView) viewById;
        }
    }

    public BlockedHistoryHeadItem(String str) {
        super();
        Preconditions.checkNotNullParameter(str, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.title = str;
        // The list starts empty; a header with no children is valid and simply has none to return.
        this.items = new ArrayList<>();
        this.expanded = true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View view, ItemAdapter itemAdapter) {
        Preconditions.checkNotNullParameter(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        return new HistoryHeadHolder(view, itemAdapter);
    }

    @Override
    public void onBindViewHolder(ItemAdapter itemAdapter, RecyclerView.ViewHolder viewHolder, int i, List list) {
        HistoryHeadHolder historyHeadHolder = (HistoryHeadHolder) viewHolder;
        Preconditions.checkNotNullParameter(historyHeadHolder, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        historyHeadHolder.dateLabel.setText(this.title);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.call_assistant_blocked_history_head;
    }

    /**
     * Every header returns view type 0, whatever its title or contents.
     */
    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public boolean isExpanded() {
        return this.expanded;
    }

    @Override
    public void setExpanded(boolean z) {
        this.expanded = z;
    }

    @Override
    public List<BlockedHistoryItem> getChildren() {
        return this.items;
    }

    /**
     * Equality is identity only while hashCode is per class, so distinct headers with the same
     * title never compare equal.
     */
    public boolean equals(Object obj) {
        return obj == this;
    }

    public int hashCode() {
        return getClass().hashCode();
    }
}
