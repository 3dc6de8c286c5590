/*
 * Fetches server lists off the main thread and hands them back on it. taskGetList and taskInitAD
 * each build a URL through ServersPort and pick a bean class. The private load method runs the
 * HTTP GET and the Gson parse in an AsyncTask, then calls the listener from onPostExecute. A
 * result always carries a non-null list, which is empty when the request or the parse fails, so
 * listeners can read result.list without a null check.
 */
package tsou.lib.common;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import tsou.lib.base.TsouBean;
import tsou.lib.bean.ADBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.ImageListBean;
import tsou.lib.bean.NewsListBean;
import tsou.lib.config.PageConstant;
import tsou.lib.config.TypeConstant;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.ServersPort;
import tsou.widget.ADLayout;

/**
 * 后台取列表，结果在主线程回调
 */
public class CommonAsyncTask {
	private Context mContext;

	public CommonAsyncTask(Context context) {
		mContext = context;
	}

	/**
	 * 取栏目 chid 的第 page 页，每页 PageConstant.SIZE 条（调用时读取）；type 决定解析成的 bean
	 */
	public void taskGetList(String chid, String type, String typeId, String key, int page,
			Async.TaskStatusListener<AsyncResult<TsouBean>> listener) {
		// Any type other than news, group or company, including an empty string, falls back to
		// ChannelBean. For example, type "group" yields ImageListBean.
		Class<? extends TsouBean> beanClass = ChannelBean.class;
		if (TypeConstant.NEWS.equals(type)) {
			beanClass = NewsListBean.class;
		} else if (TypeConstant.GROUP.equals(type) || TypeConstant.COMPANY.equals(type)) {
			beanClass = ImageListBean.class;
		}
		load(ServersPort.getInstance().List_Json(chid, type, typeId, key, page, PageConstant.SIZE), beanClass, listener);
	}

	/**
	 * 取广告交给 adLayout 显示，再回调
	 */
	public void taskInitAD(final ADLayout adLayout, String id, final Async.TaskStatusListener<AsyncResult<ADBean>> listener) {
		load(ServersPort.getInstance().AD_Json(id), ADBean.class, new Async.TaskStatusListener<AsyncResult<ADBean>>() {
			@Override
			public void onResult(AsyncResult.ResultType status, AsyncResult<ADBean> result, Async.LoadedFrom loadedFrom) {
				// The ad list is bound to the layout before the caller's listener runs. This
				// happens on failure too, where the list is empty.
				adLayout.setADList(result.list);
				listener.onResult(status, result, loadedFrom);
			}
		});
	}

	private <T> void load(final String url, final Class<? extends T> beanClass,
			final Async.TaskStatusListener<AsyncResult<T>> listener) {
		new AsyncTask<Void, Void, AsyncResult<T>>() {
			// Starts as FAIL and becomes SUCCESS only when Gson returns a non-null list. A null
			// body from Protocol parses to null, so the status stays FAIL.
			private AsyncResult.ResultType mStatus = AsyncResult.ResultType.FAIL;

			@Override
			protected AsyncResult<T> doInBackground(Void... params) {
				AsyncResult<T> result = new AsyncResult<T>();
				result.list = new ArrayList<T>();
				String json = Protocol.getInstance(mContext).getJsonData(url);
				try {
					List<T> list = new Gson().fromJson(json, TypeToken.getParameterized(List.class, beanClass).getType());
					if (list != null) {
						result.list = list;
						mStatus = AsyncResult.ResultType.SUCCESS;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return result;
			}

			@Override
			protected void onPostExecute(AsyncResult<T> result) {
				listener.onResult(mStatus, result, Async.LoadedFrom.NETWORK);
			}
		}.execute();
	}
}
