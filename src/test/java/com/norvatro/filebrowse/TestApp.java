package com.norvatro.filebrowse;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import com.norvatro.filebrowse.constant.FlagConstant;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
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
}
