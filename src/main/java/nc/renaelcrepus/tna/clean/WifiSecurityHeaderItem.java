/*
 * Header row of the Wi-Fi network detail list, showing the device count and owning the device
 * items beneath it. The adapter builds a ViewHolder from the header layout through
 * onCreateViewHolder, and onBindViewHolder then writes the count and installs a click listener. A
 * click calls toggleArrow, which toggles the holder and sets the arrow image from the item's
 * expanded flag.
 */
package nc.renaelcrepus.tna.clean;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Expandable header item of the Wi-Fi security network detail list.
 */
public final class WifiSecurityHeaderItem
        extends BaseItem
        implements ExpandableItem
{
    /**
     * whether the item is displayed in expanded form
     */
    public boolean expanded = true;
    
    /**
     * @see ExpandableItem#getItems()
     */
    public final List<WifiSecurityDeviceItem> items = new ArrayList<>();

    /* number of devices on the network, shown on the header */
    public final int deviceCount;

    public WifiSecurityHeaderItem(final int deviceCount) {
        this.deviceCount = deviceCount;
    }
    
    /**
     * Identity equality: two headers with the same device count still count as different items.
     */
    @Override
    public boolean equals(final Object other) {
        return this == other;
    }
    
    @Override
    public int getItemViewType() {
        return 0;
    }
    
    @Override
    public int getLayoutRes() {
        return R.layout.header_wifi_security_network_detail;
    }
    
    @Override
    public boolean isExpanded() {
        return expanded;
    }
    
    @Override
    public void setExpanded(final boolean expanded) {
        this.expanded = expanded;
    }
    
    @Override
    public List<WifiSecurityDeviceItem> getItems() {
        return items;
    }
    
    @Override
    public void onBindViewHolder(final ApkAdapter adapter,
                                 final RecyclerView.ViewHolder holder, final int position, final List payloads)
    {
        // The cast holds only for holders made by onCreateViewHolder for this item's view type.
        final ViewHolder viewHolder = (ViewHolder) holder;
        // String.valueOf is needed because TextView.setText(int) would treat the count as a string
        // resource id.
        viewHolder.deviceCountLabel.setText(String.valueOf(deviceCount));
        
        /* clicking the header toggles it and flips the arrow */
        viewHolder.itemView.setOnClickListener(
                clickedView -> toggleArrow(viewHolder, this, clickedView));
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            final View retainedView, final ApkAdapter adapter)
    {
        return new ViewHolder(
                retainedView,
                adapter);
    }
    
    /**
     * Toggles the header and shows the arrow matching the item's expanded state.
     */
    public static void toggleArrow(
            final ViewHolder holderToExpand,
            final WifiSecurityHeaderItem item,
            final View view)
    {
        // The arrow is picked after this toggle returns, from whatever expanded value the item
        // holds by then: true shows the down arrow, false the up arrow.
        holderToExpand.toggleSelection();

        /* change the angle */
        holderToExpand.arrowImageView.setImageResource(item.isExpanded()
                ? R.drawable.svg_arrow_down
                : R.drawable.svg_arrow_up
        );
    }
    
    public static final class ViewHolder extends ViewHolderBase
    {
        /* arrow showing the expanded state */
        public final AppCompatImageView arrowImageView;
        public final TextView deviceCountLabel;
    
        /**
         * Both views are looked up once here; the layout from getLayoutRes must contain these ids,
         * or findViewById leaves the fields null.
         */
        public ViewHolder(final View view, final ApkAdapter<?> adapter) {
            super(view, adapter);
        
            final View retainedView = view;
        
            final AppCompatImageView arrow = (AppCompatImageView) retainedView.findViewById(R.id.arrowImageView);
            arrowImageView = arrow;
            deviceCountLabel = (TextView) retainedView.findViewById(R.id.deviceCountLabel);
        }
    }
}
