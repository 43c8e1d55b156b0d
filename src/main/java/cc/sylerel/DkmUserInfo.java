/*
 * Holds one account as DKMSDK reads it: the user id, name, token and SDK token are copied into the
 * login result sent to the game. Every field starts as null, 0 or false until a setter runs, and
 * nothing is validated, so the getters can return null.
 */
package cc.sylerel;

public class DkmUserInfo {
	/**
	 * Goes to the game as user_id in the login result; userName goes as user_name.
	 */
	private String userId;
	private String userName;
	private String specialUser;
	private String nickName;
	private String channelId;
	private String gameId;
	private String password;
	/**
	 * Goes to the game as token; sdkToken below goes as sdk_token.
	 */
	private String token;
	private String sdkToken;
	private String phone;
	/**
	 * These integer fields are stored exactly as given, with no range check.
	 */
	private int userStatus;
	private int bindPhone;
	private int userType;
	private int idCheck;
	private boolean mobile;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setSpecialUser(String specialUser) {
		this.specialUser = specialUser;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getGameId() {
		return gameId;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getSdkToken() {
		return sdkToken;
	}

	public void setSdkToken(String sdkToken) {
		this.sdkToken = sdkToken;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setUserStatus(int userStatus) {
		this.userStatus = userStatus;
	}

	public int getBindPhone() {
		return bindPhone;
	}

	public void setBindPhone(int bindPhone) {
		this.bindPhone = bindPhone;
	}

	public int getUserType() {
		return userType;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

	public void setIdCheck(int idCheck) {
		this.idCheck = idCheck;
	}

	public void setMobile(boolean mobile) {
		this.mobile = mobile;
	}
}
