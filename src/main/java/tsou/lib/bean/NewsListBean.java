/*
 * News row: the TsouBean fields plus iid, filled by Gson.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

public class NewsListBean extends TsouBean {
	private static final long serialVersionUID = 1L;
	/** 新闻的信息id */
	private String iid;

	public String getIid() {
		return iid;
	}
}
