// Stand-in for the data transport's transport context (where a batch of events goes); only the
// type is named by the app, the runtime creates the values.
package transportruntime;

public interface EventContext {
}
