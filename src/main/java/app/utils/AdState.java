/*
 * A plain static int that starts at 0 and lasts as long as the process.
 */
package app.utils;

/**
 * Shared click counter: the main screen's settings button and the settings screen's melody button
 * bump it, and the settings screen shows an interstitial when it reaches 2.
 */
public final class AdState {

    public static int counter;
}
