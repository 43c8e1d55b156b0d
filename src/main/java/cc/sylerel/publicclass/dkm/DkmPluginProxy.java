package cc.sylerel.publicclass.dkm;

import cc.sylerel.DkmUserInfo;

import com.obbenex.sdk.model.DkmUserModel;

/** The logged-in user, for the code outside the account unit. */
public class DkmPluginProxy {

	public static DkmUserInfo getLoginUserInfo() {
		return DkmUserModel.getLoginUserInfo();
	}
}
