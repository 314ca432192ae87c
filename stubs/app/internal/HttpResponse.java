// Stand-in for the crash reporter's HTTP response: the status code and the body text.
package app.internal;

public final class HttpResponse {
    public final int code;
    public final String body;

    public HttpResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }
}
