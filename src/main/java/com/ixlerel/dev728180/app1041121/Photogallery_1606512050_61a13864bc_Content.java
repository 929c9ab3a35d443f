/*
 * Shows a swipeable pager of photos bundled as app assets, listed by parallel string-array
 * resources of file names, titles and captions. The nested adapter builds one viewer fragment per
 * position and keeps weak references to them by position, so the activity can push caption
 * visibility to pages that are alive. Menu actions share a photo, after copying the asset into
 * private storage and exposing it through a file provider, or set it as wallpaper. The wallpaper
 * path first checks the storage write permission, then either exports the asset to the public
 * Pictures folder, registers it in the media store and offers an attach-data chooser, or streams
 * the asset straight into WallpaperManager. Caption visibility survives recreation through the
 * "CaptionState" bundle key. A wallpaper-changed receiver lives from onCreate to onDestroy.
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
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Photogallery_1606512050_61a13864bc_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {

	/**
	 * The page count is the length of the file-name array, and titles and captions are read at the
	 * same index. Both of those arrays must therefore have at least as many entries as the file
	 * array.
	 */
	public final class GalleryPagerAdapter extends FragmentStatePagerAdapter {

		/**
		 * Maps a position to its live fragment. Entries are cleared but never removed, so a lookup
		 * can return a reference whose get() is null after destroyItem or garbage collection.
		 */
		Map<Integer, WeakReference<Fragment>> fragmentCache = new HashMap<>();

		public GalleryPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return getResources().getStringArray(R.array.Photogallery_1606512050_61a13864bc_photo_files).length;
		}

		@Override
		public Fragment getItem(int position) {
			Resources res = getResources();
			// Returns no fragment when resources are unavailable, and likewise when any of the
			// three arrays is missing.
			if(res == null) return null;

			final String[] photoFiles = res.getStringArray(R.array.Photogallery_1606512050_61a13864bc_photo_files);
			final String[] photoTitles = res.getStringArray(R.array.Photogallery_1606512050_61a13864bc_photo_titles);
			final String[] photoCaptions = res.getStringArray(R.array.Photogallery_1606512050_61a13864bc_photo_captions);

			if(photoFiles == null || photoTitles == null || photoCaptions == null) return null;

			// The path is relative to the assets root and uses the same prefix as getPhotoPath, so
			// the two must change together.
			String fileName = "Photogallery_1606512050_61a13864bc/gallery_0/" + photoFiles[position];
			// The current caption toggle is handed over at creation, so pages built after a toggle
			// start in the right state.
			return PhotoViewerFragment.newInstance(fileName, photoTitles[position], photoCaptions[position], captionsVisible, galleryHelper);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
			// The reference is only cleared, and its key stays in the map, so the caption loop in
			// onOptionsItemSelected sees null for this position.
			final WeakReference<Fragment> cachedItem = fragmentCache.get(position);
			if(cachedItem != null) {
				cachedItem.clear();
			}
		}

		@Override
		 public Object instantiateItem(ViewGroup container, int position) {
			// The base class may hand back the fragment it already holds for this position, or
			// build one through getItem. updateFragmentState relies on this to reach the live
			// page.
			PhotoViewerFragment fragment = (PhotoViewerFragment) super.instantiateItem(container, position);
			if(fragment != null) {
				WeakReference<Fragment> cachedItem = fragmentCache.get(position);
				if(cachedItem != null) {
					// Clears the previous reference before storing the new one, so at most one
					// live reference is kept per position.
					cachedItem.clear();
				}
				fragmentCache.put(position, new WeakReference<Fragment>(fragment));
			}
			return fragment;
		}
	}

	GalleryPagerAdapter pagerAdapter;
	PhotoViewPager pager;
	int lastPosition = -1;

	/**
	 * When true, onCreate jumps to the page given by the "index_position" intent extra.
	 */
	private boolean restoreIndexFromIntent = true;
	/**
	 * Computed once at construction. It gates the menu entries and both wallpaper paths.
	 */
	private boolean wallpaperEnabled = !WallpaperPolicy.isDisabled();
	private boolean shareEnabled = true;
	private boolean captionsEnabled = true;

	private final BroadcastReceiver wallpaperReceiver = new WallpaperChangedReceiver();
	/**
	 * Set only by the direct WallpaperManager path, so the receiver toasts only for wallpapers
	 * this activity set itself.
	 */
	private boolean wallpaperSetPending = false;

	/**
	 * Only an initial value; onCreate overwrites it from the saved state or from captionsEnabled.
	 */
	private boolean captionsVisible = captionsEnabled;

	/**
	 * Null until onCreate fetches the shared instance. Fragments built before that would receive
	 * null.
	 */
	private ImageCache galleryHelper = null;

	// check if parent activity could be resolved
	private static ParentChecker parentResolver = new ParentChecker();
	
	@Override
	protected boolean isToolbarEnabled() {
	    return true;
	}

	@Override
	protected boolean isParentReachable() {
	    return parentResolver.isParentReachable(this, "material");
	}

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}
	
	/**
	 * Handles ACTION_WALLPAPER_CHANGED. It resets the pending flag after one toast, so later
	 * changes made by other apps show nothing.
	 */
	final class WallpaperChangedReceiver
		extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if(wallpaperSetPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperSetPending = false;
			}
		}
	}

	private Uri exportPhotoToStorage(final int position, boolean setAsWallpaper) {
		File dstFile;
		Uri dstUri = null;
		String dstPath = null;

		final String srcPath = getPhotoPath(position);
		if(!"".equals(srcPath)) {
			Uri uri = Uri.parse(srcPath);
			if (uri != null) {
				String name = uri.getLastPathSegment();
				// The extension keeps its leading dot, e.g. ".jpg".
				String ext = name.substring(name.lastIndexOf("."));

				String prefix = name;

				if (setAsWallpaper) {
					prefix = "wallpaper";

					if (name != null && !"".equals(name)) {
						prefix = "wallpaper";
						ext = name.substring(name.lastIndexOf("."));
					} else {
						ext = ".jpg";
					}

				} else {
					if (name == null || "".equals(name)) {
						prefix = "image";
						ext = ".jpg";
					}
				}

				// getExternalStoragePublicDirectory exists only from API 8, so older systems build
				// the Pictures path by hand.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
					dstFile = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Ankara Short Styles");
				} else {
					File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
					dstFile = new File(picturesDir, File.separator + "Ankara Short Styles");
				}

				// Creates the folder tree on the first export.
				if (!dstFile.exists()) dstFile.mkdirs();

				String dirPath = dstFile.getAbsolutePath();
				if (dirPath != null) {
					dstPath = Photogallery_1606512050_61a13864bc_Content.uniqueFileUri(dirPath, prefix, ext);
				}

				// Rebuilds the target from the unique path, so the copy goes to the uniquified
				// name rather than to the folder.
				dstFile = null;
				if (dstPath != null) {
					dstUri = Uri.parse(dstPath);
					File dst = dstUri != null ? new File(dstUri.getPath()) : null;
					if (dst != null) {
						dstFile = dst;
					}
				}

				if (dstFile != null) {
					try {
						// On an IOException the stack trace is printed, no scan is requested, and
						// the Uri built above is still returned.
						copyAssetToFile(getResources().getAssets().openFd(srcPath), dstFile);
						// Asks the media scanner to index the new file, so gallery apps can list
						// it.
						Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, dstUri);
						sendBroadcast(intent);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return dstUri;
	}

	/**
	 * Looks up a media store row whose DATA column equals the file's absolute path and reuses its
	 * id, e.g. id 42 gives the images content Uri with "/42" appended. If no row is found and the
	 * file exists, it inserts a new row. It returns null when neither applies. The cursor is
	 * closed on every path.
	 */
	private static Uri insertIntoMediaStore(Context context, File newFile) {
		String filePath = newFile.getAbsolutePath();
		Uri uri = null;
		ContentResolver resolver = context.getContentResolver();
		Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
			new String[] {MediaStore.Images.ImageColumns._ID},
			MediaStore.Images.ImageColumns.DATA + "=? ",
			new String[] {filePath}, null);

		if (cursor != null && cursor.moveToFirst()) {
			int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
			Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
			uri = Uri.withAppendedPath(contentUri, String.valueOf(id));
		} else if (newFile.exists()) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.ImageColumns.DATA, filePath);
			uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		}
		if (cursor != null) cursor.close();
		return uri;
	}

	private static String uniqueFileUri(String path, String fileName, String fileExt) {
		String finalName = fileName + fileExt;
		File file = new File(path, finalName);
		int count = 0;
		while(file.exists()) {
			count++;
			finalName = fileName + count + fileExt;
			file = new File(path, finalName);
		}
		return "file://" + path + File.separator + finalName;
	}

	/**
	 * Holds 2, the same code that onRequestPermissionsResult matches.
	 */
	private int permissionRequestCode;

	/**
	 * With write permission already held, it sets the current page as wallpaper at once. Otherwise
	 * it shows a rationale dialog whose OK button requests the permission, or requests it
	 * directly, and the grant then continues in onRequestPermissionsResult.
	 */
	private void ensureStoragePermission() {
		permissionRequestCode = 2;
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				String message = getString(R.string.file_save_permission_request);
				showPermissionRationale(message, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// OK and Cancel share this listener, so only the positive button leads to
						// a request.
						if (which == DialogInterface.BUTTON_POSITIVE) {
							ActivityCompat.requestPermissions(Photogallery_1606512050_61a13864bc_Content.this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, permissionRequestCode);
						}
					}
				});
			} else {
				ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 2);
			}
		} else {
			setAsWallpaper(pager.getCurrentItem());
		}
	}

	/**
	 * The range check stops adapter calls for positions past the end, e.g. position + 1 on the
	 * last page during a scroll. The force flag is passed on to the fragment unchanged.
	 */
	private void updateFragmentState(int position, boolean captionsVisible, boolean force) {
		if(position >= 0 && position < pagerAdapter.getCount()) {
			PhotoViewerFragment fragment = (PhotoViewerFragment) pagerAdapter.instantiateItem(pager, position);
			if(fragment != null) {
				fragment.setCaptionsVisible(captionsVisible, force);
			}
		}
	}

	/**
	 * Streams the asset into dst through an 8 KB buffer. Errors are logged and rethrown to the
	 * caller, and the finally block closes the input before the output.
	 */
	private static void copyAssetToFile(AssetFileDescriptor assetFileDescriptor, File dst) throws IOException {
		InputStream in = null;
		OutputStream out = null;
		try {
			byte[] buffer = new byte[8192];
			int read;
			in = new BufferedInputStream(assetFileDescriptor.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(dst));

			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if(in != null) {
					in.close();
				}
				if(out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	/**
	 * Both buttons report to okListener, and the listener tells them apart by the which argument.
	 */
	private void showPermissionRationale(String message, DialogInterface.OnClickListener okListener) {
		new android.support.v7.app.AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, okListener).setNegativeButton(android.R.string.cancel, okListener).create().show();
	}

	/**
	 * Each call writes a fresh copy of the asset into private files, named after the current
	 * milliseconds plus the extension, e.g. "12345.jpg". It then wraps the copy in a content Uri
	 * using the authority of the package name plus ".provider". Any exception yields null, so no
	 * chooser opens.
	 */
	private Intent buildShareIntent(int position) {
		if (shareEnabled) {
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("image/*");
	
			String pathToFile = getPhotoPath(position);
			if(!"".equals(pathToFile)) {
				String ext = pathToFile.substring(pathToFile.lastIndexOf("."));
				String name = System.currentTimeMillis() + ext;
	
				File dstFile = new File(getFilesDir(), name);
	
				try (InputStream in = getAssets().open(pathToFile); FileOutputStream out = new FileOutputStream(dstFile)) {
					byte[] buffer = new byte[1024];
					int read;
	
					// Copies in 1 KB chunks until read returns zero or less.
					while ((read = in.read(buffer, 0, buffer.length)) > 0) {
						out.write(buffer, 0, read);
					}
					out.close();
					in.close();
	
					Uri uri = FileProviderWrapper.getUriForFile(getApplicationContext(), getPackageName() + ".provider", dstFile);
					// Lets the receiving app read the provider Uri without storage permission.
					share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					share.putExtra(Intent.EXTRA_STREAM, uri);
					return share;
				} catch (Exception e) {
					return null;
				}
			}
		}
		return null;
	}

	/**
	 * Wraps the share intent in a chooser. It returns null when sharing is off or the copy failed,
	 * and callers check for that.
	 */
	private Intent createShareChooser(int position) {
		if (shareEnabled) {
			Intent share = buildShareIntent(position);
			if(share != null) {
				return Intent.createChooser(share, getString(R.string.share_using));
			}
		}
		return null;
	}

	/**
	 * Returns "" for out-of-range positions, and callers test for "" before use. Position 0 with
	 * file "x.jpg" gives "Photogallery_1606512050_61a13864bc/gallery_0/x.jpg".
	 */
	private String getPhotoPath(int position) {
		final String[] photoFiles = getResources().getStringArray(R.array.Photogallery_1606512050_61a13864bc_photo_files);
		// Also returns "" when the array entry itself is empty.
		if (position < 0 || position >= photoFiles.length || "".equals(photoFiles[position])) return "";
		String fileName = "Photogallery_1606512050_61a13864bc/gallery_0/" + photoFiles[position];
		return fileName;
	}

	/**
	 * From Gingerbread on, or when the helper prefers a chooser, it goes through export and a
	 * chooser. Otherwise it streams the asset straight into WallpaperManager.
	 */
	private void setAsWallpaper(int position) {
		if (wallpaperEnabled) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.isChooserPreferred()) {
				setAsWallpaperViaIntent(position);
			} else {
				final String fileName = getPhotoPath(position);
				if (fileName != "") {
					try {
						// Set before setStream so that the resulting wallpaper-changed broadcast
						// toasts, and cleared again on failure.
						wallpaperSetPending = true;
						try (final InputStream is = getResources().getAssets().open(fileName)) {
							final WallpaperManager wm = WallpaperManager.getInstance(this);
							wm.setStream(is);
						}
						getActivityTitleForAnalytics();
					} catch (IOException e) {
						wallpaperSetPending = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			}
		}
	}

	/**
	 * Exports the photo (named wallpaper*.ext, since wallpaperEnabled is true here), gets its
	 * media store content Uri and offers an ACTION_ATTACH_DATA chooser with read and write grants.
	 * If no activity can take the chooser, it falls back to the helper or to a direct
	 * WallpaperManager set.
	 */
	private void setAsWallpaperViaIntent(int position) {
		if (wallpaperEnabled) {
			final String mediaFilePath = getPhotoPath(position);
			if (mediaFilePath != "") {
				Uri dstUri = exportPhotoToStorage(position, wallpaperEnabled);
				Uri contentUri = Photogallery_1606512050_61a13864bc_Content.insertIntoMediaStore(this, new File(dstUri.getPath()));
				if (contentUri != null) {
					Intent shareIntent = new Intent(Intent.ACTION_ATTACH_DATA);
					shareIntent.setDataAndType(contentUri, "image/*");
					// Supplies the MIME type again as an extra, alongside setDataAndType.
					shareIntent.putExtra("mimeType", "image/*");
					shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					Intent chooserIntent = Intent.createChooser(shareIntent, getString(R.string.set_as_chooser_title));
					chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	
					getActivityTitleForAnalytics();
	
					try {
						startActivity(chooserIntent);
					} catch (ActivityNotFoundException e) {
						if (WallpaperHelper.hasChooserFallback()) {
							WallpaperHelper.runChooserFallback(this);
						} else {
							// no activity handles the chooser, so set the wallpaper directly
							try {
								if (mediaFilePath != "") {
									try {
										wallpaperSetPending = true;
										try (final InputStream is = getResources().getAssets().open(mediaFilePath)) {
											final WallpaperManager wm = WallpaperManager.getInstance(this);
											wm.setStream(is);
										}
										getActivityTitleForAnalytics();
									} catch (IOException ioe) {
										wallpaperSetPending = false;
										Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
									}
								}
							} catch (NullPointerException npe) {
								// ignored
							}
						}
					}
				}
			}
		}
	}

	// scroll state changes are ignored
	@Override
	public void onPageScrollStateChanged(int state) {}

	// called while the pager scrolls
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Mid-swipe both the current and the next page are visible, so both are refreshed.
		updateFragmentState(position, captionsVisible, false);
		updateFragmentState(position + 1, captionsVisible, false);
	}

	// called when a page becomes selected
	@Override
	public void onPageSelected(int position) {
		pager.currentView = null;
		updateFragmentState(position, captionsVisible, false);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo";
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Photogallery_1606512050_61a13864bc_activity_title);
	}

	@Override
	protected boolean isDetailActivity() {
		return true;
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	/**
	 * Swaps each unpinned detail style for its pinned counterpart; any other style passes through
	 * unchanged.
	 */
	@Override
	protected int getDetailOverridesResId() {
		int resId = super.getDetailOverridesResId();
		if(resId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
			resId = R.style.DetailOverrides_PinnedWithBackgroundImage;
		} else if(resId == R.style.DetailOverrides_UnpinnedNoImage) {
			resId = R.style.DetailOverrides_PinnedNoImage;
		}
		return resId;
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.photo_main);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Group ids match those added in onCreateContextMenu: 1 sets the wallpaper, 3 shares, and 2
	 * does nothing.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		int position = pager.getCurrentItem();
		if (position != -1) {
			switch (item.getGroupId()) {
				case 1:
					if (wallpaperEnabled) {
						ensureStoragePermission();
					}
					break;
				case 2:
					// nothing
					break;
				case 3:
					if (shareEnabled) {
						Intent chooser = createShareChooser(position);
						if (chooser != null) startActivity(chooser);
					}
					break;
				default:
					return super.onContextItemSelected(item);
			}
			return true;
		} else {
			return super.onContextItemSelected(item);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setToolbarTitle(R.string.Photogallery_1606512050_61a13864bc_activity_title);

		// Restore the value of captionsVisible if 'savedInstanceState' is valid 
		captionsVisible = savedInstanceState != null ? savedInstanceState.getBoolean("CaptionState", true) : captionsEnabled;

		galleryHelper = ImageCache.getInstance(this);

		// Registered here and unregistered in onDestroy; the two must stay paired.
		final IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		registerReceiver(wallpaperReceiver, filter);

		pagerAdapter = new GalleryPagerAdapter(getSupportFragmentManager());
		pager = findViewById(R.id.pager);
		// Converts a 16 dp page gap to pixels, e.g. 32 px at density 2.0.
		pager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(this);

		if (restoreIndexFromIntent) {
			int position = -1;
			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				// The default -1 means no extra was given, so the pager stays on page 0. Jumping
				// to another page uses no smooth scroll.
				position = extras.getInt("index_position", -1);
			}
			if (position != -1) {
				pager.setCurrentItem(position, false);
			}

		}

		AdHelper.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.AdType.CONTENT);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle(R.string.photo_context_menu_title);
		if (wallpaperEnabled) {
			// These group ids are the ones onContextItemSelected switches on.
			menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
		}
		if (shareEnabled) {
			menu.add(3, 0, 0, R.string.photo_context_menu_share);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
		if(menu != null) {
			// Removes the inflated items for features that are turned off. Share is not inflated
			// but added at runtime and always shown as an action.
			if (!captionsEnabled) {
				menu.removeItem(R.id.captions);
			}
			if (!wallpaperEnabled) {
				menu.removeItem(R.id.set_as_wallpaper);
			}
		}
		MenuItem item;
		if (shareEnabled) {
			item = menu.add(0, R.id.share, 0, R.string.options_menu_share);
			if (item != null) {
				item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				if (item != null) {
					item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
					item.setIcon(R.drawable.ic_share_black_24dp);
				}
			}
		}
		return super.onCreateOptionsMenu(menu);
	}


	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();

		AdHelper.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.AdType.CONTENT);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in onCreate.
		unregisterReceiver(wallpaperReceiver);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()) {
		// Flips the caption state. The current page is updated with force set, and every other
		// live cached fragment without it. Positions whose reference is empty or cleared are
		// skipped.
		case R.id.captions:
			// Toggle the state of captionsVisible
			captionsVisible = !captionsVisible;
			final int currentPosition = pager.getCurrentItem();
			updateFragmentState(currentPosition, captionsVisible, true);
			for(int i = 0; i < pagerAdapter.getCount(); i++) {
				PhotoViewerFragment fragment = (PhotoViewerFragment) (pagerAdapter.fragmentCache.get(i) == null ? null : pagerAdapter.fragmentCache.get(i).get());
				if(i != currentPosition && fragment != null) {
					fragment.setCaptionsVisible(captionsVisible, false);
				}
			}
			return true;
		case R.id.share: {
				Intent chooser = createShareChooser(pager.getCurrentItem());
				if (chooser != null) startActivity(chooser);
			}
			return true;
		case R.id.set_as_wallpaper: {
				ensureStoragePermission();
			}
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case 2:
				// Code 2 is the wallpaper storage request. Only the first result is checked, since
				// one permission is requested.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					setAsWallpaper(pager.getCurrentItem());
				}
			break;
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedState) {
		// Reads the caption state before super restores the view state, with true as the default.
		if(savedState != null) {
			// Retrieve the value for the caption state from the saved state
			captionsVisible = savedState.getBoolean("CaptionState", true);
		}

		// base Activity will restore super
		super.onRestoreInstanceState(savedState);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// call super to let it save its state
		super.onSaveInstanceState(outState);

		// Save the caption state in the outgoing bundle
		if(outState != null) {
			// The key "CaptionState" is read back in onCreate and onRestoreInstanceState.
			outState.putBoolean("CaptionState", captionsVisible);		
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
