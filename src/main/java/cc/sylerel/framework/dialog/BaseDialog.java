/*
 * Removes the title bar and makes the window background transparent, so that subclasses show only
 * their own layout.
 */
package cc.sylerel.framework.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/** SDK的普通弹框：背景由布局自己画 */
public class BaseDialog extends Dialog {
	public BaseDialog(Context context) {
		super(context);
		// requestWindowFeature must be called before any content is set, which is why it runs here
		// in the constructor.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}
}
