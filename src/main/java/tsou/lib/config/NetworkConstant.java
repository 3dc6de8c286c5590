/*
 * Reads the base URL on every call, so later changes to the property take effect.
 */
package tsou.lib.config;

public class NetworkConstant {

	/**
	 * 服务器地址，以 / 结尾；由系统属性 tsou.server 设置，默认本机 8080 端口
	 */
	public static String sPortServe() {
		return System.getProperty("tsou.server", "http://localhost:8080/");
	}
}
