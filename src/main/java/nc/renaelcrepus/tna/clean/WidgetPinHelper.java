/*
 * Keeps two widget-pin flags in a named preference store and asks the AppWidgetManager to pin the
 * ViewWidgetProvider widget. requestPinWidget does nothing below Android O or once the pinned flag
 * is set. It does not write that flag itself, so setPinned must be called separately to record a
 * pin. The key names come from StringDecoder.decodeXor.
 */
package nc.renaelcrepus.tna.clean;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.oh.app.modules.appwidget.provider.ViewWidgetProvider;

public final class WidgetPinHelper {
    public static final String prefsName = StringDecoder.decodeXor(new byte[]{}, new byte[]{});
    public static final String pinnedKey = StringDecoder.decodeXor(new byte[]{}, new byte[]{});
    public static final String promptShownKey = StringDecoder.decodeXor(new byte[]{}, new byte[]{});
    public static final String unusedKey = StringDecoder.decodeXor(new byte[]{}, new byte[]{});

    /**
     * Shared instance for callers; the object keeps no state beyond what it reads from and writes
     * to the preference store.
     */
    public static final WidgetPinHelper INSTANCE = new WidgetPinHelper();

    public final boolean shouldPromptPin() {
        // True when either stored flag is set; both default to false when their key has never been
        // written.
        return isPinned() || PrefStore.Companion.get(prefsName).getBoolean(promptShownKey, false);
    }

    public final boolean requestPinWidget() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !isPinned()) {
            try {
                Context context = BaseApplication.appContext;
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                boolean isSupported = appWidgetManager.isRequestPinAppWidgetSupported();
                Preconditions.checkState(StringDecoder.decodeXor(new byte[]{}, new byte[]{}), isSupported);
                if (isSupported) {
                    // With a null success callback no notice comes back, and true only means the
                    // launcher accepted the request, not that the user placed the widget.
                    boolean isPinned = appWidgetManager.requestPinAppWidget(new ComponentName(context.getPackageName(), ViewWidgetProvider.class.getName()), new Bundle(), null);
                    Preconditions.checkState(StringDecoder.decodeXor(new byte[]{}, new byte[]{}), isPinned);
                    if (isPinned) {
                        // Both checks ignore case, and a match on either brand string runs
                        // EventLogger.prepare.
                        if (StringUtils.contains(Build.BRAND, StringDecoder.decodeXor(new byte[]{}, new byte[]{}), true)
                                || StringUtils.contains(Build.BRAND, StringDecoder.decodeXor(new byte[]{}, new byte[]{}), true)) {
                            StringDecoder.decodeXor(new byte[]{}, new byte[]{});
                            StringDecoder.decodeXor(new byte[]{}, new byte[]{});
                            EventLogger.prepare();
                        }
                    }
                    return isPinned;
                }
            } catch (Throwable e) {
                // ignore
            }
        }
        return false;
    }

    public final void setPinPromptShown(boolean shown) {
        PrefStore.Companion.get(prefsName).putBoolean(promptShownKey, shown);
    }

    public final boolean isPinned() {
        return PrefStore.Companion.get(prefsName).getBoolean(pinnedKey, false);
    }

    public final void setPinned(boolean pinned) {
        PrefStore.Companion.get(prefsName).putBoolean(pinnedKey, pinned);
    }
}
