/*
 * Shows a swipeable gallery of photos bundled in the app's assets, with file names, titles and
 * captions read from three parallel string-array resources. A FragmentStatePagerAdapter builds one
 * viewer fragment per photo and keeps weak references to them, so toggling captions can reach
 * every live page. The captions flag survives recreation through the saved-state bundle. Options
 * and context menu items lead to sharing, which copies the asset to private storage and exposes it
 * through a file provider, and to setting a wallpaper, which checks the storage write permission
 * first and then either offers an attach-data chooser for an exported copy or streams the asset
 * into WallpaperManager.
 */
package com.ixlerel.dev728180.app1041121;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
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
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public class Photogallery_1606512054_997cea1212_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {

    /**
     * Pages over the photo-file array. Because it extends FragmentStatePagerAdapter, off-screen
     * fragments can be destroyed with their state saved, so fragmentCache holds only weak
     * references, keyed by position, for callers that need fragments that are still alive.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Maps a position to a weak fragment reference. Entries are cleared but never removed, so
         * a lookup can return a reference whose get() is null.
         */
        Map<Integer, WeakReference<Fragment>> fragmentCache = new HashMap<>();

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final Fragment getItem(int position) {
            // Asset folder prefix joined to each photo-file entry to form the asset path given to
            // the viewer fragment.
            final String path = "Photogallery_1606512054_997cea1212/gallery_3/";
            final Resources res = getResources();
            if (res == null) {
                return null;
            }

            // The three arrays are indexed by the same position, so their lengths must match the
            // photo array that getCount uses, or this indexing throws
            // ArrayIndexOutOfBoundsException.
            final String[] photos = res.getStringArray(R.array.Photogallery_1606512054_997cea1212_photo_files);
            final String[] titles = res.getStringArray(R.array.Photogallery_1606512054_997cea1212_photo_titles);
            final String[] captions = res.getStringArray(R.array.Photogallery_1606512054_997cea1212_photo_captions);

            if (photos != null && titles != null && captions != null) {
                // The current captionsShown value and captionSettings are passed at creation, so a
                // page built after a caption toggle starts in the toggled state.
                return PhotoViewerFragment.newInstance(path + photos[position], titles[position], captions[position],
                        captionsShown, captionSettings);
            } else {
                return null;
            }
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            // The superclass returns the fragment the FragmentManager still holds for this
            // position, or calls getItem to build one. Either way the result is cached here, which
            // also lets refreshFragmentAt reach a live fragment by calling this method.
            Object fragment = super.instantiateItem(container, position);
            // save the appropriate reference depending on position
            if (fragment != null) {
                PhotoViewerFragment photoViewerFragment = (PhotoViewerFragment) fragment;
                // Clearing the previous reference before replacing it means any other holder of
                // that reference no longer sees the old fragment.
                final WeakReference<Fragment> ref = fragmentCache.get(position);
                if (ref != null) {
                    ref.clear();
                }
                fragmentCache.put(position, new WeakReference<>((Fragment) photoViewerFragment));
            }
            return fragment;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // Only the reference is cleared and the map key stays, so onOptionsItemSelected must
            // check get() for null.
            final WeakReference<Fragment> ref = fragmentCache.get(position);
            if (ref != null) {
                ref.clear();
            }
        }

        @Override
        public final int getCount() {
            // The count comes from the photo-file array alone and is re-read from resources on
            // every call.
            final Resources res = getResources();
            final String[] photos = res.getStringArray(R.array.Photogallery_1606512054_997cea1212_photo_files);
            return photos.length;
        }
    }

    int currentPosition = -1;
    PhotoViewPager pager;
    PhotoPagerAdapter pagerAdapter;
    /**
     * When true, onCreate opens the pager at the index passed in the launching intent's
     * index_position extra.
     */
    private boolean useIntentIndex = true;
    /**
     * Feature switches read by the menu builders and action methods. Wallpaper actions run only
     * while wallpaperEnabled is true, and captionsEnabled seeds captionsShown and decides whether
     * the captions menu item is kept.
     */
    private boolean wallpaperEnabled = false;
    private boolean shareEnabled = true;
    private boolean captionsEnabled = true;
    /**
     * Static, so one checker is shared by every instance of this activity. It is used by
     * isParentReachable with the material key.
     */
    private static AndromoActivity.ParentChecker parentChecker = new AndromoActivity.ParentChecker();

    @Override
    protected boolean isDetailActivity() {
        return true;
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
    protected int getDetailOverridesResId() {
        // Maps the two unpinned detail styles to their pinned counterparts and passes any other
        // style through unchanged. An unpinned base style therefore always becomes pinned on this
        // screen.
        int resid = super.getDetailOverridesResId();
        if (resid == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            resid = R.style.DetailOverrides_PinnedWithBackgroundImage;
        } else if (resid == R.style.DetailOverrides_UnpinnedNoImage) {
            resid = R.style.DetailOverrides_PinnedNoImage;
        }
        return resid;
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1606512054_997cea1212_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_main);
    }

    /**
     * Set just before a wallpaper is written and reset on failure or when the next
     * wallpaper-changed broadcast arrives. The success toast therefore appears only for changes
     * this activity started, not for any system wallpaper change.
     */
    private boolean wallpaperPending = false;

    private final BroadcastReceiver wallpaperChangedReceiver = new WallpaperChangeReceiver();

    final class WallpaperChangeReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            // The flag is lowered after one toast, so repeated broadcasts for the same change show
            // only a single message.
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    /**
     * From Gingerbread on, or when the helper prefers a chooser, this delegates to
     * launchSetAsWallpaper. Otherwise it streams the asset straight into WallpaperManager. An
     * empty path from getPhotoPath means there is no photo at that index, and nothing is done.
     */
    private void applyWallpaper (final int index) {
        if (wallpaperEnabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.isChooserPreferred()) {
                launchSetAsWallpaper(index);
            } else {
                final String path = getPhotoPath(index);
                if (path != "") {
                    try {
                        // Raised before setStream so the wallpaper-changed broadcast finds it set.
                        // The catch below lowers it again so a later unrelated change does not
                        // toast success.
                        wallpaperPending = true;
                        // try-with-resources closes the asset stream whether setStream succeeds or
                        // throws.
                        try (InputStream ims = getResources().getAssets().open(path)) {
                            WallpaperManager manager = WallpaperManager.getInstance(this);
                            manager.setStream(ims);
                        }
                        getActivityTitleForAnalytics();
                    } catch (IOException e) {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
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
    public void onBackPressed() {
        super.onBackPressed();
    }

    private static final int WALLPAPER_STORAGE_PERMISSION_REQUEST_CODE = 2;
    private int writePermissionRequestCode;

    /**
     * Dispatches on the group ids assigned in onCreateContextMenu: 1 for wallpaper and 3 for
     * share. Group 2 is consumed with no action, and any other group goes to the superclass. The
     * pager's current item chooses the photo; the menu info is not used.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int position = pager.getCurrentItem();
        // -1 means there is no current page, so the event is left to the superclass.
        if (position == -1) {
            return super.onContextItemSelected(item);
        }

        switch(item.getGroupId()) {
            case 1:
                if (wallpaperEnabled) {
                    // The permission check calls applyWallpaper immediately if write access is
                    // already held, or later from onRequestPermissionsResult.
                    ensureStoragePermission();
                }
                return true;
            case 2:
                return true;
            case 3:
                if (shareEnabled) {
                    Intent shareIntent = createShareChooser(position);
                    if (shareIntent != null) {
                        startActivity(shareIntent);
                    }
                }
                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }

    /**
     * Looks up the image's MediaStore row by absolute path; if found, it builds a content URI from
     * the row's _ID (id 42 gives EXTERNAL_CONTENT_URI/42). If no row exists but the file is on
     * disk, it inserts a row holding only the DATA column and returns the new URI. If the file is
     * missing it returns null. The cursor is closed on every branch.
     */
    private static Uri findOrInsertMediaUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID },
                MediaStore.Images.Media.DATA + "=? ",
                new String[] { filePath }, null);
        if (cursor != null && cursor.moveToFirst()) { // we already have an entry for this file in MediaDB
            int idIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID);
            int id = cursor.getInt(idIndex);
            cursor.close();
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        } else if (imageFile.exists()) { // image file exists but it's invisible to MediaDB and Gallery
            if (cursor != null) cursor.close();
            // insert an entry so that MediaDB will pick up the file
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, filePath);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            if (cursor != null) cursor.close();
            return null;
        }
    }

    private static String buildUniqueFileUrl(String folder, String fileName, String extension) {

        String url = fileName + extension;
        File dupCheck = new File(folder, url);

        int counter = 0;
        while (dupCheck.exists()) {
            counter++;
            url = fileName + counter + extension;
            dupCheck = new File(folder, url);
        }

        return "file://" + folder + File.separator + url;
    }

    private Uri exportPhoto (final int index, boolean asWallpaper) {
        final String path = getPhotoPath(index);
        if (path != "") {
            final Uri photoUri = Uri.parse(path);
            if (photoUri != null) {
                final String urlPath = photoUri.getLastPathSegment();
                String fileName = urlPath;
                String extension = fileName.substring(fileName.lastIndexOf("."));
                if (asWallpaper) {
                    if (urlPath == null || "".equals(urlPath)) {
                        fileName = "wallpaper";
                        extension = ".jpg";
                    } else {
                        fileName = "wallpaper";
                        extension = urlPath.substring(urlPath.lastIndexOf("."));
                    }
                } else {
                    if (urlPath == null || "".equals(urlPath)) {
                        fileName = "image";
                        extension = ".jpg";
                    }
                }
                File picturesStorageDir;
                // getExternalStoragePublicDirectory first appeared in Froyo. Older releases build
                // the same Pictures path by hand from the external storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    picturesStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                            File.separator + "Ankara Short Styles");
                } else {
                    picturesStorageDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures"
                            + File.separator + "Ankara Short Styles");
                }
                // Creates the subfolder and any missing parents on the first export.
                if (!picturesStorageDir.exists()) {
                    picturesStorageDir.mkdirs();
                }

                final String fileUrl = picturesStorageDir.getAbsolutePath();
                String photoFileUrl = null;
                Uri photoFileUri = null;
                File photoFile = null;
                if (fileUrl != null) {
                    photoFileUrl = buildUniqueFileUrl (fileUrl, fileName, extension);
                }
                if (photoFileUrl != null) {
                    photoFileUri = Uri.parse(photoFileUrl);
                    if (photoFileUri != null) {
                        photoFile = new File(photoFileUri.getPath());
                    }
                }
                if (photoFile != null) {
                    try {
                        // openFd needs a file descriptor into the APK, so it works only for assets
                        // stored uncompressed in the package.
                        copyAssetToFile(getResources().getAssets().openFd(path), photoFile);
                        // ask the media scanner to pick up the new file so it shows in the Gallery app
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, photoFileUri);
                        sendBroadcast(intent);
                    } catch (IOException e) {
                        // After a failed copy the error is logged and the URI is still returned.
                        // findOrInsertMediaUri then returns null if the file was never created.
                        e.printStackTrace();
                    }
                }
                return photoFileUri;
            }
        }
        return null;
    }

    /**
     * Streams the asset through an 8 KB buffer into destFile, creating or truncating it.
     * IOExceptions are logged and rethrown. The input is closed before the output, and the
     * buffered output is flushed on close, so a failed final write also surfaces as an IOException
     * from the finally block.
     */
    private static void copyAssetToFile(AssetFileDescriptor afd, File destFile) throws IOException {
        InputStream is = null;
        OutputStream os = null;
        try {
            byte[] buffer = new byte[8192];
            int length;
            is = new BufferedInputStream(afd.createInputStream());
            os = new BufferedOutputStream(new FileOutputStream(destFile));
            while ((length = is.read(buffer)) != -1) {
                os.write(buffer, 0, length);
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
     * Goes straight to applyWallpaper for the current page when WRITE_EXTERNAL_STORAGE is already
     * held. Otherwise it requests the permission, first showing a rationale dialog when the system
     * reports that the user declined before. Request code 2 routes the answer to
     * onRequestPermissionsResult, which continues the same flow.
     */
    private void ensureStoragePermission() {
        // Kept in a field because the dialog listener reads it later, when it builds the request.
        writePermissionRequestCode = WALLPAPER_STORAGE_PERMISSION_REQUEST_CODE;
        if (ContextCompat.checkSelfPermission(Photogallery_1606512054_997cea1212_Content.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(Photogallery_1606512054_997cea1212_Content.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showPermissionRationale(getString(R.string.file_save_permission_request), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both dialog buttons share this listener, so only the positive button
                        // triggers the request. Cancel simply drops the wallpaper action.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            ActivityCompat.requestPermissions(Photogallery_1606512054_997cea1212_Content.this,
                                    new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, writePermissionRequestCode);
                        }
                    }
                });
            } else {
                ActivityCompat.requestPermissions(Photogallery_1606512054_997cea1212_Content.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        WALLPAPER_STORAGE_PERMISSION_REQUEST_CODE);
            }
        } else {
            applyWallpaper(pager.getCurrentItem());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults array, which the platform delivers when the request is
        // interrupted, counts as a denial. On a grant, the wallpaper flow resumes for the page
        // that is current at that moment.
        switch (requestCode) {
            case WALLPAPER_STORAGE_PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    applyWallpaper(pager.getCurrentItem());
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    private void showPermissionRationale(String message, DialogInterface.OnClickListener listener) {
        // The positive and negative buttons both call the same listener, which tells them apart by
        // its which argument.
        new AlertDialog.Builder(Photogallery_1606512054_997cea1212_Content.this)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, listener)
                .setNegativeButton(android.R.string.cancel, listener)
                .create().show();
    }

    /**
     * Returns the asset path for index, or an empty string when index is outside the array or the
     * entry is blank. Callers treat the empty string as meaning no photo. With three photos, index
     * 3 or -1 returns the empty string.
     */
    private String getPhotoPath(final int index) {
        final String path = "Photogallery_1606512054_997cea1212/gallery_3/";
        final Resources res = getResources();
        final String[] photos = res.getStringArray(R.array.Photogallery_1606512054_997cea1212_photo_files);

        if (index >= 0 && index < photos.length && !"".equals(photos[index])) {
            return path + photos[index];
        } else {
            return "";
        }
    }

    /**
     * Exports the photo to public storage, registers it with MediaStore, and offers an
     * ACTION_ATTACH_DATA chooser so the user picks the app that applies it. If no activity handles
     * the chooser, it uses the helper's fallback when one exists, or else writes the asset
     * straight into WallpaperManager.
     */
    private void launchSetAsWallpaper (final int index) {
        if (wallpaperEnabled) {
            String path = getPhotoPath(index);
            if (path != "") {
                // wallpaperEnabled is true at this point, so the export always uses the wallpaper
                // base name.
                Uri newImageUri = exportPhoto(index, wallpaperEnabled);
                Uri imageUri = findOrInsertMediaUri(this, new File(newImageUri.getPath()));
                if (imageUri != null) {
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(imageUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    // These grants let the chosen app open the MediaStore content URI without
                    // holding a storage permission of its own.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivityTitleForAnalytics();
                    try {
                        startActivity(chooser);
                    } catch (ActivityNotFoundException e) {
                        if (WallpaperHelper.hasChooserFallback()) {
                            WallpaperHelper.runChooserFallback(this);
                        } else {
                            try {
                                // no app handles the chooser, so set the wallpaper directly
                                if (path != "") {
                                    try {
                                        // Same pending-flag handling as applyWallpaper, so the
                                        // receiver toasts only after this direct write.
                                        wallpaperPending = true;
                                        try (InputStream ims = getResources().getAssets().open(path)) {
                                            WallpaperManager.getInstance(this).setStream(ims);
                                        }
                                        getActivityTitleForAnalytics();
                                    } catch (IOException ioe) {
                                        wallpaperPending = false;
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    }
                                }
                            } catch (NullPointerException e2) {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies the asset into app-private files storage under the current time in milliseconds plus
     * the asset's extension, for example <millis>.jpg. It then gets a URI for that file from the
     * file provider whose authority is the package name plus .provider, and returns an ACTION_SEND
     * intent carrying that URI with read permission. Any failure while copying or looking up the
     * URI returns null.
     */
    private Intent buildShareIntent(final int index) {
        if (shareEnabled) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            final String path = getPhotoPath(index);
            if (path != "") {
                String extension = path.substring(path.lastIndexOf("."));
                String fileName = System.currentTimeMillis() + extension;
                final File temp = new File(getFilesDir(), fileName);
                try (final InputStream in = getAssets().open(path); final FileOutputStream out = new FileOutputStream(temp)) {
                    final byte[] buff = new byte[1024];
                    int read = 0;
                    // The loop ends when read returns 0 or -1. Each chunk is at most 1 KB.
                    while ((read = in.read(buff, 0, buff.length)) > 0) {
                        out.write(buff, 0, read);
                    }
                    out.close();
                    in.close();

                    // If the provider lookup throws, the catch below turns it into a null result,
                    // and callers then skip starting the share.
                    Uri imageUri = FileProviderWrapper.getUriForFile(getApplicationContext(), getPackageName() + ".provider", temp);
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    share.putExtra(Intent.EXTRA_STREAM, imageUri);
                    return share;
                } catch (final Exception e) {
                    return null;
                }
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * Wraps the share intent in a chooser with a title from resources. A null from
     * buildShareIntent passes through, so callers skip startActivity.
     */
    private Intent createShareChooser(final int index) {
        if (shareEnabled) {
            Intent share = buildShareIntent(index);
            if (share != null) {
                Intent intent = Intent.createChooser(share, getString(R.string.share_using));
                return intent;
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * Initialized from captionsEnabled, then overwritten in onCreate and onRestoreInstanceState
     * from the CaptionState key. getItem and the page listeners read it.
     */
    private boolean captionsShown = captionsEnabled;
    /**
     * Fetched in onCreate and handed to every fragment the adapter builds.
     */
    private ImageCache captionSettings = null;

    /**
     * Goes through instantiateItem to get the page's fragment, creating it if needed, and sets its
     * caption visibility. Out-of-range positions, such as position + 1 on the last page, are
     * ignored.
     */
    private void refreshFragmentAt(final int position, final boolean enabled, final boolean animate) {
        if (position >= 0 && position < pagerAdapter.getCount()) {
            PhotoViewerFragment fr = (PhotoViewerFragment)pagerAdapter.instantiateItem(pager, position);
            if (fr != null) {
                fr.setCaptionsVisible(enabled, animate);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Photogallery_1606512054_997cea1212_activity_title);

        // initialize the captions
        captionsShown = captionsEnabled;
        if (savedInstanceState != null) {
            // A saved CaptionState overrides captionsEnabled, and a missing key defaults to shown.
            captionsShown = savedInstanceState.getBoolean("CaptionState", true);
        }
        captionSettings = ImageCache.getInstance(this);

        // capture system wallpaper change event
        final IntentFilter wallpaperIntentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerReceiver(wallpaperChangedReceiver, wallpaperIntentFilter);

        // initialize the images ViewPager
        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        pager = findViewById(R.id.pager);
        // Converts 16 dp of spacing between pages to pixels for this display, for example 32 px at
        // density 2.0.
        pager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(this);

        // view the image selected in the list activity
        if (useIntentIndex) {
            int position = -1;
            final Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // Without the extra, position stays -1 and the pager is left on its default page.
                position = extras.getInt("index_position", -1);
            }
            if (position != -1) {
                // Passing false skips the scroll animation so the chosen photo appears at once.
                pager.setCurrentItem(position, false);
            }
        }

        LinearLayout adLayout = findViewById(R.id.contentAdLayout);
        AdHelper.loadAd(this, adLayout, AdConfig.AdType.CONTENT);
    }

    /**
     * Builds the context menu for the current photo
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // The group ids 1 and 3 used here must match the cases in onContextItemSelected.
        super.onCreateContextMenu(menu, v, menuInfo);

        menu.setHeaderTitle(R.string.photo_context_menu_title);
        if (wallpaperEnabled) {
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }
        if (shareEnabled) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater mi = getMenuInflater();
        mi.inflate(R.menu.photo_viewer_options_menu, menu);

        if (menu != null) {
            // Items for disabled features are removed from the inflated menu rather than hidden.
            if (!captionsEnabled) {
                menu.removeItem(R.id.captions);
            }
            if (!wallpaperEnabled) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }

        if (shareEnabled) {
            // The share item is added in code, not inflated, and is kept in the action bar with a
            // share icon.
            final MenuItem shareItem = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
            if (shareItem != null) {
                shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                if (shareItem != null) {
                    shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    shareItem.setIcon(R.drawable.ic_share_black_24dp);
                }
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad () {
        // Repeats the ad load from onCreate into the same layout when the base class signals a
        // delayed load.
        super.onDelayedAdLoad();
        LinearLayout adLayout = findViewById(R.id.contentAdLayout);
        AdHelper.loadAd(this, adLayout, AdConfig.AdType.CONTENT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cleanup the wallpaper change receiver
        unregisterReceiver(wallpaperChangedReceiver);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During a swipe, both the leaving page and the next one are refreshed without animation,
        // so the incoming page already matches captionsShown.
        refreshFragmentAt(position, captionsShown, false);
        refreshFragmentAt(position + 1, captionsShown, false);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int position) {
        pager.currentView = null;
        // The newly selected page is brought to the current caption state without animation.
        refreshFragmentAt(position, captionsShown, false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Handles the wallpaper, share and captions options menu items
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        switch (menuItem.getItemId()) {
            case R.id.set_as_wallpaper:
                // Unlike the context menu path, this does not test wallpaperEnabled. It relies on
                // onCreateOptionsMenu having removed the item.
                ensureStoragePermission();
                return true;
            case R.id.share:
                int position = pager.getCurrentItem();
                Intent shareIntent = createShareChooser(position);
                if (shareIntent != null) {
                    startActivity(shareIntent);
                }
                return true;
            case R.id.captions:
                // Flips the flag and animates the change on the current page, then updates every
                // other live cached fragment without animation. Pages that are not alive pick up
                // the flag in getItem when they are rebuilt.
                captionsShown = !captionsShown;
                int index = pager.getCurrentItem();
                refreshFragmentAt(index, captionsShown, true);
                for (int i = 0; i < pagerAdapter.getCount(); i++) {
                    Fragment cached = null;
                    WeakReference<Fragment> ref = pagerAdapter.fragmentCache.get(i);
                    if (ref != null) {
                        cached = ref.get();
                    }
                    // Casting null is allowed, so a missing or cleared reference only skips that
                    // page.
                    PhotoViewerFragment frag = (PhotoViewerFragment) cached;
                    if (i != index && frag != null) {
                        frag.setCaptionsVisible(captionsShown, false);
                    }
                }
                return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Runs after onCreate on recreation and reapplies the same saved flag with the same
            // default.
            captionsShown = savedInstanceState.getBoolean("CaptionState", true);
        }
        // Call the super method for the default implementation
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The superclass saves the pager and fragment state first, and the flag is then added
        // under CaptionState, the key read back in onCreate and onRestoreInstanceState.
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Put data to save to the Bundle parameter
            outState.putBoolean("CaptionState", captionsShown);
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
