/*
 * Keeps an OhWebView's progress bar, history and listener in step with page loads. onPageStarted
 * shows the progress bar and resets it to zero, then reports the URL as the title along with the
 * forward-navigation state. onPageFinished records the URL in history right away. After 200 ms it
 * hides the bar, reports the refresh state and page state, and turns automatic image loading back
 * on if it was off. A 404 or 500 on the main frame reloads the view on API 23 and later.
 */
package nc.renaelcrepus.tna.clean;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.oh.app.view.OhWebView;

public final class WebPageClient extends WebViewClient {
   public void onPageFinished(WebView webView, String weburl) {
      OhWebView.pushHistory(this.webView, weburl);
      OhWebView host = this.webView;
      // The rest of the finish handling runs 200 ms later on the view's queue, with the host and
      // URL captured in the Runnable.
      host.postDelayed((Runnable)(new Runnable() {
         public final void run() {
            WebPageClient.onLoadFinished(host, weburl);
         }
      }), 200L);
   }

   /**
    * Static so that the delayed Runnable can call it with the captured host. The progress bar and
    * inner WebView must already be set, or Preconditions.fail is reached.
    */
   public static final void onLoadFinished(OhWebView webView_, String weburl) {
      Preconditions.checkNotNull(webView_, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
      ProgressBar progressBar = webView_.progressBar;
      if (progressBar == null) {
         Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
         throw null;
      }
      progressBar.setVisibility(View.GONE);
      // Only the progress bar is handled when there is no listener. Resetting hasLoaded and
      // turning image loading back on both happen only when a listener is set.
      if (webView_.webViewListener != null) {
         OhWebView.WebViewListener listener = webView_.webViewListener;
         if (listener != null)
            listener.onRefreshStateChanged(webView_.hasLoaded);
         // The listener receives the hasLoaded value from before this reset.
         webView_.hasLoaded = false;
         WebView innerView = webView_.webView;
         if (innerView == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
         }
         // Image loading is turned on only if it is off, so the setting is written at most once
         // per finish.
         if (!innerView.getSettings().getLoadsImagesAutomatically()) {
            innerView = webView_.webView;
            if (innerView == null) {
               Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
               throw null;
            }
            innerView.getSettings().setLoadsImagesAutomatically(true);
         }
         listener = webView_.webViewListener;
         if (listener != null) {
            innerView = webView_.webView;
            if (innerView == null) {
               Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
               throw null;
            }
            // Reports whether forward navigation is possible, together with the finished URL.
            listener.onPageState(innerView.canGoForward(), weburl);
         }
      }
   }

   public void onPageStarted(WebView webView_, String weburl, Bitmap favicon) {
      ProgressBar progressBar = this.webView.progressBar;
      if (progressBar == null) {
         Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
         throw null;
      }
      progressBar.setVisibility(View.VISIBLE);
      // The field is read again before it is used a second time, and the same null check is
      // repeated.
      progressBar = this.webView.progressBar;
      if (progressBar == null) {
         Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
         throw null;
      }
      progressBar.setProgress(0);
      OhWebView.WebViewListener titleListener = this.webView.webViewListener;
      if (titleListener != null) {
         // At page start the URL itself is passed as the title.
         titleListener.onReceivedTitle(weburl);
      }
      OhWebView host = this.webView;
      OhWebView.WebViewListener stateListener = host.webViewListener;
      if (stateListener != null) {
         WebView innerView = host.webView;
         if (innerView == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
         }
         stateListener.onPageState(innerView.canGoForward(), weburl);
      }
   }

   public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
      if (errorResponse == null)
         return;
      // WebResourceResponse.getStatusCode needs API 23 (M), so older devices never reload on HTTP
      // errors.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
         int statusCode = errorResponse.getStatusCode();
         // Only main-frame failures reload the page, so a failed image or script does not reload
         // the whole page.
         if ((statusCode == 404 || statusCode == 500) && request.isForMainFrame())
            OhWebView.reload(this.webView);
      }
   }

   public WebPageClient(OhWebView webView) {
      super();
      this.webView = webView;
   }

   /**
    * The OhWebView whose progress bar, history and listener this client updates.
    */
   public final OhWebView webView;
}
