/*
 * Sets up Bugly crash reporting for the host app from PlatformConfig values, and passes scene tags
 * and user ids on to it. initCreash returns early when no crashId is configured. Otherwise it
 * builds a UserStrategy and attaches channel, game and plugin-version user data. It then registers
 * a crash callback that adds X5 WebView crash details, sets the upload URL and finally calls
 * initCrashReport.
 */
package cc.raltato.dkm.plugin.stacrash;

import android.content.Context;
import android.util.Log;

import cc.sylerel.framework.plugin.ICrashPlugin;
import cc.sylerel.framework.util.PlatformConfig;
import cc.sylerel.framework.util.StringUtil;
import cc.sylerel.framework.utils.x;

import com.qihoo360.replugin.RePlugin;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

public class tencentcrash extends ICrashPlugin {

    private static String TAG = "tencentcrash";

    @Override
    public void initCreash(Context context ) {

        String crashId = PlatformConfig.getInstance().getData("crashId", "");
        Log.d(TAG, "crashId:"+crashId);
        // Only the exact string "true" turns on debug mode; any other value, including the default
        // "false", leaves it off.
        boolean crashDebug = "true".equals(PlatformConfig.getInstance().getData("crashDebug", "false"));
        Log.d(TAG, "crashDebug:"+ crashDebug);
        // With an empty crashId no strategy, user data, callback or server URL is set up, and
        // initCrashReport is never called.
        if(crashId.equals("")){
            return;
        }

        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // The same AK_CHANNEL_ID value serves as the strategy's app channel and as the "adcode"
        // user data two lines below.
        strategy.setAppChannel(PlatformConfig.getInstance().getData("AK_CHANNEL_ID","-1")); //设置渠道ID
        CrashReport.putUserData(context, "gameid", PlatformConfig.getInstance().getData("AK_GAMEID","-1"));
        CrashReport.putUserData(context, "pkg", PlatformConfig.getInstance().getData("AK_GAME_PKG","-1"));
        CrashReport.putUserData(context, "adcode", PlatformConfig.getInstance().getData("AK_CHANNEL_ID","-1"));
        CrashReport.putUserData(context, "partnerid", PlatformConfig.getInstance().getData("AK_PARTNERID","-1"));
        // Each plugin version is turned into text by string concatenation, so whatever
        // getPluginVersion returns is stored as its string form.
        CrashReport.putUserData(context, "notice", ""+(RePlugin.getPluginVersion("AkSDK_Notice")));
        CrashReport.putUserData(context, "floatBall", ""+(RePlugin.getPluginVersion("AkSDK_FloatBall")));
        CrashReport.putUserData(context, "Push", ""+(RePlugin.getPluginVersion("AkSDK_Push")));
        CrashReport.putUserData(context, "Extend1", ""+(RePlugin.getPluginVersion("AkSDK_ExtendOne")));
        CrashReport.putUserData(context, "Extend2", ""+(RePlugin.getPluginVersion("AkSDK_ExtendTwo")));
        strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback(){

            @Override
            public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType,
                                                                       String errorMessage, String errorStack) {
                LinkedHashMap<String, String> map = new LinkedHashMap<>();
                String x5CrashInfo = "";
                // Reflection avoids a compile-time dependency on the X5 WebView class. If the
                // class or method is absent, or the call throws, the info stays empty and the
                // callback returns an empty map.
                try {
                    Class<?> webviewclass = Class.forName("com.tencent.smtt.sdk.WebView");
                    Method getCrashExtraMessage =
                            webviewclass.getMethod("getCrashExtraMessage", Context.class);
                    x5CrashInfo = getCrashExtraMessage.invoke(null, x.app()).toString();
                }catch(Exception e){

                }
                if(!StringUtil.isEmpty(x5CrashInfo)) {
                    map.put("x5crashInfo", x5CrashInfo);
                }
                return map;
            }

            @Override
            public synchronized byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType,
                                                                         String errorMessage, String errorStack) {
                try {
                    // Every crash gets the same fixed UTF-8 bytes as extra data; null is returned
                    // only if encoding throws.
                    return "Extra data.".getBytes("UTF-8");
                } catch (Exception e) {
                    return null;
                }
            }

        });
        // The upload address is set before initCrashReport is called; a missing config value
        // passes an empty string through.
        CrashReport.setServerUrl(PlatformConfig.getInstance().getData("crashServerUrl", "")); //上报地址
        CrashReport.initCrashReport(context, crashId, crashDebug, strategy);
        Log.d(TAG, "crashDebug:"+ crashDebug);
    }




    @Override
    public void setUserSceneTag(int tag) {
        // The application context from x.app() is used, so no Activity has to be held here.
        CrashReport.setUserSceneTag(x.app(), tag);
    }

    @Override
    public void setUserId(String id) {
        CrashReport.setUserId(id);
    }
}
