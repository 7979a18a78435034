/*
 * When a scan finishes, reloads the duplicate-photos adapter with every item held by ScanState2.
 */
package nc.renaelcrepus.tna.clean;

import com.oh.app.modules.photovideoclean.DuplicatePhotosActivity;

public final class DuplicateScanListener implements FileDeleter.DeleteCallback {

    public final DuplicatePhotosActivity activity;

    @Override
    public void onScanFinished() {
        // Posting to the activity's handler runs the refresh on that handler's thread rather than
        // on the thread that delivered the callback.
        this.activity.handler.post(() -> refreshResults(this.activity));
    }

    public static final void refreshResults(DuplicatePhotosActivity activity) {
        Preconditions.checkParameterNotNull(activity, XorDecoder.decodeXor(new byte[]{},  new byte[]{}));
        ItemAdapter adapter = activity.adapter;
        // A missing adapter fails through Preconditions instead of being skipped.
        if (adapter == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{},  new byte[]{}));
            throw null;
        }

        ScanState2 state = ScanState2.instance;
        adapter.setItems(ScanState2.getAllItems(), false);
    }

    public DuplicateScanListener(DuplicatePhotosActivity activity) {
        super();
        this.activity = activity;
    }
}
