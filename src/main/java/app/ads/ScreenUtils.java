/*
 * Reads the display size from the context's resource display metrics, either as raw pixels or
 * divided by the density to get dp.
 */
package app.ads;

import android.content.Context;
import android.util.DisplayMetrics;

// 屏幕宽高（px 与 dp）
public class ScreenUtils {
    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidthPx(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeightPx(Context context) {
        return metrics(context).heightPixels;
    }

    public static float getScreenWidthDp(Context context) {
        // Dividing pixels by density gives dp, so 1080 px at density 3.0 gives 360 dp; the height
        // method works the same way.
        return metrics(context).widthPixels / metrics(context).density;
    }

    public static float getScreenHeightDp(Context context) {
        return metrics(context).heightPixels / metrics(context).density;
    }
}
