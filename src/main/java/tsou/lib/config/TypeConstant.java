/*
 * String constants for channel type values, such as a ChannelBean's type.
 */
package tsou.lib.config;

public class TypeConstant {

	public static final String MENU = "menu";
}
