// Stand-in for the crash reporter's logger; the app only reads the shared instance.
package app.report;

public final class ReportLog {
    public final String tag;

    public ReportLog(String tag) {
        this.tag = tag;
    }
}
