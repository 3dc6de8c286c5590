/*
 * Ad item: only TsouBean fields, kept as a separate type for ADLayout.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

/**
 * 广告
 */
public class ADBean extends TsouBean {
	private static final long serialVersionUID = 1L;
}
