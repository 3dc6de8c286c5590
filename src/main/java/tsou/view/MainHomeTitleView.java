/*
 * Inflates main_home_title as this view's container and ignores any attached data; hasUserId
 * reports whether AppShareData.userId is non-empty.
 */
package tsou.view;

import android.content.Context;

import tsou.activity.zaikunming.R;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.view.BaseView;

public class MainHomeTitleView extends BaseView {
	
	public MainHomeTitleView(Context context) {
		super(context);
	}
	
	@Override
	protected void initView() {
		mContainer = inflate(R.layout.main_home_title, null);
	}

	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> toBePrepareBean) throws Exception {
		
	}
	
	/**
	 * True when the shared user id is anything but the empty string; the value is read fresh on
	 * each call.
	 */
	public boolean hasUserId() {
		return !AppShareData.userId.equals("");
	}
}
