package com.ixlerel.dev728180.app1041121;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

public class WallpaperHelper {
	/**
	 * True where WallpaperManager does not exist yet, so the "set as" chooser is the only way.
	 */
	public static boolean isChooserPreferred() {
		// ECLAIR is API level 5, so this is true only below that level.
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR;
	}

	/**
	 * The app has no fallback screen of its own, so callers set the wallpaper from the asset.
	 */
	public static boolean hasChooserFallback() {
		return false;
	}

	public static void runChooserFallback(Activity activity) {
		// Any app answering ACTION_SET_WALLPAPER may take this. If none does, startActivity throws
		// ActivityNotFoundException.
		activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
	}
}
