// Stand-in for emoji2's loader callback of the background font loader: forwards the outcome to the
// caller's callback and then shuts down the loader's executor.
package androidx.emoji2.text;

import java.util.concurrent.ThreadPoolExecutor;

public final class e_2 extends d_2.h_2 {
    public final EmojiCompatInitializer.b_2 loader;
    public final d_2.h_2 callback;
    public final ThreadPoolExecutor executor;

    public e_2(EmojiCompatInitializer.b_2 loader, d_2.h_2 callback, ThreadPoolExecutor executor) {
        this.loader = loader;
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void a(Throwable t) {
        try {
            callback.a(t);
        } finally {
            executor.shutdown();
        }
    }
}
