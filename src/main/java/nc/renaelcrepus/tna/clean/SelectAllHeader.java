package nc.renaelcrepus.tna.clean;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.view.ThreeStateView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The "select all" row above a list; state follows ThreeStateView: 0 all selected, 1 none, 2 some. */
public final class SelectAllHeader extends BaseItem<RecyclerView.ViewHolder> {
    /** Called with the new state after a click: 0 select all, 1 deselect all. */
    public final Function1<Integer, Unit> onStateChanged;
    public int state = 1;

    public SelectAllHeader(Function1<Integer, Unit> onStateChanged) {
        this.onStateChanged = onStateChanged;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_clipboard_select_all;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View view, ItemAdapter<?> adapter) {
        return new HeaderViewHolder(view, adapter);
    }

    @Override
    public void onBindViewHolder(ItemAdapter<?> adapter, RecyclerView.ViewHolder viewHolder, int position, List<?> payloads) {
        HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
        holder.stateView.setState(state);
        View.OnClickListener toggle = view -> {
            state = state == 0 ? 1 : 0;
            holder.stateView.setState(state);
            onStateChanged.invoke(state);
        };
        holder.checkboxContainer.setOnClickListener(toggle);
        holder.itemView.setOnClickListener(toggle);
    }

    @Override
    public boolean equals(Object other) {
        return this == other;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }

    public static final class HeaderViewHolder extends BaseViewHolder {
        public final ThreeStateView stateView;
        public final ViewGroup checkboxContainer;

        public HeaderViewHolder(View itemView, ItemAdapter<?> adapter) {
            super(itemView, adapter, false);
            stateView = itemView.findViewById(R.id.three_state_view);
            checkboxContainer = itemView.findViewById(R.id.checkbox_container);
        }
    }
}
