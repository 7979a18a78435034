package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.oh.app.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A section of the battery-saver app list (high-power apps or other running apps): a header row whose
 * advice rows the adapter shows under it while the section is expanded ({@link #checked}).
 */
public final class BatterySaverSection extends BaseItem<BatterySaverSection.ViewHolder> implements ExpandableItem {
    public final Context context;
    public final String title;
    public final Function0<Unit> onChange;
    public final List<BatterySaverAdviceItem> items = new ArrayList<>();
    // Expanded: the rows are shown under the header.
    public boolean checked;

    public BatterySaverSection(Context context, String title, Function0<Unit> onChange) {
        this.context = context;
        this.title = title;
        this.onChange = onChange;
    }

    public void addItem(BatterySaverAdviceItem item) {
        items.add(item);
    }

    @Override
    public List<BatterySaverAdviceItem> getItems() {
        return items;
    }

    @Override
    public boolean isExpanded() {
        return checked;
    }

    @Override
    public void setExpanded(boolean expanded) {
        checked = expanded;
    }

    /** The package names of the checked rows. */
    public List<String> getSelectedPackages() {
        List<String> packages = new ArrayList<>();
        for (BatterySaverAdviceItem item : items) {
            if (item.checked) {
                packages.add(item.packageName);
            }
        }
        return packages;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_battery_saver_section_header;
    }

    @Override
    public ViewHolder createViewHolder(View view, ItemAdapter<?> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(ItemAdapter<?> adapter, ViewHolder holder, int position, List<?> payloads) {
        holder.titleLabel.setText(title);
        holder.countLabel.setText(String.valueOf(items.size()));
    }

    public static final class ViewHolder extends BaseViewHolder {
        final TextView titleLabel;
        final TextView countLabel;

        ViewHolder(View view, ItemAdapter<?> adapter) {
            super(view, adapter, false);
            titleLabel = view.findViewById(R.id.batterySectionTitleLabel);
            countLabel = view.findViewById(R.id.batterySectionCountLabel);
        }
    }
}
