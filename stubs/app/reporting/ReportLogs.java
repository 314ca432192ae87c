// Stand-in for the crash reporter's shared logger instance.
package app.reporting;

import app.report.ReportLog;

public final class ReportLogs {
    public static final ReportLog instance = new ReportLog("FirebaseCrashlytics");

    private ReportLogs() {
    }
}
