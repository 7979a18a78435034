package nc.renaelcrepus.tna.clean;

import android.content.Context;

/** AppInfoItem (an APK file row) under the name the APK groups and the APK tab use. */
public final class ApkItem extends AppInfoItem {
    public ApkItem(Context context, String path, long sizeBytes, long modifiedTime) {
        super(context, path, sizeBytes, modifiedTime);
    }
}
