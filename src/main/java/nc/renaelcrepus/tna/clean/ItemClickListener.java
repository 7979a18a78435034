package nc.renaelcrepus.tna.clean;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final HotToolAdapter holder;

    @Override
    public final void onClick(View view) {
        ClickHandler2.handleClick(this.holder.clickTarget);
    }

    public ItemClickListener(HotToolAdapter holder) {
        this.holder = holder;
    }
}
