/*
 * Builder-style permission request that reports its outcome by reflectively calling annotated
 * methods on the activity. request asks only for permissions not yet held, and calls the granted
 * method at once when none are missing. When a request is made, the activity's own result callback
 * must pass the result to the static onRequestPermissionsResult to finish. A method runs only when
 * its annotation value equals the request code.
 */
package cc.sylerel.framework.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import cc.sylerel.framework.util.AKLogUtil;

import com.obbenex.sdk.util.PermissionUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 申请权限 (PermissionGen 的写法): 结果交给 Activity 上注解了
 * {@link OnDcPermissionGranted} / {@link OnDcPermissionDenied} / {@link OnDcPermissionNeverAskAgain} 且请求码相同的方法.
 */
public class DcPermissionCheck {
	private final Activity mActivity;
	private int mRequestCode;
	private String[] mPermissions;

	private DcPermissionCheck(Activity activity) {
		mActivity = activity;
	}

	public static DcPermissionCheck with(Activity activity) {
		return new DcPermissionCheck(activity);
	}

	public DcPermissionCheck addRequestCode(int requestCode) {
		mRequestCode = requestCode;
		return this;
	}

	public DcPermissionCheck permissions(String... permissions) {
		mPermissions = permissions;
		return this;
	}

	public void request() {
		List<String> denied = PermissionUtils.checkMorePermissions(mActivity, mPermissions);
		if (denied.isEmpty()) {//PermissionUtils 把 23 以下当作已授予
			invoke(mActivity, OnDcPermissionGranted.class, mRequestCode);
		} else {
			// Only the missing permissions are requested: for example, two of three when one is
			// already held.
			mActivity.requestPermissions(denied.toArray(new String[0]), mRequestCode);
		}
	}

	public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
		List<String> denied = new ArrayList<String>();
		for (int i = 0; i < grantResults.length; i++) {
			if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
				denied.add(permissions[i]);
			}
		}
		// An empty result, as when a request is cancelled, does not count as granted. denied stays
		// empty, neverAskAgain stays false, and the denied method runs.
		if (grantResults.length > 0 && denied.isEmpty()) {
			invoke(activity, OnDcPermissionGranted.class, requestCode);
			return;
		}
		boolean neverAskAgain = false;
		for (String permission : denied) {
			// One denied permission with no rationale left to show is enough to pick the
			// never-ask-again method: for example, two denied where only one still shows a
			// rationale.
			neverAskAgain |= !activity.shouldShowRequestPermissionRationale(permission);
		}
		invoke(activity, neverAskAgain ? OnDcPermissionNeverAskAgain.class : OnDcPermissionDenied.class, requestCode);
	}

	private static void invoke(Object target, Class<? extends Annotation> type, int requestCode) {
		// getMethods returns only public methods, including inherited ones, so handlers must be
		// public. They are invoked with no arguments.
		for (Method method : target.getClass().getMethods()) {
			Annotation annotation = method.getAnnotation(type);
			try {
				// value() is read by reflection because the three annotation types share no common
				// interface. The first matching method runs and the scan stops there.
				if (annotation != null && (Integer) type.getMethod("value").invoke(annotation) == requestCode) {
					method.invoke(target);
					return;
				}
			} catch (Exception e) {
				// If a handler or the value() lookup fails, the error is logged and the scan moves
				// on to the next method.
				AKLogUtil.e("DcPermissionCheck: " + e);
			}
		}
	}
}
