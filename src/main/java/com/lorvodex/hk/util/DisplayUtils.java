/*
 * Loads the screen size and densities from the app's DisplayMetrics on first use and caches them
 * in static fields. Later width and dp-to-pixel calls read the cache, and a zero field means it
 * has not been loaded yet.
 */
package com.lorvodex.hk.util;

import android.util.DisplayMetrics;

import com.lorvodex.hk.XhsApplication;

public class DisplayUtils {
    private static int screenWidth = 0;
    private static int screenHeight = 0;
    private static float density = 0;
    private static float scaledDensity = 0;

    /**
     * Fills all four fields in one pass and needs the app context to be set.
     */
    private synchronized static void initDisplayMetrics() {
        DisplayMetrics metrics = XhsApplication.getAppContext().getResources().getDisplayMetrics();
        DisplayUtils.screenWidth = metrics.widthPixels;
        DisplayUtils.screenHeight = metrics.heightPixels;
        DisplayUtils.scaledDensity = metrics.scaledDensity;
        DisplayUtils.density = metrics.density;
    }

    public static int getScreenWidth() {
        if (screenWidth == 0) {
            initDisplayMetrics();
        }
        return screenWidth;
    }

    public static int dpToPx(float valueInDp) {
        if (Float.compare(density, 0) == 0) {
            initDisplayMetrics();
        }
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3dp at density 1.5 is 4.5,
        // plus 0.5 gives 5.
        return (int) (valueInDp * density + 0.5f);
    }
}
