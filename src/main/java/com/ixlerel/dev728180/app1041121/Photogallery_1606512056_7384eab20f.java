package com.ixlerel.dev728180.app1041121;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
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

    public static final class PhotoAdapter extends android.support.v7.widget.RecyclerView.Adapter
    {

        public final int getItemCount()
        {
            return photoFiles.length;
        }

        public final void onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder viewholder, int i)
        {
            ThumbnailHolder holder = (ThumbnailHolder)viewholder;
            // Null checks cover layouts that lack the thumbnail view.
            if (holder != null && holder.thumbnail != null)
            {
                String path = (new StringBuilder()).append("Photogallery_1606512056_7384eab20f/gallery_4/").append(photoFiles[i]).toString();
                ImageLoadCallback callback = new ImageLoadCallback(holder.thumbnail, path);
                // The path is tagged on the view so ImageLoadCallback can tell whether the view
                // was recycled for another item before loading finished.
                holder.thumbnail.setTag(path);
                BitmapDrawable drawable = imageLoader.loadDrawable(path, callback);
                // A cache hit is shown at once and the tag is cleared so no pending callback
                // overwrites it.
                if (drawable != null)
                {
                    holder.thumbnail.setImageDrawable(drawable);
                    holder.thumbnail.setTag(null);
                }
            }
        }

        public final android.support.v7.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i)
        {
            View view = LayoutInflater.from(viewgroup.getContext()).inflate(com.ixlerel.dev728180.app1041121.R.layout.index_grid_entry, viewgroup, false);
            return new ThumbnailHolder(view, thumbSize, clickListener);
        }

        private ImageCache imageLoader;
        private final LayoutInflater inflater;
        int galleryArrayRes;
        private OnPhotoClickListener clickListener;
        String photoFiles[];
        Resources resources;
        private int thumbSize;

        public PhotoAdapter(Context context, int i, OnPhotoClickListener onphotoclicklistener)
        {
            imageLoader = null;
            galleryArrayRes = com.ixlerel.dev728180.app1041121.R.array.Photogallery_1606512056_7384eab20f_photo_index_files;
            inflater = LayoutInflater.from(context);
            imageLoader = ImageCache.getInstance(context);
            resources = context.getResources();
            photoFiles = resources.getStringArray(galleryArrayRes);
            thumbSize = i;
            clickListener = onphotoclicklistener;
        }

        public static final class ThumbnailHolder extends android.support.v7.widget.RecyclerView.ViewHolder
            implements android.view.View.OnClickListener, android.view.View.OnCreateContextMenuListener
        {

            public final void onClick(View view)
            {
                if (listener != null)
                {
                    int i = getAdapterPosition();
                    listener.onPhotoClick(i);
                }
            }

            public final void onCreateContextMenu(ContextMenu contextmenu, View view, android.view.ContextMenu.ContextMenuInfo contextmenuinfo)
            {
                int i = getAdapterPosition();
                contextmenu.setHeaderTitle(com.ixlerel.dev728180.app1041121.R.string.photo_context_menu_title);
                // Menu item id is the adapter position, which onContextItemSelected uses as the
                // photo index. Group 1 means wallpaper and group 3 means share.
                if (Photogallery_1606512056_7384eab20f.canSetWallpaper)
                {
                    contextmenu.add(1, i, 0, com.ixlerel.dev728180.app1041121.R.string.photo_context_menu_wallpaper);
                }
                if (Photogallery_1606512056_7384eab20f.canShare)
                {
                    contextmenu.add(3, i, 0, com.ixlerel.dev728180.app1041121.R.string.photo_context_menu_share);
                }
            }

            ImageView thumbnail;
            private OnPhotoClickListener listener;

            public ThumbnailHolder(View view, int i, OnPhotoClickListener onphotoclicklistener)
            {
                super(view);
                thumbnail = null;
                listener = onphotoclicklistener;
                view.setOnClickListener(this);
                // The context menu is attached only when at least one of its actions is enabled.
                if (Photogallery_1606512056_7384eab20f.canSetWallpaper || Photogallery_1606512056_7384eab20f.canShare)
                {
                    view.setOnCreateContextMenuListener(this);
                }
                thumbnail = (ImageView)view.findViewById(com.ixlerel.dev728180.app1041121.R.id.thumbnail);
                if (thumbnail != null)
                {
                    // Square thumbnail sized from the computed column width.
                    thumbnail.setLayoutParams(new android.widget.LinearLayout.LayoutParams(i, i));
                }
            }
        }

    }

    final class WallpaperReceiver extends BroadcastReceiver
    {

        public final void onReceive(Context context, Intent intent)
        {
            // Toasts only for changes this activity started; wallpaper changes from elsewhere are
            // ignored.
            if (wallpaperPending)
            {
                Toast.makeText(context, com.ixlerel.dev728180.app1041121.R.string.wallpaper_set_successfully, 1).show();
                wallpaperPending = false;
            }
        }

        private WallpaperReceiver()
        {
        }

    }


    public Photogallery_1606512056_7384eab20f()
    {
        // -1 means no theme has been resolved yet; onCreate fills it in.
        themeId = -1;
        lastIndex = -1;
        wallpaperPending = false;
        wallpaperReceiver = new WallpaperReceiver();
        thumbnailSize = 0;
        columnCount = 0;
        layoutMode = 1;
    }

    private Uri saveToGallery(int i, boolean flag)
    {
        String s = getAssetPath(i);
        File file = null;
        // Reference comparison: this matches only the literal returned by getAssetPath, whose ""
        // is the same interned constant.
        if (s != "")
        {
            Uri uri = Uri.parse(s);
            if (uri != null)
            {
                String name = uri.getLastPathSegment();
                // Throws StringIndexOutOfBoundsException when the name has no dot, and
                // NullPointerException when it is null, before the checks below run.
                String extension = name.substring(name.lastIndexOf("."));
                if (flag)
                {
                    if (name != null && !"".equals(name))
                    {
                        // With flag set, the original extension is kept but the base name becomes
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
                // API level 8 added getExternalStoragePublicDirectory; older devices build the
                // same Pictures path by hand.
                if (android.os.Build.VERSION.SDK_INT >= 8)
                {
                    directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), (new StringBuilder()).append(File.separator).append("Ankara Short Styles").toString());
                } else
                {
                    directory = new File((new StringBuilder()).append(Environment.getExternalStorageDirectory()).append(File.separator).append("Pictures").append(File.separator).append("Ankara Short Styles").toString());
                }
                if (!directory.exists())
                {
                    // The mkdirs result is ignored; if it fails, copyAsset fails when it opens the
                    // output file and the IOException is caught below.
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
                        copyAsset(getResources().getAssets().openFd(s), file);
                        // Asks the media scanner to index the new file so it appears in gallery
                        // apps and can be found by findMediaUri.
                        sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", fileUri));
                    }
                    catch (IOException ioexception)
                    {
                        ioexception.printStackTrace();
                    }
                }
                // Returned even when the copy failed, so callers may get a Uri for a file that
                // does not exist.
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
        String s = file.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] {
            "_id"
        }, "_data=? ", new String[] {
            s
        }, null);
        if (cursor != null && cursor.moveToFirst())
        {
            int i = cursor.getInt(cursor.getColumnIndex("_id"));
            cursor.close();
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(i));
        }
        if (cursor != null)
            cursor.close();
        if (file.exists())
        {
            ContentValues values = new ContentValues();
            values.put("_data", s);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        return null;
    }

    private static String buildUniqueFileUri(String s, String s1, String s2)
    {
        String fileName = (new StringBuilder()).append(s1).append(s2).toString();
        int i = 0;
        for (File file = new File(s, fileName); file.exists(); file = new File(s, fileName))
        {
            i++;
            fileName = (new StringBuilder()).append(s1).append(i).append(s2).toString();
        }

        return (new StringBuilder()).append("file://").append(s).append(File.separator).append(fileName).toString();
    }

    /**
     * Copies the asset to the file in 8 KB chunks. Any read, write or close failure is printed and
     * rethrown to the caller.
     */
    private static void copyAsset(AssetFileDescriptor assetfiledescriptor, File file)
        throws IOException
    {
        InputStream inputstream = null;
        OutputStream outputstream = null;
        boolean copied = false;
        try
        {
            byte abyte0[] = new byte[8192];
            inputstream = new BufferedInputStream(assetfiledescriptor.createInputStream());
            outputstream = new BufferedOutputStream(new FileOutputStream(file));
            int i;
            while ((i = inputstream.read(abyte0)) != -1)
            {
                outputstream.write(abyte0, 0, i);
            }
            copied = true;
        }
        catch (IOException ioexception)
        {
            ioexception.printStackTrace();
            throw ioexception;
        }
        finally
        {
            // On failure, close whatever was opened; a failing close replaces the original error
            if (!copied)
            {
                try
                {
                    if (inputstream != null)
                    {
                        inputstream.close();
                    }
                    if (outputstream != null)
                    {
                        outputstream.close();
                    }
                }
                catch (IOException closeexception)
                {
                    closeexception.printStackTrace();
                    throw closeexception;
                }
            }
        }
        try
        {
            inputstream.close();
            outputstream.close();
        }
        catch (IOException ioexception)
        {
            ioexception.printStackTrace();
            throw ioexception;
        }
    }

    /**
     * Maps a position in the full-size photo array to an asset path under the gallery folder. An
     * empty array entry gives "". An index outside the array throws.
     */
    private String getAssetPath(int i)
    {
        String as[] = getResources().getStringArray(com.ixlerel.dev728180.app1041121.R.array.Photogallery_1606512056_7384eab20f_photo_files);
        if (!"".equals(as[i]))
        {
            return (new StringBuilder()).append("Photogallery_1606512056_7384eab20f/gallery_4/").append(as[i]).toString();
        }
        return "";
    }

    /**
     * Devices below API 9 that do not prefer the "set as" chooser get the asset streamed straight
     * to WallpaperManager. All other devices go through the gallery copy and chooser path.
     */
    private void setWallpaper(int i)
    {
        if (canSetWallpaper)
        {
            if (android.os.Build.VERSION.SDK_INT < 9 && !WallpaperHelper.isChooserPreferred())
            {
                String s = getAssetPath(i);
                if (s != "")
                {
                    try
                    {
                        // Set before the call so WallpaperReceiver can show a success toast when
                        // the system broadcasts WALLPAPER_CHANGED.
                        wallpaperPending = true;
                        try (InputStream inputstream = getResources().getAssets().open(s))
                        {
                            WallpaperManager.getInstance(this).setStream(inputstream);
                        }
                        // Result unused.
                        getActivityTitleForAnalytics();
                        return;
                    }
                    catch (IOException ioexception)
                    {
                        wallpaperPending = false;
                        Toast.makeText(this, com.ixlerel.dev728180.app1041121.R.string.failed_to_set_wallpaper, 1).show();
                        return;
                    }
                }
                return;
            }
            attachOrSetWallpaper(i);
        }
    }

    /**
     * Copies the asset into public Pictures, resolves its MediaStore Uri and offers an ATTACH_DATA
     * chooser. If no activity handles it, a fallback handler is used, or else the asset is set
     * directly.
     */
    private void attachOrSetWallpaper(int i)
    {
        if (canSetWallpaper) {
            String s = getAssetPath(i);
            if (s != "")
            {
                Uri uri = saveToGallery(i, canSetWallpaper);
                // saveToGallery returns null for an empty asset path, but the check on s above has
                // already ruled that case out here.
                Uri mediaUri = findMediaUri(this, new File(uri.getPath()));
                if (mediaUri != null)
                {
                    Intent intent = new Intent("android.intent.action.ATTACH_DATA");
                    intent.setDataAndType(mediaUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    // 3 = FLAG_GRANT_READ_URI_PERMISSION | FLAG_GRANT_WRITE_URI_PERMISSION, so the
                    // receiving app can open the media Uri.
                    intent.addFlags(3);
                    Intent chooser = Intent.createChooser(intent, getString(com.ixlerel.dev728180.app1041121.R.string.set_as_chooser_title));
                    // 0x10000000 is FLAG_ACTIVITY_NEW_TASK.
                    chooser.addFlags(0x10000000);
                    getActivityTitleForAnalytics();
                    try
                    {
                        startActivity(chooser);
                        return;
                    }
                    catch (ActivityNotFoundException activitynotfoundexception)
                    {
                        if (WallpaperHelper.hasChooserFallback())
                        {
                            WallpaperHelper.runChooserFallback(this);
                            return;
                        }
                        try
                        {
                            if (s != "")
                            {
                                try
                                {
                                    wallpaperPending = true;
                                    try (InputStream inputstream = getResources().getAssets().open(s))
                                    {
                                        WallpaperManager.getInstance(this).setStream(inputstream);
                                    }
                                    getActivityTitleForAnalytics();
                                    return;
                                }
                                catch (IOException ioexception)
                                {
                                    wallpaperPending = false;
                                    Toast.makeText(this, com.ixlerel.dev728180.app1041121.R.string.failed_to_set_wallpaper, 1).show();
                                    return;
                                }
                            }
                            return;
                        }
                        catch (NullPointerException nullpointerexception)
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
        setContentView(com.ixlerel.dev728180.app1041121.R.layout.photo_index_main);
    }

    @Override
    public final void onPhotoClick(int i)
    {
        try
        {
            // The class is resolved by name at run time; if it is missing, the click does nothing.
            Intent intent = new Intent(this, Class.forName("com.ixlerel.dev728180.app1041121.Photogallery_1606512056_7384eab20f_Content"));
            // 0x4000000 is FLAG_ACTIVITY_CLEAR_TOP, which reuses a content activity already on the
            // stack instead of stacking another one.
            intent.addFlags(0x4000000);
            intent.putExtra("index_position", i);
            ActivityLauncher.start(this, intent);
            return;
        }
        catch (ClassNotFoundException classnotfoundexception)
        {
            return;
        }
    }

    protected String getActivityTitleForAnalytics()
    {
        return getString(com.ixlerel.dev728180.app1041121.R.string.Photogallery_1606512056_7384eab20f_activity_title);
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
        return getResources().getStringArray(com.ixlerel.dev728180.app1041121.R.array.activity_000_classes);
    }

    protected boolean isDetailActivity()
    {
        return false;
    }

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

    public boolean onContextItemSelected(MenuItem menuitem)
    {
        // The item id holds the adapter position stored in onCreateContextMenu. The group id picks
        // the action: 1 sets wallpaper, 3 shares.
        int j = menuitem.getItemId();
        if (j != -1)
        {
            switch (menuitem.getGroupId())
            {
            case 1: // '\001'
                if (canSetWallpaper)
                {
                    // The position is kept because the permission request is asynchronous;
                    // onRequestPermissionsResult reads pendingItemId back when the grant arrives.
                    permissionRequestCode = 2;
                    pendingItemId = j;
                    // 0 is PackageManager.PERMISSION_GRANTED. The wallpaper flow writes a copy to
                    // external storage, so it needs write access first.
                    if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0)
                    {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE"))
                        {
                            String message = getString(com.ixlerel.dev728180.app1041121.R.string.file_save_permission_request);
                            PermissionDialogListener listener = new PermissionDialogListener();
                            new android.support.v7.app.AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
                            break;
                        }
                        ActivityCompat.requestPermissions(this, new String[] {
                            "android.permission.WRITE_EXTERNAL_STORAGE"
                        }, 2);
                        break;
                    }
                    setWallpaper(pendingItemId);
                }
                break;

            case 2: // '\002'
                break;

            case 3: // '\003'
                if (canShare)
                {
                    Intent chooser = null;
                    if (canShare)
                    {
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("image/jpeg");
                        String s = getAssetPath(j);
                        if (s != "")
                        {
                            // Shared through the app's asset provider Uri, so no copy on external
                            // storage is needed.
                            intent.putExtra("android.intent.extra.STREAM", Uri.parse((new StringBuilder("content://com.ixlerel.dev728180.app1041121.provider.FileAssetProvider/")).append(s).toString()));
                            chooser = Intent.createChooser(intent, getString(com.ixlerel.dev728180.app1041121.R.string.share_using));
                        }
                    }
                    if (chooser != null)
                    {
                        startActivity(chooser);
                    }
                }
                break;

            default:
                return super.onContextItemSelected(menuitem);
            }
            return true;
        }
        return super.onContextItemSelected(menuitem);
    }

    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // Registered here and unregistered in onDestroy; these two calls must stay paired to avoid
        // leaking the receiver.
        android.content.IntentFilter intentfilter = new IntentFilter("android.intent.action.WALLPAPER_CHANGED");
        registerReceiver(wallpaperReceiver, intentfilter);
        if (themeId == -1)
        {
            themeId = ThemeHelper.getThemeId(this);
        }
        setToolbarTitle(com.ixlerel.dev728180.app1041121.R.string.Photogallery_1606512056_7384eab20f_activity_title);
        recyclerView = (RecyclerView)findViewById(com.ixlerel.dev728180.app1041121.R.id.recycler);
        if (recyclerView != null)
        {
            Object obj = (WindowManager)getSystemService("window");
            Display display = ((WindowManager) (obj)).getDefaultDisplay();
            // Sizes a thumbnail to a third of the shorter side, then fits columns across the
            // width. Example: 1080x1920 gives 360, which is 3 columns of 360 each.
            thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            columnCount = display.getWidth() / thumbnailSize;
            // Rounds the column count up whenever the width is not an exact multiple. Example:
            // width 1000 with 333 gives 3.003, so 4 columns.
            if ((double)columnCount < (double)display.getWidth() / (double)thumbnailSize)
            {
                columnCount = columnCount + 1;
            }
            // Width is divided evenly between the columns, so thumbnails fill each row; any
            // remainder pixels are dropped.
            thumbnailSize = display.getWidth() / columnCount;
            recyclerView.setHasFixedSize(true);
            switch (layoutMode)
            {
            default:
                obj = new LinearLayoutManager(this);
                break;

            case 0: // '\0'
                obj = new LinearLayoutManager(this);
                break;

            case 1: // '\001'
                obj = new GridLayoutManager(this, columnCount);
                break;
            }
            layoutManager = ((android.support.v7.widget.RecyclerView.LayoutManager) (obj));
            recyclerView.setLayoutManager(layoutManager);
            photoAdapter = new PhotoAdapter(this, thumbnailSize, this);
            if (layoutMode == 1)
            {
                // Spacing is added only in grid mode, which the constructor selects by default.
                recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4F));
            }
            recyclerView.setAdapter(photoAdapter);
        }
        AdHelper.loadAd(this, (LinearLayout)findViewById(com.ixlerel.dev728180.app1041121.R.id.contentAdLayout));
    }

    public boolean onCreateOptionsMenu(Menu menu)
    {
        return super.onCreateOptionsMenu(menu);
    }

    public void onDelayedAdLoad()
    {
        super.onDelayedAdLoad();
        AdHelper.loadAd(this, (LinearLayout)findViewById(com.ixlerel.dev728180.app1041121.R.id.contentAdLayout));
    }

    public void onDestroy()
    {
        super.onDestroy();
        unregisterReceiver(wallpaperReceiver);
    }

    public boolean onOptionsItemSelected(MenuItem menuitem)
    {
        return super.onOptionsItemSelected(menuitem);
    }

    public void onPause()
    {
        super.onPause();
    }

    public void onRequestPermissionsResult(int i, String as[], int ai[])
    {
        if (i == 2)
        {
            // 0 is PERMISSION_GRANTED; a denial or an empty result after a cancelled request does
            // nothing.
            if (ai.length > 0 && ai[0] == 0)
            {
                setWallpaper(pendingItemId);
            }
            return;
        } else
        {
            super.onRequestPermissionsResult(i, as, ai);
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

    final class PermissionDialogListener
        implements android.content.DialogInterface.OnClickListener
    {

        public final void onClick(DialogInterface dialoginterface, int i)
        {
            // -1 is DialogInterface.BUTTON_POSITIVE; any other button dismisses the dialog without
            // asking for the permission.
            if (i == -1)
            {
                android.support.v4.app.ActivityCompat.requestPermissions(Photogallery_1606512056_7384eab20f.this, new String[] {
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                }, permissionRequestCode);
            }
        }

    }


    protected RecyclerView recyclerView;
    protected android.support.v7.widget.RecyclerView.LayoutManager layoutManager;
    int permissionRequestCode;
    PhotoAdapter photoAdapter;
    private static boolean canSetWallpaper;
    private static boolean canShare = true;
    private static AndromoActivity.ParentChecker utils = new AndromoActivity.ParentChecker();
    int themeId;
    private int lastIndex;
    private int pendingItemId;
    private boolean wallpaperPending;
    private final BroadcastReceiver wallpaperReceiver;
    private int thumbnailSize;
    private int columnCount;
    private int layoutMode;

}
