package com.ixlerel.dev728180.app1041121;

public class WallpaperPolicy {
	private static boolean wallpaperEnabled = false; //set true if wallpapers should be available as an option

	public static boolean isDisabled() {
		// True as long as wallpaperEnabled is false, the only value this class gives it.
		return !wallpaperEnabled;
	}
}
