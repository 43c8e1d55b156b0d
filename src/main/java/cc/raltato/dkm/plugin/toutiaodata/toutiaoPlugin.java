/*
 * Reports registration, login, role and purchase events to ByteDance AppLog through
 * GameReportHelper, and mirrors each report through EventUtil.uploadSDKEventLog. Initialization is
 * deferred: initWithKeyAndChannelId only registers the plugin, and the first of onCreate, onResume
 * or onPause starts initTouTiao, the first two by way of a READ_PHONE_STATE check. Server settings
 * passed to initSuccessData are saved by initSaveFlag into the "toutiaoConfig" preferences.
 * initTouTiao and setGamePayment read those settings back to decide whether to start the SDK and
 * how to report payments. Every GameReportHelper call is gated on mAid, the AK_TouTiaoID value,
 * being a nonzero integer.
 */
package cc.raltato.dkm.plugin.toutiaodata;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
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
import cc.sylerel.framework.util.SharePreferencesHelper;
import cc.sylerel.framework.util.StringUtil;
import cc.sylerel.framework.utils.x;
import cc.sylerel.openapi.AkSDK;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.InitConfig;
import com.obbenex.sdk.util.PermissionUtils;

import java.util.Calendar;
import java.util.SortedMap;
import java.util.TimeZone;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 头条数据上报的插件
 */
public class toutiaoPlugin extends IPublicPlugin implements IStatistics {

    private String mAppId;
    private String mChannelId;
    /**
     * Set only in initTouTiao from AK_TouTiaoID. It stays unset until that runs, and also when the
     * stored flag is "0", so the mAid gates in the report methods depend on initialization having
     * happened.
     */
    private String mAid;
    private String mChannel;
    private String uuid;

    /**
     * Guards the lifecycle callbacks so that initialization starts at most once; it is set before
     * the init work begins.
     */
    private boolean isInit = false;

    /**
     * Snapshot of the install marker taken in initChannel, compared in initSuccessData with the
     * value read later under the same key.
     */
    String  initChannelFirstInstall = "";
    String initSuccessFirstInstall = "";

    public toutiaoPlugin(Activity context) {
    }

    public toutiaoPlugin() {
    }

    @Override
    public void initChannel() {
        super.initChannel();
        // The default here is "-", unlike the "" default used in initSuccessData, so a missing key
        // at this point can never satisfy the "" test there.
        initChannelFirstInstall = SharePreferencesHelper.getInstance().getCommonPreferences(x.app(),0,"SyleRelSdkData","SyleRelSdkInstall","-");

    }

    @Override
    public void initWithKeyAndChannelId(Context act, String appId, String channelId) {
        // Only registers the plugin and stores the keys; the AppLog SDK is started later from a
        // lifecycle callback.
        AkPublicPlugin.getInstance().addPlugin(this);
        mAppId = appId;
        mChannelId = channelId;
        AKLogUtil.d("toutiaoPlugin:initWithKeyAndChannelId");
        //等权限处理完再去初始化toutiaoSDK
    }

    /**
     * Every path ends in initTouTiao whether or not the permission is granted; the permission only
     * affects which device id is read into uuid. The request is made only on API 23+ when AkSDK
     * has a current Activity.
     */
    public void getPermissions(){
        uuid = DeviceUtil.getImei();
        AKLogUtil.d("imei授权-SdkInitxx= "+ uuid);
        String[] perms = new String[]{Manifest.permission.READ_PHONE_STATE};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && AkSDK.getInstance().getActivity() != null) {
            // A nonempty result means at least one permission is missing and a request is shown;
            // otherwise initialization goes ahead at once.
            if (PermissionUtils.checkMorePermissions(AkSDK.getInstance().getActivity(), perms).size() > 0) {
                PermissionFragmentActivity.request(AkSDK.getInstance().getActivity(), perms,
                        new PermissionCallback() {
                            String logStr = "";
                            @Override
                            public void permissionGranted() {
                                // Granted, denied and never-ask-again all re-read the id and then
                                // initialize, so denial does not block the SDK.
                                uuid = DeviceUtil.getImeiTongJi();
                                logStr = "授权= "+ uuid;
                                AKLogUtil.d("imei授权-"+logStr);
                                initTouTiao();

                            }

                            @Override
                            public void permissionDenied() {
                                uuid = DeviceUtil.getImeiTongJi();
                                logStr = "拒绝授权= "+ uuid;
                                AKLogUtil.d("imei授权-"+logStr);
                                initTouTiao();
                            }

                            @Override
                            public void permissionNeverAskAgain() {
                                uuid = DeviceUtil.getImeiTongJi();
                                logStr = "不再提示授权= "+ uuid;
                                AKLogUtil.d("imei授权-"+logStr);
                                initTouTiao();

                            }
                        }
                );
            }else {
                uuid = DeviceUtil.getImeiTongJi();
                // The length check only changes the log message; initialization follows in both
                // cases.
                if (uuid.length() == 15){
                    AKLogUtil.d("KuaiShouPlugin:imei授权-" + uuid);
                }else {
                    AKLogUtil.d("KuaiShouPlugin:imei没有授权-" + uuid);
                }
                initTouTiao();
            }
        }else {
            uuid = DeviceUtil.getImeiTongJi();
            AKLogUtil.d("KuaiShouPlugin:imei授权-小于23授权= "+ uuid);
            initTouTiao();
        }

    }

    private void  initTouTiao(){
        AKLogUtil.d("toutiaoPlugin:initTouTiao");
        String flag = "1";
        Activity activity = AkSDK.getInstance().getActivity();
        try {
            // If there is no current Activity, the exception is caught and flag keeps "1", so the
            // SDK starts by default.
            SharedPreferences sp = activity.getSharedPreferences("toutiaoConfig", Context.MODE_PRIVATE);
            flag = sp.getString("flag", "1");
        }catch (Exception e){
            e.printStackTrace();
        }

        // A stored flag of "0" skips AppLog.init entirely and only logs the flag, which leaves
        // mAid unset for every later report.
        if("0".equals(flag)){
            SortedMap<String, String> sdkParam = new TreeMap<String, String>();
            sdkParam.put("flag", flag);
            EventUtil.uploadSDKEventLog("TeaAgent.init",sdkParam);
            AKLogUtil.d("toutiaoPlugin:initTouTiao -> flag: 0");// 关闭头条上报
        }else{

            // The default "0" still lets AppLog initialize, but it makes every mAid gate fail, so
            // no game events are reported.
            mAid = PlatformConfig.getInstance().getData("AK_TouTiaoID","0");
            mChannel = PlatformConfig.getInstance().getData("AK_CHANNEL_ID", "_default_");
            AKLogUtil.d("toutiaoPlugin:initWithKeyAndChannelId:"+mAid +":"+ mChannel);
            String name = PlatformConfig.getInstance().getData("AK_GAME_PKG", "");

            // The lower-cased package name is used only in the init log event below.
            name = name.toLowerCase();

            boolean debug = "true".equals(PlatformConfig.getInstance().getData("TouTiao_DEBUG", ""));
            InitConfig initConfig;
            initConfig = new InitConfig(mAid, mChannel);
            initConfig.setUriConfig(0);
            AppLog.setEnableLog(debug);
            initConfig.setEnablePlay(true);

            AppLog.init(activity, initConfig);

            // Integer.valueOf expects mAid to be numeric; the init event is logged only when it
            // parses to a nonzero value.
            if (!StringUtil.isEmpty(mAid) && Integer.valueOf(mAid) != 0) {
                SortedMap<String, String> sdkParam = new TreeMap<String, String>();
                sdkParam.put("aid", mAid);
                sdkParam.put("mChannel", mChannel);
                sdkParam.put("name", name);
                sdkParam.put("touTiaoDebug", debug + "");
                EventUtil.uploadSDKEventLog("TeaAgent.init",sdkParam);
            }
        }

    }
    /**
     * 初始化成功时回调返回
     *
     * @param jsObj
     */
    @Override
    public void initSuccessData(JSONObject jsObj) {
        // Server settings are saved before the install check, so later payment calls see the flags
        // from this response.
        initSaveFlag(jsObj);
        initSuccessFirstInstall = SharePreferencesHelper.getInstance().getCommonPreferences(x.app(),0,"SyleRelSdkData","SyleRelSdkInstall","");
        AKLogUtil.d("toutiaoPlugin: initChannelFirstInstall = "+initChannelFirstInstall);
        AKLogUtil.d("toutiaoPlugin: initSuccessFirstInstall = "+initSuccessFirstInstall);
        // Matches only when the marker read in initChannel was "" and the marker now reads "0". In
        // that case the first-init time is recorded once and never overwritten, because it is
        // written only while absent. setGamePayment uses this time for its same-day check.
        if ("".equals(initChannelFirstInstall)&&"0".equals(initSuccessFirstInstall)){
            AKLogUtil.d("toutiaoPlugin: initChannelFirstInstall  && initSuccessFirstInstall = 0 in");
            String initTimeMillis = SharePreferencesHelper.getInstance().getCommonPreferences(x.app(),0,"data","initTimeMillis","");
            AKLogUtil.d("toutiaoPlugin: read sp initTimeMillis = "+initTimeMillis);
            if (StringUtil.isEmpty(initTimeMillis)){
                long initTimeMillisL = System.currentTimeMillis();
                AKLogUtil.d("toutiaoPlugin: initTimeMillisL = "+ initTimeMillisL);
                SharePreferencesHelper.getInstance().setCommonPreferences(x.app(),0,"data","initTimeMillis",initTimeMillisL+"");
            }
        }
    }

    /**
     * Reads is_toutiao_sdk, toutiao_real_amount, toutiao_day2_not_upload and toutiao_day2_money
     * from the "data" object. Missing keys fall back to "1", "0", "0" and "10". A response without
     * "data" stores these defaults.
     */
    private void initSaveFlag(JSONObject js) {

        String flag = "1";
        String realAmount = "0";
        String day2NotUpload = "0";
        SharedPreferences sp = null;
        try {
            JSONObject dataJs ;
            if(js.has("data")){
                dataJs = js.getJSONObject("data");
            }else {
                dataJs = new JSONObject();
            }
            if(dataJs.has("is_toutiao_sdk")){
                flag = dataJs.getString("is_toutiao_sdk");
            }else {
                flag = "1";
            }
            if(dataJs.has("toutiao_real_amount")){
                realAmount = dataJs.getString("toutiao_real_amount");
            }else {
                realAmount = "0";
            }
            if(dataJs.has("toutiao_day2_not_upload")){
                day2NotUpload = dataJs.getString("toutiao_day2_not_upload");
            }else {
                day2NotUpload = "0";
            }
            String toutiaoDay2Money;
            if(dataJs.has("toutiao_day2_money")){
                toutiaoDay2Money = dataJs.getString("toutiao_day2_money");
            }else {
                toutiaoDay2Money = "10";
            }
            // If no Activity is available this throws while sp is still null. Nothing is then
            // written, and the preferences keep their previous values.
            sp = AkSDK.getInstance().getActivity().getSharedPreferences("toutiaoConfig", Context.MODE_PRIVATE);
            AKLogUtil.e("toutiaoPlugin:"+js.toString());

            SharedPreferences.Editor edit = sp.edit();
            edit.putString("flag", flag);
            edit.putString("realAmount", realAmount);
            edit.putString("day2NotUpload", day2NotUpload);
            edit.putString("toutiaoDay2Money", toutiaoDay2Money);
            edit.apply();
        }catch (Exception e){
            e.printStackTrace();
            // 出错时写回默认配置
            if(sp != null){
                SharedPreferences.Editor edit = sp.edit();
                edit.putString("flag", "1");
                edit.putString("realAmount", "0");
                edit.putString("day2NotUpload", "0");
                edit.putString("toutiaoDay2Money", "10");
                edit.apply();
            }
        }

        Log.e("toutiao", "is_toutiao_sdk的值为：" + flag + ", realAmount = " + realAmount + ", day2NotUpload = " + day2NotUpload);
    }

    @Override
    public void setRegisterWithAccountID(String accountId) {
        // The registration is reported to GameReportHelper and logged only when a nonzero aid is
        // configured; the debug log runs in every case.
        if (!StringUtil.isEmpty(mAid) && Integer.valueOf(mAid) != 0) {
            GameReportHelper.onEventRegister("官方sdk", true);
            SortedMap<String, String> sdkParam = new TreeMap<String, String>();
            sdkParam.put("accountId", accountId );
            EventUtil.uploadSDKEventLog("GameReportHelper.onEventRegister",sdkParam);
        }
        AKLogUtil.d("toutiaoPlugin:setRegisterWithAccountID:"+accountId);
    }

    @Override
    public void setLoginSuccessBusiness(String accountId) {
        if (!StringUtil.isEmpty(mAid) && Integer.valueOf(mAid) != 0) {
            GameReportHelper.onEventLogin("官方sdk", true);
            SortedMap<String, String> sdkParam = new TreeMap<String, String>();
            sdkParam.put("accountId",accountId);
            EventUtil.uploadSDKEventLog("GameReportHelper.onEventLogin",sdkParam);
        }
        AKLogUtil.d("toutiaoPlugin:setLoginSuccessBusiness:"+accountId);
    }

    @Override
    public void setPaymentStart(String transactionId, String paymentType, String currencyType,float currencyAmount) {
        // Payment start and plain payment calls are only logged; purchases are reported through
        // setGamePayment.
        AKLogUtil.d("toutiaoPlugin:setPaymentStart:"+transactionId +":"+ paymentType +":"+ currencyType+":"+currencyAmount);
    }

    @Override
    public void setPayment(String transactionId, String paymentType, String currencyType, float currencyAmount) {
        AKLogUtil.d("toutiaoPlugin:setPayment:"+transactionId +":"+ paymentType +":"+ currencyType+":"+currencyAmount);
    }

    @Override
    public void setGamePaymentStart(AkRoleParam roleParam, AkPayParam payParam, String transactionId, String paymentType, String currencyType, float currencyAmount, float virtualCoinAmount, String iapName, int iapAmount) {
        AKLogUtil.d("toutiaoPlugin:setGamePaymentStart:"+transactionId +":"+ paymentType +":"+ currencyType+":"+currencyAmount);
    }

    @Override
    public void setGamePayment(AkRoleParam roleParam, AkPayParam payParam, String transactionId, String paymentType, String currencyType, float currencyAmount, float virtualCoinAmount, String iapName, int iapAmount) {
        String flag ;
        String realAmount;
        String day2NotUpload;
        String toutiaoDay2Money;
        SharedPreferences sp;
        Activity activity = AkSDK.getInstance().getActivity();
        try {
            // Missing keys or a missing Activity fall back to the same defaults that initSaveFlag
            // uses, so reporting is on and uses the fixed price with no day check.
            sp = activity.getSharedPreferences("toutiaoConfig", Context.MODE_PRIVATE);
            flag = sp.getString("flag", "1");
            realAmount = sp.getString("realAmount", "0");
            day2NotUpload = sp.getString("day2NotUpload", "0");
            toutiaoDay2Money = sp.getString("toutiaoDay2Money", "10");
        }catch (Exception e){
            e.printStackTrace();
            flag = "1";
            realAmount = "0";
            day2NotUpload = "0";
            toutiaoDay2Money = "10";
        }
        // Flag "2" turns off purchase reporting. Only the settings are logged, and
        // GameReportHelper is not called.
        if("2".equals(flag)){
            AKLogUtil.e("toutiaoPlugin:setPayment -> flag: 2  不开启充值上报。");// 关闭头条充值上报
            SortedMap<String, String> sdkParam = new TreeMap<String, String>();
            sdkParam.put("flag", "2");
            sdkParam.put("realAmount",realAmount);
            sdkParam.put("day2NotUpload", day2NotUpload);
            EventUtil.uploadSDKEventLog("toutiao_setGamePayment",sdkParam);
        }else {
            // Without realAmount "1" or day2NotUpload "1", every purchase is reported with this
            // fixed price. For example, a 30-unit order is sent as 6.
            int price = 6;   // 默认上报价格
            int toutiaoDay2MoneyI = 10;
            if ("1".equals(realAmount)) { // 1:使用实际金额
                price = (int)payParam.getPrice();
            }

            // In this mode the actual price is always used, even when realAmount is not "1". The
            // purchase is sent only if the stored first-init time falls within today and the price
            // exceeds toutiaoDay2Money.
            if ("1".equals(day2NotUpload)) { // 1 表示只在SDK初始化当天、且金额大于toutiaoDay2Money时上报
                price = (int) payParam.getPrice();
                long initTimeMillisL = 0;// 默认SDK初始毫秒时间为0
                boolean toDayInitFlag = false;
                String initTimeMillis = SharePreferencesHelper.getInstance().getCommonPreferences(x.app(), 0, "data", "initTimeMillis", "");
                if (!StringUtil.isEmpty(initTimeMillis)) {// 说明SDK初始化时间存在，不为空！
                    try {
                        // An unparsable timestamp leaves 0, which the check below always treats as
                        // not today.
                        initTimeMillisL = Long.parseLong(initTimeMillis);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                try {
                    // A non-numeric threshold keeps the default of 10.
                    toutiaoDay2MoneyI = Integer.parseInt(toutiaoDay2Money);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Calendar instance = Calendar.getInstance();
                long l = instance.getTimeInMillis(); // 当前毫秒时间
                long offset = TimeZone.getDefault().getOffset(l); // 本地时区此刻的偏移
                // Whole days are counted in local time by shifting by the zone offset, truncating
                // to a day and shifting back. For example, with an offset of 28,800,000 and l =
                // 884,000,000, l + offset = 912,800,000 truncates to 864,000,000, and subtracting
                // the offset gives 835,200,000 as local midnight.
                long toDayZero = ((l + offset) / (24 * 60 * 60 * 1000)) * (24 * 60 * 60 * 1000) - offset; // 本地当天的0点毫秒数
                long tomorrowZero = toDayZero + 24 * 60 * 60 * 1000; // 本地明天的0点毫秒数
                // Both bounds are strict, so an init time exactly at local midnight does not count
                // as today.
                if (initTimeMillisL != 0 && initTimeMillisL > toDayZero && initTimeMillisL < tomorrowZero) { // 判断如果初始化时间不为0，且初始化时间在今天0点 与 明天0点 时间内
                    toDayInitFlag = true;
                }
                AKLogUtil.d("toutiaoPlugin:setPayment -> initTimeMillisL:"+ initTimeMillisL);
                AKLogUtil.d("toutiaoPlugin:setPayment -> toDayZero:"+ toDayZero);
                AKLogUtil.d("toutiaoPlugin:setPayment -> tomorrowZero:"+ tomorrowZero);
                AKLogUtil.d("toutiaoPlugin:setPayment -> toDayInitFlag:"+ toDayInitFlag);
                AKLogUtil.d("toutiaoPlugin:setPayment -> toutiaoDay2MoneyI:"+toutiaoDay2MoneyI);
                // The price comparison is strict. With a threshold of 10, a price of 10 is not
                // reported, while a price of 30 with an init time from today is.
                if (price > toutiaoDay2MoneyI && toDayInitFlag) {
                    AKLogUtil.d("toutiaoPlugin:setPayment  return -> price >=:" + toutiaoDay2MoneyI);
                    AKLogUtil.d("toutiaoPlugin:toutiaoSetPurchase");
                    toutiaoSetPurchase(payParam, transactionId, paymentType, currencyType, currencyAmount, flag, realAmount, day2NotUpload,price);
                } else {
                    AKLogUtil.d("toutiaoPlugin:toutiaoSetPurchase return");
                }
            }else{
                AKLogUtil.d("toutiaoPlugin:toutiaoSetPurchase");
                toutiaoSetPurchase(payParam, transactionId, paymentType, currencyType, currencyAmount, flag, realAmount, day2NotUpload,price);
            }
        }
    }

    /**
     * 头条充值统计上报
     * @param payParam 支付参数实体
     * @param transactionId 订单号
     * @param paymentType 支付方式
     * @param currencyType 货币类型
     * @param currencyAmount 货币金额
     * @param flag 是否开启头条上报
     * @param realAmount 是否使用实际金额
     * @param day2NotUpload 是否只在初始化当天上报
     * @param price 上送价格
     */
    private void toutiaoSetPurchase(AkPayParam payParam, String transactionId, String paymentType, String currencyType, float currencyAmount, String flag, String realAmount, String day2NotUpload,int price) {
        // The computed price, not currencyAmount, is sent as the purchase amount, with a quantity
        // of 1 and success set to true.
        if (!StringUtil.isEmpty(mAid) && Integer.valueOf(mAid) != 0) {
            GameReportHelper.onEventPurchase(payParam.getProductDesc(),payParam.getProductName(),payParam.getProductId(),1,"官方sdk",currencyType,true, price);
            SortedMap<String, String> sdkParam = new TreeMap<String, String>();
            sdkParam.put("price", price + ""); // 充值价格
            sdkParam.put("flag",flag); // 是否开启头条上报
            sdkParam.put("realAmount",realAmount);
            sdkParam.put("day2NotUpload",day2NotUpload);
            EventUtil.uploadSDKEventLog("toutiao_setGamePayment",sdkParam);
        }
        AKLogUtil.d("toutiaoPlugin:setPayment:"+transactionId +":"+ paymentType +":"+ currencyType+":"+currencyAmount);
    }

    @Override
    public void setGameEvent(AkRoleParam roleParam, String eventName) {
        AKLogUtil.d("toutiaoPlugin:setGameEvent:"+eventName);
        // Only "createRole" and "roleUpLevel" are reported; any other event name is only logged.
        if("createRole".equals(eventName)){
            JSONObject uploadParam = new JSONObject();
            try {
                uploadParam.put("gamerole_id", roleParam.getRoleId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!StringUtil.isEmpty(mAid) && Integer.valueOf(mAid) != 0) {
                SortedMap<String, String> sdkParam = new TreeMap<String, String>();
                // The key is stored exactly as "roleId()" in the logged parameters.
                sdkParam.put("roleId()", roleParam.getRoleId());
                sdkParam.put("eventName", eventName);
                EventUtil.uploadSDKEventLog("GameReportHelper.onEventCreateGameRole",sdkParam);
                GameReportHelper.onEventCreateGameRole(roleParam.getRoleId());

            }
        }else if("roleUpLevel".equals(eventName)){
            if (!StringUtil.isEmpty(mAid) && Integer.valueOf(mAid) != 0) {
                SortedMap<String, String> sdkParam = new TreeMap<String, String>();
                sdkParam.put("updateLevel", roleParam.getRoleLevel()+"");
                sdkParam.put("eventName", eventName);
                EventUtil.uploadSDKEventLog("GameReportHelper.onEventUpdateLevel",sdkParam);
                GameReportHelper.onEventUpdateLevel(roleParam.getRoleLevel());
            }
        }
    }

    @Override
    public void setEvent(String eventName) {
        AKLogUtil.d("toutiaoPlugin:setEvent");
    }


    @Override
    public void exitSdk() {
        AKLogUtil.d("toutiaoPlugin:exitSdk:");
    }

    /**
     * 生命周期处理
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {
        // Either onResume or onCreate starts initialization with the permission step, whichever
        // runs first while isInit is false.
        if(!isInit){
            AKLogUtil.d("toutiaoPlugin:onResume -> initTouTiao");
            isInit = true;
            getPermissions();
        }

    }

    @Override
    public void onPause() {
        // If onPause is the first callback to run, the permission step is skipped and initTouTiao
        // is called directly.
        if(!isInit){
            isInit = true;
            initTouTiao();
            AKLogUtil.d("toutiaoPlugin:onPause -> initTouTiao");
        }

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Same one-time start as onResume; isInit is set before getPermissions, so a later
        // onResume or onPause does nothing.
        if(!isInit){
            AKLogUtil.d("toutiaoPlugin:onCreate -> initTouTiao");
            isInit = true;
            getPermissions();
        }

    }

    @Override
    public void onLoginBtn(String info) {

    }

    @Override
    public void onLoginInter(String info) {

    }

    @Override
    public void onRegisterBtn(String info) {

    }

    @Override
    public void onRegisterInter(String info) {

    }
}
