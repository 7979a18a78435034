/*
 * Adjusts an activity's status bar area. Instances come from the static factory (Companion is the
 * same object) and wrap one activity. tintStatusBar and dim each add, once, a full-width view as
 * tall as the status bar to the activity's content view, find it again later by a shared tag
 * object, and set its color. makeStatusBarTransparent lets the layout extend under a transparent
 * status bar. The methods return this so calls can be chained. The static block reads the status
 * bar height from the app's resources when the class loads, so BaseApplication.appContext must be
 * set before first use.
 */
package nc.renaelcrepus.tna.clean;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public final class StatusBarTint {
    public final Activity activity;

    public static final class StatusBarTintFactory {
        public StatusBarTintFactory(ConstructorMarker marker) {
        }

        public final int getStatusBarHeight() {
            // Returns the value computed in the static block, which is 0 if the resource was not
            // found.
            return statusBarHeight;
        }

        public final StatusBarTint from(final Activity activity) {
            return create(activity);
        }

        public final StatusBarTint create(final Activity activity) {
            Preconditions.checkNotNullParameter(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            return new StatusBarTint(activity, null);
        }
    }

    public static final StatusBarTintFactory factory;
    public static final StatusBarTintFactory Companion;
    public static final Object dimTag;
    public static final Object tintTag;
    /**
     * Pixel height used for both overlay views. It is set once in the static block and stays 0
     * when the lookup finds no resource, in which case the added views have zero height.
     */
    public static int statusBarHeight;

    public StatusBarTint(final Activity activity, ConstructorMarker marker) {
        super();
        this.activity = activity;
    }

    public final StatusBarTint tintStatusBar(int color) {
        // If the activity has no content view, the call changes nothing and still returns this.
        final ViewGroup viewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
        if (viewGroup != null) {
            // The tag lookup makes repeated calls reuse one view, so calling this twice changes
            // the color instead of stacking a second view.
            View view = viewGroup.findViewWithTag(tintTag);
            if (view == null) {
                view = (View) new View(viewGroup.getContext());
                // -1 is MATCH_PARENT, so the view spans the full width. The new view is appended
                // as the last child of the content view.
                view.setLayoutParams(new ViewGroup.LayoutParams(-1, statusBarHeight));
                view.setTag(tintTag);
                viewGroup.addView(view);
            }
            view.setBackgroundColor(color);
        }
        return this;
    }

    public final StatusBarTint dim() {
        final ViewGroup viewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
        if (viewGroup != null) {
            View view = viewGroup.findViewWithTag(dimTag);
            if (view == null) {
                view = (View) new View(viewGroup.getContext());
                view.setLayoutParams(new ViewGroup.LayoutParams(-1, statusBarHeight));
                view.setTag(dimTag);
                viewGroup.addView(view);
            }
            // Alpha 44 of 255 gives roughly 17% opaque black.
            view.setBackgroundColor(Color.argb(44, 0, 0, 0));
        }
        return this;
    }

    /** dim() and makeStatusBarTransparent() under their other callers' names. */
    public final StatusBarTint overlay() {
        return dim();
    }

    public final StatusBarTint immersive() {
        return makeStatusBarTransparent();
    }

    public final StatusBarTint makeStatusBarTransparent() {
        final Activity activity = this.activity;
        final Window window = activity.getWindow();
        Preconditions.checkNotNullExpressionValue(window, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        final View decorView = window.getDecorView();
        Preconditions.checkNotNullExpressionValue(decorView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // 1280 is SYSTEM_UI_FLAG_LAYOUT_STABLE (256) plus SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN (1024),
        // so the layout extends under the status bar while insets stay stable.
        decorView.setSystemUiVisibility(1280);
        // Color 0 is fully transparent.
        window.setStatusBarColor(0);
        return this;
    }

    static {
        factory = new StatusBarTintFactory(null);
        Companion = factory;
        dimTag = new Object();
        tintTag = new Object();
        // 获取当前 App 的 Context 对象
        final Context appContext = BaseApplication.appContext;
        Preconditions.checkNotNullExpressionValue(appContext, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        final Resources resources = appContext.getResources();
        final String xorString = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        final String xorString2 = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        final String xorString3 = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        final int resourceId = resources.getIdentifier(xorString, xorString2, xorString3);
        // A resource id of 0 means not found, which leaves the height at 0. Otherwise
        // getDimensionPixelOffset converts the dimension to whole pixels by truncating.
        StatusBarTint.statusBarHeight = (int) ((resourceId > 0) ? resources.getDimensionPixelOffset(resourceId) : 0);
    }
}
