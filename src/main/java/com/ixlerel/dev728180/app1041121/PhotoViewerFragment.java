/*
 * Builds one photo page from its arguments bundle: title, caption and caption-panel visibility
 * come from it, and the image comes from ImageCache, at once when cached or later through
 * ImageLoadCallback. setCaptionsVisible writes the new state back into the arguments, so a view
 * rebuilt later starts in that state. It changes the live panel only between onCreateView and
 * onDestroyView.
 */
package com.ixlerel.dev728180.app1041121;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of a viewer: the photo, and a panel with its title and caption that shows or hides
 * with the captions setting.
 */
public class PhotoViewerFragment extends Fragment {
	private static final String ARG_ASSET_PATH = "asset_path";
	private static final String ARG_TITLE = "title";
	private static final String ARG_CAPTION = "caption";
	private static final String ARG_CAPTIONS_VISIBLE = "captions_visible";

	/**
	 * Set by newInstance but not kept in the arguments, so a fragment recreated by the system
	 * starts with null here and onCreateView falls back to the shared instance.
	 */
	private ImageCache imageCache;
	private View captionPanel;

	public static PhotoViewerFragment newInstance(String assetPath, String title, String caption, boolean captionsVisible, ImageCache imageCache) {
		PhotoViewerFragment fragment = new PhotoViewerFragment();
		Bundle args = new Bundle();
		args.putString(ARG_ASSET_PATH, assetPath);
		args.putString(ARG_TITLE, title);
		args.putString(ARG_CAPTION, caption);
		args.putBoolean(ARG_CAPTIONS_VISIBLE, captionsVisible);
		fragment.setArguments(args);
		fragment.imageCache = imageCache;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle args = getArguments();
		View view = inflater.inflate(R.layout.photo_viewer_page, container, false);
		((TextView) view.findViewById(R.id.title)).setText(args.getString(ARG_TITLE));
		((TextView) view.findViewById(R.id.caption)).setText(args.getString(ARG_CAPTION));
		captionPanel = view.findViewById(R.id.caption_panel);
		captionPanel.setVisibility(args.getBoolean(ARG_CAPTIONS_VISIBLE) ? View.VISIBLE : View.GONE);

		ImageView photo = view.findViewById(R.id.photo);
		registerForContextMenu(photo);
		if (imageCache == null) {
			imageCache = ImageCache.getInstance(inflater.getContext());
		}
		String assetPath = args.getString(ARG_ASSET_PATH);
		// The tag names the asset this view waits for; ImageLoadCallback applies only a result
		// whose path matches it. Clearing it on a cache hit makes any pending earlier load for
		// this view skip it.
		photo.setTag(assetPath);
		BitmapDrawable drawable = imageCache.loadDrawable(assetPath, new ImageLoadCallback(photo, assetPath));
		if (drawable != null) {
			photo.setImageDrawable(drawable);
			photo.setTag(null);
		}
		return view;
	}

	/**
	 * Shows or hides the title and caption panel, fading it when animate is true.
	 */
	public void setCaptionsVisible(boolean visible, boolean animate) {
		getArguments().putBoolean(ARG_CAPTIONS_VISIBLE, visible);
		if (captionPanel == null) {
			return;
		}
		final View panel = captionPanel;
		// Cancelling first stops a running fade, so a quick hide then show cannot have the hide's
		// end action set the panel GONE after it reappears.
		panel.animate().cancel();
		if (!animate) {
			panel.setAlpha(1f);
			panel.setVisibility(visible ? View.VISIBLE : View.GONE);
		} else if (visible) {
			panel.setAlpha(0f);
			panel.setVisibility(View.VISIBLE);
			panel.animate().alpha(1f);
		} else {
			// Fading out keeps the panel visible until alpha reaches 0, then hides it and restores
			// alpha 1, so a later non-animated show starts opaque.
			panel.animate().alpha(0f).withEndAction(new Runnable() {
				@Override
				public void run() {
					panel.setVisibility(View.GONE);
					panel.setAlpha(1f);
				}
			});
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Without a view, later setCaptionsVisible calls only update the arguments.
		captionPanel = null;
	}
}
