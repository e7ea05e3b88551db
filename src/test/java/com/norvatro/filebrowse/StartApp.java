/*
 * Runs the app once under Robolectric with a chosen folder as the SD card. It then prints the path
 * view, the selected tab and the SD tab's listing, and saves a PNG of the launcher window. The
 * storage directory and its mounted state are set before the launcher starts.
 */
package com.norvatro.filebrowse;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.norvatro.filebrowse.bean.StoreItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app in Robolectric, the host here: the launcher runs on the folder named by
 * -Dsdcard as the SD card, then what the screen shows is printed and drawn to -Dscreen
 * (target/screen.png by default). Not a test: the README's start command runs it alone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Without -Dsdcard the working directory serves as the SD card.
        File sdcard = new File(System.getProperty("sdcard", ".")).getAbsoluteFile();
        ShadowEnvironment.setExternalStorageDirectory(sdcard.toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        FzhFBMainAct main = TestApp.start();
        // Advances the main looper clock by one second so that delayed startup work runs before
        // the screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        System.out.println("Path: " + ((TextView) main.findViewById(R.id.pathTv)).getText());
        for (int id : new int[] { R.id.sd, R.id.video, R.id.music, R.id.doc, R.id.apk }) {
            Button tab = main.findViewById(id);
            // The selected tab is the one whose text is green.
            if (tab.getCurrentTextColor() == Color.GREEN) {
                System.out.println("Selected tab: " + tab.getText());
            }
        }
        GridView grid = TestApp.sdTab(main).findViewById(R.id.gridview);
        for (int i = 0; i < grid.getCount(); i++) {
            System.out.println("  " + ((StoreItem) grid.getItemAtPosition(i)).name);
        }

        View decor = main.getWindow().getDecorView();
        // The bitmap matches the window's laid-out size, and native graphics mode makes draw
        // produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File screen = new File(System.getProperty("screen", "target/screen.png"));
        // The stream is closed even if compress throws; PNG is lossless, so the quality value of
        // 100 has no effect.
        try (FileOutputStream out = new FileOutputStream(screen)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + screen.getAbsolutePath());
    }
}
