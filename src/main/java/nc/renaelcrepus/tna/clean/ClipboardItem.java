package nc.renaelcrepus.tna.clean;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.modules.clipboard.data.ClipboardItemInfo;
import com.oh.app.view.ThreeStateView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** A row of the clipboard history: the text, its time and a check box. */
public final class ClipboardItem extends BaseItem<RecyclerView.ViewHolder> {
    public final ClipboardItemInfo info;
    public final Function0<Unit> onSelectionChanged;
    public final Function1<ClipboardItem, Unit> onClick;
    public boolean selected;
    /** The holder the row is bound to, for the clean-up slide-out. */
    public RecyclerView.ViewHolder holder;

    public ClipboardItem(ClipboardItemInfo info, Function0<Unit> onSelectionChanged, Function1<ClipboardItem, Unit> onClick) {
        this.info = info;
        this.onSelectionChanged = onSelectionChanged;
        this.onClick = onClick;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_clipboard;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View view, ItemAdapter<?> adapter) {
        return new ClipboardViewHolder(view, adapter);
    }

    @Override
    public void onBindViewHolder(ItemAdapter<?> adapter, RecyclerView.ViewHolder viewHolder, int position, List<?> payloads) {
        ClipboardViewHolder holder = (ClipboardViewHolder) viewHolder;
        this.holder = holder;
        holder.itemView.setTranslationX(0f);
        holder.contentLabel.setText(info.text);
        holder.timeLabel.setText(ClipboardRepository.INSTANCE.formatTimestamp(info.timestamp));
        holder.stateView.setState(selected ? 0 : 1);
        holder.checkboxContainer.setOnClickListener(view -> {
            selected = !selected;
            holder.stateView.setState(selected ? 0 : 1);
            onSelectionChanged.invoke();
        });
        holder.itemView.setOnClickListener(view -> onClick.invoke(this));
    }

    @Override
    public boolean equals(Object other) {
        return this == other;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }

    public static final class ClipboardViewHolder extends BaseViewHolder {
        public final TextView contentLabel;
        public final TextView timeLabel;
        public final ThreeStateView stateView;
        public final ViewGroup checkboxContainer;

        public ClipboardViewHolder(View itemView, ItemAdapter<?> adapter) {
            super(itemView, adapter, false);
            contentLabel = itemView.findViewById(R.id.content_label);
            timeLabel = itemView.findViewById(R.id.time_label);
            stateView = itemView.findViewById(R.id.three_state_view);
            checkboxContainer = itemView.findViewById(R.id.checkbox_container);
        }
    }
}
