/*
 * Drives each gallery's photo viewer under Robolectric with native graphics, so decoded bitmaps
 * and drawn pixels can be compared with the asset images. openViewer starts a viewer and waits
 * until the photo on the visible page is decoded, and every test begins with it. The tests cover
 * opening from a tapped thumbnail, paging by drag and by setCurrentItem while the captions toggle
 * carries over, the captions option on every live page and across recreation, and sharing the
 * photo through the FileProvider from the menu and from a long press. Menu items are fired by
 * filling a RoboMenu and handing the item to onOptionsItemSelected.
 */
package com.ixlerel.dev728180.app1041121;

import static com.ixlerel.dev728180.app1041121.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoViewerTest {

    private static ViewGroup pager(Activity viewer) {
        return viewer.findViewById(R.id.pager);
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static int captionVisibility(View page) {
        return page.findViewById(R.id.caption_panel).getVisibility();
    }

    /**
     * The intent may be null, giving the viewer no index_position extra. The wait covers only the
     * page whose left edge matches the pager's scroll, so neighbouring pages may still be loading
     * when this returns.
     */
    private static ActivityController<? extends Activity> openViewer(Gallery gallery, Intent intent) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(gallery.viewer, intent).setup();
        ImageView photo = visiblePage(pager(controller.get())).findViewById(R.id.photo);
        await(() -> showsImage(photo));
        return controller;
    }

    private static Menu optionsMenu(Activity viewer) {
        Menu menu = new RoboMenu(viewer);
        viewer.onCreateOptionsMenu(menu);
        return menu;
    }

    /**
     * Fails if the activity does not handle the item; the one-second idle lets posted and delayed
     * main-looper work run before the caller checks the screen.
     */
    private static void selectOption(Activity viewer, int id) {
        Menu menu = optionsMenu(viewer);
        assertTrue(viewer.onOptionsItemSelected(menu.findItem(id)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Sends a down, ten moves 10 ms apart and an up at 120 ms, all at y 100. From 250 to 40 each
     * move steps 21 px: 229, 208, down to 40. The pager scrolls by the change in x, so that drag
     * moves it 210 px toward the next page before it settles on the nearest one.
     */
    private static void drag(View view, float fromX, float toX) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        for (int step = 1; step <= 10; step++) {
            float x = fromX + (toX - fromX) * step / 10;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, x, 100, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 120, MotionEvent.ACTION_UP, toX, 100, 0));
        // Lets the settle and anything it posts run before the caller reads the pages.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aTappedThumbnailOpensTheViewerShowingThatPhotoWithItsTitleAndCaption() throws Exception {
        for (Gallery gallery : GALLERIES) {
            Activity index = Robolectric.buildActivity(gallery.index).setup().get();
            ((GridView) index.findViewById(R.id.recycler)).getChildAt(2).performClick();
            // The viewer is built from the intent the index started, so the photo it shows comes
            // from the tapped third thumbnail, position 2.
            Activity viewer = openViewer(gallery, shadowOf(index).getNextStartedActivity()).get();

            ViewGroup page = visiblePage(pager(viewer));
            assertEquals(gallery.title(2), text(page, R.id.title));
            assertEquals(gallery.caption(2), text(page, R.id.caption));
            assertEquals(View.VISIBLE, captionVisibility(page));
            // The viewer must carry the index's action-bar title, and its ad layout must stay
            // GONE.
            assertEquals(index.getActionBar().getTitle(), viewer.getActionBar().getTitle());
            assertEquals(View.GONE, viewer.findViewById(R.id.contentAdLayout).getVisibility());

            // Samples the screen at the pager's centre in window coordinates and compares it with
            // the asset's centre pixel, so the photo must really be drawn, not just set.
            int[] location = new int[2];
            pager(viewer).getLocationInWindow(location);
            Bitmap screen = screenshot(viewer);
            assertColor(assetColor(gallery.asset(2)),
                    screen.getPixel(location[0] + pager(viewer).getWidth() / 2, location[1] + pager(viewer).getHeight() / 2));
        }
    }

    @Test
    public void theViewerOpensOnTheFirstPhotoAndMovesToOthersWithTheCaptionState() throws Exception {
        for (Gallery gallery : GALLERIES) {
            // With no index_position extra the viewer must start at position 0.
            Activity viewer = openViewer(gallery, null).get();
            assertEquals(gallery.title(0), text(visiblePage(pager(viewer)), R.id.title));

            // Captions go off before the drag, so page 1, a live neighbour of page 0, must already
            // show them hidden when it becomes current.
            selectOption(viewer, R.id.captions);
            drag(pager(viewer), 250, 40);
            ViewGroup page = visiblePage(pager(viewer));
            assertEquals(gallery.title(1), text(page, R.id.title));
            assertEquals(View.GONE, captionVisibility(page));
            ImageView photo = page.findViewById(R.id.photo);
            // Page 1 may not have been decoded yet, so its image is awaited before its colour is
            // compared with the asset.
            await(() -> showsImage(photo));
            assertColor(assetColor(gallery.asset(1)), imageColor(photo));

            // Captions come back on while page 2 is a live neighbour of page 1, so after the jump
            // to 2 it must show its caption.
            selectOption(viewer, R.id.captions);
            ((android.support.v4.view.ViewPager) pager(viewer)).setCurrentItem(2, false);
            shadowOf(Looper.getMainLooper()).idle();
            page = visiblePage(pager(viewer));
            assertEquals(gallery.caption(2), text(page, R.id.caption));
            assertEquals(View.VISIBLE, captionVisibility(page));
        }
    }

    @Test
    public void captionsHideAndShowOnEveryLivePageAndSurviveRecreation() {
        for (Gallery gallery : GALLERIES) {
            // index_position 1 puts the viewer on the second photo, so pages 0, 1 and 2 are live,
            // which the child count of 3 checks.
            ActivityController<? extends Activity> controller = openViewer(gallery, new Intent().putExtra("index_position", 1));
            Menu menu = optionsMenu(controller.get());
            assertNotNull(menu.findItem(R.id.captions));
            assertNotNull(menu.findItem(R.id.share));
            // The options menu offers captions and share, and no set-as-wallpaper item.
            assertNull(menu.findItem(R.id.set_as_wallpaper));

            selectOption(controller.get(), R.id.captions);
            ViewGroup pager = pager(controller.get());
            assertEquals(3, pager.getChildCount());
            for (int i = 0; i < pager.getChildCount(); i++) {
                assertEquals(View.GONE, captionVisibility(pager.getChildAt(i)));
            }
            selectOption(controller.get(), R.id.captions);
            for (int i = 0; i < pager.getChildCount(); i++) {
                assertEquals(View.VISIBLE, captionVisibility(pager.getChildAt(i)));
            }

            // Captions are left off before recreate, so the new activity must restore both page 1
            // and the hidden state.
            selectOption(controller.get(), R.id.captions);
            controller.recreate();
            shadowOf(Looper.getMainLooper()).idle();
            ViewGroup page = visiblePage(pager(controller.get()));
            assertEquals(gallery.title(1), text(page, R.id.title));
            assertEquals(View.GONE, captionVisibility(page));
            // Toggling once more after recreation must show the captions, so the toggle's state
            // itself survived, not only the views.
            selectOption(controller.get(), R.id.captions);
            assertEquals(View.VISIBLE, captionVisibility(visiblePage(pager(controller.get()))));
        }
    }

    @Test
    public void shareFromTheMenuAndFromThePhotoStreamsThePhotoThroughTheFileProvider() throws Exception {
        for (Gallery gallery : GALLERIES) {
            Activity viewer = openViewer(gallery, new Intent().putExtra("index_position", 1)).get();
            // ISO-8859-1 maps each byte to one char, so comparing these strings compares the bytes
            // exactly.
            String photo = new String(assetBytes(gallery.asset(1)), "ISO-8859-1");

            selectOption(viewer, R.id.share);
            // The menu's share starts a chooser that wraps the send intent in EXTRA_INTENT.
            Intent chooser = shadowOf(viewer).getNextStartedActivity();
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            // The receiver must get read permission, and the stream must come from the app's
            // provider authority, whose type for the copy is image/jpeg.
            assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            android.net.Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("com.ixlerel.dev728180.app1041121.provider", stream.getAuthority());
            assertEquals("image/jpeg", viewer.getContentResolver().getType(stream));
            assertEquals(photo, new String(streamBytes(chooser), "ISO-8859-1"));

            // A long press on the photo must bring up a menu whose only entry is Share; choosing
            // it starts another chooser whose stream bytes must match too.
            AlertDialog menu = longPress(visiblePage(pager(viewer)).findViewById(R.id.photo));
            assertEquals("Share;", menuTitles(menu));
            choose(menu, "Share");
            assertEquals(photo, new String(streamBytes(shadowOf(viewer).getNextStartedActivity()), "ISO-8859-1"));

            // With the files dir taken by a plain file the copy fails, and the menu's share starts nothing.
            File files = viewer.getFilesDir();
            // The files dir is emptied first because File.delete fails on a non-empty directory;
            // replacing it with a plain file then makes any copy into it fail.
            for (File copy : files.listFiles()) {
                assertTrue(copy.delete());
            }
            assertTrue(files.delete() && files.createNewFile());
            selectOption(viewer, R.id.share);
            assertNull(shadowOf(viewer).getNextStartedActivity());
            // Puts the directory back so the next gallery's pass has a working files dir.
            assertTrue(files.delete() && files.mkdir());
        }
    }
}
