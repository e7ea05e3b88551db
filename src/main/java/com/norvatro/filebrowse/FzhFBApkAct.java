/*
 * Shows the APK files recorded in the app's database in a grid, starts the package installer for a
 * tapped file and offers the base class's delete dialog on a long press. onCreate sets the grid
 * listeners and then calls loadDatabase. loadDatabase's AsyncDataLoadTask runs searchApk on a
 * worker thread, filling a list of its own. On the main thread, onPostExecute appends that list to
 * the inherited mDataList that the grid adapter was built over, refreshes the adapter and hides
 * the loading cover.
 */
package com.norvatro.filebrowse;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.norvatro.filebrowse.bean.StoreItem;
import com.norvatro.filebrowse.constant.FlagConstant;

import java.io.File;
import java.util.ArrayList;

/**
 * apk 文件列表
 */
public class FzhFBApkAct extends FzhFBBaseAct implements
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	/** The m task. */
	protected AsyncDataLoadTask mTask;

	private static final boolean ISLOG = false;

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

	protected void initListener() {
		gridview.setOnItemClickListener(this);
		gridview.setOnItemLongClickListener(this);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		StoreItem item = (StoreItem) view.getTag();
		openFileOperateList(item);
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Views without a tag carry no item, so a tap on them does nothing.
		if (view.getTag() != null) {
			StoreItem item = (StoreItem) view.getTag();
			installApk(item.path);
		}
	}

	/**
	 * 安装apk.
	 * 
	 * @param path
	 *            apk 文件路径
	 */
	private void installApk(String path) {
		try {
			File file = new File(path);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// Uri.fromFile gives a file: URI, and the package-archive MIME type is what routes
			// this view intent to the package installer.
			intent.setDataAndType(Uri.fromFile(file),
					"application/vnd.android.package-archive");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		} catch (Exception e) {
			showMessage(R.string.no_app_for_open);
		}
	}

	/**
	 * 查询数据库中的apk文件
	 * 
	 * @param items
	 *            the worker's own list, which onPostExecute adds to the grid's list
	 */
	protected void searchApk(ArrayList<StoreItem> items) {
		Log.d("searchvideo", "-----------查询数据库中的apk文件----------");
		validateDatabaseHelper();
		// Columns are read by position (0 to 4, 6 and 9, skipping 5), so the column order of this
		// query's result must stay as shown.
		Cursor cur = dbHelper.querySubFilesByType(FlagConstant.FILE_APK);
		while (cur.moveToNext()) {
			StoreItem apkBean = new StoreItem();
			apkBean._id = cur.getInt(0);
			apkBean.fatherid = cur.getInt(1);
			apkBean.path = cur.getString(2);
			apkBean.name = cur.getString(3);
			apkBean.depth = cur.getInt(4);
			// The type is set from the constant that was queried, not read from the cursor.
			apkBean.filetype = FlagConstant.FILE_APK;
			apkBean.icon = cur.getInt(6);
			apkBean.updatetime = cur.getString(9);
			items.add(apkBean);
		}
		Log.d("searchvideo", "-----------查询数据库中的apk文件结束---------- size = "
				+ items.size());
		// The cursor is closed before the helper that produced it.
		cur.close();
		dbHelper.close();
	}

	/**
	 * 异步加载任务
	 */
	private class AsyncDataLoadTask extends
			AsyncTask<Integer, String, ArrayList<StoreItem>> {
		/*
		 * (non-Javadoc)
		 * 
		 * @see android.os.AsyncTask#onPreExecute()
		 */
		@Override
		protected void onPreExecute() {
			// onPreExecute runs on the main thread, so the cover is shown before the worker
			// starts.
			startLoading();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.os.AsyncTask#doInBackground(Params[])
		 */
		@Override
		protected ArrayList<StoreItem> doInBackground(Integer... params) {
			// A fresh list keeps the worker thread off mDataList, which the adapter reads on the
			// main thread.
			ArrayList<StoreItem> items = new ArrayList<StoreItem>();
			searchApk(items);
			return items;
		};

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
		 */
		@Override
		protected void onPostExecute(ArrayList<StoreItem> result) {
			// Appends to the list the adapter holds, so the new rows appear once the adapter is
			// notified.
			mDataList.addAll(result);
			cascadeAnimation(gridview);
			gridViewAdapter.notifyDataSetChanged();
			endLoading();
		}
	}

	@Override
	protected int getPosition() {
		return 3;
	}

	@Override
	public void onClickAd() {

	}

	/**
	 * 加载数据库中的文件数据，正在运行的任务先取消
	 */
	protected void loadDatabase(int flag) {
		// With no task or a finished one, a new task starts directly; otherwise the running one is
		// cancelled first, and a cancelled AsyncTask gets onCancelled instead of onPostExecute, so
		// its rows are never added.
		if (mTask == null
				|| mTask.getStatus() == AsyncTask.Status.FINISHED) {
			mTask = (AsyncDataLoadTask) new AsyncDataLoadTask()
					.execute(flag);
		} else {
			mTask.cancel(true);
			mTask = (AsyncDataLoadTask) new AsyncDataLoadTask()
					.execute(flag);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling an unfinished task keeps its onPostExecute from running against mDataList
		// after the list is set to null below.
		if (mTask != null
				&& mTask.getStatus() != AsyncTask.Status.FINISHED) {
			mTask.cancel(true);
			mTask = null;
		}
		if (mDataList != null) {
			mDataList.clear();
			mDataList = null;
		}
	}
}
