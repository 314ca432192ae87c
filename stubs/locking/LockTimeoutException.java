// Stand-in for the data transport's lock timeout exception: the store's lock was not acquired in time.
package locking;

public class LockTimeoutException extends RuntimeException {
    public LockTimeoutException(String message, Throwable cause) {
        super(message, cause);
    }
}
