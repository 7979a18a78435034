/*
 * Function0 action for an AntiVirusDetailActivity's app-lock item that either performs the
 * app-lock action at once or first shows a dialog offering it. The item's scanned flag picks the
 * path. On the dialog path the item is marked dismissed and the dialog view is inflated. Its
 * buttons are wired, and up to six app icons are added. The built dialog is stored on the item
 * before it is shown.
 */
package nc.renaelcrepus.tna.clean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;


import com.oh.app.R;
import com.oh.app.modules.antivirus.AntiVirusDetailActivity;

import java.util.HashMap;

public final class AntiVirusLockDialog extends Lambda implements Function0<Unit> {
    public final AntiVirusDetailActivity activity;

    public AntiVirusLockDialog(AntiVirusDetailActivity antiVirusDetailActivity) {
        super(0);
        this.activity = antiVirusDetailActivity;
    }

    @Override
    public Unit invoke() {
        final AntiVirusDetailActivity antiVirusDetailActivity = this.activity;
        final BaseActivity baseActivity = antiVirusDetailActivity;
        AppLockAction appLockAction = new AppLockAction(antiVirusDetailActivity);
        AntivirusDangerousItem securityDialogItem = antiVirusDetailActivity.securityDialogItem;
        if (securityDialogItem == null) {
            // securityDialogItem is a late-initialised property; reading it before it is set
            // throws here, so the throw null after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        // An item that is already scanned runs the app-lock action with no dialog.
        if (securityDialogItem.scanned) {
            appLockAction.invoke();
        } else {
            securityDialogItem.dismissed = true;
            // The cancel button gets the app-lock action wrapped in a CallbackAdapter, not
            // appLockAction itself.
            final Function0<Unit> cancelAction = new CallbackAdapter(appLockAction);
            String str = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            Intrinsics.checkNotNullParameter(antiVirusDetailActivity, str);
            Intrinsics.checkNotNullParameter(cancelAction, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            View inflate = LayoutInflater.from(antiVirusDetailActivity).inflate(R.layout.dialog_anti_virus_open_applock, null);
            Button button = (Button) inflate.findViewById(R.id.okButton);
            button.setOnClickListener(v -> AntivirusDangerousItem.onDismissClick(baseActivity, v));
            Button button2 = (Button) inflate.findViewById(R.id.cancelButton);
            button2.setOnClickListener(v -> AntivirusDangerousItem.onCancelClick(baseActivity, cancelAction, v));
            // Candidate packages are the keys of loadLabelPairs; only those also in AppInfoCache's
            // label map get an icon.
            Iterable<String> iterable = AppUtils.loadLabelPairs().keySet();
            Intrinsics.checkNotNullExpressionValue(iterable, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            int i = 0;
            // Show icons for up to six apps that have a known label.
            for (String str2 : iterable) {
                // i only grows when an icon is added, so the loop still walks the remaining keys
                // after six but adds nothing more; with ten matching packages, the first six in
                // iteration order are shown.
                if (i < 6 && ((HashMap) AppInfoCache.INSTANCE.getLabelMap()).containsKey(str2)) {
                    i++;
                    ImageView imageView = new ImageView(antiVirusDetailActivity);
                    // Each icon is a 30 dp square with a 12 dp right margin, appended to
                    // iconListLinear in the inflated view.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CollectionUtils.dp(30), CollectionUtils.dp(30));
                    layoutParams.rightMargin = CollectionUtils.dp(12);
                    imageView.setLayoutParams(layoutParams);
                    imageView.setImageDrawable(AppInfoCache.INSTANCE.getAppIcon(str2));
                    ((LinearLayout) inflate.findViewById(R.id.iconListLinear)).addView(imageView);
                }
            }
            AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(antiVirusDetailActivity);
            AlertDialogBuilder.Params alertParams = builder.params;
            alertParams.mView = inflate;
            // The inflated view is used directly, so no layout resource id is set; the dialog can
            // be cancelled.
            alertParams.mViewLayoutResId = 0;
            alertParams.mViewSpacingSpecified = false;
            alertParams.mCancelable = true;
            // The assignment runs before showDialog, so the item already holds the dialog when it
            // appears.
            antiVirusDetailActivity.showDialog(securityDialogItem.dialog = builder.create());
            Dialog dialog = securityDialogItem.dialog;
            Intrinsics.checkNotNull(dialog);
            Window window = dialog.getWindow();
            // The window is laid out only when the dialog has one, using the screen width.
            if (window != null) {
                CommonUtils.setWindowLayout(48, BitmapConverter.getScreenWidth(), window, -2);
            }
        }
        return Unit.INSTANCE;
    }
}
