// Stand-in for the measurement library's wrapper that carries an event listener to the service.
package measurement;

import events.EventListener;

public final class ListenerWrapper {
    public final EventListener listener;

    public ListenerWrapper(EventListener listener) {
        this.listener = listener;
    }
}
