// Stand-in for a Mobile Ads SDK holder that AppClass builds twice: as the shared instance p (made
// with a kind number and handed the context by h), and as the session's initialization status made
// from the settings manager.
package o7;

import android.content.Context;

import com.google.android.gms.internal.ads.c_2;

public final class d_2 {
    public static d_2 p;

    public final int kind;
    public final c_2 manager;
    public Context context;
    public String id;

    public d_2(int kind) {
        this.kind = kind;
        this.manager = null;
    }

    public d_2(c_2 manager) {
        this.kind = 0;
        this.manager = manager;
    }

    /** Keeps the application context (or the given one) and the optional id. */
    public void h(Context context, String id) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.id = id;
    }
}
