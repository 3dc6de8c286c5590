/*
 * Shows the URL from EXTRA_URL in a full-screen WebView titled with EXTRA_TITLE. Setting a plain
 * WebViewClient keeps followed links loading inside this WebView.
 */
package tsou.lib.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页：显示 ExtraWebUrl，标题为 ExtraTitle
 */
public class WebViewShow extends Activity {
	public static final String EXTRA_URL = "ExtraWebUrl", EXTRA_TITLE = "ExtraTitle";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getIntent().getStringExtra(EXTRA_TITLE));
		WebView webView = new WebView(this);
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
	}
}
