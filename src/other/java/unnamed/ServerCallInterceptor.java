/*
 * Performs the actual exchange at the end of an interceptor chain and returns the response without
 * calling further. It writes the request headers, finishes the request and reads the response
 * headers. An interim 100 is skipped, and the body is attached before the response is returned.
 * One timestamp taken before writing serves as the sent time for every build, and each read takes
 * its own received time. The connection is barred from new streams when either side says
 * Connection: close. A 204 or 205 that carries content is rejected.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;

public final class ServerCallInterceptor implements ResponseInterceptor {
    public final boolean forWebSocket;

    public ServerCallInterceptor(boolean forWebSocket) {
        this.forWebSocket = forWebSocket;
    }

    @Override
    public final HttpResponse intercept(RealInterceptorChain chain) throws IOException {
        ResponseBuilder responseBuilder;
        ExchangeCodec codec = chain.exchange;
        CallStreams streamAllocation = chain.streamAllocation;
        HttpRequest request = chain.request;
        // Taken before the headers are written, so sentRequestAtMillis covers the full exchange
        // even when a 100 response comes first.
        long currentTimeMillis = System.currentTimeMillis();
        chain.call.getClass();
        codec.writeRequestHeaders(request);
        if (AppLog.permitsBody(request.method)) {
            request.getClass();
        }
        codec.finishRequest();
        ResponseBuilder readResponseHeaders = codec.readResponseHeaders(false);
        readResponseHeaders.request = request;
        readResponseHeaders.handshake = streamAllocation.connection().handshake;
        readResponseHeaders.sentRequestAtMillis = currentTimeMillis;
        readResponseHeaders.receivedResponseAtMillis = System.currentTimeMillis();
        HttpResponse responseHeader = readResponseHeaders.build();
        int code = responseHeader.code;
        // An interim 100 response is followed by the actual response headers
        if (code == 100) {
            ResponseBuilder continuedResponseHeaders = codec.readResponseHeaders(false);
            continuedResponseHeaders.request = request;
            continuedResponseHeaders.handshake = streamAllocation.connection().handshake;
            continuedResponseHeaders.sentRequestAtMillis = currentTimeMillis;
            continuedResponseHeaders.receivedResponseAtMillis = System.currentTimeMillis();
            responseHeader = continuedResponseHeaders.build();
            code = responseHeader.code;
        }
        // A 101 on a websocket call gets an empty body, so the stream is not consumed as a body.
        // Every other case opens the codec's response body.
        if (this.forWebSocket && code == 101) {
            responseBuilder = responseHeader.toBuilder();
            responseBuilder.body = RequestBodies.EMPTY;
        } else {
            responseBuilder = responseHeader.toBuilder();
            responseBuilder.body = codec.openResponseBody(responseHeader);
        }
        HttpResponse response = responseBuilder.build();
        // Either side asking to close is enough for the connection to take no new streams.
        if ("close".equalsIgnoreCase(response.request.headers.get("Connection")) ||
                "close".equalsIgnoreCase(response.header("Connection"))) {
            streamAllocation.noNewStreams();
        }
        // 204 and 205 responses may not carry content. For example, a 204 with Content-Length 10
        // throws ProtocolException naming the code and the length. A length of 0 or below passes.
        if (code == 204 || code == 205) {
            HttpResponseBody body = response.body;
            if (body.contentLength() > 0) {
                throw new ProtocolException(
                        FilePathUtils.buildMessage(
                                code, "HTTP ", " had non-zero Content-Length: ")
                                .append(body.contentLength())
                                .toString());
            }
        }
        return response;
    }
}
