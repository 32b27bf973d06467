/*
 * Scales a size designed on a 640 px wide layout to the real screen width. On a 1080 px screen,
 * 320×100 becomes 540×168, since integer division drops the .75. The view must already have layout
 * params.
 */
package tsou.lib.util;

import android.view.View;
import android.view.ViewGroup;

import tsou.lib.config.StaticConstant;

public class UIResize {

	/** Sizes view from a design 640 px wide to the screen's width. */
	public static void setLinearResizeUINew2(View view, int width, int height) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		lp.width = width * StaticConstant.sWidth / 640;
		lp.height = height * StaticConstant.sWidth / 640;
		view.setLayoutParams(lp);
	}
}
