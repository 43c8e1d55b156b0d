package cc.sylerel.framework;

import org.json.JSONObject;

import cc.sylerel.framework.bean.AkRoleParam;

public class AkSDKConfig {
	/** The ad platform AdsStatistics reports to ("GDT", "kuaishou", "toutiao", "uc"), "" for none. */
	public static String AK_AD_TYPE = "";
	/** The server's init reply, kept for the whole run. */
	public static JSONObject AK_INITDATA = new JSONObject();
	public static String sUid = "";
	public static String sAccount = "";
	public static String sNewUid = "";
	public static String sToken = "";
	public static String sSdkToken = "";
	public static String sUserName = "";
	public static AkRoleParam onEnterRoleInfo;
}
