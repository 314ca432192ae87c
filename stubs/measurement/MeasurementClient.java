// Stand-in for the measurement library's client: its work executor, the registered listeners, and
// the service connection (null until connected).
package measurement;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import events.EventListener;

public final class MeasurementClient {
    public final Executor executor;
    public final List<Pair<EventListener, ListenerWrapper>> listeners = new ArrayList<>();
    public volatile MeasurementService service;

    public MeasurementClient(Executor executor) {
        this.executor = executor;
    }
}
