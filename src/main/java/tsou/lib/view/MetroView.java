/*
 * Tile section. initView inflates R.layout.metro. Each result binds channels, in order, to the
 * UserDefined tiles found by a depth-first walk of that layout, setting each tile's text, image,
 * tag and click handler. BaseView.onClick then opens the tagged channel.
 */
package tsou.lib.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tsou.lib.R;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.view.UserDefined;
import tsou.widget.XImageView;

/**
 * 栏目的磁贴视图：按顺序把栏目绑定到 metro 布局的 UserDefined 上，点击进栏目列表
 */
public class MetroView extends BaseView {

	public MetroView(Context context) {
		super(context);
	}

	@Override
	protected void initView() {
		mContainer = inflate(R.layout.metro, null);
	}

	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> result) throws Exception {
		List<UserDefined> tiles = new ArrayList<UserDefined>();
		findTiles((ViewGroup) mContainer, tiles);
		// Binds min(tile count, item count) pairs: with 6 tiles and 4 channels, the last two tiles
		// stay untouched. Every item must be a ChannelBean or the cast throws.
		for (int i = 0; i < tiles.size() && i < result.list.size(); i++) {
			ChannelBean bean = (ChannelBean) result.list.get(i);
			UserDefined tile = tiles.get(i);
			((TextView) tile.findViewById(R.id.user_defined_tv)).setText(bean.getTitle());
			((XImageView) tile.findViewById(R.id.user_defined_iv)).setImageURL(bean.getLogo());
			tile.setTag(bean);
			tile.setOnClickListener(this);
		}
	}

	private void findTiles(ViewGroup vg, List<UserDefined> tiles) {
		for (int i = 0; i < vg.getChildCount(); i++) {
			View child = vg.getChildAt(i);
			// A UserDefined is collected whole and not searched inside, so tiles nested in another
			// tile are not found.
			if (child instanceof UserDefined) {
				tiles.add((UserDefined) child);
			} else if (child instanceof ViewGroup) {
				findTiles((ViewGroup) child, tiles);
			}
		}
	}
}
