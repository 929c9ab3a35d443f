/*
 * Starts each launcher activity of the app under Robolectric with native graphics, as AppStart's
 * class comment describes. For each one it waits until every visible grid thumbnail shows an image
 * before screenshotting. The loop expects each launcher activity to have a GridView with id
 * recycler whose cells hold a thumbnail ImageView.
 */
package com.ixlerel.dev728180.app1041121;

import static com.ixlerel.dev728180.app1041121.TestSupport.await;
import static com.ixlerel.dev728180.app1041121.TestSupport.screenshot;
import static com.ixlerel.dev728180.app1041121.TestSupport.showsImage;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Starts the app: every launcher activity of the manifest, as Android starts it, printing its
 * title and thumbnail count and writing a screenshot to target/screenshots/.
 * Run with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Limiting the query to the app's own package leaves out other packages' launchers; an
        // empty result lets the test pass without starting anything.
        List<ResolveInfo> starts = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        File dir = new File("target/screenshots");
        dir.mkdirs();
        for (ResolveInfo start : starts) {
            Intent intent = new Intent(launcher).setClassName(start.activityInfo.packageName, start.activityInfo.name);
            // setup runs create, start, postCreate, resume and visible, so the grid is laid out
            // and has children before the wait.
            Activity activity = Robolectric.buildActivity(Class.forName(start.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
            GridView grid = activity.findViewById(R.id.recycler);
            // Only the grid's current children are checked, so a grid with no children passes at
            // once.
            await(() -> {
                for (int i = 0; i < grid.getChildCount(); i++) {
                    if (!showsImage((ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail))) {
                        return false;
                    }
                }
                return true;
            });
            File file = new File(dir, activity.getClass().getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality argument 100 has no effect.
                screenshot(activity).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println(activity.getActionBar().getTitle() + ": " + grid.getAdapter().getCount() + " thumbnails, screenshot " + file);
        }
    }
}
