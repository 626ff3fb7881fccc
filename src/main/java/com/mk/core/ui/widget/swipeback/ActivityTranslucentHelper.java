/*
 * Turns an activity's window translucent at runtime through reflection, so a screen being swiped
 * away can show the one beneath it. It finds Activity's non-public listener class by name, then
 * calls the hidden convertToTranslucent method with null arguments. From Lollipop on it uses the
 * two-parameter signature, and before that the one-parameter signature. Any failure is caught and
 * ignored, and the activity is left as it was.
 */
package com.mk.core.ui.widget.swipeback;

import android.app.Activity;
import android.os.Build;

import java.lang.reflect.Method;

public class ActivityTranslucentHelper {
    public static void makeActivityTranslucent(Activity activity){
        if (activity == null) return;
        try {
            // android.app.Activity.TranslucentConversionListener is not public, so it is looked up
            // among the declared classes of Activity
            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> clazz = null;
            for (Class<?> aClass : classes) {
                if (aClass.getSimpleName().contains("TranslucentConversionListener")){
                    clazz = aClass;
                    break;
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Method convertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent", clazz, Class.forName("android.app.ActivityOptions"));
                convertToTranslucent.setAccessible(true);
                convertToTranslucent.invoke(activity, null, null);
            } else {
                Method convertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent", clazz);
                convertToTranslucent.setAccessible(true);
                convertToTranslucent.invoke(activity, new Object[] { null });
            }
        } catch (Throwable t) {
        }
    }
}
