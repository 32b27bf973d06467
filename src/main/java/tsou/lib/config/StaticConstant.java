/*
 * Screen width, set in TsouViewActivity.onCreate; it is 0 before any screen is created.
 */
package tsou.lib.config;

public class StaticConstant {

	/** The screen's width in pixels. */
	public static int sWidth;
}
