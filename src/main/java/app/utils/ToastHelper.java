/*
 * Shows message as a short toast. It must be called on a thread with a Looper, normally the main
 * thread.
 */
package app.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * The app's one toast helper.
 */
public final class ToastHelper {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
