/*
 * Persists StoreItem rows in the files_tb table of sdfile.db through SQLiteOpenHelper. insertFile
 * skips a path that isFileExsiteByPath already finds, then copies the generated id back into the
 * item; updateFile and deleteFile later find rows by that id, and deleteFile falls back to the
 * path when no id is set. The two query methods return open cursors over all columns, filtered by
 * parent id or by file type, for the caller to read and close. Methods that write close the
 * database afterwards, and the next call reopens it through the helper.
 */
package com.norvatro.filebrowse.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norvatro.filebrowse.bean.StoreItem;
import com.norvatro.filebrowse.constant.DatabaseConstant;

public class FzhFbDatabaseHelper extends SQLiteOpenHelper {

    public FzhFbDatabaseHelper(Context context) {
        super(context, DatabaseConstant.DATABASE_NAME, null, DatabaseConstant.DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        /* 创建表 */
           db.execSQL(DatabaseConstant.FilesColumns.TB_SQL);
    }

    /**
     * Any stored version other than DATABASE_VERSION drops files_tb and recreates it, so an
     * upgrade discards every stored row.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        if (oldVersion != DatabaseConstant.DATABASE_VERSION) {
            // 删除表结构
             db.execSQL("DROP TABLE IF EXISTS " + DatabaseConstant.FilesColumns.TB_NAME);
            // 重建表结构
            onCreate(db);
        }

    }

    /**
     * Returns false for a null item, for a path already in the table, or when the insert fails.
     */
    public boolean insertFile(StoreItem fileBean) {

        boolean flag = false;

        if (fileBean != null) {
            
            if (!isFileExsiteByPath(fileBean.path)) {
                
                
                ContentValues cv = new ContentValues();
                cv.put(DatabaseConstant.FilesColumns.FATHERID, fileBean.fatherid);
                cv.put(DatabaseConstant.FilesColumns.PATH, fileBean.path);
                cv.put(DatabaseConstant.FilesColumns.NAME, fileBean.name);
                cv.put(DatabaseConstant.FilesColumns.DEPTH, fileBean.depth);
                cv.put(DatabaseConstant.FilesColumns.FILETYPE, fileBean.filetype);
                cv.put(DatabaseConstant.FilesColumns.ICON, fileBean.icon);
                cv.put(DatabaseConstant.FilesColumns.SIZE, fileBean.size);
                cv.put(DatabaseConstant.FilesColumns.CHILDREN, fileBean.children);
                cv.put(DatabaseConstant.FilesColumns.UPDATETIME, fileBean.updatetime);

                SQLiteDatabase db = getWritableDatabase();
                long result = db.insert(DatabaseConstant.FilesColumns.TB_NAME, null, cv);

                // SQLiteDatabase.insert returns the new row id, or -1 on failure, and the value is
                // copied into the item either way, so a failed insert leaves _id at -1.
                fileBean._id = (int) result;
                db.close();

                if (result > 0) {
                    flag = true;
                } else {
                    flag = false;
                }

            }

        }

        return flag;
    }

    /**
     * A fileID above NO_ID selects the row by id; zero or negative ids fall back to matching
     * fileNameAndPath exactly. Returns true when at least one row was deleted.
     */
    public boolean deleteFile(int fileID , String fileNameAndPath) {
        
        String whereClause = DatabaseConstant.FilesColumns._ID + " = "
                + fileID;

        String[] whereArgs = null;

        if(fileID <= StoreItem.NO_ID){
            whereClause = DatabaseConstant.FilesColumns.PATH + " = ?";
            // The path is bound as an argument, so quotes in it need no escaping.
            whereArgs = new String[] { String.valueOf(fileNameAndPath) };
        }
        
        SQLiteDatabase db = getWritableDatabase();

        int result = db.delete(DatabaseConstant.FilesColumns.TB_NAME, whereClause, whereArgs);
        db.close();

        if (result > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns rows whose filetype equals fileType, a FlagConstant code; the database stays open
     * because the cursor reads from it, and the caller must close the cursor.
     */
    public Cursor querySubFilesByType(int fileType) {
        
        String[] columns = { 
                DatabaseConstant.FilesColumns._ID, 
                DatabaseConstant.FilesColumns.FATHERID,
                DatabaseConstant.FilesColumns.PATH,
                DatabaseConstant.FilesColumns.NAME,
                DatabaseConstant.FilesColumns.DEPTH,
                DatabaseConstant.FilesColumns.FILETYPE,
                DatabaseConstant.FilesColumns.ICON,
                DatabaseConstant.FilesColumns.SIZE,
                DatabaseConstant.FilesColumns.CHILDREN,
                DatabaseConstant.FilesColumns.UPDATETIME};

        String selection = DatabaseConstant.FilesColumns.FILETYPE + " = " + fileType;

        String[] selectionArgs = null;

        SQLiteDatabase db = getReadableDatabase();

        return db.query(DatabaseConstant.FilesColumns.TB_NAME, columns, selection,
                selectionArgs, null, null, null);
    }
    
    /**
     * Writes only path, name and updatetime, matched by fileBean._id; other columns keep their
     * stored values. Returns true when a row changed, so an item whose _id is still NO_ID or -1
     * matches nothing and gives false.
     */
    public boolean updateFile(StoreItem fileBean){
        
        ContentValues cv = new ContentValues();
        
        cv.put(DatabaseConstant.FilesColumns.PATH, fileBean.path);
        cv.put(DatabaseConstant.FilesColumns.NAME, fileBean.name);
        cv.put(DatabaseConstant.FilesColumns.UPDATETIME, fileBean.updatetime);
        
        String selection = DatabaseConstant.FilesColumns._ID + " = " + fileBean._id;
        
        SQLiteDatabase db = getReadableDatabase();
        
        int result = db.update(DatabaseConstant.FilesColumns.TB_NAME, cv, selection, null);
        db.close();
        
        if(result > 0){
            return true;
        } else {
            return false;
        }
        
    }
    
    /**
     * True when any row has exactly this path; the loop stops after the first row, and only _id is
     * fetched.
     */
    public boolean isFileExsiteByPath(String path){
    
        boolean flag = false;

        String[] columns = { 
                DatabaseConstant.FilesColumns._ID
                 };

        String selection = DatabaseConstant.FilesColumns.PATH + " = ?";

        String[] selectionArgs = { String.valueOf(path) };

        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = db.query(DatabaseConstant.FilesColumns.TB_NAME, columns, selection,
                selectionArgs, null, null, null);

        while (cursor.moveToNext()) {
            flag = true;
            break;
        }
        
        cursor.close();
        
        return flag;
        
    }

    /**
     * Rows whose fatherid equals parentID; passing StoreItem.NO_ID returns root-level entries,
     * since fatherid defaults to 0. The caller closes the cursor.
     */
    public Cursor querySubFiles(int parentID) {
        
        String[] columns = { 
                DatabaseConstant.FilesColumns._ID, 
                DatabaseConstant.FilesColumns.FATHERID,
                DatabaseConstant.FilesColumns.PATH,
                DatabaseConstant.FilesColumns.NAME,
                DatabaseConstant.FilesColumns.DEPTH,
                DatabaseConstant.FilesColumns.FILETYPE,
                DatabaseConstant.FilesColumns.ICON,
                DatabaseConstant.FilesColumns.SIZE,
                DatabaseConstant.FilesColumns.CHILDREN,
                DatabaseConstant.FilesColumns.UPDATETIME};

        String selection = DatabaseConstant.FilesColumns.FATHERID + " = " + parentID;

        String[] selectionArgs = null;

        SQLiteDatabase db = getReadableDatabase();

        return db.query(DatabaseConstant.FilesColumns.TB_NAME, columns, selection,
                selectionArgs, null, null, null);
    }
    
    
}
