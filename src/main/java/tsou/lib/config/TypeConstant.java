/*
 * Type strings matched against channel types; they are sent as the type and typeid request
 * parameters.
 */
package tsou.lib.config;

public class TypeConstant {
	public static final String NEWS = "news";
	public static final String GROUP = "group";
	public static final String COMPANY = "company";
	public static final String ID_0 = "0";
	public static final String ID_2 = "2";
	public static final String ID_1001 = "1001";
}
