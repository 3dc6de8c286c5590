/*
 * Carries a loaded list, a single item t, and the SUCCESS and FAIL status values.
 */
package tsou.lib.bean;

import java.util.List;

/**
 * 异步加载的结果
 */
public class AsyncResult<T> {
	public List<T> list;
	public T t;

	public enum ResultType {
		SUCCESS, FAIL
	}
}
