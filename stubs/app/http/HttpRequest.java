// Stand-in for the crash reporter's HTTP GET request: the URL, its query parameters and the
// headers to send.
package app.http;

import java.util.HashMap;
import java.util.Map;

public final class HttpRequest {
    public final String url;
    public final Map<String, String> queryParams;
    public final Map<String, String> headers = new HashMap<>();

    public HttpRequest(String url, Map<String, String> queryParams) {
        this.url = url;
        this.queryParams = queryParams;
    }
}
