/*
 * Checks the Up button on each gallery's index and viewer screens under Robolectric. The first
 * gallery's index is the root: it shows its title and no Up arrow. Every other index, when Home is
 * clicked, starts the first gallery's index with FLAG_ACTIVITY_CLEAR_TOP and finishes itself.
 * Every viewer instead only finishes and starts nothing.
 */
package com.ixlerel.dev728180.app1041121;

import static com.ixlerel.dev728180.app1041121.TestSupport.GALLERIES;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * Masks the display options with DISPLAY_HOME_AS_UP, so a nonzero result means the Up arrow is
     * on whatever other option bits are set.
     */
    private static boolean showsUp(Activity activity) {
        return (activity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
    }

    @Test
    public void upFromAGalleryLeadsToTheFirstGallery() {
        Activity first = Robolectric.buildActivity(GALLERIES[0].index).setup().get();
        assertEquals("Gallery One", first.getActionBar().getTitle());
        assertEquals(false, showsUp(first));

        // Starts at 1 because entry 0 is the root checked above; with the four entries of
        // GALLERIES this covers three index screens.
        for (int i = 1; i < GALLERIES.length; i++) {
            Activity gallery = Robolectric.buildActivity(GALLERIES[i].index).setup().get();
            assertTrue(showsUp(gallery));
            shadowOf(gallery).clickMenuItem(android.R.id.home);
            Intent intent = shadowOf(gallery).getNextStartedActivity();
            assertEquals(Photogallery_1606512050_61a13864bc.class.getName(), intent.getComponent().getClassName());
            // CLEAR_TOP together with the finishing check shows that Up returns to the root's
            // existing instance, clearing the screens above it, rather than only stacking a new
            // one.
            assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
            assertTrue(gallery.isFinishing());
        }
    }

    @Test
    public void upFromAViewerFinishesIt() {
        for (TestSupport.Gallery gallery : GALLERIES) {
            Activity viewer = Robolectric.buildActivity(gallery.viewer).setup().get();
            assertTrue(showsUp(viewer));
            shadowOf(viewer).clickMenuItem(android.R.id.home);
            assertTrue(viewer.isFinishing());
            // A null next intent shows the viewer goes back only by finishing, to whichever screen
            // started it.
            assertNull(shadowOf(viewer).getNextStartedActivity());
        }
    }
}
