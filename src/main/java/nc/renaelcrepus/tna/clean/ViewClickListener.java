/*
 * Forwards its holder's content to the shared ViewActions handler on each click, reading it at
 * click time and ignoring which view was clicked.
 */
package nc.renaelcrepus.tna.clean;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener {
    public final ContentHolder target;

    @Override
    public final void onClick(View view) {
        ViewActions.INSTANCE.handle(target.content);
    }

    public ViewClickListener(ContentHolder holder) {
        this.target = holder;
    }
}
