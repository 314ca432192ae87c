/*
 * Reads and writes boolean flags in the private SharedPreferences file WhistlePhoneFinder, so a
 * value stored by setPreferenceBoolean is what getPreferenceBoolean later returns for the same
 * key.
 */
package app.melody;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class PreferenceHelper {
    public static final boolean getPreferenceBoolean(Context activity, String key, boolean z) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("WhistlePhoneFinder", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "activity.getSharedPrefer\u2026Constants.preferenceMode)");
        // Returns the default z when the key was never stored.
        return sharedPreferences.getBoolean(key, z);
    }

    public static final void setPreferenceBoolean(Context activity, String key, boolean z) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("WhistlePhoneFinder", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "activity.getSharedPrefer\u2026Constants.preferenceMode)");
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean(key, z);
        // apply updates memory at once and writes to disk in the background without reporting
        // failure.
        edit.apply();
    }
}
