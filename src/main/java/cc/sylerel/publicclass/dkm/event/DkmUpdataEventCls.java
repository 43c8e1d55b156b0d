/*
 * The two convenience methods copy their input into a sorted String map and pass it to the
 * SortedMap overload. That overload attaches the entered role, or an empty one, plus the current
 * uid and user name from AkSDKConfig, and sends through dkmHttp with one shared callback. Only
 * that overload returns the Future, which the crash handler waits on.
 */
package cc.sylerel.publicclass.dkm.event;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.Future;

import org.json.JSONObject;

import cc.sylerel.framework.AkSDKConfig;
import cc.sylerel.framework.bean.AkRoleParam;
import cc.sylerel.framework.util.AKLogUtil;
import cc.sylerel.framework.util.dkmHttp;

/**
 * 打点上报: 事件经 dkmHttp.SdkEventLogForParam 送到DKM服务器.
 */
public class DkmUpdataEventCls {

	/**
	 * Shared by every send; only failures are logged, success and other notifications are ignored.
	 */
	private static final dkmHttp.HttpCallback LOG = new dkmHttp.HttpCallback() {
		@Override
		public void onSuccess(JSONObject json) {
		}

		@Override
		public void onFail(JSONObject json) {
			AKLogUtil.d("数据上报失败 " + json);
		}

		@Override
		public void onMessage(String message) {
		}

		@Override
		public void onComplete() {
		}
	};

	public static void trackEvent(String event, Map<String, Object> properties) {
		SortedMap<String, String> sdkParam = new TreeMap<String, String>();
		if (properties != null) {
			for (Map.Entry<String, Object> e : properties.entrySet()) {
				// String.valueOf turns a null value into the text "null" rather than dropping the
				// key.
				sdkParam.put(e.getKey(), String.valueOf(e.getValue()));
			}
		}
		trackEventForParam(event, sdkParam);
	}

	public static void trackEventForParam(String event, String key, String value) {
		SortedMap<String, String> sdkParam = new TreeMap<String, String>();
		sdkParam.put(key, value);
		trackEventForParam(event, sdkParam);
	}

	public static Future<?> trackEventForParam(String event, SortedMap<String, String> sdkParam) {
		AkRoleParam roleparam = AkSDKConfig.onEnterRoleInfo;
		if (roleparam == null) {
			roleparam = new AkRoleParam();
		}
		return dkmHttp.SdkEventLogForParam(sdkParam, roleparam, "event", "", event, AkSDKConfig.sNewUid, AkSDKConfig.sUserName, LOG);
	}
}
