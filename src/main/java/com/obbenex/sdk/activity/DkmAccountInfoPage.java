/*
 * Shows a new account's name and password in a dialog. Each time it is shown, it draws the dialog
 * content into a bitmap and saves it as a PNG in the activity's private files directory. The
 * content view is built in onCreate, and show relies on super.show having run onCreate before it
 * renders that view.
 */
package com.obbenex.sdk.activity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cc.sylerel.framework.util.AKLogUtil;
import cc.sylerel.framework.util.ResourcesUtil;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 新账号的账号密码，显示时画成图片存到应用私有目录，方便留存（注册后显示并立即关闭）
 */
public class DkmAccountInfoPage extends Dialog {
	private Activity mActivity;
	private String mUser;
	private String mPwd;
	private View mView;

	public DkmAccountInfoPage(Activity activity, String user, String pwd) {
		super(activity, ResourcesUtil.getStyleId(activity, "DkmNewPandaTipsDialog"));
		mActivity = activity;
		mUser = user;
		mPwd = pwd;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mView = View.inflate(mActivity, ResourcesUtil.getLayoutId(mActivity, "dkm_login_info"), null);
		((TextView) mView.findViewById(ResourcesUtil.getViewID(mActivity, "dkm_account_info_username"))).setText(mUser);
		((TextView) mView.findViewById(ResourcesUtil.getViewID(mActivity, "dkm_account_info_password"))).setText(mPwd);
		setContentView(mView);
	}

	@Override
	public void show() {
		super.show();
		// The view is measured with no limits and laid out at its measured size, because right
		// after show it may not have been laid out yet. Without this step its width and height
		// could be 0.
		mView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		mView.layout(0, 0, mView.getMeasuredWidth(), mView.getMeasuredHeight());
		// Math.max keeps the bitmap at least 1x1, since createBitmap rejects a zero width or
		// height.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, mView.getWidth()), Math.max(1, mView.getHeight()),
				Bitmap.Config.ARGB_8888);
		mView.draw(new Canvas(bitmap));
		// The file name includes the account name, so showing the dialog again for the same
		// account overwrites the earlier picture. A write failure is only logged.
		File file = new File(mActivity.getFilesDir(), "dkm_account_" + mUser + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (Exception e) {
			AKLogUtil.e("account info picture: " + e);
		}
	}
}
