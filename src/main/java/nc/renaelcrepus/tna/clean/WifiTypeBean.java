package nc.renaelcrepus.tna.clean;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.ArrayList;
import java.util.List;

/** Expandable "Wi-Fi info" section of the Wi-Fi detail list; its rows are label/value pairs. */
public final class WifiTypeBean extends BaseItem implements ExpandableItem {

    public final List<Architecture> m_wabList = new ArrayList<>();
    public boolean expanded = true;

    @Override
    public int getLayoutId() {
        return R.layout.header_wifi_security_wifi_info;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public List<Architecture> getItems() {
        return m_wabList;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, ApkAdapter adapter) {
        return new InfoHeaderViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(ApkAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        InfoHeaderViewHolder headerHolder = (InfoHeaderViewHolder) holder;
        // clicking the header folds the rows in or out and flips the arrow
        headerHolder.itemView.setOnClickListener(v -> {
            headerHolder.toggleSelection();
            headerHolder.arrowImageView.setImageResource(expanded ? R.drawable.svg_arrow_down : R.drawable.svg_arrow_up);
        });
    }

    @Override
    public boolean equals(Object other) {
        return this == other;
    }

    public static final class InfoHeaderViewHolder extends ViewHolderBase {

        public final AppCompatImageView arrowImageView;

        public InfoHeaderViewHolder(View view, ApkAdapter<?> adapter) {
            super(view, adapter);
            this.arrowImageView = (AppCompatImageView) view.findViewById(R.id.arrowImageView);
        }
    }
}
