package cc.sylerel.openapi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.dkmserver.DkmServer;

/**
 * The program's start (not a test: run it with `mvn -B -q test -Dtest=StartApp`). The DKM server stand-in comes up, then
 * Robolectric plays the device: it starts the app from its launcher Activity and every Activity the app starts after it,
 * runs the main thread, and prints what each screen shows. It presses nothing: what the user would do is left undone.
 * The device has granted the app the permissions it asks for, as a user would have at an earlier start.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		DkmServer.start();
		Application app = RuntimeEnvironment.getApplication();
		// Every permission the manifest requests, so no ask stops the walk.
		shadowOf(app).grantPermissions(app.getPackageManager()
				.getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
		// Each round starts one Activity; the walk ends when a round started none.
		Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		while (next != null) {
			// Resolved through the package manager, since an Intent the app starts may name no
			// class.
			String name = app.getPackageManager().resolveActivity(next, 0).activityInfo.name;
			Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), next).setup().get();
			for (int i = 0; i < 100; i++) {//the main thread runs for about 2 s: server replies, timers
				Thread.sleep(20);
				shadowOf(Looper.getMainLooper()).idle();
			}
			System.out.println("== " + name + (activity.isFinishing() ? " (finished)" : ""));
			print(activity.findViewById(android.R.id.content), "  ");
			for (Dialog dialog : ShadowDialog.getShownDialogs()) {
				if (dialog.isShowing()) {
					System.out.println("  dialog:");
					print(dialog.getWindow().getDecorView(), "    ");
				}
			}
			if (ShadowToast.getTextOfLatestToast() != null) {
				System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
			}
			// Started from the Activity first, else from the Application; anything further queued
			// is taken in later rounds.
			next = shadowOf(activity).getNextStartedActivity();
			if (next == null) {
				next = shadowOf(app).getNextStartedActivity();
			}
		}
	}

	/**
	 * Prints visible views depth first; a view not VISIBLE hides its whole subtree.
	 */
	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		String id = "";
		try {
			// NO_ID and other non-positive ids print no name; ids without a resource name throw
			// and are left blank.
			id = view.getId() > 0 ? " " + view.getResources().getResourceEntryName(view.getId()) : "";
		} catch (Exception e) {
			// a view without a named id
		}
		if (view instanceof WebView) {
			// A WebView's children are not walked; its last URL is all that shows.
			System.out.println(indent + "WebView" + id + " showing " + shadowOf((WebView) view).getLastLoadedUrl());
			return;
		}
		// Unnamed containers print no line, but their children still get the deeper indent.
		if (!(view instanceof ViewGroup) || !id.isEmpty()) {
			String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
			System.out.println(indent + view.getClass().getSimpleName() + id + text);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
