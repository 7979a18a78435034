/*
 * Callback invoked with a view and a ViewActionInfo, returning a boolean to its caller.
 */
package nc.renaelcrepus.tna.clean;

import android.view.View;

public interface ViewActionListener {

    boolean onViewAction(View view, ViewActionInfo viewActionInfo);

    public abstract class ViewActionInfo {

    }
}
