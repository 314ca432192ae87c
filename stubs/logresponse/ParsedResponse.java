// Stand-in for the data transport's parsed log response: how long to wait before the next request.
package logresponse;

public final class ParsedResponse {
    public final long millis;

    public ParsedResponse(long millis) {
        this.millis = millis;
    }
}
