// Stand-in for emoji2's default config factory. This build carries no downloadable emoji font
// provider, so there is no config for any context: a(context) answers null, which callers report as
// "font provider not available".
package androidx.emoji2.text;

import android.content.Context;

public final class c_2 {

    private c_2() {
    }

    public static d_2.c_2 a(Context context) {
        return null;
    }
}
