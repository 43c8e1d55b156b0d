/*
 * Forwards a game's lifecycle, account, payment and role events to one of several ad-attribution
 * SDKs, chosen by the ad type string from AkSDKConfig.AK_AD_TYPE. A single shared instance holds
 * that type, the per-platform keys read from PlatformConfig, and two flags that track the
 * phone-state permission flow. The expected order is initAD, which sets up the "GDT" and "uc"
 * SDKs, then onCreate, whose getPermissions call sets up the "kuaishou", "toutiao" or "uc" SDK
 * once the permission request resolves. Each event method checks the type, calls the matching SDK,
 * and then records the same call through EventUtil with a sorted map of parameters.
 */
package cc.sylerel.framework.plugin;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import cc.sylerel.framework.AkSDKConfig;
import cc.sylerel.framework.bean.AkPayParam;
import cc.sylerel.framework.bean.AkRoleParam;
import cc.sylerel.framework.permissions.PermissionCallback;
import cc.sylerel.framework.permissions.PermissionFragmentActivity;
import cc.sylerel.framework.util.AKLogUtil;
import cc.sylerel.framework.util.DeviceUtil;
import cc.sylerel.framework.util.PlatformConfig;
import cc.sylerel.framework.util.SharePreferencesHelper;
import cc.sylerel.framework.util.StringUtil;
import cc.sylerel.framework.util.dkmHttp;
import cc.sylerel.framework.utils.x;
import cc.sylerel.openapi.AkSDK;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.InitConfig;
import com.obbenex.sdk.util.PermissionUtils;
import com.elsavia.sdk.GismConfig;
import com.elsavia.sdk.GismEventBuilder;
import com.elsavia.sdk.GismSDK;
import com.elsavia.sdk.callback.onOaidGetCallback;
import com.kwai.monitor.log.OAIDProxy;
import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;
import com.qq.gdt.action.ActionUtils;
import com.qq.gdt.action.GDTAction;

import java.util.Calendar;
import java.util.SortedMap;
import java.util.TimeZone;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A type that matches none of "GDT", "kuaishou", "toutiao" or "uc" makes every method below skip
 * all SDK calls and only log.
 */
public class AdsStatistics {


    /**
     * Created lazily by getInstance; callers share this one object and all of its mutable fields.
     */
    private static AdsStatistics instance;

    /**
     * A zero-length array used only as the monitor for the creation block in getInstance.
     */
    private static byte[] lock = new byte[0];

    /**
     * Set by initAD and filled from x.app() in onCreate if still null; the TurboConfig builder and
     * AppLog.init read it, so it must be set before either init runs.
     */
    Context myContext;


    //广告平台类型
    String type = "";

    //广点通 userActionSetId
    private String mGDT_userActionSetId;
    //广点通 SecretKey
    private String mGDT_appSecretKey;

    //今日头条aid
    private String mAid;
    //今日头条渠道
    private String mChannel;

    //UC
    private String mAppId;
    /**
     * Written only by initAD for the "uc" type (default "_default_") and later read by the OAID
     * callback in initUcPlugin.
     */
    private String mChannelId;
    private String name;
    /**
     * Overwritten several times in getPermissions with values from DeviceUtil; in this class it
     * only feeds log messages.
     */
    private String uuid;
    private String mOAID;

    //快手 AppID AppName
    private String mKuaiShouAppId;
    private String mKuaiShouAppName;
    /**
     * Read from AK_GAME_PKG and passed as the channel in the TurboConfig builder.
     */
    private String mAppChannel;

    // 是否已跳转到权限设置界面
    private boolean isGotoSetting = false;

    /**
     * Compared with the "realAmount" and "day2NotUpload" strings read from the "toutiaoConfig"
     * preferences in setGamePayment.
     */
    private final String OPEN = "1";//开启

    // 权限被拒绝后置为true
    private boolean permissionRefused = false;

    String initChannelFirstInstall = "";
    String initSuccessFirstInstall = "";


    /**
     * Reads the type here so that an instance from getInstance has a platform even before initAD
     * runs.
     */
    public AdsStatistics() {
        type = AkSDKConfig.AK_AD_TYPE;
    }

    /**
     * Double-checked creation: the unsynchronised null test skips the lock once the instance
     * exists, and the second test inside the lock stops two racing threads from each creating one.
     */
    public static AdsStatistics getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AdsStatistics();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化
     * @param context
     * @param appId
     * @param channelId
     */
    public void initAD(Context context, String appId, String channelId) {
        // Re-reading the type makes initAD use the current config value, not only the one seen
        // when the singleton was built.
        myContext = context;
        type = AkSDKConfig.AK_AD_TYPE;
        //广点通
        if ("GDT".equals(type)){
            // Both keys default to "0" when missing and are passed to GDTAction.init unchanged.
            mGDT_userActionSetId = PlatformConfig.getInstance().getData("AK_GDTUserActionSetId", "0");
            mGDT_appSecretKey = PlatformConfig.getInstance().getData("AK_GDTAppSecretKey", "0");
            AKLogUtil.i("guangDianTong:initWithKeyAndChannelId -> mGDT_userActionSetId:"+mGDT_userActionSetId);
            GDTAction.init(myContext,mGDT_userActionSetId, mGDT_appSecretKey );
            // A TreeMap keeps the keys in sorted order for the uploaded log entry.
            SortedMap<String, String> param = new TreeMap<>();
            param.put("mGDT_userActionSetId", mGDT_userActionSetId);
            param.put("mGDT_AppSecretKey", mGDT_appSecretKey);
            EventUtil.uploadSDKEventLog("GDTAction.init",param);
            AKLogUtil.d("guangDianTong:initGDT");
        }else if ("uc".equals(type)){
             /* 游戏app id 和渠道id */
            mAppId = PlatformConfig.getInstance().getData("AK_UC_SDK_ID", "");
            // These "uc" fields must be set here, because the OAID callback in initUcPlugin reads
            // them later and does not load them itself.
            mChannelId = PlatformConfig.getInstance().getData("AK_CHANNEL_ID", "_default_");
            /* 游戏名称 */
            name = PlatformConfig.getInstance().getData("AK_GAMENAME", "");
            // The game name is lowercased before it is given to GismConfig; with the default ""
            // this yields "".
            name = name.toLowerCase();
            // The "uc" SDK is initialised here rather than in initUcPlugin, which only requests
            // the OAID and reports launch, so initAD has to run before onCreate for this type.
            GismSDK.init(GismConfig.newBuilder(x.app())
                    .appID(mAppId)
                    .appName(name)
                    .appChannel(mChannelId)
                    .build());
        }
    }

    /**
     * 记录注册
     * @param accountId
     * @param type
     */
    public void setRegisterWithAccountID(String accountId,String type){
        //广点通
        if ("GDT".equals(this.type)){
            // The parameter type shadows the field: this.type chooses the platform, while the
            // parameter only picks the log event suffix. For example, "phone" uploads the name
            // ending in .phone, and any other value, null included, uploads the name without a
            // suffix.
            GDTAction.logAction("REGISTER");
            SortedMap<String, String> param = new TreeMap<>();
            param.put("accountId", accountId);
            if ("visitors".equals(type)){
                EventUtil.uploadSDKEventLog("GDTAction.logAction_ActionType.REGISTER.visitors",param);
            }else if ("phone".equals(type)){
                EventUtil.uploadSDKEventLog("GDTAction.logAction_ActionType.REGISTER.phone",param);
            }else {
                EventUtil.uploadSDKEventLog("GDTAction.logAction_ActionType.REGISTER",param);
            }
            AKLogUtil.d("GDTAction.logAction(ActionType.REGISTER);");
        }else if ("kuaishou".equals(this.type)){
            //注册
            TurboAgent.onRegister();
            SortedMap<String, String> param = new TreeMap<>();
            param.put("accountId", accountId);
            if ("visitors".equals(type)){
                EventUtil.uploadSDKEventLog("TurboAgent.onRegister.visitors",param);
            }else if ("phone".equals(type)){
                EventUtil.uploadSDKEventLog("TurboAgent.onRegister.phone",param);
            }else {
                EventUtil.uploadSDKEventLog("TurboAgent.onRegister",param);
            }
            AKLogUtil.d("ADStatistics","TurboAgent.onRegister,accountId:"+accountId);
        }else if ("toutiao".equals(this.type)){
            // mAid is assigned only in initTouTiao, where it defaults to "0", so registration is
            // reported only after that init and only with a nonzero aid. "0" skips reporting but
            // still logs the account, and a non-numeric aid would make Integer.valueOf throw
            // NumberFormatException.
            if (!StringUtil.isEmpty(mAid) && Integer.valueOf(mAid) != 0) {
                GameReportHelper.onEventRegister("官方sdk", true);
                TreeMap<String, String> param = new TreeMap<>();
                param.put("accountId", accountId);
                if ("visitors".equals(type)){
                    EventUtil.uploadSDKEventLog("GameReportHelper.onEventRegister.visitors",param);
                }else if ("phone".equals(type)){
                    EventUtil.uploadSDKEventLog("GameReportHelper.onEventRegister.phone",param);
                }else {
                    EventUtil.uploadSDKEventLog("GameReportHelper.onEventRegister",param);
                }
                AKLogUtil.d("GameReportHelper.onEventRegister");
            }
            AKLogUtil.d("toutiaoPlugin:setRegisterWithAccountID:"+accountId);
        }else if ("uc".equals(this.type)){
            // The "uc" register event always reports success with a fixed register type; the
            // account id only goes to the upload log.
            GismSDK.onEvent(GismEventBuilder.onRegisterEvent()
                    .isRegisterSuccess(true)
                    .registerType("官方sdk")
                    .build());
            SortedMap<String, String> param = new TreeMap<>();
            param.put("accountId", accountId);
            if ("visitors".equals(type)){
                EventUtil.uploadSDKEventLog("GismSDK.onRegisterEvent.visitors",param);
            }else if ("phone".equals(type)){
                EventUtil.uploadSDKEventLog("GismSDK.onRegisterEvent.phone",param);
            }else {
                EventUtil.uploadSDKEventLog("GismSDK.onRegisterEvent",param);
            }
            AKLogUtil.d("GismSDK.onEvent");
        }
    }

    /**
     * 记录登录成功回调，或者从sdk退出后再重新登录成功
     * @param accountId
     */
    public void setLoginSuccessBusiness(String accountId){
        if ("GDT".equals(this.type)){
            // The account id is set as the unique user id first, and the login is then reported
            // with a fixed method name and success true.
            GDTAction.setUserUniqueId(accountId);
            ActionUtils.onLogin("官方sdk", true);
            SortedMap<String, String> param = new TreeMap<>();
            param.put("accountId", accountId);
            EventUtil.uploadSDKEventLog("ActionUtils.onLogin",param);
            AKLogUtil.d("GDTAction.setUserUniqueId");
            AKLogUtil.d("guangDianTong:setLoginSuccessBusiness:"+accountId);
        }else if ("kuaishou".equals(this.type)){
        }else if ("toutiao".equals(this.type)){
            // Same aid guard as in setRegisterWithAccountID; the "kuaishou" and "uc" types send
            // nothing to their SDKs on login.
            if (!StringUtil.isEmpty(mAid) && Integer.valueOf(mAid) != 0) {
                GameReportHelper.onEventLogin("官方sdk",true);
                TreeMap<String, String> param = new TreeMap<>();
                param.put("accountId",accountId);
                EventUtil.uploadSDKEventLog("GameReportHelper.onEventLogin",param);
            }
            AKLogUtil.d("toutiaoPlugin:setLoginSuccessBusiness:"+accountId);
        }else if ("uc".equals(this.type)){
            AKLogUtil.d("ucPlugin:setLoginSuccessBusiness:"+accountId);
        }
    }

    /**
     * 充值开始回调
     * @param transactionId
     * @param paymentType
     * @param currencyType
     * @param currencyAmount
     */
    public void setPaymentStart(String transactionId, String paymentType, String currencyType, float currencyAmount){
        // Every type only logs here; no SDK receives the payment start.
        if ("GDT".equals(type)){
            AKLogUtil.d("guangDianTong:setPaymentStart:"+transactionId+":"+paymentType+":"+currencyType+":"+currencyAmount);
        }else if ("kuaishou".equals(type)){
        }else if ("toutiao".equals(type)){
        }else if ("uc".equals(type)){
        }
        AKLogUtil.d("ADStatistics:setPaymentStart:"+transactionId+":"+paymentType+":"+currencyType+":"+currencyAmount);
    }

    /**
     * 充值回调
     * @param transactionId
     * @param paymentType
     * @param currencyType
     * @param currencyAmount
     */
    public void setPayment(String transactionId, String paymentType, String currencyType, float currencyAmount){
        // As with setPaymentStart, every type only logs and no SDK call is made.
        if ("GDT".equals(type)){
            AKLogUtil.d("guangDianTong:setPayment:"+transactionId+":"+paymentType+":"+currencyType+":"+currencyAmount);
        }else if ("kuaishou".equals(type)){
        }else if ("toutiao".equals(type)){
        }else if ("uc".equals(type)){
        }
        AKLogUtil.d("ADStatistics:setPayment:"+transactionId+":"+paymentType+":"+currencyType+":"+currencyAmount);
    }

    /**
     * 记录自定义事件回调
     * @param eventName
     */
    public void setEvent(String eventName){
        // Custom event names are logged only; no SDK receives them from this method.
        if ("GDT".equals(type)){
            AKLogUtil.d("guangDianTong:setEvent");
        }else if ("kuaishou".equals(type)){
        }else if ("toutiao".equals(type)){
        }else if ("uc".equals(type)){
        }
        AKLogUtil.d("ADStatistics:setEvent:"+eventName);
    }

    /**
     * 回调充值开始
     * @param roleParam
     * @param payParam
     * @param transactionId
     * @param paymentType
     * @param currencyType
     * @param currencyAmount
     * @param virtualCoinAmount
     * @param iapName
     * @param iapAmount
     */
    public void setGamePaymentStart(AkRoleParam roleParam, AkPayParam payParam, String transactionId, String paymentType, String currencyType, float currencyAmount, float virtualCoinAmount, String iapName, int iapAmount){
        if ("GDT".equals(type)){
            // Only the "GDT" type reports checkout, with quantity 1 and currency "CNY" regardless
            // of currencyType, so payParam must be non-null on this path; the upload log carries a
            // null parameter map.
            ActionUtils.onCheckout(payParam.getProductDesc(), payParam.getProductName(), payParam.getProductId(),1, false,payParam.getProductName(), "CNY",true);
            EventUtil.uploadSDKEventLog("ActionUtils.onCheckout",null);
            AKLogUtil.e("guangDianTong:setGamePaymentStart:"+transactionId+":"+paymentType+":"+currencyType+":"+currencyAmount);
        }else if ("kuaishou".equals(type)){
        }else if ("toutiao".equals(type)){
        }else if ("uc".equals(type)){
        }
    }

    /**
     * 回调充值
     * @param roleParam
     * @param payParam
     * @param transactionId
     * @param paymentType
     * @param currencyType
     * @param currencyAmount
     * @param virtualCoinAmount
     * @param iapName
     * @param iapAmount
     */
    public void setGamePayment(AkRoleParam roleParam, AkPayParam payParam, String transactionId, String paymentType, String currencyType, float currencyAmount, float virtualCoinAmount, String iapName, int iapAmount){
        if ("GDT".equals(type)){
            // The price is scaled by 100 before the int cast. For example, 6.5 becomes 650.0, then
            // "650"; the ext1 value casts first and then divides as integers, so 650/100 gives
            // "6".
            float price = payParam.getPrice()*100;
            JSONObject actionParam = new JSONObject();
            // If JSONException is thrown it is printed and the purchase is still sent, with
            // whatever actionParam holds.
            try {
                actionParam.put("value", (int)price+"");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            GDTAction.logAction("PURCHASE", actionParam);
            SortedMap<String, String> param = new TreeMap<>();
            param.put("value", (int)price+"");
            param.put("ext1", (int)price/100+"");
            // This path records through trackEventForParam rather than uploadSDKEventLog, unlike
            // most other events in this class.
            EventUtil.trackEventForParam("GDTAction.logAction_ActionType.PURCHASE",param);
            AKLogUtil.d("guangDianTong:GDTAction.logAction(ActionType.PURCHASE,actionParam);");
        }else if ("kuaishou".equals(type)){
            // This type receives the unscaled price, unlike the "GDT" branch, which multiplies it
            // by 100.
            TurboAgent.onPay(payParam.getPrice());
            AKLogUtil.d("adsStatistics","TurboAgent.onPay,price:"+payParam.getPrice());
            SortedMap<String, String> param = new TreeMap<>();
            param.put("ext1", payParam.getPrice()+"");
            EventUtil.trackEventForParam("TurboAgent.onPay",param);
            AKLogUtil.e("TurboAgent.onPay");
        }else if ("toutiao".equals(type)){

            // If the activity is null, getSharedPreferences throws a NullPointerException, and the
            // catch below restores the same defaults as the getString fallbacks.
            Activity activity = AkSDK.getInstance().getActivity();
            String flag = "1";
            String realAmount = "0";
            String day2NotUpload = "0";
            String toutiaoDay2Money = "10";
            try {
                // Mode 0 is Context.MODE_PRIVATE; missing keys yield flag "1", realAmount "0",
                // day2NotUpload "0" and a threshold of "10".
                SharedPreferences toutiaoShared = activity.getSharedPreferences("toutiaoConfig", 0);
                flag = toutiaoShared.getString("flag","1");
                realAmount = toutiaoShared.getString("realAmount","0");
                day2NotUpload = toutiaoShared.getString("day2NotUpload","0");
                toutiaoDay2Money = toutiaoShared.getString("toutiaoDay2Money","10");
            }catch (Exception e){
                e.printStackTrace();
                flag = "1";
                realAmount = "0";
                day2NotUpload = "0";
                toutiaoDay2Money = "10";
            }
            if (OPEN.equals(realAmount)){
                int price = (int) (payParam.getPrice());
            }

            // With day2NotUpload on, a purchase is reported only when the stored init time falls
            // within the current local day and the truncated price is strictly above the
            // threshold.
            if (OPEN.equals(day2NotUpload)){
                int price = (int) (payParam.getPrice());
                int toutiaoDay2MoneyI = 10;
                long initTimeMillisL = 0;
                boolean toDayInitFlag = false;
                // An empty or unparsable stored time leaves initTimeMillisL at 0, which the day
                // check below treats as not initialised today.
                String initTimeMillis = SharePreferencesHelper.getInstance().getCommonPreferences(x.app(),0,"data","initTimeMillis","");
                if (!StringUtil.isEmpty(initTimeMillis)){
                    try {
                        initTimeMillisL = Long.parseLong(initTimeMillis);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                // A non-numeric threshold keeps the default of 10.
                try {
                    toutiaoDay2MoneyI = Integer.parseInt(toutiaoDay2Money);
                }catch (Exception e){
                    e.printStackTrace();
                }

                Calendar cal = Calendar.getInstance();
                long currT= cal.getTimeInMillis();
                long offset = TimeZone.getDefault().getOffset(currT);
                // Adding the zone offset moves to local time, integer division floors to a whole
                // day, and subtracting the offset returns to epoch millis. For example, with an
                // offset of 28,800,000 and local time 02:00 on day 3, the sum is 266,400,000, the
                // floor is 259,200,000, and the result is 230,400,000, which is local midnight.
                long toDayZero = ((currT + offset) / (1000*60*60*24))*(1000*60*60*24) - offset;
                long tomorrowZero = toDayZero + (1000*60*60*24);//加一天
                // Both bounds are strict, so an init time exactly at local midnight does not count
                // as today.
                if (initTimeMillisL!=0&&initTimeMillisL>toDayZero&&initTimeMillisL<tomorrowZero){//初始化时间在今日零点与明日零点之间
                    toDayInitFlag = true;
                }
                AKLogUtil.d("toutiaoPlugin:setPayment -> initTimeMillisL:"+initTimeMillisL);
                AKLogUtil.d("toutiaoPlugin:setPayment -> toDayZero:"+toDayZero);
                AKLogUtil.d("toutiaoPlugin:setPayment -> tomorrowZero:"+tomorrowZero);
                AKLogUtil.d("toutiaoPlugin:setPayment -> toDayInitFlag:"+toDayInitFlag);
                AKLogUtil.d("toutiaoPlugin:setPayment -> toutiaoDay2MoneyI:"+toutiaoDay2MoneyI);
                // The cast truncates, so 9.99 becomes 9. With a threshold of 10, a price of 10 is
                // not reported, while 30 is reported only if the init happened today.
                price = (int) payParam.getPrice();
                if (price>toutiaoDay2MoneyI&&toDayInitFlag){
                    AKLogUtil.d("toutiaoPlugin:setPayment  return -> price >=:"+toutiaoDay2MoneyI);
                    AKLogUtil.d("toutiaoPlugin:toutiaoSetPurchase");
                    toutiaoSetPurchase(payParam, transactionId, paymentType, currencyType, currencyAmount,flag,realAmount,day2NotUpload,price);
                }else {
                    AKLogUtil.d("toutiaoPlugin:toutiaoSetPurchase return");
                }
            }else {
                // With day2NotUpload off, every purchase is reported, with the price truncated to
                // int.
                int price = (int) (payParam.getPrice());
                AKLogUtil.d("toutiaoPlugin:toutiaoSetPurchase");
                toutiaoSetPurchase(payParam, transactionId, paymentType, currencyType, currencyAmount,flag,realAmount,day2NotUpload,price);
            }
        }else if ("uc".equals(type)){
            // A null or non-numeric product id leaves contentID at 0, and the parse error is
            // swallowed silently.
            long contentID = 0;
            try {
                contentID = Long.parseLong(payParam.getProductId());
            }catch (Exception e){
            }
            GismSDK.onEvent(GismEventBuilder.onPayEvent()
                    .isPaySuccess(true) // 是否支付成功
                    .payAmount(6) // 支付金额
                    .contentName(payParam.getProductName()) //商品名称
                    .contentID(contentID)			//	商品ID
                    .contentNum(1)		// 	商品数量
                    .payChannelName("官方sdk")	//	支付渠道
                    .moneyType(currencyType) // 货币种类
                    .build());
            SortedMap<String, String> param = new TreeMap<>();
            param.put("payAmount","6");
            param.put("flag",mFlag);
            EventUtil.uploadSDKEventLog("GismSDK.onPayEvent", param);
            AKLogUtil.e("GismSDK.onPayEvent");
            AKLogUtil.d("ucPlugin:setPayment:"+transactionId+":"+paymentType+":"+currencyType+":"+currencyAmount);
        }
    }

    /**
     * 回调自定义事件
     * @param roleParam
     * @param eventName
     */
    public void setGameEvent(AkRoleParam roleParam, String eventName){
        if ("GDT".equals(type)){
            // Only "createRole" and "roleUpLevel" are sent to the SDK; any other event name only
            // reaches the final log line.
            if ("createRole".equals(eventName)){
                ActionUtils.onCreateRole(roleParam.getRoleName());
                SortedMap<String, String> param = new TreeMap<>();
                param.put("setGameEvent_name", roleParam.getRoleName());
                EventUtil.uploadSDKEventLog("ActionUtils.onCreateRole",param);
                AKLogUtil.e("ActionUtils.onCreateRole");
            }else if ("roleUpLevel".equals(eventName)){
                ActionUtils.onUpdateLevel(roleParam.getRoleLevel());
                SortedMap<String, String> param = new TreeMap<>();
                param.put("setGameEvent_roleLevel", roleParam.getRoleLevel()+"");
                EventUtil.uploadSDKEventLog("ActionUtils.onUpdateLevel",param);
                AKLogUtil.e("ActionUtils.onCreateRole");
            }
            AKLogUtil.d("ActionUtils.onUpdateLevel");
        }else if ("kuaishou".equals(type)){
        }else if ("toutiao".equals(type)){
            AKLogUtil.d("toutiaoPlugin:setGameEvent:"+eventName);
            if ("createRole".equals(eventName)){
                JSONObject uploadParam = new JSONObject();//创建角色
                try {
                    uploadParam.put("gamerole_id", roleParam.getRoleId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Role events use the same aid guard as registration, so nothing is sent before
                // initTouTiao has run with a nonzero aid.
                if (!StringUtil.isEmpty(mAid) && Integer.valueOf(mAid) != 0) {
                    TreeMap<String, String> param = new TreeMap<>();
                    param.put("roleId()",roleParam.getRoleId());
                    param.put("eventName",eventName);
                    GameReportHelper.onEventCreateGameRole(roleParam.getRoleId());
                    EventUtil.uploadSDKEventLog("GameReportHelper.onEventCreateGameRole",param);
                    AKLogUtil.e("GameReportHelper.onEventCreateGameRole");
                }
            }else if ("roleUpLevel".equals(eventName)){
                if (!StringUtil.isEmpty(mAid) && Integer.valueOf(mAid) != 0) {
                    TreeMap<String, String> param = new TreeMap<>();
                    param.put("updateLevel",roleParam.getRoleLevel()+"");
                    param.put("eventName",eventName);
                    GameReportHelper.onEventUpdateLevel(roleParam.getRoleLevel());
                    EventUtil.uploadSDKEventLog("GameReportHelper.onEventUpdateLevel",param);
                    AKLogUtil.e(" GameReportHelper.onEventUpdateLevel");
                }
            }
        }else if ("uc".equals(type)){
            if ("createRole".equals(eventName)){
                // The role event is built with no fields, so the role data is not passed to this
                // SDK.
                GismSDK.onEvent(GismEventBuilder.onRoleEVent()
                        .build());
                EventUtil.uploadSDKEventLog("GismSDK.createRole",null);
                AKLogUtil.e("GismEventBuilder.onRoleEVent");
            }else if ("roleUpLevel".equals(eventName)){
                GismSDK.onEvent(GismEventBuilder.onUpgradeEvent()
                        .level(roleParam.getRoleLevel())			 // 角色等级
                        .build());
                SortedMap<String, String> param = new TreeMap<>();
                param.put("level", roleParam.getRoleLevel()+"");
                EventUtil.uploadSDKEventLog("GismSDK.roleUpLevel",param);
                AKLogUtil.e("GismEventBuilder.onUpgradeEvent");
            }
        }
    }

    /**
     * 申请权限并初始化广告平台
     *
     * @param savedInstanceState
     */
    public void onCreate(Bundle savedInstanceState) {
        // Falls back to x.app() when initAD was not called. Only the four known types reach
        // getPermissions, so an unknown type skips both the permission request and any platform
        // init.
        if (myContext == null) myContext = x.app();

        if ("GDT".equals(this.type)){
            getPermissions();
            AKLogUtil.d("ADStatistics onCreate","Guangdiantong");
        }else if ("kuaishou".equals(this.type)) {
            getPermissions();
            AKLogUtil.d("ADStatistics onCreate","KuaiShouPlugin:onCreate -> initKuaiShou");
        }else if ("toutiao".equals(this.type)){
            getPermissions();
            AKLogUtil.d("toutiaoPlugin:onCreate -> initTouTiao");
        }else if ("uc".equals(this.type)){
            getPermissions();
            AKLogUtil.d("ucPlugin:onCreate:");
        }
        AKLogUtil.d("ADStatistics:onCreate");
    }

    public void onStart() {
        if (("GDT").equals(this.type)){
            // Runs for "GDT" only. When the phone-state permission is still missing after onResume
            // sent the user to settings, a long toast repeats the request; when it is now granted,
            // a one-time GoSetting event is uploaded and the flag is cleared.
            if (!PermissionUtils.checkPermission(x.app(), Manifest.permission.READ_PHONE_STATE)){//没有权限
                if (isGotoSetting) {
                    Activity activity = AkSDK.getInstance().getActivity();
                    if (activity == null){
                        // Returning early here also skips the final onStart log line.
                        return;
                    }else {
                        Toast.makeText(activity, "亲爱的玩家，强烈建议您打开“电话状态”权限！否则会出现无法登陆游戏的问题！", Toast.LENGTH_LONG).show();
                    }
                }
            }else {
                if (isGotoSetting){
                    EventUtil.uploadSDKEventLog("GDTAction.logAction_ActionType.START_APP_GoSetting",null);
                }
                isGotoSetting=false;
            }
        }else if ("kuaishou".equals(this.type)){
        }else if ("toutiao".equals(this.type)){
        }else if ("uc".equals(this.type)){
        }
        AKLogUtil.d("ADStatistics:onStart");
    }

    public void onResume() {
        if ("GDT".equals(this.type)){
            // Nothing happens until the permission is granted or getPermissions has recorded a
            // denial, so a resume while the first request is still pending sends no event.
            if (permissionRefused || PermissionUtils.checkPermission(x.app(), Manifest.permission.READ_PHONE_STATE)){
                if (PermissionUtils.checkPermission(x.app(), Manifest.permission.READ_PHONE_STATE)){//获取权限了
                    JSONObject actionParam = new JSONObject();
                    try {
                        // Each resume with the permission granted reports a START_APP action with
                        // length_of_stay 1 and clears isGotoSetting.
                        actionParam.put("length_of_stay", 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    GDTAction.logAction("START_APP", actionParam);
                    AKLogUtil.d("guangDianTong:GDTAction.logAction(ActionType.START_APP);");
                    isGotoSetting = false;
                    EventUtil.uploadSDKEventLog("GDTAction.logAction_ActionType.START_APP",null);
                    AKLogUtil.e("GDTAction.logAction_ActionType.START_APP");
                }else {
                    AKLogUtil.d("guangDianTong:onResume -> not READ_PHONE_STATE permission;");
                    final Activity activity = AkSDK.getInstance().getActivity();
                    if (activity == null) {
                        return;
                    }else {
                        // Once the user has been sent to settings, later resumes do not ask again
                        // until the permission is granted and the flag is cleared.
                        if (isGotoSetting) {
                            return;
                        }else {
                            PermissionUtils.checkPermission(activity, Manifest.permission.READ_PHONE_STATE, new PermissionUtils.PermissionCheckCallBack() {
                                @Override
                                public void onHasPermission() {
                                }

                                @Override
                                public void onUserHasAlreadyTurnedDown(String... permission) {
                                    // Opening settings and setting the flag together stop the next
                                    // resume from repeating this callback.
                                    toAppSetting(activity);
                                    isGotoSetting = true;
                                    Toast.makeText(activity, "亲爱的玩家，强烈建议您打开“电话状态”权限！否则会出现无法登陆游戏的问题！", Toast.LENGTH_LONG).show();
                                }

                                @Override
                                public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                                    AKLogUtil.d("guangDianTong:onResume -> not READ_PHONE_STATE permission;");
                                }
                            });
                        }
                    }
                }
            }
        }else if ("kuaishou".equals(this.type)){
            AKLogUtil.d("ADStatistics","KuaiShouPlugin:onResume -> initKuaiShou");
            Activity activity = AkSDK.getInstance().getActivity();
            // Paired with TurboAgent.onPagePause in onPause; both use the activity AkSDK currently
            // holds.
            TurboAgent.onPageResume(activity);
            SortedMap<String, String> param = new TreeMap<>();
            EventUtil.uploadSDKEventLog("TurboAgent.onPageResume",param);
            AKLogUtil.d("onResume -> TurboAgent.onPageResume");
        }else if ("toutiao".equals(this.type)){
            AKLogUtil.d("toutiaoPlugin:onResume -> initTouTiao");
        }else if ("uc".equals(this.type)){
            AKLogUtil.d("ucPlugin:onResume:");
        }
        AKLogUtil.d("ADStatistics:onResume");
    }

    public void onRestart() {
        // onRestart, onStop and onDestroy only log for every type.
        if ("GDT".equals(this.type)){
        }else if ("kuaishou".equals(this.type)){
        }else if ("toutiao".equals(this.type)){
        }else if ("uc".equals(this.type)){
        }
        AKLogUtil.d("ADStatistics:onRestart");
    }

    public void onPause() {
        if ("GDT".equals(this.type)){
        }else if ("kuaishou".equals(this.type)){
            Activity activity = AkSDK.getInstance().getActivity();
            TurboAgent.onPagePause(activity);
            SortedMap<String, String> param = new TreeMap<>();
            EventUtil.uploadSDKEventLog("TurboAgent.onPagePause",param);
            AKLogUtil.d("onPagePause -> TurboAgent.onPagePause");
        }else if ("toutiao".equals(this.type)){
            AKLogUtil.d("toutiaoPlugin:onPause -> initTouTiao");
        }else if ("uc".equals(this.type)){
        }
        AKLogUtil.d("ADStatistics:onPause");
    }

    public void onStop() {
        if ("GDT".equals(this.type)){
        }else if ("kuaishou".equals(this.type)){
        }else if ("toutiao".equals(this.type)){
        }else if ("uc".equals(this.type)){
        }
        AKLogUtil.d("ADStatistics:onStop");
    }

    public void onDestroy() {
        if ("GDT".equals(this.type)){
        }else if ("kuaishou".equals(this.type)){
        }else if ("toutiao".equals(this.type)){
        }else if ("uc".equals(this.type)){
        }
        AKLogUtil.d("ADStatistics:onDestroy");
    }

    public void exitSdk() {
        if ("GDT".equals(this.type)){
            AKLogUtil.d("guangDianTong:exitSdk:");
        }else if ("kuaishou".equals(this.type)){
        }else if ("toutiao".equals(this.type)){
            AKLogUtil.d("toutiaoPlugin:exitSdk:");
        }else if ("uc".equals(this.type)){
            // Only the "uc" type reports app exit to its SDK; the other types only log.
            GismSDK.onExitApp();
            SortedMap<String, String> param = new TreeMap<>();
            EventUtil.uploadSDKEventLog("GismSDK.onExitApp",param);
            AKLogUtil.d("GismSDK.onExitApp");
        }
        AKLogUtil.d("ADStatistics:exitSdk");
    }

    public void onLoginInter(String info) {
        // The four login and register UI hooks below only log for every type.
        if ("GDT".equals(this.type)){
        }else if ("kuaishou".equals(this.type)){
        }else if ("toutiao".equals(this.type)){
        }else if ("uc".equals(this.type)){
        }
        AKLogUtil.d("ADStatistics:onLoginInter");
    }

    public void onLoginBtn(String info) {
        if ("GDT".equals(this.type)){
        }else if ("kuaishou".equals(this.type)){
        }else if ("toutiao".equals(this.type)){
        }else if ("uc".equals(this.type)){
        }
        AKLogUtil.d("ADStatistics:onLoginBtn");
    }

    public void onRegisterInter(String info) {
        if ("GDT".equals(this.type)){
        }else if ("kuaishou".equals(this.type)){
        }else if ("toutiao".equals(this.type)){
        }else if ("uc".equals(this.type)){
        }
        AKLogUtil.d("ADStatistics:onRegisterInter");
    }

    public void onRegisterBtn(String info) {
        if ("GDT".equals(this.type)){
        }else if ("kuaishou".equals(this.type)){
        }else if ("toutiao".equals(this.type)){
        }else if ("uc".equals(this.type)){
        }
        AKLogUtil.d("ADStatistics:onRegisterBtn");
    }


    /**
     * 跳转到权限设置界面
     */
    public static void toAppSetting (Context context){
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the settings screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // From API 9 on, this opens the standard app-details screen for the package; the
        // FROYO-or-older branch instead targets the settings app's InstalledAppDetails class
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings",
                    "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName",
                    context.getPackageName());
        }
        context.startActivity(intent);
    }


    /*  申请权限，授权结果回调后初始化对应广告平台 */
    public void getPermissions() {

        // This first IMEI read is only logged; every branch below replaces it with
        // DeviceUtil.getImeiTongJi.
        uuid = DeviceUtil.getImei();
        AKLogUtil.d("imei授权-SdkInitxx= " + uuid);
        String[] permissions = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A request is shown only when checkMorePermissions reports at least one of the three
            // permissions; otherwise the platform init runs at once in the else branch.
            if (PermissionUtils.checkMorePermissions(AkSDK.getInstance().getActivity(), permissions).size() > 0) {
                // For the non-"GDT" types, each of the three callbacks ends by initialising the
                // platform, so denial does not block init. For "GDT", only denial acts: it sets
                // permissionRefused and opens settings.
                PermissionFragmentActivity.request(AkSDK.getInstance().getActivity(), permissions, new PermissionCallback() {
                    // Belongs to the callback object and only builds the log text.
                    String logStr = "";
                    @Override
                    public void permissionGranted() {
                        uuid = DeviceUtil.getImeiTongJi();
                        logStr = "授权= " + uuid;

                        AKLogUtil.d("imei授权-" + logStr);
                        //开启初始化
                        if (!"GDT".equals(type)){
                            if ("kuaishou".equals(type)) {
                                initKuaiShou();
                                AKLogUtil.e("kuaishou permissionGranted");
                            }else if ("toutiao".equals(type)){
                                /*今日头条初始化*/
                                initTouTiao();
                                AKLogUtil.e("toutiao permissionGranted");

                            }else if ("uc".equals(type)){
                                /*uc初始化*/
                                initUcPlugin();
                                AKLogUtil.e("uc permissionGranted");
                            }
                        }

                        AKLogUtil.d("ADStatistics:permissionGranted");
                    }

                    @Override
                    public void permissionDenied() {
                        uuid = DeviceUtil.getImeiTongJi();
                        logStr = "拒绝授权= " + uuid;
                        AKLogUtil.d("imei授权-" + logStr);
                        if ("GDT".equals(type)){
                            // This flag lets onResume go on to its recheck path even though the
                            // permission is missing.
                            permissionRefused = true;
                            toAppSetting(AkSDK.getInstance().getActivity());
                        }else if ("kuaishou".equals(type)) {
                            //开启初始化
                            initKuaiShou();
                            AKLogUtil.e("kuaishou permissionDenied");

                        }else if ("toutiao".equals(type)){
                            /*今日头条初始化*/
                            initTouTiao();
                            AKLogUtil.e("toutiao permissionDenied");

                        }else if ("uc".equals(type)){
                            /*uc初始化*/
                            initUcPlugin();
                            AKLogUtil.e("uc permissionDenied");
                        }
                        AKLogUtil.d("ADStatistics:permissionDenied");

                    }

                    @Override
                    public void permissionNeverAskAgain() {
                        uuid = DeviceUtil.getImeiTongJi();
                        logStr = "不再提示授权= " + uuid;
                        AKLogUtil.d("imei授权-" + logStr);
                        if (!"GDT".equals(type)){
                            if ("kuaishou".equals(type)) {
                                //开启初始化
                                initKuaiShou();
                                AKLogUtil.e("kuaishou permissionNeverAskAgain");
                            }else if ("toutiao".equals(type)){
                                /*今日头条初始化*/
                                initTouTiao();
                                AKLogUtil.e("toutiao permissionNeverAskAgain");

                            }else if ("uc".equals(type)){
                                /*uc初始化*/
                                initUcPlugin();
                                AKLogUtil.e("uc permissionNeverAskAgain");
                            }
                        }
                        AKLogUtil.d("ADStatistics:permissionNeverAskAgain");
                    }
                });

            } else {
                uuid = DeviceUtil.getImeiTongJi();
                // A 15-character value is logged as an IMEI grant and anything else as not
                // granted; the choice only changes the log text.
                if (uuid.length() == 15) {
                    AKLogUtil.d("KuaiShouPlugin:imei授权-" + uuid);
                } else {
                    AKLogUtil.d("KuaiShouPlugin:imei没有授权-" + uuid);
                }

                if (!"GDT".equals(type)){
                    if ("kuaishou".equals(type)) {
                        //开启初始化
                        initKuaiShou();
                        AKLogUtil.e("kuaishou 非首次进入没有授权");
                    }else if ("toutiao".equals(type)){
                        /*今日头条初始化*/
                        initTouTiao();
                        AKLogUtil.e("toutiao 非首次进入没有授权");

                    }else if ("uc".equals(type)){
                        /*uc初始化*/
                        initUcPlugin();
                        AKLogUtil.e("uc 非首次进入没有授权");
                    }
                }

                AKLogUtil.e("非首次进入没有授权初始化");
            }
        } else {
            // Pre-Marshmallow
            uuid = DeviceUtil.getImeiTongJi();
            // Below API 23, permissions are granted at install time, so the platform is
            // initialised without a request.
            AKLogUtil.d("KuaiShouPlugin:imei授权-小于23授权= " + uuid);
            if (!"GDT".equals(type)){
                if ("kuaishou".equals(type)) {//开启初始化
                    initKuaiShou();
                    AKLogUtil.e("kuaishou SDK_INT < 23");
                } else if ("toutiao".equals(type)) {//今日头条初始化
                    initTouTiao();
                    AKLogUtil.e("toutiao SDK_INT < 23");
                }else if ("uc".equals(type)) {//uc初始化
                    initUcPlugin();
                    AKLogUtil.e("uc SDK_INT < 23");
                }
            }
            AKLogUtil.e("SDK_INT < 23初始化");
        }

    }

    private void initKuaiShou() {
        AKLogUtil.d("", "TurboAgent.init");
        //快手关键：AppID AppName
        mKuaiShouAppId = PlatformConfig.getInstance().getData("AK_KuaiShouAppID", "");
        mKuaiShouAppName = PlatformConfig.getInstance().getData("AK_KuaiShouAppName", "");
        // Debug mode is on only when the config value is exactly "true".
        boolean kuaiShouDebug = "true".equals(PlatformConfig.getInstance().getData("KuaiShou_DEBUG", "false"));
        mAppChannel  = PlatformConfig.getInstance().getData("AK_GAME_PKG","");

        TurboConfig.TurboConfigBuilder turboConfigBuilder = TurboConfig.TurboConfigBuilder.create(myContext);
        turboConfigBuilder.setAppId(mKuaiShouAppId); // AppID
        turboConfigBuilder.setAppName(mKuaiShouAppName); // AppName
        turboConfigBuilder.setAppChannel(mAppChannel); //渠道
        turboConfigBuilder.setEnableDebug(kuaiShouDebug);
        // The proxy reads dkmHttp.OAID each time the SDK asks, so it returns whatever value that
        // static holds at that moment.
        turboConfigBuilder.setOAIDProxy(new OAIDProxy() {
            @Override
            public String getOAID() {
                return dkmHttp.OAID;
            }
        });
        // init must come before onAppActive below, so that activation is reported through the
        // configured agent.
        TurboAgent.init(turboConfigBuilder.build());
        AKLogUtil.d("ADStatistics","TurboAgent.success");
        TreeMap<String, String> param = new TreeMap<>();
        param.put("mKuaiShouAppId",mKuaiShouAppId);
        param.put("mKuaiShouAppName",mKuaiShouAppName);
        param.put("mAppChannel",mAppChannel);
        param.put("kuaiShouDebug", PlatformConfig.getInstance().getData("KuaiShou_DEBUG", "false"));
        // The flag is always "1" in this upload.
        param.put("flag","1");
        EventUtil.uploadSDKEventLog("TurboAgent.init",param);
        // 初始激活
        TurboAgent.onAppActive();
        AKLogUtil.d("ADStatistics","TurboAgent.onAppActive");
        EventUtil.uploadSDKEventLog("TurboAgent.onAppActive",null);
    }

    private void initTouTiao() {
        AKLogUtil.d("toutiaoPlugin:initTouTiao");
         /*今日头条关键：aid*/
        mAid = PlatformConfig.getInstance().getData("AK_TouTiaoID", "0");
        mChannel = PlatformConfig.getInstance().getData("AK_CHANNEL_ID", "_default_");
        AKLogUtil.d("toutiaoPlugin:initWithKeyAndChannelId:"+mAid+":"+mChannel);
        // This local name is separate from the "uc" field name and is used only in the upload log.
        String name = PlatformConfig.getInstance().getData("AK_GAME_PKG","");
        name = name.toLowerCase();
        boolean touTiaoDebug = "true".equals(PlatformConfig.getInstance().getData("TouTiao_DEBUG", ""));

        InitConfig config = new InitConfig(mAid, mChannel);
        config.setUriConfig(0);
        // Logging is enabled before AppLog.init, and only when TouTiao_DEBUG is exactly "true".
        AppLog.setEnableLog(touTiaoDebug);
        config.setEnablePlay(true);
        AppLog.init(myContext, config);

        // Only the upload log depends on a nonzero aid; the SDK has already been initialised
        // above.
        if (!StringUtil.isEmpty(mAid) && Integer.valueOf(mAid) != 0) {
            TreeMap<String, String> param = new TreeMap<>();
            param.put("aid",mAid);
            param.put("mChannel",mChannel);
            param.put("name",name);
            param.put("touTiaoDebug",touTiaoDebug+"");
            EventUtil.uploadSDKEventLog("TeaAgent.init",param);
            AKLogUtil.e("1TeaAgent.init");
        }
        AKLogUtil.e("2TeaAgent.init");
    }

    private void toutiaoSetPurchase(AkPayParam payParam, String transactionId, String paymentType, String currencyType, float currencyAmount,String flag,String realAmount,String day2NotUpload,int price) {
        // Reports with quantity 1, a fixed payment channel name and success true. flag, realAmount
        // and day2NotUpload are only copied into the upload log.
        if (!StringUtil.isEmpty(mAid) && Integer.valueOf(mAid) != 0) {
            GameReportHelper.onEventPurchase(payParam.getProductDesc(),payParam.getProductName(),payParam.getProductId(),1,"官方sdk",currencyType,true,price);
            SortedMap<String, String> param = new TreeMap<>();
            param.put("price",price+"");
            param.put("flag",flag);
            param.put("realAmount",realAmount);
            param.put("day2NotUpload",day2NotUpload);
            EventUtil.uploadSDKEventLog("toutiao_setGamePayment",param);
            AKLogUtil.d("GameReportHelper.onEventPurchase");
        }
        AKLogUtil.d("toutiaoPlugin:setPayment:"+transactionId+":"+paymentType+":"+currencyType+":"+currencyAmount);
    }

    private void initUcPlugin() {
        // The init upload is made inside the OAID callback, whenever the SDK delivers the value,
        // and carries the fields initAD set.
        GismSDK.getOaid(new onOaidGetCallback() {
            @Override
            public void onOaidGet(String oaid) {
                SortedMap<String, String> param = new TreeMap<>();
                param.put("mAppId",mAppId);
                param.put("name",name);
                param.put("mChannelId",mChannelId);
                param.put("flag",mFlag);
                param.put("oaid", oaid);
                EventUtil.uploadSDKEventLog("GismSDK.init", param);
            }
        });
        AKLogUtil.e("GismSDK.init");
        AKLogUtil.e("GismSDK.getOaid");

        // The launch report does not wait for the OAID callback.
        GismSDK.onLaunchApp();
        SortedMap<String, String> param = new TreeMap<>();
        EventUtil.uploadSDKEventLog("GismSDK.onLaunchApp", param);
    }

    /**
     * Always "1"; it is written into the "uc" init and payment upload logs.
     */
    private String mFlag = "1";
}
