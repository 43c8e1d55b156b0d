/*
 * Application entry point that starts a RePlugin host with the SDK around it. attachBaseContext
 * runs first: it sets the hidden-API warning flag, installs multidex, starts crash catching, hands
 * the context to AkSDK, picks a splash theme and starts an OAID lookup. onCreate then registers a
 * global binder for plugins, initialises AkSDK and, if its class is present, initialises an ad SDK
 * by reflection. RePlugin calls createConfig and createCallbacks to get the nested callback
 * classes, which log plugin events and report install results as tracking events.
 */
package cc.sylerel.openapi;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;
import android.util.Log;

import cc.dkm.OAIDUtil;
import cc.sylerel.framework.util.AKLogUtil;
import cc.sylerel.framework.util.PlatformConfig;
import cc.sylerel.framework.util.ResourcesUtil;
import cc.sylerel.framework.util.SharePreferencesHelper;
import cc.sylerel.framework.util.StringUtil;
import cc.sylerel.framework.util.dkmHttp;
import cc.sylerel.framework.utils.x;
import cc.sylerel.publicclass.dkm.crash.CatchExceptionManager;
import cc.sylerel.publicclass.dkm.event.DkmUpdataEventCls;

import com.obbenex.sdk.aidl.impl.IPublicImpl;
import com.qihoo360.mobilesafe.core.BuildConfig;
import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.RePluginApplication;
import com.qihoo360.replugin.RePluginCallbacks;
import com.qihoo360.replugin.RePluginConfig;
import com.qihoo360.replugin.RePluginEventCallbacks;
import com.qihoo360.replugin.model.PluginInfo;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.SortedMap;
import java.util.TreeMap;

public class AkApplication extends RePluginApplication {
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// This runs before the rest of the setup, so the warning flag is already set when the
		// later steps execute.
		closeAndroidPDialog();
		//MultiDex支持   在attachBaseContext中
		MultiDex.install(this);
		//crash start
		CatchExceptionManager.getInstance().startCatchException(this);
		AkSDK.getInstance().attachBaseContext(base,this);
		
		// The empty default makes a missing preference count as unset.
		String is_change_vedio_str = SharePreferencesHelper.getInstance().getCommonPreferences(x.app(),
				Context.MODE_PRIVATE,"data",
				"is_change_vedio", "");
		// A non-empty stored is_change_vedio value selects the no-background splash. Otherwise the
		// orientation config decides: the default "0" means landscape and any other value means
		// portrait.
		if(!StringUtil.isEmpty(is_change_vedio_str)) {
			setTheme(ResourcesUtil.getStyleId(this,"AkSdkNoBackgroundSplash"));
		}else{
			/**
			 * 横竖屏配置，0为横屏
			 */
			String orientation = PlatformConfig.getInstance().getData("orientation", "0");
			if("0".equals(orientation)){		//横屏
				setTheme(ResourcesUtil.getStyleId(this,"AkSdkSplashLand"));
			}else{		//竖屏
				setTheme(ResourcesUtil.getStyleId(this,"AkSdkSplashPort"));
			}
		}
		// The id arrives through the callback, possibly after this method returns. Only a
		// non-empty id overwrites dkmHttp.OAID, so a failed lookup leaves the earlier value in
		// place.
		int code = OAIDUtil.getOAID(x.app(), new OAIDUtil.AppIdsUpdater(){
			@Override
			public void OnIdsAvalid(String oaid) {
				//支持的设备获取oaid
				if(!StringUtil.isEmpty(oaid)){
					dkmHttp.OAID = oaid;
					AKLogUtil.d("OAIDUtil.getOAID = "+dkmHttp.OAID);
				}
			}
		});
		// code is the immediate status of the lookup and is logged separately from the id
		// delivered by the callback.
		AKLogUtil.d("OAIDUtil.code = "+code);
	}
	@Override
	public void onCreate() {
		super.onCreate();
		//注册全局Binder，供插件使用IPublicImpl
		RePlugin.registerGlobalBinder("AkSDK_Global_Binder_PublicImpl",new IPublicImpl());
		AkSDK.getInstance().applicationOnCreate(getApplicationContext(),this);
		// This is passed to the ad SDK's Init as its debug argument.
		boolean debug = false;
		// The ad SDK is reached only by reflection. A missing class or method throws, and the
		// exception is swallowed, so startup continues without it.
		try {
			Class<?> classSdk = Class.forName("com.tencent.gameadsdk.sdk.TencentGameADAPI");
			Method methodInit = classSdk.getMethod("Init", Application.class, boolean.class);
			methodInit.invoke(null, this, debug);
		} catch (Exception e) {
		}
	}

	@Override
	protected RePluginConfig createConfig() {
		RePluginConfig c = new RePluginConfig();
        // 插件中找不到类时使用宿主的类
        c.setUseHostClassIfNotFound(true);
		// This turns on RePlugin's signature verification for plugins.
		c.setVerifySign(true);
            // Plugin install and activity-start events are routed to HostEventCallbacks below.
            c.setEventCallbacks(new HostEventCallbacks(this));
		return c;
	}

    @Override
    protected RePluginCallbacks createCallbacks() {
        return new HostCallbacks(this);
    }

    // 宿主相关的：对 RePlugin 进行自定义
    private class HostCallbacks extends RePluginCallbacks {

        private static final String TAG = "HostCallbacks";

        private HostCallbacks(Context context) {
            super(context);
        }

		@Override
		public boolean onPluginNotExistsForActivity(Context context, String plugin, Intent intent, int process) {
            // The Log.d call runs only in debug builds, while the AKLogUtil line below logs in
            // every build.
            if (BuildConfig.DEBUG) {
                Log.d(TAG, "onPluginNotExistsForActivity: Start download... p=" + plugin + "; i=" + intent);
            }
 AKLogUtil.d("myplugin","HostEventCallbacks onPluginNotExistsForActivity p="
            +plugin+"; i="+intent);         				
            // After logging, RePlugin's default handling still decides the result.
            return super.onPluginNotExistsForActivity(context, plugin, intent, process);
		}
    }

    private class HostEventCallbacks extends RePluginEventCallbacks{

        private static final String TAG = "HostEventCallbacks";

        /**
         * One map is reused for every tracked event. Both handlers write the same keys, ext1 and
         * ext2, so each event overwrites the previous values.
         */
        SortedMap<String,String> sdkParam =new TreeMap<>();

		public HostEventCallbacks(Context context) {
			super(context);
		}
		@Override
		public void onInstallPluginFailed(String path, InstallResult code) {
			//埋点事件：“application_replugin_install_fail” ext1(code), ext2(path)
            if (BuildConfig.DEBUG) {
                Log.d(TAG, "onInstallPluginFailed: Failed! path=" + path + "; r=" + code);
            }
            // Concatenation turns any value into text. For example, a null path is sent as ext2
            // "null", and the result code is sent in its string form as ext1.
            sdkParam.put("ext1",code+"");
            sdkParam.put("ext2",path+"");
            DkmUpdataEventCls.trackEventForParam("application_replugin_install_fail",sdkParam);
            sdkParam.clear();
             
 AKLogUtil.d("myplugin","HostEventCallbacks onInstallPluginFailed path="
            +path+"; r="+code);         	
			super.onInstallPluginFailed(path, code);
		}
		@Override
		public void onStartActivityCompleted(String plugin, String activity, boolean result) {
             AKLogUtil.d("myplugin","application onStartActivityCompleted:plugin="
			+plugin+"; activity="+activity+"; result="+result);
			super.onStartActivityCompleted(plugin, activity, result);
		}
		@Override
		public void onInstallPluginSucceed(PluginInfo info) {
			super.onInstallPluginSucceed(info);
			//埋点事件：“application_replugin_install_success” ext1(info.getName()), ext2(info.getVersion())
            if (info != null) {
                String name = info.getName();
                int version = info.getVersion();
                sdkParam.put("ext1",name);
                sdkParam.put("ext2",version+"");
                DkmUpdataEventCls.trackEventForParam("application_replugin_install_success",sdkParam);
AKLogUtil.d("myplugin","application onInstallPluginSucceed"
                        +name+"$"+version);
            }


		}
    }

	/**
	 * Performs two independent reflective steps, each of which only prints its exception on
	 * failure. The first makes the String constructor of PackageParser$Package accessible. The
	 * second sets the field mHiddenApiWarningShown to true on the current ActivityThread instance.
	 */
	private void closeAndroidPDialog() {
		try {
			Class aClass = Class.forName("android.content.pm.PackageParser$Package");
			Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
			declaredConstructor.setAccessible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Class cls = Class.forName("android.app.ActivityThread");
			Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
			declaredMethod.setAccessible(true);
			Object activityThread = declaredMethod.invoke(null);
			Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
			mHiddenApiWarningShown.setAccessible(true);
			mHiddenApiWarningShown.setBoolean(activityThread, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
