/*
 * Screen measurements and unit conversions based on a stored application context. init must run
 * before any other method, since each one reads appContext.
 */
package com.dradato.overseasstudy.util;

import android.content.Context;
import android.view.WindowManager;

public class ScreenUtils {
    private static Context appContext;

    public static int getScreenWidth() {
        WindowManager wm = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    public static int dipToPx(float dipValue) {
        final float scale = appContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 3 dp at density 1.5 gives
        // 4.5 + 0.5 = 5.
        return (int) (dipValue * scale + 0.5f);
    }

    public static int pxToDip(float pxValue) {
        final float scale = appContext.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int spToPx(float spValue) {
        // Uses scaledDensity, which includes the user's font size setting, unlike the dp
        // conversions.
        final float scale = appContext.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static int getStatusBarHeight() {
        int statusBarHeight = 0;
        // Reads the system "status_bar_height" dimension by name; returns 0 when it is not found.
        int resourceId = appContext.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = appContext.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }
}
