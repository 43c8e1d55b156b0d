/*
 * Stores login state in SharedPreferences reached through the Application held by x. The
 * auto-login flag is kept as "YES"/"NO" in the "data" file. The last user name and the guest flag
 * go in dkm_login_user, and the third-party account in dkm_third_login_user. saveThirdLoginUser
 * also sets the third-party flag.
 */
package cc.sylerel.framework.util;

import android.content.Context;
import android.content.SharedPreferences;

import cc.sylerel.framework.utils.x;

/** 设备上的登录状态：自动登录、上次的账号（不存密码）、第三方账号 */
public class UserDateCacheUtil {
	private static final String FILE = "dkm_login_user";
	private static final String THIRD_FILE = "dkm_third_login_user";

	private static SharedPreferences sp(String file) {
		return x.app().getSharedPreferences(file, Context.MODE_PRIVATE);
	}

	public static boolean getCanAutoLogin() {
		// Anything but the exact string "YES", including a missing key, reads as false.
		return "YES".equals(sp("data").getString("autoLogin", "NO"));
	}

	public static void setCanAutoLogin(boolean canAutoLogin) {
		sp("data").edit().putString("autoLogin", canAutoLogin ? "YES" : "NO").apply();
	}

	public static boolean isThirdLogin() {
		return sp(FILE).getBoolean("thirdLogin", false);
	}

	public static void setThirdLoginType(boolean thirdLogin) {
		sp(FILE).edit().putBoolean("thirdLogin", thirdLogin).apply();
	}

	public static SharedPreferences getThirdLoginUser() {
		return sp(THIRD_FILE);
	}

	public static void saveThirdLoginUser(int userType, String uid, String userName, String token, String sdkToken,
			String nickName) {
		// Only uid, sdkToken and nickName are written, under the keys user_id, sdkToekn and
		// nickName. Readers of getThirdLoginUser must use those exact keys.
		sp(THIRD_FILE).edit().putString("user_id", uid).putString("sdkToekn", sdkToken).putString("nickName", nickName)
				.apply();
		setThirdLoginType(true);
	}

	public static String getLastLoginUser(Context context) {
		return sp(FILE).getString("lastLoginUser", "");
	}

	public static String getPasswordByUsername(Context context, String userName) {
		// The key is "pwd_" plus the user name. saveLoginUser removes that key, so right after a
		// save this returns "" for that user.
		return sp(FILE).getString("pwd_" + userName, "");
	}

	public static boolean isGuestLogin(Context context) {
		return sp(FILE).getBoolean("guest", false);
	}

	public static void saveLoginUser(Context context, String userName, String password, boolean isGuest) {
		// The put, the remove and the guest flag share one editor and one apply, so they change
		// together.
		sp(FILE).edit().putString("lastLoginUser", userName).remove("pwd_" + userName)
				.putBoolean("guest", isGuest).apply();
	}
}
