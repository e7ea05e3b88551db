/*
 * Shows the contents of a folder on the SD card in a grid, starting at the SD root, and lets the
 * user step into folders, open files or delete them. Each navigation sets currentPath and then
 * calls loadDatabase. loadDatabase starts a background task that lists the folder through
 * listFileBrowse and turns each file into a StoreItem with makeStoreFactory. On the UI thread, the
 * task then swaps the result into mDataList and refreshes the grid. The Back key and the prepended
 * Back entry both move currentPath to the parent folder.
 */
package com.norvatro.filebrowse;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.norvatro.filebrowse.bean.StoreItem;
import com.norvatro.filebrowse.constant.FlagConstant;
import com.norvatro.filebrowse.inter.MakeStoreItemInterface;
import com.norvatro.filebrowse.tool.FileMatcherTool;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;

/**
 * 类功能说明：
 * 兼容外置Sd的文件浏览
 * 其他的版本视为自定义界面
 */

public class FzhFbSdAct extends FzhFBBaseAct implements
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

	/**
	 * Changed only on the UI thread, by onItemClick and the Back key. It is read by the background
	 * listing and again by onPostExecute to show the path.
	 */
	private String currentPath = FlagConstant.SD_PATH;	
	private static final boolean ISLOG = false;
	
	/**
	 * Holds the most recent load. Both loadDatabase and onDestroy cancel it when it has not
	 * finished; a cancelled AsyncTask skips onPostExecute.
	 */
	protected AsyncDataLoadTask mTask;
	private class AsyncDataLoadTask extends AsyncTask<Integer, String, ArrayList<StoreItem>> {
		@Override
		protected void onPreExecute() {
			startLoading();
		}
		@Override
		protected ArrayList<StoreItem> doInBackground(Integer... params) {
			// A fresh list is built off the UI thread, so mDataList, which backs the adapter, is
			// only ever changed on the UI thread.
			ArrayList<StoreItem> items = new ArrayList<StoreItem>();
			listFileBrowse(items);
			return items;
		}
		@Override
		protected void onPostExecute(ArrayList<StoreItem> result) {
			// The grid keeps the previous folder until the new one is ready, on the UI thread.
			mDataList.clear();
			mDataList.addAll(result);
			((FzhFBMainAct) getParent()).setPathStr(currentPath);
			cascadeAnimation(gridview);
			gridViewAdapter.notifyDataSetChanged(); 
			endLoading();
		}
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		// This must exist before loadDatabase, because makeBeanByFile relies on fileMatcherTool
		// to pick the file type.
		fileMatcherTool = new FileMatcherTool(this);
		initListener();
		loadDatabase(0);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	protected void initListener() {
		if(gridview != null) {
			gridview.setOnItemClickListener(this);
			gridview.setOnItemLongClickListener(this);
		}
	}
	
	/**
	 * Cancels any unfinished earlier load first, so only the newest one refills mDataList. Set
	 * currentPath before calling.
	 */
	protected void loadDatabase(int flag) {
		if(mTask != null) {
			if(mTask.getStatus() != AsyncTask.Status.FINISHED) {
				mTask.cancel(true);
			}
		}
		mTask = (AsyncDataLoadTask) new AsyncDataLoadTask()
		.execute(flag);
	}
	
	@Override
	protected void openFileOperateList(final StoreItem item) {
		AlertDialog dialog = new AlertDialog.Builder(this)
		.setTitle(item.name)
		.setIcon(item.icon)
		.setItems(R.array.sd_dialog_test_one_menu, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Only the first menu entry is handled. The entry is removed from the list and the
				// grid refreshed only when delete reports success.
				switch (which) {
				case 0:
					if(item.delete()) {
						mDataList.remove(item);
						gridViewAdapter.notifyDataSetChanged();
					}
					break;
				}
			}
		}).create();
		dialog.show();
		
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		StoreItem item = (StoreItem) view.getTag();
		openFileOperateList(item);
		return false;
	}
	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (view.getTag() == null)
			return;
		StoreItem item = (StoreItem) view.getTag();
			// The check uses the item's path, not its filetype, so the Back entry (filetype -1,
			// path of the parent) also counts as a folder and navigates upward.
			if (new File(item.path).isDirectory()) {
				currentPath = item.path;
				loadDatabase(1);
			} else {
				// A null or empty intent string means no opener is known. Otherwise parseUri
				// rebuilds the Intent, and a parse error or a missing handler both end in the
				// no_app_for_open message.
				if(item.intent == null || item.intent.equals("")) {
					showMessage(R.string.file_cannot_open);				
				} else {	
					try {
						//动态启动activity  
						Intent intent = Intent.parseUri(item.intent, 0);   
						startActivity(intent);
					} catch (Exception e) {
						showMessage(R.string.no_app_for_open);	
					} 
				}				
			}

	}

	/**
	 * Runs inside doInBackground and fills the worker's own list, which onPostExecute puts in the
	 * grid's list before it notifies the adapter.
	 */
	protected void listFileBrowse(ArrayList<StoreItem> items) {
			items.clear();
			// The filter hides entries. listFiles returns null when the folder cannot be read, and
			// that case gives an empty listing.
			File[] files = new File(currentPath).listFiles(fileFilter);
			// 目录不可读时listFiles返回null
			if (files != null) {
				for (int i = 0; i < files.length; i++) {
					items.add(makeStoreFactory.makeBeanByFile(files[i]));
				}
			}
			// Sorting follows StoreItem's own comparison. The Back entry is added only after
			// sorting, at index 0, so it always stays first.
			Collections.sort(items);

			if (!currentPath.equals(FlagConstant.SD_PATH)) {
				addBackBtn(items);
			}		
	}
	
	private void addBackBtn(ArrayList<StoreItem> items) {
		StoreItem filebrowseBean = new StoreItem();
		filebrowseBean.name = "Back";
		filebrowseBean.filetype = -1;
		filebrowseBean.path = new File(currentPath).getParent();
		filebrowseBean.icon = R.drawable.back;
		items.add(0, filebrowseBean);
	}	
	
	/**
	 * Stays null until onCreate creates it, and makeBeanByFile depends on it.
	 */
	private FileMatcherTool fileMatcherTool = null;	
	private FileFilter fileFilter = new FileFilter() { 
		@Override
		public boolean accept(File pathname) {
			String name = pathname.getName().trim();// 去两边空格  
			// The name is trimmed before the checks. For example, ".nomedia", "draft.txt~" and
			// "run.log" are hidden, and so is " .cache" with a leading space.
			if(name.startsWith(".") 
					|| name.endsWith("~")
				 // 不准备显示掉程序运行时出现的Log
					 || name.endsWith(".log")
					) {
				return false;
			}
			return true;
		} 
	};	
	public MakeStoreItemInterface makeStoreFactory = new MakeStoreItemInterface() {
		@Override
		public StoreItem makeBeanByStr(String file) {
			return makeBeanByFile(new File(file));
		}

		@Override
		public StoreItem makeBeanByFile(File currentFile) {
			StoreItem filebrowseBean = new StoreItem();
			filebrowseBean.name = currentFile.getName();
			filebrowseBean.path = currentFile.getAbsolutePath();
			if (currentFile.isDirectory()) {
				// 构建文件夹
				filebrowseBean.filetype = FlagConstant.FILE_DIR;
				// An unreadable folder (listFiles returns null) gets the empty-folder icon, the
				// same as a folder with no entries.
				if (currentFile.listFiles() == null || currentFile.listFiles().length == 0) {// 空文件夹
					filebrowseBean.icon = R.drawable.folder_empty_file;
				} else {
					filebrowseBean.icon = R.drawable.folder_has_file;
				}
			} else if (fileMatcherTool.checkEndsWithInStringArray(
					filebrowseBean.name,
					getResources()
							.getStringArray(R.array.fileExtendVideo))) {
				filebrowseBean.filetype = FlagConstant.FILE_VIDEO;
				filebrowseBean.icon = R.drawable.media;
			} else if (fileMatcherTool.checkEndsWithInStringArray(
					filebrowseBean.name,
					getResources()
							.getStringArray(R.array.fileExtendAudio))) {
				filebrowseBean.filetype = FlagConstant.FILE_MUSIC;
				filebrowseBean.icon = R.drawable.music;
			} else if (fileMatcherTool.checkEndsWithInStringArray(
					filebrowseBean.name,
					getResources()
							.getStringArray(R.array.fileExtendDoc))) {
				filebrowseBean.filetype = FlagConstant.FILE_DOC;
				filebrowseBean.icon = R.drawable.word;
			} else if (fileMatcherTool.checkEndsWithInStringArray(
					filebrowseBean.name,
					getResources()
							.getStringArray(R.array.fileExtendImage))) {
				filebrowseBean.filetype = FlagConstant.FILE_PIC;
				filebrowseBean.icon = R.drawable.image_icon;
			} else if (fileMatcherTool.checkEndsWithInStringArray(
					filebrowseBean.name,
					getResources()
							.getStringArray(R.array.fileExtendApp))) {
				filebrowseBean.filetype = FlagConstant.FILE_APK;
				filebrowseBean.icon = R.drawable.app_icon;
			} else {
				filebrowseBean.filetype = FlagConstant.FILE_UN;
				filebrowseBean.icon = R.drawable.file;
			}
			// A file gets the intent that opens it, and for some types a more exact icon.
			if (filebrowseBean.filetype != FlagConstant.FILE_DIR) {
				fileMatcherTool.makeIntent(currentFile, filebrowseBean);
			}

			return filebrowseBean;
		}
	};
	

	@Override
	public void onClickAd() {
		
	}

	
	@Override
	protected int getPosition() {
    	//能打开sd卡浏览功能的iconposition=0
    	return 0;
    }
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		Log.d("fbfb", "FzhFbSdAct---dispatchKeyEvent()");
		// Only the key-up of Back below the SD root is handled here. Every other event, including
		// the key-down of that Back press, goes to the superclass.
		if(event.getKeyCode()==KeyEvent.KEYCODE_BACK && event.getAction()==KeyEvent.ACTION_UP//重新定位SD文件浏览主界面的返回按键功能
				&& !currentPath.equals(FlagConstant.SD_PATH)) {
			// The last path segment is cut off, so "/mnt/sdcard/DCIM/Camera" becomes
			// "/mnt/sdcard/DCIM". Returning true then consumes the key.
			int index = currentPath.lastIndexOf("/");
			currentPath = currentPath.substring(0, index);
			loadDatabase(0);
		} else {
			return super.dispatchKeyEvent(event);
		}
		
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The reference is cleared only when a running task was cancelled. A finished task stays
		// referenced.
		if(mTask != null) {
			if(mTask.getStatus() != AsyncTask.Status.FINISHED) {
				mTask.cancel(true);
				mTask = null;
			}	
		}
		// The list is cleared and nulled after the load is cancelled, so no pending onPostExecute
		// can refill it.
		if(mDataList != null) {
			mDataList.clear();
			mDataList = null;
		}		
		fileMatcherTool = null;
	}
	
}
