// Stand-in for the Audience Network SDK's ad error: a code and a message.
package com.facebook.ads;

public final class AdError {
    public static final String TAG = "AudienceNetwork";
    public static final AdError NO_FILL = new AdError(1001, "No Fill");

    /**
     * Public fields here; the SDK's AdError exposes getErrorCode and getErrorMessage instead.
     */
    public final int errorCode;
    public final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
