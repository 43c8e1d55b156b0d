/*
 * Base for the account dialogs. It builds them with the ActDialog style unless a theme is given,
 * and keeps the context in mContext for resource lookups. Its helpers only attach listeners to
 * input fields. The delete icon's visibility is set both when text changes and when focus changes,
 * so either event can show or hide it.
 */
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

/** 账号界面的基类：盖在游戏上的全屏弹框，及共用的输入框处理 */
public class DkmBaseDialogAct extends DkmBaseDialog {

	public Context mContext;

	public DkmBaseDialogAct(Context context) {
		this(context, ResourcesUtil.getStyleId(context, "ActDialog"));
	}

	public DkmBaseDialogAct(Context context, int theme) {
		super(context, theme);
		mContext = context;
	}

	/**
	 * Shows the delete icon only while the field has text and focus. INVISIBLE, not GONE, keeps
	 * the icon's space in the layout.
	 */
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

	/** 获得焦点时高亮输入框，点箭头在下方展开已保存的账号 */
	public void setEditTextWithShadow(final EditText et, final ImageView moreIv, final PopupWindow pop,
			final LinearLayout innerLl, ArrayList<UserData> users, final ImageView del, final LinearLayout outerLl,
			final String focusEvent) {
		// The same drawable goes on both the inner and the outer container, so both show the
		// focused or unfocused frame. Gaining focus also records focusEvent.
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
		// Without an arrow icon, only the focus behaviour is set up.
		if (moreIv == null) {
			return;
		}
		// With no saved accounts the arrow is hidden, but its click handler is still attached
		// below.
		if (users == null || users.isEmpty()) {
			moreIv.setVisibility(View.GONE);
		}
		moreIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (pop == null) {
					return;
				}
				// The arrow toggles: a second tap closes a list that is already open.
				if (pop.isShowing()) {
					pop.dismiss();
					return;
				}
				//弹窗创建时布局还没测量
				if (pop.getWidth() <= 0) {
					pop.setWidth(innerLl.getWidth());
				}
				if (pop.getHeight() <= 0) {
					// The height defaults to twice the field's height, so a field 48 px high gives
					// a list 96 px high.
					pop.setHeight(innerLl.getHeight() * 2);
				}
				pop.showAsDropDown(innerLl);
			}
		});
	}

	/**
	 * Switches between plain and hidden text based on the current transformation, and sets the
	 * icon to match the new state: shownDrawable when the text becomes visible, hiddenDrawable
	 * when it becomes hidden.
	 */
	public void setPasswordTransformat(EditText et, ImageView iv, String shownDrawable, String hiddenDrawable) {
		boolean shown = et.getTransformationMethod() instanceof HideReturnsTransformationMethod;
		et.setTransformationMethod(shown ? PasswordTransformationMethod.getInstance()
				: HideReturnsTransformationMethod.getInstance());
		iv.setImageResource(ResourcesUtil.getDrawableId(mContext, shown ? hiddenDrawable : shownDrawable));
		et.setSelection(et.length());
	}
}
