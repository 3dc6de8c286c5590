/*
 * Fetches the weather for the city in R.string.city on a background thread and parses it with
 * Gson. The callback runs on the main thread only when parsing yields a bean, so failures are
 * silent.
 */
package tsou.lib.util;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;

import tsou.lib.R;
import tsou.lib.bean.WeatherJsonBean;
import tsou.lib.protocol.Protocol;

/**
 * 天气
 */
public class WeatherUtil {

	public interface CallBack {
		void back(WeatherJsonBean bean);
	}

	/**
	 * 后台取本应用城市（R.string.city）的天气，成功后在主线程回调
	 */
	public static void loadNewWeatherInfo(final Context context, final CallBack callBack) {
		final String url = ServersPort.getInstance().Weather_Json(context.getString(R.string.city));
		new AsyncTask<Void, Void, WeatherJsonBean>() {
			@Override
			protected WeatherJsonBean doInBackground(Void... params) {
				String json = Protocol.getInstance(context).getJsonData(url);
				try {
					// A null body from Protocol makes Gson return null, which onPostExecute skips,
					// just as it skips a parse exception.
					return new Gson().fromJson(json, WeatherJsonBean.class);
				} catch (Exception e) {
					return null;
				}
			}

			@Override
			protected void onPostExecute(WeatherJsonBean bean) {
				if (bean != null) {
					callBack.back(bean);
				}
			}
		}.execute();
	}
}
