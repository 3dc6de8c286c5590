/*
 * Common list-item fields that Gson fills from server JSON by field name. There are no setters, so
 * the values come only from deserialization, including Java serialization when a bean is passed
 * through an Intent.
 */
package tsou.lib.base;

import java.io.Serializable;

/**
 * 列表项的公共字段，Gson 按字段名从服务器的 JSON 填充
 */
public class TsouBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String chid;
	private String title;
	private String logo;
	private String content;

	public String getId() {
		return id;
	}

	public String getChid() {
		return chid;
	}

	public String getTitle() {
		return title;
	}

	public String getLogo() {
		return logo;
	}

	public String getContent() {
		return content;
	}
}
