/*
 * Forwards event logging and listener registration to a MeasurementClient, using its executor,
 * listener list and service directly. Logging is always queued on the executor. Registration adds
 * each listener to the shared list at most once, under the list's lock. It then registers the
 * wrapper with the service on the calling thread when a service exists, and otherwise, or on
 * failure, queues a RegisterListenerTask.
 */
package app.analytics;

import android.os.BadParcelableException;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;

import measurement.ListenerWrapper;
import measurement.LogEventTask;
import measurement.MeasurementClient;
import measurement.RegisterListenerTask;

import java.util.Objects;

import events.EventListener;

public class MeasurementEventRegistry {
    public final MeasurementClient manager;

    public interface OnEventListener extends EventListener {
    }

    public MeasurementEventRegistry(MeasurementClient eventRegistry) {
        this.manager = eventRegistry;
    }

    public void logEvent(String origin, String name, Object params) {
        MeasurementClient manager = this.manager;
        // A registry built around a null client fails here, on first use rather than at
        // construction.
        Objects.requireNonNull(manager);
        manager.executor.execute(new LogEventTask(manager, origin, name, params, true));
    }

    public void registerOnEventListener(OnEventListener onEventListener) {
        MeasurementClient eventRegistry = this.manager;
        Objects.requireNonNull(eventRegistry);
        ListenerWrapper eventListener;
        // Scanning and adding under one lock keeps two threads from both adding an equal listener.
        synchronized (eventRegistry.listeners) {
            int i = 0;
            while (true) {
                if (i >= eventRegistry.listeners.size()) {
                    eventListener = new ListenerWrapper(onEventListener);
                    // The caller's listener sits beside its wrapper, so the duplicate check above
                    // compares the caller's own objects.
                    eventRegistry.listeners.add(new Pair<>(onEventListener, eventListener));
                    break;
                } else if (onEventListener.equals(eventRegistry.listeners.get(i).first)) {
                    Log.w("FA", "OnEventListener already registered.");
                    return;
                } else {
                    i++;
                }
            }
        }
        if (eventRegistry.service != null) {
            try {
                eventRegistry.service.registerOnMeasurementEventListener(eventListener);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException e) {
                // Any of the listed exceptions drops through to the queued task below, so
                // registration is retried once through the executor.
                Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            }
        }
        eventRegistry.executor.execute(new RegisterListenerTask(eventRegistry, eventListener));
    }
}
