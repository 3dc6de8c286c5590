/*
 * Screen width in pixels; it is zero until AppStart.onCreate runs.
 */
package tsou.lib.config;

public class StaticConstant {
	/** 屏幕宽度（像素），由 AppStart 设置 */
	public static int sWidth;
}
