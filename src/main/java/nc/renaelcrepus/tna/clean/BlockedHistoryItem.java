package nc.renaelcrepus.tna.clean;

import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.oh.app.R;
import com.oh.app.modules.callassistant.data.BlockedData;

import java.util.Date;
import java.util.List;

/** A blocked call in the history: the caller's name or number, the time, and a checkbox that a row click toggles. */
public final class BlockedHistoryItem extends BaseItem<BlockedHistoryItem.HistoryViewHolder> {
    public final BlockedData.Item item;
    public boolean checked;

    public BlockedHistoryItem(BlockedData.Item item) {
        this.item = item;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.call_assistant_blocked_history_item;
    }

    @Override
    public HistoryViewHolder createViewHolder(View view, ItemAdapter<?> adapter) {
        return new HistoryViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(ItemAdapter<?> adapter, HistoryViewHolder holder, int position, List<?> payloads) {
        holder.title.setText(TextUtils.isEmpty(item.name) ? item.number : item.name);
        holder.time.setText(DateFormat.getTimeFormat(holder.itemView.getContext()).format(new Date(item.timestamp)));
        holder.checkBox.setChecked(checked);
    }

    public static final class HistoryViewHolder extends BaseViewHolder {
        final TextView title;
        final TextView time;
        final CheckBox checkBox;

        HistoryViewHolder(View view, ItemAdapter<?> adapter) {
            super(view, adapter, false);
            title = view.findViewById(R.id.blocked_item_title);
            time = view.findViewById(R.id.blocked_item_time);
            checkBox = view.findViewById(R.id.blocked_item_checkbox);
        }
    }
}
