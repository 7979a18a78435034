// Stand-in for appcompat's AppCompatResources under the copied password toggle's name: hands on to it.
package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

public final class DrawableLoader {
    private DrawableLoader() {
    }

    public static Drawable getDrawable(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }
}
