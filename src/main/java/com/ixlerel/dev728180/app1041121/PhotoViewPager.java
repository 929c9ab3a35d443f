package com.ixlerel.dev728180.app1041121;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * The viewers' pager; currentView is cleared by the viewers whenever another page is selected.
 */
public class PhotoViewPager extends ViewPager {
	/**
	 * Package-private so the viewers can set and clear it directly. The pager itself never reads
	 * it.
	 */
	View currentView;

	public PhotoViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
