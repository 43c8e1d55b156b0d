/*
 * Adds the user info object to the base code and message; the info is stored exactly as passed,
 * even if null.
 */
package com.obbenex.sdk.result;

import cc.sylerel.DkmUserInfo;

/** 登录结果：code 0 成功，-1 失败；成功时带用户信息 */
public class DkmLoginResult extends DkmBaseResult {
	private DkmUserInfo userInfo;

	public DkmLoginResult(int code, String msg, DkmUserInfo userInfo) {
		super(code, msg);
		this.userInfo = userInfo;
	}

	public DkmUserInfo getUserInfo() {
		return userInfo;
	}
}
