/*
 * Row type for group and company lists; it adds nothing to TsouBean.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

/**
 * 团购、商家等带图的列表项
 */
public class ImageListBean extends TsouBean {
	private static final long serialVersionUID = 1L;
}
