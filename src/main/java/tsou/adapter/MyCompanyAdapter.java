/*
 * A GroupAdapter subclass whose rows bind exactly as in GroupAdapter.
 */
package tsou.adapter;

import android.content.Context;

/**
 * 首页商家推荐用的 GroupAdapter
 */
public class MyCompanyAdapter extends GroupAdapter {

	public MyCompanyAdapter(Context context) {
		super(context);
	}
}
