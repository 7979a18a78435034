/*
 * Shows a full-screen, title-less window that asks the system to dismiss the keyguard, then closes
 * itself once the window is about to draw. The one-shot pre-draw listener checks whether the
 * keyguard is secure and posts finish with no delay, or with one second of delay when it is
 * secure. A failed keyguard lookup counts as not secure.
 */
package com.oh.app.common;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import java.util.LinkedHashMap;
import java.util.Map;

import nc.renaelcrepus.tna.clean.BaseWindowActivity;
import nc.renaelcrepus.tna.clean.XorDecoder;
import nc.renaelcrepus.tna.clean.EmptyHolder;
import nc.renaelcrepus.tna.clean.Preconditions;

/**
 * Shows over the keyguard with {@link android.view.WindowManager.LayoutParams#FLAG_DISMISS_KEYGUARD}
 * and finishes after its first draw, one second later when the keyguard is secure.
 */
public final class KeyguardDismissActivity extends BaseWindowActivity {

    public static final KeyguardDismissActivity.Companion Companion =
            new KeyguardDismissActivity.Companion(null);

    private final Map<Integer, View> viewCache = new LinkedHashMap<Integer, View>();

    /**
     * Created while the activity is constructed on the main thread, so the delayed finish runs
     * there.
     */
    public final Handler handler = new Handler();

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override public boolean onPreDraw() {
                // Removing the listener first makes the check and the posted finish happen only
                // once, on the first draw.
                getWindow().getDecorView().getViewTreeObserver().removeOnPreDrawListener(this);
                Context context = KeyguardDismissActivity.this;
                boolean keyguardSecure = false;
                // Any failure while getting the service or querying it leaves keyguardSecure
                // false, giving the zero-delay finish.
                try {
                    KeyguardManager keyguardManager =
                            (KeyguardManager) context.getSystemService(XorDecoder.decode(new byte[]{}, new byte[]{}));
                    if (keyguardManager != null) {
                        keyguardSecure = keyguardManager.isKeyguardSecure();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handler.postDelayed(() -> finishActivity(KeyguardDismissActivity.this), keyguardSecure ? 1000L : 0L);
                // Returning true lets the pending draw go ahead.
                return true;
            }

            public final void finishActivity(KeyguardDismissActivity activity) {
                Preconditions.checkNotNullParam(activity, XorDecoder.decode(new byte[]{}, new byte[]{}));
                activity.finish();
            }
        });
    }

    public static final class Companion {
        public Companion(EmptyHolder marker) {
        }
    }
}
