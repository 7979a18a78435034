/*
 * Drives an app update from a dialog to the system installer. showUpdateDialog records the show
 * time, builds the dialog and wires its update button to downloadAndInstall, which either installs
 * a valid cached APK at once or switches the dialog into progress mode, sets callbacks on
 * ApkUpdateDownloader and starts the download. Installing goes through requestInstallPermission:
 * if the platform requires and lacks install permission it opens a settings screen and polls via
 * waitForInstallPermission, then brings MainActivity forward and launches the installer through
 * installApk; otherwise launchInstaller runs directly.
 */
package nc.renaelcrepus.tna.clean;

import kotlin.Unit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import com.oh.app.R;
import com.oh.app.main.MainActivity;
import com.oh.device.support.AppFileProvider;

import java.io.File;

public final class UpdateDialogHelper {

  public static final String decodedText = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
  public static final UpdateDialogHelper instance = new UpdateDialogHelper();

  @SuppressLint("")
  public final void showUpdateDialog(final BaseActivity activity, final String namesTable, final File file, final int versionCode, final String versionName) {
    Preconditions.checkNotNull(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    Preconditions.checkNotNull(namesTable, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    Preconditions.checkNotNull(file, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    Preconditions.checkNotNull(versionName, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    long currentTimeMillis = System.currentTimeMillis();
    ApkUpdateDownloader.preferences.putLong(ApkUpdateDownloader.lastShowTimeKey, currentTimeMillis);
    final View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_update_alert, null);
    final TextView probability = dialogView.findViewById(R.id.updateProbabilityLabel);
    final SpannableString spannableString = new SpannableString(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    // Colors the first three characters of the label text green.
    CollectionUtils.setColorSpan(spannableString, R.color.primary_green, 0, 3);
    probability.setText(spannableString);
    final AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(activity, R.style.custom_dialog);
    final AlertDialogBuilder.Params params = builder.params;
    // Supplies the inflated view directly; a layout id of 0 means no layout is inflated in its
    // place.
    params.mView = dialogView;
    params.mViewLayoutResId = 0;
    params.mViewSpacingSpecified = false;
    params.mCancelable = true;
    final Dialog dialog = builder.create();
    Preconditions.checkNotNullMessage(dialog, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    final TextView versionLabel = dialogView.findViewById(R.id.versionLabel);
    versionLabel.setText(Preconditions.format(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), versionName));
    final Button updateButton = dialogView.findViewById(R.id.updateButton);
    updateButton.setOnClickListener((clicked) -> downloadAndInstall(file, versionCode, versionName, activity, dialogView, namesTable, clicked));
    final AppCompatImageView closeView = dialogView.findViewById(R.id.closeImageView);
    closeView.setOnClickListener((clicked) -> dismissDialog(activity, clicked));
    activity.showDialog(dialog);
    // Window sizing is applied only when the dialog has a window.
    final Window window = dialog.getWindow();
    if (window != null) {
      CommonUtils.setWindowLayout(72, BitmapConverter.getScreenWidth(), window, -2);
    }
  }

  /**
   * The view argument is the clicked button and is not used; dialogView is the dialog's root.
   */
  public static final void downloadAndInstall(final File file, final int newVersionCode, final String newVersion, final BaseActivity activity, final View dialogView, final String namesTable, final View view) {
    Preconditions.checkNotNull(file, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    Preconditions.checkNotNull(newVersion, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    Preconditions.checkNotNull(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    Preconditions.checkNotNull(namesTable, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    boolean cachedApkValid = ApkUpdateDownloader.INSTANCE.isCachedApkValid(file, newVersionCode, newVersion);
    // A valid cached file skips downloading and the progress views entirely.
    if (cachedApkValid) {
      instance.requestInstallPermission(activity, file);
    } else {
      // Hides the update button and its label and shows the progress bar and labels;
      // resetUpdateViews reverses exactly these five changes.
      Button updateButton = dialogView.findViewById(R.id.updateButton);
      updateButton.setVisibility(View.GONE);
      TextView updateProbabilityLabel = dialogView.findViewById(R.id.updateProbabilityLabel);
      updateProbabilityLabel.setVisibility(View.GONE);
      ProgressBar progressBar = dialogView.findViewById(R.id.updateProgressBar);
      progressBar.setVisibility(View.VISIBLE);
      TextView uploadingDescLabel = dialogView.findViewById(R.id.uploadingDescLabel);
      uploadingDescLabel.setVisibility(View.VISIBLE);
      TextView uploadingLabel = dialogView.findViewById(R.id.uploadingLabel);
      uploadingLabel.setVisibility(View.VISIBLE);
      // Assigning this static field replaces any earlier callback, so only the latest dialog gets
      // progress. The percentage is computed in long before the int cast: current 512 of total
      // 2048 gives 51200 / 2048 = 25.
      ApkUpdateDownloader.progressCallback = (currentValue, totalValue) -> {
         long current = ((Number)currentValue).longValue();
         long total = ((Number)totalValue).longValue();
         ProgressBar updateProgressBar = dialogView.findViewById(R.id.updateProgressBar);
         updateProgressBar.setProgress((int)(100 * current / total));
         boolean short2 = true;
         String currentString = ByteSizeFormatter.instance.format(current, short2);
         String totalString = ByteSizeFormatter.instance.format(total, short2);
         TextView uploadingLabel1 = dialogView.findViewById(R.id.uploadingLabel);
         SpannableString spannableString = new SpannableString(currentString + "/" + totalString);
         // Only the current-size part of "current/total" is colored green.
         CollectionUtils.setColorSpan(spannableString, R.color.primary_green, 0, currentString.length());
         uploadingLabel1.setText(spannableString);
         return Unit.INSTANCE;
      };
      // Success goes to installation, failure to a short toast with the message; either way the
      // dialog returns to its initial state.
      ApkUpdateDownloader.resultCallback = (successValue, messageValue) -> {
         boolean success = ((Boolean)successValue).booleanValue();
         String message = (String)messageValue;
         Preconditions.checkNotNull(message, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
         if (success) {
            instance.requestInstallPermission(activity, file);
         } else {
            short len = 0;
            Toast.makeText(activity, message, len).show();
         }

         resetUpdateViews(instance, dialogView);
         return Unit.INSTANCE;
      };
      ApkUpdateDownloader.INSTANCE.startDownload(namesTable, file, newVersionCode, newVersion);
    }
  }

  public static final void resetUpdateViews(UpdateDialogHelper helper, View dialogView) {
    Button updateButton = dialogView.findViewById(R.id.updateButton);
    updateButton.setVisibility(View.VISIBLE);
    TextView updateProbabilityLabel = dialogView.findViewById(R.id.updateProbabilityLabel);
    updateProbabilityLabel.setVisibility(View.VISIBLE);
    ProgressBar progressBar = dialogView.findViewById(R.id.updateProgressBar);
    progressBar.setVisibility(View.GONE);
    TextView uploadingDescLabel = dialogView.findViewById(R.id.uploadingDescLabel);
    uploadingDescLabel.setVisibility(View.GONE);
    TextView uploadingLabel = dialogView.findViewById(R.id.uploadingLabel);
    uploadingLabel.setVisibility(View.GONE);
  }

  // Polls once a second, for up to a minute, until the user grants the install permission.
  public static final void waitForInstallPermission(CountValue startTime, Activity activity, Handler mainHandler, File file) {
    Preconditions.checkNotNull(startTime, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    Preconditions.checkNotNull(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    Preconditions.checkNotNull(mainHandler, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    Preconditions.checkNotNull(file, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    Preconditions.format(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), startTime.value);
    // Called only from the branch of requestInstallPermission that runs on API 26 and later, where
    // canRequestPackageInstalls exists.
    if (activity.getPackageManager().canRequestPackageInstalls()) {
      Intent intent = new Intent(activity, MainActivity.class);
      intent.addFlags(872415232);
      activity.startActivity(intent);
      Preconditions.format(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), startTime.value);
      // Once permission is granted no further poll is posted; the installer starts 100 ms after
      // MainActivity is launched.
      mainHandler.postDelayed(() -> installApk(activity, file, startTime), 100L);
    } else if ((startTime.value += 1000) < 60000) {
      mainHandler.postDelayed(() -> waitForInstallPermission(startTime, activity, mainHandler, file), 1000L);
    }
  }

  @SuppressLint("")
  public final void requestInstallPermission(final Activity activity, final File file) {
    XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    // Below API 26, or once permission is held, the installer starts directly.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !activity.getPackageManager().canRequestPackageInstalls()) {
      try {
        Intent intent = new Intent(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        String base = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        String packageName = activity.getPackageName();
        // The data URI is built by formatting the decoded pattern with this app's package name.
        String packageUri = Preconditions.format(base, packageName);
        intent.setData(Uri.parse(packageUri));
        activity.startActivity(intent);
        // Polls run on the main thread, the first one second after the settings screen opens.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        CountValue startTime = new CountValue();
        mainHandler.postDelayed(() -> waitForInstallPermission(startTime, activity, mainHandler, file), 1000L);
      } catch (Exception e) {
        // If the screen cannot be started, no polling is scheduled and nothing is installed.
        e.printStackTrace();
      }
      return;
    }

    this.launchInstaller(activity, file);
  }

  /**
   * Posted by waitForInstallPermission after permission is granted.
   */
  public static final void installApk(Activity activity, File file, CountValue startTime) {
    Preconditions.checkNotNull(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    Preconditions.checkNotNull(file, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    Preconditions.checkNotNull(startTime, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    instance.launchInstaller(activity, file);
    Preconditions.format(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), startTime.value);
  }

  /**
   * The view argument is ignored; the activity dismisses its own dialog.
   */
  public static final void dismissDialog(BaseActivity activity, View view) {
    Preconditions.checkNotNull(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    activity.dismissDialog();
  }

  public final void launchInstaller(Context context, File file) {
    try {
      Intent intent = new Intent(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
      // From API 24, exposing a file URI to another app throws, so a content URI from
      // AppFileProvider is used there instead.
      Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? AppFileProvider.toContentUri(file) : Uri.fromFile(file);
      intent.setDataAndType(uri, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
      intent.addFlags(872415232);
      intent.addFlags(1);
      context.startActivity(intent);
    } catch (Exception e) {
      // A failed start, for example when no activity handles the intent, is printed and swallowed.
      e.printStackTrace();
    }

  }
}
