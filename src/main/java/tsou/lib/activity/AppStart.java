/*
 * Launch screen. It records the screen width and a scale factor against a 640-pixel design width,
 * then builds a scrolling vertical column of a title section, MyOtherView and MyMetroView. It also
 * starts two list loads whose results feed those sections. The scale factor is set before any view
 * is built, because UIResize and ADLayout read scaleRate_W when they size views.
 */
package tsou.lib.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.common.Async;
import tsou.lib.common.CommonAsyncTask;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TypeConstant;
import tsou.lib.view.BaseView;
import tsou.view.MainHomeTitleView;
import tsou.view.MyMetroView;
import tsou.view.MyOtherView;

/**
 * 启动页：按屏宽算出缩放比例，显示首页
 */
public class AppStart extends Activity {
	/** 首页栏目和新闻栏目的 id */
	private static final String HOME_CHID = "0", NEWS_CHID = "1";
	/** 屏宽与设计宽 640 之比 */
	public static float scaleRate_W = 1;

	private MyOtherView mOtherView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StaticConstant.sWidth = getResources().getDisplayMetrics().widthPixels;
		// Example: a screen 1080 pixels wide gives 1080 / 640 = 1.6875. The float divisor keeps
		// the fraction that integer division would drop.
		scaleRate_W = StaticConstant.sWidth / 640f;

		LinearLayout home = new LinearLayout(this);
		home.setOrientation(LinearLayout.VERTICAL);
		ScrollView scrollView = new ScrollView(this);
		scrollView.addView(home);
		setContentView(scrollView);

		home.addView(new MainHomeTitleView(this).getView());
		mOtherView = new MyOtherView(this);
		home.addView(mOtherView.getView());
		MyMetroView metroView = new MyMetroView(this);
		home.addView(metroView.getView());

		CommonAsyncTask task = new CommonAsyncTask(this);
		task.taskGetList(HOME_CHID, "", "", "", 1, attach(mOtherView));
		// Because this load uses TypeConstant.NEWS, its items are parsed as NewsListBean.
		task.taskGetList(NEWS_CHID, TypeConstant.NEWS, TypeConstant.ID_0, "", 1, attach(metroView));
	}

	@Override
	protected void onResume() {
		super.onResume();
		mOtherView.onResume();
	}

	/**
	 * Wraps a section as a load callback. Any exception thrown while binding is printed and
	 * swallowed, so one failing section does not stop the activity.
	 */
	private static Async.TaskStatusListener<AsyncResult<TsouBean>> attach(final BaseView view) {
		return new Async.TaskStatusListener<AsyncResult<TsouBean>>() {
			@Override
			public void onResult(AsyncResult.ResultType status, AsyncResult<TsouBean> result, Async.LoadedFrom loadedFrom) {
				try {
					view.setDataSource(result);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
	}
}
