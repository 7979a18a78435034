/*
 * Declares callbacks for a view being attached to and detached from a window, each receiving that
 * view.
 */
package nc.renaelcrepus.tna.clean;

import android.view.View;

public interface WindowAttachListener {

    /**
     * 附加到窗口
     */
    void onViewAttachedToWindow(View view);

    /**
     * 从窗口分离
     */
    void onViewDetachedFromWindow(View view);

}
