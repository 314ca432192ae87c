// Stand-in for the data transport's transport context (where a batch of events goes); only the
// type is named by the first commit, the runtime creates the values.
package transportruntime;

public interface EventContext {
}
