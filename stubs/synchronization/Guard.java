// Stand-in for the data transport's synchronization guard: runs a critical section under the
// store's lock.
package synchronization;

public interface Guard {

    Object runCritical(CriticalSection section);

    interface CriticalSection {
        Object execute();
    }
}
