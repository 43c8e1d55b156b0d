package cc.sylerel.framework.callback;

import org.json.JSONObject;

/** The game's callback for every SDK result (codes in the README: 1 init ok, 2 init failed, 3 login ok...). */
public interface IResultCallback {
	void onResult(int code, JSONObject data);
}
