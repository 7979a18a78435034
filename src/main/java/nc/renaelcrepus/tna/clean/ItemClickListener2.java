/*
 * Forwards each click to the shared ItemClickRouter, passing whatever item the host holds at the
 * moment of the click.
 */
package nc.renaelcrepus.tna.clean;

import android.view.View;

public final class ItemClickListener2 implements View.OnClickListener {
    public final FragmentHost host;

    public ItemClickListener2(FragmentHost host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        ItemClickRouter.INSTANCE.onItemClicked(this.host.item);
    }
}
