/*
 * Wraps the body of each HTTP response so that reading it reports progress to a listener, and that
 * listener writes a start time per request into a map shared with the code that built the
 * interceptor. intercept passes the request down the chain. When the response has a body, it
 * rebuilds the response with every field copied except the body, which becomes a LazyScopeWrapper
 * around the original body and a ResponseTimingListener. Responses without a body are returned
 * untouched.
 */
package nc.renaelcrepus.tna.clean;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Handshake;
import okhttp3.Headers;
import okhttp3.Protocol;

public final class ResponseTimingInterceptor implements Interceptor {

    /**
     * Maps a request key to a nanosecond timestamp. The constructor keeps the caller's map
     * reference, so entries written by listeners are visible to the caller.
     */
    public final HashMap<TransferKey, Long> sendTimes;

    public ResponseTimingInterceptor(HashMap<TransferKey, Long> sendTimes) {
        this.sendTimes = sendTimes;
    }

    @Override
    public HttpResponse intercept(Interceptor.Chain chain) throws IOException {
        Preconditions.checkNotNullParameter(chain, XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
        HttpResponse response = chain.proceed(chain.request());
        HttpResponseBody rawResponseBody = response.body;
        // Only responses with a body are rewrapped; with a null body the original response object
        // is returned as is.
        if (rawResponseBody != null) {
            ProgressListener listener = new ResponseTimingListener(sendTimes, response);
            Preconditions.checkNotNull(rawResponseBody);
            LazyScopeWrapper newResponseBody = new LazyScopeWrapper(rawResponseBody, listener);

            Preconditions.checkNotNullWithMessage(response, "response");
            HttpRequest request = response.request;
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
            // A negative code or a null request, protocol or message is rejected with an
            // IllegalStateException whose message names the failed check, before any copy is
            // built.
            if (!(code >= 0)) {
                String stringBuilder = CommonUtils.concatInt(
                        "code < 0: ", code).toString();
                throw new IllegalStateException(stringBuilder);
            }
            if (!(request != null)) {
                String stringBuilder = "request == null".toString();
                throw new IllegalStateException(stringBuilder);
            }
            if (!(protocol != null)) {
                String stringBuilder = "protocol == null".toString();
                throw new IllegalStateException(stringBuilder);
            }
            if (!(message != null)) {
                String stringBuilder = "message == null".toString();
                throw new IllegalStateException(stringBuilder);
            }
            // Headers are rebuilt from a builder copy of the originals; every field except the
            // body carries over unchanged.
            response = new HttpResponse(request, protocol, message,
                    code, handshake, headers.build(), newResponseBody,
                    networkResponse, cacheResponse, priorResponse,
                    sentRequestAtMillis, receivedResponseAtMillis, exchange);
        }
        return response;
    }

    public static final class ResponseTimingListener implements ProgressListener {

        public final HashMap<TransferKey, Long> sendTimes;
        public final HttpResponse response;

        public ResponseTimingListener(HashMap<TransferKey, Long> sendTimes, HttpResponse response) {
            this.sendTimes = sendTimes;
            this.response = response;
        }

        @Override
        public void onProgress(long startNanoTime, long bytesRead, boolean isFinished) {
            HttpRequest request = response.request;
            sendTimes.put(request.key, startNanoTime);
        }

    }

}
