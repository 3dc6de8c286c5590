/*
 * Singleton HTTP client. Both public methods perform the same GET and return the body as UTF-8
 * text. They return null on any non-200 status, timeout or exception.
 */
package tsou.lib.protocol;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络请求
 */
public class Protocol {
	private static Protocol sInstance;

	/**
	 * Synchronized so that concurrent first calls from background tasks create only one instance.
	 */
	public static synchronized Protocol getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new Protocol();
		}
		return sInstance;
	}

	public String getHttpGep(String url) {
		return get(url);
	}

	public String getJsonData(String url) {
		return get(url);
	}

	/**
	 * GET 请求，返回响应体；失败返回 null
	 */
	private String get(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// Ten-second limits on connecting and reading keep a stalled server from holding a
			// background thread indefinitely.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			try {
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return null;
				}
				InputStream in = conn.getInputStream();
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) != -1;) {
					out.write(buf, 0, n);
				}
				return out.toString("UTF-8");
			} finally {
				conn.disconnect();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
