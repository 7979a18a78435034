/*
 * Loads application icons for one slice of a package-name list and returns a map from package name
 * to Drawable, so several tasks can split one list by index range and run side by side on an
 * executor. call walks from startIndex to endIndex inclusive, asks the PackageManager for each
 * icon, turns adaptive icons into bitmap drawables, and stores each result under its name.
 */
package nc.renaelcrepus.tna.clean;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

public final class AppIconLoadTask implements Callable {
    public final PackageManager packageManager;
    public final List<String> packageNames;
    public final int startIndex;
    public final int endIndex;

    public AppIconLoadTask(PackageManager packageManager, List<String> packageNames, int startIndex, int endIndex) {
        Preconditions.checkNotNull(packageManager, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(packageNames, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.packageManager = packageManager;
        this.packageNames = packageNames;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public Object call() {
        HashMap hashMap = new HashMap();
        int i = this.startIndex;
        int i2 = this.endIndex;
        // A start greater than the end skips the loop and returns an empty map; start 0 and end 2
        // loads the names at indices 0, 1 and 2.
        if (i <= i2) {
            while (true) {
                int i3 = i + 1;
                try {
                    String str = this.packageNames.get(i);
                    Drawable applicationIcon = this.packageManager.getApplicationIcon(str);
                    // Adaptive icons are flattened into a plain bitmap drawable
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && applicationIcon != null && (applicationIcon instanceof AdaptiveIconDrawable)) {
                        applicationIcon = new BitmapDrawable(null, BitmapUtil.toBitmap(applicationIcon, Bitmap.Config.ARGB_8888));
                    }
                    Preconditions.checkNotNullParameter(applicationIcon, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    hashMap.put(str, applicationIcon);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                // Checking for the end before advancing keeps endIndex inclusive.
                if (i == i2) {
                    break;
                }
                i = i3;
            }
        }
        return hashMap;
    }
}
