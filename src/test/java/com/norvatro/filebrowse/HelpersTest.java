/*
 * Covers the helper tools: the ls-based folder listing and delete in RunScript, the long-press
 * menu dialog, the shared preference wrapper, the time format helpers and the ordering of
 * StoreItem. Tests that need an activity or the bean factory start the launcher first and borrow
 * its SD tab.
 */
package com.norvatro.filebrowse;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;

import com.norvatro.filebrowse.bean.StoreItem;
import com.norvatro.filebrowse.tool.DailogHepler;
import com.norvatro.filebrowse.tool.RunScript;
import com.norvatro.filebrowse.tool.SharePefrenceTool;
import com.norvatro.filebrowse.tool.SingleTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void listBaseFilesListsAFolderThroughLsAndDeleteFileRemovesIt() throws Exception {
        // The folder name holds a space, so listing and deleting must keep the path whole; the
        // files are created out of name order.
        File sd = TestApp.sdWith("my docs/b.pdf", "my docs/a.txt", "my docs/sub/x");
        FzhFbSdAct tab = TestApp.sdTab(TestApp.start());
        File folder = new File(sd, "my docs");
        ArrayList<StoreItem> items = new ArrayList<StoreItem>();
        // Items come back sorted by name, each path being the folder plus the name; the subfolder
        // gets type 0 and both files type 3.
        assertTrue(RunScript.listBaseFiles(folder.getPath(), items, tab.makeStoreFactory));
        List<String> listed = new ArrayList<String>();
        for (StoreItem item : items) {
            listed.add(item.name + " " + item.filetype + " " + item.path.equals(new File(folder, item.name).getPath()));
        }
        assertEquals(Arrays.asList("a.txt 3 true", "b.pdf 3 true", "sub 0 true"), listed);

        // Deleting the folder removes its files and its subfolder too.
        assertTrue(RunScript.deleteFile(folder.getPath()));
        assertFalse(folder.exists());
    }

    @Test
    public void taskMenuDialogListsTheMenuAndShowsTheChosenEntry() throws Exception {
        TestApp.sdWith();
        FzhFbSdAct tab = TestApp.sdTab(TestApp.start());
        StoreItem item = new StoreItem();
        item.name = "song.mp3";
        item.icon = R.drawable.music;
        // Menu 0 lists the sd_dialog_nopast_menu entries under the item's name; choosing entry 2
        // only shows a toast with its index.
        Dialog dialog = DailogHepler.getTaskMenuDialog(tab, item, 0);
        dialog.show();
        ShadowAlertDialog shown = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("song.mp3", shown.getTitle());
        assertArrayEquals(tab.getResources().getStringArray(R.array.sd_dialog_nopast_menu), shown.getItems());
        shown.clickOnItem(2);
        assertEquals("which = 2", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharePefrenceToolKeepsValuesInDatasyncOrTheNamedFile() {
        Context context = RuntimeEnvironment.getApplication();
        SharePefrenceTool tool = new SharePefrenceTool(context);
        // Calls without a file name go to the "datasync" preferences and those with one go to that
        // file, so "name", stored only under "other", reads back null from the default file.
        tool.pushInt(SharePefrenceTool.LAST_SYNC_VERSION, 3);
        tool.pushString(SharePefrenceTool.LAST_SYNC_TIME, "2026.12.18 10:00:00");
        tool.pushInt("other", "count", 7);
        tool.pushString("other", "name", "x");
        assertEquals(3, context.getSharedPreferences("datasync", Context.MODE_PRIVATE)
                .getInt(SharePefrenceTool.LAST_SYNC_VERSION, 0));
        assertEquals("2026.12.18 10:00:00", tool.getString(SharePefrenceTool.LAST_SYNC_TIME, null));
        assertEquals(7, tool.getInt("other", "count", 0));
        assertEquals("x", tool.getString("other", "name", null));
        assertNull(tool.getString("name", null));
    }

    @Test
    public void getTimeFormatsNowAndGetTimeLongByStrReadsItBack() {
        // Truncated to whole seconds because the formatted time has no milliseconds, so the value
        // read back may lie up to 999 ms before the current time.
        long before = System.currentTimeMillis() / 1000 * 1000;
        String now = SingleTools.getTime();
        assertTrue(now, now.matches("\\d{4}\\.\\d{2}\\.\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        long read = SingleTools.getTimeLongByStr(now);
        assertTrue(read >= before && read <= System.currentTimeMillis());
        // A string that does not parse yields the current time.
        long unparseable = SingleTools.getTimeLongByStr("yesterday");
        assertTrue(unparseable >= before && unparseable <= System.currentTimeMillis());
    }

    @Test(expected = IllegalArgumentException.class)
    public void storeItemsSortIgnoringCaseAndRefuseANullName() {
        List<StoreItem> items = new ArrayList<StoreItem>();
        for (String name : new String[] { "b", "C", "a" }) {
            StoreItem item = new StoreItem();
            item.name = name;
            items.add(item);
        }
        // Sorting ignores case, so "C" comes after "b"; a null name then makes compareTo throw
        // IllegalArgumentException, which the test expects, so that call must stay last.
        Collections.sort(items);
        assertEquals(Arrays.asList("a", "b", "C"), Arrays.asList(items.get(0).name, items.get(1).name, items.get(2).name));
        items.get(0).name = null;
        items.get(0).compareTo(items.get(1));
    }
}
