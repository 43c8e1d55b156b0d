/*
 * Represents one saved account as eight string fields. It converts to and from a JSON object whose
 * keys match the field names, which lets AppUtil store the list and read it back.
 */
package cc.sylerel.framework.util;

import org.json.JSONObject;

/** 设备上保存的一个账号（见AppUtil）。userType "2" 手机号，"5" 游客 */
public class UserData {
	private String uid;
	private String userName;
	private String passport;
	private String password;
	private String token;
	private String sdkToken;
	private String time;
	private String usertype;

	public UserData(String uid, String userName, String passport, String password, String token, String sdkToken,
			String time, boolean save, String usertype) {
		this.uid = uid;
		this.userName = userName;
		this.passport = passport;
		this.password = password;
		this.token = token;
		this.sdkToken = sdkToken;
		this.time = time;
		this.usertype = usertype;
	}

	/**
	 * optString gives "" for a missing key, so an older or partial record loads with empty fields
	 * instead of failing.
	 */
	static UserData fromJson(JSONObject o) {
		return new UserData(o.optString("uid"), o.optString("userName"), o.optString("passport"),
				o.optString("password"), o.optString("token"), o.optString("sdkToken"), o.optString("time"), true,
				o.optString("usertype"));
	}

	/**
	 * JSONObject.put removes a key whose value is null. Such fields are absent from the stored
	 * JSON and come back as "" after fromJson.
	 */
	JSONObject toJson() throws Exception {
		return new JSONObject().put("uid", uid).put("userName", userName).put("passport", passport)
				.put("password", password).put("token", token).put("sdkToken", sdkToken).put("time", time)
				.put("usertype", usertype);
	}

	public String getUid() {
		return uid;
	}

	public String getUserName() {
		return userName;
	}

	public String getPassport() {
		return passport;
	}

	public String getPassword() {
		return password;
	}

	/**
	 * password is the only field that can change after construction.
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	public String getSdkToken() {
		return sdkToken;
	}

	public String getUsertype() {
		return usertype;
	}
}
