/*
 * Reads and writes int and string values in SharedPreferences; the overloads without a file name
 * use the "datasync" file, and each call fetches the preferences anew from the stored context.
 */
package com.norvatro.filebrowse.tool;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePefrenceTool {
    
    public static final String XMLNAME = "datasync";
    
    /**
     * Key names for sync state kept in the datasync file.
     */
    public static final String LAST_SYNC_VERSION = "lastsyncversion";
    
    public static final String LAST_SYNC_TIME = "lastsynctime";
    
    private Context mContext = null;
    
    public SharePefrenceTool(Context ctx){
        this.mContext = ctx;
    }
    
    public void pushInt(String key, int value) {
        pushInt(XMLNAME,key,value);
    }

    public void pushInt(String xmlName , String key, int value) {
        // MODE_PRIVATE keeps the file readable only by this app.
        final SharedPreferences pre = mContext.getSharedPreferences(xmlName,
                Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = pre.edit();
        editor.putInt(key, value);
        // commit writes to disk synchronously and blocks the calling thread until it finishes.
        editor.commit();
    }
    
    public void pushString(String key, String value) {
        pushString(XMLNAME,key,value);
    }

    public void pushString(String xmlName , String key, String value) {
        final SharedPreferences pre = mContext.getSharedPreferences(xmlName,
                Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = pre.edit();
        editor.putString(key, value);
        editor.commit();
    }
    
    public int getInt(String key,int defValue){
        return getInt(XMLNAME,key,defValue);
    }
    
    public int getInt(String xmlName,String key,int defValue){
        final SharedPreferences pre = mContext.getSharedPreferences(xmlName,
                Context.MODE_PRIVATE);
        // Returns defValue when the key is absent; a key holding a non-int value throws
        // ClassCastException.
        return pre.getInt(key, defValue);
    }
    
    public String getString(String key,String defValue){
        return getString(XMLNAME,key,defValue);
    }
    
    public String getString(String xmlName,String key,String defValue){
        final SharedPreferences pre = mContext.getSharedPreferences(xmlName,
                Context.MODE_PRIVATE);
        return pre.getString(key, defValue);
    }

}
