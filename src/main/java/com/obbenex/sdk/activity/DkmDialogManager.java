/*
 * Opens and closes the SDK's login, register, password, phone-binding, verification and service
 * dialogs, each picked by an integer menu code, and reports an analytics event and a timing marker
 * for most of them. show() is the entry point. It marks a dialog as shown and sets the host
 * activity's soft-input mode, then switches on the code. Some branches first dismiss every dialog
 * registered in ObjManager, and register the new one under its code. The static fields are shared
 * across calls: account feeds the no-password login, and dkmLoginTypeFlag carries the last login
 * type into the twice_operation report. onDestory drops the map and the singleton instances, and a
 * later show() recreates the map.
 */
package com.obbenex.sdk.activity;

import android.content.Context;
import android.view.WindowManager;

import cc.sylerel.openapi.AkSDK;
import cc.sylerel.publicclass.calctime.TimeDifferenceCls;
import cc.sylerel.publicclass.dkm.event.DkmUpdataEventCls;

import com.obbenex.sdk.listener.OnBindSuccessListener;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public class DkmDialogManager {
	//打开菜单个数
	public static final int MenuLogin=1;
	public static final int MenuRegistert=2;
	/**
	 * No case in show() or dismiss() handles MenuPersoncenter (4). It falls to default and does
	 * nothing, except that show() has already set dkmDialogIsShow and the soft-input mode.
	 */
	public static final int MenuPersoncenter=4;
	public static final int MenuForgetpwd=5;
	public static final int MenuSaftBind=6;
	public static final int MenuLoginNoPwd=7;
	public static final int MenuAuth=8;
	public static final int MenuLoginTypeSelect=9;
	public static final int MenuFastLogin=10;
	public static final int MenuMobileLogin=11;
	public static final int MenuMobileLoginWithCode=12;
	public static final int MenuMobileLoginWithPwd=13;
	public static final int MenuSetPwd=14;
	public static final int MenuForgetPwdCustom=15;
	public static final int MenuAccountSaftBind=16;
	public static final int MenuRegisterService=17;
	public static final int MenuSaftBindTips=18;
	public static final int MenuSelfHelpConfirmPwd=19;
	public static final int MenuNewLogin=20;
	public static final int MenuNewRegister=21;
	public static final int MenuNewService=22;
	//上一个层次账号登录类型,1：游客,2：mobile登录,3：账号登录,4：快速登录
	public static final int MobileLoginTypeFlag=2;
	/**
	 * These values go out as strings in the ext1/ext2 fields of the twice_operation event, and the
	 * last one used is kept in dkmLoginTypeFlag.
	 */
	public static final int AccountLoginTypeFlag=3;
	public static final int FastLoginTypeFlag=4;
	public static final int GuestLoginTypeFlag=1;
	//dialog管理器
	public static SortedMap<Object,DkmBaseDialogAct> ObjManager=new TreeMap<Object,DkmBaseDialogAct>();
	//user name
	public static String account="";
	//是否有二次操作上报
	public static boolean twiceOperationFlag=false;
	//dialog是否已显示,默认否
	public static boolean dkmDialogIsShow=false;
	//二次操作需要
	public static int dkmLoginTypeFlag=0;
	//认证框   是否可以关闭 true:可以关闭,false:认证完成或者不能关闭
	public static boolean authDialogCanClose=false;
	//认证框（注册）    是否可以关闭,false:认证完成或者不能关闭
	public static boolean authDialogCanCloseRegister=false;
	//设置返回接口类
	public static OnBindSuccessListener mListener;
	/**
	 * Replaces any listener stored earlier; only one is held at a time.
	 */
	public static void setOnBindSuccessListener(OnBindSuccessListener l) {
		mListener = l;
	}
	public static boolean birdForPay = false;
	
	/**
	 * The shown flag and the soft-input mode are applied before the switch, so they take effect
	 * even for an unknown code.
	 */
	public static void show(Context activity,int Menu){
		//标记dialog已显示
		dkmDialogIsShow=true;
		//dialog管理器
		if(ObjManager==null){
			// onDestory sets the map to null, and recreating it here keeps the put() calls below
			// from throwing NullPointerException.
			ObjManager=new TreeMap<Object,DkmBaseDialogAct>();
		}
		//设置Window层软键盘模式
		AkSDK.getInstance().getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
		//选择打开的dialog层次
		switch(Menu){
		// When twiceOperationFlag is set, the previous type goes in ext1 and the account type 3 in
		// ext2. After a mobile login (flag 2), this reports ext1 "2" and ext2 "3" and then sets
		// the flag to 3.
		case MenuLogin:
			//二次登录操作,上报统计
			if(twiceOperationFlag){
				SortedMap<String, String> sdkParam = new TreeMap<String, String>();
				sdkParam.put("ext1",dkmLoginTypeFlag+"");
				sdkParam.put("ext2",AccountLoginTypeFlag+"");
				DkmUpdataEventCls.trackEventForParam("twice_operation", sdkParam);
			}
			//记录登录类型
			dkmLoginTypeFlag=AccountLoginTypeFlag;
			try{
				// Only when the dialog is not already open are the others dismissed and this one
				// shown. A thrown exception is reported as a fail event, but the timing, show
				// event and registration below still run.
				if(!DkmNewLogin.getInstance(activity).isShowing()){
					CloseDialog();
					DkmNewLogin.getInstance(activity).show();
					DkmNewLogin.getInstance(activity).showLogin();
				}
			}catch (Exception e) {
				DkmUpdataEventCls.trackEvent("account_login_show_fail",null);
			}
			//计算时间
			TimeDifferenceCls.calcLoginModuleTime("accountLogin",10000);
			DkmUpdataEventCls.trackEvent("account_login_show",null);
			// Keys are all boxed Integer menu codes, so the TreeMap can compare them. Putting the
			// same code again replaces the earlier entry, and CloseDialog later dismisses whatever
			// is registered.
			ObjManager.put(Menu,DkmNewLogin.getInstance(activity));
			break;
		case MenuRegistert:
			try{
				if(!DkmNewRegister.getInstance(activity).isShowing()){
					CloseDialog();
					DkmNewRegister.getInstance(activity).show();
				}
			}catch (Exception e) {
				DkmUpdataEventCls.trackEvent("register_show_fail",null);
			}
			//计算时间
			TimeDifferenceCls.calcLoginModuleTime("register",10000);
			DkmUpdataEventCls.trackEvent("register_show",null);
			ObjManager.put(Menu,DkmNewRegister.getInstance(activity));
			break;
		case MenuForgetpwd:
			// Unlike the cases around it, there is no try here, so an exception from getInstance
			// or show leaves this method before the registration and the events.
			if(!DkmForgetpwd.getInstance(activity).isShowing()){
				CloseDialog();
				DkmForgetpwd.getInstance(activity).show();
			}
			ObjManager.put(Menu,DkmForgetpwd.getInstance(activity));
			TimeDifferenceCls.calcLoginModuleTime("forgetPwd",10000);
			DkmUpdataEventCls.trackEvent("forgetpwd_show",null);
			break;
		case MenuSaftBind:
			try{
				//绑定手机,显示dialog
				DkmSaftbind.getInstance(activity).show();
			}catch(Exception e){
				DkmUpdataEventCls.trackEvent("saft_bind_mobile_show_fail",null);
			}
			//计算时间
			TimeDifferenceCls.calcLoginModuleTime("saftBindMobile",10000);
			DkmUpdataEventCls.trackEvent("saft_bind_mobile_show",null);
			break;
		case MenuLoginNoPwd:
			if(!DkmNewLogin.getInstance(activity).isShowing()){
				CloseDialog();
				// account is normally filled by show(Context,int,String). It is cleared just below
				// even when the dialog was already showing, so a later call never reuses the name.
				DkmNewLogin.getInstance(activity).show(account);
			}
			ObjManager.put(Menu,DkmNewLogin.getInstance(activity));
			//用完清空
			account="";
			break;
		case MenuAuth:
			//显示认证
			DkmAuth.getInstance(activity).show();
			// This case records no timing marker, and dismiss(MenuAuth) records none either.
			DkmUpdataEventCls.trackEvent("loginopen_realname_success", null);
			break;
		case MenuLoginTypeSelect:
			try{
				//显示dialog
				DkmNewLogin.getInstance(activity).show();
			}catch(Exception e){
				DkmUpdataEventCls.trackEvent("login_type_select_show_fail",null);
			}
			//计算时间
			TimeDifferenceCls.calcLoginModuleTime("loginTypeSelect",10000);
			DkmUpdataEventCls.trackEvent("login_type_select_show",null);
			break;
		case MenuFastLogin:
			//快速登录,显示dialog
			DkmFastLogin.getInstance(activity).show();
			//计算时间
			TimeDifferenceCls.calcLoginModuleTime("fastLogin",10000);
			DkmUpdataEventCls.trackEvent("fast_login_show",null);
			break;
		case MenuMobileLogin:
			///二次登录操作,上报统计
			if(twiceOperationFlag){
				SortedMap<String, String> sdkParam = new TreeMap<String, String>();
				sdkParam.put("ext1",dkmLoginTypeFlag+"");
				sdkParam.put("ext2",MobileLoginTypeFlag+"");
				DkmUpdataEventCls.trackEventForParam("twice_operation", sdkParam);
			}
			//记录登录类型
			dkmLoginTypeFlag=MobileLoginTypeFlag;
			try{
				DkmMobileLogin.getInstance(activity).show();
			}catch(Exception e){
				DkmUpdataEventCls.trackEvent("mobile_login_show_fail",null);
			}
			//计算时间
			TimeDifferenceCls.calcLoginModuleTime("mobileLogin",10000);
			DkmUpdataEventCls.trackEvent("mobile_login_show",null);
			break;
		case MenuMobileLoginWithCode:
			// This case and the next only show the dialog, with no events or timing.
			DkmMobileLogin.getInstance(activity).show();
			break;
		case MenuMobileLoginWithPwd:
			DkmNewLogin.getInstance(activity).show();
			break;
		case MenuSetPwd:
			// MenuSelfHelpConfirmPwd shows the same dialog, but only that case records time and an
			// event.
			DkmSelfHelpConfirmPwd.getInstance(activity).show();
			break;
		case MenuForgetPwdCustom:
			try{
				DkmForgetPwdCustom.getInstance(activity).show();
			}catch(Exception e){
				DkmUpdataEventCls.trackEvent("forgetpwd_custom_show_fail",null);
			}
			//计算时间
			TimeDifferenceCls.calcLoginModuleTime("forgetPwdCustom",10000);
			DkmUpdataEventCls.trackEvent("forgetpwd_custom_show",null);
			break;
		case MenuAccountSaftBind:
			DkmAccountSaftbind.getInstance(activity).show();
			break;
		case MenuRegisterService:
			DkmNewService.getInstance(activity).show();
			break;
		case MenuSaftBindTips:
			try{
				//提示dialog
				DkmSaftbind.getInstance(activity).show();
				//二次操作上传
				SortedMap<String, String> sdkParam = new TreeMap<String, String>();
				// This report does not depend on twiceOperationFlag and sends the literal "guest"
				// instead of the previous type. Because it sits inside the try, a failed show
				// skips it.
				sdkParam.put("ext1","guest");
				sdkParam.put("ext2",GuestLoginTypeFlag+"");
				DkmUpdataEventCls.trackEventForParam("twice_operation", sdkParam);
			}catch(Exception e){
				DkmUpdataEventCls.trackEvent("saft_bind_tips_show_fail", null);;
			}
			//计算时间
			TimeDifferenceCls.calcLoginModuleTime("saftBindTips",10000);
			DkmUpdataEventCls.trackEvent("saft_bind_tips_show",null);
			break;
		case MenuSelfHelpConfirmPwd:
			DkmSelfHelpConfirmPwd.getInstance(activity).show();
			
			//计算时间
			TimeDifferenceCls.calcLoginModuleTime("selfhelpconfirmpwd",10000);
			DkmUpdataEventCls.trackEvent("selfhelpconfirmpwd_show",null);
			break;
		case MenuNewLogin:
			DkmNewLogin.getInstance(activity).show();
			//计算时间
			TimeDifferenceCls.calcLoginModuleTime("newLogin",10000);
			DkmUpdataEventCls.trackEvent("new_login_show", null);
			break;
		case MenuNewRegister:
			DkmNewRegister.getInstance(activity).show();
			//计算时间
			TimeDifferenceCls.calcLoginModuleTime("newRegister",10000);
			DkmUpdataEventCls.trackEvent("new_register_show", null);
			break;
		case MenuNewService:
			DkmNewService.getInstance(activity).show();
			break;
		default:
			// Unknown codes end here after the shared setup above has run.
			return;
		}
	}
	//带用户名种登录界面
	public static void show(Context activity,int Menu,String name){
		// Only the MenuLoginNoPwd branch reads and clears account. With any other code the name
		// stays stored until that branch runs.
		account=name;
		show(activity,Menu);
	}
	//关闭所有已登记的dialog
	public static void CloseDialog(){
		// Each registered dialog is dismissed, but the entries stay in the map, so the next
		// CloseDialog dismisses them again.
		if(ObjManager!=null){
			final Set entries = ObjManager.entrySet();
			Iterator itr = entries.iterator();
			Map.Entry entry = null;
			while (itr.hasNext()) {
				entry = (Map.Entry) itr.next();
				DkmBaseDialogAct v=(DkmBaseDialogAct) entry.getValue();
				v.dismiss();
			}
		}
	}
	//清除所有dialog对象
	public static void onDestory(){
		// The guard makes a second call a no-op, and that includes skipping the DestoryInstance
		// calls.
		if(ObjManager!=null){
			final Set entries = ObjManager.entrySet();
			Iterator itr = entries.iterator();
			Map.Entry entry = null;
			while (itr.hasNext()) {
				entry = (Map.Entry) itr.next();
				// The values are set to null before the map itself is dropped; CloseDialog cannot
				// reach these entries afterwards because it skips a null map.
				entry.setValue(null);
			}
			ObjManager=null;
			DkmForgetpwd.DestoryInstance();
			DkmSaftbind.DestoryInstance();
			DkmAuth.DestoryInstance();
			DkmFastLogin.DestoryInstance();
			DkmMobileLogin.DestoryInstance();
			DkmForgetPwdCustom.DestoryInstance();
			DkmAccountSaftbind.DestoryInstance();
			DkmSelfHelpConfirmPwd.DestoryInstance();
			DkmNewLogin.DestoryInstance();
			DkmNewRegister.DestoryInstance();
			DkmNewService.DestoryInstance();
		}
	}
	//关闭对应层次的dialog
	public static void dismiss(int lay){
		// The static DismissInstance of each dialog class is used rather than ObjManager, and the
		// map entries are left in place. show() passes 10000 and this method passes 10001 under
		// the same label, for example "accountLogin".
		switch (lay) {
		case MenuLogin:
			DkmNewLogin.DismissInstance();
			//计算时间
			TimeDifferenceCls.calcLoginModuleTime("accountLogin",10001);
			break;
		case MenuRegistert:
			DkmNewRegister.DismissInstance();
			//计算时间
			TimeDifferenceCls.calcLoginModuleTime("register",10001);
			break;
		case MenuForgetpwd:
			DkmForgetpwd.DismissInstance();
			//计算时间
			TimeDifferenceCls.calcLoginModuleTime("forgetPwd",10001);
			break;
		case MenuSaftBind:
			DkmSaftbind.DismissInstance();
			//计算时间
			TimeDifferenceCls.calcLoginModuleTime("saftBindMobile",10001);
			break;
		case MenuAuth:
			DkmAuth.DismissInstance();
			break;
		case MenuLoginTypeSelect:
			DkmNewLogin.DismissInstance();
			//计算时间
			TimeDifferenceCls.calcLoginModuleTime("loginTypeSelect",10001);
			break;
		case MenuFastLogin:
			DkmFastLogin.DismissInstance();
			//计算时间
			TimeDifferenceCls.calcLoginModuleTime("fastLogin",10001);
			break;
		case MenuMobileLogin:
			DkmMobileLogin.DismissInstance();
			//计算时间
			TimeDifferenceCls.calcLoginModuleTime("mobileLogin",10001);
			break;
		case MenuMobileLoginWithCode:
			DkmMobileLogin.DismissInstance();
			break;
		case MenuMobileLoginWithPwd:
			DkmNewLogin.DismissInstance();
			break;
		case MenuSetPwd:
			DkmSelfHelpConfirmPwd.DismissInstance();
			break;
		case MenuForgetPwdCustom:
			DkmForgetPwdCustom.DismissInstance();
			//计算时间
			TimeDifferenceCls.calcLoginModuleTime("forgetPwdCustom",10001);
			break;
		case MenuAccountSaftBind:
			DkmAccountSaftbind.DismissInstance();
			break;
		case MenuRegisterService:
			DkmNewService.DismissInstance();
			break;
		case MenuSaftBindTips:
			DkmSaftbind.DismissInstance();
			//计算时间
			TimeDifferenceCls.calcLoginModuleTime("saftBindTips",10001);
			break;
		case MenuSelfHelpConfirmPwd:
			DkmSelfHelpConfirmPwd.DismissInstance();
			//计算时间
			TimeDifferenceCls.calcLoginModuleTime("selfhelpconfirmpwd",10001);
			break;
		case MenuNewLogin:
			DkmNewLogin.DismissInstance();
			TimeDifferenceCls.calcLoginModuleTime("newLogin",10001);
			break;
		case MenuNewRegister:
			DkmNewRegister.DismissInstance();
			TimeDifferenceCls.calcLoginModuleTime("newRegister",10001);
			break;
		case MenuNewService:
			DkmNewService.DismissInstance();
			break;
		default:
			return;
		}
	}
	//dialog是否已显示
	public static boolean dkmDialogIsShow(){
		// show() sets this to true on every call, whatever the menu code.
		return dkmDialogIsShow;
	}
	
}
