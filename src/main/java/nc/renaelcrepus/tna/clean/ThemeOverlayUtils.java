/*
 * Applies a Material theme overlay to a Context. wrap reads materialThemeOverlay from a view's
 * attributes and default style and, if one is set, returns a ThemeContextWrapper for that style
 * with any explicit theme attribute layered on top.
 */
package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.R;

public class ThemeOverlayUtils {

    public static final int[] THEME_ATTRS = { android.R.attr.theme, R.attr.theme };

    public static final int[] MATERIAL_THEME_OVERLAY_ATTR = { R.attr.materialThemeOverlay };

    /**
     * Wraps `baseContext' in a {@link ThemeContextWrapper} with the style from {@code attrs}.
     */
    public static Context wrap(
            Context baseContext,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes
    ) {
        TypedArray materialTheme = baseContext.obtainStyledAttributes(
                attrs, MATERIAL_THEME_OVERLAY_ATTR, defStyleAttr, defStyleRes);
        // A zero id means no overlay is set, and the base context is returned unchanged.
        int styleId = materialTheme.getResourceId(0, 0);
        materialTheme.recycle();

        // Wrapping is skipped when the context is already a wrapper for this same style, so nested
        // views do not stack identical wrappers.
        boolean themEenabled = baseContext instanceof ThemeContextWrapper
                && ((ThemeContextWrapper) baseContext).themeResId == styleId;
        if (styleId != 0 && !themEenabled) {
            ThemeContextWrapper wrappedContext = new ThemeContextWrapper(baseContext, styleId);
            TypedArray themedContext = baseContext.obtainStyledAttributes(attrs, THEME_ATTRS);
            int rootStyleId = themedContext.getResourceId(0, 0);
            int androidStyleId = themedContext.getResourceId(1, 0);
            themedContext.recycle();
            // Index 0 (android:theme) wins over index 1 (the library's theme attribute). The
            // chosen style is applied over the overlay with force set to true.
            int realStyleId = rootStyleId != 0 ? rootStyleId : androidStyleId;
            if (realStyleId != 0) {
                wrappedContext.getTheme().applyStyle(realStyleId, true);
            }
            return wrappedContext;
        }
        return baseContext;
    }
}
