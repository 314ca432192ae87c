// Stand-in for emoji2's font request config: b_2 is its metadata loader, with its lock (d), the
// executor it loads on (f) and the load call (a).
package androidx.emoji2.text;

import java.util.concurrent.Executor;

public final class i_2 {

    private i_2() {
    }

    public abstract static class b_2 {
        public final Object d = new Object();
        public Executor f;

        /** Starts loading; the outcome goes to callback. */
        public abstract void a(d_2.h_2 callback);
    }
}
