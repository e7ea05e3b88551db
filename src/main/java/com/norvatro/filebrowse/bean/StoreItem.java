/*
 * Serializable record of one file entry, holding the columns of files_tb plus a view intent
 * string, a display time and a drawable; items sort by case-insensitive name, and delete removes
 * the path on disk through rm.
 */
package com.norvatro.filebrowse.bean;

import android.graphics.drawable.Drawable;

import com.norvatro.filebrowse.constant.FlagConstant;
import com.norvatro.filebrowse.tool.RunScript;

import java.io.Serializable;

public class StoreItem implements Serializable, Comparable<StoreItem>{

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -4948610410186200245L;
    public static final int NO_ID = 0;//空的id值，用户表明其自己为根节点

    /**
     * Stays NO_ID until FzhFbDatabaseHelper.insertFile writes the new row id here.
     */
    public int _id = NO_ID;
    
    public int fatherid = NO_ID;
    
    public String path = "";

    public String name = "";

    public int depth = 0;
    
    public int filetype = FlagConstant.FILE_DIR;// 文件类型--0表示是文件夹

    public int icon = -1;

    public long size = 0;

    public int children = 0;
    
    public String updatetime = "";
    
    public String intent = "";

    public String time = "1984.11.11 11:11:11";

    public Drawable drawable = null;
    
    public boolean delete() {
        // True only when rm removed the path.
        return RunScript.deleteFile(path);
    }

    @Override
    public int compareTo(StoreItem another) {
        if (name != null)
            return name.toLowerCase().compareTo(another.name.toLowerCase());
        else
            throw new IllegalArgumentException();
    }

}
