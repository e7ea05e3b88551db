package com.norvatro.filebrowse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
        assertFalse(helper.insertFile(item("/a.mp3")));
        assertFalse(helper.insertFile(null));
        assertEquals(Arrays.asList("a.mp3 2 -1"), TestApp.rows(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void deleteGoesByIdWhenThereIsOneElseByPath() {
        StoreItem a = insert("/a.mp3");
        insert("/b.mp3");
        insert("/c.mp3");
        assertTrue(helper.deleteFile(a._id, "/c.mp3"));
        assertTrue(helper.deleteFile(StoreItem.NO_ID, "/b.mp3"));
        assertFalse(helper.deleteFile(StoreItem.NO_ID, "/b.mp3"));
        assertEquals(Arrays.asList("c.mp3 2 -1"), TestApp.rows(RuntimeEnvironment.getApplication()));
    }
}
