// Stand-in for the Play services task completion source: records the one outcome of a task, a
// result or an exception.
package app.completion;

public final class CompletionSource {
    public Object result;
    public Exception exception;
    public boolean complete;

    /**
     * Unlike Play services, which throws once a task is already complete, this stub silently
     * overwrites the earlier outcome.
     */
    public synchronized void setResult(Object result) {
        this.result = result;
        this.complete = true;
    }

    public synchronized void setException(Exception exception) {
        this.exception = exception;
        this.complete = true;
    }
}
