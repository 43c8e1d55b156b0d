package com.obbenex.sdk.activity;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cc.sylerel.framework.util.ResourcesUtil;
import cc.sylerel.framework.util.UserData;
import cc.sylerel.publicclass.dkm.event.DkmUpdataEventCls;

import java.util.ArrayList;

/** Base of the account screens: a full-screen dialog over the game, and the input-field helpers they share. */
public class DkmBaseDialogAct extends DkmBaseDialog {

	public Context mContext;

	public DkmBaseDialogAct(Context context) {
		this(context, ResourcesUtil.getStyleId(context, "ActDialog"));
	}

	public DkmBaseDialogAct(Context context, int theme) {
		super(context, theme);
		mContext = context;
	}

	/** The delete icon shows while the field has text and focus. */
	public void setEditTextWithDelete(final EditText et, final ImageView del) {
		et.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				del.setVisibility(s.length() > 0 && et.hasFocus() ? View.VISIBLE : View.INVISIBLE);
			}
		});
	}

	/** Highlights the field while focused, and lets the arrow open the saved accounts under it. */
	public void setEditTextWithShadow(final EditText et, final ImageView moreIv, final PopupWindow pop,
			final LinearLayout innerLl, ArrayList<UserData> users, final ImageView del, final LinearLayout outerLl,
			final String focusEvent) {
		et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				int bg = ResourcesUtil.getDrawableId(mContext,
						hasFocus ? "dkm_edittext_select_bg" : "dkm_edittext_not_select_bg");
				innerLl.setBackgroundResource(bg);
				outerLl.setBackgroundResource(bg);
				del.setVisibility(hasFocus && et.length() > 0 ? View.VISIBLE : View.INVISIBLE);
				if (hasFocus) {
					DkmUpdataEventCls.trackEvent(focusEvent, null);
				}
			}
		});
		if (moreIv == null) {
			return;
		}
		if (users == null || users.isEmpty()) {
			moreIv.setVisibility(View.GONE);
		}
		moreIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (pop == null) {
					return;
				}
				if (pop.isShowing()) {
					pop.dismiss();
					return;
				}
				// the window was built before the layout was measured
				if (pop.getWidth() <= 0) {
					pop.setWidth(innerLl.getWidth());
				}
				if (pop.getHeight() <= 0) {
					pop.setHeight(innerLl.getHeight() * 2);
				}
				pop.showAsDropDown(innerLl);
			}
		});
	}

	/** Switches the field between plain and hidden text, with the icon to match. */
	public void setPasswordTransformat(EditText et, ImageView iv, String shownDrawable, String hiddenDrawable) {
		boolean shown = et.getTransformationMethod() instanceof HideReturnsTransformationMethod;
		et.setTransformationMethod(shown ? PasswordTransformationMethod.getInstance()
				: HideReturnsTransformationMethod.getInstance());
		iv.setImageResource(ResourcesUtil.getDrawableId(mContext, shown ? hiddenDrawable : shownDrawable));
		et.setSelection(et.length());
	}
}
