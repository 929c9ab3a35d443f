/*
 * Shows a swipeable gallery of photos bundled as app assets, with one PhotoViewerFragment per
 * page, built from three parallel string-array resources (file names, titles, captions) indexed by
 * page position. The pager adapter creates fragments on demand and keeps weak references to them,
 * so the activity can flip caption visibility on pages that are still alive. The caption flag is
 * stored in the saved-instance bundle and restored when the activity is recreated. Share copies
 * the current asset into private app storage and sends a content URI. Wallpaper either copies the
 * asset to public Pictures storage and offers a "set as" chooser, or streams the asset straight to
 * the WallpaperManager, after a storage-permission step whose callback resumes the work.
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
import android.support.v4.view.ViewPager;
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

public class Photogallery_1606512053_485951251e_Content extends AndromoActivity implements ViewPager.OnPageChangeListener
{
    /**
     * Final, so the same instance that onCreate registers is the one onDestroy unregisters.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();

    /**
     * Static, so one checker is shared by every instance of this activity.
     */
    private static AndromoActivity.ParentChecker parentChecker = new AndromoActivity.ParentChecker();

    /**
     * Set to true just before a direct WallpaperManager write and cleared by the receiver or on
     * failure. A wallpaper change made by some other app therefore raises no toast here.
     */
    private boolean wallpaperPending = false;

    Photogallery_1606512053_485951251e_Content.PhotoPagerAdapter adapter;
    PhotoViewPager viewPager;

    int defaultIndex = -1;

    /**
     * When true, onCreate jumps to the page given by the "index_position" extra of the launching
     * intent.
     */
    private boolean useIntentIndex = true;

    /**
     * Gates the wallpaper context-menu entry, the options-menu item, and both wallpaper methods,
     * which return without doing anything while this is false.
     */
    private boolean wallpaperEnabled = false;
    private boolean shareEnabled = true;

    /**
     * Decides whether the captions toggle stays in the options menu, and gives the initial caption
     * state when there is no saved state.
     */
    private boolean captionsDefault = true;

    private boolean captionsVisible = captionsDefault;

    /**
     * Set to 2 before each request, matching the literal case 2 in onRequestPermissionsResult; the
     * two must stay equal.
     */
    private int permissionRequestCode;

    /**
     * Assigned in onCreate before the adapter is attached, so fragments built by the pager receive
     * the instance obtained there.
     */
    private ImageCache imageCache = null;

    /**
     * Inner (non-static) class, so it can read and clear the activity's wallpaperPending flag.
     */
    final class WallpaperChangeReceiver extends BroadcastReceiver
    {

        @Override
        public final void onReceive(Context context, Intent intent)
        {
            // Only a change this activity started raises the toast. The flag is reset so a later
            // change from elsewhere stays silent.
            if (wallpaperPending)
            {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    /**
     * FragmentStatePagerAdapter destroys off-screen fragments and keeps only their saved state,
     * which is why live fragments are tracked through weak references.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter
    {

        /**
         * Keyed by page position and read by the captions toggle in onOptionsItemSelected. Weak
         * references let destroyed fragments be collected; a cleared entry stays in the map but
         * get() returns null.
         */
        Map<Integer, WeakReference<Fragment>> fragments = new HashMap<>();

        @SuppressWarnings("deprecation")
        public PhotoPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public final int getCount()
        {
            // The page count comes from the file array alone. The title and caption arrays are
            // indexed by the same position in getItem, so each must be at least this long or
            // getItem throws ArrayIndexOutOfBoundsException.
            String[] images = getResources().getStringArray(R.array.Photogallery_1606512053_485951251e_photo_files);
            return images.length;
        }

        @Override
        public final Fragment getItem(int position)
        {
            Resources res = getResources();

            if (res != null)
            {
                String[] filesArray = res.getStringArray(R.array.Photogallery_1606512053_485951251e_photo_files);
                String[] titlesArray = res.getStringArray(R.array.Photogallery_1606512053_485951251e_photo_titles);
                String[] captionsArray = res.getStringArray(R.array.Photogallery_1606512053_485951251e_photo_captions);

                if ((filesArray != null) && (titlesArray != null) && (captionsArray != null))
                {
                    String photoFile = filesArray[position];
                    String photoTitle = titlesArray[position];
                    String photoCaption = captionsArray[position];

                    // Same prefix that getAssetPath adds; both must change together. For example,
                    // the file name beach.jpg becomes
                    // Photogallery_1606512053_485951251e/gallery_2/beach.jpg.
                    String screenUri = "Photogallery_1606512053_485951251e/gallery_2/" + photoFile;

                    // Passes the current captionsVisible value, so a fragment recreated after a
                    // caption toggle starts in the toggled state.
                    return PhotoViewerFragment.newInstance(screenUri, photoTitle, photoCaption, captionsVisible, imageCache);
                }
            }

            return null;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object)
        {
            super.destroyItem(container, position, object);

            // Clearing the reference makes the captions toggle skip this page until
            // instantiateItem records a fresh fragment for it.
            WeakReference<Fragment> fragment = fragments.get(position);

            if (fragment != null)
                fragment.clear();
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position)
        {
            // The superclass returns the fragment already held by the FragmentManager for this
            // position, or calls getItem to build a new one.
            Object obj = super.instantiateItem(container, position);

            if (obj != null)
            {
                // The cast relies on getItem only ever producing PhotoViewerFragment instances.
                PhotoViewerFragment f = (PhotoViewerFragment) obj;

                // Clears any old reference for this position before storing the new one, so the
                // map holds one entry per position.
                WeakReference<Fragment> staleRef = fragments.get(position);

                if (staleRef != null)
                    staleRef.clear();

                fragments.put(position, new WeakReference<Fragment>(f));
            }

            return obj;
        }
    }

    private Uri saveAssetToStorage(int position, boolean asWallpaper)
    {
        String path = getAssetPath(position);

        if (path != "")
        {
            Uri aUri = Uri.parse(path);

            if (aUri != null)
            {
                String filename = aUri.getLastPathSegment();
                // The extension keeps its dot, so wallpaper.jpg ends in ".jpg". Asset names need a
                // dot: lastIndexOf returns -1 otherwise, and substring(-1) throws
                // StringIndexOutOfBoundsException.
                String ext = filename.substring(filename.lastIndexOf("."));

                // For wallpaper saves the base name becomes "wallpaper" and the asset's extension
                // is kept. For example, beach.png is saved as wallpaper.png, or wallpaper1.png if
                // that name is taken.
                if (asWallpaper)
                {
                    String wall = "wallpaper";

                    if ((filename == null) || ("".equals(filename)))
                    {
                        filename = wall;
                        ext = ".jpg";
                    }
                    else
                    {
                        ext = filename.substring(filename.lastIndexOf("."));
                        filename = wall;
                    }
                }
                else
                {
                    String img = "image";

                    if ((filename == null) || ("".equals(filename)))
                    {
                        filename = img;
                        ext = ".jpg";
                    }
                }

                File rootDirectory = null;

                int sdkInt = Build.VERSION.SDK_INT;

                // getExternalStoragePublicDirectory exists from API 8 (FROYO). Older builds
                // compose the same Pictures path by hand from the storage root.
                if (sdkInt >= Build.VERSION_CODES.FROYO)
                {
                    rootDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                            File.separator + "Ankara Short Styles");
                }
                else
                {
                    rootDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures"
                            + File.separator + "Ankara Short Styles");
                }

                // mkdirs also creates any missing parent directories.
                if (!rootDirectory.exists())
                    rootDirectory.mkdirs();

                File aFile = null;
                Uri targetUri = null;

                String destinationDir = rootDirectory.getAbsolutePath();

                if (destinationDir != null)
                {
                    String finalDestination = uniqueFileUri(destinationDir, filename, ext);

                    if (finalDestination != null)
                    {
                        targetUri = Uri.parse(finalDestination);

                        if (targetUri != null)
                            aFile = new File(targetUri.getPath());
                    }
                }

                if (aFile != null)
                {
                    try
                    {
                        // openFd only works for assets stored uncompressed in the APK. For
                        // compressed ones it throws FileNotFoundException, which is an IOException
                        // and is caught below.
                        AssetFileDescriptor afd = getResources().getAssets().openFd(path);
                        copyAssetToFile(afd, aFile);

                        // Asks the media scanner to index the new file so gallery apps and the
                        // MediaStore can see it.
                        Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, targetUri);
                        sendBroadcast(scanFileIntent);
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }

                return targetUri;
            }
        }

        return null;
    }

    private static Uri getMediaStoreUri(Context context, File target)
    {
        String filePath = target.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{
                        MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{
                        filePath}, null);

        if ((cursor != null) && cursor.moveToFirst())
        {
            int id = cursor.getInt(cursor
                    .getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    String.valueOf(id));
        }
        else if (target.exists())
        {
            if (cursor != null)
                cursor.close();
            // Needed because the scan broadcast sent by saveAssetToStorage runs asynchronously, so
            // the row may not exist yet when this lookup runs.
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, filePath);

            return context.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        else
        {
            if (cursor != null)
                cursor.close();
            return null;
        }
    }

    private static String uniqueFileUri(String destinationDir, String filename, String ext)
    {
        String collisionPrefix = filename;
        String collisionSuffix = ext;

        String suggestedName = filename + ext;
        File destFile = new File(destinationDir, suggestedName);
        int index = 0;

        while (destFile.exists())
        {
            ++index;

            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(collisionPrefix);
            stringBuilder.append(index);
            stringBuilder.append(collisionSuffix);

            suggestedName = stringBuilder.toString();
            destFile = new File(destinationDir, suggestedName);
        }

        StringBuilder uri = new StringBuilder();
        uri.append("file://");
        uri.append(destinationDir);
        uri.append(File.separator);
        uri.append(suggestedName);

        return uri.toString();
    }

    /**
     * If storage write permission is already granted, the wallpaper is set at once for the visible
     * page. Otherwise permission is requested, after a rationale dialog when the system asks for
     * one, and onRequestPermissionsResult continues with the same step once it is granted.
     */
    private void requestWallpaperPermission()
    {
        permissionRequestCode = 2;

        if (android.support.v4.content.ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
        {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
            {
                // Show an explanation to the user *asynchronously* -- don't block
                // this thread waiting for the user's response! After the user
                // sees the explanation, try again to request the permission.

                String message = getString(R.string.file_save_permission_request);
                // The same listener handles OK and Cancel. Only the positive button issues the
                // request; Cancel just closes the dialog.
                showPermissionRationale(message, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {

                        if (which == DialogInterface.BUTTON_POSITIVE)
                        {

                            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

                            ActivityCompat.requestPermissions(Photogallery_1606512053_485951251e_Content.this,
                                    permissions, permissionRequestCode);
                        }
                    }
                });
            }
            else
            {
                // No explanation needed, we can request the permission.

                String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

                ActivityCompat.requestPermissions(this, perms, permissionRequestCode);
            }
        }
        else
        {
            int currentItemPosition = viewPager.getCurrentItem();
            setWallpaperFromAsset(currentItemPosition);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {

    }

    /**
     * Updates both the page at the left edge and the next one during a swipe, so the incoming page
     * already shows the current caption state. A page + 1 that equals the count is skipped by the
     * bounds check in setFragmentCaptions.
     */
    @Override
    public void onPageScrolled(int page, float positionOffset, int positionOffsetPixels)
    {
        setFragmentCaptions(page, captionsVisible, false);
        setFragmentCaptions(page + 1, captionsVisible, false);
    }

    @Override
    public void onPageSelected(int page)
    {
        viewPager.currentView = null;
        setFragmentCaptions(page, captionsVisible, false);
    }

    /**
     * Ignores positions outside 0 to count - 1. instantiateItem returns the live fragment or
     * builds one through getItem. immediate is true only from the captions menu toggle on the
     * visible page.
     */
    private void setFragmentCaptions(int itemPosition, boolean visible, boolean immediate)
    {
        if ((itemPosition >= 0) && (itemPosition < adapter.getCount()))
        {
            PhotoViewerFragment fragment = (PhotoViewerFragment) adapter.instantiateItem(viewPager, itemPosition);

            if (fragment != null)
                fragment.setCaptionsVisible(visible, immediate);
        }
    }

    /**
     * Buffered copy in 8 KB chunks until read returns -1. Errors are logged and rethrown to the
     * caller. Closing the buffered output stream in finally flushes its remaining bytes, so the
     * file is complete only after close.
     */
    private static void copyAssetToFile(AssetFileDescriptor afd, File destFile) throws IOException
    {
        InputStream istr = null;
        OutputStream ostr = null;

        try
        {
            byte[] buffer = new byte[8192];
            int bytesRead;
            istr = new BufferedInputStream(afd.createInputStream());
            ostr = new BufferedOutputStream(new FileOutputStream(destFile));
            while ((bytesRead = istr.read(buffer)) != -1)
            {
                ostr.write(buffer, 0, bytesRead);
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
            throw e;
        }
        finally
        {
            try
            {
                if (istr != null)
                    istr.close();

                if (ostr != null)
                    ostr.close();
            }
            catch (IOException ex)
            {
                ex.printStackTrace();
                throw ex;
            }
        }
    }

    /**
     * Both buttons get the same listener, which tells them apart through the which argument.
     */
    private void showPermissionRationale(String message, DialogInterface.OnClickListener clickListener)
    {
        new android.support.v7.app.AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, clickListener)
                .setNegativeButton(android.R.string.cancel, clickListener)
                .create().show();
    }

    /**
     * Copies the page's asset into internal storage under a name made of currentTimeMillis plus
     * the asset's extension, such as 123456.jpg. It then wraps the file in an ACTION_SEND intent
     * with a content URI for authority packageName + ".provider". Any exception returns null, so
     * sharing then does nothing.
     */
    private Intent createShareIntent(int currentItem)
    {
        if (shareEnabled)
        {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");

            String path = getAssetPath(currentItem);

            if (path != "")
            {
                String ext = path.substring(path.lastIndexOf("."));

                String timeStamp = System.currentTimeMillis() + ext;

                File shareFile = new File(getFilesDir(), timeStamp);

                try (InputStream stream = getAssets().open(path); FileOutputStream fos = new FileOutputStream(shareFile))
                {
                    byte[] buffer = new byte[1024];

                    int byteCount = 0;

                    // read returns -1 at end of stream, which stops the loop.
                    while ((byteCount = stream.read(buffer, 0, buffer.length)) > 0)
                    {
                        fos.write(buffer, 0, byteCount);

                    }

                    // Closed explicitly so all bytes are on disk before the URI is handed out;
                    // try-with-resources closes them again harmlessly.
                    fos.close();
                    stream.close();

                    String authority = getPackageName() + ".provider";

                    Uri uri = FileProviderWrapper.getUriForFile(getApplicationContext(), authority, shareFile);

                    // Grants the receiving app read access to the content URI for this intent.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

                    return shareIntent;
                }
                catch (Exception ex)
                {
                }
            }
        }

        return null;
    }

    /**
     * Returns null when sharing is disabled or the copy in createShareIntent failed; callers check
     * for null before startActivity.
     */
    private Intent createShareChooser(int currentItem)
    {
        if (shareEnabled)
        {
            Intent shareIntent = createShareIntent(currentItem);

            if (shareIntent != null)
            {
                Intent chooser = Intent.createChooser(shareIntent, getString(R.string.share_using));

                return chooser;
            }
        }

        return null;
    }

    /**
     * Out-of-range positions return the initial value unchanged, and callers compare against it
     * before using the path. Otherwise the array entry gets the same gallery prefix used in
     * getItem.
     */
    private String getAssetPath(int position)
    {
        String styleName = "";

        String[] filesArray = getResources().getStringArray(R.array.Photogallery_1606512053_485951251e_photo_files);

        if ((position >= 0) && (position < filesArray.length))
        {
            styleName = filesArray[position];

            if (styleName != "")
                styleName = "Photogallery_1606512053_485951251e/gallery_2/" + styleName;
        }

        return styleName;
    }

    /**
     * On API 9 (GINGERBREAD) and later, or when WallpaperHelper prefers a chooser, this goes
     * through setAsWallpaper. Otherwise it streams the asset straight into the WallpaperManager,
     * with the pending flag set so the change broadcast shows the success toast. On IOException
     * the flag is cleared and a failure toast is shown.
     */
    @SuppressWarnings("deprecation")
    private void setWallpaperFromAsset(int position)
    {
        if (wallpaperEnabled)
        {
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
                    || WallpaperHelper.isChooserPreferred())
            {
                setAsWallpaper(position);
            }
            else
            {
                String filename = getAssetPath(position);
                if (filename != "")
                {
                    try
                    {
                        wallpaperPending = true;

                        try (InputStream inputStream = getResources().getAssets().open(filename))

                        {
                            WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                            wallpaperManager.setStream(inputStream);
                        }

                        getActivityTitleForAnalytics();
                    }
                    catch (IOException e)
                    {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * Saves a public copy of the asset, resolves its MediaStore URI, and opens an
     * ACTION_ATTACH_DATA chooser so the user picks the app that sets the wallpaper. If no activity
     * can handle it, WallpaperHelper's fallback runs if one exists; otherwise the asset is
     * streamed directly to the WallpaperManager, as in setWallpaperFromAsset.
     */
    private void setAsWallpaper(int position)
    {
        if (wallpaperEnabled)
        {
            String path = getAssetPath(position);

            if (path != "")
            {
                Uri aUri = saveAssetToStorage(position, wallpaperEnabled);

                File targetFile = new File(aUri.getPath());

                Uri mediaStoreUri = getMediaStoreUri(this, targetFile);

                if (mediaStoreUri != null)
                {
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(mediaStoreUri, "image/*");
                    // A plain "mimeType" extra alongside the typed data, for receivers that read
                    // the type from extras.
                    intent.putExtra("mimeType", "image/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    Intent chooserIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    // NEW_TASK lets the chosen app start in its own task.
                    chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    getActivityTitleForAnalytics();

                    try
                    {
                        startActivity(chooserIntent);
                    }
                    catch (ActivityNotFoundException e)
                    {
                        if (WallpaperHelper.hasChooserFallback())
                        {
                            WallpaperHelper.runChooserFallback(this);
                        }
                        else
                        {
                            try
                            {
                                String filename = path;
                                if (filename != "")
                                {
                                    try
                                    {
                                        wallpaperPending = true;

                                        try (InputStream inputStream = getResources().getAssets().open(filename))

                                        {
                                            WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                                            wallpaperManager.setStream(inputStream);
                                        }

                                        getActivityTitleForAnalytics();
                                    }
                                    catch (IOException e2)
                                    {
                                        wallpaperPending = false;
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    }
                                }
                            }
                            catch (NullPointerException ex)
                            {
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected String getActivityTypeForAnalytics()
    {
        return "Photo";
    }

    @Override
    protected String getActivityTitleForAnalytics()
    {
        return getString(R.string.Photogallery_1606512053_485951251e_activity_title);
    }

    /**
     * Maps the two unpinned detail styles to their pinned counterparts; any other style id is
     * returned unchanged.
     */
    @Override
    protected int getDetailOverridesResId()
    {
        int resId = super.getDetailOverridesResId();

        if (resId == R.style.DetailOverrides_UnpinnedWithBackgroundImage)
        {
            resId = R.style.DetailOverrides_PinnedWithBackgroundImage;
        }
        else if (resId == R.style.DetailOverrides_UnpinnedNoImage)
        {
            resId = R.style.DetailOverrides_PinnedNoImage;
        }

        return resId;
    }

    @Override
    protected boolean getHandleCustomWindowColor()
    {
        return false;
    }

    @Override
    public String[] getParentClassNamesArray()
    {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isParentReachable()
    {
        return parentChecker.isParentReachable(this, "material");
    }

    @Override
    protected boolean isDetailActivity()
    {
        return true;
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    /**
     * Group ids match those added in onCreateContextMenu: 1 is wallpaper and 3 is share. Group 2
     * is consumed without any action, and other groups go to the superclass.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item)
    {
        int currentItem = viewPager.getCurrentItem();

        if (currentItem != -1)
        {
            switch (item.getGroupId())
            {
                case 1:
                    // ++Wallpaper
                    if (wallpaperEnabled)
                    {
                        requestWallpaperPermission();
                    }

                    return true;
                case 2:
                    return true;
                case 3:
                    if (shareEnabled)
                    {
                        Intent shareIntent = createShareChooser(currentItem);

                        if (shareIntent != null)
                        {
                            startActivity(shareIntent);
                        }
                    }

                    return true;
            }
        }

        return super.onContextItemSelected(item);
    }

    /**
     * Order matters here. The caption flag and imageCache are set before the adapter exists, so
     * the first fragments get the restored state and the cache. The receiver registered here is
     * unregistered in onDestroy.
     */
    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);

        setToolbarTitle(R.string.Photogallery_1606512053_485951251e_activity_title);

        if (bundle != null)
        {
            // Defaults to true when the bundle lacks the key.
            captionsVisible = bundle.getBoolean("CaptionState", true);
        }
        else
        {
            captionsVisible = captionsDefault;
        }

        imageCache = ImageCache.getInstance(this);

        IntentFilter wallpaperFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, wallpaperFilter);

        adapter = new PhotoPagerAdapter(getSupportFragmentManager());

        viewPager = findViewById(R.id.pager);

        // Converts 16 dp to pixels for the current density; for example, at density 2.0 the gap
        // between pages is 32 px.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        viewPager.setPageMargin(pageMargin);

        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);

        if (useIntentIndex)
        {
            Bundle intentExtras = getIntent().getExtras();
            int startPosition = -1;

            if (intentExtras != null)
            {
                startPosition = intentExtras.getInt("index_position", -1);
            }

            // -1 means no start index was supplied. Passing false to setCurrentItem jumps to the
            // page without the smooth-scroll animation.
            if (startPosition != -1)
                viewPager.setCurrentItem(startPosition, false);
        }

        LinearLayout adLayout = findViewById(R.id.contentAdLayout);

        AdHelper.loadAd(this, adLayout, AdConfig.AdType.CONTENT);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
    {
        // The group ids used here are how onContextItemSelected tells the entries apart.
        super.onCreateContextMenu(menu, v, menuInfo);

        menu.setHeaderTitle(R.string.photo_context_menu_title);

        // ++Wallpaper
        if (wallpaperEnabled)
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);

        // ++Share
        if (shareEnabled)
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
    }

    /**
     * Removes inflated items whose feature is off. The share item is added in code with id
     * R.id.share, so onOptionsItemSelected routes it to the share chooser.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.photo_viewer_options_menu, menu);

        if (menu != null)
        {
            if (!captionsDefault)
            {
                menu.removeItem(R.id.captions);
            }

            if (!wallpaperEnabled)
            {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }

        if (shareEnabled)
        {
            MenuItem shareItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);

            if (shareItem != null)
            {
                shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

                if (shareItem != null)
                {
                    shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    shareItem.setIcon(R.drawable.ic_share_black_24dp);
                }
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad()
    {
        // Loads the content ad again into the same layout that onCreate filled.
        super.onDelayedAdLoad();

        final LinearLayout adLayout = findViewById(R.id.contentAdLayout);

        AdHelper.loadAd(this, adLayout, AdConfig.AdType.CONTENT);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Paired with the registerReceiver call in onCreate; skipping it would leak the receiver.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int itemId = item.getItemId();
        switch (itemId)
        {
            // Handle item selection
            case R.id.captions:
            {
                // The visible page is updated with immediate set to true, and other still-alive
                // pages without it. Pages whose fragments are already gone pick up the new value
                // from getItem when they are rebuilt.
                captionsVisible = !captionsVisible;

                int currentItem = viewPager.getCurrentItem();

                setFragmentCaptions(currentItem, captionsVisible, true);

                // Reads the adapter's weak-reference map rather than calling instantiateItem, so
                // no off-screen fragment is created just to set its captions.
                for (int i = 0; i < adapter.getCount(); ++i)
                {
                    Fragment cachedFragment = null;

                    WeakReference<Fragment> fragmentRef = adapter.fragments.get(i);

                    if (fragmentRef != null)
                        cachedFragment = fragmentRef.get();

                    PhotoViewerFragment fragment = (PhotoViewerFragment) cachedFragment;

                    if ((i != currentItem) && (fragment != null))
                    {
                        fragment.setCaptionsVisible(captionsVisible, false);
                    }
                }

                break;
            }

            case R.id.set_as_wallpaper:
            {
                requestWallpaperPermission();

                break;
            }

            case R.id.share:
                Intent shareIntent = createShareChooser(viewPager.getCurrentItem());

                if (shareIntent != null)
                {
                    startActivity(shareIntent);
                }
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
    {
        // Case 2 matches permissionRequestCode. An empty result array (a cancelled request) or a
        // denial does nothing.
        switch (requestCode)
        {
            case 2:
            {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    int currentItemPosition = viewPager.getCurrentItem();
                    setWallpaperFromAsset(currentItemPosition);
                }

                break;
            }

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        // Reads the same "CaptionState" key that onSaveInstanceState writes, with the same default
        // of true.
        if (savedInstanceState != null)
            captionsVisible = savedInstanceState.getBoolean("CaptionState", true);

        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        // The key must match the one read in onCreate and onRestoreInstanceState.
        if (outState != null)
            outState.putBoolean("CaptionState", captionsVisible);
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    protected boolean isToolbarEnabled()
    {
        return true;
    }

    @Override
    protected void setContentView()
    {
        // The layout must contain R.id.pager and R.id.contentAdLayout, which onCreate looks up.
        setContentView(R.layout.photo_main);
    }
}
