package com.ixlerel.dev728180.app1041121;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * Puts a loaded image on its view, unless the view has meanwhile been bound to another image.
 */
public class ImageLoadCallback {
	private final ImageView imageView;
	private final String key;

	public ImageLoadCallback(ImageView imageView, String key) {
		this.imageView = imageView;
		this.key = key;
	}

	public void onImageLoaded(BitmapDrawable drawable) {
		// The tag names the image the view is waiting for. Clearing it makes any later callback
		// for this view do nothing until it is tagged again.
		if (key.equals(imageView.getTag())) {
			imageView.setImageDrawable(drawable);
			imageView.setTag(null);
		}
	}
}
