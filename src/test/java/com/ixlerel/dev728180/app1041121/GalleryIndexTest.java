/*
 * Checks each gallery's index screen under Robolectric: grid column and child counts, thumbnail
 * width and colours against the assets, the hidden ad layout, the intent a tap starts, and sharing
 * from a long press through the asset provider. A last case binds one view holder to two photos in
 * turn and checks that the late first image does not replace the second. GALLERIES, await,
 * showsImage and the colour, menu and stream helpers come from TestSupport.
 */
package com.ixlerel.dev728180.app1041121;

import static com.ixlerel.dev728180.app1041121.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryIndexTest {

    /**
     * position is a child index of the grid, which equals the adapter position only while the grid
     * shows its first rows.
     */
    private static ImageView thumbnail(Activity activity, int position) {
        GridView grid = activity.findViewById(R.id.recycler);
        return grid.getChildAt(position).findViewById(R.id.thumbnail);
    }

    @Test
    public void eachGalleryShowsItsPhotosInAGridSizedToTheDisplay() throws Exception {
        for (Gallery gallery : GALLERIES) {
            Activity activity = Robolectric.buildActivity(gallery.index).setup().get();
            GridView grid = activity.findViewById(R.id.recycler);
            // The expected counts are fixed numbers, so they hold only for the display Robolectric
            // sets up and the galleries' current photo counts.
            assertEquals(4, grid.getNumColumns());
            assertEquals(3, grid.getChildCount());
            // AdHelper empties and hides the ad layout, so it must be GONE.
            assertEquals(View.GONE, activity.findViewById(R.id.contentAdLayout).getVisibility());
            // Thumbnails decode asynchronously, so the colour checks wait until all three show an
            // image.
            await(() -> showsImage(thumbnail(activity, 0)) && showsImage(thumbnail(activity, 1)) && showsImage(thumbnail(activity, 2)));
            for (int i = 0; i < 3; i++) {
                assertEquals(80, thumbnail(activity, i).getLayoutParams().width);
                assertColor(assetColor(gallery.asset(i)), imageColor(thumbnail(activity, i)));
            }
            // Different colours for the first two thumbnails guard against every cell showing the
            // same image.
            assertNotEquals(imageColor(thumbnail(activity, 0)), imageColor(thumbnail(activity, 1)));
        }
    }

    @Test
    public void tappingAThumbnailOpensTheGallerysViewerOnThatPhoto() {
        for (Gallery gallery : GALLERIES) {
            Activity activity = Robolectric.buildActivity(gallery.index).setup().get();
            ((View) thumbnail(activity, 2).getParent()).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(gallery.viewer.getName(), intent.getComponent().getClassName());
            assertEquals(2, intent.getIntExtra("index_position", -1));
            // The viewer is expected at the tapped position 2, with CLEAR_TOP set.
            assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        }
    }

    @Test
    public void longPressOffersShareWhichStreamsTheAssetThroughTheAssetProvider() throws Exception {
        for (Gallery gallery : GALLERIES) {
            Activity activity = Robolectric.buildActivity(gallery.index).setup().get();
            AlertDialog menu = longPress((View) thumbnail(activity, 1).getParent());
            assertEquals("Photo", shadowOf(menu).getTitle().toString());
            // menuTitles joins titles with semicolons, so "Share;" means Share is the only item.
            assertEquals("Share;", menuTitles(menu));
            choose(menu, "Share");
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            // The stream is the asset's own path under the FileAssetProvider authority, so the
            // index shares without copying to a file.
            assertEquals("content://com.ixlerel.dev728180.app1041121.provider.FileAssetProvider/" + gallery.asset(1),
                    share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
            // The type comes from FileAssetProvider.getType, which maps .jpg to image/jpeg.
            assertEquals("image/jpeg", activity.getContentResolver().getType(share.getParcelableExtra(Intent.EXTRA_STREAM)));
            // ISO-8859-1 maps each byte to one character, so equal strings mean the streamed bytes
            // equal the asset byte for byte.
            assertEquals(new String(assetBytes(gallery.asset(1)), "ISO-8859-1"), new String(streamBytes(chooser), "ISO-8859-1"));
        }
    }

    @Test
    public void aContextItemWithoutAPhotoGoesToTheSuperclass() {
        for (Gallery gallery : GALLERIES) {
            Activity activity = Robolectric.buildActivity(gallery.index).setup().get();
            // Group 3 is the share group; with item id -1 the test expects it not handled and no
            // activity started.
            RoboMenuItem item = new RoboMenuItem(-1);
            item.setGroupId(3);
            assertFalse(activity.onContextItemSelected(item));
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void aThumbnailReboundBeforeItsImageArrivesKeepsTheNewPhoto() throws Exception {
        // Created but not laid out, so the grid has loaded no photo yet.
        Photogallery_1606512050_61a13864bc activity = Robolectric.buildActivity(Photogallery_1606512050_61a13864bc.class).create().get();
        Photogallery_1606512050_61a13864bc.PhotoAdapter adapter = new Photogallery_1606512050_61a13864bc.PhotoAdapter(activity, 80, activity);
        LinearLayout parent = new LinearLayout(activity);
        Photogallery_1606512050_61a13864bc.PhotoAdapter.PhotoViewHolder moved = holder(adapter, parent);
        Photogallery_1606512050_61a13864bc.PhotoAdapter.PhotoViewHolder witness = holder(adapter, parent);
        // Loading photo 1 into the witness first puts it in the cache for the rebind below.
        adapter.onBindViewHolder(witness, 1);
        await(() -> showsImage(witness.thumbnail));
        // Photo 0 arrives after the holder has been bound again to the cached photo 1.
        adapter.onBindViewHolder(moved, 0);
        // The test expects this bind to show the cached photo 1 at once, so the photo 0 result
        // still pending for this holder must be dropped.
        adapter.onBindViewHolder(moved, 1);
        adapter.onBindViewHolder(witness, 0);
        // A cleared tag means the witness's photo 0 has landed. Decodes run one at a time and
        // results are posted in order, so the earlier photo 0 load for moved has been delivered
        // too.
        await(() -> witness.thumbnail.getTag() == null);
        assertColor(assetColor(GALLERIES[0].asset(1)), imageColor(moved.thumbnail));
        // The witness shows photo 0, so differing colours confirm that moved kept photo 1.
        assertNotEquals(imageColor(witness.thumbnail), imageColor(moved.thumbnail));
    }

    private static Photogallery_1606512050_61a13864bc.PhotoAdapter.PhotoViewHolder holder(
            Photogallery_1606512050_61a13864bc.PhotoAdapter adapter, LinearLayout parent) {
        // Each call creates a fresh holder with view type 0 under the same parent.
        return (Photogallery_1606512050_61a13864bc.PhotoAdapter.PhotoViewHolder) adapter.onCreateViewHolder(parent, 0);
    }
}
