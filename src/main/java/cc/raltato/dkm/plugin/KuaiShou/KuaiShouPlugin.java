/*
 * Reports app activation, registration and payments to Kuaishou's TurboAgent, and pairs page
 * resume and pause for its dwell-time statistics. All of this is gated by a flag the server sends
 * as is_kuaishou_sdk. After initWithKeyAndChannelId registers the plugin, the first onCreate or
 * onResume runs getPermissions. That may ask for READ_PHONE_STATE, and every outcome ends in
 * initKuaiShou. initKuaiShou reads the flag cached under "kuaishouConfig" and, unless it is "0",
 * builds and starts TurboAgent. initSuccessData stores the server's flag in both mFlag and that
 * cache, so register and pay reports obey it at once.
 */
package cc.raltato.dkm.plugin.KuaiShou;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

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
import cc.sylerel.framework.util.dkmHttp;
import cc.sylerel.openapi.AkSDK;

import com.obbenex.sdk.util.PermissionUtils;
import com.kwai.monitor.log.OAIDProxy;
import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;

import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONObject;

public class KuaiShouPlugin extends IPublicPlugin implements IStatistics {

    private final String TAG = KuaiShouPlugin.class.getSimpleName();
    private String mAppChannel;
    private String mKuaiShouAppId;
    private String mKuaiShouAppName;
    private String mOAID;
    private String uuid;

    /**
     * Flag values: "0" turns Kuaishou reporting off. mFlag starts as "1", so reporting is on until
     * a cached or server value says "0".
     */
    private final String OPEN = "1";
    private final String CLOSE = "0";
    private String mFlag = OPEN;

    private String mAppId;
    private String mChannelId;
    private boolean isGotoSetting = false;
    /**
     * Set at the start of getPermissions, before any permission answer, so onCreate and onResume
     * start the permission flow at most once per instance.
     */
    private boolean isInit = false;

    /**
     * Called from each branch of getPermissions once the permission question is settled.
     */
    private void initKuaiShou() {
        AKLogUtil.d(TAG, "TurboAgent.init");

        isInit = true;
        final Activity activity = AkSDK.getInstance().getActivity();
        // 快手sdk 标志位
        try {
            // If reading the cache throws, mFlag keeps its current value, "1" or what initSaveFlag
            // already set.
            SharedPreferences sp = activity.getSharedPreferences("kuaishouConfig", Context.MODE_PRIVATE);
            mFlag = sp.getString("flag", OPEN);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With the flag "0", only a log event with the flag is uploaded; TurboAgent is neither
        // initialized nor told the app is active.
        if (CLOSE.equals(mFlag)) {
            TreeMap<String, String> map = new TreeMap<>();
            map.put("flag", mFlag);
            EventUtil.uploadSDKEventLog("TurboAgent.init", map);
            AKLogUtil.d(TAG, "KuaiShouPlugin:initKuaiShou -> flag: 0");
        } else {
            // Missing config keys give empty app id and name, and the channel falls back to
            // "_default_".
            mKuaiShouAppId = PlatformConfig.getInstance().getData("AK_KuaiShouAppID", "");
            mKuaiShouAppName = PlatformConfig.getInstance().getData("AK_KuaiShouAppName", "");
            //开启debug模式，可以查看log,发布时一定要关掉当前开关，不然会一直有log提示
            boolean kuaiShouDebug = "true".equals(PlatformConfig.getInstance().getData("KuaiShou_DEBUG", "false"));
            mAppChannel = PlatformConfig.getInstance().getData("AK_CHANNEL_ID", "_default_");
            // The OAID proxy reads dkmHttp.OAID each time TurboAgent asks, so an OAID obtained
            // after init still reaches it.
            TurboAgent.init(TurboConfig.TurboConfigBuilder.create(activity)
                    .setAppId(mKuaiShouAppId)
                    .setAppName(mKuaiShouAppName)
                    .setAppChannel(mAppChannel)
                    .setEnableDebug(kuaiShouDebug)
                    .setOAIDProxy(new OAIDProxy() {
                        @Override
                        public String getOAID() {
                            return dkmHttp.OAID;
                        }
                    })
                    .build());
            AKLogUtil.d(TAG, "TurboAgent.success");

            // Uploads the exact configuration used for this init, including the raw debug string.
            TreeMap<String, String> map = new TreeMap<>();
            map.put("mKuaiShouAppId", mKuaiShouAppId);
            map.put("mKuaiShouAppName", mKuaiShouAppName);
            map.put("mAppChannel", mAppChannel);
            map.put("kuaiShouDebug", PlatformConfig.getInstance().getData("KuaiShou_DEBUG", "false"));
            map.put("flag", mFlag);
            EventUtil.uploadSDKEventLog("TurboAgent.init", map);

            TurboAgent.onAppActive();
            AKLogUtil.d(TAG, "TurboAgent.onAppActive");
            // This branch runs for any flag except "0", so a value such as "2" starts TurboAgent
            // but skips this upload; only "1" sends it.
            if (mFlag.equals(OPEN)) {
                EventUtil.uploadSDKEventLog("TurboAgent.onAppActive", null);
            }
        }
    }

    @Override
    public void initChannel() {
        super.initChannel();
    }

    @Override
    public void initWithKeyAndChannelId(Context act, String appID, String channelID) {
        // The appID and channelID are kept but not used by the reporting paths in this class.
        AkPublicPlugin.getInstance().addPlugin(this);
        mAppId = appID;
        mChannelId = channelID;
        AKLogUtil.d(TAG, "KuaiShouPlugin:initWithKeyAndChannelId");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!isInit) {
            AKLogUtil.d(TAG, "KuaiShouPlugin:onCreate -> initKuaiShou");
            getPermissions();
        }
    }

    public void getPermissions() {
        // 已申请，onResume不再重复申请
        isInit = true;
        // Read before the permission check for logging; every branch below overwrites it with
        // getImeiTongJi().
        uuid = DeviceUtil.getImei();
        AKLogUtil.d("imei授权-SdkInitxx= " + uuid);

        final String[] permissions = new String[]{
                Manifest.permission.READ_PHONE_STATE};

        // Runtime permissions exist only from API 23. A null activity also takes the else branch,
        // which initializes without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && AkSDK.getInstance().getActivity() != null) {
            List<String> denyPermissions = PermissionUtils.checkMorePermissions(AkSDK.getInstance().getActivity(), permissions);
            // A dialog is shown only if READ_PHONE_STATE is missing. Granted, denied and
            // never-ask-again all call initKuaiShou, so init never waits on the user's consent.
            if (denyPermissions.size() > 0) {
                PermissionFragmentActivity.request(AkSDK.getInstance().getActivity(), permissions, new PermissionCallback() {
                    String logStr = "";

                    @Override
                    public void permissionGranted() {
                        uuid = DeviceUtil.getImeiTongJi();
                        logStr = "授权= " + uuid;
                        AKLogUtil.d("imei授权-" + logStr);
                        initKuaiShou();
                    }

                    @Override
                    public void permissionDenied() {
                        uuid = DeviceUtil.getImeiTongJi();
                        logStr = "拒绝授权= " + uuid;
                        AKLogUtil.d("imei授权-" + logStr);
                        initKuaiShou();

                    }

                    @Override
                    public void permissionNeverAskAgain() {
                        uuid = DeviceUtil.getImeiTongJi();
                        logStr = "不再提示授权= " + uuid;
                        AKLogUtil.d("imei授权-" + logStr);
                        initKuaiShou();
                    }
                });
            } else {
                uuid = DeviceUtil.getImeiTongJi();
                // A 15-character value is logged as a real IMEI, any other length as not granted.
                if (uuid.length() == 15) {
                    AKLogUtil.d("KuaiShouPlugin:imei授权-" + uuid);
                } else {
                    AKLogUtil.d("KuaiShouPlugin:imei没有授权-" + uuid);
                }
                initKuaiShou();
            }
        } else {
            uuid = DeviceUtil.getImeiTongJi();
            AKLogUtil.d("KuaiShouPlugin:imei授权-小于23授权= " + uuid);
            initKuaiShou();
        }
    }

    @Override
    public void onResume() {
        if (!isInit) {
            AKLogUtil.d(TAG, "KuaiShouPlugin:onResume -> initKuaiShou");
            getPermissions();
        }
        // Runs on every resume, after the first-time init check, and pairs with onPagePause below.
        Activity activity = AkSDK.getInstance().getActivity();
        //与onPagePause配套使用，会统计页面停留时长、页面加载耗时、页面次留等指标
        TurboAgent.onPageResume(activity);
        AKLogUtil.d("onResume -> TurboAgent.onPageResume");
    }

    @Override
    public void onPause() {
        // Unlike onResume, this only logs and does not start the permission flow.
        if (!isInit) {
            AKLogUtil.d(TAG, "KuaiShouPlugin:onPause -> initKuaiShou");
        }
        Activity activity = AkSDK.getInstance().getActivity();
        //与onPageResume配套使用，会统计页面停留时长、页面加载耗时、页面次留等指标
        TurboAgent.onPagePause(activity);
        AKLogUtil.d("onPagePause -> TurboAgent.onPagePause");
    }

    @Override
    public void setRegisterWithAccountID(String accountID) {
        // With the flag "0", registration is not reported. Only "1" also uploads the SDK log
        // event.
        if (CLOSE.equals(mFlag)) {
            return;
        }
        //请求注册成功接口
        TurboAgent.onRegister();
        AKLogUtil.d(TAG, "TurboAgent.onRegister,accountId:" + accountID);
        if (mFlag.equals(OPEN)) {
            EventUtil.uploadSDKEventLog("TurboAgent.onRegister", null);
        }
    }

    @Override
    public void setLoginSuccessBusiness(String userID) {

    }

    @Override
    public void setPaymentStart(String transactionId, String paymentType,
                                String currencyType, float currencyAmount) {

    }

    @Override
    public void setPayment(String transactionId, String paymentType,
                           String currencyType, float currencyAmount) {

    }

    @Override
    public void setEvent(String eventName) {

    }

    @Override
    public void setGamePaymentStart(AkRoleParam akRoleParam, AkPayParam akPayParam,
                                    String transactionId, String paymentType,
                                    String currencyType,
                                    float currencyAmount,
                                    float virtualCoinAmount,
                                    String iapName,
                                    int iapAmount) {


    }

    @Override
    public void setGamePayment(AkRoleParam akRoleParam, AkPayParam akPayParam,
                               String transactionId, String paymentType,
                               String currencyType,
                               float currencyAmount,
                               float virtualCoinAmount,
                               String iapName,
                               int iapAmount) {
        // With the flag "0", nothing is reported. For other values the price goes to TurboAgent,
        // and only "1" also tracks it. For example, a price of 6 is sent as ext1 "6".
        if (CLOSE.equals(mFlag)) {
            return;
        }
        //支付成功上报接口
        TurboAgent.onPay(akPayParam.getPrice());
        AKLogUtil.d(TAG, "TurboAgent.onPay,price:" + akPayParam.getPrice());

        if (mFlag.equals(OPEN)) {
            SortedMap<String, String> sdkParam = new TreeMap<String, String>();
            sdkParam.put("ext1", akPayParam.getPrice() + "");
            EventUtil.trackEventForParam("TurboAgent.onPay", sdkParam);
        }
    }

    @Override
    public void setGameEvent(AkRoleParam akRoleParam, String eventName) {

    }

    @Override
    public void exitSdk() {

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
    public void initSuccessData(JSONObject jsObj) {
        // The base handling runs first, then the server flag is applied and cached.
        super.initSuccessData(jsObj);
        initSaveFlag(jsObj);
    }

    /**
     * Reads data.is_kuaishou_sdk from the init response; a missing "data" object or key means "1".
     * For example, {"data":{"is_kuaishou_sdk":"0"}} sets mFlag to "0" and caches it, which stops
     * register and pay reports now and stops TurboAgent init on the next initKuaiShou run.
     */
    private void initSaveFlag(JSONObject js) {
        SharedPreferences sp = null;
        try {
            JSONObject parameter;
            if (js.has("data")) {
                parameter = js.getJSONObject("data");
            } else {
                parameter = new JSONObject();
            }
            mFlag = parameter.has("is_kuaishou_sdk") ? parameter.getString("is_kuaishou_sdk") : OPEN;

            // sp is assigned only after mFlag is parsed. A failure from here on resets the cached
            // flag to "1" while mFlag keeps the parsed value. An earlier failure leaves sp null
            // and writes nothing.
            sp = AkSDK.getInstance().getActivity().getSharedPreferences("kuaishouConfig", Context.MODE_PRIVATE);
            AKLogUtil.e("KuaiShouPlugin:" + js.toString());
            SharedPreferences.Editor edit = sp.edit();
            edit.putString("flag", mFlag);
            edit.apply();

        } catch (Exception e) {
            e.printStackTrace();
            if (sp != null) {
                SharedPreferences.Editor edit = sp.edit();
                edit.putString("flag", OPEN);
                edit.apply();
            }
        }
        Log.e(TAG, "is_kuaishou_sdk的值为：" + mFlag);
    }
    /**
     * Opens this app's system details page. From API 9 it uses the details settings action with a
     * package: URI. API 8 and below, the only other case, target the settings component directly.
     */
    private void toAppSetting(Context context) {
        //跳转该包名的系统设置详情页
        Intent intent = new Intent();
        // NEW_TASK lets startActivity work when the Context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings",
                    "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName",
                    context.getPackageName());
        }
        context.startActivity(intent);
    }
}
