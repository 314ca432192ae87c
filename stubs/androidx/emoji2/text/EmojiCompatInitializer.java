// Stand-in for emoji2's start-up initializer; b_2 is its background font loader, which holds the
// application context (a) and runs app.listeners.SplashTask kind 1 on its own executor.
package androidx.emoji2.text;

import android.content.Context;

public class EmojiCompatInitializer {

    public static class b_2 {
        public final Context a;

        public b_2(Context context) {
            this.a = context.getApplicationContext();
        }
    }
}
