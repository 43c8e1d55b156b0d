/*
 * Passes the host framework's plugin callbacks to the object that DKMSDK.getInstance() returns.
 * These cover channel setup, login and logout, role and game-entry events, activity lifecycle, the
 * floating window and customer service. Callbacks with no matching DKMSDK call are empty no-ops.
 * The constructor calls init() on that object, so init() has run before this instance forwards any
 * other call.
 */
package cc.raltato.dkm.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import cc.sylerel.framework.plugin.IUserPlugin;
import cc.raltato.dkm.DKMSDK;

public class DKMUserPlugin extends IUserPlugin {

    /**
     * The Activity argument is not passed on; DKMSDK is reached through getInstance() instead.
     */
    public DKMUserPlugin(Activity act) {
        DKMSDK.getInstance().init();
    }

    @Override
    public void attachBaseContext(Context base) {

    }

    @Override
    public void applicationOnCreate(Context app) {

    }

    @Override
    public void initChannelSDK() {
        DKMSDK.getInstance().initChannelSDK();
    }

    @Override
    public void login() {
        DKMSDK.getInstance().login();
    }

    @Override
    public void logout() {
        DKMSDK.getInstance().logout();
    }

    @Override
    public void CheckUpdateStart() {

    }

    @Override
    public void CheckUpdateFinish() {

    }

    @Override
    public void ClickEnterGameButton() {
        // The floating window is closed at each game-entry step: the enter button, role creation
        // and entering the game.
        DKMSDK.getInstance().closeFloat();//关闭浮点
    }

    @Override
    public void createRole() {

        DKMSDK.getInstance().closeFloat();//关闭浮点
        DKMSDK.getInstance().createRole();//创建角色
    }

    @Override
    public void enterGame() {

        DKMSDK.getInstance().closeFloat();//关闭浮点
        DKMSDK.getInstance().enterGame();//进入游戏
    }

    @Override
    public void roleUpLevel() {
        DKMSDK.getInstance().roleUpLevel(); //角色升级
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The request code, result code and Intent are passed on unchanged, so DKMSDK matches
        // results against its own request codes.
        DKMSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onStart() {
        DKMSDK.getInstance().onStart();
    }

    @Override
    public void onPause() {

        DKMSDK.getInstance().onPause();
    }

    @Override
    public void onResume() {

        DKMSDK.getInstance().onResume();
    }

    @Override
    public void onNewIntent(Intent intent) {
        DKMSDK.getInstance().onNewIntent(intent);
    }

    @Override
    public void onStop() {

        DKMSDK.getInstance().onStop();
    }

    @Override
    public void onDestroy() {

        DKMSDK.getInstance().onDestroy();
    }

    @Override
    public void onRestart() {
        DKMSDK.getInstance().onRestart();
    }

    @Override
    public boolean onBackPressed() {
        // The boolean comes straight from DKMSDK, so whether the back press counts as handled is
        // decided there.
        return DKMSDK.getInstance().onBackPressed();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void showFloat() {

        DKMSDK.getInstance().showFloat();
    }

    @Override
    public void closeFloat() {

        DKMSDK.getInstance().closeFloat();
    }

    @Override
    public void openCustomerserviceCenter() {
        DKMSDK.getInstance().openCustomerserviceCenter();//打开客服中心
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {

    }
}
