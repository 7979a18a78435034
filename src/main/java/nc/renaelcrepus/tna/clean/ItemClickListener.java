/*
 * Click listener that ignores the clicked view and passes the activity of its FragmentHost to
 * ClickHandler2.handle.
 */
package nc.renaelcrepus.tna.clean;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final FragmentHost holder;

    @Override
    public final void onClick(View view) {
        ClickHandler2.handle(this.holder.activity);
    }

    public ItemClickListener(FragmentHost holder) {
        this.holder = holder;
    }
}
