// Stand-in for appcompat's view.ContextThemeWrapper under the copied MaterialThemeOverlay's name: the served wrapper, its theme resource id kept as a field.
package nc.renaelcrepus.tna.clean;

import android.content.Context;

import androidx.appcompat.view.ContextThemeWrapper;

public class ThemeContextWrapper extends ContextThemeWrapper {
    public final int themeResId;

    public ThemeContextWrapper(Context base, int themeResId) {
        super(base, themeResId);
        this.themeResId = themeResId;
    }
}
