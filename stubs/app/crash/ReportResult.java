// Stand-in for the crash reporter's result of sending a report; only the type is named by the
// app.
package app.crash;

public interface ReportResult {
}
