/*
 * Every public method ends in the private toast helper, which shows a Toast on the application
 * instance, so callers need no Context of their own. show uses the short duration, showLong and
 * showLongToast the long one.
 */
package app.util;

import android.widget.Toast;

import app.core.BaseApplication;

/**
 * Toasts on the application context. The screens call it under several names; all show the text.
 */
public class ToastUtil2 {

    public static void show(String text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void show(int resId) {
        // The id is first turned into text through the application's resources, then shown like
        // any other string.
        show(BaseApplication.getInstance().getString(resId));
    }

    public static void showLong(String text) {
        toast(text, Toast.LENGTH_LONG);
    }

    private static void toast(String text, int duration) {
        Toast.makeText(BaseApplication.getInstance(), text, duration).show();
    }

    public static void showToast(String text) { show(text); }

    public static void showToast(int resId) { show(resId); }

    public static void showMessage(String text) { show(text); }

    public static void showInfo(String text) { show(text); }

    public static void showHint(String text) { show(text); }

    public static void showNotice(String text) { show(text); }

    public static void showTip(String text) { show(text); }

    public static void showComingSoon(String text) { show(text); }

    public static void showLongToast(String text) { showLong(text); }

    public static void a(String text) { show(text); }

    public static void b(String text) { show(text); }
}
