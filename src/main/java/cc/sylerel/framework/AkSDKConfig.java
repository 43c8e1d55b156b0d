/*
 * Static state shared across the whole process: the login identity strings, the init data, and the
 * current role that DKMSDK passes along with role events.
 */
package cc.sylerel.framework;

import org.json.JSONObject;

import cc.sylerel.framework.bean.AkRoleParam;

public class AkSDKConfig {
	/** AdsStatistics上报的广告平台（"GDT"、"kuaishou"、"toutiao"、"uc"），""为不上报 */
	public static String AK_AD_TYPE = "";
	/** 服务器的初始化返回，整个运行期间保留 */
	public static JSONObject AK_INITDATA = new JSONObject();
	/**
	 * These identity strings start empty, not null, and are plain static fields with no
	 * synchronization.
	 */
	public static String sUid = "";
	public static String sAccount = "";
	public static String sNewUid = "";
	public static String sToken = "";
	public static String sSdkToken = "";
	public static String sUserName = "";
	public static AkRoleParam onEnterRoleInfo;
}
