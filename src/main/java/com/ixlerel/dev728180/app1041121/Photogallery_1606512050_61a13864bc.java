/*
 * Shows the bundled gallery photos as square thumbnails in a RecyclerView grid and turns taps and
 * long-press menu choices into actions. A tap opens the photo content activity with the tapped
 * position. A menu item carries its action in the group id (1 wallpaper, 3 share) and the photo
 * position in the item id, and onContextItemSelected dispatches on both. The wallpaper path checks
 * storage permission, then copies the asset into public Pictures storage, finds or creates its
 * MediaStore row and offers it through a chooser, or streams it straight into WallpaperManager.
 * The wallpaperPending flag is shared between those direct sets and the receiver registered in
 * onCreate and unregistered in onDestroy, so one success toast follows each direct set.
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
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

public class Photogallery_1606512050_61a13864bc extends AndromoActivity implements OnPhotoClickListener {
	/**
	 * The nested static view holder also reads these flags, so menu entries and their handlers
	 * agree. With wallpaperEnabled false, group 1 is never added to the menu and both wallpaper
	 * methods return at once.
	 */
	private static boolean wallpaperEnabled;
	private static boolean shareEnabled;

	static {
		wallpaperEnabled = false; //set true if wallpapers should be available as an option
		shareEnabled = true; //set true if sharing should be available as an option
	}

	/**
	 * Static, so every instance shares one checker; only isParentReachable uses it.
	 */
	private static AndromoActivity.ParentChecker navigationHelper = new AndromoActivity.ParentChecker();

	/**
	 * -1 marks the theme as unresolved; onCreate asks ThemeHelper only while the field still holds
	 * -1.
	 */
	int themeId = -1; //invalidate the themeId
	PhotoAdapter adapter;
	private int lastPosition = -1;
	/**
	 * Set to true just before a direct setStream and back to false on IOException or once the
	 * receiver has shown its toast. While it is false, wallpaper changes made elsewhere show
	 * nothing.
	 */
	private boolean wallpaperPending = false;
	/**
	 * Final, so the same receiver object registered in onCreate is the one unregistered in
	 * onDestroy.
	 */
	private final BroadcastReceiver wallpaperReceiver = new WallpaperChangedReceiver();

	/**
	 * Copies the asset of the given photo to the external storage.
	 * The file will be created in the "Pictures/Ankara Short Styles/" folder with the filename of the asset,
	 * or named "wallpaper" with the asset's extension for a wallpaper request.
	 * If the original asset's filename is not available, it will be called "wallpaper.jpg" or "image.jpg".
	 * If a file with the same name should already exist, a number will be appended, starting with 1.
	 *
	 * @param position the photo index position
	 * @param wallpaperRequest whether the copy is meant to be used as a wallpaper
	 *
	 * @return the uri of the target file, or null if no target path could be built.
	 */
	@Nullable
	private Uri resolveWallpaperUri(int position, boolean wallpaperRequest) {
		// An empty path means the photo's array entry is empty; then nothing is copied and null is
		// returned.
		final String assetPath = assetPath(position);

		Uri targetUri = null;
		if (!"".equals(assetPath)) {
			final Uri originalFileUri = Uri.parse(assetPath);
			if (originalFileUri != null) {
				String targetFileName = originalFileUri.getLastPathSegment();
				// The extension keeps its dot: a last segment of "rose.png" gives ".png".
				String targetExt = targetFileName.substring(targetFileName.lastIndexOf(".")); //postfix with file extension
				// For a wallpaper the base name becomes "wallpaper" and the asset's extension is
				// kept, so "rose.png" is copied as "wallpaper.png", or "wallpaper1.png" and so on
				// once uniqueFilePath finds that name taken.
				if (wallpaperRequest) {
					if (targetFileName != null && !"".equals(targetFileName)) {
						targetExt = targetFileName.substring(targetFileName.lastIndexOf(".")); //postfix with file extension
						targetFileName = "wallpaper";
					} else {
						targetFileName = "wallpaper";
						targetExt = ".jpg";
					}
				} else if (targetFileName == null || "".equals(targetFileName)) {
					targetFileName = "image";
					targetExt = ".jpg";
				}

				File picturesDir;
				// On API 8 and above the public Pictures directory is used; older releases get the
				// same folder built by hand under the external storage root.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					picturesDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Ankara Short Styles");
				} else {
					picturesDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Ankara Short Styles");
				}
				// Creates the folder and any missing parents so the copy below has somewhere to
				// write.
				if (!picturesDir.exists()) {
					picturesDir.mkdirs();
				}

				final String targetDirPath = picturesDir.getAbsolutePath();
				if (targetDirPath != null) {
					String targetFilePath = uniqueFilePath(targetDirPath, targetFileName, targetExt);
					if (targetFilePath != null) {
						targetUri = Uri.parse(targetFilePath);
					}
				}

				File targetFile = null;
				if (targetUri != null) {
					targetFile = new File(targetUri.getPath());
				}

				if (targetFile != null) {
					try {
						// An IOException from opening or copying the asset is only logged, and
						// targetUri is still returned to the caller.
						final AssetFileDescriptor afd = getResources().getAssets().openFd(assetPath);
						copyStream(afd, targetFile);
						// Asks the media scanner to index the new file so it shows up in the
						// MediaStore and in gallery apps.
						Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, targetUri);
						sendBroadcast(scanIntent);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}

		return targetUri;
	}

	/**
	 * Returns the MediaStore images uri for the row whose DATA column equals the file's absolute
	 * path, built as base uri plus "/" plus _ID (id 42 gives .../images/media/42). If there is no
	 * row but the file exists, it inserts a row holding only DATA and returns the new uri. If
	 * neither holds, it returns null. Every branch closes the cursor.
	 */
	private static Uri findOrInsertMediaUri(@NonNull Context context, @NonNull File file) {
		final String path = file.getAbsolutePath();
		final ContentResolver contentResolver = context.getContentResolver();

		final String[] projection = new String[] { MediaStore.Images.Media._ID };
		final String selection = MediaStore.Images.Media.DATA + "=? ";
		final String[] selectionArgs = new String[] { path };
		final String sortOrder = null;
		final Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

		final Cursor cursor = contentResolver.query(uri, projection, selection, selectionArgs, sortOrder);
		if (cursor != null && cursor.moveToFirst()) {
			final int idColumnIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID);
			final int id = cursor.getInt(idColumnIndex);
			cursor.close();
			return Uri.withAppendedPath(uri, String.valueOf(id));
		} else if (file.exists()) {
			if (cursor != null) cursor.close();
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DATA, path);
			return contentResolver.insert(uri, values);
		} else {
			if (cursor != null) cursor.close();
			return null;
		}
	}

	private static String uniqueFilePath(@NonNull String dirPath, @NonNull String targetFileName, @NonNull String targetExt) {
		String uniqueFileName = targetFileName + targetExt;
		int counter = 0;
		File targetFile = new File(dirPath, uniqueFileName);
		while (targetFile.exists()) {
			counter++;
			uniqueFileName = targetFileName + counter + targetExt;
			targetFile = new File(dirPath, uniqueFileName);
		}
		return "file://" + dirPath + File.separator + uniqueFileName;
	}

	/**
	 * Copies in 8 KB chunks and writes only count bytes each time, so a short final read is not
	 * padded. Errors are logged and rethrown. Closing the buffered output stream flushes its
	 * remaining bytes to the file.
	 */
	private static void copyStream(@NonNull AssetFileDescriptor afd, @NonNull File targetFile) throws IOException {
		InputStream is = null;
		OutputStream os = null;
		try {
			byte[] buffer = new byte[8 * 1024];
			int count;
			is = new BufferedInputStream(afd.createInputStream());
			os = new BufferedOutputStream(new FileOutputStream(targetFile));
			while ((count = is.read(buffer)) != -1) {
				os.write(buffer, 0, count);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (is != null) {
					is.close();
				}
				if (os != null) {
					os.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	/**
	 * Maps a photo position to its path inside the app assets using the photo_files array, which
	 * is re-read on every call. An empty entry gives "". A position outside the array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private String assetPath(int index) {
		final String[] files = getResources().getStringArray(R.array.Photogallery_1606512050_61a13864bc_photo_files);
		String filePath = "";
		if (!"".equals(files[index])) {
			filePath = "Photogallery_1606512050_61a13864bc/gallery_0/" + files[index];
		}
		return filePath;
	}

	/**
	 * Runs for any wallpaper change while registered, that is between onCreate and onDestroy. It
	 * shows the toast only when the flag is true and then clears the flag, so one direct set
	 * yields one toast.
	 */
	final class WallpaperChangedReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context context, Intent intent) {
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}

	/**
	 * Holds the chosen photo while the permission request is open; onRequestPermissionsResult
	 * reads it back for request code 2.
	 */
	private int pendingPosition;
	private void setWallpaperFromAsset(int index) {
		if (!wallpaperEnabled) {
			return;
		}

		// From API 9 on, or when the helper prefers a chooser, the work goes to setAsWallpaper.
		// Otherwise the asset is streamed straight into WallpaperManager, with the flag raised
		// first so that the broadcast this triggers finds it true.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.isChooserPreferred()) {
			setAsWallpaper(index);
		} else {
			final String assetPath = assetPath(index);
			if (!"".equals(assetPath)) {
				try {
					wallpaperPending = true;
					try (InputStream inputStream = getResources().getAssets().open(assetPath)) {
						WallpaperManager.getInstance(this).setStream(inputStream);
					}
					// The returned title is discarded here.
					getActivityTitleForAnalytics();
				} catch (IOException e) {
					wallpaperPending = false;
					Toast.makeText(Photogallery_1606512050_61a13864bc.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	/**
	 * Copies the photo to public storage and hands its MediaStore uri to whatever app accepts
	 * ACTION_ATTACH_DATA. If no app can take it, it uses the helper fallback or streams the asset
	 * straight into WallpaperManager.
	 */
	private void setAsWallpaper(int index) {
		if (!wallpaperEnabled) {
			return;
		}

		final String assetPath = assetPath(index);
		if ("".equals(assetPath)) {
			return;
		}

		// Copy the asset to the external storage and look up its media store uri.
		final Uri fileUri = resolveWallpaperUri(index, wallpaperEnabled);
		final File file = new File(fileUri.getPath());
		final Uri contentUri = findOrInsertMediaUri(this, file);
		if (contentUri != null) {
			// Use the universal intent to launch an external app's picker.
			Intent chooserIntent;
			// ACTION_ATTACH_DATA with an image type lets the user pick any app that accepts an
			// image, and the grant flags let that app open the content uri.
			Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
			intent.setDataAndType(contentUri, "image/*");
			intent.putExtra("mimeType", "image/*");
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

			String title = getString(R.string.set_as_chooser_title);
			chooserIntent = Intent.createChooser(intent, title);
			// NEW_TASK lets the chosen app start in its own task.
			chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			getActivityTitleForAnalytics();
			try {
				startActivity(chooserIntent);
			} catch (ActivityNotFoundException ex) {
				// No app handles the chooser: use the helper's fallback if it has one, else set the wallpaper directly
				if (WallpaperHelper.hasChooserFallback()) {
					WallpaperHelper.runChooserFallback(this);
				} else {
					try {
						if (!"".equals(assetPath)) {
							try {
								// Same direct path as in setWallpaperFromAsset: the flag is raised
								// before setStream and lowered again if the stream fails.
								wallpaperPending = true;
								try (InputStream inputStream = getResources().getAssets().open(assetPath)) {
									WallpaperManager.getInstance(this).setStream(inputStream);
								}
								getActivityTitleForAnalytics();
							} catch (IOException e) {
								wallpaperPending = false;
								Toast.makeText(Photogallery_1606512050_61a13864bc.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
							}
						}
					} catch (NullPointerException npe) {}
				}
			}
		}
	}

	@Override
	protected void setContentView() {
		// Gives the base activity the layout that holds the recycler and the ad container.
		setContentView(R.layout.photo_index_main);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // Registered here and paired with the unregister in onDestroy, so the receiver lives
        // exactly as long as the activity.
        final IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, intentFilter);

		if (themeId == -1) {
			themeId = ThemeHelper.getThemeId(this);
		}
		setToolbarTitle(R.string.Photogallery_1606512050_61a13864bc_activity_title);

		recyclerView = findViewById(R.id.recycler);
		if (recyclerView != null) {
			Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			// The column count is rounded up and the width shrunk to fill the screen. On a
			// 1080x1920 display: min(360, 640) is 360, the count is 3, 3 < 3.0 is false, and the
			// width stays 360. On a 1000x1920 display: the width is 333, the count is 3, 3 < 3.003
			// raises it to 4, and the width becomes 250.
			columnWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
			columnCount = display.getWidth() / columnWidth;

			if ((double) columnCount < (double) display.getWidth() / (double) columnWidth) {
				++columnCount;
			}
			columnWidth = display.getWidth() / columnCount;

			recyclerView.setHasFixedSize(true);
			// layoutType is fixed at 1, so the grid is used; 0 and any other value give a
			// single-column list.
			switch (layoutType) {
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

			// The column width becomes the square thumbnail size, and this activity receives the
			// taps.
			adapter = new PhotoAdapter(this, columnWidth, this);
			if (layoutType == 1) {
				// Spacing decoration is added only for the grid.
				recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
			}
			recyclerView.setAdapter(adapter);

		}

		// Loads an ad into the content ad container; onDelayedAdLoad repeats this.
		AdHelper.loadAd(this, findViewById(R.id.contentAdLayout));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected boolean isDetailActivity() {
		return false;
	}

	@Override
	protected boolean isParentReachable() {
		// Passes "material" to the shared checker to decide whether the parent activity can be
		// reached.
		return navigationHelper.isParentReachable(this, "material");
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate; skipping it would leak the receiver
        // past the activity's life.
        unregisterReceiver(wallpaperReceiver);
    }

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		AdHelper.loadAd(this, findViewById(R.id.contentAdLayout));
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

    /**
     * Both are filled in onCreate from the display size; the zero defaults only hold before that.
     */
    private int columnWidth = 0;
    private int columnCount = 0;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    /**
     * 1 selects the grid layout in onCreate; 0 selects a list.
     */
    private int layoutType = 1;

    @Override
    public final void onPhotoClick(int position) {
		Class<?> contentActivity;
		try {
			// The content activity is looked up by its full name. If it is absent, the
			// ClassNotFoundException is swallowed and the tap does nothing. CLEAR_TOP reuses an
			// existing instance, and "index_position" carries the adapter position.
			contentActivity = Class.forName("com.ixlerel.dev728180.app1041121.Photogallery_1606512050_61a13864bc_Content");
			Intent intent = new Intent(this, contentActivity);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("index_position", position);
			ActivityLauncher.start(this, intent);
		} catch (ClassNotFoundException e) {}
    }

	int permissionRequestCode;

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// The item id holds the adapter position set in onCreateContextMenu. -1 is RecyclerView's
		// NO_POSITION, for which the item goes to the base class.
		final int photoPosition = item.getItemId();
		if (photoPosition == -1) {
            return super.onContextItemSelected(item);
		}
		switch (item.getGroupId()) {
			case 1:
				// Wallpaper
				if (!wallpaperEnabled) {
					break;
				}
				// Request code 2 is the one onRequestPermissionsResult matches to resume with
				// pendingPosition.
				permissionRequestCode = 2;
				pendingPosition = photoPosition;
				if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
					// When a rationale is due, a dialog explains it first; only OK goes on to
					// request the permission, and Cancel drops the action.
					if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
						String alertMessage = getString(R.string.file_save_permission_request);
						DialogInterface.OnClickListener alertOnClickListener = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								switch (which) {
									case DialogInterface.BUTTON_POSITIVE:
										ActivityCompat.requestPermissions(Photogallery_1606512050_61a13864bc.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
										break;
								}
							}
						};
						new android.support.v7.app.AlertDialog.Builder(this)
							.setMessage(alertMessage)
							.setPositiveButton(android.R.string.ok, alertOnClickListener)
							.setNegativeButton(android.R.string.cancel, alertOnClickListener)
							.create()
							.show();
					} else {
						ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
					}
				} else {
					setWallpaperFromAsset(photoPosition);
				}
				break;
			// The view holder never adds group 2, so this case only consumes the event.
			case 2:
				// Save
				break;
			case 3:
				// Share
				if (!shareEnabled) {
					break;
				}
				Intent shareIntent = null;
				if (shareEnabled) {
					shareIntent = new Intent(Intent.ACTION_SEND);
					shareIntent.setType("image/jpeg");
					final String assetPath = assetPath(photoPosition);
					if (!"".equals(assetPath)) {
						// The stream is a content uri made of the provider authority followed by
						// the asset path. The type is always image/jpeg, whatever the file's
						// extension.
						shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.ixlerel.dev728180.app1041121.provider.FileAssetProvider/".concat(String.valueOf(assetPath))));
						shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
					} else {
						shareIntent = null;
					}
				}
				if (shareIntent != null) {
					startActivity(shareIntent);
				}
				break;
			default:
				return super.onContextItemSelected(item);
		}
		// true marks the item as handled, so it is not passed further.
		return true;
	}

	@Override
	public void onRequestPermissionsResult(
		int requestCode,
		String permissions[], int[] grantResults) {
		switch (requestCode) {
			case 2:
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					setWallpaperFromAsset(pendingPosition);
				}
				break;
			default: {
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				break;
			}
		}
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		// The wallpaper paths also call this and drop the result.
		return getString(R.string.Photogallery_1606512050_61a13864bc_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo Index";
	}

    /**
     * Supplies one square thumbnail per entry of the photo_index_files array, which is read once
     * in the constructor; getItemCount is its length. Thumbnail keys use the same asset folder as
     * assetPath, and one position indexes both arrays.
     */
    public static final class PhotoAdapter extends RecyclerView.Adapter {
        Resources resources;
        private final LayoutInflater inflater;
		private ImageCache imageCache = null;
        private int thumbnailSize;
        private OnPhotoClickListener listener;

        public PhotoAdapter(Context context, int thumbnailSize, OnPhotoClickListener listener) {
            inflater = LayoutInflater.from(context);
			imageCache = ImageCache.getInstance(context);
            resources = context.getResources();
            // Field initializers run before the constructor body, so indexFilesResId is already
            // set when it is read here.
            fileNames = resources.getStringArray(indexFilesResId);
            this.thumbnailSize = thumbnailSize;
            this.listener = listener;
        }

        // Inflate a new view and setup the view holder for future use.
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
            return new PhotoViewHolder(view, thumbnailSize, listener);
        }

        // Display data at the specified position
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
			if (photoHolder != null && photoHolder.thumbnail != null) {
				// The key is tagged onto the view before loading. When the cache returns a
				// drawable at once, it is shown straight away and the tag is cleared.
				final String imageKey = "Photogallery_1606512050_61a13864bc/gallery_0/" + fileNames[position];
				ImageLoadCallback cb = new ImageLoadCallback(photoHolder.thumbnail, imageKey);
				photoHolder.thumbnail.setTag(imageKey);
				BitmapDrawable d = imageCache.loadDrawable(imageKey, cb);
				if (d != null) {
					photoHolder.thumbnail.setImageDrawable(d);
					photoHolder.thumbnail.setTag(null);
				}
			}
        }

        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public final int getItemCount() {
            return fileNames.length;
        }

        /**************************
         * START PHOTOVIEWHOLDER
         **************************/
        public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;
            private OnPhotoClickListener listener;
            public PhotoViewHolder(View itemView, int thumbnailSize, OnPhotoClickListener listener) {
                super(itemView);
                this.listener = listener;
                itemView.setOnClickListener(this);

				// The long-press menu is offered only when at least one action is enabled.
				if (wallpaperEnabled || shareEnabled) {
					itemView.setOnCreateContextMenuListener(this);
				}

				thumbnail = itemView.findViewById(R.id.thumbnail);
				if (thumbnail != null) {
					// Forces each thumbnail to a square of thumbnailSize pixels, the column width
					// computed in onCreate.
					thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
				}
            }
			@Override
			public final void onClick(View view) {
				if (listener != null) {
					// getAdapterPosition can be -1 (NO_POSITION) while the layout is changing; it
					// is passed on unchanged.
					int position = getAdapterPosition();
					listener.onPhotoClick(position);
				}
			}
			@Override
			public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
				// The position becomes each item's id so the activity knows which photo was
				// chosen; a -1 there is handed to the base class.
				int index = getAdapterPosition();
				menu.setHeaderTitle(R.string.photo_context_menu_title);
				if (wallpaperEnabled) {
					menu.add(1, index, 0, R.string.photo_context_menu_wallpaper);
				}
				if (shareEnabled) {
					menu.add(3, index, 0, R.string.photo_context_menu_share);
				}
			}
        }
        /**************************
         * END PHOTOVIEWHOLDER
         **************************/

        int indexFilesResId = R.array.Photogallery_1606512050_61a13864bc_photo_index_files;
        /**
         * Filled from indexFilesResId in the constructor.
         */
        String[] fileNames;
    }

    /**
     * These lifecycle overrides only delegate to the base activity.
     */
    @Override
	public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop(){
        super.onStop();
    }

	@Override
	public void onResume() {
		super.onResume();
    }
}
