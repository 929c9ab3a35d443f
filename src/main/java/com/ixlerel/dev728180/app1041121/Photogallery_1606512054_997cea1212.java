/*
 * Shows a scrollable grid of thumbnails for image files bundled as assets, opens a detail screen
 * when one is tapped, and offers a long-press menu to share a photo or set it as wallpaper. File
 * names come from string-array resources and are turned into asset paths under one gallery folder,
 * both for the thumbnails and for the menu actions. Each menu item carries the photo position as
 * its item id and the action as its group id. Setting a wallpaper may first ask for storage
 * permission, remembering the position until the result arrives. It then either exports the asset
 * to public storage and hands a media-store URI to a chooser, or streams the asset straight into
 * WallpaperManager. The wallpaperPending flag is shared with a broadcast receiver, which shows a
 * success toast once the system reports the change.
 */
package com.ixlerel.dev728180.app1041121;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Acts as its own OnPhotoClickListener, so taps on adapter rows come back to onPhotoClick here.
 */
public class Photogallery_1606512054_997cea1212 extends AndromoActivity implements OnPhotoClickListener {

	/**
	 * Binds one row per entry of the thumbnail file array; the row count is that array's length.
	 */
	public static final class PhotoIndexAdapter extends RecyclerView.Adapter {
		
		/**
		 * Forwards taps to the listener and builds the context menu whose item ids are later read
		 * back as positions in onContextItemSelected.
		 */
		public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
				View.OnCreateContextMenuListener {
			ImageView thumbnail = null;
			private OnPhotoClickListener clickListener;

			public PhotoViewHolder(View view, int itemSize, OnPhotoClickListener listener) {
				super(view);
				clickListener = listener;

				view.setOnClickListener(this);

				// The context menu listener is attached only when some menu action is enabled, so
				// a long press does nothing otherwise.
				if (wallpaperEnabled || shareEnabled) {
					view.setOnCreateContextMenuListener(this);
				}

				// Forces each thumbnail into a square of itemSize pixels, which onCreate computes
				// as the grid column width.
				final ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						itemSize, itemSize);

				thumbnail = view.findViewById(R.id.thumbnail);
				if (thumbnail != null) {
					thumbnail.setLayoutParams(layoutParams);
				}
			}

			@Override
			public final void onClick(View view) {
				if (clickListener != null) {
					// getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the list is
					// changing; the receiver gets that value as it is.
					clickListener.onPhotoClick(getAdapterPosition());
				}
			}

			@Override
			public final void onCreateContextMenu(
					ContextMenu menu,
					View v,
					ContextMenu.ContextMenuInfo menuInfo) {

				// The position becomes the menu item id below, so onContextItemSelected can tell
				// which photo was pressed; -1 there means no valid position.
				int position = getAdapterPosition();

				menu.setHeaderTitle(R.string.photo_context_menu_title);

				// group 1: set as wallpaper, group 3: share
				if (wallpaperEnabled)
					menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);

				if (shareEnabled)
					menu.add(3, position, 0, R.string.photo_context_menu_share);
			}
		}
		
		private ImageCache imageCache = null;
		/**
		 * Resource id of the thumbnail name list; getPhotoPath reads a separate array for the
		 * full-size files, so both must list photos in the same order.
		 */
		int photoIndexArrayRes = R.array.Photogallery_1606512054_997cea1212_photo_index_files;
		String[] photoFiles;
		private final LayoutInflater inflater;
		Resources resources;
		private int itemSize;
		private OnPhotoClickListener clickListener;

		public PhotoIndexAdapter(Context context, int itemSize, OnPhotoClickListener listener) {
			inflater = LayoutInflater.from(context);
			this.imageCache = ImageCache.getInstance(context);
			resources = context.getResources();
			// Names are read once at construction, so the item count is fixed for the adapter's
			// life.
			this.photoFiles = resources.getStringArray(photoIndexArrayRes);
			this.itemSize = itemSize;
			this.clickListener = listener;
		}

		@Override
		public final int getItemCount() { return photoFiles.length; }

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			final PhotoViewHolder viewHolder = (PhotoViewHolder) holder;
			if (viewHolder != null && viewHolder.thumbnail != null) {

				// Thumbnail paths are relative to the asset root, matching the folder prefix used
				// by getPhotoPath.
				String galleryFile = "Photogallery_1606512054_997cea1212/gallery_3/";

				final String thumbFile = galleryFile + photoFiles[position];

				ImageLoadCallback imgCallback = new ImageLoadCallback(viewHolder.thumbnail, thumbFile);

				// The tag records which path this view expects, because a recycled view may be
				// rebound before a deferred load finishes.
				viewHolder.thumbnail.setTag(thumbFile);

				BitmapDrawable bitmap = imageCache.loadDrawable(thumbFile, imgCallback);
				// A non-null result means the drawable was available at once, so it is shown and
				// the tag cleared; otherwise the tag stays set and loading is left to imgCallback.
				if (bitmap != null) {
					viewHolder.thumbnail.setImageDrawable(bitmap);
					viewHolder.thumbnail.setTag(null);
				}
			}
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
			final LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
			final View view = inflater.inflate(R.layout.index_grid_entry, viewGroup, false);
			return new PhotoViewHolder(view, itemSize, clickListener);
		}
	}

	@Override
	public final void onPhotoClick(int position) {
		// The detail activity is looked up by name at run time; if the class cannot be found the
		// tap is silently ignored.
		Class<?> cl = null;
		try {
			cl = Class.forName("com.ixlerel.dev728180.app1041121.Photogallery_1606512054_997cea1212_Content");
			if (cl != null) {
				Intent intent = new Intent(this, cl);
				// CLEAR_TOP reuses an existing detail activity in the task instead of stacking
				// another one, and index_position tells it which photo to show.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("index_position", position);
				ActivityLauncher.start(this, intent);
			}
		} catch (ClassNotFoundException e) { }
	}

	/**
	 * Static flags shared with the static view holder, which has no activity reference; they
	 * decide which context menu entries appear.
	 */
	private static boolean shareEnabled = true;
	private static boolean wallpaperEnabled;
	private static AndromoActivity.ParentChecker parentChecker = new AndromoActivity.ParentChecker();

	/**
	 * Non-static inner class so it can read and reset the activity's wallpaperPending flag.
	 */
	final class WallpaperChangedReceiver extends BroadcastReceiver {

		@Override
		public final void onReceive(Context context, Intent intent) {
			// The toast is shown only for changes this activity started; other wallpaper changes
			// clear nothing and stay silent.
			if (wallpaperPending) {
				android.widget.Toast.makeText(context, com.ixlerel.dev728180.app1041121.R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}

	PhotoIndexAdapter adapter;
	protected RecyclerView recyclerView;
	protected RecyclerView.LayoutManager layoutManager;

	int writePermissionRequestCode;

	private Uri exportPhoto(int position, boolean wallpaper) {
		String filePath = getPhotoPath(position);

		Uri exportUri = null;
		File exportFolder;
		File exportFile = null;

		if (filePath == "") {
			return exportUri;
		}

		Uri assetUri = Uri.parse(filePath);

		if (assetUri == null) {
			return exportUri;
		}

		String assetFile = assetUri.getLastPathSegment();
		String extension = assetFile.substring(assetFile.lastIndexOf("."));

		String fileName;

		// Wallpaper exports are named wallpaper plus the asset's extension, so repeated exports
		// become wallpaper.jpg, wallpaper1.jpg and so on.
		if (wallpaper) {
			fileName = "wallpaper";

			if (assetFile != null && !"".equals(assetFile)) {
				extension = assetFile.substring(assetFile.lastIndexOf("."));
			}
			else {
				extension = ".jpg";
			}
		}
		else {
			fileName = "image";

			if (assetFile != null && !"".equals(assetFile)) {
				fileName = assetFile;
			}
			else {
				extension = ".jpg";
			}
		}

		// Determine best export folder
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) { // SDK 8+

			exportFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Ankara Short Styles");
		}
		else {
			exportFolder = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + "Ankara Short Styles");
		}

		// Make sure export folder exists, if not create it
		if (!exportFolder.exists()) {
			exportFolder.mkdirs();
		}

		String uri = exportFolder.getAbsolutePath();

		if (uri != null) {
			uri = buildUniqueFileUrl(uri, fileName, extension);
		}

		if (uri != null) {
			exportUri = Uri.parse(uri);
			if (exportUri != null) {
				exportFile = new File(exportUri.getPath());
			}
		}

		if (exportFile != null) {
			try {
				AssetFileDescriptor afd = getResources().getAssets().openFd(filePath);

				copyAssetToFile(afd, exportFile);

				// The scan broadcast lets gallery apps and the media store see the new file;
				// findOrInsertMediaUri depends on that row or inserts one itself.
				Intent refreshMediaLibIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, exportUri);
				sendBroadcast(refreshMediaLibIntent);

			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return exportUri;
	}

	private static Uri findOrInsertMediaUri(Context context, File file) {
		String filePath = file.getAbsolutePath();

		ContentResolver cr = context.getContentResolver();
		Cursor c = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{ MediaStore.Images.Media._ID }, MediaStore.Images.Media.DATA + "=? ", new String[]{ filePath }, null);

		if (c != null && c.moveToFirst()) {
			int id = c.getInt(c.getColumnIndex(MediaStore.MediaColumns._ID));
			c.close();
			return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
		} else if (file.exists()) {
			if (c != null) c.close();
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DATA, filePath);
			return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		} else {
			if (c != null) c.close();
			return null;
		}
	}

	private static String buildUniqueFileUrl(String dirUrl, String filename, String extension) {
		int fileNumber = 0;

		String fileUrl = filename + extension;
		File f = new File(dirUrl, fileUrl);

		while (f.exists()) {
			fileNumber++;
			fileUrl = filename + fileNumber + extension;
			f = new File(dirUrl, fileUrl);
		}

		return "file://" + dirUrl + File.separator + fileUrl;
	}

	/**
	 * Streams the asset through an 8 KB buffer into dstFile, replacing any existing content;
	 * IOExceptions are logged and rethrown so callers can react.
	 */
	private static void copyAssetToFile(AssetFileDescriptor afd, File dstFile) throws IOException {
		InputStream in = null;
		OutputStream out = null;

		try {
			byte[] buff = new byte[8192];
			int len;
			in = new BufferedInputStream(afd.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(dstFile));

			while ((len = in.read(buff)) != -1) {
				out.write(buff, 0, len);
			}
		} catch (final IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			// Both streams are closed in finally so a failed copy does not leak descriptors; the
			// output close also flushes buffered bytes.
			try {
				if (in != null) in.close();
				if (out != null) out.close();
			} catch (final IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	int themeResId = -1;

	private int savedPosition = -1;

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * On API 9 and above, or when the helper prefers a chooser, the export-and-chooser path is
	 * used; otherwise the asset is streamed straight into WallpaperManager.
	 */
	private void applyWallpaper(int position) {
		if (wallpaperEnabled) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.isChooserPreferred()) {

				launchSetAsWallpaper(position);
			}
			else {
				String imagePath = getPhotoPath(position);
				if (imagePath != "") {
					try {
						// Set before setStream so the change broadcast that may follow finds the
						// flag already raised; it is cleared again if the stream fails.
						wallpaperPending = true;
						try (InputStream inputStream = getResources().getAssets().open(imagePath)) {
							WallpaperManager wm = WallpaperManager.getInstance(this);
							wm.setStream(inputStream);
						}

						getActivityTitleForAnalytics();
					} catch (IOException e) {
						wallpaperPending = false;
						android.widget.Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			}
		}
	}

	/**
	 * Position kept across the permission request so onRequestPermissionsResult can finish the
	 * wallpaper action for the right photo.
	 */
	private int pendingPosition;

	/**
	 * Exports the photo, turns the file into a media-store content URI and offers it through an
	 * ATTACH_DATA chooser, granting read and write access to the receiving app.
	 */
	private void launchSetAsWallpaper(int position) {
		if (wallpaperEnabled) {
			final String imagePath = getPhotoPath(position);
			if (imagePath != "") {
				Uri uri = exportPhoto(position, wallpaperEnabled);
				File file = new File(uri.getPath());
				Uri contentUri = findOrInsertMediaUri(this, file);
				if (contentUri != null) {
					Intent wallpaperIntent = new Intent(Intent.ACTION_ATTACH_DATA);
					wallpaperIntent.setDataAndType(contentUri, "image/*");
					wallpaperIntent.putExtra("mimeType", "image/*");
					wallpaperIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					Intent chooser = Intent.createChooser(wallpaperIntent, getString(com.ixlerel.dev728180.app1041121.R.string.set_as_chooser_title));
					chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					getActivityTitleForAnalytics();
					try {
						startActivity(chooser);
					} catch (ActivityNotFoundException e) {

						if (WallpaperHelper.hasChooserFallback()) {
							WallpaperHelper.runChooserFallback(this);
						}
						else {
							try {
								if (imagePath != "") {
									wallpaperPending = true;
									try (InputStream inputStream = getResources().getAssets().open(imagePath)) {
										WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
										wallpaperManager.setStream(inputStream);
									}

									getActivityTitleForAnalytics();
								}
							} catch (IOException er) {
								wallpaperPending = false;
								android.widget.Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
							} catch (NullPointerException ex) { }
						}
					}
				}
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

		// Code 2 is the storage-permission request made from the wallpaper menu item; any other
		// code is left to the base class.
		if (requestCode == 2)  {

			// An empty results array means the request was interrupted, so nothing happens; a
			// denial also leaves the wallpaper unchanged.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				applyWallpaper(pendingPosition);

			}
		}
		else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// The item id is the adapter position set in onCreateContextMenu; the group id then
		// selects the action: 1 wallpaper, 3 share.
		int position = item.getItemId();
		if (position == -1) {
			return super.onContextItemSelected(item);
		}
		switch (item.getGroupId()) {
			case 1:

				if (wallpaperEnabled) {
                    writePermissionRequestCode = 2;
					pendingPosition = position;

					// Writing to external storage needs WRITE_EXTERNAL_STORAGE; when it is
					// missing, the wallpaper is applied later from onRequestPermissionsResult
					// using pendingPosition.
					if (android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

						// If the user already declined once, a dialog explains why before asking
						// again; cancelling the dialog makes no request.
						if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
							String message = getString(R.string.file_save_permission_request);
							DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									if (which == DialogInterface.BUTTON_POSITIVE) {

										ActivityCompat.requestPermissions(Photogallery_1606512054_997cea1212.this,
												new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE },
                                                writePermissionRequestCode);
									}
								}
							};

							new android.support.v7.app.AlertDialog.Builder(Photogallery_1606512054_997cea1212.this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();

						} else {

							ActivityCompat.requestPermissions(this, new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE }, 2);
						}
					}
					else {
						applyWallpaper(position);
					}
				}
				break;
			// Group 2 is accepted and consumed without any action.
			case 2:
				break;
			case 3:
				if (shareEnabled) {
					Intent intent = null;
					if (shareEnabled) {
						intent = new Intent(Intent.ACTION_SEND);
						intent.setType("image/jpeg");
						String filePath = getPhotoPath(position);
						// The share URI puts the asset path after the app's asset-provider
						// authority, so no file is exported; a photo with no path shares nothing.
						if (filePath != "") {
							intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.ixlerel.dev728180.app1041121.provider.FileAssetProvider/"
									+ filePath));
							intent = Intent.createChooser(intent, getString(com.ixlerel.dev728180.app1041121.R.string.share_using));
						}
						else {
							intent = null;
						}
					}
					if (intent != null) {
						startActivity(intent);
					}
				}
				break;
			default:
				return super.onContextItemSelected(item);
		}

		// Returning true marks the item as handled for every group handled above.
		return true;
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Photogallery_1606512054_997cea1212_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo Index";
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	protected boolean isDetailActivity() {
		return false;
	}

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected boolean isParentReachable() {
		return parentChecker.isParentReachable(this, "material");
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	private final BroadcastReceiver wallpaperChangedReceiver = new WallpaperChangedReceiver();

	@Override
	public void onCreate(Bundle arguments) {
		super.onCreate(arguments);

		IntentFilter wallpaperChangedFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		registerReceiver(wallpaperChangedReceiver, wallpaperChangedFilter);

		// The theme id is looked up only while it still holds the -1 sentinel.
		if (themeResId == -1) {
			themeResId = ThemeHelper.getThemeId(this);
		}

		setToolbarTitle(com.ixlerel.dev728180.app1041121.R.string.Photogallery_1606512054_997cea1212_activity_title);

		recyclerView = findViewById(R.id.recycler);
		if (recyclerView != null) {
			WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();

			// The column width starts as a third of the smaller screen side, and the count rounds
			// up to fill the width. For 1000x1920: min(333, 640) = 333, 1000 / 333 = 3, 3 < 3.003
			// so 4 columns, and the width becomes 1000 / 4 = 250.
			columnWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
			columnCount = display.getWidth() / columnWidth;

			if (columnCount < (double) display.getWidth() / columnWidth) {
				columnCount++;
			}
			columnWidth = display.getWidth() / columnCount;

			recyclerView.setHasFixedSize(true);

			switch (layoutMode) {
				case 0:
					layoutManager = new LinearLayoutManager(this);
					break;
				case 1:
					layoutManager = new GridLayoutManager(this, columnCount);
					break;
				default:
					layoutManager = new LinearLayoutManager(this);
					break;
			}

			recyclerView.setLayoutManager(layoutManager);
			// The adapter gets the final column width as its square thumbnail size and this
			// activity as the tap listener.
			adapter = new PhotoIndexAdapter(this, columnWidth, this);

			// The spacing decoration is added only in grid mode; list mode shows rows without it.
			if (layoutMode == 1) {
				recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4f));
			}

			recyclerView.setAdapter(adapter);
		}

		AdHelper.loadAd(this, findViewById(R.id.contentAdLayout));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver registered in onCreate, so the pair must stay in these two
		// callbacks.
		unregisterReceiver(wallpaperChangedReceiver);
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		AdHelper.loadAd(this, findViewById(R.id.contentAdLayout));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void setContentView() {
		setContentView(com.ixlerel.dev728180.app1041121.R.layout.photo_index_main);
	}

	private int columnWidth = 0;
	private int columnCount = 0;
	// 0 = list layout, 1 = grid layout
	private int layoutMode = 1;
	private boolean wallpaperPending = false;

	/**
	 * Maps a position to the full-size asset path, or "" when that entry of the file array is
	 * empty. The position must be inside the array, or indexing throws.
	 */
	private String getPhotoPath(int position) {
		String path = "";

		String[] photoFiles = getResources().getStringArray(com.ixlerel.dev728180.app1041121.R.array.Photogallery_1606512054_997cea1212_photo_files);

		if (!"".equals(photoFiles[position])) {
			path = "Photogallery_1606512054_997cea1212/gallery_3/" + photoFiles[position];
		}
		return path;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
