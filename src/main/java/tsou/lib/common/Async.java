/*
 * Shared callback contract for background loads: it reports the status, the result and where the
 * data came from.
 */
package tsou.lib.common;

import tsou.lib.bean.AsyncResult;

public class Async {

	public enum LoadedFrom {
		NETWORK
	}

	/**
	 * 加载结束后在主线程回调
	 */
	public interface TaskStatusListener<T> {
		void onResult(AsyncResult.ResultType status, T result, LoadedFrom loadedFrom);
	}
}
