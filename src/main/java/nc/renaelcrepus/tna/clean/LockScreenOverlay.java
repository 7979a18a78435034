/*
 * Shows a full-screen lock view by adding it straight to the WindowManager from the application
 * context. The constructor builds the layout params and inflates one LockAppView that is reused.
 * show() attaches it and configures it for the current package and lock type, and hide() detaches
 * it. The view's `unlockInProgress` flag tracks whether it is attached: show acts only while it is
 * false, and hide acts only while it is true. A successful PIN entry forwards the PIN to
 * UnlockListener and then dismisses the overlay.
 */
package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.oh.app.R;
import com.oh.app.modules.applock.lockscreen.LockAppView;
import com.oh.app.modules.applock.view.LockPatternView;
import com.oh.app.modules.applock.view.PINIndicatorView;
import com.oh.app.modules.applock.view.PINKeyboardView;

public final class LockScreenOverlay {

    /**
     * Inflated once in the constructor and reused on every show.
     */
    public LockAppView lockAppView;

    public WindowManager windowManager;

    public WindowManager.LayoutParams layoutParams;

    /**
     * Receives the entered PIN after a successful unlock.
     */
    public final UnlockListener unlockListener;

    public LockScreenOverlay( UnlockListener unlockListener) {
        Preconditions.checkNotNull( unlockListener,XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.unlockListener = unlockListener;
        // If the service is missing, the constructor throws a NullPointerException at the outer
        // else.
        Object systemService = BaseApplication.appContext.getSystemService(WindowManager.class);
        if (systemService != null) {
            this.windowManager = (WindowManager) systemService;
            this.layoutParams = new WindowManager.LayoutParams();
            WindowManager.LayoutParams params = this.layoutParams;
            // The window type depends on the SDK level: one value from O onward, another below it.
            params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? 2038 : 2002;
            params.format = 1;
            params.screenOrientation = 3;
            params.flags = 218105384;
            // -1 is MATCH_PARENT, so the overlay covers the whole screen in both directions.
            params.width = -1;
            params.height = -1;
            params.gravity = 48;
            // The theme wrapper gives the inflation AppTheme, which the application context alone
            // does not supply.
            View inflate = View.inflate(new ContextThemeWrapper(BaseApplication.appContext, R.style.AppTheme), R.layout.layout_lock_app_view, null);
            if (inflate != null) {
                // The cast requires the layout's root view to be a LockAppView.
                this.lockAppView = (LockAppView)inflate;
                this.lockAppView.setOnUnlockSuccessListener(new LockAppView.UnlockListener() {
                    @Override
                    public void onPinEntered(final String pinNumber) {
                        Preconditions.checkNotNull(pinNumber, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                        Preconditions.stringPlus(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), pinNumber);
                        // The listener runs while the overlay is still attached; dismiss follows
                        // it.
                        unlockListener.onUnlocked(pinNumber);
                        LockScreenOverlay.this.dismiss();
                    }
                });
            } else {
                throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }
        } else {
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Show masks  //显示遮罩
     */
    public final void show() {
        // Skips the add when the view is already attached, because adding the same view twice
        // would fail.
        if(!this.lockAppView.unlockInProgress.get()) {
            try {
                this.windowManager.addView((View)this.lockAppView, this.layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
                // The flag stays false on failure, so a later show can try again.
                return;
            }
            LockAppView doShowView = this.lockAppView;
            // Set only after addView succeeded, so hide will remove exactly what was added.
            doShowView.unlockInProgress.set(true);
            doShowView.lockType = RecentHistory.getLockType();
            doShowView.unlockCheckPass = AppColorCache.currentLabel;
            doShowView.currentPkgName = AppColorCache.currentPackageName;
            AppColorCache appColorCache = AppColorCache.INSTANCE;
            String currentPkg = AppColorCache.currentPackageName;
            Integer cachedColor = AppColorCache.colorCache.get(currentPkg);
            // Uses the cached color for the current package, or computes it when no entry exists.
            doShowView.curColor = cachedColor == null ? appColorCache.getColor2(currentPkg) : cachedColor;

            TextView tmpTitleAppName = doShowView.titleAppName;
            if (tmpTitleAppName != null) {
                tmpTitleAppName.setText(doShowView.unlockCheckPass);
            }

            View tmpTraditionUnlockArea = doShowView.traditionUnlockArea;
            if (tmpTraditionUnlockArea != null) {
                tmpTraditionUnlockArea.setVisibility(View.VISIBLE);
            }

            // `hasUnlocked` works as a once-only flag: the lookups and listeners below are wired
            // on the first show and reused afterwards.
            if (!doShowView.hasUnlocked) {
                View cachedView = doShowView.findCachedView(R.id.gesture_unlock_pattern_view);
                doShowView.patternView = (LockPatternView)cachedView;
                cachedView = doShowView.findCachedView(R.id.pin_indicator_normal_view);
                doShowView.pinIndicator = (PINIndicatorView)cachedView;
                cachedView = doShowView.findCachedView(R.id.pin_keyboard_normal_view);
                doShowView.keyboardView = (PINKeyboardView)cachedView;
                LockPatternView tmpPatternView = doShowView.patternView;
                if (tmpPatternView != null) {
                    tmpPatternView.setLineColor(Color.argb(179, 255, 255, 255));
                }

                tmpPatternView = doShowView.patternView;
                if (tmpPatternView != null) {
                    tmpPatternView.setGestureFinishListener((pattern, patternKey) -> LockAppView.verifyPattern(doShowView, pattern, patternKey));
                }

                PINKeyboardView keyboardView = doShowView.keyboardView;
                if (keyboardView != null) {
                    keyboardView.setOnKeyboardClickListener(passPinKey -> LockAppView.updatePinIndicator(doShowView, passPinKey));
                }

                PINIndicatorView pinIndicator = doShowView.pinIndicator;
                if (pinIndicator != null) {
                    pinIndicator.setOnPINFinishedListener(pinKey -> LockAppView.verifyPin(doShowView, pinKey));
                }

                doShowView.hasUnlocked = true;
            }

            TextView tmpLockPanelAppName = doShowView.lockPanelAppName;
            if (tmpLockPanelAppName != null) {
                tmpLockPanelAppName.setText(doShowView.unlockCheckPass);

            }
            ImageView lockPanelAppIcon = doShowView.lockPanelAppIcon;
            if (lockPanelAppIcon != null) {
                lockPanelAppIcon.setImageDrawable(AppInfoCache.INSTANCE.getAppIcon(doShowView.currentPkgName));
            }

            // 101 shows the pattern view and hides the PIN views. 102 shows the PIN views and
            // resets the indicator. Any other value leaves visibility as the previous show set it.
            switch(doShowView.lockType) {
                case 101:
                    View tmpPatternView = doShowView.patternView;
                    if (tmpPatternView != null) {
                        tmpPatternView.setVisibility(View.VISIBLE);
                    }

                    LockPatternView hidePathPatternView = doShowView.patternView;
                    if (hidePathPatternView != null) {
                        hidePathPatternView.setPathHide(RecentHistory.isPatternPathHidden());
                    }

                    PINKeyboardView keyboardView = doShowView.keyboardView;
                    if (keyboardView != null) {
                        keyboardView.setVisibility(View.GONE);
                    }

                    PINIndicatorView pinIndicator = doShowView.pinIndicator;
                    if (pinIndicator != null) {
                        pinIndicator.setVisibility(View.GONE);
                    }
                    break;

                case 102:
                    View pinPatternView = doShowView.patternView;
                    if (pinPatternView != null) {
                        pinPatternView.setVisibility(View.GONE);
                    }

                    PINKeyboardView pinKeyboardView = doShowView.keyboardView;
                    if (pinKeyboardView != null) {
                        pinKeyboardView.setVisibility(View.VISIBLE);
                    }

                    PINIndicatorView pinIndicatorView = doShowView.pinIndicator;
                    if (pinIndicatorView != null) {
                        pinIndicatorView.setVisibility(View.VISIBLE);
                    }

                    PINIndicatorView pinIndicatorViewInner = doShowView.pinIndicator;
                    if (pinIndicatorViewInner != null) {
                        pinIndicatorViewInner.reset();
                    }
            }

            View appLockBackground = doShowView.appLockBackground;
            if (appLockBackground != null) {
                appLockBackground.setBackgroundColor(doShowView.curColor);
            }

            // For type 102 without stored credentials the settings icon is hidden. Otherwise it is
            // shown and a new PopupMenuHolder is built on every show.
            if (doShowView.lockType == 102 && !RecentHistory.hasCredentials()) {
                ImageView rightUpperSettings = doShowView.rightUpperSettings;
                if (rightUpperSettings != null) {
                    rightUpperSettings.setVisibility(View.GONE);
                }
            } else {
                ImageView rightUpperSettings = doShowView.rightUpperSettings;
                if (rightUpperSettings != null) {
                    rightUpperSettings.setVisibility(View.VISIBLE);
                }

                Context context = doShowView.getContext();
                Preconditions.checkNotNullValue(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                View anchor = doShowView.rightUpperCorner;
                // rightUpperCorner must be non-null here, or the check throws.
                Preconditions.checkNotNull(anchor);
                doShowView.popupMenuHolder =  doShowView.new PopupMenuHolder(context, anchor);
            }

            String logMessage = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            ExecutorHolder2.logMessage(logMessage);
        }
    }

    /**
     * Dismiss the mask
     */
    public final void dismiss() {
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        // Dismissal and hiding share the same removal path.
        hide();
    }

    /**
     * Hide masks
     */
    public final void hide() {
        // Returns at once when the overlay is not attached.
        if (!this.lockAppView.unlockInProgress.get()) {
            return;
        }

        try {
            // Removes the view synchronously. If removal throws, the flag stays true.
            this.windowManager.removeViewImmediate((View)this.lockAppView);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return;
        }

        LockAppView view = this.lockAppView;
        view.unlockInProgress.set(false);
        LockAppView.PopupMenuHolder menuHolder = view.popupMenuHolder;
        if (menuHolder != null) {
            // Closes any open menu so it does not stay on screen after the overlay is gone.
            menuHolder.popupWindow.dismiss();
        }

    }

    public interface UnlockListener {
        void onUnlocked(String value);
    }
}
