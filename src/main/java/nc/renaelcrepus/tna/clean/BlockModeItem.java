/*
 * A list row model that holds a title, a subtitle and a checked flag and shows them in a
 * RecyclerView. onCreateViewHolder wraps the view inflated from getLayoutRes in a BlockModeHolder,
 * which looks up the two labels and the switch once. onBindViewHolder then copies the three fields
 * onto those views each time the row is bound. checked is mutable and is only read at bind time,
 * so a change shows only after the row is rebound.
 */
package nc.renaelcrepus.tna.clean;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.List;

public final class BlockModeItem extends BaseItem {
    public boolean checked;
    public final String subtitle;
    public final String title;

    /**
     * Holds the title label, subtitle label and toggle switch found once at construction, so each
     * bind only sets values and never searches the view tree.
     */
    public static final class BlockModeHolder extends BaseViewHolder {
        public final TextView subtitleLabel;
        public final TextView titleLabel;
        public final SwitchCompat toggleSwitch;

        public BlockModeHolder(View view, ItemAdapter<?> itemAdapter) {
            super(view, itemAdapter, false);
            Preconditions.checkNotNullParameter(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            View viewById = view.findViewById(R.id.title_label);
            Preconditions.checkNotNullExpressionValue(viewById, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            this.titleLabel = (TextView) viewById;
            View viewById2 = view.findViewById(R.id.subtitle_label);
            Preconditions.checkNotNullExpressionValue(viewById2, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            this.subtitleLabel = (TextView) viewById2;
            // Each lookup is checked before it is cast, so a layout that lacks one of these IDs
            // fails here at holder creation rather than later at bind.
            View viewById3 = view.findViewById(R.id.toggle_switch_view);
            Preconditions.checkNotNullExpressionValue(viewById3, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            this.toggleSwitch = (SwitchCompat) viewById3;
        }
    }

    public BlockModeItem(String str, String str2) {
        super();
        Preconditions.checkNotNullParameter(str, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(str2, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.title = str;
        this.subtitle = str2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View view, ItemAdapter itemAdapter) {
        Preconditions.checkNotNullParameter(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        return new BlockModeHolder(view, itemAdapter);
    }

    @Override
    public void onBindViewHolder(ItemAdapter itemAdapter, RecyclerView.ViewHolder viewHolder, int i, List list) {
        // The cast assumes the adapter passes back a holder made by this item's
        // onCreateViewHolder; any other holder type throws ClassCastException.
        BlockModeHolder blockModeHolder = (BlockModeHolder) viewHolder;
        Preconditions.checkNotNullParameter(blockModeHolder, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        blockModeHolder.titleLabel.setText(this.title);
        blockModeHolder.subtitleLabel.setText(this.subtitle);
        blockModeHolder.toggleSwitch.setChecked(this.checked);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.call_assistant_block_mode_item;
    }

    /**
     * Equality is by identity while the hash is per class. Every instance hashes alike, yet no two
     * distinct items compare equal.
     */
    public boolean equals(Object obj) {
        return obj == this;
    }

    public int hashCode() {
        return getClass().hashCode();
    }
}
