/*
 * A deprecated wrapper around AdDimensions that offers six shared preset sizes. Equality, hashing
 * and text all come from the wrapped dimensions, so two AdSize objects are equal exactly when
 * their dimensions are.
 */
package app.adsize;

import androidx.annotation.RecentlyNonNull;

import adformat.AdDimensions;

@Deprecated
public final class AdSize {
    @RecentlyNonNull
    public static final AdSize ADAPTIVE_BANNER;
    @RecentlyNonNull
    public static final AdSize BANNER;
    @RecentlyNonNull
    public static final AdSize FULL_BANNER;
    @RecentlyNonNull
    public static final AdSize LEADERBOARD;
    @RecentlyNonNull
    public static final AdSize MEDIUM_RECTANGLE;
    @RecentlyNonNull
    public static final AdSize WIDE_SKYSCRAPER;
    public final AdDimensions adSize;

    static {
        AdSize adSize = new AdSize(-1, -2, "mb");
        ADAPTIVE_BANNER = adSize;
        AdSize adSize2 = new AdSize(320, 50, "mb");
        BANNER = adSize2;
        MEDIUM_RECTANGLE = new AdSize(300, 250, "as");
        FULL_BANNER = new AdSize(468, 60, "as");
        LEADERBOARD = new AdSize(728, 90, "as");
        WIDE_SKYSCRAPER = new AdSize(160, 600, "as");
    }

    // The format code is not stored.
    public AdSize(int width, int height, String format) {
        // Two sizes built with the same width and height compare equal even when their format
        // codes differ.
        this.adSize = new AdDimensions(width, height);
    }

    /**
     * Stores the given dimensions as they are. A null argument is accepted here but later makes
     * equals, hashCode and toString throw.
     */
    public AdSize(@RecentlyNonNull AdDimensions size) {
        this.adSize = size;
    }

    public final boolean equals(@RecentlyNonNull Object obj) {
        // The instanceof test also rejects null, so equals(null) returns false.
        if (!(obj instanceof AdSize)) {
            return false;
        }
        return this.adSize.equals(((AdSize) obj).adSize);
    }

    public final int hashCode() {
        return this.adSize.hashCode();
    }

    @RecentlyNonNull
    public final String toString() {
        return this.adSize.description;
    }
}
