/*
 * Shared base for the file-list screens. onCreate inflates the content layout, binds a GridView to
 * a GridViewAdapter given mDataList, and finds the loading cover. Subclasses fill that same list
 * object in place and call notifyDataSetChanged on gridViewAdapter. The class also gives them the
 * loading-cover toggles, toasts, a delete dialog, a layout animation and a lazily created database
 * helper. dispatchKeyEvent turns the back key into a confirmation before the activity finishes,
 * and each subclass supplies getPosition.
 */
package com.norvatro.filebrowse;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.Toast;

import com.admogo.AdMogoListener;
import com.norvatro.filebrowse.adapter.GridViewAdapter;
import com.norvatro.filebrowse.bean.StoreItem;
import com.norvatro.filebrowse.constant.FlagConstant;
import com.norvatro.filebrowse.database.FzhFbDatabaseHelper;

import java.util.ArrayList;

/**
 * 基础界面
 */
public abstract class FzhFBBaseAct extends Activity implements AdMogoListener {
	/** The Constant TAG. */
	public static final String TAG = "FzhFBBaseAct";

	/** 数据库操作类. */
	protected FzhFbDatabaseHelper dbHelper;

	/** 数据项. */
	protected ArrayList<StoreItem> mDataList = new ArrayList<StoreItem>();

	/** 显示窗口的适配器. */
	protected GridViewAdapter gridViewAdapter;
	/** The conver layout. */
	private FrameLayout conver;
	/** gridview显示区. */
	protected GridView gridview;

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before makeView, since makeView looks up its views with
		// findViewById.
		setContentView(R.layout.content);
		makeView();
	}

	/**
	 * 初始化界面
	 */
	private void makeView() {
		gridview = this.findViewById(R.id.gridview);
		// The list is cleared before the adapter is built over it, so the grid starts empty.
		mDataList.clear();
		gridViewAdapter = new GridViewAdapter(this, mDataList);
		gridview.setAdapter(gridViewAdapter);
		// conver is the overlay that startLoading and endLoading show and hide while a load runs.
		conver = this.findViewById(R.id.conver);
	}

	/**
	 * 正在提示文件加载的界面的显示
	 */
	protected void startLoading() {
		conver.setVisibility(View.VISIBLE);
	}

	/**
	 * 文件加载完成后不可见。
	 */
	protected void endLoading() {
		// GONE rather than INVISIBLE, so the hidden cover takes no space in the layout.
		conver.setVisibility(View.GONE);
	}

	/**
	 * 文件操作选择界面
	 * 
	 * @param item
	 *            当前操作对象
	 */
	protected void openFileOperateList(final StoreItem item) {
		// item.icon is passed to the int form of setIcon, so it is treated as a drawable resource
		// id.
		AlertDialog dialog = new AlertDialog.Builder(this)
				.setTitle(item.name)
				.setIcon(item.icon)
				.setItems(R.array.sd_dialog_test_one_menu,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// which is the position in the sd_dialog_test_one_menu array; only
								// position 0 has an action, and any other choice just dismisses
								// the dialog.
								switch (which) {
								case 0:
									// The list and database are changed only when item.delete()
									// reports success; if it fails, both stay as they were.
									if (item.delete()) {
										mDataList.remove(item);
										deleteData(item);
										gridViewAdapter.notifyDataSetChanged();
									}
									break;
								}
							}
						}).create();
		dialog.show();
	}

	/**
	 * 在数据库中删除选择的数据
	 * 
	 * @param item
	 *            the item
	 */
	protected void deleteData(StoreItem item) {
		// Same pattern as the subclass queries: get the helper through validateDatabaseHelper, use
		// it, then close it.
		validateDatabaseHelper();
		dbHelper.deleteFile(item._id, item.path);
		dbHelper.close();
	}

	/**
	 * gridview级联动画显示，默认不做处理
	 * 
	 * @param gridView
	 *            the grid view
	 */
	protected void cascadeAnimation(GridView gridView) {
	}

	/**
	 * 为gridview设置渐显加下滑的布局动画
	 * 
	 * @param gridView
	 *            the grid view
	 */
	protected void cascadeAnimationNon(GridView gridView) {
		// With a null grid no animation is set.
		if (gridView != null) {
			AnimationSet set = new AnimationSet(true);
			// Each child fades from fully transparent to opaque over CASCADE_TIME.
			Animation animation = new AlphaAnimation(0.0f, 1.0f);
			animation.setDuration(FlagConstant.CASCADE_TIME);
			set.addAnimation(animation);
			// The Y offset runs from -1.0 of the child's own height to 0, so each child slides
			// down into place from one height above over TRANCELATE_TIME.
			animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
					Animation.RELATIVE_TO_SELF, 0.0f);
			animation.setDuration(FlagConstant.TRANCELATE_TIME);
			set.addAnimation(animation);

			// The 0.7 delay is a fraction of the set's duration, so each child starts 0.7 of that
			// duration after the one before it.
			LayoutAnimationController controller = new LayoutAnimationController(
					set, 0.7f);
			gridView.setLayoutAnimation(controller);
		}
	}

	/**
	 * 显示字符串消息
	 * 
	 * @param msg
	 *            the msg
	 */
	protected void showMessage(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 显示资源ID消息
	 * 
	 * @param resId
	 *            the res id
	 */
	protected void showMessage(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 获取当前界面的Id
	 * 
	 * @return the int
	 */
	protected abstract int getPosition();

	/*
	 * (非 Javadoc)
	 * 
	 * @see com.admogo.AdMogoListener#onFailedReceiveAd()
	 */
	@Override
	public void onFailedReceiveAd() {
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see com.admogo.AdMogoListener#onReceiveAd()
	 */
	@Override
	public void onReceiveAd() {
	}

	/**
	 * 关闭应用的确认对话框
	 * 
	 */
	protected void openCloseAppDialog() {
		// The positive button finishes the activity; the negative button has a null listener, so
		// it only dismisses the dialog.
		AlertDialog dialog = new AlertDialog.Builder(this)
				.setTitle(R.string.close_app_dailog_title)
				.setMessage(R.string.close_app_dailog_content)
				.setPositiveButton(R.string.close_app_dailog_sure,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								finish();
							}
						})
				.setNegativeButton(R.string.close_app_dailog_cancel, null)
				.create();
				
		dialog.show();
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see android.app.Activity#dispatchKeyEvent(android.view.KeyEvent)
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean ret = true;
		// Only the back key's up event is taken: it opens the confirmation and returns true, so
		// the activity's own back handling never gets it. The down event, like every other key,
		// goes to super.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_UP) {
			openCloseAppDialog();
		} else {
			ret = super.dispatchKeyEvent(event);
		}
		return ret;
	}

	/**
	 * 验证数据库帮助类
	 * 
	 * @return 数据库帮助类
	 */
	public FzhFbDatabaseHelper validateDatabaseHelper() {
		// The helper is created on first use and the same instance is returned on later calls.
		if (dbHelper == null) {
			dbHelper = new FzhFbDatabaseHelper(this);
		}
		return dbHelper;
	}
}
