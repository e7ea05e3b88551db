/*
 * Checks the four media tabs, which list rows of the index built by the launcher's startup scan.
 * open clicks a tab's button and waits for that tab's query, and each test then clicks or
 * long-presses grid cells as a user would.
 */
package com.norvatro.filebrowse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MediaTabsTest {

    /** Clicks the bottom button and lets the tab's query finish; its rows reach the grid on the UI thread. */
    private static Activity open(FzhFBMainAct main, int buttonId) throws Exception {
        main.findViewById(buttonId).performClick();
        Activity tab = main.getLocalActivityManager().getCurrentActivity();
        // mTask is read by reflection because the tab is only known as an Activity here.
        AsyncTask<?, ?, ?> load = ReflectionHelpers.getField(tab, "mTask");
        load.get(10, TimeUnit.SECONDS);
        // The worker has finished, but its rows have not reached the grid, which stays empty until
        // the main looper runs.
        assertEquals(0, ((GridView) tab.findViewById(R.id.gridview)).getAdapter().getCount());
        TestApp.await(load);
        return tab;
    }

    @Test
    public void eachTabListsItsTypeAndOpensItWithTheTypesViewer() throws Exception {
        File sd = TestApp.sdWith("v.mp4", "a.mp3", "d.pdf", "e.xls", "f.doc", "g.txt", "x.apk", "p.jpg");
        FzhFBMainAct main = TestApp.start();
        Map<String, String> opened = new HashMap<String, String>();
        // Every listed file opens with ACTION_VIEW on its URI. The map collects the MIME type of
        // each file that any tab showed, so p.jpg, absent from expected, must appear in none of
        // them.
        for (int id : new int[] { R.id.video, R.id.music, R.id.doc, R.id.apk }) {
            Activity tab = open(main, id);
            List<String> names = TestApp.names(tab);
            for (int i = 0; i < names.size(); i++) {
                TestApp.click(tab, i);
                Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                assertEquals(Intent.ACTION_VIEW, started.getAction());
                assertEquals(Uri.fromFile(new File(sd, names.get(i))), started.getData());
                opened.put(names.get(i), started.getType());
            }
        }
        Map<String, String> expected = new HashMap<String, String>();
        expected.put("v.mp4", "video/*");
        expected.put("a.mp3", "audio/*");
        expected.put("d.pdf", "application/pdf");
        expected.put("e.xls", "application/vnd.ms-excel");
        expected.put("f.doc", "application/msword");
        expected.put("g.txt", "text/plain");
        expected.put("x.apk", "application/vnd.android.package-archive");
        assertEquals(expected, opened);
    }

    @Test
    public void deleteRemovesTheFileItsRowAndItsEntry() throws Exception {
        File sd = TestApp.sdWith("a.mp3", "b.mp3");
        FzhFBMainAct main = TestApp.start();
        Activity tab = open(main, R.id.music);
        // The grid's order is not assumed, so the remaining file is worked out from whichever name
        // came first.
        String name = TestApp.names(tab).get(0);
        TestApp.delete(tab, 0);
        assertFalse(new File(sd, name).exists());
        String left = name.equals("a.mp3") ? "b.mp3" : "a.mp3";
        assertEquals(Arrays.asList(left), TestApp.names(tab));
        // The deleted file's index row goes as well, leaving one music row.
        assertEquals(Arrays.asList(left + " 2 " + R.drawable.music), TestApp.rows(main));
    }
}
