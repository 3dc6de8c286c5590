/*
 * Scales design sizes by AppStart.scaleRate_W; the three public methods do exactly the same thing.
 */
package tsou.lib.util;

import android.view.View;
import android.view.ViewGroup;

import tsou.lib.activity.AppStart;

/**
 * 按屏宽比例（设计宽 640）设置控件大小
 */
public class UIResize {

	public static void setLinearResizeUI(View view, int w, int h) {
		resize(view, w, h);
	}

	public static void setLinearResizeUINew2(View view, int w, int h) {
		resize(view, w, h);
	}

	public static void setRelativeResizeUINew3(View view, int w, int h) {
		resize(view, w, h);
	}

	private static void resize(View view, int w, int h) {
		// The view must already have layout params, because they are changed in place. Example:
		// 320x150 at rate 1.6875 becomes 540x253.
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.width = (int) (w * AppStart.scaleRate_W);
		params.height = (int) (h * AppStart.scaleRate_W);
		view.setLayoutParams(params);
	}
}
