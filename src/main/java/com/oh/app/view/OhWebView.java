/*
 * Hosts a WebView that fills this RelativeLayout, with a thin horizontal progress bar laid over
 * its top edge. The constructor builds both children, configures the WebView's drawing, focus and
 * WebSettings, attaches page and chrome clients that are handed this layout, and installs a touch
 * listener that turns vertical swipes into onOverScroll calls on the optional WebViewListener. A
 * stack of visited URLs is kept in history: pushHistory adds to it, and reload reads its top,
 * falling back to the WebView's current URL. loadUrl builds the target with
 * Preconditions.stringPlus before loading it, while loadUrlRaw passes the string through
 * unchanged.
 */
package com.oh.app.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oh.app.common.R;

import java.util.Stack;

import nc.renaelcrepus.tna.clean.ContextColors;
import nc.renaelcrepus.tna.clean.EmptyHolder;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.StringUtils;
import nc.renaelcrepus.tna.clean.WebPageClient;
import nc.renaelcrepus.tna.clean.WebViewChromeClient;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class OhWebView extends RelativeLayout {

    public static final String TAG =
            XorDecoder.decodeXor(new byte[]{},
                    new byte[]{});

    public CompatWebView webView;
    public ProgressBar progressBar;
    /**
     * Y positions from the WebView's touch listener: downY is set on ACTION_DOWN and lastY on each
     * ACTION_MOVE, and their difference at ACTION_UP chooses which overscroll type, if any, is
     * reported.
     */
    public float downY;
    public float lastY;
    /**
     * May stay null; both onOverScroll calls in this class check it first, so swipes made before
     * setWebViewListener is called are dropped.
     */
    public WebViewListener webViewListener;
    public boolean hasLoaded;
    /**
     * Visited URLs, most recent on top; pushHistory never pushes a URL equal to the current top,
     * and reload reads the top without popping it.
     */
    public final Stack<String> history = new Stack<>();

    public OhWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Preconditions.checkNotNullParameter(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // Assigned before any use below, so the null branches after it only matter if the public
        // field is replaced later.
        this.webView = new CompatWebView(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (webView != null) {
            webView.setLayoutParams(params);
        } else {
            Preconditions.throwUninitializedPropertyAccessException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
        // Added before the progress bar, so the bar is the later child; with no RelativeLayout
        // rules, both sit at the top-left and the bar draws over the page.
        addView(webView);

        this.progressBar = new ProgressBar(context, null, android.R.style.Widget_Holo_Light_ProgressBar_Horizontal);

        // The bar is three density-independent pixels tall, truncated to whole pixels, e.g.
        // density 2.75 gives 8.25 and so 8 px.
        ViewGroup.LayoutParams progressParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (3 * getResources().getDisplayMetrics().density));
        if (progressBar != null) {
            progressBar.setLayoutParams(progressParams);
        } else {
            Preconditions.throwUninitializedPropertyAccessException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
        if (progressBar != null) {
            progressBar.setBackgroundColor(Color.WHITE);
        } else {
            Preconditions.throwUninitializedPropertyAccessException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }

        // The clip drawable reveals its colour from the left in proportion to the level the
        // ProgressBar sets, so progress 40 of 100 shows the left 40 percent of the width.
        ClipDrawable d = new ClipDrawable(new ColorDrawable(ContextColors.getColor(context, R.color.primary_red_light)), Gravity.LEFT, ClipDrawable.HORIZONTAL);
        if (progressBar != null) {
            progressBar.setProgressDrawable(d);
        } else {
            Preconditions.throwUninitializedPropertyAccessException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
        if (progressBar != null) {
            progressBar.setProgress(0);
        } else {
            Preconditions.throwUninitializedPropertyAccessException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
        if (progressBar != null) {
            progressBar.setMax(100);
        } else {
            Preconditions.throwUninitializedPropertyAccessException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
        if (progressBar != null) {
            addView(progressBar);
        } else {
            Preconditions.throwUninitializedPropertyAccessException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }

        // Enables saved-state handling for this layout; the WebView is enabled separately below.
        setSaveEnabled(true);

        webView.setAlwaysDrawnWithCacheEnabled(true);
        webView.setAnimationCacheEnabled(true);
        webView.setDrawingCacheBackgroundColor(0x00000000);
        webView.setDrawingCacheEnabled(true);
        webView.setWillNotCacheDrawing(false);
        webView.setSaveEnabled(true);
        webView.setBackground(null);
        // During construction this layout has no parent yet, so the WebView's root view is this
        // layout, and its background is cleared as well.
        webView.getRootView().setBackground(null);

        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setScrollbarFadingEnabled(true);

        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowContentAccess(true);
        // Content and file access stay on, while the two calls after this keep pages loaded from
        // file URLs from reading other files or other origins.
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationDatabasePath(getContext().getFilesDir().toString());
        webSettings.setSupportZoom(true);
        // Pinch zoom works through the built-in controls, but the next call hides their on-screen
        // buttons.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setTextZoom(100);
        webSettings.setUseWideViewPort(true);
        webSettings.setDefaultTextEncodingName(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setBlockNetworkImage(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setGeolocationEnabled(true);
        // This later call is the one in effect, so the earlier true is replaced and multiple
        // windows end up unsupported.
        webSettings.setSupportMultipleWindows(false);
        webSettings.setSaveFormData(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        // Both clients receive this layout rather than the inner WebView.
        webView.setWebViewClient(new WebPageClient(this));
        webView.setWebChromeClient(new WebViewChromeClient(this));
        // Observes gestures only and returns false, so the WebView still scrolls, zooms and clicks
        // as usual.
        webView.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    lastY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    // A downward drag of more than 3 px reports type 1, e.g. down at 200 and last
                    // move at 210 gives 10.
                    if ((lastY - downY > 0) && Math.abs(lastY - downY) > 3) {
                        // 下拉
                        if (webViewListener != null) {
                            webViewListener.onOverScroll(1);
                        }
                    } else if ((lastY - downY < 0) && Math.abs(lastY - downY) > 100) {
                        // 上拉
                        if (webView.canScrollVertically(-1)) {
                            if (webViewListener != null) {
                                webViewListener.onOverScroll(2);
                            }
                        }
                    }
            }
            return false;
        });
    }

    public void setWebViewListener(WebViewListener webViewListener) {
        this.webViewListener = webViewListener;
    }

    /**
     * Skips a null URL, a URL equal to one decoded constant, and a URL containing another decoded
     * string; otherwise the URL is pushed unless it equals the current top.
     */
    public static void pushHistory(OhWebView view, String url) {
        Preconditions.stringPlus(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), url);
        if (url == null
                || Preconditions.areEqual(url, XorDecoder.decodeXor(new byte[]{}, new byte[]{}))
                || StringUtils.contains(url, XorDecoder.decodeXor(new byte[]{}, new byte[]{}), false, 2)) {
            return;
        }
        String peek;
        // Stack.peek throws EmptyStackException on an empty stack, so the first URL is compared
        // against null and always pushed.
        try {
            peek = view.history.peek();
        } catch (Exception e) {
            peek = null;
        }
        // Only consecutive repeats are dropped: pushing A, A, B gives [A, B], and a later A is
        // pushed again as [A, B, A].
        if (!TextUtils.equals(url, peek)) {
            view.history.push(url);
        }
    }

    /**
     * Reloads the newest history entry, or the WebView's current URL when history is empty;
     * history itself is left unchanged.
     */
    public static void reload(OhWebView view) {
        String url;
        try {
            url = view.history.peek();
        } catch (Exception e) {
            url = view.webView.getUrl();
        }
        // The raw URL is requested before the page URL, so the reload goes through loadUrl's
        // prefixing and the raw load bypasses it.
        view.loadUrlRaw(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        view.loadUrl(Preconditions.stringPlus(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), url));
    }

    /**
     * Builds the address with Preconditions.stringPlus from a decoded prefix and the given URL,
     * then loads the result in the inner WebView.
     */
    public void loadUrl(@NonNull String url) {
        Preconditions.checkNotNullParameter(url, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        if (webView != null ) {
            webView.loadUrl(Preconditions.stringPlus(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), url));
        } else {
            Preconditions.throwUninitializedPropertyAccessException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Loads the string exactly as given, with no prefixing or history update.
     */
    public void loadUrlRaw(@NonNull String url) {
        if (webView != null ) {
            webView.loadUrl(url);
        } else {
            Preconditions.throwUninitializedPropertyAccessException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
    }

    public interface WebViewListener {

        void onPageState(boolean error, @Nullable String url);

        /**
         * This class reports 1 for a downward drag and 2 for a long upward drag.
         */
        void onOverScroll(int type);

        void onRefreshStateChanged(boolean refreshing);

        void onReceivedTitle(@Nullable String title);

        void onShowCustomView(@NonNull View view, @NonNull WebChromeClient.CustomViewCallback callback);

        void onHideCustomView();

    }

    public static final class CompatWebView extends WebView {

        public static final Companion Companion = new Companion(null);

        public CompatWebView(@NonNull Context context) {
            // Below API level 23, the WebView is built on a context created from a new, empty
            // Configuration instead of the caller's context; on API 23 and above, the caller's
            // context is used directly.
            super(Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? context.createConfigurationContext(new Configuration()) : context);
            Preconditions.checkNotNullParameter(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }

        public static final class Companion {

            public Companion(EmptyHolder marker) {
            }
        }

    }

}
