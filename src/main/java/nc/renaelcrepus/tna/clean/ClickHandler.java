/*
 * Forwards each click to ClickActions.INSTANCE.perform, passing the owner's clickTarget as it
 * stands at the moment of the click.
 */
package nc.renaelcrepus.tna.clean;

import android.view.View;

public final class ClickHandler implements View.OnClickListener {
    public final FragmentHost owner;

    public ClickHandler(FragmentHost fragmentHost) {
        this.owner = fragmentHost;
    }

    @Override
    public final void onClick(View view) {
        ClickActions.INSTANCE.perform(this.owner.clickTarget);
    }
}
