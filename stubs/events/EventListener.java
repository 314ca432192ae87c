// Stand-in for the measurement library's event listener type that
// app.analytics.MeasurementEventRegistry.OnEventListener extends; the measurement service calls
// back through the ListenerWrapper that holds it.
package events;

public interface EventListener {
}
