/*
 * Looks up resource ids by name at run time in the app's own package. The SDK finds its layouts,
 * views, drawables, strings and styles this way, without compiled R references.
 */
package cc.sylerel.framework.util;

import android.content.Context;

public class ResourcesUtil {
	private static int getId(Context context, String name, String type) {
		// getIdentifier returns 0 when no resource has that name and type, and callers receive
		// that 0 unchanged.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int getLayoutId(Context context, String name) {
		return getId(context, name, "layout");
	}

	public static int getViewID(Context context, String name) {
		return getId(context, name, "id");
	}

	public static int getDrawableId(Context context, String name) {
		return getId(context, name, "drawable");
	}

	public static int getStringId(Context context, String name) {
		return getId(context, name, "string");
	}

	public static int getStyleId(Context context, String name) {
		return getId(context, name, "style");
	}

	public static String getStringFormResouse(Context context, String name) {
		// getString throws Resources.NotFoundException when the lookup returned 0.
		return context.getString(getStringId(context, name));
	}
}
