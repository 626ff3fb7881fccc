package app.util;

import android.util.TypedValue;

import app.core.BaseApplication;

/**
 * dp to pixels on the application's display. The screens call it under several names.
 */
public class DimenUtils {

    public static int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                BaseApplication.getInstance().getResources().getDisplayMetrics());
    }

    public static int dp(float dp) { return dp2px(dp); }

    public static int dpToPx(float dp) { return dp2px(dp); }
}
