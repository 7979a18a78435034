package nc.renaelcrepus.tna.clean;

import android.view.View;
import android.widget.TextView;

import com.oh.app.R;

import java.util.List;

/** The top card of the CPU cooler list: how many running apps are heating the CPU. */
public final class HeaderItem extends BaseItem<HeaderItem.ViewHolder> {

    @Override
    public int getLayoutRes() {
        return R.layout.item_cpu_detail_header;
    }

    @Override
    public ViewHolder createViewHolder(View view, ItemAdapter<?> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(ItemAdapter<?> adapter, ViewHolder holder, int position, List<?> payloads) {
        int count = ExpiryTracker.items.size();
        holder.countLabel.setText(String.valueOf(count));
        holder.descLabel.setText(holder.itemView.getResources().getQuantityString(R.plurals.cpu_cooler_header_desc, count, count));
    }

    public static final class ViewHolder extends BaseViewHolder {
        final TextView countLabel;
        final TextView descLabel;

        ViewHolder(View view, ItemAdapter<?> adapter) {
            super(view, adapter, false);
            countLabel = view.findViewById(R.id.cpuHeaderCountLabel);
            descLabel = view.findViewById(R.id.cpuHeaderDescLabel);
        }
    }
}
