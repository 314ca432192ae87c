/*
 * Ties the main activity's layout to its navigation drawer. Each slide event first drives the
 * drawer toggle and then restyles the activity's mainLayout and contentLayout in proportion to the
 * offset, which runs from 0 when closed to 1 when open. Both layout fields must be set before the
 * drawer first moves.
 */
package app.listeners;

import mivatec.whistlephonefinder.findphonebywhistle.R;
import mivatec.whistlephonefinder.findphonebywhistle.ui.MainActivity;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import kotlin.jvm.internal.Intrinsics;
import app.melody.DrawableFactory;

public final class DrawerSlideListener extends ActionBarDrawerToggle {

    public final MainActivity activity;
    public final float scaleFactor = 8.0f;

    public DrawerSlideListener(MainActivity activity, DrawerLayout drawerLayout) {
        super(activity, drawerLayout, R.string.open, R.string.close);
        this.activity = activity;

    }

    // Shifts, scales and elevates the main content while the drawer slides.
    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        Intrinsics.checkNotNullParameter(drawerView, "drawerView");
        // With the indicator disabled, the toggle is given offset 0, so its icon stays in the
        // closed position while the content below still follows the real offset.
        if (isDrawerIndicatorEnabled())
            super.onDrawerSlide(drawerView, slideOffset);
        else
            super.onDrawerSlide(drawerView, 0.0f);
        // Example: offset 0.5 on a 300 px wide drawer gives 150, used as both the elevation and
        // the horizontal shift.
        float slidingWidth = slideOffset * drawerView.getWidth();
        ViewGroup viewGroup = activity.mainLayout;
        if (viewGroup == null) Intrinsics.throwUninitializedPropertyAccessException("mainLayout");
        viewGroup.setBackground(
                DrawableFactory.createPressedDrawable(this.activity, slideOffset * 82,
                        R.color.white));
        ViewGroup contentGroup = activity.contentLayout;
        ViewGroup main = contentGroup;
        if (main == null) Intrinsics.throwUninitializedPropertyAccessException("contentMain");
        main.setElevation(slidingWidth);
        main.setTranslationX(slidingWidth);
        // scaleFactor 8 limits the shrink to one eighth, so when fully open (offset 1) the content
        // is drawn at 0.875 of its size.
        main.setScaleX(1 - slideOffset / scaleFactor);
        main.setScaleY(1 - slideOffset / scaleFactor);
        main.setBackground(DrawableFactory
                .createPressedDrawable(this.activity, slideOffset * 82,
                        R.color.white));
        Log.d("slide", String.valueOf(slidingWidth));
    }
}
