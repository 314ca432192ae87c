/*
 * Builds a rectangular GradientDrawable tinted from a color resource, and logs the given float
 * under the tag radius.
 */
package app.melody;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

public final class DrawableFactory {
    public static final GradientDrawable createPressedDrawable(Context context, float f, int i) {
        Intrinsics.checkNotNullParameter(context, "context");
        GradientDrawable gradientDrawable = new GradientDrawable();
        // The pressed state and the empty fallback state both resolve resource i, so the fill
        // looks the same whether or not the view is pressed.
        ColorStateList colorStateList = new ColorStateList(new int[][]{new int[]{android.R.attr.state_pressed}, new int[0]}, new int[]{ContextCompat.getColor(context, i), ContextCompat.getColor(context, i)});
        StringBuilder sb = new StringBuilder();
        sb.append((Object) "");
        sb.append(f);
        Log.e("radius", sb.toString());
        gradientDrawable.setShape(0);
        gradientDrawable.setColor(colorStateList);
        return gradientDrawable;
    }
}
