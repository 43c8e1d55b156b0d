/*
 * Launch splash activity that plays a bundled intro video on a SurfaceView and then opens the next
 * activity through an intent action. initView chooses the path from the stored "is_change_vedio"
 * preference and the AK_VIDIO_FIRST_PLAY config: play the video, skip it on a first start, or jump
 * straight on. The completion, error and first-start paths resolve the action the same way. They
 * use the DKM_WELCOME_UID meta-data value when it is non-empty, otherwise the package name, and
 * each records a different event. Every path calls finish after starting the next activity, and
 * onDestroy releases the player.
 */
package com.obbenex.sdk.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import cc.sylerel.framework.util.AppInfo;
import cc.sylerel.framework.util.PlatformConfig;
import cc.sylerel.framework.util.ResourcesUtil;
import cc.sylerel.framework.util.SharePreferencesHelper;
import cc.sylerel.framework.util.StringUtil;
import cc.sylerel.framework.utils.x;
import cc.sylerel.publicclass.dkm.event.DkmUpdataEventCls;

public class DkmVideoSplashActivity extends DkmBaseActivity {
	private static final String TAG = "DkmVideoSplashActivity";
	private Context mContext;
	private MediaPlayer mediaPlayer;

	private static final String DKM_WELCOME_UID = "DKM_WELCOME_UID";

	private SurfaceView surfaceView;

	private SurfaceHolder surfaceHolder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mContext = this;
		super.onCreate(savedInstanceState);
		Log.d(TAG, "onCreate in");
		//渲染启动界面视频视图
		setContentView(ResourcesUtil.getLayoutId(mContext, "dkmnew_vidio_page"));
		initView();
		setListener();
		Log.d(TAG, "onCreate out");
	}

	 
	protected void initView() {
		Log.d(TAG, "initView in");
		surfaceView = (SurfaceView)findViewById(ResourcesUtil.getViewID(mContext,"dkm_vidoo_view"));
		String is_change_vedio_str = SharePreferencesHelper.getInstance().getCommonPreferences(x.app(), Context.MODE_PRIVATE,  "data",
				"is_change_vedio","");
		// Trace of the paths: an empty preference with config "false" (the default) calls
		// onNoPlay; an empty preference with any other config value plays; a stored "1" jumps on
		// without video; any other stored value, for example "0", plays.
		boolean is_change_vedio = true;
		if(StringUtil.isEmpty(is_change_vedio_str)){
			//如果没有配置，按首次播放配置决定是否走视频
			String AK_VIDIO_FIRST_PLAY = PlatformConfig.getInstance()
					.getData("AK_VIDIO_FIRST_PLAY","false");
			if("false".equals(AK_VIDIO_FIRST_PLAY)){
				//首次不播放视频，直接跳转
				onNoPlay();
				// Returns at once, because the activity has already been started and finished.
				return;
			}
		}
		if("1".equals(is_change_vedio_str)){
			is_change_vedio = false;
		}
		Log.d(TAG, "is_change_vedio boolean = " + is_change_vedio);
		if(is_change_vedio){
			//调起视频播放
			palyVideo();
			Log.d(TAG, "dkmVideoView.playVideo");
			DkmUpdataEventCls.trackEvent("video_splash_start",null);
		}else{
			//不更改logo直接跳转
			Intent intent =new Intent();
			// This path always uses the package name as the action, ignoring DKM_WELCOME_UID. It
			// is also the only path that adds FLAG_ACTIVITY_NEW_TASK.
			intent.setAction(AppInfo.getAppPackage());
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();
			Log.d(TAG, "is_change_vedio is shut down");
		}
		Log.d(TAG, "initView out");

	}

	public void setListener() {

	}
	/**
	 * 播放异常时的处理
	 */
	private void onPlayError() {
		String actionStart = "";
		String sokUid = "";
		try {
			ApplicationInfo appInfo = x.app().getPackageManager()
					.getApplicationInfo(AppInfo.getAppPackage(), PackageManager.GET_META_DATA);
			// If the application has no meta-data, metaData is null. The exception is caught,
			// sokUid stays empty, and the package name is used below.
			sokUid = appInfo.metaData.getString(DKM_WELCOME_UID);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Intent intent =new Intent();
		// A non-empty meta-data value wins; otherwise the action falls back to the package name.
		actionStart = !StringUtil.isEmpty(sokUid)?sokUid:AppInfo.getAppPackage();
		Log.d(TAG, "action = " + actionStart);
		intent.setAction(actionStart);
		DkmUpdataEventCls.trackEvent("video_splash_error",null);
		startActivity(intent);
		finish();
	}

	/**
	 * 不播放视频跳转
	 * 首次启动，不播放视频，跳转
	 */
	private void onNoPlay() {
		String actionStart = "";
		String sokUid = "";
		try {
			ApplicationInfo appInfo = x.app().getPackageManager()
					.getApplicationInfo(AppInfo.getAppPackage(), PackageManager.GET_META_DATA);
			sokUid = appInfo.metaData.getString(DKM_WELCOME_UID);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Intent intent =new Intent();
		actionStart = !StringUtil.isEmpty(sokUid)?sokUid:AppInfo.getAppPackage();
		Log.d(TAG, "action = " + actionStart);
		intent.setAction(actionStart);
		// Same action resolution as onPlayError; only the recorded event differs.
		DkmUpdataEventCls.trackEvent("video_splash_firsttime_noplay",null);
		startActivity(intent);
		finish();
	}

	private void palyVideo(){
		AssetManager am = getAssets();
		surfaceHolder = surfaceView.getHolder();
		// The callback attaches the player to the surface once the surface exists.
		surfaceHolder.addCallback(new SHCallBack());
		mediaPlayer = new MediaPlayer();
		try {
			/**
			 * 若没有填写orientation，或orientation配置为0，属横屏启动图，播放横屏视频，
			 * 若orientation不为0，属竖屏启动图，播放竖屏视频
			 */

			String orientation = PlatformConfig.getInstance().getData("orientation","0");
			AssetFileDescriptor afd;
			// A missing orientation defaults to "0", which plays the landscape asset; any other
			// value plays the portrait one.
			if("0".equals(orientation)){
				 afd = am.openFd("dkm_logo_vidio_land.mp4");
			}else{
				 afd = am.openFd("dkm_logo_vidio_port.mp4");
			}
			try {
				mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			} finally {
				// The descriptor is closed whether or not setDataSource succeeds.
				afd.close();
			}
			// prepare() blocks until the player is ready. A failure here, in openFd or in
			// setDataSource lands in the catch below.
			mediaPlayer.prepare();
			mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					mediaPlayer.start();
				}
			});
			mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					onPlayError();
					return  true;//已处理，不再回调onCompletion
				}
			});
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					// Completion resolves the next action the same way as onPlayError, but records
					// "video_splash_end".
					String actionStart = "";
					String sokUid = "";
					try {
						ApplicationInfo appInfo = x.app().getPackageManager()
								.getApplicationInfo(AppInfo.getAppPackage(), PackageManager.GET_META_DATA);
						sokUid = appInfo.metaData.getString(DKM_WELCOME_UID);
					} catch (Exception e) {
						e.printStackTrace();
					}
					Intent intent =new Intent();
					actionStart = !StringUtil.isEmpty(sokUid)?sokUid:AppInfo.getAppPackage();
					Log.d(TAG, "action = " + actionStart);
					intent.setAction(actionStart);
					DkmUpdataEventCls.trackEvent("video_splash_end",null);
					startActivity(intent);
					finish();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			// A missing asset or a prepare failure leaves the splash through the error path
			// instead of staying on an empty screen.
			onPlayError();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check covers the paths where palyVideo never ran, such as skipping or
		// first-start no-play.
		if(mediaPlayer != null){
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}


	private class SHCallBack implements SurfaceHolder.Callback{
		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			// Uses the mediaPlayer field, which palyVideo assigns right after adding this
			// callback.
			mediaPlayer.setDisplay(holder);
			Log.e(TAG, "surfaceCreated");
		}

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			Log.e(TAG, "surfaceDestroyed");
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}
	
}
