/*
 * Keeps a dialog's scroll indicators in step with its NestedScrollView by re-running
 * AlertController.manageScrollIndicators with the stored title and content views on each scroll
 * change.
 */
package nc.renaelcrepus.tna.clean;

import android.view.View;

import androidx.core.widget.NestedScrollView;

public class DialogScrollListener implements NestedScrollView.OnScrollChangeListener {

    public final View titleView;
    public final View contentView;

    public DialogScrollListener(AlertController controller, View titleView, View contentView) {
        this.titleView = titleView;
        this.contentView = contentView;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        AlertController.manageScrollIndicators(v, titleView, contentView);
    }
}
