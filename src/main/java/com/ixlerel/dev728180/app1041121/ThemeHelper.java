package com.ixlerel.dev728180.app1041121;

import android.app.Activity;
import android.content.pm.PackageManager;

public class ThemeHelper {
	/**
	 * The theme resource the activity runs with: its own, or else the application's.
	 */
	public static int getThemeId(Activity activity) {
		try {
			return activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).getThemeResource();
		} catch (PackageManager.NameNotFoundException e) {
			// Thrown when the activity's component is not found. The application's theme is used
			// instead.
			return activity.getApplicationInfo().theme;
		}
	}
}
