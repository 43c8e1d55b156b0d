/*
 * Collects the public binder interface exported by each of a fixed set of RePlugin plugins and
 * fans host calls out to them. init and initReYun register plugin names in pluginNameList, look up
 * each plugin's binder, and keep the wrapped interface both in a list and in a name-keyed map;
 * initStyle then calls every collected interface. setActivity and setmInitTime instead reach into
 * each registered plugin's own class loader and write the value into that plugin's HostConfig
 * singleton by reflection. Only names already in pluginNameList are touched, so init or initReYun
 * must run before those setters for a plugin to receive the values.
 */
package com.obbenex.sdk.aidl;

import android.app.Activity;
import android.os.IBinder;

import cc.sylerel.IPublic;

import com.qihoo360.replugin.RePlugin;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AidlManager {

    private static final AidlManager INSTANCE = new AidlManager();

    private static final String AKSDK_REYUN = "AkSDK_REYUN";

    /**
     * Names registered by init; the AKSDK_REYUN plugin is not among them and is added only by
     * initReYun.
     */
    private static String[] pluginArr = new String[]{"AkSDK_Notice", "AkSDK_FloatBall", "AkSDK_Push", "AkSDK_ExtendOne", "AkSDK_ExtendTwo"};

    private AidlManager(){

    }

    public static AidlManager getInstance() { return INSTANCE;}

    public static String[] getPluginArr(){
        return pluginArr;
    }

    private Activity mActivity;
    private long mInitTime = 0;

    private List<String> pluginNameList = new ArrayList<>();
    private List<IPublic> mIPublicImpl = new ArrayList<>();
    private Map<String,IPublic> map = new HashMap<>();
    /**
     * Guards only init and initReYun; the other methods read the lists and map without taking it.
     */
    private final Object mLockObj = new Object();


    public void setmInitTime(long mInitTime){
        this.mInitTime = mInitTime;
        // Pushes the value only into plugins already in pluginNameList; a later init does not
        // resend it.
        setInitTime();
    }

    public void init(){
        synchronized (mLockObj){
            for(String str : pluginArr){
                // Skipping known names keeps pluginNameList free of duplicates when init runs
                // again or after initReYun.
                if(!pluginNameList.contains(str))
                    pluginNameList.add(str);
            }
            initPluginBinder();
        }
    }

    public void initReYun(){
        synchronized (mLockObj){
            if(!pluginNameList.contains(AKSDK_REYUN)){
                pluginNameList.add(AKSDK_REYUN);
            }
            IPublic iPublic = fetchBinder(AKSDK_REYUN);
            if (iPublic != null) {
                if (!mIPublicImpl.contains(iPublic))
                    mIPublicImpl.add(iPublic);
                // The map entry is overwritten each time, so getIPublicInstance returns the binder
                // from the latest call.
                map.put(AKSDK_REYUN, iPublic);
            }
        }
    }

    public void setActivity(Activity activity){
        this.mActivity = activity;
        setPluginsActivity();
    }

    public List<IPublic> getIPublicImpl(){
        return mIPublicImpl;
    }

    private void initPluginBinder(){
        for(String str : pluginNameList){
            try {
                // A plugin that exports no binder yields null and is skipped; an exception for one
                // plugin is printed and the loop goes on to the next.
                IPublic iPublic = fetchBinder(str);
                if(iPublic != null){
                    mIPublicImpl.add(iPublic);
                    map.put(str,iPublic);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    private IPublic fetchBinder(String pluginName) {
        // Every plugin is asked for a binder under the same fixed name; null means that plugin has
        // none under it.
        IBinder iBinder = RePlugin.fetchBinder(pluginName, "AkSDK_Binder_PublicImpl");
        return iBinder == null ? null : IPublic.Stub.asInterface(iBinder);
    }

    /**
     * Forwards the style to every collected interface in list order; an exception from one is
     * printed and the rest are still called.
     */
    public void initStyle(String style){
        for(IPublic iPublic : mIPublicImpl){
            try {
                iPublic.initStyle(style);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null for a name whose binder was never found or never registered.
     */
    public IPublic getIPublicInstance(String pluginName){
        return map.get(pluginName);
    }

    private void setPluginsActivity(){
        for(String str : pluginNameList){
            try {
                ClassLoader classLoader = RePlugin.fetchClassLoader(str);
                if(classLoader != null) {
                    // Loading through the plugin's own class loader makes the write land on that
                    // plugin's copy of HostConfig.
                    Class<?> hostConfigClass = classLoader.loadClass("cc.sylerel.publicclass.config.HostConfig");
                    Method method = hostConfigClass.getDeclaredMethod("getInstance");
                    // The static getInstance is invoked with a null receiver, and the object it
                    // returns is the one whose field is set.
                    Object hostConfigIns = method.invoke(null);
                    Field field = hostConfigClass.getDeclaredField("mHostActivity");
                    field.set(hostConfigIns, mActivity);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    private void setInitTime(){
        for(String str : pluginNameList){
            try {
                ClassLoader classLoader = RePlugin.fetchClassLoader(str);
                if(classLoader != null) {
                    Class<?> hostConfigClass = classLoader.loadClass("cc.sylerel.publicclass.config.HostConfig");
                    Method method = hostConfigClass.getDeclaredMethod("getInstance");
                    Object hostConfigIns = method.invoke(null);
                    Field field = hostConfigClass.getDeclaredField("mInitTime");
                    // The long is boxed to Long here and unboxed by Field.set when the target
                    // field is a primitive long.
                    field.set(hostConfigIns, mInitTime);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
