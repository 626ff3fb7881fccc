package app.core;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Scales the display density so that a layout designed for designWidth x designHeight dp fits the
 * screen.
 */
class ScreenAdapter {
	private final Context context;
	private final float designWidth;
	private final int designHeight;

	ScreenAdapter(Context context, float designWidth, int designHeight) {
		this.context = context;
		this.designWidth = designWidth;
		this.designHeight = designHeight;
	}

	void adapt() {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		float density = Math.min(metrics.widthPixels / designWidth, metrics.heightPixels / (float) designHeight);
		metrics.scaledDensity = metrics.scaledDensity / metrics.density * density;
		metrics.density = density;
		metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
	}
}
