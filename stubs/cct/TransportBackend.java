// Stand-in for the data transport's HTTP backend (the "cct" backend): what a send needs, the
// encoder and read timeout, and its request and response values. The send itself is
// app.callbacks.CallbackDispatcher kind 7.
package cct;

import java.net.URL;

import encoders.DataEncoder;
import logresponse.RequestBody;

public final class TransportBackend {
    public final DataEncoder encoder;
    public final int readTimeout;

    public TransportBackend(DataEncoder encoder, int readTimeout) {
        this.encoder = encoder;
        this.readTimeout = readTimeout;
    }

    /** A batch to send: where to, what, and the API key header (none when null). */
    public static final class Request {
        public final URL url;
        public final RequestBody body;
        public final String apiKey;

        public Request(URL url, RequestBody body, String apiKey) {
            this.url = url;
            this.body = body;
            this.apiKey = apiKey;
        }
    }

    /** The answer: the HTTP status, where a redirect points, and how long to wait before the next request. */
    public static final class Response {
        public final int code;
        public final URL redirect;
        public final long millis;

        public Response(int code, URL redirect, long millis) {
            this.code = code;
            this.redirect = redirect;
            this.millis = millis;
        }
    }
}
