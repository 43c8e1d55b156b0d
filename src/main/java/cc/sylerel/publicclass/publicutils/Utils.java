package cc.sylerel.publicclass.publicutils;

import android.content.Context;
import android.text.TextUtils;

public class Utils {
	/** -1: empty, 1: an 11-digit mobile number, 0: anything else. */
	public static int getPhoneStatus(String phone) {
		if (TextUtils.isEmpty(phone)) {
			return -1;
		}
		return phone.matches("1\\d{10}") ? 1 : 0;
	}

	public static float dpToPx(Context context, float dp) {
		return dp * context.getResources().getDisplayMetrics().density;
	}
}
