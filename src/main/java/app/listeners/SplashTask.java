/*
 * One Runnable type carries three unrelated jobs chosen by kind, and keeps its inputs in three
 * untyped fields whose meaning depends on that kind. The splash constructor sets kind 0, which
 * swaps the progress bar for the get-started text and shakes the text. The emoji constructor sets
 * kind 1, which hands EmojiCompat loading to a font configuration on the given executor. The
 * default branch forwards a key and a list to a ListDispatcher's receiver, and each branch casts
 * the fields back to the types it expects.
 */
package app.listeners;

import mivatec.whistlephonefinder.findphonebywhistle.R;
import mivatec.whistlephonefinder.findphonebywhistle.ui.SplashActivity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompatInitializer;
import androidx.emoji2.text.i_2;

import dispatch.ListDispatcher;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.ThreadPoolExecutor;

import kotlin.jvm.internal.Intrinsics;

public final class SplashTask implements Runnable {

    public final Object target;
    public final Object secondary;
    public final Object context;
    /**
     * Only 0 and 1 are set by the constructors here, and run sends any other value to its default
     * branch.
     */
    public final int kind;

    public SplashTask(TextView txtGetStarted, ProgressBar progressBar, SplashActivity activity) {
        this.target = txtGetStarted;
        this.secondary = progressBar;
        this.context = activity;
        this.kind = 0;
    }

    public SplashTask(EmojiCompatInitializer.b_2 target, androidx.emoji2.text.d_2.h_2 secondary,
            ThreadPoolExecutor context) {
        this.target = target;
        this.secondary = secondary;
        this.context = context;
        this.kind = 1;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                TextView txtGetStarted = (TextView) this.target;
                ProgressBar progressBar = (ProgressBar) this.secondary;
                SplashActivity splashActivity = (SplashActivity) this.context;
                Intrinsics.checkNotNullParameter(txtGetStarted, "$txtGetStarted");
                Intrinsics.checkNotNullParameter(progressBar, "$progressBar");
                Intrinsics.checkNotNullParameter(splashActivity, "this$0");
                txtGetStarted.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                Animation animation =
                        AnimationUtils.loadAnimation(splashActivity, R.anim.shake);
                Intrinsics.checkNotNullExpressionValue(animation,
                        "loadAnimation(this@SplashActivity, R.anim.shake)");
                txtGetStarted.startAnimation(animation);
                return;
            case 1:
                EmojiCompatInitializer.b_2 loader = (EmojiCompatInitializer.b_2) this.target;
                androidx.emoji2.text.d_2.h_2 metadataRepoLoaderCallback =
                        (androidx.emoji2.text.d_2.h_2) this.secondary;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) this.context;
                Objects.requireNonNull(loader);
                try {
                    androidx.emoji2.text.d_2.c_2 config = androidx.emoji2.text.c_2.a(loader.a);
                    // A missing configuration throws here so that the catch below reports it
                    // through the callback in the same way as any other failure.
                    if (config == null) {
                        throw new RuntimeException(
                                "EmojiCompat font provider not available on this device.");
                    }
                    synchronized (
                            ((i_2.b_2) config.a).d) {
                        ((i_2.b_2) config.a).f = executor;
                    }
                    config.a.a(
                            new androidx.emoji2.text.e_2(loader, metadataRepoLoaderCallback,
                                    executor));
                    return;
                } catch (Throwable t) {
                    // Every failure, including the missing-provider exception, goes to the
                    // callback with its Throwable, and the executor is shut down so it accepts no
                    // further work.
                    metadataRepoLoaderCallback.a(t);
                    executor.shutdown();
                    return;
                }
            default:
                ListDispatcher dispatcher = (ListDispatcher) this.target;
                String key = (String) this.secondary;
                List items = (List) this.context;
                // Key and list pass through unchanged; the casts fail with ClassCastException if
                // the fields hold other types.
                dispatcher.receiver.receive(key, items);
                return;
        }
    }
}
