/*
 * Handles runtime permission requests one at a time through a translucent activity. request()
 * queues an intent and its callback. onCreate reports success or shows the DkmPermissionAsk
 * prompt, and requestMyPermission asks for the stored list. The annotated methods report to the
 * current callback and finish, after which onDestroy starts the next queued request. All of this
 * state is static and shared across instances.
 */
package cc.sylerel.framework.permissions;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import cc.sylerel.framework.util.AKLogUtil;
import cc.sylerel.framework.utils.x;

import com.obbenex.sdk.activity.DkmPermissionAsk;
import com.obbenex.sdk.util.PermissionUtils;

import java.util.LinkedList;

/**
 * 处理权限申请的中间层Activity，
 * 在这里判断需要申请哪些权限并接收申请结果。
 * @see DcPermissionCheck
 *
 */
public class PermissionFragmentActivity extends FragmentActivity {
	public static final String KEY_PERMISSIONS = "cc/sylerel/framework/permissions";
	public static final int BASIC_PERMISSION_REQUEST_CODE = 110;
	private static PermissionCallback mPermissionCallback;
	static String[] permissons;
	static Activity myActivity;
	/**
	 * Each entry is {Intent, PermissionCallback}; the head is the request in progress and stays
	 * queued until its activity finishes.
	 */
	private static final LinkedList<Object[]> sRequests = new LinkedList<Object[]>();//{Intent, PermissionCallback}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setFormat(PixelFormat.TRANSLUCENT);
		DmPermissionsUtil.setActivity(this);
		myActivity=this;
		if (getIntent().hasExtra(KEY_PERMISSIONS)) {
			String[] permission = getIntent().getStringArrayExtra(KEY_PERMISSIONS);

			permissons=permission;
			// Only the count matters: if any permission is missing, the whole stored list is
			// requested later, not just the missing ones.
			int size = PermissionUtils.checkMorePermissions(myActivity,permission).size();//判断有哪些权限没拿到
			if (size > 0) {//有未授予的权限，弹出申请提示
				DkmPermissionAsk.getInstance(myActivity).show();
			} else {//权限都已授予
				mPermissionCallback.permissionGranted();
				finish();
			}
		}

	}

	/**
	 *请求权限
	 * @param activity
	 * @param permission
	 * @param permissionCallback
	 */
	public static void request(Activity activity, String[] permission, PermissionCallback permissionCallback) {
		Intent permissionsIntent = new Intent(activity, PermissionFragmentActivity.class);
		permissionsIntent.putExtra(KEY_PERMISSIONS, permission);
		permissionsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		sRequests.add(new Object[]{permissionsIntent, permissionCallback});//一次处理一个申请，其余排队
		// A size of 1 means nothing was in progress; otherwise the current request's onDestroy
		// starts this one.
		if (sRequests.size() == 1) {
			startNext();
		}
	}

	private static void startNext() {
		mPermissionCallback = (PermissionCallback) sRequests.peek()[1];
		// The callback is set before launching so the new activity's results go to this request.
		x.app().startActivity((Intent) sRequests.peek()[0]);
	}
	public static void requestMyPermission() {
		AKLogUtil.d("授权弹窗00000000-需要授权的列表："+permissons);
		// A null or empty list counts as all granted.
		if(permissons!=null&&permissons.length>0){
			DcPermissionCheck.with(myActivity).addRequestCode(BASIC_PERMISSION_REQUEST_CODE).permissions(permissons).request();
		}else{
			mPermissionCallback.permissionGranted();
			myActivity.finish();
		}
	}
	@OnDcPermissionGranted(BASIC_PERMISSION_REQUEST_CODE)
	public void onBasicPermissionSuccess() {
		AKLogUtil.d("授权成功之后的处理");
		mPermissionCallback.permissionGranted();
		finish();
	}

	@OnDcPermissionDenied(BASIC_PERMISSION_REQUEST_CODE)
	public void onBasicPermissionFailed() {
		AKLogUtil.d("授权失败的处理");
		mPermissionCallback.permissionDenied();
		finish();

	}

	@OnDcPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE)
	public void onBasicPermissionAgain() {
		AKLogUtil.d("用户拒绝了权限并且勾选了不在提醒的");
		mPermissionCallback.permissionNeverAskAgain();
		finish();

	}
	@SuppressLint("Override")
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// Results go to DcPermissionCheck together with this activity, whose methods carry the
		// code-110 annotations.
		DcPermissionCheck.onRequestPermissionsResult(this, requestCode, permissions, grantResults);


	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		DkmPermissionAsk.DismissInstance();
		DkmPermissionAsk.DestoryInstance();//弹框属于这个Activity
		// A newer instance may already have replaced myActivity, so it is cleared only while it
		// still points here.
		if (myActivity == this) {
			myActivity = null;
		}
		// A destroy that is not finishing (for example on rotation) leaves the queue alone, so it
		// advances only when a request is really done.
		if (isFinishing()) {//这个申请结束，开始下一个
			sRequests.poll();
			if (!sRequests.isEmpty()) {
				startNext();
			}
		}
	}

}
