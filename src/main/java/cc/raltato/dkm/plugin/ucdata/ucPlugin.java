/*
 * Bridges the host SDK's statistics hooks to GismSDK, gated by a string flag that a server init
 * response stores under "flag" in the ucPluginConfig preferences. initWithKeyAndChannelId
 * registers the response listener and copies the stored flag into mFlag. In the main process, with
 * an app id other than "0", it then configures and starts GismSDK from PlatformConfig values. The
 * first onCreate or onResume runs getPermissions once; it asks for READ_PHONE_STATE where needed
 * and, whatever the answer, calls initUcPlugin to fetch the OAID and report the launch. Later
 * register, payment, role and exit hooks forward events to GismSDK and mirror them through
 * EventUtil unless mFlag is "0".
 */
package cc.raltato.dkm.plugin.ucdata;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import cc.sylerel.framework.bean.AkPayParam;
import cc.sylerel.framework.bean.AkRoleParam;
import cc.sylerel.framework.permissions.PermissionCallback;
import cc.sylerel.framework.permissions.PermissionFragmentActivity;
import cc.sylerel.framework.plugin.AkPublicPlugin;
import cc.sylerel.framework.plugin.EventUtil;
import cc.sylerel.framework.plugin.IPublicPlugin;
import cc.sylerel.framework.plugin.IStatistics;
import cc.sylerel.framework.util.AKLogUtil;
import cc.sylerel.framework.util.DeviceUtil;
import cc.sylerel.framework.util.PlatformConfig;
import cc.sylerel.framework.utils.x;
import cc.sylerel.openapi.AkSDK;

import com.obbenex.sdk.util.PermissionUtils;
import com.elsavia.sdk.GismConfig;
import com.elsavia.sdk.GismEventBuilder;
import com.elsavia.sdk.GismSDK;
import com.elsavia.sdk.callback.onOaidGetCallback;

import java.lang.reflect.Field;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONObject;

public class ucPlugin implements IStatistics {
    /**
     * Device id read in getPermissions; here it is only written to the log.
     */
    private String uuid;

    /**
     * Filled only on the main-process path of initWithKeyAndChannelId; initUcPlugin later reads
     * them for its OAID report, so they stay null if init took another branch.
     */
    private String mAppId, mChannelId;
    private String name;

    public ucPlugin(Activity context) {

    }

    public ucPlugin() {
    }

    /**
     * Registered in initWithKeyAndChannelId; receives the platform's init response and persists
     * data.is_uc_sdk as the flag that gates every Gism call in this class.
     */
    private IPublicPlugin publicPlugin = new IPublicPlugin() {
        @Override
        public void initSuccessData(JSONObject jsObj) {
            super.initSuccessData(jsObj);
            AKLogUtil.d("ucPlugin:initSuccessData");
            String flag = "1";
            SharedPreferences sp = null;
            try {
                sp = x.app().getSharedPreferences("ucPluginConfig", Context.MODE_PRIVATE);
                JSONObject dataJs;
                // A response without "data" is treated as an empty object, so the stored flag
                // falls back to "1".
                if (jsObj.has("data")){
                    dataJs = jsObj.getJSONObject("data");
                }else {
                    dataJs = new JSONObject();
                }
                if (dataJs.has("is_uc_sdk")) {
                    flag = dataJs.getString("is_uc_sdk");
                } else {
                    flag = "1";
                }
                AKLogUtil.e("ucPlugin:" + jsObj.toString());

                SharedPreferences.Editor edit = sp.edit();
                edit.putString("flag", flag);
                edit.apply();
            } catch (Exception e) {
                e.printStackTrace();
                // sp is null only when opening the preferences itself failed; in that case nothing
                // is stored. Otherwise any parse error stores the default "1".
                if (sp != null){
                    SharedPreferences.Editor edit = sp.edit();
                    edit.putString("flag", "1");
                    edit.apply();
                }

            }

            AKLogUtil.e("ucPlugin:is_uc_sdk的值为：" + flag);
        }
    };

    /**
     * "0" switches off all Gism calls and "2" switches off only pay reporting. It is read from
     * preferences once at init, so a value stored later by publicPlugin applies on the next init.
     */
    private String mFlag = "1";
    /**
     * Makes the body of getPermissions run at most once per instance, even though both onCreate
     * and onResume call it.
     */
    private boolean isInit = false;

    @Override
    public void initWithKeyAndChannelId(Context act, String appId, String channelId) {
        // The listener is added before the stored flag is read, so the response of this run can
        // only affect later reads; setGamePayment rereads preferences on each call and picks it up
        // at once.
        AkPublicPlugin.getInstance().addPlugin(publicPlugin);
        try {
            SharedPreferences sp = x.app().getSharedPreferences("ucPluginConfig", Context.MODE_PRIVATE);
            // Nothing stored yet, for example on first launch, yields "1", the enabled state.
            mFlag = sp.getString("flag", "1");
        } catch (Exception e) {
            mFlag = "1";
        }
        // Flag "0": the skip is only reported to EventUtil, and GismSDK is never configured.
        if ("0".equals(mFlag)) {
            AKLogUtil.d("ucPlugin:init -> flag: 0");
            SortedMap<String, String> sdkParam = new TreeMap<>();
            sdkParam.put("flag", mFlag);
            EventUtil.uploadSDKEventLog("GismSDK.init", sdkParam);
        } else {
            // GismSDK is initialised only when the current process name equals the package name,
            // i.e. the app's main process; a secondary process such as "pkg:remote" does not
            // match.
            int pID = android.os.Process.myPid();
            String processAppName = getAppName(pID);
            // An empty name means no running process entry matched this pid, and nothing is
            // initialised.
            if (TextUtils.isEmpty(processAppName)) {
            } else if (processAppName.equalsIgnoreCase(x.app().getPackageName())) {
                mAppId = PlatformConfig.getInstance().getData("AK_UC_SDK_ID", "");
                mChannelId = PlatformConfig.getInstance().getData("AK_CHANNEL_ID", "_default_");
                // An app id of "0" is reported with flag "-1" and GismSDK.init is skipped.
                if ("0".equals(mAppId)) {
                    AKLogUtil.e("ucPlugin:init -> appId的值为0;");
                    SortedMap<String, String> sdkParam = new TreeMap<>();
                    sdkParam.put("mAppId", mAppId);
                    sdkParam.put("mChannelId", mChannelId);
                    sdkParam.put("flag", "-1");
                    EventUtil.uploadSDKEventLog("GismSDK.init", sdkParam);
                } else {
                    AKLogUtil.d("ucPlugin:initWithKeyAndChannelId:" + mAppId + ":" + mChannelId);

                    name = PlatformConfig.getInstance().getData("AK_GAMENAME", "");
                    // The configured game name is lower-cased before being passed as appName.
                    name = name.toLowerCase();
                    AKLogUtil.e("从配置文件获取到的name：" + name + ",获取的appID：" + mAppId + "渠道号：" + mChannelId);

                    String showDebug = PlatformConfig.getInstance().getData("AK_DEBUG", "");
                    // Only the exact string "true" enables debug; "TRUE" or "1" does not.
                    if (showDebug != null && showDebug.equals("true")) {
                        GismSDK.debug();
                    }

                    // Sets a static boolean flag inside the Gism tool class via reflection
                    try {
                        Class<?> clz = Class.forName("com.elsavia.tool.b");
                        Field field = clz.getDeclaredField("a");
                        field.setAccessible(true);
                        field.set(null, true);
                    } catch (Exception e) {
                        // Any failure here is only printed, so GismSDK.init below still runs.
                        e.printStackTrace();
                    }


                    GismSDK.init(GismConfig.newBuilder(x.app())
                            .appID(mAppId)
                            .appName(name)
                            .appChannel(mChannelId)
                            .build());
                }
            }
        }
    }


    /**
     * Called from every branch of getPermissions. The OAID arrives through a callback, and the
     * init report is built from the field values at that moment. onLaunchApp is called right after
     * the request rather than inside the callback.
     */
    private void initUcPlugin() {
        GismSDK.getOaid(new onOaidGetCallback() {
            @Override
            public void onOaidGet(String oaid) {
                SortedMap<String, String> sdkParam = new TreeMap<>();
                sdkParam.put("mAppId", mAppId);
                sdkParam.put("name", name);
                sdkParam.put("mChannelId", mChannelId);
                sdkParam.put("flag", mFlag);
                sdkParam.put("oaid", oaid);
                EventUtil.uploadSDKEventLog("GismSDK.init", sdkParam);
            }
        });
        GismSDK.onLaunchApp();


    }


    /**
     * Scans the running-process list for the entry whose pid matches. It returns that entry's
     * process name, or an empty string when none matches.
     */
    private String getAppName(int pID) {
        String processName = "";
        ActivityManager actManager = (ActivityManager) x.app().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = actManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcesses) {
            if (appProcessInfo.pid == pID) {
                processName = appProcessInfo.processName;
                return processName;
            }
        }
        return processName;
    }

    @Override
    public void setRegisterWithAccountID(String accountId) {
        // Gism is disabled by flag "0", so no register event or EventUtil log is sent.
        if ("0".equals(mFlag)) return;
        GismSDK.onEvent(GismEventBuilder
                .onRegisterEvent()
                .isRegisterSuccess(true)
                .registerType("官方sdk")
                .build());

        SortedMap<String, String> sdkParam = new TreeMap<>();
        sdkParam.put("accountId", accountId);
        EventUtil.uploadSDKEventLog("GismSDK.onRegisterEvent", sdkParam);

        AKLogUtil.d("ucPlugin:setRegisterWithAccountID:" + accountId);
    }

    @Override
    public void setLoginSuccessBusiness(String accountId) {
        AKLogUtil.d("ucPlugin:setLoginSuccessBusiness:" + accountId);
    }

    @Override
    public void setPaymentStart(String transactionId, String paymentType, String currencyType, float currencyAmount) {

        AKLogUtil.d("ucPlugin:setPaymentStart:" + transactionId + ":" + paymentType + ":" + currencyType + ":" + currencyAmount);
    }

    @Override
    public void setPayment(String transactionId, String paymentType, String currencyType, float currencyAmount) {

        AKLogUtil.d("ucPlugin:setPayment:" + transactionId + ":" + paymentType + ":" + currencyType + ":" + currencyAmount);
    }

    @Override
    public void setGamePaymentStart(AkRoleParam roleParam, AkPayParam payParam, String transactionId, String paymentType, String currencyType, float currencyAmount, float virtualCoinAmount, String iapName, int iapAmount) {

        AKLogUtil.d("ucPlugin:setGamePaymentStart:" + transactionId + ":" + paymentType + ":" + currencyType + ":" + currencyAmount);
    }

    @Override
    public void setGamePayment(AkRoleParam roleParam, AkPayParam payParam, String transactionId, String paymentType, String currencyType, float currencyAmount, float virtualCoinAmount, String iapName, int iapAmount) {
        String flag;
        try {
            // The flag is reread from preferences on each call, so a "2" stored by publicPlugin
            // after init takes effect on the next payment.
            SharedPreferences sp = x.app().getSharedPreferences("ucPluginConfig", Context.MODE_PRIVATE);
            flag = sp.getString("flag", "1");
        } catch (Exception e) {
            e.printStackTrace();
            flag = "1";
        }
        // Either pay reporting is off ("2") or Gism is off entirely ("0"); only the EventUtil log
        // is uploaded.
        if ("2".equals(flag) || "0".equals(mFlag)) {
            AKLogUtil.d("ucPlugin:setPayment -> flag: 2" + "  不开启充值上报。");
            SortedMap<String, String> sdkParam = new TreeMap<>();
            sdkParam.put("payAmount", "" + 6);
            sdkParam.put("flag", flag);
            EventUtil.uploadSDKEventLog("GismSDK.onPayEvent", sdkParam);
        } else {
            long contentID = 0;
            // The product id is used as contentID only when it parses as a long: "1001" gives
            // 1001, while "gem_60" throws and leaves 0.
            try {
                contentID = Long.parseLong(payParam.getProductId());
            } catch (Exception e) {
            }


            GismSDK.onEvent(GismEventBuilder
                    .onPayEvent()
                    .isPaySuccess(true).payAmount(6.0f)
                    .contentName(payParam.getProductName())
                    .contentID(contentID)
                    .contentNum(1)
                    .payChannelName("官方sdk")
                    .moneyType(currencyType)
                    .build());

            SortedMap<String, String> sdkParam = new TreeMap<>();
            sdkParam.put("payAmount", "" + 6);
            sdkParam.put("flag", flag);
            EventUtil.uploadSDKEventLog("GismSDK.onPayEvent", sdkParam);

            AKLogUtil.d("ucPlugin:setPayment:" + transactionId + ":" + paymentType + ":" + currencyType + ":" + currencyAmount);
        }

    }

    @Override
    public void setGameEvent(AkRoleParam roleParam, String eventName) {
        AKLogUtil.d("ucPlugin:setGameEvent:" + eventName);
        if ("0".equals(mFlag)) return;
        if ("createRole".equals(eventName)) {
            GismSDK.onEvent(GismEventBuilder
                    .onRoleEVent()
                    .build());

            EventUtil.uploadSDKEventLog("GismSDK.createRole", null);

        } else if ("roleUpLevel".equals(eventName)) {
            GismSDK.onEvent(GismEventBuilder
                    .onUpgradeEvent()
                    .level(roleParam.getRoleLevel())
                    .build());

            SortedMap<String, String> sdkParam = new TreeMap<>();
            // The level is mirrored to EventUtil as a string, so the uploaded log matches the Gism
            // event.
            sdkParam.put("level", "" + roleParam.getRoleLevel());
            EventUtil.uploadSDKEventLog("GismSDK.roleUpLevel", sdkParam);
        }
    }

    @Override
    public void setEvent(String eventName) {
        AKLogUtil.d("ucPlugin:setEvent");
    }

    @Override
    public void exitSdk() {
        // onExitApp is skipped when Gism was disabled by flag "0".
        if (!"0".equals(mFlag)) GismSDK.onExitApp();
        AKLogUtil.d("ucPlugin:exitSdk:");
    }

    public void getPermissions() {
        // Returns without work after the first run, and on every call while Gism is disabled.
        if (isInit || "0".equals(mFlag)) return;
        isInit = true;
        // This first read is only logged; each branch below replaces uuid with getImeiTongJi
        // before initUcPlugin.
        uuid = DeviceUtil.getImei();
        AKLogUtil.d("imei授权-SdkInitxx= " + uuid);
        String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE};

        // Runtime permissions exist from API 23 (M), and a request also needs a current host
        // activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && AkSDK.getInstance().getActivity() != null) {
            // A non-empty result leads to a permission request; an empty one takes the else branch
            // and initialises directly.
            if (PermissionUtils.checkMorePermissions(AkSDK.getInstance().getActivity(), permissions).size() > 0) {
                // All three outcomes do the same thing: reread the device id and call
                // initUcPlugin. Denial never blocks Gism start-up.
                PermissionFragmentActivity.request(AkSDK.getInstance().getActivity(), permissions, new PermissionCallback() {
                    String logStr = "";

                    @Override
                    public void permissionGranted() {
                        uuid = DeviceUtil.getImeiTongJi();
                        logStr = "授权= " + uuid;
                        AKLogUtil.d("imei授权-" + logStr);
                        initUcPlugin();
                    }

                    @Override
                    public void permissionDenied() {
                        uuid = DeviceUtil.getImeiTongJi();
                        logStr = "拒绝授权= " + uuid;
                        AKLogUtil.d("imei授权-" + logStr);
                        initUcPlugin();

                    }

                    @Override
                    public void permissionNeverAskAgain() {
                        uuid = DeviceUtil.getImeiTongJi();
                        logStr = "不再提示授权= " + uuid;
                        AKLogUtil.d("imei授权-" + logStr);
                        initUcPlugin();

                    }
                });
            } else {
                uuid = DeviceUtil.getImeiTongJi();
                // An IMEI is 15 digits, so this length only chooses which log line is written;
                // initUcPlugin runs either way.
                if (uuid.length() == 15) {
                    AKLogUtil.d("KuaiShouPlugin:imei授权-" + uuid);
                } else {
                    AKLogUtil.d("KuaiShouPlugin:imei没有授权-" + uuid);
                }
                initUcPlugin();
            }
        } else {
            // Reached below API 23 or when the host has no activity yet; no request is made.
            uuid = DeviceUtil.getImeiTongJi();
            AKLogUtil.d("KuaiShouPlugin:imei授权-小于23授权= " + uuid);
            initUcPlugin();

        }
    }

    @Override
    public void onResume() {
        // Only the first of onCreate/onResume does the permission and launch work, because isInit
        // is set inside getPermissions.
        getPermissions();

        AKLogUtil.d("ucPlugin:onResume:");
    }

    @Override
    public void onLoginInter(String accountId) {
    }

    @Override
    public void onLoginBtn(String accountId) {
    }

    @Override
    public void onRegisterInter(String accountId) {
    }

    @Override
    public void onRegisterBtn(String accountId) {
    }

    @Override
    public void onStop() {

        AKLogUtil.d("ucPlugin:onStop:");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getPermissions();
        AKLogUtil.d("ucPlugin:onCreate:");
    }

    @Override
    public void onStart() {

        AKLogUtil.d("ucPlugin:onStart:");
    }

    @Override
    public void onPause() {
        AKLogUtil.d("ucPlugin:onPause:");
    }

    @Override
    public void onDestroy() {

        AKLogUtil.d("ucPlugin:onDestroy:");
    }

    @Override
    public void onRestart() {

        AKLogUtil.d("ucPlugin:onRestart:");
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {

    }

    @Override
    public void onNewIntent(Intent newIntent) {

    }

}
