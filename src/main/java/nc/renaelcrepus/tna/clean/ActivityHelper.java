package nc.renaelcrepus.tna.clean;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.oh.app.R;
import com.oh.app.modules.junkclean.JunkCleanDetailActivity;

/** Launch-source handling, size highlight and the exit-dialog buttons of the junk-clean screen. */
public final class ActivityHelper {

    // The launch source only feeds analytics, which are not kept.
    public static void processIntent(Intent intent) {
    }

    // Shows the size part of a dialog text in bold red.
    public static void applySpan(SpannableString text, int start, int end) {
        int from = Math.max(0, Math.min(start, text.length()));
        int to = Math.max(from, Math.min(end, text.length()));
        int color = ContextCompat.getColor(BaseApplication.appContext, R.color.main_has_garbage_color_dark);
        text.setSpan(new ForegroundColorSpan(color), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new StyleSpan(Typeface.BOLD), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    // Stop-scanning dialog: close and confirm leave the screen, cancel keeps scanning.
    public static void onExitDialogCloseClick(JunkCleanDetailActivity activity, ExitDialogInfo info, View view) {
        activity.dismissDialog();
        activity.finish();
    }

    public static void onExitDialogConfirmClick(JunkCleanDetailActivity activity, ExitDialogInfo info, View view) {
        activity.dismissDialog();
        activity.finish();
    }

    public static void onExitDialogCancelClick(JunkCleanDetailActivity activity, ExitDialogInfo info, View view) {
        activity.dismissDialog();
    }

    // Clean-before-leaving dialog: confirm cleans, cancel leaves, close stays.
    public static void onConfirmDialogConfirmClick(JunkCleanDetailActivity activity, CleanConfirmDialogInfo info, View view) {
        activity.dismissDialog();
        info.onConfirm.invoke();
    }

    public static void onConfirmDialogCloseClick(JunkCleanDetailActivity activity, CleanConfirmDialogInfo info, View view) {
        activity.dismissDialog();
    }

    public static void onConfirmDialogCancelClick(JunkCleanDetailActivity activity, CleanConfirmDialogInfo info, View view) {
        activity.dismissDialog();
        activity.finish();
    }
}
