/*
 * List adapter over saved UserData entries. Each row shows the name that getName returns, and a
 * tap runs select and then closes the popup if one is set. Subclasses change what is shown and
 * what a tap does by overriding getName and select. Of the constructor arguments, only the
 * context, user list, two edit fields and popup are kept; the others are not stored.
 */
package com.obbenex.sdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cc.sylerel.framework.util.ResourcesUtil;
import cc.sylerel.framework.util.UserData;

import java.util.ArrayList;

/** 手机号输入框下拉的已保存手机账号 */
public class MobileLoginAdapter extends BaseAdapter {
	protected Context mContext;
	protected ArrayList<UserData> mUsers;
	protected EditText mNameEdit;
	protected EditText mPwdEdit;
	protected PopupWindow mPopView;

	public MobileLoginAdapter(Object owner, String page, Context context, ArrayList<UserData> users,
			EditText nameEdit, EditText pwdEdit, LinearLayout nameLl, LinearLayout pwdLl, ImageView pwdDelete,
			ImageView other, ImageView moreIv, PopupWindow popView) {
		mContext = context;
		mUsers = users;
		mNameEdit = nameEdit;
		mPwdEdit = pwdEdit;
		mPopView = popView;
	}

	/**
	 * Replaces the popup that a tap closes. Null means a tap closes nothing.
	 */
	public void setPopView(PopupWindow popView) {
		mPopView = popView;
	}

	@Override
	public int getCount() {
		// The user list must be non-null, since it is read directly with no check.
		return mUsers.size();
	}

	@Override
	public Object getItem(int position) {
		return mUsers.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are simply the positions.
		return position;
	}

	protected String getName(UserData user) {
		return user.getUserName();
	}

	protected void select(UserData user) {
		mNameEdit.setText(user.getUserName());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// user is final, so each row's click listener keeps the entry that row was built for.
		final UserData user = mUsers.get(position);
		// A new row view is inflated on every call, and convertView is not reused.
		View view = View.inflate(mContext, ResourcesUtil.getLayoutId(mContext, "dkm_login_dropdown_item"), null);
		((TextView) view.findViewById(ResourcesUtil.getViewID(mContext, "dkm_login_dropdown_text")))
				.setText(getName(user));
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				select(user);
				if (mPopView != null) {
					mPopView.dismiss();
				}
			}
		});
		return view;
	}
}
