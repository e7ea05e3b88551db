/*
 * Names the SQLite file and schema version and, per table, its column names and CREATE statements;
 * FzhFbDatabaseHelper reads DATABASE_NAME and DATABASE_VERSION and executes only
 * FilesColumns.TB_SQL.
 */
package com.norvatro.filebrowse.constant;

import android.provider.BaseColumns;

public class DatabaseConstant {

    /**
     * Raising this makes FzhFbDatabaseHelper.onUpgrade drop files_tb and rebuild it empty on
     * devices holding an older version.
     */
    public static final int DATABASE_VERSION = 8;

    public static final String DATABASE_NAME = "sdfile.db";

    /**
     * Column names of files_tb; _ID, inherited from BaseColumns as "_id", is the autoincrement key
     * that querySubFiles compares against fatherid values.
     */
    public static class FilesColumns implements BaseColumns {
        
        public static final String TB_NAME = "files_tb";

        public static final String FATHERID = "fatherid";
        
        public static final String PATH = "path";
        
        public static final String NAME = "name";
        
        public static final String DEPTH = "depth";
        
        public static final String FILETYPE = "filetype";
        
        public static final String ICON = "icon";
        
        public static final String SIZE = "size";
        
        public static final String CHILDREN = "children";
        
        public static final String UPDATETIME = "updatetime";
        
        // create sql
        public static final String TB_SQL = "CREATE TABLE '" + TB_NAME + "' (" + "'" + _ID
                + "' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " + "'" + FATHERID
                + "' INTEGER  NOT NULL  DEFAULT (0), '" + PATH + "' TEXT NOT NULL DEFAULT ('\"\"')"
                + ", '" + NAME + "' TEXT NOT NULL DEFAULT ('\"\"'), '"
                + DEPTH + "' INTEGER NOT NULL DEFAULT (0), " + "'" + FILETYPE
                + "' INTEGER NOT NULL DEFAULT (0)," + "'" + ICON
                + "' INTEGER NOT NULL DEFAULT (0), '" + SIZE
                + "' INTEGER NOT NULL DEFAULT (0), '" + CHILDREN + "' INTEGER NOT NULL DEFAULT (0)"
                + ", '" + UPDATETIME + "' TEXT NOT NULL DEFAULT ('\"\"')" + ")";
    }
    
    /**
     * Holds only a table name; no CREATE statement is defined for it.
     */
    public static class VideosColumns implements BaseColumns{
        public static final String TB_NAME = "videos_tb";
    }
    
    public static class MusicsColumns implements BaseColumns{
        public static final String TB_NAME = "musics_tb";
        
        // create sql
        public static final String TB_SQL = "CREATE TABLE 'main_subjects' ('_id' INTEGER PRIMARY KEY NOT NULL, "
                + "'sub_name' TEXT NOT NULL, 'p_id' INTEGER NOT NULL DEFAULT (0), "
                + "'a_type' INTEGER NOT NULL DEFAULT (0), 'tb_name' TEXT NOT NULL DEFAULT ('\"\"'), "
                + "'is_lesson' INTEGER NOT NULL DEFAULT (0), 'img_path' TEXT NOT NULL DEFAULT ('\"\"'), "
                + " 'intent' TEXT  NOT NULL  DEFAULT ('\"\"'), 'description'  TEXT NOT NULL DEFAULT('\"\"'), "
                + "'keywords'  TEXT NOT NULL DEFAULT('\"\"'));";
    }
    
    /**
     * Does not extend BaseColumns, so it has no _ID constant.
     */
    public static class DocsColumns{
        public static final String VIEW_NAME = "docs_tb";

        /**
         * Defines view main_view_subjects over main_subjects and main_adds, exposing a_id and
         * sub_id from main_adds beside the subject columns.
         */
        public static final String VIEW_SQL = "CREATE VIEW 'main_view_subjects' AS "
                + "select main_adds.a_id a_id, main_adds.sub_id sub_id, "
                + "main_subjects.sub_name sub_name, main_subjects.p_id p_id, "
                + "main_subjects.a_type a_type, main_subjects.tb_name tb_name, "
                + "main_subjects.is_lesson is_lesson, main_subjects.img_path img_path, "
                + "main_subjects.intent intent, main_subjects.description description, "
                + "main_subjects.keywords keywords from main_subjects" +
                // 完成关联关系的依据
                ", main_adds where main_subjects._id = main_adds.sub_id" +
                // 最后排列的次序
                " order by main_adds.add_time asc;";
    }
}
