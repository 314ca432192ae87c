// Stand-in for the measurement library's record snapshot: a key, a long value and its parameters.
// clone copies the parameters too, so a copy never shares them with the original.
package app.records;

import java.util.HashMap;
import java.util.Map;

public final class EntrySnapshot implements Cloneable {
    public String key;
    public long value;
    public Map<String, Object> params;

    public EntrySnapshot(String key, long value, Map<String, Object> params) {
        this.key = key;
        this.value = value;
        this.params = params;
    }

    @Override
    public EntrySnapshot clone() {
        return new EntrySnapshot(key, value, params == null ? null : new HashMap<>(params));
    }
}
