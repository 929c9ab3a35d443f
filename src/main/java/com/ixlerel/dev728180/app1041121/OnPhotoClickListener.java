package com.ixlerel.dev728180.app1041121;

/**
 * Told which photo of a gallery index was tapped.
 */
public interface OnPhotoClickListener {
	void onPhotoClick(int position);
}
