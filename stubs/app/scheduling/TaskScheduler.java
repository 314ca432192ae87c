// Stand-in for the crash reporter's command scheduler: its pending commands by name, each with the
// future of its scheduled run.
package app.scheduling;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;

public final class TaskScheduler {
    public final Map<String, ScheduledFuture<?>> pending = new HashMap<>();
}
