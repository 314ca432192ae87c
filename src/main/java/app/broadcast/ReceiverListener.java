/*
 * The interface has a single abstract method, so a Java or Kotlin lambda can implement it.
 */
package app.broadcast;

/**
 * A listener in a ReceiverRegistry; told of each event the registry hands on.
 */
public interface ReceiverListener {
    void onChanged(Object event);
}
