/*
 * One shared, stateless instance can serve any player, and after stop a MediaPlayer must be
 * prepared again before it can restart.
 */
package app.listeners;

import android.media.MediaPlayer;

/**
 * Stops the player once playback completes.
 */
public final class MelodyCompletionListener implements MediaPlayer.OnCompletionListener {

    public static final MelodyCompletionListener instance = new MelodyCompletionListener();

    @Override
    public final void onCompletion(MediaPlayer it) {
        it.stop();
    }
}
