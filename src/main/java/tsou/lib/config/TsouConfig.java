/*
 * App-wide settings: the app id sent with every request, the server base, and the banner flags.
 * SERVER and the flags are mutable statics, so tests change them and reset them afterwards.
 */
package tsou.lib.config;

import android.view.Gravity;

public class TsouConfig {

	public static final String APP_CID = "2158";

	/** The content server's base URL; the system property tsou.server sets another. */
	public static String SERVER = System.getProperty("tsou.server", "http://127.0.0.1:8158/");

	// Ad banner options
	public static boolean AD_COMPATIBLE = true;
	public static boolean AD_HAS_TITLE = true;
	public static boolean AD_HAS_POINTS = true;
	public static boolean AD_NAV_ABLE = false;
	public static int AD_POINTS_POSITION = Gravity.BOTTOM | Gravity.RIGHT;
	public static boolean AD_AUTO_SCROLL = true;
}
