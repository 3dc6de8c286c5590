/*
 * Holds the Context passed to its constructor and nothing else.
 */
package tsou.lib.activity;

import android.content.Context;

/**
 * 界面工厂，首页只构造它
 */
public class UIFactory {
	private Context mContext;

	public UIFactory(Context context) {
		mContext = context;
	}
}
