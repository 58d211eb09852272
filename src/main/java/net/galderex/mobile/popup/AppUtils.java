package net.galderex.mobile.popup;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * Device and package helpers: screen size, status bar height, SDK and version info, dp to px.
 */
public final class AppUtils {

    /**
     * Differences smaller than this count as zero.
     */
    private static final double EPSILON = 0.0001;

    /**
     * Screen size in pixels, width in x and height in y.
     */
    public static Point getScreenSize(Context context) {
        // Reads the current display metrics, so width and height follow the orientation.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * Height of the system status bar in pixels, 0 when the platform does not name one.
     */
    public static int getStatusBarHeight(Context context) {
        // Looked up by name in the platform's resources. getIdentifier returns 0 when the name is
        // absent.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        try {
            // Flags 0: only the package's existence is checked, and no extra package data is
            // fetched.
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The versionName of this app's package, or "" when it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // On failure callers get an empty string rather than an exception.
            return "";
        }
    }

    /**
     * Converts density-independent pixels to pixels with the system display density.
     */
    public static float dpToPx(float dp) {
        // Uses the system resources, so no Context is needed. For example, 16 dp at density 2.0
        // gives 32 px.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static boolean isNearZero(double value) {
        // For computed doubles, where an exact == 0 fails on rounding residue. For example,
        // 0.00005 counts as zero.
        return Math.abs(value) < EPSILON;
    }

    private AppUtils() {
    }
}
