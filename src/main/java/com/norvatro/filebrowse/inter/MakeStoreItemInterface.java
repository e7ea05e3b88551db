/*
 * Builds a StoreItem from a File or from a full path string.
 */
package com.norvatro.filebrowse.inter;

import com.norvatro.filebrowse.bean.StoreItem;

import java.io.File;

public interface MakeStoreItemInterface {

    public StoreItem makeBeanByFile(File file);

    public StoreItem makeBeanByStr(String fileNameAndPath);

}
