/*
 * Pairs a numeric result code with a message; both are set once in the constructor and only read
 * afterwards.
 */
package com.obbenex.sdk.result;

public class DkmBaseResult {
	private int code;
	private String msg;

	public DkmBaseResult(int code, String msg) {
		this.code = code;
		this.msg = msg;
	}

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}
}
