/*
 * Channel item with child channels and a content type. Skip opens a channel as a list screen
 * instead of a content page.
 */
package tsou.lib.bean;

import java.util.List;

import tsou.lib.base.TsouBean;

public class ChannelBean extends TsouBean {
	private static final long serialVersionUID = 1L;
	/** 子栏目 */
	private List<ChannelBean> son;
	/** 栏目内容的类型（TypeConstant），列表页按它解析 */
	private String type;

	public List<ChannelBean> getSon() {
		return son;
	}

	public String getType() {
		return type;
	}
}
