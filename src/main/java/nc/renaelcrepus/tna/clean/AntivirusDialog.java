/*
 * Shows a top-aligned prompt that offers an antivirus scan, and decides through shouldShow whether
 * the prompt is due. execute inflates the layout, builds a cancelable dialog, wires the close and
 * scan buttons, shows it and then stores the current time under StorageKeys.PREF_KEY. shouldShow
 * reads that stored time back, together with the last scan time kept in AppSettings. Each user
 * action reports to the optional ConnectionCallback: scan gives onConnected, close gives
 * onDisconnected, and any other dismissal gives onFailed. Both buttons dismiss the dialog
 * themselves, so if the builder attaches the dismiss listener, onFailed can follow their own
 * callback.
 */
package nc.renaelcrepus.tna.clean;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;

import com.oh.app.R;
import com.oh.app.modules.antivirus.AntiVirusScanActivity;

import java.util.Calendar;

public final class AntivirusDialog extends BaseTask {

    public final String lastShownKey = XorDecoder.decodeXor(new byte[]{}, new byte[]{});

    public String getId() {
        return XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    }

    @Override
    public String getName() {
        return XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    }

    public AntivirusDialog(String idName) {
        super(idName);
        Preconditions.checkNotNull(idName, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    @Override
    public void execute(BaseActivity baseActivity, ConnectionCallback navigationCallback) {
        Preconditions.checkNotNull(baseActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // Inflating with a null parent ignores the root's layout params, so the window size is set
        // explicitly after show.
        View contentView = LayoutInflater.from(baseActivity).inflate(R.layout.content_for_dialog_antivirus, null);
        AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(baseActivity, R.style.custom_dialog);
        builder.params.mView = contentView;
        builder.params.mCancelable = true;
        // Because the dialog is cancelable, back presses and cancels also end here and are
        // reported as onFailed.
        builder.params.mOnDismissListener = dialog -> AntivirusDialog.onDismiss(
                navigationCallback,
                AntivirusDialog.this,
                dialog
        );

        AlertDialogBuilder alertDialog = builder.create();

        Preconditions.checkState(alertDialog, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        View closeButton = contentView.findViewById(R.id.closeImageView);
        AppCompatImageView closeImageView = (AppCompatImageView) closeButton;
        // The close and scan handlers get the built dialog so they can dismiss it before reporting
        // to the callback.
        closeImageView.setOnClickListener(view -> onCloseClick(alertDialog, navigationCallback, this, view));
        Button actionButton = contentView.findViewById(R.id.button);
        actionButton.setOnClickListener(view -> onScanClick(alertDialog, baseActivity, navigationCallback, this, view));

        // The window attributes are applied after show so that the width and gravity set here are
        // the ones in effect; -2 is the WRAP_CONTENT height.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        if (window != null) {
            int width = BitmapConverter.getScreenWidth();
            int height = -2;
            CommonUtils.setWindowLayout(Gravity.TOP, width, window, height);
        }
        // Recording the show time is what lets shouldShow hide the prompt for the rest of the same
        // calendar day.
        long now = System.currentTimeMillis();
        StorageKeys.STORAGE.putLong(StorageKeys.PREF_KEY, now);
    }

    /**
     * Returns false if a scan ran within the last 48 hours (172800000 ms = 2 × 24 × 3600 × 1000)
     * or if the prompt was already shown today. With no stored values both reads give 0, so the
     * elapsed time is huge and the epoch date never matches today, and the result is true.
     */
    public boolean shouldShow() {
        long twoDaysInMillis = 172800000L;
        if (System.currentTimeMillis() - AppSettings.store.getLong(AppSettings.lastScanTimeKey, 0L) <= twoDaysInMillis) {
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            return false;
        }
        long lastShown = StorageKeys.STORAGE.getLong(StorageKeys.PREF_KEY, 0L);
        long now = System.currentTimeMillis();

        Calendar calendarLast = Calendar.getInstance();
        calendarLast.setTimeInMillis(lastShown);

        Calendar calendarNow = Calendar.getInstance();
        calendarNow.setTimeInMillis(now);

        // Days are compared in the device's default time zone, so a prompt shown at 23:59 may show
        // again at 00:01.
        boolean isSameDay = calendarLast.get(Calendar.YEAR) == calendarNow.get(Calendar.YEAR)
                && calendarLast.get(Calendar.MONTH) == calendarNow.get(Calendar.MONTH)
                && calendarLast.get(Calendar.DAY_OF_MONTH) == calendarNow.get(Calendar.DAY_OF_MONTH);

        if (isSameDay) {
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            return false;
        }
        return true;
    }

    /**
     * Dismisses first, then opens the scan screen, then reports onConnected; a null callback only
     * skips the report.
     */
    public static final void onScanClick(AlertDialogBuilder alertDialog, BaseActivity baseActivity, ConnectionCallback navigationCallback, AntivirusDialog task, View it) {
        Preconditions.checkNotNull(alertDialog, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(baseActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(task, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        alertDialog.dismiss();
        Intent intent = new Intent(baseActivity, AntiVirusScanActivity.class);
        baseActivity.startActivity(intent);
        if (navigationCallback != null) {
            navigationCallback.onConnected(task);
        }
    }

    /**
     * Receives every dismissal of the dialog; reports onFailed when a callback is present.
     */
    public static final void onDismiss(ConnectionCallback navigationCallback, AntivirusDialog task, DialogInterface dialogInterface) {
        Preconditions.checkNotNull(task, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        if (navigationCallback != null) {
            navigationCallback.onFailed(task);
        }
    }

    /**
     * Dismisses the dialog and reports onDisconnected without opening any screen.
     */
    public static final void onCloseClick(AlertDialogBuilder alertDialog, ConnectionCallback navigationCallback, AntivirusDialog task, View it) {
        Preconditions.checkNotNull(alertDialog, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(task, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        alertDialog.dismiss();
        if (navigationCallback != null) {
            navigationCallback.onDisconnected(task);
        }
    }

}
