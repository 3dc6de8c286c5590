/*
 * User record holding only realname, read through its getter.
 */
package tsou.lib.bean;

public class UserInfoBean {
	private String realname;

	public String getRealname() {
		return realname;
	}
}
