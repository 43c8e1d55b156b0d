/*
 * Sends SDK analytics events through dkmHttp.SdkEventLogForParam, tagged with type "event". Both
 * methods read the current user id and name, and the entered role, from static AkSDKConfig fields.
 * uploadSDKEventLog also fills a missing id or name from the plugin's login info and writes them
 * back into AkSDKConfig. The upload result is only logged.
 */
package cc.sylerel.framework.plugin;

import android.text.TextUtils;

import cc.sylerel.DkmUserInfo;
import cc.sylerel.framework.AkSDKConfig;
import cc.sylerel.framework.bean.AkRoleParam;
import cc.sylerel.framework.util.AKLogUtil;
import cc.sylerel.framework.util.dkmHttp;
import cc.sylerel.publicclass.dkm.DkmPluginProxy;

import java.util.SortedMap;

import org.json.JSONObject;

public class EventUtil {

	/**
	 * 打点上报
	 * 
	 * @param eventName
	 * @param sdkParam
	 */
	public static void trackEventForParam(String eventName,
			SortedMap<String, String> sdkParam) {
		// These defaults stay only if reading the static fields throws; a null field is passed on
		// as null.
		String userName = "";
		String sdkuid = "";
		try {
			sdkuid = AkSDKConfig.sNewUid;
			userName = AkSDKConfig.sUserName;
		} catch (Exception e) {
			e.printStackTrace();
			// 不需要出错处理
		}
		// A new AkRoleParam is used when no role has been entered yet, so the request always gets
		// a non-null role object.
		AkRoleParam roleparam = AkSDKConfig.onEnterRoleInfo;
		if (null == AkSDKConfig.onEnterRoleInfo) {
			roleparam = new AkRoleParam();
		}
		// Passes the caller's map unchanged, with an empty fourth argument and the event name as
		// the action. The callbacks only write a log line, so nothing here retries a failed
		// upload.
		dkmHttp.SdkEventLogForParam(sdkParam, roleparam, "event", "",
				eventName, sdkuid, userName, new dkmHttp.HttpCallback() {

					@Override
					public void onSuccess(JSONObject json) {
						AKLogUtil.e("数据上报成功");
					}

					@Override
					public void onMessage(String info) {
					}

					@Override
					public void onFail(JSONObject json) {
						AKLogUtil.e("数据上报失败");
					}

					@Override
					public void onComplete() {
					}
				});
	}

	/**
	 * SDK数据UPload
	 * 
	 * @param action
	 * @param sdkParam
	 */
	public static void uploadSDKEventLog(String action,
			SortedMap<String, String> sdkParam) {
		String userName = "";
		String sdkuid = "";
		try {
			sdkuid = AkSDKConfig.sNewUid;
			userName = AkSDKConfig.sUserName;
		} catch (Exception e) {
			e.printStackTrace();
			// 不需要出错处理
		}
		// TextUtils.isEmpty treats null and "" alike, so either a null cached field or the default
		// "" triggers the login lookup.
		if (TextUtils.isEmpty(sdkuid) || TextUtils.isEmpty(userName)) {
			DkmUserInfo userInfo = DkmPluginProxy.getLoginUserInfo();
			AKLogUtil.d("ad 用户数据=" + userInfo);
			// With no logged-in user, the empty values are sent as they are.
			if (userInfo != null) {
				sdkuid = userInfo.getUserId();
				userName = userInfo.getUserName();
				// Caching the looked-up values lets later calls of either method read them
				// straight from AkSDKConfig.
				AkSDKConfig.sNewUid = sdkuid;
				AkSDKConfig.sUserName = userName;
			}
		}

		AkRoleParam roleparam = AkSDKConfig.onEnterRoleInfo;
		if (null == AkSDKConfig.onEnterRoleInfo) {
			roleparam = new AkRoleParam();
		}
		dkmHttp.SdkEventLogForParam(sdkParam, roleparam, "event", "", action,
				sdkuid, userName, new dkmHttp.HttpCallback() {

					@Override
					public void onSuccess(JSONObject json) {
						// Logs at debug level here, while trackEventForParam logs the same results
						// at error level.
						AKLogUtil.d("数据上报成功");
					}

					@Override
					public void onMessage(String info) {
					}

					@Override
					public void onFail(JSONObject json) {
						AKLogUtil.d("数据上报失败");
					}

					@Override
					public void onComplete() {
					}
				});
	}
}
