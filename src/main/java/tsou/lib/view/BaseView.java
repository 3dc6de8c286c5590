/*
 * Base for home-screen sections. The constructor creates the shared CommonAsyncTask, passes the
 * host Activity's intent extras to onInitData, then calls initView to build mContainer. Because of
 * this, subclass hooks run before the subclass's own field initializers and constructor body. Data
 * arrives through setDataSource, which forwards to onDataAttached. Clicks on views tagged with a
 * TsouBean open it through Skip.
 */
package tsou.lib.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.common.CommonAsyncTask;
import tsou.lib.util.Skip;

/**
 * 首页各块视图的基类：子类在 initView 里生成 mContainer，在 onDataAttached 里绑定数据
 */
public abstract class BaseView implements View.OnClickListener {
	protected Context mContext;
	protected CommonAsyncTask mCommonAsyncTask;
	protected View mContainer;

	public BaseView(Context context) {
		mContext = context;
		mCommonAsyncTask = new CommonAsyncTask(context);
		// With a non-Activity context, onInitData is not called. The bundle is null when the
		// intent carries no extras.
		if (context instanceof Activity) {
			onInitData(((Activity) context).getIntent().getExtras());
		}
		initView();
	}

	protected abstract void initView();

	protected abstract void onDataAttached(AsyncResult<? extends TsouBean> result) throws Exception;

	/** 启动页面的参数；子类按需读取 */
	protected void onInitData(Bundle bundle) {
	}

	protected View inflate(int resource, ViewGroup root) {
		return View.inflate(mContext, resource, root);
	}

	public void setDataSource(AsyncResult<? extends TsouBean> result) throws Exception {
		onDataAttached(result);
	}

	public View getView() {
		return mContainer;
	}

	/** 所在页面 onResume 时调用 */
	public void onResume() {
	}

	public void startActivity(Intent intent) {
		mContext.startActivity(intent);
	}

	/** 打开 view 的 tag 里的 bean */
	@Override
	public void onClick(View v) {
		if (v.getTag() instanceof TsouBean) {
			new Skip(mContext).skipToBean((TsouBean) v.getTag());
		}
	}

	/**
	 * Copies any list into a new list typed as T without checking its elements. A wrong element
	 * type fails only where an element is read.
	 */
	@SuppressWarnings("unchecked")
	public static <T> List<T> sArray(List<?> list) {
		return new ArrayList<T>((List<T>) list);
	}
}
