/*
 * Mutable static flags and a Gravity value for the ad bar's title, dots, navigation and
 * auto-scroll options.
 */
package tsou.lib.config;

import android.view.Gravity;

/**
 * 广告栏的选项
 */
public class TsouConfig {
	public static boolean AD_COMPATIBLE = true;
	public static boolean AD_HAS_TITLE = true;
	public static boolean AD_HAS_POINTS = true;
	public static boolean AD_NAV_ABLE = false;
	public static boolean AD_AUTO_SCROLL = true;
	public static int AD_POINTS_POSITION = Gravity.RIGHT | Gravity.BOTTOM;
}
