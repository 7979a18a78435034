/*
 * Chrome client for an OhWebView that copies page-load progress into the view's progress bar and
 * passes full-screen custom view events to its listener. Before Android M it also reloads the page
 * when the received title contains either of two fixed strings.
 */
package nc.renaelcrepus.tna.clean;

import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.oh.app.view.OhWebView;

public final class WebViewChromeClient extends WebChromeClient {
    public final OhWebView webView;

    public WebViewChromeClient(OhWebView ohWebView) {
        this.webView = ohWebView;
    }

    @Override // android.webkit.WebChromeClient
    public void onProgressChanged(WebView view, int i) {
        ProgressBar progressBar = this.webView.progressBar;
        if (progressBar != null) {
            progressBar.setProgress(i);
            return;
        }
        // The progress bar is a late-initialised property; if it is missing, this throws rather
        // than skipping the update.
        Intrinsics.throwUninitializedPropertyAccessException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        throw null;
    }

    @Override // android.webkit.WebChromeClient
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        OhWebView.WebViewListener webViewListener = this.webView.webViewListener;
        // With no listener set, custom view requests are ignored.
        if (webViewListener != null) {
            webViewListener.onShowCustomView(view, callback);
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onHideCustomView() {
        OhWebView.WebViewListener webViewListener = this.webView.webViewListener;
        if (webViewListener != null) {
            webViewListener.onHideCustomView();
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onReceivedTitle(WebView view, String str) {
        // A null title or a device on Android M or later never reloads; on older versions a match
        // on either string does.
        if (str != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.M && (StringUtils.containsText(str, XorDecoder.decodeXor(new byte[]{}, new byte[]{}), false, 2) || StringUtils.containsText(str, XorDecoder.decodeXor(new byte[]{}, new byte[]{}), false, 2))) {
            OhWebView.reload(this.webView);
        }
    }
}
