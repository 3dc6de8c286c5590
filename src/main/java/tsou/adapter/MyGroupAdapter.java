/*
 * A GroupAdapter subclass whose rows bind exactly as in GroupAdapter.
 */
package tsou.adapter;

import android.content.Context;

/**
 * 首页团购推荐用的 GroupAdapter
 */
public class MyGroupAdapter extends GroupAdapter {

	public MyGroupAdapter(Context context, boolean isHome) {
		super(context);
	}
}
