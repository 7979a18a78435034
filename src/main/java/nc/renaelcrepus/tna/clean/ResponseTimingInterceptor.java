package nc.renaelcrepus.tna.clean;

import java.util.HashMap;

public final class ResponseTimingInterceptor implements Interceptor {

    public final HashMap<RequestKey, Long> sendTimes;

    public ResponseTimingInterceptor(HashMap<RequestKey, Long> sendTimes) {
        this.sendTimes = sendTimes;
    }

    @Override
    public HttpResponse intercept(Interceptor.Chain chain) {
        Preconditions.checkNotNullParameter(chain, XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
        HttpResponse response = chain.proceed(chain.request());
        ResponseBody rawResponseBody = response.body;
        if (rawResponseBody != null) {
            ProgressListener listener = new ResponseTimingListener(sendTimes, response);
            Preconditions.checkNotNull(rawResponseBody);
            LazyScopeWrapper newResponseBody = new LazyScopeWrapper(rawResponseBody, listener);

            Preconditions.checkNotNullWithMessage(response, "response");
            Request request = response.request;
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
            response = new HttpResponse(request, protocol, message,
                    code, handshake, headers.build(), newResponseBody,
                    networkResponse, cacheResponse, priorResponse,
                    sentRequestAtMillis, receivedResponseAtMillis, exchange);
        }
        return response;
    }

    public static final class ResponseTimingListener implements ProgressListener {

        public final HashMap<RequestKey, Long> sendTimes;
        public final HttpResponse response;

        public ResponseTimingListener(HashMap<RequestKey, Long> sendTimes, HttpResponse response) {
            this.sendTimes = sendTimes;
            this.response = response;
        }

        @Override
        public void onProgress(long startNanoTime, long bytesRead, boolean isFinished) {
            Request request = response.request;
            sendTimes.put(request.key, startNanoTime);
        }

    }

}
