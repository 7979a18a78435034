/*
 * Passes each call down the chain and, when the response has a body, rebuilds the response around
 * a wrapped body. Reading the wrapped body stores the bytes read so far into a map that is shared
 * through the constructor and keyed by the request's key. The listener writes to that map on every
 * read, so whoever holds the map can poll it for download progress. Responses without a body are
 * returned unchanged. The rebuilt response copies every other field of the original.
 */
package nc.renaelcrepus.tna.clean;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Handshake;
import okhttp3.Headers;
import okhttp3.Protocol;

public final class RequestTimestampInterceptor implements Interceptor {
   /**
    * Maps each request key to its latest cumulative byte count; every report replaces the previous
    * value for that key.
    */
   public final HashMap<TransferKey, Long> timestamps;

   @Override
   public HttpResponse intercept(Interceptor.Chain chain) throws IOException {
      Preconditions.checkNotNullParameter(chain, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
      HttpRequest request = chain.request();
      // The request proceeds first, and only the response it returns is wrapped.
      HttpResponse response = chain.proceed(request);
      if (response.body != null) {
         HashMap<TransferKey, Long> map = this.timestamps;
         TimestampListener listener = new TimestampListener(map, response);
         HttpResponseBody body = response.body;
         Preconditions.checkNotNull(body);
         // Wraps the body so that reads report progress to the listener
         LazyScopeWrapper progressBody = new LazyScopeWrapper(body, listener);
         Preconditions.checkParameterIsNotNull(response, "response");
         HttpRequest request1 = response.request;
         Protocol protocol = response.protocol;
         int code = response.code;
         String message = response.message;
         Handshake handshake = response.handshake;
         Headers.Builder headers = response.headers.newBuilder();
         HttpResponse networkResponse = response.networkResponse;
         HttpResponse cacheResponse = response.cacheResponse;
         HttpResponse priorResponse = response.priorResponse;
         long sentRequestAtMillis = response.sentRequestAtMillis;
         long receivedResponseAtMillis = response.receivedResponseAtMillis;
         Exchange exchange = response.exchange;
         String error;
         // These checks run before the rebuild: a negative code or a missing request, protocol or
         // message throws instead of returning a response.
         if (!(code >= 0)) {
            error = CommonUtils.concatInt("code < 0: ", code);
            throw new IllegalStateException(error);
         } else if (request1 == null) {
            error = "request == null";
            throw new IllegalStateException(error.toString());
         } else if (protocol == null) {
            error = "protocol == null";
            throw new IllegalStateException(error.toString());
         } else if (message == null) {
            error = "message == null";
            throw new IllegalStateException(error.toString());
         } else {
            Headers builtHeaders = headers.build();
            // Only the body differs from the original response; every other field is carried over
            // as read above.
            response = new HttpResponse(request1, protocol, message, code, handshake, builtHeaders, progressBody, networkResponse, cacheResponse, priorResponse, sentRequestAtMillis, receivedResponseAtMillis, exchange);
         }
      }

      return response;
   }

   public RequestTimestampInterceptor(HashMap<TransferKey, Long> timestamps) {
      super();
      this.timestamps = timestamps;
   }

   /** Records the bytes read so far for the URL of the response's request. */
   public static final class TimestampListener implements ProgressListener {
      public final HashMap<TransferKey, Long> timestamps;
      public final HttpResponse response;

      @Override
      public void onProgress(long bytesRead, long contentLength, boolean done) {
         // Entries are keyed by the response's request key, so different keys keep separate
         // entries, while repeated reads for one key overwrite its count.
         this.timestamps.put(this.response.request.key, bytesRead);
      }

      public TimestampListener(HashMap<TransferKey, Long> timestamps, HttpResponse response) {
         super();
         this.timestamps = timestamps;
         this.response = response;
      }
   }
}
