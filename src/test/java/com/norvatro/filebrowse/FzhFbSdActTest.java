/*
 * Drives the SD card tab inside the launcher: browsing into folders and back, opening files
 * through view intents, deleting, filtering and sorting the listing, and the bean factory that
 * types each file. Folder changes run on the tab's mTask, so each click is followed by
 * TestApp.await before the grid is read.
 */
package com.norvatro.filebrowse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.TextView;

import com.norvatro.filebrowse.bean.StoreItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FzhFbSdActTest {

    @Test
    public void browseEntersAFolderAndGoesBackUp() throws Exception {
        File sd = TestApp.sdWith("b.txt", "Docs/a.pdf");
        FzhFBMainAct main = TestApp.start();
        FzhFbSdAct tab = TestApp.sdTab(main);
        TextView path = main.findViewById(R.id.pathTv);
        assertEquals(Arrays.asList("b.txt", "Docs"), TestApp.names(tab));
        assertEquals(sd.getAbsolutePath(), path.getText().toString());

        // get only waits for the worker; the grid keeps the old names until the main looper runs
        // the task's result.
        TestApp.click(tab, 1);
        ((AsyncTask<?, ?, ?>) tab.mTask).get(10, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("b.txt", "Docs"), TestApp.names(tab)); // until the UI thread has the listing
        TestApp.await(tab.mTask);
        // Inside a folder the first cell is "Back" and the path view follows the current folder;
        // clicking cell 0 returns to the root.
        assertEquals(Arrays.asList("Back", "a.pdf"), TestApp.names(tab));
        assertEquals(new File(sd, "Docs").getAbsolutePath(), path.getText().toString());
        TestApp.click(tab, 0);
        TestApp.await(tab.mTask);
        assertEquals(Arrays.asList("b.txt", "Docs"), TestApp.names(tab));

        TestApp.click(tab, 1);
        TestApp.await(tab.mTask);
        // In a subfolder the back key goes up one level instead of opening the exit dialog.
        TestApp.pressBack(main);
        TestApp.await(tab.mTask);
        assertEquals(Arrays.asList("b.txt", "Docs"), TestApp.names(tab));
        assertEquals(sd.getAbsolutePath(), path.getText().toString());
    }

    @Test
    public void clickOnAFileStartsItsViewIntent() throws Exception {
        File sd = TestApp.sdWith("report.pdf");
        TestApp.click(TestApp.sdTab(TestApp.start()), 0);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The intent carries the file's URI and a MIME type chosen from its extension.
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.fromFile(new File(sd, "report.pdf")), started.getData());
        assertEquals("application/pdf", started.getType());
    }

    @Test
    public void clickOnAFileWithNoAppShowsNoAppForOpen() throws Exception {
        TestApp.sdWith("report.pdf");
        FzhFbSdAct tab = TestApp.sdTab(TestApp.start());
        // With activity checking on, Robolectric throws when no activity can handle the intent,
        // and the tab then shows the no_app_for_open toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        TestApp.click(tab, 0);
        assertEquals(tab.getString(R.string.no_app_for_open), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteRemovesTheFileAndItsEntry() throws Exception {
        File sd = TestApp.sdWith("a.txt", "b.txt");
        FzhFbSdAct tab = TestApp.sdTab(TestApp.start());
        // Entry 0 of the long-press menu removes both the file on disk and its grid cell.
        TestApp.delete(tab, 0);
        assertFalse(new File(sd, "a.txt").exists());
        assertEquals(Arrays.asList("b.txt"), TestApp.names(tab));
    }

    @Test
    public void listingLeavesOutHiddenBackupAndLogFilesAndSortsIgnoringCase() throws Exception {
        // Names starting with a dot, even after a leading space, ending in "~", or like run.log
        // are left out; the rest sort ignoring case, folders included.
        TestApp.sdWith(".hidden", " .spaced", "old~", "run.log", "beta.txt", "Alpha.txt", "gamma/");
        assertEquals(Arrays.asList("Alpha.txt", "beta.txt", "gamma"), TestApp.names(TestApp.sdTab(TestApp.start())));
    }

    @Test
    public void makeBeanByFileGivesTypeIconAndIntentInItsOrder() throws Exception {
        File sd = TestApp.sdWith("empty/", "full/x", "a.mp4", "b.mp3", "c.pdf", "d.xls", "e.doc", "f.txt",
                "g.jpg", "h.apk", "i.bin", "J.MP3");
        FzhFbSdAct tab = TestApp.sdTab(TestApp.start());
        // Each row gives the name, file type, icon and the MIME type of the stored intent. Folders
        // get type 0 and an icon that depends on whether they hold files. Unknown and upper-case
        // extensions fall to type 6 with the plain file icon, and the mp4, bin and MP3 intents
        // carry no type.
        Object[][] expected = {
                { "empty", 0, R.drawable.folder_empty_file, null },
                { "full", 0, R.drawable.folder_has_file, null },
                { "a.mp4", 1, R.drawable.media, null },
                { "b.mp3", 2, R.drawable.music, "audio/*" },
                { "c.pdf", 3, R.drawable.pdf, "application/pdf" },
                { "d.xls", 3, R.drawable.excel, "application/vnd.ms-excel" },
                { "e.doc", 3, R.drawable.word, "application/msword" },
                { "f.txt", 3, R.drawable.text, "text/plain" },
                { "g.jpg", 4, R.drawable.image_icon, "image/*" },
                { "h.apk", 5, R.drawable.app_icon, "application/vnd.android.package-archive" },
                { "i.bin", 6, R.drawable.file, null },
                { "J.MP3", 6, R.drawable.file, null } };
        for (Object[] row : expected) {
            StoreItem item = tab.makeStoreFactory.makeBeanByFile(new File(sd, (String) row[0]));
            // Folders are skipped; for the others the intent is stored as a URI string, which
            // parseUri reads back.
            String type = item.filetype == 0 ? null : Intent.parseUri(item.intent, 0).getType();
            assertEquals(Arrays.asList(row), Arrays.asList(item.name, item.filetype, item.icon, type));
        }
    }
}
