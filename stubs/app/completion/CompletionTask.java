// Stand-in for the Play services task a completion listener is told about; only the type is named
// by the app.
package app.completion;

public interface CompletionTask {
}
