/*
 * Generic callback with one method that delivers a result of type T.
 */
package com.obbenex.sdk.listener;

public interface DkmCallBack<T> {
	void onCallback(T result);
}
