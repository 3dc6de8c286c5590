package tsou.lib.base;

/**
 * 全局共享数据
 */
public class AppShareData {
	/** 登录用户的id，未登录时为空串 */
	public static String userId = "";
}
