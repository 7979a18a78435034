package nc.renaelcrepus.tna.clean;

import java.util.HashMap;

public final class RequestTimestampInterceptor implements Interceptor {
   public final HashMap<HttpUrl, Long> timestamps;

   @Override
   public HttpResponse intercept(Interceptor.Chain chain) {
      Preconditions.checkNotNullParameter(chain, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
      Request request = chain.request();
      HttpResponse response = chain.proceed(request);
      if (response.body != null) {
         HashMap<HttpUrl, Long> map = this.timestamps;
         TimestampListener listener = new TimestampListener(map, response);
         ResponseBody body = response.body;
         Preconditions.checkNotNull(body);
         // Wraps the body so that reads report progress to the listener
         LazyScopeWrapper progressBody = new LazyScopeWrapper(body, listener);
         Preconditions.checkParameterIsNotNull(response, "response");
         Request request1 = response.request;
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
         if (!(code >= 0)) {
            error = StringConcat.of("code < 0: ", code).toString();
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
            response = new HttpResponse(request1, protocol, message, code, handshake, builtHeaders, progressBody, networkResponse, cacheResponse, priorResponse, sentRequestAtMillis, receivedResponseAtMillis, exchange);
         }
      }

      return response;
   }

   public RequestTimestampInterceptor(HashMap<HttpUrl, Long> timestamps) {
      super();
      this.timestamps = timestamps;
   }

   /** Records the bytes read so far for the URL of the response's request. */
   public static final class TimestampListener implements ProgressListener {
      public final HashMap<HttpUrl, Long> timestamps;
      public final HttpResponse response;

      @Override
      public void onProgress(long bytesRead, long contentLength, boolean done) {
         this.timestamps.put(this.response.request.url, bytesRead);
      }

      public TimestampListener(HashMap<HttpUrl, Long> timestamps, HttpResponse response) {
         super();
         this.timestamps = timestamps;
         this.response = response;
      }
   }
}
