/*
 * Base list adapter over a List of T. Count and item lookups read the current list, each row's id
 * is its position, and refresh swaps in a copy and redraws. As a click listener, it opens the
 * TsouBean stored in the clicked view's tag through Skip.
 */
package tsou.lib.base;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import tsou.lib.util.Skip;

/**
 * 列表适配器基类；点击打开 view 的 tag 里的 bean
 */
public abstract class TsouAdapter<T> extends BaseAdapter implements View.OnClickListener {
	protected Context mContext;
	protected List<T> mList;
	protected String mType, mTypeId;

	public TsouAdapter(Context context, List<T> list) {
		mContext = context;
		mList = list;
	}

	public TsouAdapter<T> setType(String type, String typeId) {
		mType = type;
		mTypeId = typeId;
		return this;
	}

	public void refresh(List<? extends T> list) {
		// Because this is a copy, later changes to the caller's list do not reach the adapter
		// until the next refresh.
		mList = new ArrayList<T>(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public T getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public void onClick(View v) {
		new Skip(mContext).skipToBean((TsouBean) v.getTag());
	}
}
