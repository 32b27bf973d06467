/*
 * Static values shared across screens: the home screen stores the loaded area bean here, MenuView
 * reads the chosen area, and the home title reads the user id.
 */
package tsou.lib.base;

import tsou.lib.bean.ChannelBean;

public class AppShareData {

	/** Its sons are the areas that a menu screen's spinner lists. */
	public static ChannelBean areaBean;

	/** The chosen area; "" shows the sub-channels of every area. */
	public static String area = "";

	/** "" while nobody is signed in. */
	public static String userId = "";
}
