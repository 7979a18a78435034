/*
 * Describes a fixed title row in a RecyclerView list: it supplies the hot-tool title layout and
 * builds a holder for it, and binding only checks and casts the holder without setting any data.
 * Equality is identity, so two instances are never treated as the same item.
 */
package nc.renaelcrepus.tna.clean;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.List;

public final class HotToolTitleItem extends BaseItem {

    @Override
    public int getLayoutId() {
        return (int) R.layout.item_main_hot_tool_title;
    }

    @Override
    public boolean equals(Object object) {
        return this == object;
    }

    @Override
    public void bindViewHolder(ItemAdapter adapter, RecyclerView.ViewHolder holder,
                               int position, List payloads) {
        // The cast throws ClassCastException for a holder of any other type, so this item must
        // only be bound to holders it created.
        Preconditions.checkNotNullParameter((RecyclerView.ViewHolder) ((HotToolTitleViewHolder) holder),
                XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, ItemAdapter adapter) {
        Preconditions.checkNotNullParameter(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(adapter, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        return new HotToolTitleViewHolder(view, adapter);
    }

    public static final class HotToolTitleViewHolder extends BaseViewHolder {
        public HotToolTitleViewHolder(View view, ItemAdapter<?> adapter) {
            super(view, adapter, true);
            Preconditions.checkNotNullParameter(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            Preconditions.checkNotNullParameter(adapter, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
    }
}
