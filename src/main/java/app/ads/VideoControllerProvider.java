/*
 * Exposes one getter that returns the binder for a video controller.
 */
package app.ads;

import video.VideoControllerBinder;

public interface VideoControllerProvider {
    VideoControllerBinder getVideoController();
}
