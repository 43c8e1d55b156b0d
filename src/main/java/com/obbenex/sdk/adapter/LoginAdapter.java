/*
 * Variant of MobileLoginAdapter for saved accounts listed by passport. Each row shows the
 * passport, and a tap fills both the name and the password fields. All constructor arguments are
 * passed through unchanged.
 */
package com.obbenex.sdk.adapter;

import android.content.Context;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cc.sylerel.framework.util.UserData;

import java.util.ArrayList;

/** 账号输入框下拉的已保存账号 */
public class LoginAdapter extends MobileLoginAdapter {

	public LoginAdapter(Object owner, String page, Context context, ArrayList<UserData> users, EditText nameEdit,
			EditText pwdEdit, LinearLayout nameLl, LinearLayout pwdLl, ImageView pwdDelete, ImageView other,
			ImageView moreIv, PopupWindow popView) {
		super(owner, page, context, users, nameEdit, pwdEdit, nameLl, pwdLl, pwdDelete, other, moreIv, popView);
	}

	@Override
	protected String getName(UserData user) {
		return user.getPassport();
	}

	@Override
	protected void select(UserData user) {
		// Needs both edit fields to be non-null. Callers that pass null fields override select.
		mNameEdit.setText(user.getPassport());
		mPwdEdit.setText(user.getPassword());
	}
}
