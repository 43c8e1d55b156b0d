/*
 * Listener with a single callback that receives the phone string.
 */
package com.obbenex.sdk.listener;

/** 绑定界面在账号绑定手机成功时回调 */
public interface OnBindSuccessListener {
	void onBindSuccess(String phone);
}
