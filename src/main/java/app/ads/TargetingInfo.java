/*
 * A deprecated, read-only view of ad targeting data: birthday, gender, keywords, location, request
 * agent, and family and location flags. Three of its getters are also deprecated individually.
 */
package app.ads;

import android.location.Location;

import androidx.annotation.RecentlyNonNull;

import java.util.Date;
import java.util.Set;

@Deprecated
public interface TargetingInfo {
    @Deprecated
    @RecentlyNonNull
    Date getBirthday();

    @Deprecated
    int getGender();

    @RecentlyNonNull
    Set<String> getKeywords();

    @RecentlyNonNull
    Location getLocation();

    int getRequestAgent();

    @Deprecated
    boolean isDesignedForFamilies();

    boolean isLocationEnabled();
}
