/*
 * Adds controls to the ad callbacks: show and destroy the ad, attach a paid-event listener, and a
 * deprecated custom-data setter.
 */
package app.ads;

import androidx.annotation.RecentlyNonNull;

import paid.PaidEventListener;

public interface FullScreenAdCallbacks extends AdCallbacks {
    @Deprecated
    void setCustomData(@RecentlyNonNull String str);

    void setOnPaidEventListener(@RecentlyNonNull PaidEventListener listener);

    void show();

    void destroy();
}
