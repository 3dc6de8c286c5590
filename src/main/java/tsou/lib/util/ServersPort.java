/*
 * Builds endpoint URLs by appending an endpoint name to the server base and adding query
 * parameters as name-value pairs. Each public method fixes the endpoint name and the parameter
 * names.
 */
package tsou.lib.util;

import android.net.Uri;

import tsou.lib.config.NetworkConstant;

/**
 * 服务器接口地址
 */
public class ServersPort {
	private static final ServersPort sInstance = new ServersPort();

	public static ServersPort getInstance() {
		return sInstance;
	}

	private String url(String name, String... params) {
		Uri.Builder b = Uri.parse(NetworkConstant.sPortServe() + name).buildUpon();
		// Parameters alternate name, value, so the count must be even. A null value is sent as an
		// empty parameter: List_Json("5", null, ...) gives ...?chid=5&type=&...
		for (int i = 0; i < params.length; i += 2) {
			b.appendQueryParameter(params[i], params[i + 1] == null ? "" : params[i + 1]);
		}
		return b.build().toString();
	}

	public String User_Json(String uid) {
		return url("User_Json", "id", uid);
	}

	public String List_Json(String chid, String type, String typeId, String key, int page, int size) {
		return url("List_Json", "chid", chid, "type", type, "typeid", typeId, "key", key, "page", "" + page, "size", "" + size);
	}

	public String AD_Json(String id) {
		return url("AD_Json", "id", id);
	}

	public String Weather_Json(String city) {
		return url("Weather_Json", "city", city);
	}

	public String Content(String id) {
		return url("Content", "id", id);
	}
}
