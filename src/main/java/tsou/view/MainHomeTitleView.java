/*
 * Inflates a fixed home title bar that takes no data and can report whether a user id is stored.
 */
package tsou.view;

import android.content.Context;

import tsou.activity.jcxuzhou.ui.R;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.view.BaseView;

public class MainHomeTitleView extends BaseView {

	public MainHomeTitleView(Context context) {
		super(context);
	}

	@Override
	protected void initView() {
		mContainer = inflate(R.layout.main_home_title, null);
	}

	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> result)
			throws Exception {
		
	}
	
	/**
	 * Any non-empty userId counts as signed in; userId must not be null.
	 */
	public boolean isSignedIn(){
		return !AppShareData.userId.equals("");
	}
	

}
