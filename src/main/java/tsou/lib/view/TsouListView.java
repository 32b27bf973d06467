/*
 * Builds a plain ListView. The constructor then loads the channels under the intent's ExtraChid
 * for area() and, on success, shows their titles with a simple row layout. mList keeps the beans
 * so a subclass can map a tapped position back to its channel. A failed load leaves the list
 * empty.
 */
package tsou.lib.view;

import android.content.Context;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.AsyncResult.ResultType;
import tsou.lib.bean.ChannelBean;
import tsou.lib.common.Async;

/** The titles of the entries under the intent's ExtraChid. */
public class TsouListView extends BaseView {

	protected ListView mListView;
	protected List<ChannelBean> mList;

	public TsouListView(Context context, Intent intent) {
		super(context);
		// area() is called during construction, so an override runs before its own class's
		// constructor body.
		mCommonAsyncTask.taskChannel(intent.getStringExtra("ExtraChid"), area(),
				new Async.TaskStatusListener<AsyncResult<ChannelBean>>() {
					@Override
					public void onResult(ResultType type, AsyncResult<ChannelBean> result, Async.LoadedFrom loadedFrom) {
						if (type == ResultType.SUCCESS) {
							attachData(result);
						}
					}
				});
	}

	/** The area whose entries are shown; "" for all. */
	protected String area() {
		return "";
	}

	@Override
	protected void initView() {
		mContainer = mListView = new ListView(mContext);
	}

	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> result) throws Exception {
		// The cast relies on the result having come from taskChannel; positions in mList match the
		// adapter's rows.
		mList = (List<ChannelBean>) result.list;
		List<String> titles = new ArrayList<String>();
		for (ChannelBean cb : mList) {
			titles.add(cb.getTitle());
		}
		mListView.setAdapter(new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, titles));
	}
}
