/*
 * Keeps one progress TextView in a static field. The label is added over an Activity's content
 * view and removed again. showProgressBar first removes any label already shown, so at most one
 * exists at a time.
 */
package cc.sylerel.framework.utilsweb;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/** 游戏页面加载时盖在上面的进度文字（"正在进入NN%"），只在UI线程调用 */
public class WebProgressBarUtil {
	private static TextView sProgress;

	public static void showProgressBar(Activity activity) {
		if (activity == null) {
			return;
		}
		hideProgressBar(activity);
		sProgress = new TextView(activity);
		sProgress.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
		// The 80 px bottom padding lifts the bottom-centred text off the screen edge.
		sProgress.setPadding(0, 0, 0, 80);
		sProgress.setTextColor(Color.WHITE);
		// android.R.id.content is the FrameLayout that holds the Activity's layout, so the label
		// is added last, drawn on top, and fills it.
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		content.addView(sProgress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public static void setProgressChange(String text) {
		// Does nothing when no label is shown, so a progress update after hide is ignored.
		if (sProgress != null) {
			sProgress.setText(text);
		}
	}

	public static void hideProgressBar(Activity activity) {
		// Removes the view through its own parent, so it works whichever Activity is passed. The
		// field is cleared either way.
		if (sProgress != null && sProgress.getParent() != null) {
			((ViewGroup) sProgress.getParent()).removeView(sProgress);
		}
		sProgress = null;
	}
}
