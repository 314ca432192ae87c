// Stand-in for the data transport's client health metrics store: counts events dropped per log source.
package app.metrics;

public interface ClientHealthMetrics {
    void recordDropped(long count, LogEventDropped.Reason reason, String logSource);
}
