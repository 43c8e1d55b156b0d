/*
 * Small static helpers: phone string check and dp-to-pixel conversion.
 */
package cc.sylerel.publicclass.publicutils;

import android.content.Context;
import android.text.TextUtils;

public class Utils {
	/** -1：为空，1：11位手机号，0：其他 */
	public static int getPhoneStatus(String phone) {
		if (TextUtils.isEmpty(phone)) {
			return -1;
		}
		// matches needs the whole string: "12345678901" gives 1, "1234" gives 0.
		return phone.matches("1\\d{10}") ? 1 : 0;
	}

	public static float dpToPx(Context context, float dp) {
		return dp * context.getResources().getDisplayMetrics().density;
	}
}
