package cc.sylerel.framework.plugin;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/** Account plugin, created by AkSDK from the setting AK_USER_PLUGIN. */
public abstract class IUserPlugin {
	public abstract void attachBaseContext(Context base);
	public abstract void applicationOnCreate(Context app);
	public abstract void initChannelSDK();
	public abstract void login();
	public abstract void logout();
	public abstract void CheckUpdateStart();
	public abstract void CheckUpdateFinish();
	public abstract void ClickEnterGameButton();
	public abstract void createRole();
	public abstract void enterGame();
	public abstract void roleUpLevel();
	public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
	public abstract void onCreate(Bundle savedInstanceState);
	public abstract void onStart();
	public abstract void onPause();
	public abstract void onResume();
	public abstract void onNewIntent(Intent intent);
	public abstract void onStop();
	public abstract void onDestroy();
	public abstract void onRestart();
	public abstract boolean onBackPressed();
	public abstract void onSaveInstanceState(Bundle outState);
	public abstract void onRestoreInstanceState(Bundle savedInstanceState);
	public abstract void onConfigurationChanged(Configuration newConfig);
	public abstract void onWindowFocusChanged(boolean hasFocus);
	public abstract void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
	public abstract void showFloat();
	public abstract void closeFloat();
	public abstract void openCustomerserviceCenter();
}
