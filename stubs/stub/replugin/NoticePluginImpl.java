/*
 * Stand-in for the RePlugin plugin "AkSDK_Notice" of the SDK's maker (a separate APK, not to be had
 * here): its binder shows the login notice's title and content in a plain dialog on the host Activity.
 */
package stub.replugin;

import android.app.Activity;
import android.app.AlertDialog;

import org.json.JSONException;
import org.json.JSONObject;

import cc.sylerel.IPublic;
import cc.sylerel.publicclass.config.HostConfig;

public class NoticePluginImpl extends IPublic.Stub {
	@Override
	public void showNotice(String json) {
		final Activity host = HostConfig.getInstance().mHostActivity;
		final JSONObject notice;
		try {
			notice = new JSONObject(json);
		} catch (JSONException e) {
			return;
		}
		host.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(host).setTitle(notice.optString("title")).setMessage(notice.optString("content"))
						.setPositiveButton(android.R.string.ok, null).show();
			}
		});
	}

	@Override
	public void initStyle(String style) {
	}

	@Override
	public void showFloatBall() {
	}

	@Override
	public void closeFloat() {
	}
}
