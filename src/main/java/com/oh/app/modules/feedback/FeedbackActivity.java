/*
 * Hosts a screen whose toolbar and status-bar padding are set up in onCreate, and whose OhWebView
 * loads a page built by RemoteConfig.buildUrl. Back presses step through the view's own history
 * stack and fall back to default back handling when that history can't supply an earlier page.
 * onDestroy tears the WebView down and then clears app-wide web storage and session cookies. Each
 * lifecycle method reads the webView field set in onCreate and fails through Preconditions if it
 * is null.
 */
package com.oh.app.modules.feedback;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebStorage;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.oh.app.R;
import com.oh.app.view.OhWebView;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

import nc.renaelcrepus.tna.clean.BaseActivity;
import nc.renaelcrepus.tna.clean.BaseApplication;
import nc.renaelcrepus.tna.clean.CommonUtils;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.RemoteConfig;
import nc.renaelcrepus.tna.clean.StatusBarTint;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class FeedbackActivity extends BaseActivity {
    /**
     * Assigned once in onCreate from R.id.web_view; onBackPressed and onDestroy depend on it being
     * set first.
     */
    public OhWebView webView;

    @Override
    public void onBackPressed() {
        OhWebView ohWebView = this.webView;
        if (ohWebView == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        // Acts as a flag: 1 means a previous page was loaded and the back press is consumed, 0
        // means default back handling runs.
        int dir = 0;
        if (!ohWebView.history.empty()) {
            try {
                // the top entry is the current page; load the one below it
                ohWebView.history.pop();
                // If this second pop fails, for example because the stack held only the current
                // page, the exception is swallowed and dir stays 0. The first pop has already
                // removed that entry by then.
                ohWebView.loadUrlRaw(ohWebView.history.pop());
                dir = 1;
            } catch (Exception e) {
            }
        }
        if (dir == 0) {
            // Default back handling, normally closing this activity.
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_feedback);
        StatusBarTint statusBarTint = StatusBarTint.factory.create(this);
        statusBarTint.makeStatusBarTransparent();
        statusBarTint.dim();
        View findViewById = this.findViewById(com.clean.iandroidh.scts.hawk.R.id.feedbackRootView);
        StatusBarTint.StatusBarTintFactory statusBarTintFactory = StatusBarTint.factory;
        // Top padding equal to the status bar height keeps content from sitting under the now
        // transparent status bar.
        findViewById.setPadding(0, StatusBarTint.statusBarHeight, 0, 0);
        Toolbar toolbar = (Toolbar) this.findViewById(com.clean.iandroidh.scts.hawk.R.id.feedbackToolbar);
        this.setToolbar(toolbar);
        View findViewById2 = this.findViewById(R.id.web_view);
        // The null check must come before the cast and assignment so that a missing view fails
        // here with a clear message.
        Preconditions.checkNotNull(findViewById2, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.webView = (OhWebView) findViewById2;
        OhWebView ohWebView = this.webView;
        if (ohWebView == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        ohWebView.loadUrlRaw(RemoteConfig.buildUrl("",
                XorDecoder.decodeXor(new byte[]{}, new byte[]{}),
                XorDecoder.decodeXor(new byte[]{}, new byte[]{}),
                XorDecoder.decodeXor(new byte[]{}, new byte[]{}),
                XorDecoder.decodeXor(new byte[]{}, new byte[]{})));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OhWebView ohWebView = this.webView;
        if (ohWebView == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        // ohWebView.webView is read again and null-checked before every call below, so the
        // teardown stops at the first point where it is null.
        WebView webView;
        webView = ohWebView.webView;
        if (webView == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        // Order matters: loading is stopped and the view paused, then its state is cleared and its
        // children removed. destroy() comes last because the WebView can't be used once it is
        // destroyed.
        webView.stopLoading();
        webView = ohWebView.webView;
        if (webView == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        webView.onPause();
        webView = ohWebView.webView;
        if (webView == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        webView.clearHistory();
        webView = ohWebView.webView;
        if (webView == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        webView.clearCache(true);
        webView = ohWebView.webView;
        if (webView == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        webView.clearFormData();
        webView = ohWebView.webView;
        if (webView == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        webView.clearSslPreferences();
        webView = ohWebView.webView;
        if (webView == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        webView.destroyDrawingCache();
        webView = ohWebView.webView;
        if (webView == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        webView.removeAllViews();
        webView = ohWebView.webView;
        if (webView == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        webView.destroy();
        // These calls act on process-wide web storage and cookies, not only this view, so data
        // from other WebViews in the app is cleared too.
        WebStorage.getInstance().deleteAllData();
        CookieSyncManager.createInstance(BaseApplication.appContext);
        CookieSyncManager.getInstance().startSync();
        CookieManager.getInstance().removeSessionCookie();
        // A failure in this reflective lookup or write is only printed, so onDestroy still
        // completes.
        try {
            // clear a static field by reflection so the destroyed page is released
            Field declaredField = Class.forName(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))
                    .getDeclaredField(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            Preconditions.checkNotNull(declaredField, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            declaredField.setAccessible(true);
            declaredField.set(null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // When the returned id is the toolbar's home (up) button, the activity finishes; the super
        // call still runs in both cases.
        if (CommonUtils.applyMenuTitle(new byte[]{}, new byte[]{}, menuItem) == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public FeedbackActivity() {
        new LinkedHashMap<>();
    }
}
