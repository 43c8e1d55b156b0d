/*
 * Static pass-through that hands the logged-in user from DkmUserModel to callers.
 */
package cc.sylerel.publicclass.dkm;

import cc.sylerel.DkmUserInfo;

import com.obbenex.sdk.model.DkmUserModel;

/** 给账号模块以外的代码取登录用户 */
public class DkmPluginProxy {

	public static DkmUserInfo getLoginUserInfo() {
		return DkmUserModel.getLoginUserInfo();
	}
}
