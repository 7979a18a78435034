package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/** The app's AlertDialog: built from a custom content view and the flags its callers set on {@link Builder#params}. */
public class AlertDialogBuilder extends AlertDialog {

    protected AlertDialogBuilder(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** What the callers set before create(). */
    public static class Params {
        public View mView;
        public int mViewLayoutResId;
        public boolean mViewSpacingSpecified;
        public boolean mCancelable = true;
        public DialogInterface.OnDismissListener mOnDismissListener;
    }

    public static class Builder {
        public final Params params = new Params();
        private final Context context;
        private final int themeResId;

        public Builder(Context context) {
            this(context, 0);
        }

        public Builder(Context context, int themeResId) {
            this.context = context;
            this.themeResId = themeResId;
        }

        public AlertDialogBuilder create() {
            AlertDialogBuilder dialog = new AlertDialogBuilder(this.context, this.themeResId);
            dialog.setView(this.params.mView);
            dialog.setCancelable(this.params.mCancelable);
            dialog.setOnDismissListener(this.params.mOnDismissListener);
            return dialog;
        }

        public AlertDialogBuilder build() {
            return create();
        }
    }
}
