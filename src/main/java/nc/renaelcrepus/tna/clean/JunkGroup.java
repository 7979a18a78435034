package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.view.ThreeStateView;
import com.oh.clean.data.AppJunkInfo;

import java.util.ArrayList;
import java.util.List;

/** The junk of one name under the "safe to clean" row of the special-clean home, checked as a whole. */
public final class JunkGroup extends BaseItem {
    public final Context context;
    public final String name;
    public boolean checked;
    public boolean scanning = true;
    public final List<AppJunkInfo> junkInfos = new ArrayList<>();
    public long totalSize;
    public JunkListener listener;

    public JunkGroup(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    @Override
    public int getLayoutId() {
        return R.layout.special_clean_junk_group_item;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, ApkAdapter adapter) {
        return new GroupViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(ApkAdapter adapter, RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        GroupViewHolder holder = (GroupViewHolder) viewHolder;
        holder.titleView.setText(name);
        holder.sizeView.setText(ByteSizeFormatter.INSTANCE.format(totalSize, true));
        holder.progressBar.setVisibility(scanning ? View.VISIBLE : View.GONE);
        holder.checkboxContainer.setVisibility(scanning ? View.INVISIBLE : View.VISIBLE);
        holder.stateView.setState(checked ? 0 : 1);
        holder.checkboxContainer.setOnClickListener(view -> {
            checked = !checked;
            holder.stateView.setState(checked ? 0 : 1);
            if (listener != null) {
                listener.onChanged();
            }
        });
    }

    @Override
    public boolean equals(Object other) {
        return this == other;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }

    public static final class GroupViewHolder extends BaseViewHolder {
        public final TextView titleView;
        public final TextView sizeView;
        public final ProgressBar progressBar;
        public final ViewGroup checkboxContainer;
        public final ThreeStateView stateView;

        public GroupViewHolder(View view, ApkAdapter<?> adapter) {
            super(view, adapter, false);
            titleView = view.findViewById(R.id.title_label);
            sizeView = view.findViewById(R.id.size_label);
            progressBar = view.findViewById(R.id.scan_progress_bar);
            checkboxContainer = view.findViewById(R.id.checkbox_container);
            stateView = view.findViewById(R.id.three_state_view);
        }
    }
}
