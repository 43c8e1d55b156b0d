package com.obbenex.sdk.result;

import cc.sylerel.DkmUserInfo;

/** A login's result: code 0 success, -1 failure; the user on success. */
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
