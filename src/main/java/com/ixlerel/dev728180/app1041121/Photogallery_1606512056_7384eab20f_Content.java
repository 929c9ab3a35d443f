/*
 * Shows one gallery's photos full screen in a swipeable pager, one PhotoViewerFragment per entry
 * of the gallery's photo-file array, opening on the position passed as index_position. The
 * captions menu item flips captionsShown, which is saved across recreation. The new value is
 * pushed to pages as they come into view during swipes and to every live page when toggled. Share,
 * from the options menu or a photo's context menu, copies the current asset into internal storage
 * and offers it through the FileProvider in a chooser.
 */
package com.ixlerel.dev728180.app1041121;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Photogallery_1606512056_7384eab20f_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {

    /**
     * Besides building pages, keeps weak references to live fragments by position so the captions
     * toggle can reach them without keeping destroyed pages alive.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        Map<Integer, WeakReference<Fragment>> fragmentCache = new HashMap<>();

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final Fragment getItem(int position) {
            // This prefix must stay the same as the one in getPhotoPath, or sharing would copy a
            // different file than the page shows.
            final String path = "Photogallery_1606512056_7384eab20f/gallery_4/";
            final Resources res = getResources();
            // The three arrays are indexed by the same position and getCount uses the photo-file
            // array, so titles and captions need at least as many entries.
            final String[] photos = res.getStringArray(R.array.Photogallery_1606512056_7384eab20f_photo_files);
            final String[] titles = res.getStringArray(R.array.Photogallery_1606512056_7384eab20f_photo_titles);
            final String[] captions = res.getStringArray(R.array.Photogallery_1606512056_7384eab20f_photo_captions);
            // Reading captionsShown at creation makes a newly built page start in the current
            // caption state.
            return PhotoViewerFragment.newInstance(path + photos[position], titles[position], captions[position],
                    captionsShown, imageCache);
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            Object fragment = super.instantiateItem(container, position);
            if (fragment != null) {
                // The map holds one reference per position; the old one is cleared before it is
                // replaced.
                final WeakReference<Fragment> ref = fragmentCache.get(position);
                if (ref != null) {
                    ref.clear();
                }
                fragmentCache.put(position, new WeakReference<>((Fragment) fragment));
            }
            return fragment;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // The entry stays in the map with a cleared reference, which the captions loop skips
            // because get() returns null.
            final WeakReference<Fragment> ref = fragmentCache.get(position);
            if (ref != null) {
                ref.clear();
            }
        }

        @Override
        public final int getCount() {
            return getResources().getStringArray(R.array.Photogallery_1606512056_7384eab20f_photo_files).length;
        }
    }

    PhotoViewPager pager;
    PhotoPagerAdapter pagerAdapter;
    private boolean shareEnabled = true;
    private boolean captionsEnabled = true;
    /**
     * Starts equal to captionsEnabled, which is true, until onCreate or onRestoreInstanceState
     * reads a saved value.
     */
    private boolean captionsShown = captionsEnabled;
    private ImageCache imageCache = null;
    /**
     * Shared by every instance of this screen.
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
        // Maps an unpinned detail style to its pinned counterpart: the base returns
        // UnpinnedNoImage, so this screen gets PinnedNoImage.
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
        return getString(R.string.Photogallery_1606512056_7384eab20f_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_main);
    }

    @Override
    public String[] getParentClassNamesArray() {
        // The classes tried in order when going Up, and the ones checked to decide whether the Up
        // button shows.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isParentReachable() {
        return parentChecker.isParentReachable(this, "material");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Group 3 is the group onCreateContextMenu gives the share item. The item counts as
        // handled even when sharing is off or the copy fails, so nothing else sees it.
        if (item.getGroupId() == 3) {
            if (shareEnabled) {
                Intent shareIntent = createShareChooser(pager.getCurrentItem());
                if (shareIntent != null) {
                    startActivity(shareIntent);
                }
            }
            return true;
        }
        return super.onContextItemSelected(item);
    }

    private String getPhotoPath(final int index) {
        final String[] photos = getResources().getStringArray(R.array.Photogallery_1606512056_7384eab20f_photo_files);
        // Out-of-range or empty entries give "": with five photos, index -1 or 5 returns "".
        if (index >= 0 && index < photos.length && !"".equals(photos[index])) {
            return "Photogallery_1606512056_7384eab20f/gallery_4/" + photos[index];
        }
        return "";
    }

    private Intent createShareChooser(final int index) {
        final String path = getPhotoPath(index);
        if ("".equals(path)) {
            return null;
        }
        // The copy is named by the current time in milliseconds plus the asset's extension, so a
        // path ending in gallery_4/a.jpg gives a name like <millis>.jpg in the files directory.
        final File temp = new File(getFilesDir(), System.currentTimeMillis() + path.substring(path.lastIndexOf(".")));
        try (final InputStream in = getAssets().open(path); final FileOutputStream out = new FileOutputStream(temp)) {
            final byte[] buff = new byte[1024];
            int read;
            while ((read = in.read(buff, 0, buff.length)) > 0) {
                out.write(buff, 0, read);
            }
        } catch (final Exception e) {
            return null;
        }
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        // The read grant lets the app chosen in the chooser open the content URI.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The authority, package name plus ".provider", must match the FileProviderWrapper
        // declaration in the manifest.
        Uri imageUri = FileProviderWrapper.getUriForFile(getApplicationContext(), getPackageName() + ".provider", temp);
        share.putExtra(Intent.EXTRA_STREAM, imageUri);
        return Intent.createChooser(share, getString(R.string.share_using));
    }

    /**
     * instantiateItem returns the fragment already attached for that position if one exists, so
     * this updates the live page rather than building a new one.
     */
    private void refreshFragmentAt(final int position, final boolean enabled, final boolean animate) {
        if (position >= 0 && position < pagerAdapter.getCount()) {
            // For a position already attached, this returns the existing fragment instead of
            // building one, and it also records the fragment in fragmentCache.
            PhotoViewerFragment fr = (PhotoViewerFragment) pagerAdapter.instantiateItem(pager, position);
            if (fr != null) {
                fr.setCaptionsVisible(enabled, animate);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base class sets the content view here, which the findViewById calls below depend on.
        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Photogallery_1606512056_7384eab20f_activity_title);

        captionsShown = captionsEnabled;
        if (savedInstanceState != null) {
            // A saved state overrides the default; a missing key reads as true.
            captionsShown = savedInstanceState.getBoolean("CaptionState", true);
        }
        imageCache = ImageCache.getInstance(this);

        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        pager = findViewById(R.id.pager);
        // 16 dp between pages: on a display of density 2 this is 32 px.
        pager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(this);

        // view the image selected in the list activity
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // -1 marks a missing extra; setCurrentItem with false jumps to the page without a
            // scroll animation.
            int position = extras.getInt("index_position", -1);
            if (position != -1) {
                pager.setCurrentItem(position, false);
            }
        }

        // AdHelper empties and hides this layout.
        AdHelper.loadAd(this, findViewById(R.id.contentAdLayout));
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        menu.setHeaderTitle(R.string.photo_context_menu_title);
        if (shareEnabled) {
            // The share item's group must stay 3 for onContextItemSelected to recognise it.
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater mi = getMenuInflater();
        mi.inflate(R.menu.photo_viewer_options_menu, menu);
        // The wallpaper item is always removed from the inflated menu.
        menu.removeItem(R.id.set_as_wallpaper);
        if (!captionsEnabled) {
            menu.removeItem(R.id.captions);
        }

        if (shareEnabled) {
            // The share item is added in code and shown as an action on the bar.
            final MenuItem shareItem = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
            shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            shareItem.setIcon(R.drawable.ic_share_black_24dp);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        AdHelper.loadAd(this, findViewById(R.id.contentAdLayout));
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Mid-swipe, the pages at position and position + 1 can both be on screen, so both are set
        // to the current caption state without animation; refreshFragmentAt ignores position + 1
        // past the last page.
        refreshFragmentAt(position, captionsShown, false);
        refreshFragmentAt(position + 1, captionsShown, false);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Keeps the pager's currentView rule: it is cleared whenever another page is selected.
        pager.currentView = null;
        refreshFragmentAt(position, captionsShown, false);
    }

    /**
     * Handles the share and captions options menu items
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.share:
                Intent shareIntent = createShareChooser(pager.getCurrentItem());
                if (shareIntent != null) {
                    startActivity(shareIntent);
                }
                return true;
            case R.id.captions:
                // The current page animates the change; other live pages switch at once.
                captionsShown = !captionsShown;
                int index = pager.getCurrentItem();
                refreshFragmentAt(index, captionsShown, true);
                // Every position is visited, and those with no entry or a cleared reference are
                // skipped.
                for (int i = 0; i < pagerAdapter.getCount(); i++) {
                    WeakReference<Fragment> ref = pagerAdapter.fragmentCache.get(i);
                    PhotoViewerFragment frag = ref != null ? (PhotoViewerFragment) ref.get() : null;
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
        // Uses the same key and default as onCreate.
        captionsShown = savedInstanceState.getBoolean("CaptionState", true);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written after the base state so both restore paths can read it back under
        // "CaptionState".
        outState.putBoolean("CaptionState", captionsShown);
    }
}
