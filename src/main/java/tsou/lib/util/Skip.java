/*
 * Opens screens for items. Channels go to ListShow with the whole bean as a Serializable extra.
 * Every other bean goes to WebViewShow on the server's Content URL for its id, titled with its
 * title. All the typed content methods end in that same content route.
 */
package tsou.lib.util;

import android.content.Context;
import android.content.Intent;

import tsou.lib.activity.ListShow;
import tsou.lib.activity.WebViewShow;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.ImageListBean;
import tsou.lib.bean.NewsListBean;

/**
 * 页面跳转
 */
public class Skip {
	private Context mContext;

	public Skip(Context context) {
		mContext = context;
	}

	/** 栏目的列表页 */
	public void skipToListActivity(ChannelBean bean) {
		Intent intent = new Intent(mContext, ListShow.class);
		intent.putExtra(ListShow.EXTRA_CHANNEL, bean);
		mContext.startActivity(intent);
	}

	public void skipToNewsContentActivity(String id, String type, String typeId, String key, NewsListBean bean) {
		// Builds the URL from the id argument, not from bean.getId(); the title still comes from
		// bean.
		skipToContent(id, bean);
	}

	public void skipToGroupContentActivity(String chid, String type, String typeId, String key, TsouBean tBean, ImageListBean bean) {
		skipToContent(bean.getId(), bean);
	}

	public void skipToCompanyContentActivity(String chid, String type, String typeId, String key, TsouBean tBean, ImageListBean bean) {
		skipToContent(bean.getId(), bean);
	}

	/** 打开一项：栏目进列表页，其余进内容页 */
	public void skipToBean(TsouBean bean) {
		// A null bean is not a ChannelBean, so it falls through to skipToContent and fails there
		// on getId.
		if (bean instanceof ChannelBean) {
			skipToListActivity((ChannelBean) bean);
		} else {
			skipToContent(bean.getId(), bean);
		}
	}

	/** 服务器上的内容页，标题取自 bean */
	private void skipToContent(String id, TsouBean bean) {
		Intent intent = new Intent(mContext, WebViewShow.class);
		intent.putExtra(WebViewShow.EXTRA_URL, ServersPort.getInstance().Content(id));
		intent.putExtra(WebViewShow.EXTRA_TITLE, bean.getTitle());
		mContext.startActivity(intent);
	}
}
