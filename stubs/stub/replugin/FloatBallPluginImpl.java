/*
 * Stand-in for the RePlugin plugin "AkSDK_FloatBall" of the SDK's maker (a separate APK, not to be had
 * here): its binder adds a small view, tagged "AkSDK_FloatBall", over the host Activity (in place of the
 * one it showed before), and removes it on closeFloat.
 */
package stub.replugin;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.sylerel.IPublic;
import cc.sylerel.publicclass.config.HostConfig;

public class FloatBallPluginImpl extends IPublic.Stub {
	private View mBall;

	@Override
	public void showFloatBall() {
		final Activity host = HostConfig.getInstance().mHostActivity;
		host.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mBall != null && mBall.getParent() != null) {
					((ViewGroup) mBall.getParent()).removeView(mBall);
				}
				mBall = new TextView(host);
				((TextView) mBall).setText("AK");
				mBall.setTag("AkSDK_FloatBall");
				host.addContentView(mBall, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
			}
		});
	}

	@Override
	public void closeFloat() {
		final View ball = mBall;
		mBall = null;
		if (ball != null) {
			ball.post(new Runnable() {
				@Override
				public void run() {
					((ViewGroup) ball.getParent()).removeView(ball);
				}
			});
		}
	}

	@Override
	public void initStyle(String style) {
	}

	@Override
	public void showNotice(String json) {
	}
}
