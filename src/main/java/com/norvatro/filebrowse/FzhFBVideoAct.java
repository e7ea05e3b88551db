package com.norvatro.filebrowse;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;

import com.norvatro.filebrowse.bean.StoreItem;
import com.norvatro.filebrowse.constant.FlagConstant;

import java.io.File;
import java.util.ArrayList;

public class FzhFBVideoAct extends FzhFBBaseAct implements AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener {

	private static final boolean ISLOG = false;
	
	/**
	 * 异步数据加载类
	 * */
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
		// If the grid is missing, item clicks are simply not bound.
		if (gridview != null) {
			gridview.setOnItemClickListener(this);
			gridview.setOnItemLongClickListener(this);
		}
	}

	/**
	 * Each cell fades in over 30 ms while it slides down from one cell height above over 60 ms.
	 * The set lasts 60 ms, and a delay of 0.7 starts each next cell 0.7 × 60 = 42 ms after the
	 * previous one, so the third cell starts at 84 ms.
	 */
	protected void cascadeAnimation(GridView gridView) {
		AnimationSet set = new AnimationSet(true);
		Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(FlagConstant.CASCADE_TIME);
		set.addAnimation(animation);
		animation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		animation.setDuration(FlagConstant.TRANCELATE_TIME);
		set.addAnimation(animation);
		LayoutAnimationController controller = new LayoutAnimationController(
				set, 0.7f);
		gridView.setLayoutAnimation(controller);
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
		if (view.getTag() != null) {
			StoreItem bean = (StoreItem)view.getTag();
			startVideo(bean.path);
		}
	}
	
	private void startVideo(String pathStr) {
		Uri uri = Uri.fromFile(new File(pathStr));
		Intent it = new Intent(Intent.ACTION_VIEW);  
		it.addCategory(Intent.CATEGORY_DEFAULT);
		it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		it.setDataAndType(uri, "video/*");  
		try {
			startActivity(it);
		}
		catch (Exception e) {
			showMessage(R.string.no_app_for_open);
		}
	}

	
	protected void searchVideo(ArrayList<StoreItem> items) {
		Log.d("searchvideo", "-----------查询数据库中的视频文件----------");
		validateDatabaseHelper();
		StoreItem bean = null;
		// Runs on the worker thread and fills the worker's own list; onPostExecute adds it to the
		// grid's list. Type 1 is the video code written by the scan. The column indexes must
		// match querySubFilesByType's column order; columns 5, 7 and 8 are skipped.
		Cursor cur = dbHelper.querySubFilesByType(FlagConstant.FILE_VIDEO);
		while (cur.moveToNext()) {
			bean = new StoreItem();
			bean._id = cur.getInt(0);
			bean.fatherid = cur.getInt(1);
			bean.path = cur.getString(2);
			bean.name = cur.getString(3);
			bean.depth = cur.getInt(4);
			bean.filetype = FlagConstant.FILE_VIDEO;
			bean.icon = cur.getInt(6);
			bean.updatetime = cur.getString(9);
			items.add(bean);
		}
		Log.d("searchvideo", "-----------查询数据库中的视频文件结束---------- size = "+items.size());
		cur.close();
		dbHelper.close();
	}


	@Override
	protected int getPosition() {
		// Must match this tab's index (1) in FzhFBMainAct.
		return 1;
	}
	@Override
	public void onClickAd() {
	}
	
	/**
	 * @info 开始加载数据库数据
	 * @param flag 传给加载任务的参数
	 * */
	protected void loadDatabase(int flag) {
		// Cancels an unfinished load before starting a new one, so only one task fills
		// mDataList at a time.
		if (mTask != null && mTask.getStatus() != AsyncTask.Status.FINISHED) {
			mTask.cancel(true);
		}
		mTask = (AsyncDataLoadTask) new AsyncDataLoadTask().execute(flag);
		startLoading();
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		Log.d("fbfb", "FzhFBVideoAct---onKeyUp()");
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		Log.d("fbfb", "FzhFBVideoAct---dispatchKeyEvent()");
		return super.dispatchKeyEvent(event);
	}

	/**
	 * 退出程序之前需要做的事情
	 * */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops a load that is still running and empties the list, so nothing added later is shown
		// by this activity.
		if (mTask != null && mTask.getStatus() != AsyncTask.Status.FINISHED) {
			mTask.cancel(true);
			mTask = null;
		}
		if (mDataList != null) {
			mDataList.clear();
			mDataList = null;
		}
	}

	/**
	 * 从数据库推出相关后台显示数据
	 * */
	private class AsyncDataLoadTask extends
			AsyncTask<Integer, String, ArrayList<StoreItem>> {

		@Override
		protected ArrayList<StoreItem> doInBackground(Integer... params) {
			ArrayList<StoreItem> items = new ArrayList<StoreItem>();
			searchVideo(items);
			return items;
		}

		@Override
		protected void onPostExecute(ArrayList<StoreItem> result) {
			// Runs on the UI thread after the query, and only here are the rows put in the grid's
			// list. The animation is set before the adapter refresh so the new cells cascade in,
			// and then the loading indicator is hidden.
			mDataList.addAll(result);
			cascadeAnimation(gridview);
			gridViewAdapter.notifyDataSetChanged();
			endLoading();
		}
	}

}
