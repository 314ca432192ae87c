// Stand-in for the data transport's log response parser: reads the JSON answer of a send and
// takes the wait before the next request from it.
package logresponse;

import java.io.BufferedReader;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseParser {

    private ResponseParser() {
    }

    /** A missing wait is 0; a body that is not a JSON object is an IOException. */
    public static ParsedResponse parse(BufferedReader reader) throws IOException {
        StringBuilder text = new StringBuilder();
        char[] buffer = new char[1024];
        int n;
        while ((n = reader.read(buffer)) != -1) {
            text.append(buffer, 0, n);
        }
        try {
            return new ParsedResponse(new JSONObject(text.toString()).optLong("nextRequestWaitMillis", 0L));
        } catch (JSONException e) {
            throw new IOException("Bad log response: " + e.getMessage(), e);
        }
    }
}
