/*
 * Keeps the saved accounts as one JSON array string under the key "list" in the "dkm_users"
 * preferences file. Reads it back as UserData objects and rewrites it with the newest account
 * first.
 */
package cc.sylerel.framework.util;

import android.content.Context;

import cc.sylerel.framework.utils.x;

import java.util.ArrayList;

import org.json.JSONArray;

/** 设备上保存的账号，最近用的排在最前 */
public class AppUtil {

	/**
	 * Returns an empty list when nothing is stored. If parsing fails part-way, the accounts read
	 * so far are returned and the error is logged.
	 */
	public static ArrayList<UserData> getAllUserData(Context context) {
		ArrayList<UserData> users = new ArrayList<UserData>();
		try {
			JSONArray arr = new JSONArray(context.getSharedPreferences("dkm_users", Context.MODE_PRIVATE)
					.getString("list", "[]"));
			for (int i = 0; i < arr.length(); i++) {
				users.add(UserData.fromJson(arr.getJSONObject(i)));
			}
		} catch (Exception e) {
			AKLogUtil.e("getAllUserData: " + e);
		}
		return users;
	}

	/** 保存账号：替换同uid的旧记录，并放到最前 */
	public static void saveDatatoFile(UserData userData) {
		JSONArray arr = new JSONArray();
		try {
			arr.put(userData.toJson());
			// Keeps every other uid in its stored order behind the new record. Example: stored
			// [A,B,C] saved with B gives [B,A,C].
			for (UserData u : getAllUserData(x.app())) {
				if (!u.getUid().equals(userData.getUid())) {
					arr.put(u.toJson());
				}
			}
		} catch (Exception e) {
			AKLogUtil.e("saveDatatoFile: " + e);
		}
		// Runs even after an exception, so a failure mid-loop stores only the entries added up to
		// that point.
		x.app().getSharedPreferences("dkm_users", Context.MODE_PRIVATE).edit().putString("list", arr.toString())
				.apply();
	}
}
