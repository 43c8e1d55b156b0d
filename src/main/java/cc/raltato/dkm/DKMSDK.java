package cc.raltato.dkm;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import cc.sylerel.DkmUserInfo;
import cc.sylerel.framework.AkSDKConfig;
import cc.sylerel.framework.recharge.DkmExitDialog;
import cc.sylerel.framework.util.AKLogUtil;
import cc.sylerel.framework.util.PlatformConfig;
import cc.sylerel.framework.util.dkmHttp;
import cc.sylerel.openapi.AkSDK;

import com.obbenex.sdk.DKMPlatform;
import com.obbenex.sdk.activity.DkmGoWebsiteActivity;
import com.obbenex.sdk.aidl.FloatBallPlugin;
import com.obbenex.sdk.listener.DkmCallBack;
import com.obbenex.sdk.result.DkmBaseResult;
import com.obbenex.sdk.result.DkmLoginResult;

import org.json.JSONObject;

/**
 * The user plugin's bridge to the DKM platform. DKMPlatform's results go to the game's callback:
 * 2 init failed, 3 login ok, 4 login failed, 5 switch account, 7 logout ok.
 */
public class DKMSDK {
	private static DKMSDK sInstance;

	public static synchronized DKMSDK getInstance() {
		if (sInstance == null) {
			sInstance = new DKMSDK();
		}
		return sInstance;
	}

	private static void result(int code, JSONObject data) {
		AkSDK.getInstance().getResultCallback().onResult(code, data);
	}

	/** The platform's login and switch-account results, handed on to the game. */
	public void init() {
		DKMPlatform.getInstance().setLoginCallback(new DkmCallBack<DkmLoginResult>() {
			@Override
			public void onCallback(DkmLoginResult result) {
				JSONObject data = new JSONObject();
				DkmUserInfo user = result.getUserInfo();
				try {
					data.put("msg", result.getMsg());
					if (user != null) {
						data.put("user_id", user.getUserId()).put("user_name", user.getUserName())
								.put("token", user.getToken()).put("sdk_token", user.getSdkToken());
					}
				} catch (Exception e) {
					AKLogUtil.e("login result: " + e);
				}
				result(result.getCode() == 0 ? 3 : 4, data);
			}
		});
		DKMPlatform.getInstance().setChangeAccountCallback(new DkmCallBack<DkmBaseResult>() {
			@Override
			public void onCallback(DkmBaseResult result) {
				result(5, new JSONObject());
			}
		});
	}

	public void initChannelSDK() {
		AkSDK sdk = AkSDK.getInstance();
		try {
			DKMPlatform.getInstance().initSDK(sdk.getActivity(), sdk.getGameId(), sdk.getGameKey(), sdk.getSdkPartnerid(),
					"", sdk.getChannelId(), sdk.getGamePkg(), "true".equals(PlatformConfig.getInstance().getData("AK_DEBUG", "")));
		} catch (Exception e) {
			AKLogUtil.e("initSDK: " + e);
			result(2, new JSONObject());
		}
	}

	public void login() {
		DKMPlatform.getInstance().login(AkSDK.getInstance().getActivity());
	}

	public void logout() {
		DKMPlatform.getInstance().logout(AkSDK.getInstance().getActivity(), new DkmCallBack<DkmBaseResult>() {
			@Override
			public void onCallback(DkmBaseResult result) {
				if (result.getCode() == 0) {
					result(7, new JSONObject());
				}
			}
		});
	}

	public void showFloat() {
		FloatBallPlugin.getInstance().showFloatBall();
	}

	public void closeFloat() {
		FloatBallPlugin.getInstance().closeFloat();
	}

	public void createRole() {
		DKMPlatform.getInstance().dkmcreateRole(AkSDKConfig.onEnterRoleInfo);
	}

	public void enterGame() {
		DKMPlatform.getInstance().dkmenterGame(AkSDKConfig.onEnterRoleInfo);
	}

	public void roleUpLevel() {
		DKMPlatform.getInstance().dkmroleUpLevel(AkSDKConfig.onEnterRoleInfo);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		DKMPlatform.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	public void onStart() {
	}

	public void onPause() {
		DKMPlatform.getInstance().onPause();
	}

	public void onResume() {
		DKMPlatform.getInstance().onResume();
	}

	public void onStop() {
		DKMPlatform.getInstance().onStop();
	}

	public void onDestroy() {
	}

	public void onRestart() {
	}

	public void onNewIntent(Intent intent) {
	}

	/** The back key: the exit dialog (the server's "leave" page); exit → DKMPlatform.exitGame and 12 to the game. */
	public boolean onBackPressed() {
		final Activity activity = AkSDK.getInstance().getActivity();
		new DkmExitDialog(activity, "确定要退出游戏吗？", "退出游戏", "继续游戏", new DkmExitDialog.OnDialogOperateListener() {
			@Override
			public void onPositiveButtonClick(Dialog dialog) {
				dialog.dismiss();
				DKMPlatform.getInstance().exitGame(activity);
				result(12, new JSONObject());
			}

			@Override
			public void onNegativeButtonClick(Dialog dialog) {
				dialog.dismiss();
			}
		}).show();
		return true;
	}

	/** Customer service: the server's page in DkmGoWebsiteActivity. */
	public void openCustomerserviceCenter() {
		Activity activity = AkSDK.getInstance().getActivity();
		Intent intent = new Intent(activity, DkmGoWebsiteActivity.class);
		intent.putExtra("url", dkmHttp.SdkOpenUrl(AkSDKConfig.sNewUid, AkSDKConfig.sSdkToken, "kefuonline"));
		activity.startActivity(intent);
	}
}
