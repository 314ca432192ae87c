/*
 * Static fields that start as null and false and last as long as the process.
 */
package audio;

import android.media.MediaPlayer;

/**
 * The player of the alarm melody, shared by the task that starts it and the service that stops
 * it. stopped is true once the stop task has torn the alarm down.
 */
public final class MelodyPlayer {

    public static MediaPlayer player;
    public static boolean stopped;
}
