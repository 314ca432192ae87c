// Stand-in for the data transport's persistent event store (Firebase transport runtime): the
// store contract its callers use, its function types and the metadata row it returns.
package eventstore;

import java.util.Arrays;
import java.util.Objects;

import encoding.PayloadEncoding;
import transportruntime.EventContext;

/**
 * Only loadContexts and recordSuccess are declared; the transport runtime's EventStore also
 * persists events, loads batches, records failures and tracks next call times.
 */
public interface EventStore {

    /** The encoding a stored payload has when none is named. */
    PayloadEncoding DEFAULT_ENCODING = new PayloadEncoding("json");

    /** The contexts that have stored events. */
    Iterable<EventContext> loadContexts();

    /** Removes events that were sent successfully. */
    void recordSuccess(Iterable<?> events);

    /** A function run against the store's database, cursor or request. */
    interface StoreFunction {
        Object apply(Object arg);
    }

    /** A function the store applies to a value, for example to a lock timeout failure. */
    interface Operation {
        Object apply(Object arg);
    }

    /** One metadata row of an event: a name with a string or a bytes value. */
    final class MetadataEntry {
        public final String name;
        public final String value;
        public final byte[] bytes;

        public MetadataEntry(String name, String value, byte[] bytes) {
            this.name = name;
            this.value = value;
            this.bytes = bytes;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof MetadataEntry)) {
                return false;
            }
            MetadataEntry other = (MetadataEntry) o;
            return Objects.equals(name, other.name) && Objects.equals(value, other.value)
                    && Arrays.equals(bytes, other.bytes);
        }

        @Override
        public int hashCode() {
            return 31 * (31 * Objects.hashCode(name) + Objects.hashCode(value)) + Arrays.hashCode(bytes);
        }
    }
}
