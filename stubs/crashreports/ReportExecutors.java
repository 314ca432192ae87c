// Stand-in for the crash reporter's shared executor for report work.
package crashreports;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ReportExecutors {
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private ReportExecutors() {
    }
}
