package cc.sylerel.framework.callback;

import org.json.JSONObject;

/** 游戏接收SDK所有结果的回调（code见README：1 初始化成功，2 初始化失败，3 登录成功...） */
public interface IResultCallback {
	/**
	 * DKMSDK always passes a non-null, possibly empty, data object.
	 */
	void onResult(int code, JSONObject data);
}
