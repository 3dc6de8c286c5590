/*
 * Rectangle hit test for a point. For example, a point exactly on the right edge counts as
 * outside.
 */
package tsou.view;

import android.graphics.PointF;
import android.graphics.Rect;

public class MathUtils {

	/** 点是否落在矩形内（含左上边，不含右下边） */
	public static boolean pointInPolygon(Rect rect, PointF point) {
		return point.x >= rect.left && point.x < rect.right && point.y >= rect.top && point.y < rect.bottom;
	}
}
