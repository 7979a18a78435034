/*
 * Models an expandable header row in a RecyclerView list that owns a list of WifiSecurityItem
 * children and an expanded flag, reported to the adapter as top-level items through
 * ExpandableItem. createViewHolder builds an ArrowViewHolder that looks up the arrow image once.
 * bindViewHolder wires a click listener that routes to onArrowClick, which toggles the holder's
 * selection and then redraws the arrow from the header's expanded flag.
 */
package nc.renaelcrepus.tna.clean;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public final class ArrowHeaderItem extends BaseItem implements ExpandableItem {
    /**
     * getChildren returns this same list rather than a copy, so anything a caller adds to or
     * removes from the returned list changes this header's children.
     */
    public final List<WifiSecurityItem> children = new ArrayList<>();
    /**
     * Starts true, so a new header is treated as expanded until setExpanded(false) is called.
     */
    public boolean expanded = true;

    public ArrowHeaderItem() {

    }

    @Override
    public boolean equals(Object object) {
        // Equality is by identity only, so two headers with identical children and state are still
        // different items.
        return (object == this);
    }

    @Override
    public int getExpansionLevel() {
        // Level 0 marks this header as a top-level row above its children.
        return 0;
    }

    @Override
    public int getLayoutResId() {
        return (R.layout.header_wifi_security_network_security);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView, ItemAdapter adapter) {
        Preconditions.checkNotNull(itemView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        return (new ArrowViewHolder(itemView, adapter));
    }

    @Override
    public void bindViewHolder(ItemAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        ArrowViewHolder helper = ((ArrowViewHolder) holder);
        Preconditions.checkNotNull(helper, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(payloads, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // Each bind replaces the listener on the reused view, so a recycled holder always acts on
        // the header it was bound to last.
        helper.itemView.setOnClickListener(v -> onArrowClick(helper, ArrowHeaderItem.this, v));
    }

    @Override
    public boolean isExpanded() {
        return (expanded);
    }

    @Override
    public void setExpanded(boolean value) {
        expanded = value;
    }

    @Override
    public List<WifiSecurityItem> getChildren() {
        return (children);
    }

    public static final void onArrowClick(ArrowViewHolder helper, ArrowHeaderItem item, View view) {
        Preconditions.checkNotNull(helper, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(item, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // The drawable is picked from item.expanded as read after toggleSelection returns: true
        // shows svg_arrow_down and false shows svg_arrow_up.
        helper.toggleSelection();
        helper.arrowImageView.setImageResource((item.expanded) ? (R.drawable.svg_arrow_down) : (R.drawable.svg_arrow_up));
    }

    public static final class ArrowViewHolder extends ViewHolderBase {
        public final AppCompatImageView arrowImageView;

        public ArrowViewHolder(View itemView, ItemAdapter<?> adapter) {
            super(itemView, adapter);
            Preconditions.checkNotNull(itemView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            // The header layout must contain an AppCompatImageView with id arrowImageView, or the
            // cast fails.
            this.arrowImageView = ((AppCompatImageView) itemView.findViewById(R.id.arrowImageView));
            Preconditions.checkExpressionNotNull(this.arrowImageView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
    }
}
