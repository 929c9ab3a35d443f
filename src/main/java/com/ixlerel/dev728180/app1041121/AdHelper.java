// Stand-in for the ad network: no ad network is built here, so no banner is ever loaded; the
// banner's layout is left empty and hidden.
package com.ixlerel.dev728180.app1041121;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

public class AdHelper {
	public static void loadAd(Activity activity, LinearLayout adLayout) {
		loadAd(activity, adLayout, AdConfig.AdType.CONTENT);
	}

	/**
	 * adType is not read. A null layout is skipped.
	 */
	public static void loadAd(Activity activity, LinearLayout adLayout, AdConfig.AdType adType) {
		if (adLayout != null) {
			adLayout.removeAllViews();
			// GONE rather than INVISIBLE, so the empty slot takes no room in its parent.
			adLayout.setVisibility(View.GONE);
		}
	}
}
