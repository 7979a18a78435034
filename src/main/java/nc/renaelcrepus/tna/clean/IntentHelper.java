package nc.renaelcrepus.tna.clean;

import android.content.Intent;

/** Tags an intent with the screen or notification it comes from (ArrayUtils.markIntent). */
public final class IntentHelper {
    public static void tagIntent(Intent intent, String source) {
        ArrayUtils.markIntent(intent, source);
    }

    public static void attach(Intent intent, String source) {
        tagIntent(intent, source);
    }
}
