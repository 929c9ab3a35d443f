/*
 * Shared data and helpers for the navigation and viewer tests. GALLERIES pairs each gallery's
 * index and viewer activity classes with its asset folder and the ids of three string arrays,
 * which asset, title and caption read at a given position. The other helpers read what a screen
 * shows: await pumps the main looper until a condition holds, the colour helpers sample centre
 * pixels and compare them loosely, the stream helpers read assets and shared content fully into
 * bytes, and the dialog helpers list and click entries of a long-press menu.
 */
package com.ixlerel.dev728180.app1041121;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.function.BooleanSupplier;

/** The four galleries as the app joins them, and what the tests read off their screens. */
final class TestSupport {
    /**
     * files, titles and captions are resource ids of string arrays, not counts; the three arrays
     * are read at the same position, so they must list the photos in the same order.
     */
    static final class Gallery {
        final Class<? extends Activity> index;
        final Class<? extends Activity> viewer;
        final String folder;
        final int files;
        final int titles;
        final int captions;

        Gallery(Class<? extends Activity> index, Class<? extends Activity> viewer, String folder, int files, int titles, int captions) {
            this.index = index;
            this.viewer = viewer;
            this.folder = folder;
            this.files = files;
            this.titles = titles;
            this.captions = captions;
        }

        /**
         * The folder ends in a slash, so the name from the files array is appended directly to
         * give a path for AssetManager.open; a position past the array's end throws
         * ArrayIndexOutOfBoundsException.
         */
        String asset(int position) {
            return folder + RuntimeEnvironment.getApplication().getResources().getStringArray(files)[position];
        }

        String title(int position) {
            return RuntimeEnvironment.getApplication().getResources().getStringArray(titles)[position];
        }

        String caption(int position) {
            return RuntimeEnvironment.getApplication().getResources().getStringArray(captions)[position];
        }
    }

    /**
     * The order decides which gallery is first, and NavigationTest treats that first index as the
     * root that Up leads to.
     */
    static final Gallery[] GALLERIES = {
            new Gallery(Photogallery_1606512050_61a13864bc.class, Photogallery_1606512050_61a13864bc_Content.class,
                    "Photogallery_1606512050_61a13864bc/gallery_0/", R.array.Photogallery_1606512050_61a13864bc_photo_files,
                    R.array.Photogallery_1606512050_61a13864bc_photo_titles, R.array.Photogallery_1606512050_61a13864bc_photo_captions),
            new Gallery(Photogallery_1606512053_485951251e.class, Photogallery_1606512053_485951251e_Content.class,
                    "Photogallery_1606512053_485951251e/gallery_2/", R.array.Photogallery_1606512053_485951251e_photo_files,
                    R.array.Photogallery_1606512053_485951251e_photo_titles, R.array.Photogallery_1606512053_485951251e_photo_captions),
            new Gallery(Photogallery_1606512054_997cea1212.class, Photogallery_1606512054_997cea1212_Content.class,
                    "Photogallery_1606512054_997cea1212/gallery_3/", R.array.Photogallery_1606512054_997cea1212_photo_files,
                    R.array.Photogallery_1606512054_997cea1212_photo_titles, R.array.Photogallery_1606512054_997cea1212_photo_captions),
            new Gallery(Photogallery_1606512056_7384eab20f.class, Photogallery_1606512056_7384eab20f_Content.class,
                    "Photogallery_1606512056_7384eab20f/gallery_4/", R.array.Photogallery_1606512056_7384eab20f_photo_files,
                    R.array.Photogallery_1606512056_7384eab20f_photo_titles, R.array.Photogallery_1606512056_7384eab20f_photo_captions),
    };

    private TestSupport() {
    }

    /** Runs the main looper until the condition holds, while the image decoder works. */
    static void await(BooleanSupplier condition) {
        // Waits up to 10 s of wall-clock time. Each round idles the main looper first, so results
        // posted to it are applied before the condition is checked, then sleeps 10 ms so work on
        // other threads can go on.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Interruption becomes a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        fail("condition not met in time");
    }

    static boolean showsImage(ImageView view) {
        // Only a decoded bitmap counts; any other drawable, or none, means not yet loaded.
        return view.getDrawable() instanceof BitmapDrawable;
    }

    static int centerColor(Bitmap bitmap) {
        // Samples the middle pixel, for example (50, 30) in a 100 by 60 bitmap; integer division
        // rounds down for odd sizes.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    static int imageColor(ImageView view) {
        // Call only once showsImage holds, or the cast fails.
        return centerColor(((BitmapDrawable) view.getDrawable()).getBitmap());
    }

    static int assetColor(String assetPath) throws IOException {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(assetPath)) {
            // BitmapFactory gives null for a stream it cannot decode, and centerColor then fails
            // on it.
            return centerColor(BitmapFactory.decodeStream(in));
        }
    }

    static void assertColor(int expected, int actual) {
        // Red, green and blue may each differ by up to 9, and alpha is not compared. For example
        // 0xff808080 against 0xff878080 passes, as only red differs, by 7.
        boolean close = Math.abs(Color.red(expected) - Color.red(actual)) < 10
                && Math.abs(Color.green(expected) - Color.green(actual)) < 10
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 10;
        if (!close) {
            // Reached only when the colours differ, so this always fails, with both values in hex
            // in the message.
            assertEquals(Integer.toHexString(expected), Integer.toHexString(actual));
        }
    }

    /** Draws the activity's whole window, action bar included. */
    static Bitmap screenshot(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // The decor view must already be laid out, since a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        return bitmap;
    }

    static byte[] read(InputStream in) throws IOException {
        // The given stream is closed when reading ends, on failure as well.
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            // Copies 4096-byte chunks until read returns -1 at the end of the stream.
            while ((count = stream.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        }
    }

    static byte[] assetBytes(String assetPath) throws IOException {
        return read(RuntimeEnvironment.getApplication().getAssets().open(assetPath));
    }

    static byte[] streamBytes(Intent chooser) throws IOException {
        // Expects a chooser wrapping the send intent; opening the URI through the content resolver
        // reads it through the provider, as a receiving app would.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        return read(RuntimeEnvironment.getApplication().getContentResolver().openInputStream(stream));
    }

    /** Long-presses the view and returns the context menu that pops up. */
    static AlertDialog longPress(View view) {
        view.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the most recently shown dialog, so if the long press shows none this may be an
        // older dialog or null, and the cast fails for one that is not an AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String menuTitles(AlertDialog menu) {
        StringBuilder titles = new StringBuilder();
        ListAdapter adapter = menu.getListView().getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each item's string form is followed by a semicolon, so a menu with only Share gives
            // "Share;".
            titles.append(adapter.getItem(i)).append(';');
        }
        return titles.toString();
    }

    static void choose(AlertDialog menu, String title) {
        ListView list = menu.getListView();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (title.equals(adapter.getItem(i).toString())) {
                // Clicks the matching row as a tap would, with position and id both i, then idles
                // so the chosen action runs before this returns.
                list.performItemClick(adapter.getView(i, null, list), i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // The failure message lists the titles that were there.
        fail("no menu item " + title + " in " + menuTitles(menu));
    }

    static ViewGroup visiblePage(ViewGroup pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The shown page is the child whose left edge equals the pager's horizontal scroll,
            // since the pager lays page n at n times its stride and scrolls to the current one;
            // mid-drag no child may match, and this throws.
            if (page.getLeft() == pager.getScrollX()) {
                return (ViewGroup) page;
            }
        }
        throw new AssertionError("no page in view");
    }
}
