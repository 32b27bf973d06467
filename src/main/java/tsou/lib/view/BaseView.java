/*
 * Base of the screen parts. The constructor runs initView at once, so mContainer exists before
 * getView. attachData passes a loaded result to onDataAttached and prints and swallows any
 * exception it throws, so one bad result does not end the screen.
 */
package tsou.lib.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.common.CommonAsyncTask;

/** A part of a screen: initView builds mContainer, onDataAttached shows a loaded result. */
public abstract class BaseView implements View.OnClickListener {

	protected Context mContext;
	protected View mContainer;
	protected CommonAsyncTask mCommonAsyncTask;

	public BaseView(Context context) {
		mContext = context;
		mCommonAsyncTask = new CommonAsyncTask();
		// initView runs before any subclass constructor body or field initializer, so a field it
		// sets must not also have an initializer, which would overwrite it.
		initView();
	}

	protected abstract void initView();

	protected abstract void onDataAttached(AsyncResult<? extends TsouBean> result) throws Exception;

	/** Hands a loaded result to onDataAttached. */
	public void attachData(AsyncResult<? extends TsouBean> result) {
		try {
			onDataAttached(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected View inflate(int resource, ViewGroup root) {
		return LayoutInflater.from(mContext).inflate(resource, root);
	}

	public View getView() {
		return mContainer;
	}

	public Context getContext() {
		return mContext;
	}

	@Override
	public void onClick(View v) {
	}
}
