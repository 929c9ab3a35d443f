/*
 * Shows a grid of bundled asset images as square thumbnails, opens a detail screen on tap, and
 * offers a long-press menu to share an image or set it as wallpaper. onCreate sizes the thumbnails
 * from the display, builds the grid and gives PhotoAdapter that size and this activity as click
 * listener; each bound cell loads its thumbnail through the shared ImageCache. Context menu items
 * carry the adapter position as item id and the action as group id, which onContextItemSelected
 * decodes. The wallpaper path first secures write permission, keeping the position in
 * pendingItemId across the request. It then either streams the asset straight to WallpaperManager
 * or copies it to the public Pictures folder and hands its MediaStore Uri to a chooser. A receiver
 * registered in onCreate and removed in onDestroy shows a toast when the wallpaper changes after a
 * direct set.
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
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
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

public class Photogallery_1606512056_7384eab20f extends AndromoActivity
    implements OnPhotoClickListener
{

    /**
     * Adapter over the photo_index_files string array, where each entry is a file name under the
     * gallery asset folder; the item count is the length of that array, read once in the
     * constructor.
     */
    public static final class PhotoAdapter extends RecyclerView.Adapter
    {

        public final int getItemCount()
        {
            return photoFiles.length;
        }

        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
        {
            ThumbnailHolder holder = (ThumbnailHolder) viewHolder;
            // Skipped when the inflated layout had no thumbnail view, since the holder then keeps
            // the field null.
            if (holder != null && holder.thumbnail != null)
            {
                // Uses the same folder prefix as getAssetPath but the index array, so the
                // thumbnail and the full image at one position can be different files.
                String path = "Photogallery_1606512056_7384eab20f/gallery_4/" + photoFiles[position];
                ImageLoadCallback callback = new ImageLoadCallback(holder.thumbnail, path);
                // Holders are recycled, so the tag records the path this view is bound to right
                // now; it is reset to null when the drawable comes back directly.
                holder.thumbnail.setTag(path);
                // A non-null result is applied at once; on null the view is left to the callback
                // created above with this view and path.
                BitmapDrawable drawable = imageLoader.loadDrawable(path, callback);
                if (drawable != null)
                {
                    holder.thumbnail.setImageDrawable(drawable);
                    holder.thumbnail.setTag(null);
                }
            }
        }

        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
        {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.index_grid_entry, viewGroup, false);
            // Every holder gets the same edge size and listener; the size was computed in the
            // activity's onCreate.
            return new ThumbnailHolder(view, thumbSize, clickListener);
        }

        private ImageCache imageLoader;
        private final LayoutInflater inflater;
        int galleryArrayRes;
        private OnPhotoClickListener clickListener;
        String photoFiles[];
        Resources resources;
        private int thumbSize;

        /**
         * Resolves the cache singleton and reads the file-name array eagerly, so the list is fixed
         * for the adapter's lifetime; thumbnailSize is the pixel edge of each square cell.
         */
        public PhotoAdapter(Context context, int thumbnailSize, OnPhotoClickListener listener)
        {
            imageLoader = null;
            galleryArrayRes = R.array.Photogallery_1606512056_7384eab20f_photo_index_files;
            inflater = LayoutInflater.from(context);
            imageLoader = ImageCache.getInstance(context);
            resources = context.getResources();
            photoFiles = resources.getStringArray(galleryArrayRes);
            thumbSize = thumbnailSize;
            clickListener = listener;
        }

        public static final class ThumbnailHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnCreateContextMenuListener
        {

            public final void onClick(View view)
            {
                if (listener != null)
                {
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder is
                    // no longer bound, and that value is passed to the listener unchanged.
                    int position = getAdapterPosition();
                    listener.onPhotoClick(position);
                }
            }

            public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo)
            {
                // The position becomes each item's id and the group id picks the action: 1 for
                // wallpaper and 3 for share, matching the cases in onContextItemSelected, which
                // rejects a -1 position.
                int position = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (Photogallery_1606512056_7384eab20f.canSetWallpaper)
                {
                    menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                }
                if (Photogallery_1606512056_7384eab20f.canShare)
                {
                    menu.add(3, position, 0, R.string.photo_context_menu_share);
                }
            }

            ImageView thumbnail;
            private OnPhotoClickListener listener;

            public ThumbnailHolder(View view, int thumbnailSize, OnPhotoClickListener listener)
            {
                super(view);
                thumbnail = null;
                this.listener = listener;
                view.setOnClickListener(this);
                // The long-press menu is only wired when at least one action is enabled, so a
                // holder never offers an empty menu.
                if (Photogallery_1606512056_7384eab20f.canSetWallpaper || Photogallery_1606512056_7384eab20f.canShare)
                {
                    view.setOnCreateContextMenuListener(this);
                }
                thumbnail = view.findViewById(R.id.thumbnail);
                if (thumbnail != null)
                {
                    // Fixed square params override the layout's own size, so every cell gets the
                    // computed edge length.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
                }
            }
        }

    }

    /**
     * Handles ACTION_WALLPAPER_CHANGED; the pending flag limits the toast to changes started by a
     * direct set from this screen, and clearing it gives one toast per request.
     */
    final class WallpaperReceiver extends BroadcastReceiver
    {

        public final void onReceive(Context context, Intent intent)
        {
            if (wallpaperPending)
            {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }

        private WallpaperReceiver()
        {
        }

    }


    /**
     * themeId -1 marks the theme as unresolved until onCreate; layoutMode 1 makes onCreate build a
     * grid with spacing.
     */
    public Photogallery_1606512056_7384eab20f()
    {
        themeId = -1;
        lastIndex = -1;
        wallpaperPending = false;
        wallpaperReceiver = new WallpaperReceiver();
        thumbnailSize = 0;
        columnCount = 0;
        layoutMode = 1;
    }

    private Uri saveToGallery(int position, boolean asWallpaper)
    {
        String assetPath = getAssetPath(position);
        File file = null;
        if (assetPath != "")
        {
            Uri uri = Uri.parse(assetPath);
            if (uri != null)
            {
                String name = uri.getLastPathSegment();
                String extension = name.substring(name.lastIndexOf("."));
                if (asWallpaper)
                {
                    if (name != null && !"".equals(name))
                    {
                        // For a wallpaper, the original extension is kept but the base name becomes
                        // "wallpaper", so repeated saves give wallpaper.jpg, wallpaper1.jpg, and
                        // so on.
                        extension = name.substring(name.lastIndexOf("."));
                        name = "wallpaper";
                    } else
                    {
                        name = "wallpaper";
                        extension = ".jpg";
                    }
                } else if (name == null || "".equals(name))
                {
                    name = "image";
                    extension = ".jpg";
                }
                File directory;
                // From API 8 the public Pictures directory comes from the platform; before that
                // the same folder is built by hand under the external storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
                {
                    directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Ankara Short Styles");
                } else
                {
                    directory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Ankara Short Styles");
                }
                // The result of mkdirs is not checked; if the folder still does not exist, opening
                // the output file throws an IOException that is caught below.
                if (!directory.exists())
                {
                    directory.mkdirs();
                }
                String path = directory.getAbsolutePath();
                if (path != null)
                {
                    path = buildUniqueFileUri(path, name, extension);
                }
                Uri fileUri;
                if (path != null)
                {
                    fileUri = Uri.parse(path);
                    if (fileUri != null)
                    {
                        file = new File(fileUri.getPath());
                    }
                } else
                {
                    fileUri = null;
                }
                if (file != null)
                {
                    try
                    {
                        // openFd works only for assets stored uncompressed in the APK; otherwise
                        // it throws FileNotFoundException, an IOException that lands in the catch
                        // below.
                        copyAsset(getResources().getAssets().openFd(assetPath), file);
                        // The media scanner broadcast asks the system to index the new file so it
                        // appears in the device's media library.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri));
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
                return fileUri;
            }
        }
        return null;
    }

    /**
     * Looks up the MediaStore row whose _data column equals the file's absolute path and returns
     * its content Uri. If there is no row but the file exists, a new row is inserted. Returns null
     * when the file is missing and unindexed.
     */
    private static Uri findMediaUri(Context context, File file)
    {
        String path = file.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] {
            MediaStore.Images.Media._ID
        }, MediaStore.Images.Media.DATA + "=? ", new String[] {
            path
        }, null);
        if (cursor != null && cursor.moveToFirst())
        {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
            cursor.close();
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        }
        if (cursor != null)
            cursor.close();
        // With no MediaStore row found, an existing file gets a new row holding only its DATA
        // path.
        if (file.exists())
        {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, path);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        return null;
    }

    private static String buildUniqueFileUri(String dirPath, String name, String extension)
    {
        String fileName = name + extension;
        int counter = 0;
        for (File file = new File(dirPath, fileName); file.exists(); file = new File(dirPath, fileName))
        {
            counter++;
            fileName = name + counter + extension;
        }

        return "file://" + dirPath + File.separator + fileName;
    }

    /**
     * Streams the asset through an 8 KB buffer into file, replacing any existing content. The
     * copied flag picks the close path: the finally block closes only on failure, and the block
     * after it closes both streams on success. Errors are printed and rethrown to the caller.
     */
    private static void copyAsset(AssetFileDescriptor afd, File file)
        throws IOException
    {
        InputStream input = null;
        OutputStream output = null;
        boolean copied = false;
        try
        {
            byte[] buffer = new byte[8192];
            input = new BufferedInputStream(afd.createInputStream());
            output = new BufferedOutputStream(new FileOutputStream(file));
            int count;
            while ((count = input.read(buffer)) != -1)
            {
                output.write(buffer, 0, count);
            }
            copied = true;
        }
        catch (IOException e)
        {
            e.printStackTrace();
            throw e;
        }
        finally
        {
            // On failure, close whatever was opened; a failing close replaces the original error
            if (!copied)
            {
                try
                {
                    if (input != null)
                    {
                        input.close();
                    }
                    if (output != null)
                    {
                        output.close();
                    }
                }
                catch (IOException closeException)
                {
                    closeException.printStackTrace();
                    throw closeException;
                }
            }
        }
        // Reached only when the loop finished without throwing, so both streams were opened and
        // are non-null here.
        try
        {
            input.close();
            output.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Maps a grid position to an asset path through the photo_files array, which is indexed in
     * step with the adapter's photo_index_files array. An empty entry gives an empty string, which
     * each caller checks before using the path; a position outside the array throws
     * ArrayIndexOutOfBoundsException.
     */
    private String getAssetPath(int position)
    {
        String[] files = getResources().getStringArray(R.array.Photogallery_1606512056_7384eab20f_photo_files);
        if (!"".equals(files[position]))
        {
            return "Photogallery_1606512056_7384eab20f/gallery_4/" + files[position];
        }
        return "";
    }

    /**
     * Chooses between two routes: before Gingerbread, unless the helper prefers the chooser, the
     * asset stream goes straight to WallpaperManager; every other case goes through
     * attachOrSetWallpaper. It is called once write permission is confirmed, from
     * onContextItemSelected or onRequestPermissionsResult.
     */
    private void setWallpaper(int position)
    {
        if (canSetWallpaper)
        {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.isChooserPreferred())
            {
                String assetPath = getAssetPath(position);
                if (assetPath != "")
                {
                    try
                    {
                        // Set before the write so the WALLPAPER_CHANGED broadcast it triggers
                        // finds the flag and shows the success toast; reset on failure so a later
                        // unrelated change shows none.
                        wallpaperPending = true;
                        try (InputStream inputStream = getResources().getAssets().open(assetPath))
                        {
                            WallpaperManager.getInstance(this).setStream(inputStream);
                        }
                        getActivityTitleForAnalytics();
                        return;
                    }
                    catch (IOException e)
                    {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                return;
            }
            attachOrSetWallpaper(position);
        }
    }

    /**
     * Saves a wallpaper-named copy, resolves its MediaStore content Uri and offers it through a
     * chooser to apps that handle ACTION_ATTACH_DATA. If no activity can take the chooser, the
     * helper's fallback runs when it has one, else the asset is written directly as in
     * setWallpaper.
     */
    private void attachOrSetWallpaper(int position)
    {
        if (canSetWallpaper) {
            String assetPath = getAssetPath(position);
            if (assetPath != "")
            {
                // canSetWallpaper is true inside this branch, so asWallpaper is true and the copy
                // is named wallpaper, wallpaper1 and so on.
                Uri uri = saveToGallery(position, canSetWallpaper);
                // saveToGallery returns null for an empty asset path, but the check on assetPath
                // above has already ruled that case out here.
                Uri mediaUri = findMediaUri(this, new File(uri.getPath()));
                // A null media Uri, when the file neither exists nor has a row, ends the method
                // without any message.
                if (mediaUri != null)
                {
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(mediaUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    // The grant flags let the receiving app open the media Uri.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    // The chooser is started with FLAG_ACTIVITY_NEW_TASK, so it opens as a new
                    // task.
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivityTitleForAnalytics();
                    try
                    {
                        startActivity(chooser);
                        return;
                    }
                    catch (ActivityNotFoundException ex)
                    {
                        if (WallpaperHelper.hasChooserFallback())
                        {
                            WallpaperHelper.runChooserFallback(this);
                            return;
                        }
                        try
                        {
                            if (assetPath != "")
                            {
                                try
                                {
                                    wallpaperPending = true;
                                    try (InputStream inputStream = getResources().getAssets().open(assetPath))
                                    {
                                        WallpaperManager.getInstance(this).setStream(inputStream);
                                    }
                                    getActivityTitleForAnalytics();
                                    return;
                                }
                                catch (IOException e)
                                {
                                    wallpaperPending = false;
                                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    return;
                                }
                            }
                            return;
                        }
                        catch (NullPointerException npe)
                        {
                            return;
                        }
                    }
                }
            }
        }
    }

    protected void setContentView()
    {
        setContentView(R.layout.photo_index_main);
    }

    @Override
    public final void onPhotoClick(int position)
    {
        try
        {
            // The detail activity is looked up by name at run time; if the class cannot be found
            // the tap does nothing.
            Intent intent = new Intent(this, Class.forName("com.ixlerel.dev728180.app1041121.Photogallery_1606512056_7384eab20f_Content"));
            // CLEAR_TOP reuses a content activity already on the stack instead of stacking another
            // one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", position);
            ActivityLauncher.start(this, intent);
            return;
        }
        catch (ClassNotFoundException e)
        {
            return;
        }
    }

    protected String getActivityTitleForAnalytics()
    {
        return getString(R.string.Photogallery_1606512056_7384eab20f_activity_title);
    }

    protected String getActivityTypeForAnalytics()
    {
        return "Photo Index";
    }

    protected boolean getHandleCustomWindowColor()
    {
        return false;
    }

    public String[] getParentClassNamesArray()
    {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    protected boolean isDetailActivity()
    {
        return false;
    }

    /**
     * Passes the fixed string material to the shared static ParentChecker.
     */
    protected boolean isParentReachable()
    {
        return utils.isParentReachable(this, "material");
    }

    protected boolean isToolbarEnabled()
    {
        return true;
    }

    public void onBackPressed()
    {
        super.onBackPressed();
    }

    /**
     * Decodes the menu items built in ThumbnailHolder: the item id is the adapter position and the
     * group id the action. A -1 position or an unknown group goes to the superclass; handled
     * groups return true even when their action is disabled or had nothing to do.
     */
    public boolean onContextItemSelected(MenuItem item)
    {
        int position = item.getItemId();
        if (position != -1)
        {
            switch (item.getGroupId())
            {
            case 1:
                if (canSetWallpaper)
                {
                    // Stored so that PermissionDialogListener and the permission callback can
                    // finish the request after this method returns; 2 is the only request code
                    // this class handles itself.
                    permissionRequestCode = 2;
                    pendingItemId = position;
                    // The wallpaper flow writes a copy to external storage, so it needs write access
                    // first.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                    {
                        // When the system says a rationale is due, a dialog explains the need and
                        // its OK button makes the request; otherwise the permission is requested
                        // at once. Either way setWallpaper waits for onRequestPermissionsResult.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                        {
                            String message = getString(R.string.file_save_permission_request);
                            PermissionDialogListener listener = new PermissionDialogListener();
                            new android.support.v7.app.AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
                            break;
                        }
                        ActivityCompat.requestPermissions(this, new String[] {
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        }, 2);
                        break;
                    }
                    // Permission is already granted, so the wallpaper is set immediately.
                    setWallpaper(pendingItemId);
                }
                break;

            case 2:
                break;

            case 3:
                if (canShare)
                {
                    Intent chooser = null;
                    if (canShare)
                    {
                        // The stream is a content Uri built from the provider authority and the
                        // asset path, so the receiving app reads the image through that provider
                        // and no copy is saved; the type is image/jpeg whatever the file's
                        // extension.
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("image/jpeg");
                        String assetPath = getAssetPath(position);
                        if (assetPath != "")
                        {
                            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.ixlerel.dev728180.app1041121.provider.FileAssetProvider/" + assetPath));
                            chooser = Intent.createChooser(intent, getString(R.string.share_using));
                        }
                    }
                    // A null chooser means the asset path was empty, and the share is dropped.
                    if (chooser != null)
                    {
                        startActivity(chooser);
                    }
                }
                break;

            default:
                return super.onContextItemSelected(item);
            }
            return true;
        }
        return super.onContextItemSelected(item);
    }

    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Registered before the screen is built so it is in place for any direct set; onDestroy
        // unregisters it.
        registerReceiver(wallpaperReceiver, intentFilter);
        if (themeId == -1)
        {
            themeId = ThemeHelper.getThemeId(this);
        }
        setToolbarTitle(R.string.Photogallery_1606512056_7384eab20f_activity_title);
        recyclerView = findViewById(R.id.recycler);
        if (recyclerView != null)
        {
            Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            // Thumbnails start at a third of the shorter side, then the column count is rounded up
            // so columns fill the width. For a 1000x1800 display: min(333, 600) = 333, 1000 / 333
            // = 3, and since 3 < 3.003 the count becomes 4, giving 1000 / 4 = 250 px cells. On
            // 1080x1920, 1080 / 360 is exactly 3, so three 360 px columns remain.
            thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            columnCount = display.getWidth() / thumbnailSize;
            if ((double)columnCount < (double)display.getWidth() / (double)thumbnailSize)
            {
                columnCount = columnCount + 1;
            }
            // Recomputing from the final column count makes the cells divide the width evenly,
            // smaller than the first guess whenever a column was added.
            thumbnailSize = display.getWidth() / columnCount;
            recyclerView.setHasFixedSize(true);
            // Only mode 1 gives a grid; 0 and any other value give a single-column list.
            switch (layoutMode)
            {
            default:
                layoutManager = new LinearLayoutManager(this);
                break;

            case 0:
                layoutManager = new LinearLayoutManager(this);
                break;

            case 1:
                layoutManager = new GridLayoutManager(this, columnCount);
                break;
            }
            recyclerView.setLayoutManager(layoutManager);
            photoAdapter = new PhotoAdapter(this, thumbnailSize, this);
            if (layoutMode == 1)
            {
                // Spacing is only added in grid mode; 4F is passed to GridSpacingDecoration as
                // given.
                recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4F));
            }
            recyclerView.setAdapter(photoAdapter);
        }
        AdHelper.loadAd(this, findViewById(R.id.contentAdLayout));
    }

    public boolean onCreateOptionsMenu(Menu menu)
    {
        return super.onCreateOptionsMenu(menu);
    }

    public void onDelayedAdLoad()
    {
        super.onDelayedAdLoad();
        AdHelper.loadAd(this, findViewById(R.id.contentAdLayout));
    }

    public void onDestroy()
    {
        super.onDestroy();
        // Must stay paired with the registration in onCreate, since unregistering a receiver that
        // was never registered throws IllegalArgumentException.
        unregisterReceiver(wallpaperReceiver);
    }

    public boolean onOptionsItemSelected(MenuItem item)
    {
        return super.onOptionsItemSelected(item);
    }

    public void onPause()
    {
        super.onPause();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Only request code 2, the wallpaper write permission, is handled here; the position comes
        // from pendingItemId saved before the request.
        if (requestCode == 2)
        {
            // A denial or an empty result after a cancelled request does nothing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                setWallpaper(pendingItemId);
            }
            return;
        } else
        {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
    }

    public void onResume()
    {
        super.onResume();
    }

    public void onStart()
    {
        super.onStart();
    }

    public void onStop()
    {
        super.onStop();
    }

    /**
     * Serves both buttons of the rationale dialog built in onContextItemSelected; it reads the
     * activity's permissionRequestCode at click time, so the result returns to
     * onRequestPermissionsResult under that code.
     */
    final class PermissionDialogListener
        implements DialogInterface.OnClickListener
    {

        public final void onClick(DialogInterface dialog, int which)
        {
            // Only the positive button asks for the permission; any other button just dismisses the
            // dialog.
            if (which == DialogInterface.BUTTON_POSITIVE)
            {
                ActivityCompat.requestPermissions(Photogallery_1606512056_7384eab20f.this, new String[] {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, permissionRequestCode);
            }
        }

    }


    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    /**
     * Request code reused by the rationale dialog; set to 2 before the wallpaper permission is
     * requested.
     */
    int permissionRequestCode;
    PhotoAdapter photoAdapter;
    /**
     * Static gates read by ThumbnailHolder when building the context menu and by the activity's
     * handlers; being static, they are shared by every instance.
     */
    private static boolean canSetWallpaper;
    private static boolean canShare = true;
    private static AndromoActivity.ParentChecker utils = new AndromoActivity.ParentChecker();
    int themeId;
    private int lastIndex;
    /**
     * Adapter position waiting for write permission, set in onContextItemSelected and used by
     * setWallpaper once access is granted.
     */
    private int pendingItemId;
    /**
     * True from the start of a direct wallpaper write until the receiver's toast or a failed write
     * clears it.
     */
    private boolean wallpaperPending;
    private final BroadcastReceiver wallpaperReceiver;
    private int thumbnailSize;
    private int columnCount;
    /**
     * 1 selects the grid layout with spacing; any other value gives a plain list.
     */
    private int layoutMode;

}
