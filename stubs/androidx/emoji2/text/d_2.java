// Stand-in for emoji2's EmojiCompat: c_2 is a config holding its metadata loader (a), h_2 the
// callback a loader reports to. Both are made by the library; only what callers touch is here.
package androidx.emoji2.text;

public final class d_2 {

    private d_2() {
    }

    public abstract static class c_2 {
        public final i_2.b_2 a;

        protected c_2(i_2.b_2 a) {
            this.a = a;
        }
    }

    public abstract static class h_2 {
        /** Loading failed. */
        public abstract void a(Throwable t);
    }
}
