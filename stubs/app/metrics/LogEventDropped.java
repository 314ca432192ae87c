// Stand-in for the data transport's dropped-events metric and why events were dropped (the
// spelling of INVALID_PAYLOD is the one the callers use).
package app.metrics;

public final class LogEventDropped {

    private LogEventDropped() {
    }

    public enum Reason {
        INVALID_PAYLOD
    }
}
