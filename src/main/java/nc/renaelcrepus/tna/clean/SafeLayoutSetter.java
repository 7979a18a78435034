package nc.renaelcrepus.tna.clean;

import android.annotation.SuppressLint;
import android.view.View;

public class SafeLayoutSetter extends MatrixHelper {
    public static boolean nativeLayoutSupported = true;

    // Stops calling the hidden setter once it turns out to be missing
    @Override
    @SuppressLint({"NewApi"})
    public void layoutSafely(View child, int left, int top, int right, int bottom) {
        if (nativeLayoutSupported) {
            try {
                child.setLeftTopRightBottom(left, top, right, bottom);
            } catch (NoSuchMethodError e) {
                nativeLayoutSupported = false;
            }
        }
    }
}
