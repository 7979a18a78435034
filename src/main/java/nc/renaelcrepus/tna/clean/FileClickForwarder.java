/*
 * Click listener that hands every view click to ClickHandler2.handle, passing the activity held by
 * its FragmentHost.
 */
package nc.renaelcrepus.tna.clean;

import android.view.View;

public final class FileClickForwarder implements View.OnClickListener {
    public final FragmentHost owner;

    @Override
    public final void onClick(View view) {
        ClickHandler2.handle(owner.activity);
    }

    public FileClickForwarder(FragmentHost owner) {
        this.owner = owner;
    }
}
