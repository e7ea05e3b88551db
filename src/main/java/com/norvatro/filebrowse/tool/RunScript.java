/*
 * Runs the ls and rm shell commands through Runtime.exec: listBaseFiles turns each name ls prints
 * into a StoreItem through the supplied factory, and deleteFile removes a path recursively.
 */
package com.norvatro.filebrowse.tool;

import android.util.Log;

import com.norvatro.filebrowse.bean.StoreItem;
import com.norvatro.filebrowse.inter.MakeStoreItemInterface;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class RunScript {
    
    private static final boolean ISLOG = false;

    /**
     * 遍历某路径下第一级子文件的通用方法
     * 
     * @param parentPath
     * @param subFiles
     * @param makeStoreFactory
     * @return
     */
    public static final boolean listBaseFiles(final String parentPath, final ArrayList<StoreItem> subFiles,
            final MakeStoreItemInterface makeStoreFactory) {

        boolean result = false;

        try {

            String mCommand = "ls " + parentPath;

            Log.d("fbfb", "mCommand--" + mCommand);

            // The argument array passes parentPath as one argument, so spaces in it are not split;
            // mCommand is only logged.
            final Process process = Runtime.getRuntime().exec(new String[] { "ls", parentPath });

            Log.d("fbfb", "end11time--" + System.currentTimeMillis());

            // Output is drained on its own thread while this thread blocks in waitFor, so ls
            // cannot stall on a full pipe.
            Thread outputThread = new Thread(new Runnable() {

                @Override
                public void run() {

                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(
                            process.getInputStream()), 8192);

                    try {

                        String line = "";
                        String subPath = parentPath + "/";
                        while ((line = bufferedReader.readLine()) != null) {

                            // Each line is joined to the parent, so "/sdcard" and "Music" give
                            // "/sdcard/Music"; entries are appended, and existing list contents
                            // are kept.
                            subFiles.add(makeStoreFactory.makeBeanByStr(subPath + line));

                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            bufferedReader.close();
                        } catch (IOException e) {
                        }
                    }

                }
            });
            outputThread.start();
            process.waitFor();
            // wait until all output lines have been added
            outputThread.join();
            // True once ls has ended and its output is read, whatever its exit code; an exception,
            // including interruption, leaves false with subFiles possibly partly filled.
            result = true;
        } catch (Exception e) {
        }

        return result;
    }


    /**
     * 删除文件或文件夹
     * 
     * @param fileNameAndPath
     * @return
     */
    public static final boolean deleteFile(String fileNameAndPath) {

        // Stays false when exec or waitFor throws.
        boolean result = false;

        try {
            // Waits for rm, so true means it exited with 0 and the path is gone; destroy then
            // releases the process and its pipes.
            Process process = Runtime.getRuntime().exec(new String[] { "rm", "-r", fileNameAndPath });
            result = process.waitFor() == 0;
            process.destroy();
        } catch (Exception e) {
        }

        return result;
    }

}
