/*
 * Turns list-operation callbacks into UI work on an AccAcquireActivity. onSuccess and onFailure do
 * not touch the UI directly. Each posts a static helper to the activity's handler, so
 * handleSuccess and handleFailure run on that handler's thread. On failure the page state is
 * hidden. On success the overlay's step sequence is finished or flagged to finish, the activity is
 * started again through an Intent, and its result is shown.
 */
package nc.renaelcrepus.tna.clean;

import android.content.Intent;

import com.oh.app.modules.accacquire.AccAcquireActivity;

public final class AccAcquireCallback implements ListPresenter.ListCallback {
    /**
     * Activity whose handler, page state and result screen the callbacks drive; set once at
     * construction.
     */
    public final AccAcquireActivity activity;

    public AccAcquireCallback(AccAcquireActivity accAcquireActivity) {
        this.activity = accAcquireActivity;
    }

    public static final void handleFailure(AccAcquireActivity accAcquireActivity) {
        Intrinsics.checkNotNullParameter(accAcquireActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        accAcquireActivity.pageState.hide();
    }

    public static final void handleSuccess(AccAcquireActivity accAcquireActivity) {
        Intrinsics.checkNotNullParameter(accAcquireActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // overlayView may be null; then the step handling is skipped, but the relaunch and
        // showResult still run.
        AccAcquireView itemView = accAcquireActivity.pageState.overlayView;
        if (itemView != null) {
            // Complete now if the last item is showing, otherwise let the view complete when it reaches it.
            if (itemView.stepIndex == itemView.items.size() - 1) {
                // Example: with 4 items and stepIndex 3 the view is on its last item, so tickStep
                // runs after 500 ms.
                itemView.postDelayed(() -> AccAcquireView.tickStep(itemView), 500L);
            } else {
                itemView.web = true;
            }
        }
        // Starts AccAcquireActivity with the flag value below, then asks the current instance to
        // show its result; both run after the overlay handling.
        Intent intent = new Intent(accAcquireActivity, AccAcquireActivity.class);
        intent.addFlags(872415232);
        accAcquireActivity.startActivity(intent);
        accAcquireActivity.showResult();
    }

    @Override // nc.renaelcrepus.tna.clean.ListPresenter.ListCallback
    public void onStart() {
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    }

    @Override // nc.renaelcrepus.tna.clean.ListPresenter.ListCallback
    public void onStatus(int i, boolean z, String str) {
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    }

    @Override // nc.renaelcrepus.tna.clean.ListPresenter.ListCallback
    public void onSuccess(int i, int i2) {
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        AccAcquireActivity accAcquireActivity = this.activity;
        // Posting moves the UI work from the callback's thread onto the activity's handler.
        accAcquireActivity.handler.post(() -> handleSuccess(accAcquireActivity));
        ExecutorHolder2.logMessage(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        if (i > 0) {
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        }
    }

    @Override // nc.renaelcrepus.tna.clean.ListPresenter.ListCallback
    public void onFailure(int i) {
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        Intrinsics.stringPlus(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), i);
        AccAcquireActivity accAcquireActivity = this.activity;
        // Failure only hides the page state, again through the activity's handler.
        accAcquireActivity.handler.post(() -> handleFailure(accAcquireActivity));
    }

    @Override // nc.renaelcrepus.tna.clean.ListPresenter.ListCallback
    public void onCancel() {
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    }
}
