/*
 * Represents one titled row in a Wi-Fi security list: it holds a non-null title and supplies the
 * row layout. It creates a holder that looks up the title TextView once, and on bind writes the
 * title into that view. Items compare by identity, so two items with the same title are still
 * distinct.
 */
package nc.renaelcrepus.tna.clean;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.List;

public final class WifiSecurityItem extends BaseItem {

    public final String title;

    public WifiSecurityItem(String title) {
        super();
        // The title is checked non-null here, so binding can set it without a check of its own.
        Preconditions.checkNotNullParameter(title,
                XorDecoder.decodeXor(new byte[]{},
                        new byte[]{}));
        this.title = title;
    }

    @Override
    public int getLayoutId() {
        return (int) R.layout.item_wifi_security_network_security;
    }

    @Override
    public boolean equals(Object object) {
        return this == object;
    }

    @Override
    public void bindViewHolder(ItemAdapter adapter, RecyclerView.ViewHolder holder,
                               int position, List payloads) {
        // Binding writes this item's title into the holder's TextView and ignores payloads, so
        // every bind, full or partial, rewrites the whole text.
        Preconditions.checkNotNullParameter((RecyclerView.ViewHolder) ((WifiSecurityViewHolder) holder),
                XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        ((WifiSecurityViewHolder) holder).titleView.setText(this.title);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, ItemAdapter adapter) {
        Preconditions.checkNotNullParameter(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(adapter, XorDecoder.decodeXor(new byte[]{},
                new byte[]{}));
        return new WifiSecurityViewHolder(view, adapter);
    }

    public static final class WifiSecurityViewHolder extends BaseViewHolder {

        public final TextView titleView;

        public WifiSecurityViewHolder(View view, ItemAdapter<?> adapter) {
            super(view, adapter, true);
            Preconditions.checkNotNullParameter(view, XorDecoder.decodeXor(new byte[]{},
                    new byte[]{}));
            Preconditions.checkNotNullParameter(adapter, XorDecoder.decodeXor(new byte[]{},
                    new byte[]{}));
            // The lookup runs once per holder, so each bind reuses the stored TextView; a layout
            // without titleLabel makes findViewById return null, and the check that follows then
            // fails.
            TextView textViewFound = (TextView) view.findViewById(R.id.titleLabel);
            Preconditions.checkNotNullExpressionValue(textViewFound,
                    XorDecoder.decodeXor(new byte[]{},
                            new byte[]{}));
            this.titleView = (TextView) textViewFound;
        }
    }
}
