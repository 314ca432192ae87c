// Stand-in for the crash reporter's stack trace trimming strategy that app.ads.StackTraceFilter
// implements.
package trace;

public interface StackTraceStrategy {
    StackTraceElement[] trim(StackTraceElement[] stackTrace);
}
