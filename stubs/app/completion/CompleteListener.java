// Stand-in for the Play services task completion listener that app.callbacks.InAppUpdateManager
// kind 3 implements: when the task completes, the scheduled command is cancelled.
package app.completion;

public interface CompleteListener {
    void cancelScheduled(CompletionTask task);
}
