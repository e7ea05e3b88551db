package com.norvatro.filebrowse;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.norvatro.filebrowse.bean.StoreItem;
import com.norvatro.filebrowse.constant.FlagConstant;

import java.io.File;
import java.util.ArrayList;

public class FzhFBMusicAct extends FzhFBBaseAct implements AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener {
	
	private static final boolean ISLOG = false;
	
	protected AsyncDataLoadTask mTask;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initListener();
		loadDatabase(0);
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}
	
	/**
	 * @info 监听事件的绑定
	 * */
	protected void initListener() {
		gridview.setOnItemClickListener(this);
		gridview.setOnItemLongClickListener(this);
	}

	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		/**
		 * 长按图标打开文件操作列表
		 * */
		StoreItem bean = (StoreItem)view.getTag();
		openFileOperateList(bean);
		return false;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// Cells without a tag are ignored, so an empty cell does not open a player.
		if (view.getTag() != null) {
			StoreItem bean = (StoreItem)view.getTag();
			startAudio(bean.path);
		}
	}
	
	/**
	 * 播放声音
	 * @param 音频文件的pathStr路径
	 * */
	private void startAudio(String pathStr) {
		Uri uri = Uri.fromFile(new File(pathStr));
		Intent it = new Intent(Intent.ACTION_VIEW);  
		it.addCategory(Intent.CATEGORY_DEFAULT);
		it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		it.setDataAndType(uri, "audio/*");  
		try {
			startActivity(it);
		}
		catch (Exception e) {
			showMessage(R.string.no_app_for_open);
		}
	}
	
	protected void searchAudio(ArrayList<StoreItem> items) {
		Log.d("searchvideo", "-----------查询数据库中的音频文件----------");
		validateDatabaseHelper();
		StoreItem bean = null;
		// Runs on the worker thread and fills the worker's own list; onPostExecute adds it to the
		// grid's list. The column indexes 0-4, 6 and 9 must match the column order of
		// querySubFilesByType; columns 5, 7 and 8 are not read. Type 2 is the audio code used by
		// the scan.
		Cursor cur = dbHelper.querySubFilesByType(FlagConstant.FILE_MUSIC);
		while (cur.moveToNext()) {
			bean = new StoreItem();
			bean._id = cur.getInt(0);
			bean.fatherid = cur.getInt(1);
			bean.path = cur.getString(2);
			bean.name = cur.getString(3);
			bean.depth = cur.getInt(4);
			bean.filetype = FlagConstant.FILE_MUSIC;
			bean.icon = cur.getInt(6);
			bean.updatetime = cur.getString(9);
			items.add(bean);
		}
		Log.d("searchvideo", "-----------查询数据库中的音频文件结束---------- size = "+items.size());
		cur.close();
		dbHelper.close();
	}
	

	@Override
	protected int getPosition() {
		// Must match this tab's index (2) in FzhFBMainAct.
		return 2;
	}
	@Override
	public void onClickAd() {
	}
	
	/**
	 * @info 开始加载数据库数据
	 * @param flag 传给加载任务的参数
	 * */
	protected void loadDatabase(int flag) {
		if (mTask != null && mTask.getStatus() != AsyncTask.Status.FINISHED) {
			mTask.cancel(true);
		}
		// Cancels an unfinished load first, so two loads are not both adding to mDataList.
		mTask = (AsyncDataLoadTask) new AsyncDataLoadTask().execute(flag);
		startLoading();
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		Log.d("fbfb", "FzhFBMusicAct---onKeyUp()");
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		Log.d("fbfb", "FzhFBMusicAct---dispatchKeyEvent()");
		return super.dispatchKeyEvent(event);
	}

	/**
	 * 退出程序之前需要做的事情
	 * */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mTask != null && mTask.getStatus() != AsyncTask.Status.FINISHED) {
			mTask.cancel(true);
			mTask = null;
		}
		if (mDataList != null) {
			mDataList.clear();
			mDataList = null;
		}
	}

	private class AsyncDataLoadTask extends
			AsyncTask<Integer, String, ArrayList<StoreItem>> {

		@Override
		protected ArrayList<StoreItem> doInBackground(Integer... params) {
			ArrayList<StoreItem> items = new ArrayList<StoreItem>();
			searchAudio(items);
			return items;
		}

		@Override
		protected void onPostExecute(ArrayList<StoreItem> result) {
			// Runs on the UI thread, the only one that changes the grid's list. The layout
			// animation is set before notifyDataSetChanged so the new items play it.
			mDataList.addAll(result);
			cascadeAnimation(gridview);
			gridViewAdapter.notifyDataSetChanged();
			endLoading();
		}

	}


}
