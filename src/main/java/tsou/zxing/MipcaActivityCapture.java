/*
 * Scan screen that shows only a fixed text label; it opens no camera and decodes nothing.
 */
package tsou.zxing;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * 扫一扫页面的替身：相机是设备，这里不重建，只显示本页，不扫码。
 */
public class MipcaActivityCapture extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("扫一扫（替身：没有相机）");
		setContentView(text);
	}
}
