/*
 * Robolectric tests of the PermissionFragmentActivity request queue and of PermissionDialog. One
 * caller queues four READ_PHONE_STATE requests, then answer handles them one at a time. It builds
 * the Activity from the next started intent, clicks the ask dialog's sure button and feeds the
 * system result back, and each callback must receive its own outcome in order. The dialog test
 * checks the message text and that the go-set button calls the listener and closes the dialog.
 */
package cc.sylerel.framework.permissions;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import cc.sylerel.framework.util.ResourcesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionFragmentActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Each callback appends "name:outcome" here, so both order and outcome are checked in one
	 * list.
	 */
	private final List<String> answers = new ArrayList<>();

	private PermissionCallback callback(final String name) {
		return new PermissionCallback() {
			public void permissionGranted() { answers.add(name + ":granted"); }
			public void permissionDenied() { answers.add(name + ":denied"); }
			public void permissionNeverAskAgain() { answers.add(name + ":never"); }
		};
	}

	/** The request at the head of the queue: its Activity, the ask dialog's button, then the system's answer (none if already granted). */
	private void answer(Integer result, boolean askAgain) {
		// The rationale flag separates denied from never: a denial with no rationale to show is
		// reported as never ask again, as request c shows.
		shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(READ_PHONE_STATE, askAgain);
		// Takes the head request's intent from the application's started activities.
		Intent intent = shadowOf(app).getNextStartedActivity();
		ActivityController<PermissionFragmentActivity> c = Robolectric.buildActivity(PermissionFragmentActivity.class, intent).setup();
		PermissionFragmentActivity activity = c.get();
		// Null means the permission is already granted, so there is no dialog and no system ask.
		if (result != null) {
			ShadowDialog.getLatestDialog().findViewById(ResourcesUtil.getViewID(app, "btn_sure_ask")).performClick();
			ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
			// Replays the asked request code and permissions, with the chosen result as the
			// system's answer.
			activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{result});
		}
		// Every path must end by finishing the Activity, which is then fully torn down before the
		// next answer.
		assertTrue(activity.isFinishing());
		c.pause().stop().destroy();
	}

	@Test
	public void queuedRequestsEachReachTheirCallback() {
		Activity caller = Robolectric.setupActivity(Activity.class);
		for (String name : new String[]{"a", "b", "c", "d"}) {
			PermissionFragmentActivity.request(caller, new String[]{READ_PHONE_STATE}, callback(name));
		}
		answer(PERMISSION_GRANTED, true);
		answer(PERMISSION_DENIED, true);
		answer(PERMISSION_DENIED, false);
		// Granted before d is answered, so d must resolve without any ask.
		shadowOf(app).grantPermissions(READ_PHONE_STATE);
		answer(null, true);
		assertEquals(Arrays.asList("a:granted", "b:denied", "c:never", "d:granted"), answers);
	}

	@Test
	public void permissionDialogShowsItsMessageAndItsButtonCallsTheListener() {
		PermissionDialog dialog = new PermissionDialog(Robolectric.setupActivity(Activity.class));
		dialog.setMessage("请在设置中打开存储权限");
		// The listener records "goset", and the click must also dismiss the dialog.
		dialog.setDialogListener(() -> answers.add("goset"));
		dialog.show();
		assertEquals("请在设置中打开存储权限", ((TextView) dialog.findViewById(ResourcesUtil.getViewID(app, "dialog_message"))).getText().toString());
		dialog.findViewById(ResourcesUtil.getViewID(app, "dcsdk_permissionset_goset_btn")).performClick();
		assertEquals("[goset]", answers.toString());
		assertFalse(dialog.isShowing());
	}
}
