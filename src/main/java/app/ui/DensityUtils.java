/*
 * Converts density-independent pixels to pixels by multiplying by the display density and
 * truncating toward zero, so 10dp at density 2.75 gives 27.
 */
package app.ui;

import android.content.Context;
import android.util.DisplayMetrics;

public class DensityUtils {
	public static int dpToPx(float dipValue, Context context) {
		float scale = getDensity(context);
		return (int) (dipValue * scale);
	}
	
	private static float getDensity(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.density;
	}
}
