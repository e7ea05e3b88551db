/*
 * Shows the document files recorded in the database in a grid, opens a tapped file in another app
 * chosen by MIME type, and deletes a long-pressed file through the base class's dialog. onCreate
 * builds the FileMatcherTool used on taps, sets the listeners and calls loadDatabase.
 * AsyncDataLoadTask runs searchDoc on a worker thread into a private list. onPostExecute then
 * appends that list to mDataList, refreshes the adapter and hides the cover. The key overrides
 * only log and pass the event on, so the base class's back-key confirmation still applies.
 */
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
import com.norvatro.filebrowse.tool.FileMatcherTool;

import java.io.File;
import java.util.ArrayList;

/**
 * 显示文档文件的列表
 */
public class FzhFBDocAct extends FzhFBBaseAct implements
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

	/** The m task. */
	protected AsyncDataLoadTask mTask;
	// 文件匹配工具
	private FileMatcherTool fileMatcherTool = null;
	private static final boolean ISLOG = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fileMatcherTool = new FileMatcherTool(this);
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
	 * 设置item的监听
	 */
	protected void initListener() {
		// The listeners are set only when the base class found a grid in the layout.
		if (gridview != null) {
			gridview.setOnItemClickListener(this);
			gridview.setOnItemLongClickListener(this);
		}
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
		if (view.getTag() != null) {
			StoreItem item = (StoreItem) view.getTag();
			startDoc(item);
		}
	}

	/**
	 * 调用系统组件打开文档
	 * 
	 * @param item
	 *            要打开的文档
	 */
	private void startDoc(final StoreItem item) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		// Data and type must be on the intent before startActivity, because together they decide
		// which app is resolved.
		matcherExtend(item, intent);
		// Any exception from startActivity, such as no activity matching the type, becomes a
		// toast.
		try {
			startActivity(intent);
		} catch (Exception e) {
			showMessage(R.string.no_app_for_open);
		}
	}

	/**
	 * 根据扩展名为intent设置数据和类型
	 * 
	 * @param item
	 *            the item
	 * @param intent
	 *            the intent
	 */
	private void matcherExtend(StoreItem item, Intent intent) {
		Uri path = Uri.fromFile(new File(item.path));
		// The switch reads the result by position: 0 is PDF, 1 Excel, 2 Word, 3 plain text. For
		// any other value the intent gets neither data nor type.
		int index = fileMatcherTool.checkFileType(item.name,
				getResources().getStringArray(R.array.fileExtendDoc));
		switch (index) {
		case 0:
			intent.setDataAndType(path, "application/pdf");
			break;
		case 1:
			intent.setDataAndType(path, "application/vnd.ms-excel");
			break;
		case 2:
			intent.setDataAndType(path, "application/msword");
			break;
		case 3:
			intent.setDataAndType(path, "text/plain");
			break;
		}
	}

	/**
	 * 查询数据库，得到文档文件
	 * 
	 * @param items
	 *            the worker's own list, which onPostExecute adds to the grid's list
	 */
	protected void searchDoc(ArrayList<StoreItem> items) {
		Log.d("searchvideo", "-----------查询数据库中的文档文件----------");
		validateDatabaseHelper();
		// As in the APK screen, columns are read by position (0 to 4, 6 and 9), so the query's
		// column order must stay as shown.
		Cursor cur = dbHelper.querySubFilesByType(FlagConstant.FILE_DOC);
		while (cur.moveToNext()) {
			StoreItem docBean = new StoreItem();
			docBean._id = cur.getInt(0);
			docBean.fatherid = cur.getInt(1);
			docBean.path = cur.getString(2);
			docBean.name = cur.getString(3);
			docBean.depth = cur.getInt(4);
			docBean.filetype = FlagConstant.FILE_DOC;
			docBean.icon = cur.getInt(6);
			docBean.updatetime = cur.getString(9);
			items.add(docBean);
		}
		Log.d("searchvideo", "-----------查询数据库中的文档文件结束---------- size = "
				+ items.size());
		// The cursor is closed before the helper that produced it.
		cur.close();
		dbHelper.close();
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
		// A running task is cancelled first; in every case a new task is then started.
		if (mTask == null
				|| mTask.getStatus() == AsyncTask.Status.FINISHED) {
		} else {
			mTask.cancel(true);
		}
		mTask = (AsyncDataLoadTask) new AsyncDataLoadTask()
				.execute(flag);
		// This task has no onPreExecute, so the cover is shown here. loadDatabase and
		// onPostExecute both run on the main thread, so endLoading cannot run before this call
		// returns.
		startLoading();
	}

	/**
	 * 异步任务加载数据
	 */
	private class AsyncDataLoadTask extends
			AsyncTask<Integer, String, ArrayList<StoreItem>> {
		/*
		 * (non-Javadoc)
		 * 
		 * @see android.os.AsyncTask#doInBackground(Params[])
		 */
		@Override
		protected ArrayList<StoreItem> doInBackground(Integer... params) {
			// A private list keeps the worker thread off mDataList, which the adapter reads.
			ArrayList<StoreItem> items = new ArrayList<StoreItem>();
			searchDoc(items);
			return items;
		};

		/*
		 * (非 Javadoc)
		 * 
		 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
		 */
		@Override
		protected void onPostExecute(ArrayList<StoreItem> result) {
			// Appends to the adapter's list in place, then notifies the adapter so the grid
			// redraws.
			mDataList.addAll(result);
			cascadeAnimation(gridview);
			gridViewAdapter.notifyDataSetChanged();
			endLoading();
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		Log.d("fbfb","FzhFBDocAct---onKeyUp()");
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Passing the event to super keeps the base class's back-key confirmation.
		Log.d("fbfb", "FzhFBDocAct---dispatchKeyEvent()");
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling an unfinished task keeps onPostExecute from running after mDataList is set to
		// null.
		if (mTask != null
				&& mTask.getStatus() != AsyncTask.Status.FINISHED) {
			mTask.cancel(true);
			mTask = null;
		}
		if (mDataList != null) {
			mDataList.clear();
			mDataList = null;
		}
		// The matcher is released together with the list, since it is used only on taps while the
		// screen is alive.
		fileMatcherTool = null;
	}
}
