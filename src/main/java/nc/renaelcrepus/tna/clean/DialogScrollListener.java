package nc.renaelcrepus.tna.clean;

import android.view.View;

import androidx.appcompat.app.AlertController;
import androidx.core.widget.NestedScrollView;

public class DialogScrollListener implements NestedScrollView.b {

    public final View titleView;
    public final View contentView;

    public DialogScrollListener(AlertController controller, View titleView, View contentView) {
        this.titleView = titleView;
        this.contentView = contentView;
    }
}
