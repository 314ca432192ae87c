/*
 * Holds the assets and flags of one native ad in public mutable fields that callers fill in and
 * read directly. Extras starts as an empty Bundle, and every other field starts as null or false.
 */
package app.ads;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.RecentlyNonNull;

import image.AdImage;

import java.util.List;
import java.util.Map;

public abstract class NativeAdMapper {
    public String advertiser;
    public String body;
    public String callToAction;
    public Bundle extras = new Bundle();
    public boolean hasVideoContent;
    public View adChoicesContent;
    public Object nativeAdObject;
    public Double starRating;
    public String store;
    public View mediaView;
    public List<AdImage> images;
    public AdImage icon;
    public String headline;
    public String price;
    public boolean overrideImpressionRecording;
    public boolean overrideClickHandling;
    public com.google.android.gms.ads.VideoController videoController;

    /**
     * This is empty here, so an instance that does not override it tracks nothing; untrackView is
     * its empty counterpart.
     */
    public void trackViews(@RecentlyNonNull View view, @RecentlyNonNull Map<String, View> map, @RecentlyNonNull Map<String, View> map2) {
    }

    public void untrackView(@RecentlyNonNull View view) {
    }
}
