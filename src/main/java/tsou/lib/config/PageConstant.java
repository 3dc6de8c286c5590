/*
 * Page size that taskGetList reads for every list request.
 */
package tsou.lib.config;

public class PageConstant {
	/** 每页条数，发请求时读取 */
	public static int SIZE = 12;
}
