/*
 * Runs the list screen on a chosen sheet file through the test's start, prints each laid-out row
 * and draws the window into a PNG.
 */
package com.drasalix.leadtracking;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The host's part, run by README's start command, not by mvn test: starts the plug-in on the sheet file -Dsheet
 * (stubs/sheet.json by default), prints each row as the screen shows it and saves target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartPlugin {

    @Test
    public void start() throws Exception {
        LeadTrackingPlugin plugin = LeadTrackingPluginTest.start(new File(System.getProperty("sheet", "stubs/sheet.json")));
        RecyclerView list = LeadTrackingPluginTest.list(plugin);
        // Only rows laid out on screen are children, so rows beyond the screen are not printed.
        for (int position = 0; position < list.getChildCount(); position++) {
            System.out.println(LeadTrackingPluginTest.row(list, position));
        }
        View screen = plugin.getWindow().getDecorView();
        // NATIVE graphics mode makes this drawing produce real pixels; the target directory must
        // already exist for the file to open.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        picture.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/screen.png"));
    }
}
