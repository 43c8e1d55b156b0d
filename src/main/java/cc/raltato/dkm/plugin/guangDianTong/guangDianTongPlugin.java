/*
 * Sends account, payment, role and app-start events from the statistics plugin interface to the
 * GDTAction and ActionUtils tracking calls, and records each call through EventUtil. A "flag"
 * value stored in the "gdtConfig" SharedPreferences decides whether tracking runs: the
 * IPublicPlugin callback writes it from the init-success data, and initGDT reads it to set mToggle
 * and call GDTAction.init. Every tracking method checks mToggle first. onResume logs START_APP
 * only when READ_PHONE_STATE is granted; otherwise it asks for the permission. If the user
 * refuses, it opens the app's settings page and sets isGotoSetting, which onStart checks when the
 * user comes back.
 */
package cc.raltato.dkm.plugin.guangDianTong;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import cc.sylerel.framework.bean.AkPayParam;
import cc.sylerel.framework.bean.AkRoleParam;
import cc.sylerel.framework.plugin.AkPublicPlugin;
import cc.sylerel.framework.plugin.EventUtil;
import cc.sylerel.framework.plugin.IPublicPlugin;
import cc.sylerel.framework.plugin.IStatistics;
import cc.sylerel.framework.util.AKLogUtil;
import cc.sylerel.framework.util.PlatformConfig;
import cc.sylerel.framework.utils.AppContext;
import cc.sylerel.openapi.AkSDK;

import com.obbenex.sdk.util.PermissionUtils;
import com.qq.gdt.action.ActionUtils;
import com.qq.gdt.action.GDTAction;

import java.util.Iterator;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class guangDianTongPlugin implements IStatistics {

    /**
     * Starts true, so tracking calls still run if initGDT returns early in a process other than
     * the main one, even though GDTAction.init was never called there.
     */
    private boolean mToggle = true;

    /**
     * Both are read from PlatformConfig in initGDT, with "0" as the default when a key is missing.
     */
    private String mGDT_userActionSetId;
    private String mGDT_appSecretKey;

    public guangDianTongPlugin() {
    }

    public guangDianTongPlugin(Activity context) {
    }

    @Override
    public void initWithKeyAndChannelId(Context act, String appId, String channelId) {
        AKLogUtil.d("guangDianTong:initWithKeyAndChannelId");
        // The callback is added before initGDT runs, but initGDT only reads the flag that is
        // already stored, so a flag written later by initSuccessData takes effect on the next
        // initGDT call.
        AkPublicPlugin.getInstance().addPlugin(publicPlugin);
        initGDT(act);
    }

    /**
     * Saves the server's is_gdt_sdk switch for later runs. On any failure it saves "1" instead,
     * which leaves tracking on.
     */
    private IPublicPlugin publicPlugin = new IPublicPlugin() {
        @Override
        public void initSuccessData(JSONObject jsObj) {
            super.initSuccessData(jsObj);

            AKLogUtil.d("guangDianTong:initSuccessData");

            SharedPreferences sp = null;
            String is_gdt_sdk = "1";

            try {
                sp = AppContext.app().getSharedPreferences("gdtConfig", Context.MODE_PRIVATE);

                // A missing "data" object or "is_gdt_sdk" key gives "1". For example,
                // {"data":{"is_gdt_sdk":"0"}} stores "0", and the next initGDT then sets mToggle
                // to false.
                JSONObject dataJs = jsObj.has("data") ? jsObj.getJSONObject("data") : new JSONObject();
                is_gdt_sdk = dataJs.has("is_gdt_sdk") ? dataJs.getString("is_gdt_sdk") : "1";

                AKLogUtil.e("guangDianTong:" + jsObj.toString());

                SharedPreferences.Editor edit = sp.edit();
                edit.putString("flag", is_gdt_sdk);
                edit.apply();
            } catch (Exception e) {
                e.printStackTrace();

                // sp is null only if getting the preferences itself threw, and then nothing is
                // written.
                if (sp != null) {
                    SharedPreferences.Editor edit = sp.edit();
                    edit.putString("flag", "1");
                    edit.apply();
                }
            }
            AKLogUtil.e("guangDianTong:is_gdt_sdk的值为：" + is_gdt_sdk);
        }
    };

    private void initGDT(Context ctx) {

        // Initialises only in the process whose name equals the package name. A secondary process
        // such as "pkg:remote", or a pid that is not found (which gives an empty name), returns
        // here.
        int pID = android.os.Process.myPid();
        String processAppName = getAppName(pID);
        if (TextUtils.isEmpty(processAppName) || !processAppName.equalsIgnoreCase(AppContext.app().getPackageName())) {
            // 如果不是主进程，不执行
            return;
        }

        AKLogUtil.d("guangDianTong:initGDT");

        String is_gdt_sdk = "1";

        // If reading fails, is_gdt_sdk keeps "1", so tracking stays on.
        try {
            SharedPreferences sp = AppContext.app().getSharedPreferences("gdtConfig", Context.MODE_PRIVATE);
            is_gdt_sdk = sp.getString("flag", "1");
        } catch (Exception e) {

        }
        // Only the exact string "0" turns tracking off. Any other stored value, such as "1" or
        // "true", turns it on.
        if ("0".equals(is_gdt_sdk)) {
            AKLogUtil.d("guangDianTong:initGDT -> flag: 0");
            mToggle = false;
            return;
        }

        mToggle = true;

        mGDT_userActionSetId = PlatformConfig.getInstance().getData("AK_GDTUserActionSetId", "0");
        mGDT_appSecretKey = PlatformConfig.getInstance().getData("AK_GDTAppSecretKey", "0");
        AKLogUtil.i("guangDianTong:initWithKeyAndChannelId -> mGDT_userActionSetId:" + mGDT_userActionSetId
                + " mGDT_AppSecretKey:***");

        GDTAction.init(ctx, mGDT_userActionSetId, mGDT_appSecretKey);

        // TreeMap keeps the keys sorted in the logged parameters.
        SortedMap<String, String> sdkParam = new TreeMap<>();
        sdkParam.put("mGDT_userActionSetId", mGDT_userActionSetId);
        sdkParam.put("mGDT_AppSecretKey", mGDT_appSecretKey);
        EventUtil.uploadSDKEventLog("GDTAction.init", sdkParam);
    }

    /**
     * Searches the running processes in order for a matching pid and returns its name, or "" when
     * none matches.
     */
    private String getAppName(int pID) {
        String processName = "";
        ActivityManager actManager = (ActivityManager) AppContext.app().getSystemService(Context.ACTIVITY_SERVICE);
        List lstAppInfo = actManager.getRunningAppProcesses();
        for (Iterator i = lstAppInfo.iterator(); i.hasNext(); ) {
            ActivityManager.RunningAppProcessInfo posInfo = (ActivityManager.RunningAppProcessInfo) i.next();
            if (posInfo.pid == pID) {
                processName = posInfo.processName;
                return processName;
            }
        }
        return processName;
    }


    @Override
    public void setRegisterWithAccountID(String userID) {//注册账号
        AKLogUtil.d("guangDianTong:setRegisterWithAccountID:" + userID);

        if (mToggle) {
            GDTAction.logAction("REGISTER");
            AKLogUtil.d("GDTAction.logAction(ActionType.REGISTER);");

            SortedMap<String, String> sdkParam = new TreeMap<>();
            sdkParam.put("accountId", userID);
            EventUtil.uploadSDKEventLog("GDTAction.logAction_ActionType.REGISTER", sdkParam);
        }
    }

    @Override
    public void setLoginSuccessBusiness(String userID) {//登录账号

        if (mToggle) {
            // The unique id is set before onLogin, so the login action is linked to this account.
            // The login method string passed in is a fixed literal.
            GDTAction.setUserUniqueId(userID);
            ActionUtils.onLogin("官方sdk", true);

            SortedMap<String, String> sdkParam = new TreeMap<>();
            sdkParam.put("accountId", userID);

            EventUtil.uploadSDKEventLog("ActionUtils.onLogin", sdkParam);
        }

        AKLogUtil.d("guangDianTong:setLoginSuccessBusiness:" + userID);
    }

    @Override
    public void setPaymentStart(String orderId, String iapId, String iapName, float iapPrice) {//支付开始
        AKLogUtil.d("guangDianTong:setPaymentStart:" + orderId + ":" + iapId + ":" + iapName + ":" + iapPrice);
    }

    @Override
    public void setPayment(String orderId, String iapId, String iapName, float iapPrice) {//支付完成
        AKLogUtil.d("guangDianTong:setPayment:" + orderId + ":" + iapId + ":" + iapName + ":" + iapPrice);
    }

    @Override
    public void setGamePaymentStart(AkRoleParam akRoleParam, AkPayParam payParam, String orderId,
                                    String iapId, String iapName, float iapPrice, float iapAmount,
                                    String iapCurrency, int iapCurrencyAmount) {

        if (mToggle) {
            // Quantity is fixed at 1 and currency at "CNY". The product name fills both name
            // slots, and the iap arguments are only logged.
            ActionUtils.onCheckout(payParam.getProductDesc(),
                    payParam.getProductName(),
                    payParam.getProductId(), 1, false,
                    payParam.getProductName(), "CNY", true);

            EventUtil.uploadSDKEventLog("ActionUtils.onCheckout", null);

        }

        AKLogUtil.d("guangDianTong:setGamePaymentStart:" + orderId + ":" + iapId + ":" + iapName + ":" + iapPrice);
    }

    @Override
    public void setGamePayment(AkRoleParam akRoleParam, AkPayParam payParam, String orderId, String iapId, String iapName,
                               float iapPrice, float iapAmount, String iapCurrency, int iapCurrencyAmount) {
        AKLogUtil.d("guangDianTong:setPayment:" + orderId + ":" + iapId + ":" + iapName + ":" + iapPrice);
        AKLogUtil.d("setGamePayment payParam:-> " + payParam);
        // The price is turned into cents before the toggle check, so payParam must not be null.
        // For example, a price of 6.5 gives 650.0, which is sent as "650".
        float money = payParam.getPrice() * 100.0F;
        if (mToggle) {
            JSONObject actionParam = new JSONObject();
            try {
                actionParam.put("value", "" + (int) money);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            GDTAction.logAction("PURCHASE", actionParam);
            AKLogUtil.d("guangDianTong:GDTAction.logAction(ActionType.PURCHASE,actionParam);");

            SortedMap<String, String> sdkParam = new TreeMap<>();
            sdkParam.put("value", "" + (int) money);
            // The cast happens before the division, so ext1 is whole units cut down by integer
            // division: 650 / 100 = 6.
            sdkParam.put("ext1", "" + (int) money / 100);

            // Purchase is sent through trackEventForParam, while the other events use
            // uploadSDKEventLog.
            EventUtil.trackEventForParam("GDTAction.logAction_ActionType.PURCHASE", sdkParam);

        }
    }

    @Override
    public void setGameEvent(AkRoleParam akRoleParam, String event) {

        AKLogUtil.d("toutiaoPlugin:setGameEvent:" + event);
        if (!mToggle) {
            return;
        }
        // Only "createRole" and "roleUpLevel" are forwarded; any other event name is ignored after
        // the toggle check.
        if ("createRole".equals(event)) {

            ActionUtils.onCreateRole(akRoleParam.getRoleName());

            SortedMap<String, String> sdkParam = new TreeMap<>();
            sdkParam.put("setGameEvent_name", akRoleParam.getRoleName());

            EventUtil.uploadSDKEventLog("ActionUtils.onCreateRole", sdkParam);

        } else if ("roleUpLevel".equals(event)) {

            ActionUtils.onUpdateLevel(akRoleParam.getRoleLevel());

            SortedMap<String, String> sdkParam = new TreeMap<>();
            sdkParam.put("setGameEvent_roleLevel", "" + akRoleParam.getRoleLevel());

            EventUtil.uploadSDKEventLog("ActionUtils.onUpdateLevel", sdkParam);
        }
    }

    @Override
    public void setEvent(String eventID) {//自定义事件
        AKLogUtil.d("guangDianTong:setEvent");
    }

    @Override
    public void exitSdk() {
        //用户退出游戏SDK平台
        AKLogUtil.d("guangDianTong:exitSdk:");
    }

    /**
     * The lifecycle callbacks from here on, except onStart and onResume, do nothing.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onStart() {

        // Runs after the user comes back from the settings page opened by onResume's refusal
        // callback.
        boolean hasPerm = PermissionUtils.checkPermission(AppContext.app(), Manifest.permission.READ_PHONE_STATE);

        if (hasPerm) {

            if (isGotoSetting) {

                // Logged only when the permission was granted during a settings trip.
                EventUtil.uploadSDKEventLog("GDTAction.logAction_ActionType.START_APP_GoSetting", null);

            }

            // Clearing the flag means the settings-trip log fires once per trip.
            isGotoSetting = false;

        } else {

            // The flag stays set while the permission is still missing, so each onStart shows the
            // warning again and onResume does not ask again.
            if (isGotoSetting) {

                Activity activity = AkSDK.getInstance().getActivity();

                if (activity != null) {
                    Toast.makeText(activity, "亲爱的玩家，强烈建议您打开“电话状态”权限！否则会出现无法登陆游戏的问题！", Toast.LENGTH_LONG).show();
                }
            }

        }


    }

    @Override
    public void onResume() {

        AKLogUtil.d("guangDianTong:onResume");

        if (mToggle) {

            boolean hasPerm = PermissionUtils.checkPermission(AppContext.app(), Manifest.permission.READ_PHONE_STATE);

            if (hasPerm) {
                JSONObject actionParam = new JSONObject();

                try {

                    // length_of_stay is always sent as 1.
                    actionParam.put("length_of_stay", 1);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                GDTAction.logAction("START_APP", actionParam);
                AKLogUtil.d("guangDianTong:GDTAction.logAction(ActionType.START_APP);");

                // Clears the flag here too, so a permission granted outside onStart still lets a
                // later refusal open settings again.
                isGotoSetting = false;

                EventUtil.uploadSDKEventLog("GDTAction.logAction_ActionType.START_APP", null);
                AKLogUtil.e("GDTAction.logAction_ActionType.START_APP");

            } else {
                AKLogUtil.d("guangDianTong:onResume -> not READ_PHONE_STATE permission;");

                final Activity activity = AkSDK.getInstance().getActivity();

                // The !isGotoSetting guard stops onResume from asking again while the user has
                // already been sent to settings.
                if (activity != null && !isGotoSetting) {
                    PermissionUtils.checkPermission(activity, Manifest.permission.READ_PHONE_STATE, new PermissionUtils.PermissionCheckCallBack() {
                        @Override
                        public void onHasPermission() {}

                        @Override
                        public void onUserHasAlreadyTurnedDown(String... permission) {

                            // Opening settings comes before setting the flag and showing the
                            // toast; the toast uses the activity so it appears over the game.
                            toAppSetting(activity);

                            isGotoSetting = true;

                            Toast.makeText(activity, "亲爱的玩家，强烈建议您打开“电话状态”权限！否则会出现无法登陆游戏的问题！", Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                            // When the user chose not to be asked again, this only logs. It does
                            // not open settings or set isGotoSetting.
                            AKLogUtil.d("guangDianTong:onResume -> not READ_PHONE_STATE permission;");
                        }
                    });
                }

            }

        }
    }

    /**
     * Set to true only in the refusal callback, and cleared in onStart or onResume once the
     * permission is found.
     */
    private boolean isGotoSetting = false;

    /**
     * 跳到本应用在设置里的权限管理的界面
     */
    public static void toAppSetting(Context context) {

        Intent intent = new Intent();
        // NEW_TASK lets the intent start from a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // GINGERBREAD and later open the app-details settings screen for this package. FROYO and
        // earlier open the old InstalledAppDetails component with the package name as an extra.
        // Between them the two conditions cover every API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        context.startActivity(intent);
    }


    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onLoginInter(String jsonData) {
    }

    @Override
    public void onLoginBtn(String jsonData) {
    }

    @Override
    public void onRegisterInter(String jsonData) {
    }

    @Override
    public void onRegisterBtn(String jsonData) {
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //动态权限的结果回调
    }

}
