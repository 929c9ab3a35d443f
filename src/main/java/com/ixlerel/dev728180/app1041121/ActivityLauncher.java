/*
 * Starts the given intent by passing it straight to the given activity's startActivity.
 */
package com.ixlerel.dev728180.app1041121;

import android.app.Activity;
import android.content.Intent;

public class ActivityLauncher {
	public static void start(Activity activity, Intent intent) {
		activity.startActivity(intent);
	}
}
