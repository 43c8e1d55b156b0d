/*
 * Routes the account plugin's calls to the DKMPlatform singleton and reports platform outcomes to
 * the game as numeric codes through AkSDK's result callback. Login and account-switch results
 * reach the game only after init has registered their listeners. initChannelSDK then starts the
 * platform with identifiers read from AkSDK. The role calls pass whatever
 * AkSDKConfig.onEnterRoleInfo holds at call time, so it can still be null if the game never set
 * it. Of the lifecycle hooks, only pause, resume and stop are forwarded, along with activity
 * results.
 */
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
 * 账号插件与DKM平台之间的桥. DKMPlatform的结果交给游戏的回调:
 * 2 初始化失败, 3 登录成功, 4 登录失败, 5 切换账号, 7 注销成功
 */
public class DKMSDK {
    /**
     * Created lazily. getInstance is synchronized so that two threads cannot each build their own
     * instance.
     */
    private static DKMSDK sInstance;

    public static synchronized DKMSDK getInstance() {
        if (sInstance == null) {
            sInstance = new DKMSDK();
        }
        return sInstance;
    }

    /**
     * Every outcome in this class goes through here, and data is never null: it is an empty object
     * when there is nothing to report.
     */
    private static void result(int code, JSONObject data) {
        AkSDK.getInstance().getResultCallback().onResult(code, data);
    }

    /** 平台的登录和切换账号结果, 转交给游戏 */
    public void init() {
        DKMPlatform.getInstance().setLoginCallback(new DkmCallBack<DkmLoginResult>() {
            @Override
            public void onCallback(DkmLoginResult result) {
                // msg is always put first. The user fields are added only when the result carries
                // a DkmUserInfo, so a failed login sends the game just msg.
                JSONObject data = new JSONObject();
                DkmUserInfo user = result.getUserInfo();
                try {
                    data.put("msg", result.getMsg());
                    if (user != null) {
                        data.put("user_id", user.getUserId()).put("user_name", user.getUserName())
                                .put("token", user.getToken()).put("sdk_token", user.getSdkToken());
                    }
                } catch (Exception e) {
                    // A JSON error is only logged, and the code below still fires with whatever
                    // keys were put before the error.
                    AKLogUtil.e("login result: " + e);
                }
                // Platform code 0 maps to 3 (login success), and any other value, for example -1,
                // maps to 4.
                result(result.getCode() == 0 ? 3 : 4, data);
            }
        });
        DKMPlatform.getInstance().setChangeAccountCallback(new DkmCallBack<DkmBaseResult>() {
            @Override
            public void onCallback(DkmBaseResult result) {
                // The content of the switch result is ignored; the game learns only that a switch
                // happened.
                result(5, new JSONObject());
            }
        });
    }

    public void initChannelSDK() {
        AkSDK sdk = AkSDK.getInstance();
        try {
            // The fifth argument is always empty. The last one is true only when AK_DEBUG equals
            // exactly the string true, so True or a missing key gives false.
            DKMPlatform.getInstance().initSDK(sdk.getActivity(), sdk.getGameId(), sdk.getGameKey(), sdk.getSdkPartnerid(),
                    "", sdk.getChannelId(), sdk.getGamePkg(), "true".equals(PlatformConfig.getInstance().getData("AK_DEBUG", "")));
        } catch (Exception e) {
            AKLogUtil.e("initSDK: " + e);
            // Only an exception thrown out of initSDK reports code 2 from here.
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
                // A logout result with a non-zero code is dropped without any callback to the
                // game.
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

    /**
     * Start, destroy, restart and new intent are not forwarded to the platform.
     */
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

    /** 返回键: 弹出退出对话框(服务器的"leave"页); 退出 → DKMPlatform.exitGame, 并回调12给游戏 */
    public boolean onBackPressed() {
        final Activity activity = AkSDK.getInstance().getActivity();
        new DkmExitDialog(activity, "确定要退出游戏吗？", "退出游戏", "继续游戏", new DkmExitDialog.OnDialogOperateListener() {
            @Override
            public void onPositiveButtonClick(Dialog dialog) {
                dialog.dismiss();
                DKMPlatform.getInstance().exitGame(activity);
                // Code 12 is sent only after exitGame has returned.
                result(12, new JSONObject());
            }

            @Override
            public void onNegativeButtonClick(Dialog dialog) {
                dialog.dismiss();
            }
        }).show();
        // Returns true as soon as the dialog is shown, whichever button is clicked later, so the
        // host treats the back press as consumed and does not handle it itself.
        return true;
    }

    /** 客服: 在DkmGoWebsiteActivity中打开服务器的客服页 */
    public void openCustomerserviceCenter() {
        Activity activity = AkSDK.getInstance().getActivity();
        Intent intent = new Intent(activity, DkmGoWebsiteActivity.class);
        // The URL is built from sNewUid and sSdkToken as they stand when this method is called.
        intent.putExtra("url", dkmHttp.SdkOpenUrl(AkSDKConfig.sNewUid, AkSDKConfig.sSdkToken, "kefuonline"));
        activity.startActivity(intent);
    }
}
