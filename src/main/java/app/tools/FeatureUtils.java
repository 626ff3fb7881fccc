package app.tools;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's feature configuration is tied to its installed version: a new version code means new
 * features (and the guide is shown again).
 */
public class FeatureUtils {

    public static int getFeatureCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
