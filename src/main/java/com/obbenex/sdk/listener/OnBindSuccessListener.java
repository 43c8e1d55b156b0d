package com.obbenex.sdk.listener;

/** Told by the bind screens when an account gets a phone bound. */
public interface OnBindSuccessListener {
	void onBindSuccess(String phone);
}
