/*
 * Works through InputMethodManager. The activity-only hide forms act on whichever view has focus,
 * and the alias methods forward unchanged to hideKeyboard or showKeyboard.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Shows and hides the soft keyboard. The screens call it under several names.
 */
public class KeyboardUtil {

    public static void hideKeyboard(Context context, View view) {
        // Without a view there is no window token to hide from, so nothing is done.
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboard(Activity activity) {
        // getCurrentFocus is null when nothing has focus, and the two-argument form then returns
        // without acting.
        hideKeyboard(activity, activity.getCurrentFocus());
    }

    public static void showKeyboard(Activity activity, EditText editText) {
        // Focus is requested first because showSoftInput acts on the view that currently has
        // focus. SHOW_IMPLICIT marks the request as one the user did not explicitly ask for.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hide(Activity activity) { hideKeyboard(activity); }

    public static void hideSoftInput(Activity activity) { hideKeyboard(activity); }

    public static void show(Activity activity, EditText editText) { showKeyboard(activity, editText); }

    public static void showSoftInput(Activity activity, EditText editText) { showKeyboard(activity, editText); }
}
