// Stand-in for the data transport's upload scheduler: schedules an upload of a context's events.
package uploader;

import transportruntime.EventContext;

public interface WorkScheduler {
    void schedule(EventContext context, int attempt);
}
