// Stand-in for the data transport's JSON data encoder: writes a RequestBody (and the maps, lists,
// strings, numbers and booleans in it) as JSON.
package jsonencoding;

import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import encoders.DataEncoder;
import encoders.EncodingFailure;
import logresponse.RequestBody;

public final class JsonDataEncoder implements DataEncoder {

    /** Writes the value and flushes; the caller closes the writer. */
    @Override
    public void encode(Object value, Writer writer) throws IOException {
        JsonWriter json = new JsonWriter(writer);
        write(json, value);
        json.flush();
    }

    private void write(JsonWriter json, Object value) throws IOException {
        if (value instanceof RequestBody) {
            write(json, ((RequestBody) value).fields);
        } else if (value == null) {
            json.nullValue();
        } else if (value instanceof Map) {
            json.beginObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                json.name(String.valueOf(entry.getKey()));
                write(json, entry.getValue());
            }
            json.endObject();
        } else if (value instanceof Iterable) {
            json.beginArray();
            for (Object item : (Iterable<?>) value) {
                write(json, item);
            }
            json.endArray();
        } else if (value instanceof String) {
            json.value((String) value);
        } else if (value instanceof Boolean) {
            json.value((Boolean) value);
        } else if (value instanceof Number) {
            json.value((Number) value);
        } else {
            // Byte arrays, object arrays and dates also fail here, while Firebase's JSON data
            // encoder writes them.
            throw new EncodingFailure("Couldn't find encoder for type " + value.getClass().getCanonicalName());
        }
    }
}
