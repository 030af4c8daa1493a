/*
 * Static helpers shared across the app: an app-wide tap debounce, dp and pixel conversions from
 * the display metrics, and the install-date record that gates ads. saveInstallDate writes today's
 * year, month and day to the PreferenceStore, and isAdDisabled compares them with today. While no
 * date is saved, ads stay off.
 */
package com.ixleto.dice.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.ixleto.dice.PreferenceStore;

import java.util.Calendar;

public class ViewUtils {
    /**
     * One clock for every listener that asks: a tap within this many ms of the last accepted one
     * is dropped.
     */
    private static final int MIN_CLICK_INTERVAL = 500;
    /**
     * Starts at zero, so the first tap after launch always passes.
     */
    private static long lastClickTime;

    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Example: with a tap accepted at 1000, a tap at 1400 gives 400 < 500 and is dropped
        // without moving the clock, so a tap at 1550 passes. Dropped taps never extend the window.
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 is 27.5 +
        // 0.5, giving 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidthDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The cast truncates: 1080 px at density 2.75 is about 392.7, so the result is 392 dp.
        return (int) (metrics.widthPixels / metrics.density);
    }

    public static int getScreenHeightDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (metrics.heightPixels / metrics.density);
    }

    /** In dp, like the screen sizes it is taken from. */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // A zero id means the platform has no such dimen, and the result is 0 rather than an
        // exception; otherwise the result is truncated, so 72 px at density 3 gives 24 dp.
        return id == 0 ? 0 : (int) (resources.getDimensionPixelSize(id) / resources.getDisplayMetrics().density);
    }

    public static void saveInstallDate(PreferenceStore prefs) {
        Calendar today = Calendar.getInstance();
        prefs.setInstallYear(today.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, and isAdDisabled compares the same 0-based value, so the
        // stored and current months agree.
        prefs.setInstallMonth(today.get(Calendar.MONTH));
        prefs.setInstallDay(today.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * The ad position that the key names is off while the install date is missing or is today,
     * so a new install sees no ads on its first day.
     */
    public static boolean isAdDisabled(PreferenceStore prefs, String key) {
        Calendar today = Calendar.getInstance();
        // All three fields must match, so the same day and month in a later year counts as a later
        // day and ads are on.
        return prefs.isInstallDateMissing()
                || (prefs.getInstallYear() == today.get(Calendar.YEAR)
                && prefs.getInstallMonth() == today.get(Calendar.MONTH)
                && prefs.getInstallDay() == today.get(Calendar.DAY_OF_MONTH));
    }

    public static boolean isFlagSet(PreferenceStore prefs, String key) {
        // Returns exactly isAdDisabled's answer for the same arguments.
        return isAdDisabled(prefs, key);
    }
}
