/*
 * The field is volatile, so a change made on one thread is seen by the others at once.
 */
package alarm;

/**
 * State shared by the listening service: active is true while it listens and no alarm has
 * gone off since it was armed.
 */
public final class AlarmState {

    public static volatile boolean active;
}
