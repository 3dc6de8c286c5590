/*
 * Fills each UserDefined tile in the metro layout with one news item, in tree order.
 * onDataAttached stores the list and starts a depth-first walk. Each tile it meets is tagged with
 * the shared counter p and bound by initChildView, which advances p only when a bean was used.
 * Tiles past the end of the list keep their placeholder look and get no click action.
 */
package tsou.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import tsou.activity.zaikunming.R;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.NewsListBean;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.Skip;
import tsou.lib.util.UIResize;
import tsou.lib.view.BaseView;
import tsou.widget.XImageView;

public class MyMetroView extends BaseView {

	private ViewGroup mMetroContainer;
	private List<NewsListBean> newsList;
	/**
	 * Index of the next news item to bind, shared across the whole walk.
	 */
	int p = 0;

	public MyMetroView(Context context) {
		super(context);
	}

	@Override
	protected void onInitData(Bundle bundle) {
		super.onInitData(bundle);
	}

	@Override
	protected void initView() {
		mContainer = inflate(R.layout.metro, null);

		mContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> toBePrepareBean) throws Exception {
		newsList = (List<NewsListBean>) toBePrepareBean.list;
		ergodicView((ViewGroup) mContainer);
	}

	/**
	 * 递归遍历，为每个UserDefined设置tag并初始化
	 * 
	 * @param vg
	 */
	private void ergodicView(ViewGroup vg) {
		// Tiles are not searched inside, so a UserDefined nested in another is never visited.
		for (int i = 0; i < vg.getChildCount(); i++) {
			if (vg.getChildAt(i) instanceof UserDefined) {
				UserDefined grandChild = (UserDefined)vg.getChildAt(i);
				grandChild.setTag(p);
				initChildView(grandChild);
			} else if (vg.getChildAt(i) instanceof ViewGroup) {
				ergodicView((ViewGroup)vg.getChildAt(i));
			}
		}
	}

	/**
	 * 按顺序绑定数据（标题、图片）并设置点击跳转
	 *
	 * @param grandChild
	 */
	private void initChildView(UserDefined grandChild) {
		
		grandChild.setBackgroundColor(Color.TRANSPARENT);
		XImageView iv = (XImageView)grandChild.findViewById(R.id.user_defined_iv);
		TextView tv = (TextView)grandChild.findViewById(R.id.user_defined_tv);
		// Example: with 3 beans and 5 tiles, the tags run 0,1,2,3,3 and the last two tiles stay
		// unbound.
		boolean hasBean = p < newsList.size();
		if (hasBean) {
			final NewsListBean bean = newsList.get(p);
			tv.setText(bean.getTitle());
			iv.setImageURL(bean.getLogo(), true);
			UIResize.setRelativeResizeUINew3(iv, 254, 204);
			iv.setBackgroundColor(Color.TRANSPARENT);
			grandChild.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					new Skip(mContext).skipToNewsContentActivity(bean.getIid(), TypeConstant.NEWS,
							TypeConstant.ID_0, "", bean);
				}
			});
			// The bean is kept as the tag of both the image and the title.
			iv.setTag(bean);
			tv.setTag(bean);
			p++;
		}
	}
}
