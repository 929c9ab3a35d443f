package com.ixlerel.dev728180.app1041121;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;

/**
 * Base of every screen: applies the detail style, sets the content view, shows or hides the
 * action bar with its Up button, and handles Up.
 */
public abstract class AndromoActivity extends FragmentActivity {

	protected abstract void setContentView();

	protected abstract boolean isDetailActivity();

	protected abstract boolean isParentReachable();

	protected abstract boolean isToolbarEnabled();

	public abstract String[] getParentClassNamesArray();

	protected abstract boolean getHandleCustomWindowColor();

	protected abstract String getActivityTitleForAnalytics();

	protected abstract String getActivityTypeForAnalytics();

	protected int getDetailOverridesResId() {
		return R.style.DetailOverrides_UnpinnedNoImage;
	}

	public void onDelayedAdLoad() {
	}

	protected void setToolbarTitle(int titleResId) {
		ActionBar actionBar = getActionBar();
		if (actionBar != null) {
			actionBar.setTitle(titleResId);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The style must be applied before super.onCreate and setContentView, so the views
		// inflated there pick up its attributes.
		if (isDetailActivity()) {
			getTheme().applyStyle(getDetailOverridesResId(), true);
		}
		super.onCreate(savedInstanceState);
		setContentView();

		ActionBar actionBar = getActionBar();
		if (actionBar != null) {
			// A hidden bar never gets the Up button, and Up is shown only when a parent is
			// reachable.
			if (!isToolbarEnabled()) {
				actionBar.hide();
			} else if (isParentReachable()) {
				actionBar.setDisplayHomeAsUpEnabled(true);
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// Detail screens just finish and return to whatever lies beneath them. Other screens
			// start the first parent class that loads, with CLEAR_TOP, so an instance already in
			// the task is brought forward instead of stacked.
			if (!isDetailActivity()) {
				for (String className : getParentClassNamesArray()) {
					try {
						Intent intent = new Intent(this, Class.forName(className));
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						break;
					} catch (ClassNotFoundException e) {
						// try the next parent
					}
				}
			}
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Tells whether a screen has a parent to go Up to: a class named in its parent array that
	 * loads and is not the screen's own class.
	 */
	public static class ParentChecker {
		/**
		 * navigationStyle is not read.
		 */
		public boolean isParentReachable(AndromoActivity activity, String navigationStyle) {
			for (String className : activity.getParentClassNamesArray()) {
				try {
					if (Class.forName(className) != activity.getClass()) {
						return true;
					}
				} catch (ClassNotFoundException e) {
					// not reachable
				}
			}
			return false;
		}
	}
}
