/*
 * Shows a grid of bundled asset images, opens a detail screen on tap, and offers a long-press menu
 * to share an image or set it as wallpaper. onCreate sizes square thumbnails from the display and
 * connects a RecyclerView to GalleryAdapter, whose ThumbnailHolder sends taps back through
 * onPhotoClick and builds the menu that onContextItemSelected handles by group id. The wallpaper
 * path first checks write-storage permission, keeping the item in pendingItemId while the request
 * is answered. It then either copies the asset to public storage and hands its MediaStore URI to a
 * chooser, or streams the asset straight into WallpaperManager. wallpaperPending is shared with
 * WallpaperReceiver, which lives from onCreate to onDestroy, so the success toast follows only
 * changes this screen started.
 */
package com.ixlerel.dev728180.app1041121;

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
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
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

public class Photogallery_1606512053_485951251e extends AndromoActivity implements OnPhotoClickListener {
	/**
	 * Gates the wallpaper menu entry, setAsWallpaper and openWallpaperChooser; it is static so the
	 * static nested ThumbnailHolder can read it. While false, group 1 is never added to the menu.
	 */
	private static boolean wallpaperEnabled = false;
	private static boolean shareEnabled = true;
	private static ParentChecker parentChecker = new ParentChecker();
	
	/**
	 * Request code passed to requestPermissions and matched against case 2 in
	 * onRequestPermissionsResult.
	 */
	int permissionRequestCode;
	/**
	 * Adapter position of the item waiting for a permission answer, read again in
	 * onRequestPermissionsResult.
	 */
	private int pendingItemId;
	int themeId = -1;
	GalleryAdapter adapter;
	protected RecyclerView recyclerView;
	protected RecyclerView.LayoutManager layoutManager;
	private int selectedIndex = -1;
	/**
	 * Set true just before WallpaperManager.setStream and cleared on IOException or by
	 * WallpaperReceiver, so only wallpaper changes started here produce the success toast.
	 */
	private boolean wallpaperPending = false;
	private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
	/**
	 * Thumbnail edge length in pixels, derived together with spanCount in onCreate and passed to
	 * GalleryAdapter.
	 */
	private int itemWidth = 0;
	private int spanCount = 0;
	/**
	 * 1 selects a grid with spacing decoration; 0 and any other value select a plain vertical
	 * list.
	 */
	private int layoutMode = 1;
	
	@Override
	protected void setContentView() {
		setContentView(R.layout.photo_index_main);
	}
	
	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}
	
	@Override
	protected boolean isParentReachable() {
		return parentChecker.isParentReachable(this, "material");
	}
	
	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}
	
	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Photogallery_1606512053_485951251e_activity_title);
	}
	
	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo Index";
	}
	
	@Override
	protected boolean isDetailActivity() {
		return false;
	}
	
	/**
	 * Copies an asset image to external (public) storage. If shouldOverwrite is
	 * true, the copy is named "wallpaper"; an existing file is never replaced.
	 */
	private Uri saveAssetToStorage(int itemIndex, boolean shouldOverwrite) {
		Uri result = null;
		File dstFile = null;
		// getAssetPath yields an empty string when the resource entry for this index is empty, and
		// in that case nothing is copied and null is returned.
		String srcAssetPath = getAssetPath(itemIndex);
		
		if (srcAssetPath != "") {
			Uri srcAssetUri = Uri.parse(srcAssetPath);
			
			if (srcAssetUri != null) {
				// Determine the filename and extension
				String lastSegment = srcAssetUri.getLastPathSegment(); 
				// The extension keeps its dot, so a last segment of "beach.png" gives ".png".
				String srcExtension = lastSegment.substring(lastSegment
						.lastIndexOf("."));
				String dstFilename = "";
				String dstExtension = "";
				
				// With shouldOverwrite the base name is "wallpaper" plus the source extension, so
				// "beach.png" becomes wallpaper.png, or wallpaper1.png when that file already
				// exists.
				if (shouldOverwrite) {
					if (lastSegment != null && !"".equals(lastSegment)) {
						dstExtension = lastSegment.substring(lastSegment
								.lastIndexOf("."));
						dstFilename = "wallpaper";
					} else {
						dstFilename = "wallpaper";
						dstExtension = ".jpg";
					}
				} else {
					if (lastSegment != null && !"".equals(lastSegment)) {
						dstFilename = lastSegment;
						dstExtension = srcExtension;
					} else {
						dstFilename = "image";
						dstExtension = ".jpg";
					}
				}
				
				File destinationParentDirectory = null;
				
				// Pick the pictures directory depending on the API level
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					destinationParentDirectory = new File(Environment
							.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
							File.separator + "Ankara Short Styles");
				} else {
					destinationParentDirectory = new File(Environment
							.getExternalStorageDirectory()
							+ File.separator
							+ "Pictures"
							+ File.separator + "Ankara Short Styles");
				}
				
				// Assure that the target directory exists
				if (!destinationParentDirectory.exists()) {
					// The return value of mkdirs is not checked; if the folder cannot be made,
					// opening the output file throws and is handled by the catch below.
					destinationParentDirectory.mkdirs();
				}
				
				String destinationDirectoryUriString = destinationParentDirectory
						.getAbsolutePath();
				
				if(destinationDirectoryUriString != null) {
					destinationDirectoryUriString = uniqueFileUri(
							destinationDirectoryUriString, dstFilename,
							dstExtension);
				}
				
				if(destinationDirectoryUriString != null) {
					// result is assigned before the copy runs, so the URI is returned even when
					// the copy throws.
					result = Uri.parse(destinationDirectoryUriString);
					
					if(result != null) {
						dstFile = new File(result.getPath());
					}
				}
				
				if (dstFile != null) {
					try {
						// AssetManager.openFd only works for assets stored uncompressed in the
						// package; otherwise it throws, and the error is printed and the copy
						// skipped.
						AssetFileDescriptor afd = getResources().getAssets().openFd(
								srcAssetPath);
						copyAssetToFile(afd, dstFile);
						// Tell the media scanner about the new file so that it is
						// immediately available to the user.
						sendBroadcast(new Intent(
								Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result));
						
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Returns the MediaStore URI of the given file, adding the file to the
	 * MediaStore if it is not indexed yet but exists on storage.
	 */
	private static Uri getMediaStoreUri(Context context, File file) {
		// Looks up the image row whose DATA column equals the absolute path and builds its content
		// URI from the _ID, e.g. id 42 gives EXTERNAL_CONTENT_URI/42. When no row exists but the
		// file does, a row holding only DATA is inserted and its URI returned; otherwise the
		// result is null.
		Uri result = null;
		String filePath = file.getAbsolutePath();
		ContentResolver contentResolver = context.getContentResolver();
		String[] imageProjection = new String[] { Media._ID };
		// The query result may be null.
		Cursor imageCursor = contentResolver.query(Media.EXTERNAL_CONTENT_URI,
				imageProjection, "" + Media.DATA + "=? ",
				new String[] { filePath }, null);
		
		if (imageCursor != null && imageCursor.moveToFirst()) {
			int id = imageCursor.getInt(imageCursor
					.getColumnIndex(MediaStore.MediaColumns._ID));
			Uri baseUri = Media.EXTERNAL_CONTENT_URI;
			result = Uri.withAppendedPath(baseUri, "" + id);
		} else if (file.exists()) {
			ContentValues contentValues = new ContentValues();
			contentValues.put(Media.DATA, filePath);
			result = contentResolver.insert(Media.EXTERNAL_CONTENT_URI,
					contentValues);
		}
		// The cursor is closed on both the found and the inserted path.
		if (imageCursor != null) imageCursor.close();
		
		return result;
	}
	
	private static String uniqueFileUri(String dstDirectory, String baseName,
			String ext) {
		String result = "";
		String filename = baseName + ext;
		int i = 0;
		File file = new File(dstDirectory, filename);
		
		while (file.exists()) {
			i++;
			filename = baseName + i + ext;
			file = new File(dstDirectory, filename);
		}
		
		result = "file://" + dstDirectory + File.separator + filename;
		return result;
	}
	
	/**
	 * Streams the asset into the file through an 8192-byte buffer until read returns -1;
	 * IOExceptions are printed and rethrown to the caller, and the streams are closed in finally.
	 */
	private static void copyAssetToFile(AssetFileDescriptor afd, File file)
			throws IOException {
		InputStream in = null;
		OutputStream out = null;
		
		try {
			byte[] buf = new byte[8192];
			in = new BufferedInputStream(afd.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(file));
			int size = 0;
			while ((size = in.read(buf)) != -1) {
				out.write(buf, 0, size);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (in != null)
					in.close();
				if (out != null)
					out.close();
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}
	
	/**
	 * Gets the path to the image file for the given index.
	 */
	private String getAssetPath(int index) {
		String[] filenames = getResources().getStringArray(
				R.array.Photogallery_1606512053_485951251e_photo_files);
		String result = "";
		
		if (!"".equals(filenames[index]))
			result = "Photogallery_1606512053_485951251e/gallery_2/" + filenames[index];
		
		return result;
	}
	
	/**
	 * Tries to set the specified gallery item as the user's wallpaper.
	 */
	private void setAsWallpaper(int itemIndex) {
		// Below API 9, and only when WallpaperHelper does not prefer the chooser, the wallpaper is
		// set directly from the asset stream; in every other case the system chooser is opened.
		if(wallpaperEnabled) {
			boolean fallbackRequested = false;
			
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD
					&& !WallpaperHelper.isChooserPreferred()) {
				fallbackRequested = true;
			}
			
			if (!fallbackRequested) {
				
				openWallpaperChooser(itemIndex);
				
			} else {
				// Fall back to silently setting the wallpaper
				String assetPath = getAssetPath(itemIndex);
				
				if (assetPath != "") {
					try {
						AssetManager assetManager = getResources().getAssets();
						
						// The flag is set before setStream so that the ACTION_WALLPAPER_CHANGED
						// receiver can show the success toast. It is cleared again on IOException.
						// The stream is closed once it is set, or if setting it fails.
						wallpaperPending = true;
						// try-with-resources closes the asset stream whether setStream succeeds or
						// throws.
						try (InputStream istr = assetManager.open(assetPath)) {
							WallpaperManager.getInstance(this).setStream(istr);
						}
						getActivityTitleForAnalytics();
						
					} catch (IOException e) {
						wallpaperPending = false;
						Toast.makeText(Photogallery_1606512053_485951251e.this, R.string.failed_to_set_wallpaper,
								Toast.LENGTH_LONG).show();
					}
				}
			}
		}
	}
	
	/**
	 * Opens the system's chooser dialog to set the gallery item as the user's
	 * wallpaper.
	 */
	private void openWallpaperChooser(int itemIndex) {
		// Copies the asset to public storage as "wallpaper" (shouldOverwrite takes
		// wallpaperEnabled, which is true inside this branch), then resolves its MediaStore
		// content URI so other apps can open it.
		if(wallpaperEnabled) {
			String assetPath = getAssetPath(itemIndex);
			
			if (assetPath != "") {
				Uri saveUri = saveAssetToStorage(itemIndex, wallpaperEnabled);
				Uri saveMediaUri = getMediaStoreUri(
					Photogallery_1606512053_485951251e.this, new File(saveUri.getPath()));
				
				if (saveMediaUri != null) {
					// ACTION_ATTACH_DATA with an image type offers the picture to apps that can
					// use it, such as wallpaper setters; the grant flags extend URI access to the
					// chosen app.
					Intent wallpaperIntent = new Intent(
							Intent.ACTION_ATTACH_DATA);
					wallpaperIntent.setDataAndType(saveMediaUri, "image/*");
					wallpaperIntent.putExtra("mimeType", "image/*");
					wallpaperIntent
							.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
									| Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					
					Intent chooserIntent = Intent.createChooser(wallpaperIntent,
							getString(R.string.set_as_chooser_title));
					
					// FLAG_ACTIVITY_NEW_TASK starts the chooser in its own task.
					chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					getActivityTitleForAnalytics();
					
					try {
						startActivity(chooserIntent);
					} catch (ActivityNotFoundException ex) {
						// When no app can handle the chooser, WallpaperHelper's fallback runs if
						// one exists; otherwise the asset is streamed straight into
						// WallpaperManager as in setAsWallpaper.
						if (WallpaperHelper.hasChooserFallback()) {
							WallpaperHelper.runChooserFallback(this);
						} else {
							try {
								if (assetPath != "") {
									try {
										AssetManager assetManager = getResources().getAssets();
										
										wallpaperPending = true;
										try (InputStream istr = assetManager.open(assetPath)) {
											WallpaperManager.getInstance(this).setStream(istr);
										}
										getActivityTitleForAnalytics();
									} catch (IOException e) {
										wallpaperPending = false;
										Toast.makeText(Photogallery_1606512053_485951251e.this,
												R.string.failed_to_set_wallpaper,
												Toast.LENGTH_LONG).show();
									}
								}
							} catch (NullPointerException ex2) {
								
							}
						}
					}
				}
			}
		}
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// The item id carries the adapter position set in onCreateContextMenu, and the group id
		// picks the action: 1 wallpaper, 3 share, 2 consumed without action.
		boolean result = false;
		int itemIndex = item.getItemId();
		
		// getAdapterPosition returns -1 for a holder that is not bound, so such menu items are
		// passed to the superclass.
		if (itemIndex == -1) {
			result = super.onContextItemSelected(item);
		} else {
			switch (item.getGroupId()) {
				case 1:
					if(wallpaperEnabled) {
						// The position is stored because the permission answer arrives later in
						// onRequestPermissionsResult, which needs it to continue.
						permissionRequestCode = 2;
						pendingItemId = itemIndex;
						
						if (ContextCompat.checkSelfPermission(this,
								android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
							// If the user declined before, a dialog explains why first; only its
							// positive button sends the request, and cancel just dismisses it.
							if (ActivityCompat.shouldShowRequestPermissionRationale(this,
								android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
								String message = getString(R.string.file_save_permission_request);
								
								DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										switch (which) {
											case DialogInterface.BUTTON_POSITIVE: {
												// Request permission
												ActivityCompat.requestPermissions(Photogallery_1606512053_485951251e.this,
													new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
													permissionRequestCode);
												break;
											}
										}
									}
								};
								
								android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
								builder.setMessage(message)
										.setPositiveButton(android.R.string.ok, onClickListener).setNegativeButton(android.R.string.cancel, onClickListener)
										.create().show();
							} else {
								// Request permission
								ActivityCompat.requestPermissions(Photogallery_1606512053_485951251e.this,
					                new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
					                permissionRequestCode);
							}
						} else {
							// With the permission already granted the wallpaper is set at once,
							// without a request round trip.
							setAsWallpaper(pendingItemId);
						}
					}
					
					result = true;
					break;
				
				case 2:
					result = true;
					break;
				
				case 3:
					if(shareEnabled) {
						Intent shareIntent = null;

                        if (shareEnabled) {
                            // The MIME type is always image/jpeg, whatever the asset's extension.
                            shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("image/jpeg");
                            String assetPath = getAssetPath(itemIndex);

                            if (assetPath != "") {
                                shareIntent.putExtra(
                                        Intent.EXTRA_STREAM,
                                        Uri.parse("content://com.ixlerel.dev728180.app1041121.provider.FileAssetProvider/"
                                                .concat(String.valueOf(assetPath))));
                                shareIntent = Intent.createChooser(
                                        shareIntent,
                                        getString(R.string.share_using));
                            } else {
                                // With no asset path nothing is shared, but the menu event is
                                // still reported as handled.
                                shareIntent = null;
                            }
                        }
						
						if (shareIntent != null) {
							startActivity(shareIntent);
						}
					}
					
					result = true;
					break;
				
				default:
					result = super.onContextItemSelected(item);
			}
		}
		
		return result;
	}
	
	@Override
	public final void onPhotoClick(int position) {
		try {
			// The detail screen is found by class name; if it cannot be loaded the tap does
			// nothing.
			Class<?> detailsClass = Class.forName("com.ixlerel.dev728180.app1041121.Photogallery_1606512053_485951251e_Content");
			Intent i = new Intent(Photogallery_1606512053_485951251e.this, detailsClass);
			// CLEAR_TOP reuses an existing detail screen on the back stack instead of stacking
			// another one; "index_position" tells it which photo to show.
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.putExtra("index_position", position);
			ActivityLauncher.start(Photogallery_1606512053_485951251e.this, i);
		} catch (ClassNotFoundException e) {
		
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Registered before the layout is built and removed in onDestroy, so wallpaper changes are
		// heard for the whole life of the activity.
		IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		registerReceiver(wallpaperReceiver, filter);
		
		if (themeId == -1)
			themeId = ThemeHelper.getThemeId(this);
		
		setToolbarTitle(R.string.Photogallery_1606512053_485951251e_activity_title);
		
		recyclerView = findViewById(R.id.recycler);
		
		if (recyclerView != null) {
			WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			
			// determine span count / item width
			itemWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
			spanCount = display.getWidth() / itemWidth;
			
			if (spanCount < (double) display.getWidth() / (double) itemWidth) {
				spanCount += 1;
			}
			itemWidth = display.getWidth() / spanCount;
			
			// setup layout
			recyclerView.setHasFixedSize(true);
			
			switch (layoutMode) {
				case 0:
					layoutManager = new LinearLayoutManager(this);
				break;
				case 1:
					layoutManager = new GridLayoutManager(this, spanCount);
				break;
				default:
					layoutManager = new LinearLayoutManager(this);
				break;
			}

			recyclerView.setLayoutManager(layoutManager);
			
			// Specify an adapter
			adapter = new GalleryAdapter(this, itemWidth, this);
			
			if (layoutMode == 1) {
				// Spacing is added only for the grid, passed to GridSpacingDecoration as 4.0.
				float spacingPixels = 4.0F;
				recyclerView.addItemDecoration(new GridSpacingDecoration(
						this, spacingPixels));
			}
			
			recyclerView.setAdapter(adapter);
		}
		
		LinearLayout adLayout = findViewById(R.id.contentAdLayout);
		// Loads the ad into the content ad layout once the gallery is set up; onDelayedAdLoad
		// repeats this for a later load.
		AdHelper.loadAd(Photogallery_1606512053_485951251e.this, adLayout);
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
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Pairs with registerReceiver in onCreate; without it the receiver would stay registered
		// after the activity is gone.
		unregisterReceiver(wallpaperReceiver);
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
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		
		LinearLayout adLayout = findViewById(R.id.contentAdLayout);
		AdHelper.loadAd(Photogallery_1606512053_485951251e.this, adLayout);
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		
		switch (requestCode) {
			case 2: {
				// If request is cancelled, the result arrays are empty
				if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					// Continues the wallpaper action stored in pendingItemId only when the first
					// result is a grant; a denial or a cancelled request does nothing.
					setAsWallpaper(pendingItemId);
				}
				
				break;
			}
			default: {
				// Request codes other than 2 are passed to the superclass.
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			}
		}
	}
	
	/***********************************************************************
	 * INNER CLASSES
	 **********************************************************************/
	public static final class GalleryAdapter extends
			RecyclerView.Adapter<GalleryAdapter.ThumbnailHolder> {
		
		/**
		 * Listener given to every holder so a tap reaches the activity's onPhotoClick.
		 */
		private OnPhotoClickListener clickListener;
		private final LayoutInflater inflater;
		private ImageCache imageLoader = null;
		private int thumbnailSize;
		Resources resources;
		/**
		 * Thumbnails come from photo_index_files, while the share and wallpaper actions read
		 * photo_files by the same position.
		 */
		int photoArrayId = R.array.Photogallery_1606512053_485951251e_photo_index_files;
		String[] fileNames;
		
		public GalleryAdapter(Context context, int thumbSize,
				OnPhotoClickListener clickListener) {
			inflater = LayoutInflater.from(context);
			imageLoader = ImageCache.getInstance(context);
			resources = context.getResources();
			fileNames = resources.getStringArray(photoArrayId);
			thumbnailSize = thumbSize;
			this.clickListener = clickListener;
		}
		
		@Override
		public int getItemCount() {
			return fileNames.length;
		}
		
		@Override
		public void onBindViewHolder(ThumbnailHolder holder, final int position) {
			if (holder != null && holder.thumbnail != null) {
				// The view's tag records which file it is waiting for; when the cache already
				// holds the drawable it is shown at once and the tag is cleared.
				String fileName = "Photogallery_1606512053_485951251e/gallery_2/"
						+ fileNames[position];
				ImageLoadCallback loadCallback = new ImageLoadCallback(holder.thumbnail, fileName);
				holder.thumbnail.setTag(fileName);
				BitmapDrawable thumbnail = imageLoader.loadDrawable(fileName,
						loadCallback);
				if (thumbnail != null) {
					holder.thumbnail.setImageDrawable(thumbnail);
					holder.thumbnail.setTag(null);
				}
			}
		}
		
		@Override
		public GalleryAdapter.ThumbnailHolder onCreateViewHolder(ViewGroup parent,
				int viewType) {
			// Each entry is inflated from index_grid_entry and wrapped in a holder that sizes its
			// thumbnail and wires the click and menu listeners.
			View view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.index_grid_entry, parent, false);
			return new GalleryAdapter.ThumbnailHolder(view, thumbnailSize, clickListener);
		}
		
		public static final class ThumbnailHolder extends RecyclerView.ViewHolder 
				implements View.OnClickListener, View.OnCreateContextMenuListener {
			ImageView thumbnail = null;
			private OnPhotoClickListener clickListener;
			
			public ThumbnailHolder(View itemView, int thumbSize, OnPhotoClickListener clickListener) {
				super(itemView);
				
				this.clickListener = clickListener;
				itemView.setOnClickListener(this);
				
				// The long-press menu is only attached when at least one of its two actions is
				// enabled.
				if (wallpaperEnabled
					|| shareEnabled) {
					itemView.setOnCreateContextMenuListener(this);
				}
				
				thumbnail = itemView.findViewById(R.id.thumbnail);
				
				if (thumbnail != null) {
					// Forces the thumbnail to a thumbSize by thumbSize square.
					thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbSize, thumbSize));
				}
			}
			
			@Override
			public void onClick(View view) {
				if (clickListener != null) {
					// getAdapterPosition gives the current position at tap time, which is then
					// passed on as the detail index.
					int position = getAdapterPosition();
					clickListener.onPhotoClick(position);
				}
			}
			
			@Override
			public void onCreateContextMenu(ContextMenu menu, View v,
					ContextMenu.ContextMenuInfo menuInfo) {
				int position = getAdapterPosition();
				
				menu.setHeaderTitle(R.string.photo_context_menu_title);
				
				if (wallpaperEnabled) {
					// Group 1 and group 3 match the cases in onContextItemSelected, and the item
					// id carries the adapter position there.
					menu.add(1, position, 0,
							R.string.photo_context_menu_wallpaper);
				}
				
				if (shareEnabled) {
					menu.add(3, position, 0, R.string.photo_context_menu_share);
				}
			}
		}
	}
	
	/**
	 * Inner class so it can read and clear the activity's wallpaperPending; it answers each
	 * pending request with one success toast and ignores changes from elsewhere.
	 */
	final class WallpaperReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (wallpaperPending) {
				Toast.makeText(
						context,
						R.string.wallpaper_set_successfully,
						Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}
	
}
