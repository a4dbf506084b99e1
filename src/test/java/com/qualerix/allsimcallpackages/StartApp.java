/*
 * Runs as a JUnit test only to produce output. It builds MainActivity and idles the main looper so
 * the first page is attached, then prints the page titles and every Mobilink grid cell. Last, it
 * draws the decor view into a bitmap saved as PNG. It asserts nothing, so it fails only on an
 * exception, such as a missing target directory or a cell child that is not a TextView.
 */
package com.qualerix.allsimcallpackages;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app: MainActivity under Robolectric. Prints the page titles and the cells of the page
 * shown, and writes the screen to target/screen.png. Run with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        PagerAdapter pages = ((ViewPager) activity.findViewById(R.id.pager)).getAdapter();
        for (int i = 0; i < pages.getCount(); i++) {
            System.out.println("page " + i + ": " + pages.getPageTitle(i));
        }
        // Looked up from the whole activity; the id belongs to the Mobilink page, which the pager
        // shows first.
        GridView grid = activity.findViewById(R.id.gridViewS);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Cells come from the adapter rather than the grid's children, so every cell is
            // listed, not only those laid out on screen. Passing null offers no view to reuse.
            ViewGroup cell = (ViewGroup) grid.getAdapter().getView(i, null, grid);
            StringBuilder line = new StringBuilder("cell " + i + ":");
            for (int j = 0; j < cell.getChildCount(); j++) {
                // Every direct child of a cell is cast to TextView, so any other kind of child
                // ends the run.
                line.append(" | ").append(((TextView) cell.getChildAt(j)).getText());
            }
            System.out.println(line);
        }

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // NATIVE graphics mode makes this draw real pixels. The qualifiers give a 360 by 640 dp
        // screen at xhdpi, two pixels per dp.
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            // For PNG the quality argument is ignored, since the format is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/screen.png");
    }
}
