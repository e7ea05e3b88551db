/*
 * Shared codes and thresholds: file type ids, minimum sizes per media kind, and the external
 * storage root path.
 */
package com.norvatro.filebrowse.constant;

import android.os.Environment;

public class FlagConstant {


    /**
     * Type codes 0 to 5, with FILE_UN = 6 for unknown; FILE_DIR is the default filetype of a
     * StoreItem.
     */
    public final static int FILE_DIR = 0;
    public final static int FILE_VIDEO = 1;
    public final static int FILE_MUSIC = 2;
    public final static int FILE_DOC = 3;
    public final static int FILE_PIC = 4;
    public final static int FILE_APK = 5;

    /**
     * Byte thresholds: 1048576 for audio, 3145728 for video, 2048 for documents.
     */
    public static final long AUDIO_MIN_SIZE = (1024 * 1024);//1M

    public static final long VIDEO_MIN_SIZE = (1024 * 1024 * 3);//3M

    public static final long DOC_MIN_SIZE = (1024 * 2);//2K
    
    /**
     * Read once, when the class loads.
     */
    public static final String SD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
    
    public static final long CASCADE_TIME = 30;
    
    public static final long TRANCELATE_TIME = 60;
    
    public static final int FILE_UN = 6;//未知类型

}
