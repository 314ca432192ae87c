// Stand-in for the data transport's batched log request: the fields that go out as one JSON object.
package logresponse;

import java.util.Map;

public final class RequestBody {
    public final Map<String, Object> fields;

    public RequestBody(Map<String, Object> fields) {
        this.fields = fields;
    }
}
