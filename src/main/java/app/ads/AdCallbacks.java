/*
 * Declares four no-argument callbacks for an ad: clicked, closed, impression and opened.
 */
package app.ads;

public interface AdCallbacks {
    void onAdClicked();

    void onAdClosed();

    void onAdImpression();

    void onAdOpened();
}
