// Stand-in for the crash reporter's result of sending a report; only the type is named by the
// first commit.
package app.crash;

public interface ReportResult {
}
