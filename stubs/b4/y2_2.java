// Stand-in for the Mobile Ads SDK's flag definitions.
package b4;

import android.content.Context;

public final class y2_2 {
    /** When on, start-up does not mark initialization as unavailable for the session. */
    public static final u2_2<Boolean> d = new u2_2<>("init:unavailable_notice_off", Boolean.FALSE);

    /** Loads the flags; the stand-in has no remote flags, so each keeps its default. */
    public static void a(Context context) {
    }
}
