/*
 * Matches a file name against extension lists from string-array resources to pick an icon and a
 * MIME type, then saves a view intent for the file as a URI string on the StoreItem. makeIntent
 * tries its branches in order and the first match wins, so a name that matches both a document
 * ending and an image ending is treated as a document.
 */
package com.norvatro.filebrowse.tool;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

import com.norvatro.filebrowse.R;
import com.norvatro.filebrowse.bean.StoreItem;

import java.io.File;

/**
 * 
 * <code>FileMatcherTool</code> 文件匹配操作
 * 
 */
public class FileMatcherTool {
    
    private Context mContext = null;
    
    public FileMatcherTool(Context ctx){
        this.mContext = ctx;
    }
    
    private Resources getResources(){
        return mContext.getResources();
    }
    
    /**
     * makeIntent
     * 
     * @param currentFile
     * @param filebrowseBean
     */
    public void makeIntent(File currentFile,StoreItem filebrowseBean) {

        // 设置跳转意图

        Uri path = Uri.fromFile(currentFile);

        Intent intent = new Intent(Intent.ACTION_VIEW);

        intent.addCategory(Intent.CATEGORY_DEFAULT);

        // FLAG_ACTIVITY_NEW_TASK lets the intent be started from a context that is not an
        // Activity, which mContext may be.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        // The first four entries of fileExtendDoc map in order to PDF, Excel, Word and plain text,
        // so the array needs at least four entries.
        if (checkEndsWithInString(filebrowseBean.name, getResources().getStringArray(R.array.fileExtendDoc)[0])) {

            filebrowseBean.icon = R.drawable.pdf;

            intent.setDataAndType(path, "application/pdf");

        } else if (checkEndsWithInString(filebrowseBean.name, getResources()
                .getStringArray(R.array.fileExtendDoc)[1])) {

            filebrowseBean.icon = R.drawable.excel;

            intent.setDataAndType(path, "application/vnd.ms-excel");

        } else if (checkEndsWithInString(filebrowseBean.name, getResources()
                .getStringArray(R.array.fileExtendDoc)[2])) {

            filebrowseBean.icon = R.drawable.word;

            intent.setDataAndType(path, "application/msword");

        } else if (checkEndsWithInString(filebrowseBean.name, getResources()
                .getStringArray(R.array.fileExtendDoc)[3])) {

            filebrowseBean.icon = R.drawable.text;

            intent.setDataAndType(path, "text/plain");

        } else if (checkEndsWithInStringArray(filebrowseBean.name, getResources().getStringArray(
                R.array.fileExtendImage))) {

            filebrowseBean.icon = R.drawable.image_icon;

            intent.setDataAndType(path, "image/*");

        } else if (checkEndsWithInStringArray(filebrowseBean.name, getResources().getStringArray(
                R.array.fileExtendApp))) {

            filebrowseBean.icon = R.drawable.app_icon;

            intent.setDataAndType(path, "application/vnd.android.package-archive");

        } else if (checkEndsWithInStringArray(filebrowseBean.name, getResources().getStringArray(
                R.array.fileExtendAudio))) {

            filebrowseBean.icon = R.drawable.music;

            intent.setDataAndType(path, "audio/*");

        }

        // With no matching branch the intent carries no data or type and the icon is left
        // unchanged, yet its URI is still stored; toUri(0) gives a string that Intent.parseUri can
        // rebuild.
        filebrowseBean.intent = intent.toUri(0);
    }
    
    /**
     * 
     * <code>checkEndsWithInStringArray</code> 判断是否需要显示
     * 
     * @param checkItsEnd
     * @param fileEndings
     * @return
     */
    public boolean checkEndsWithInStringArray(String checkItsEnd,
            String[] fileEndings) {
        boolean matched = false;
        for (String aEnd : fileEndings) {
            // Only trims the name without lower-casing it, unlike the other two checks, so endings
            // match case-sensitively here: "A.JPG" does not match ".jpg".
            if (checkItsEnd.trim().endsWith(aEnd)) {
                matched = true;
                break;
            }
        }
        return matched;
    }

    /**
     * 
     * <code>checkFileType</code> 获取文件类型
     * 
     * @param checkItsEnd
     * @param fileEndings
     * @return
     */
    public int checkFileType(String checkItsEnd, String[] fileEndings) {
        // Returns the index of the first ending that the lower-cased, trimmed name ends with, or
        // -1: "Song.MP3" against {".wav", ".mp3"} gives 1.
        for (int i = 0; i < fileEndings.length; i++) {
            if (checkItsEnd.toLowerCase().trim().endsWith(fileEndings[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 
     * <code>checkEndsWithInString</code> 判断是否需要显示
     * 
     * @param checkItsEnd
     * @param fileEnding
     * @return
     */
    public boolean checkEndsWithInString(String checkItsEnd, String fileEnding) {
        // Lower-cases only the name, so a fileEnding containing capitals never matches.
        return (checkItsEnd.trim().toLowerCase().endsWith(fileEnding));
    }

}
