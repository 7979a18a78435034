/*
 * Shows one full-screen system overlay view and removes it again. show builds window parameters
 * and, only when the permission check returns 0, creates the view, routes its close action to hide
 * and adds it to the window manager. The view's finish listener then schedules hide one second
 * later on the main thread. hide runs the optional onHide hook, removes the view and clears
 * overlayView, the shared state that makes repeated calls to either method do nothing.
 */
package nc.renaelcrepus.tna.clean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

public final class ScanOverlayManager {
    public final WindowManager windowManager;
    public AccAcquireView overlayView;
    public Function0<Unit> onHide;

    public ScanOverlayManager() {
        // The returned service is cast to WindowManager; a null service fails construction with
        // NullPointerException.
        Object systemService = BaseApplication.appContext.getSystemService(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        if (systemService != null) {
            this.windowManager = (WindowManager) systemService;
            return;
        }
        throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    public final void show() {
        final class DelayedHideCallback extends Lambda implements Function0<Unit> {
            public static final void hideOverlay(ScanOverlayManager manager) {
                Preconditions.checkNotNull(manager, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                manager.hide();
            }

            @Override
            public Unit invoke() {
                // Defers hide by 1000 ms on the main looper, whichever thread invokes the
                // listener.
                new Handler(Looper.getMainLooper()).postDelayed(() -> hideOverlay(ScanOverlayManager.this), 1000L);
                return Unit.INSTANCE;
            }

            public DelayedHideCallback() {
                super(0);
            }
        }

        // A non-null overlayView means one is already showing, so a second show is ignored until
        // hide clears it.
        if (this.overlayView != null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // 2038 is TYPE_APPLICATION_OVERLAY, needed for overlays from API 26 on; older releases use
        // 2002, TYPE_PHONE.
        layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? 2038 : 2002;
        // 1 is PixelFormat.RGBA_8888.
        layoutParams.format = 1;
        // In order: hardware accelerated, layout in screen, fullscreen, keep screen on, not
        // focusable and not touch modal, so key input stays with the app beneath and touches
        // outside the view pass through.
        layoutParams.flags |= 16777216;
        layoutParams.flags |= 256;
        layoutParams.flags |= 1024;
        layoutParams.flags |= 128;
        layoutParams.flags |= 8;
        layoutParams.flags |= 32;
        // 1 locks the overlay to portrait.
        layoutParams.screenOrientation = 1;
        try {
            // Only a result of 0 creates a view; otherwise overlayView stays null and nothing is
            // added.
            if (PermissionHelper.checkPermission(XorDecoder.decodeXor(new byte[]{}, new byte[]{})) == 0) {
                Context context = BaseApplication.appContext;
                Preconditions.checkState(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                AccAcquireView view = new AccAcquireView(context);
                this.overlayView = view;
                if (view != null) {
                    final class CloseActionCallback extends Lambda implements Function0<Unit> {
                        @Override
                        public Unit invoke() {
                            ScanOverlayManager.this.hide();
                            return Unit.INSTANCE;
                        }

                        public CloseActionCallback() {
                            super(0);
                        }
                    }
                    // Closing from inside the view goes through hide, so onHide runs and the
                    // window is removed.
                    view.setCloseAction(new CloseActionCallback());
                }
                // overlayView is set before addView, so when addView throws SecurityException the
                // catch's hide call finds it and tries removeView, whose own failure hide
                // swallows.
                this.windowManager.addView(this.overlayView, layoutParams);
                AccAcquireView addedView = this.overlayView;
                if (addedView != null) {
                    DelayedHideCallback hideCallback = new DelayedHideCallback();
                    Preconditions.checkNotNull(hideCallback, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    // Once the view invokes this finish listener, hide runs one second later.
                    addedView.finishListener = hideCallback;
                }
            }
        } catch (SecurityException e) {
            hide();
        }
    }

    public final void hide() {
        if (this.overlayView == null) {
            return;
        }
        // onHide runs before the view is removed, and only while an overlay is showing.
        Function0<Unit> hideAction = this.onHide;
        if (hideAction != null) {
            hideAction.invoke();
        }
        try {
            this.windowManager.removeView(this.overlayView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared even when removeView failed, so a later show can build a fresh overlay.
        this.overlayView = null;
    }
}
