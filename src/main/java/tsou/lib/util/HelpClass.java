/*
 * Small string helpers: a test of whether a string is among several others, and capitalizing the
 * first character, which leaves an empty string as it is.
 */
package tsou.lib.util;

public class HelpClass {

	/** Whether str equals any of others. */
	public static boolean isEqual(String str, String... others) {
		for (String other : others) {
			if (other.equals(str)) {
				return true;
			}
		}
		return false;
	}

	public static String firstLetterToUpper(String str) {
		return str.length() == 0 ? str : str.substring(0, 1).toUpperCase() + str.substring(1);
	}
}
