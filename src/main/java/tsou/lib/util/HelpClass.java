/*
 * String emptiness check that treats null the same as the empty string.
 */
package tsou.lib.util;

public class HelpClass {

	/** null 或空串 */
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}
}
