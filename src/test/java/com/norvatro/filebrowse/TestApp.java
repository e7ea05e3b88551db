package com.norvatro.filebrowse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.GridView;

import com.norvatro.filebrowse.bean.StoreItem;
import com.norvatro.filebrowse.constant.FlagConstant;
import com.norvatro.filebrowse.database.FzhFbDatabaseHelper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Runs the launcher as the program does, on the SD card folder that FlagConstant read.
 */
class TestApp {

    /** Empties the SD card folder (a Robolectric temp folder) and creates each named file in it. */
    static File sdWith(String... paths) throws IOException {
        File sd = new File(FlagConstant.SD_PATH);
        clear(sd);
        sd.mkdirs();
        for (String path : paths) {
            File file = new File(sd, path);
            file.getParentFile().mkdirs();
            if (path.endsWith("/")) {
                file.mkdirs();
            } else {
                file.createNewFile();
            }
        }
        return sd;
    }

    private static void clear(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                clear(child);
                child.delete();
            }
        }
    }

    /** Starts the launcher and lets the startup scan and the SD tab's listing finish. */
    static FzhFBMainAct start() throws Exception {
        FzhFBMainAct main = Robolectric.buildActivity(FzhFBMainAct.class).setup().get();
        await(main.mTask);
        await(sdTab(main).mTask);
        return main;
    }

    static FzhFbSdAct sdTab(FzhFBMainAct main) {
        return (FzhFbSdAct) main.getLocalActivityManager().getActivity("0");
    }

    /** Waits for the task's worker, then runs its onPostExecute on the main looper. */
    static void await(AsyncTask<?, ?, ?> task) throws Exception {
        task.get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The names that the tab's grid shows, in order. */
    static List<String> names(Activity tab) {
        GridView grid = tab.findViewById(R.id.gridview);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < grid.getCount(); i++) {
            names.add(((StoreItem) grid.getItemAtPosition(i)).name);
        }
        return names;
    }

    /** Clicks the grid cell at the position, through the tab's adapter and listener. */
    static void click(Activity tab, int position) {
        GridView grid = tab.findViewById(R.id.gridview);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    /** Long-presses the cell at the position and chooses entry 0 (Delete) of its menu. */
    static void delete(Activity tab, int position) {
        GridView grid = tab.findViewById(R.id.gridview);
        grid.getOnItemLongClickListener().onItemLongClick(grid,
                grid.getAdapter().getView(position, null, grid), position, position);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
    }

    /** Presses and releases the back key, as the system gives it to the launcher. */
    static void pressBack(Activity main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** The rows of the index as "name type icon", sorted by name. */
    static List<String> rows(Context context) {
        List<String> rows = new ArrayList<String>();
        Cursor cursor = new FzhFbDatabaseHelper(context).getReadableDatabase().rawQuery(
                "select name, filetype, icon from files_tb order by name", null);
        while (cursor.moveToNext()) {
            rows.add(cursor.getString(0) + " " + cursor.getInt(1) + " " + cursor.getInt(2));
        }
        cursor.close();
        return rows;
    }
}
