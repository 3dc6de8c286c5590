/*
 * Adapter for rows that show an image and a title. It inflates R.layout.multi_item only when no
 * recycled row is passed in, and on every call it rebinds the row to the item's logo (through
 * XImageView, with caching on) and its title. The list is empty until refresh supplies items.
 */
package tsou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import tsou.activity.zaikunming.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.widget.XImageView;

/**
 * 带图列表（团购、商家、新闻等）：每项显示图片和标题
 */
public class GroupAdapter extends TsouAdapter<TsouBean> {

	public GroupAdapter(Context context) {
		super(context, new ArrayList<TsouBean>());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.multi_item, null);
		}
		TsouBean bean = getItem(position);
		((XImageView) convertView.findViewById(R.id.item_image)).setImageURL(bean.getLogo(), true);
		((TextView) convertView.findViewById(R.id.item_title)).setText(bean.getTitle());
		return convertView;
	}
}
