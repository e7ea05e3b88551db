/*
 * Hosts the app's five browsing tabs and fills their shared file index. Bottom buttons switch
 * tabs. Each click embeds a child activity's window in the content frame through the
 * LocalActivityManager, and position records the selected tab so a repeat click does nothing. On
 * creation the SD tab opens first and a background task starts. The task walks the SD root
 * breadth-first and writes one row per media, document or app file through the database helper.
 * The progress bar is shown before the walk and hidden after it.
 */
package com.norvatro.filebrowse;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.admogo.AdMogoManager;
import com.norvatro.filebrowse.bean.StoreItem;
import com.norvatro.filebrowse.constant.FlagConstant;
import com.norvatro.filebrowse.database.FzhFbDatabaseHelper;
import com.norvatro.filebrowse.tool.FileMatcherTool;
import com.norvatro.filebrowse.tool.SharePefrenceTool;
import com.norvatro.filebrowse.tool.SingleTools;
import com.norvatro.filebrowse.view.BottomButton;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;

/**
 * @viewTree
 * 			→RelativeLayout
 * 			-→TextView→显示当前路径
 * 			-→ProgressBar→同步数据时候的进度条
 * 			-→FrameLayout
 * 			-<com.norvatro.filebrowse.view.BottomButton/>[5个]
 */
public class FzhFBMainAct extends ActivityGroup implements
		View.OnClickListener {
	public static final String TAG = FzhFBMainAct.class.getSimpleName();
	private static final boolean ISLOG = false;

	/**
	 * Null until recodeSyncLog creates it on first call.
	 */
	private SharePefrenceTool sharePefrenceTool = null;
	/**
	 * Built in onCreate before the scan starts, because the makeChange methods read it from the
	 * worker thread.
	 */
	private FileMatcherTool fileMatcherTool = null;
	
	/**
	 * @ui
	 *   路径TextView[布局文件存在]
	 *   同步时候的进度条[布局文件存在]
	 * */
	private TextView pathTv = null;
	/**
	 * Made visible by the sync task's onPreExecute and hidden again by endSyncLoading.
	 */
	private ProgressBar syncProgress = null;
	/**
	 * Holds at most one child window at a time, because startActByClass empties it before adding.
	 */
	private FrameLayout content = null;

	/**
	 * Each button shows its _1 drawable with green text while selected and its _0 drawable with
	 * black text otherwise.
	 */
	private BottomButton sd = null;
	private BottomButton video = null;
	private BottomButton music = null;
	private BottomButton doc = null;
	private BottomButton apk = null;
	
	/**
	 * Child activities are started here under the tab position as a string id, "0" to "4".
	 */
	private LocalActivityManager localActivityManager = null;

	/**
	 * 数据库帮助类
	 * @danger
	 * 		此处不要重复即可,每个方法中使用完要close起来
	 * */
	public FzhFbDatabaseHelper dbHelper = null;

	
	/**
	 * 异步数据同步类
	 * */
	protected AsyncDataSyncTask mTask;
	
	/**
	 * 当前底部按钮停留的位置,为了让重复点击按钮屏蔽掉
	 * */
	private int position = -1;
	
	/**
	 * @info 数据库索引遍历过滤器
	 * @reason 过滤掉隐藏文件和临时文件还有日志文件
	 * */
	private FileFilter fileFilter = new FileFilter() {
		

		@Override
		public boolean accept(File pathname) {
			// Trimmed first, so a name with leading spaces before a dot is still treated as
			// hidden.
			String name = pathname.getName().trim();
			// Examples: ".cache" and "draft.txt~" and "run.log" are rejected, and "Music" is kept.
			// Only the root listing uses this filter; subfolders are listed unfiltered in
			// makeIndex.
			return !(name.startsWith(".")||name.endsWith("~")||name.endsWith(".log"));
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// Must be set before makeView, whose onClick(sd) starts the first child through this
		// manager.
		localActivityManager = this.getLocalActivityManager();
		fileMatcherTool = new FileMatcherTool(this);
		// Builds the UI and opens the SD tab before the scan starts, so the first tab appears
		// without waiting for indexing.
		makeView();
		beginSyncData(1);
	}

	protected void recodeSyncLog() {
		if (sharePefrenceTool == null) {
			sharePefrenceTool = new SharePefrenceTool(this);
		}
	}

	/**
	 * 创建视图元素
	 * */
	private void makeView() {
		pathTv = findViewById(R.id.pathTv);
		syncProgress = findViewById(R.id.syncProgress);
		content = findViewById(R.id.content);
		
		sd = findViewById(R.id.sd);
		video = findViewById(R.id.video);
		music = findViewById(R.id.music);
		doc = findViewById(R.id.doc);
		apk = findViewById(R.id.apk);
		sd.setOnClickListener(this);
		video.setOnClickListener(this);
		music.setOnClickListener(this);
		doc.setOnClickListener(this);
		apk.setOnClickListener(this);
		// Position is still -1 here, so refreshPosition returns true and resets no button, and tab
		// 0 is started.
		onClick(sd);
	}
	
	/**
	 * 子Activity中处理文件夹跳转的时候可以更新主界面的路径提示相关
	 * @param:path 要显示在界面上的路径
	 * */
	protected void setPathStr(String path) {
		// Touches a view, so callers must be on the UI thread.
		pathTv.setText(path);
	}
	

	/**
	 * Every case follows the same steps: reset the old button, highlight the new one, record its
	 * position, start its activity. Example: with position 1, a click on doc resets video, turns
	 * doc green, sets position to 3 and starts the doc activity; a second click on doc does
	 * nothing.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sd:
			if (refreshPosition(0)) {
				sd.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.sd_1), null, null);
				sd.setTextColor(Color.GREEN);
				position = 0;
				startActByClass(position, FzhFbSdAct.class);
			}
			break;
		case R.id.video:
			if (refreshPosition(1)) {
				video.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.video_1), null, null);
				video.setTextColor(Color.GREEN);
				position = 1;
				startActByClass(position, FzhFBVideoAct.class);
			}
			break;
		case R.id.music:
			if (refreshPosition(2)) {
				music.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.music_1), null, null);
				music.setTextColor(Color.GREEN);
				position = 2;
				startActByClass(position, FzhFBMusicAct.class);
			}
			break;
		case R.id.doc:
			if (refreshPosition(3)) {
				doc.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.doc_1), null, null);
				doc.setTextColor(Color.GREEN);
				position = 3;
				startActByClass(position, FzhFBDocAct.class);
			}
			break;
		case R.id.apk:
			if (refreshPosition(4)) {
				apk.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.apk_1), null, null);
				apk.setTextColor(Color.GREEN);
				position = 4;
				startActByClass(position, FzhFBApkAct.class);
			}
			break;
		}
	}
	
	/**
	 * @info 重新设置按钮
	 * @param newPosition 跳转到那个按钮模式
	 * @return 是否点击了新的按钮
	 * */
	private boolean refreshPosition(int newPosition) {
		// Only restores the previously selected button; the caller highlights the new one and
		// updates position. Example: with position 2, refreshPosition(4) resets music and returns
		// true. With position -1 no case matches, so nothing is reset.
		boolean result = false;
		if (newPosition != position) {
			result = true;
			switch (position) {
			case 0:
				sd.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.sd_0), null, null);
				sd.setTextColor(Color.BLACK);
				break;
			case 1:
				video.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.video_0), null, null);
				video.setTextColor(Color.BLACK);
				break;
			case 2:
				music.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.music_0), null, null);
				music.setTextColor(Color.BLACK);
				break;
			case 3:
				doc.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.doc_0), null, null);
				doc.setTextColor(Color.BLACK);
				break;
			case 4:
				apk.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.apk_0), null, null);
				apk.setTextColor(Color.BLACK);
				break;
			}
		}
		return result;
	}

	/**
	 * 界面跳转,统一处理动画等等的效果
	 * @param position 当前界面的位置
	 * @param cls 准备跳转到那个Class
	 * */
	private void startActByClass(int position, Class<?> cls) {
		Intent intent = new Intent(this, cls);
		// Cleared before the child starts so the old tab's window is gone before the new one is
		// added.
		content.removeAllViews();
		// The id is the tab number, e.g. "3" for documents.
		View currentView = localActivityManager.startActivity("" + position,
				intent).getDecorView();
		// If the child has no window, the frame stays empty and no animation runs.
		if (currentView != null) {
			content.addView(currentView);
			int animationId = R.anim.push_up_in_from_left;
			// Music (2) and documents (3) slide in from the right; tabs 0, 1 and 4 slide in from
			// the left.
			switch (position) {
			case 2:
			case 3:
				animationId = R.anim.push_up_in_from_right;
				break;
			}
			Animation animation = AnimationUtils.loadAnimation(this,
					animationId);
			currentView.startAnimation(animation);
		}
	}

	/**
	 * 开始同步数据
	 * @param flag 传给同步任务的参数
	 * */
	protected void beginSyncData(int flag) {
		// cancel(true) interrupts the running worker, and makeIndex checks for that interrupt on
		// each loop pass, so the old scan stops before the new one works.
		if (mTask != null && mTask.getStatus() != AsyncTask.Status.FINISHED) {
			mTask.cancel(true);
		}
		mTask = (AsyncDataSyncTask) new AsyncDataSyncTask()
				.execute(flag);
	}
	
	/**
	 * 开始同步数据,建立索引
	 * */
	protected void startSyncLoading() {
		// Called from doInBackground, so it runs on the worker thread and must not touch views.
		makeIndex();
	}
	
	/**
	 * 结束同步动画
	 * */
	protected void endSyncLoading() {
		// Called from onPostExecute on the UI thread, after the walk ends.
		syncProgress.setVisibility(View.GONE);
	}

	/**
	 * 创建数据库帮助类对象
	 * */
	public FzhFbDatabaseHelper validateDatabaseHelper() {
		// Creates the helper on first use and returns the same instance after that. It is null
		// again only after onDestroy.
		if (null == dbHelper) {
			dbHelper = new FzhFbDatabaseHelper(this);
		}
		return dbHelper;
	}

	

	/**
	 * 添加数组中的文件到列表中
	 * @param files 要添加的文件
	 * @param filesList 接收文件的列表
	 * */
	private void addFiles2List(File[] files, ArrayList<File> filesList) {
		// A null result from listFiles (unreadable path or not a folder) and an empty array both
		// add nothing; order is kept.
		if (files != null && files.length != 0) {
			for (int i = 0; i < files.length; i++) {
				filesList.add(files[i]);
			}
		}
	}
	

	
	/**
	 * 建立数据库索引
	 * */
	private void makeIndex() {
		// Kept in a local, so onDestroy dropping the field does not reach a scan still running.
		FzhFbDatabaseHelper dbHelper = validateDatabaseHelper();
		ArrayList<File> filesList = new ArrayList<File>();
		// Only the top level goes through fileFilter; folders found later are listed at 322
		// without it.
		File[] files = new File(FlagConstant.SD_PATH)
				.listFiles(fileFilter);
		addFiles2List(files, filesList);
		Log.d("searchvideo", "-------开始创建索引------"
				+ System.currentTimeMillis());
		
		File currentFile = null;
		StoreItem fileBean = null;
		// Breadth-first walk: read the head, append a directory's children at the tail, then
		// remove the head. Directories themselves are never stored; only files that match an
		// extension list get a row. Cancelling the task interrupts this thread and ends the walk.
		while (filesList.size() > 0 && !Thread.currentThread().isInterrupted()) {
			currentFile = filesList.get(0);
			if (currentFile.isDirectory()) {
				addFiles2List(currentFile.listFiles(), filesList);
			}
			else {
				// Categories are tried in a fixed order and the first non-null result is inserted,
				// so each file visited gets at most one row. A file matching no extension list is
				// skipped.
				fileBean = makeChangeVideo(currentFile);
				if (fileBean != null) {
					dbHelper.insertFile(fileBean);
				}
				else {
					fileBean = makeChangeAudio(currentFile);
					if (fileBean != null) {
						dbHelper.insertFile(fileBean);
					}
					else {
						fileBean = makeChangeVideo(currentFile);
						if (fileBean != null) {
							dbHelper.insertFile(fileBean);
						}
						else {
							fileBean = makeChangeDoc(currentFile);
							if (fileBean != null) {
								dbHelper.insertFile(fileBean);
							}
							else {
								fileBean = makeChangeApk(currentFile);
								if (fileBean != null) {
									dbHelper.insertFile(fileBean);
								}
							}
						}
					}
				}
			}
			// Removes by equality; the head is at index 0, so the first equal element found is the
			// head itself.
			filesList.remove(currentFile);
		}
		Log.d("searchvideo", "-------结束创建索引------"
				+ System.currentTimeMillis());
		// Runs whether the walk finished or was cut short by an interrupt.
		dbHelper.close();
	}
	
	/**
	 * @param currentFile 当前正在扫描的文件
	 * @return 相关的实体,如果为null代表不是视频格式文件
	 * */
	private StoreItem makeChangeVideo(File currentFile) {
		StoreItem fileBean = null;
		// A result of -1 means the name matched no entry in the video array. Any other value is
		// used as the case below.
		int type = fileMatcherTool.checkFileType(currentFile.getName(), getResources().getStringArray(R.array.fileExtendVideo));
		if (type != -1) {
			fileBean = new StoreItem();
			fileBean.filetype = FlagConstant.FILE_VIDEO;
			fileBean.name = currentFile.getName();
			fileBean.path = currentFile.getAbsolutePath();
			fileBean.updatetime = SingleTools.getTime();
			// Matches 0, 1, 3, 4 and 5 get the media icon and match 2 gets the flash icon. Any
			// other value leaves the icon field unset.
			switch (type) {
			case 0:
				fileBean.icon = R.drawable.media;
				break;
			case 1:
				fileBean.icon = R.drawable.media;
				break;
			case 2:
				fileBean.icon = R.drawable.flash;
				break;
			case 3:
				fileBean.icon = R.drawable.media;
				break;
			case 4:
				fileBean.icon = R.drawable.media;
				break;
			case 5:
				fileBean.icon = R.drawable.media;
				break;
			default:
				break;
			}
		}
		return fileBean;
	}
	
	/**
	 * @param currentFile 当前正在扫描的文件
	 * @return 相关的实体,如果为null代表不是音频格式文件
	 * */
	private StoreItem makeChangeAudio(File currentFile) {
		StoreItem fileBean = null;
		// Every match from 0 to 3 gets the same music icon.
		int type = fileMatcherTool.checkFileType(currentFile.getName(), getResources().getStringArray(R.array.fileExtendAudio));
		if (type != -1) {
			fileBean = new StoreItem();
			fileBean.filetype = FlagConstant.FILE_MUSIC;
			fileBean.name = currentFile.getName();
			fileBean.path = currentFile.getAbsolutePath();
			fileBean.updatetime = SingleTools.getTime();
			switch (type) {
			case 0:
				fileBean.icon = R.drawable.music;
				break;
			case 1:
				fileBean.icon = R.drawable.music;
				break;
			case 2:
				fileBean.icon = R.drawable.music;
				break;
			case 3:
				fileBean.icon = R.drawable.music;
				break;
			default:
				break;
			}
		}
		return fileBean;
	}

	/**
	 * @param currentFile 当前正在扫描的文件
	 * @return 相关的实体,如果为null代表不是文档格式文件
	 * */
	private StoreItem makeChangeDoc(File currentFile) {
		StoreItem fileBean = null;
		int type = fileMatcherTool.checkFileType(currentFile.getName(), getResources().getStringArray(R.array.fileExtendDoc));
		if (type != -1) {
			fileBean = new StoreItem();
			fileBean.filetype = FlagConstant.FILE_DOC;
			fileBean.name = currentFile.getName();
			fileBean.path = currentFile.getAbsolutePath();
			fileBean.updatetime = SingleTools.getTime();
			// Icons follow the order of fileExtendDoc: 0 pdf, 1 excel, 2 word, 3 text. Reordering
			// that array changes which icon each extension gets.
			switch (type) {
			case 0:
				fileBean.icon = R.drawable.pdf;
				break;
			case 1:
				fileBean.icon = R.drawable.excel;
				break;
			case 2:
				fileBean.icon = R.drawable.word;
				break;
			case 3:
				fileBean.icon = R.drawable.text;
				break;
			default:
				break;
			}
		}
		return fileBean;
	}

	/**
	 * @param currentFile 当前正在扫描的文件
	 * @return 相关的实体,如果为null代表不是ANDROID程序文件
	 * */
	private StoreItem makeChangeApk(File currentFile) {
		StoreItem fileBean = null;
		int type = fileMatcherTool.checkFileType(currentFile.getName(), getResources().getStringArray(R.array.fileExtendApp));
		// Any match gets the app icon, whatever its index.
		if (type != -1) {
			fileBean = new StoreItem();
			fileBean.filetype = FlagConstant.FILE_APK;
			fileBean.name = currentFile.getName();
			fileBean.path = currentFile.getAbsolutePath();
			fileBean.updatetime = SingleTools.getTime();
			//apk
			fileBean.icon = R.drawable.app_icon;
		}
		return fileBean;
	}


	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		Log.d("fbfb", "FzhFBMainAct--->dispatchKeyEvent(---)");
		// The back key goes to the tab shown: it walks up a folder there or opens the close dialog.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			return localActivityManager.getCurrentActivity().dispatchKeyEvent(event);
		}
		// Keys other than back are handled by the group as usual.
		return super.dispatchKeyEvent(event);
	}

	/**
	 * 退出程序之前需要做的事情
	 * */
	@Override
	protected void onDestroy() {
		AdMogoManager.clear();
		super.onDestroy();
		// Cancelling interrupts the scan, which stops at its next loop check.
		if (mTask != null && mTask.getStatus() != AsyncTask.Status.FINISHED) {
			mTask.cancel(true);
			mTask = null;
		}
		if (dbHelper != null) {
			// Closed and dropped, so a later validateDatabaseHelper call creates a fresh helper.
			dbHelper.close();
			dbHelper = null;
		}
		
	}

	/**
	 * @info 扫描SDCARD数据,存放到数据库
	 * */
	private class AsyncDataSyncTask extends
			AsyncTask<Integer, String, Boolean> {

		@Override
		protected Boolean doInBackground(Integer... params) {
			// Returns true in all cases; onPostExecute hides the progress bar whatever the result.
			startSyncLoading();
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			endSyncLoading();
		}

		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before doInBackground starts.
			syncProgress.setVisibility(View.VISIBLE);
		}
	}
	



}
