/*
 * Holds a list callback and a list of items; running it reports cancellation through the
 * callback's onCancel.
 */
package nc.renaelcrepus.tna.clean;

import java.util.List;

public class NotifyItemRangeRunnable implements Runnable {
    public final ListPresenter.ListCallback listener;
    public final List newItems;

    public NotifyItemRangeRunnable(ListPresenter listPresenter, ListPresenter.ListCallback listCallback, List list) {
        this.listener = listCallback;
        this.newItems = list;
    }

    @Override
    public void run() {
        // a run is already going: this request is dropped
        this.listener.onCancel();
    }
}
