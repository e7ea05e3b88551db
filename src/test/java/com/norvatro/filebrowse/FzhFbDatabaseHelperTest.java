/*
 * Exercises the file index helper on the Robolectric application's database: insert, delete,
 * update and child queries. The insert helper relies on insertFile filling in the item's _id,
 * which later steps use to delete a row, link a child and update.
 */
package com.norvatro.filebrowse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.norvatro.filebrowse.bean.StoreItem;
import com.norvatro.filebrowse.database.FzhFbDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FzhFbDatabaseHelperTest {

    private final FzhFbDatabaseHelper helper = new FzhFbDatabaseHelper(RuntimeEnvironment.getApplication());

    /**
     * The name is the path without its leading slash, and every item gets type 2.
     */
    private static StoreItem item(String path) {
        StoreItem item = new StoreItem();
        item.path = path;
        item.name = path.substring(1);
        item.filetype = 2;
        return item;
    }

    private StoreItem insert(String path) {
        StoreItem item = item(path);
        helper.insertFile(item);
        return item;
    }

    @Test
    public void insertRefusesNullAndASecondRowForAPath() {
        assertTrue(helper.insertFile(item("/a.mp3")));
        // A second row for a path already stored is refused, as is null; only one row remains, its
        // icon column reading -1 because these items set none.
        assertFalse(helper.insertFile(item("/a.mp3")));
        assertFalse(helper.insertFile(null));
        assertEquals(Arrays.asList("a.mp3 2 -1"), TestApp.rows(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void deleteGoesByIdWhenThereIsOneElseByPath() {
        StoreItem a = insert("/a.mp3");
        insert("/b.mp3");
        insert("/c.mp3");
        // With a real id the path argument is ignored, so a goes and c stays; with NO_ID the path
        // decides, and a second delete finds nothing.
        assertTrue(helper.deleteFile(a._id, "/c.mp3"));
        assertTrue(helper.deleteFile(StoreItem.NO_ID, "/b.mp3"));
        assertFalse(helper.deleteFile(StoreItem.NO_ID, "/b.mp3"));
        assertEquals(Arrays.asList("c.mp3 2 -1"), TestApp.rows(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void updateChangesPathNameAndTimeAndQuerySubFilesGoesByParent() {
        StoreItem a = insert("/a.mp3");
        StoreItem child = item("/a/b.mp3");
        child.fatherid = a._id;
        helper.insertFile(child);
        a.path = "/z.mp3";
        a.name = "z.mp3";
        a.updatetime = "2026.12.18 10:00:00";
        assertTrue(helper.updateFile(a));
        // NO_ID lists only root rows, so the child linked to a is left out; columns 2, 3 and 9
        // hold path, name and update time.
        Cursor root = helper.querySubFiles(StoreItem.NO_ID);
        assertTrue(root.moveToNext());
        assertEquals(Arrays.asList("/z.mp3", "z.mp3", "2026.12.18 10:00:00"),
                Arrays.asList(root.getString(2), root.getString(3), root.getString(9)));
        assertFalse(root.moveToNext());
        root.close();
        Cursor children = helper.querySubFiles(a._id);
        assertTrue(children.moveToNext());
        assertEquals("/a/b.mp3", children.getString(2));
        children.close();
        // No row has id 99, so the update reports false.
        a._id = 99;
        assertFalse(helper.updateFile(a));
    }
}
