/*
 * Builds the home screen as a vertical stack of title bar, tile block and section view inside the
 * base activity's container, then starts two background loads. The channel list under chid "0"
 * feeds both the tile block and the sections, which each take their share of the same result. The
 * area bean is only stored in AppShareData for later screens. A load that fails leaves its views,
 * or the shared bean, untouched.
 */
package tsou.activity.jcxuzhou.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouViewActivity;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.AsyncResult.ResultType;
import tsou.lib.bean.ChannelBean;
import tsou.lib.common.Async.LoadedFrom;
import tsou.lib.common.Async.TaskStatusListener;
import tsou.lib.common.CommonAsyncTask;
import tsou.lib.view.BaseView;
import tsou.view.LineView;
import tsou.view.MainHomeTitleView;
import tsou.view.OtherView;

/** The home screen: title bar, tile block and all sections, fed with the home channels. */
public class MainActivity extends TsouViewActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The home screen brings its own title view, so the base class's header is hidden.
		mHeaderView.setVisibility(View.GONE);

		final BaseView lineView = new LineView(this);
		final BaseView otherView = new OtherView(this);
		LinearLayout home = new LinearLayout(this);
		home.setOrientation(LinearLayout.VERTICAL);
		home.addView(new MainHomeTitleView(this).getView());
		home.addView(lineView.getView());
		// Height 0 with weight 1 gives the sections all the height that the title and tiles leave.
		home.addView(otherView.getView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(home);

		CommonAsyncTask task = new CommonAsyncTask();
		task.taskChannel("0", "", new TaskStatusListener<AsyncResult<ChannelBean>>() {
			@Override
			public void onResult(ResultType type, AsyncResult<ChannelBean> result, LoadedFrom loadedFrom) {
				if (type == ResultType.SUCCESS) {
					lineView.attachData(result);
					otherView.attachData(result);
				}
			}
		});
		task.taskArea(new TaskStatusListener<ChannelBean>() {
			@Override
			public void onResult(ResultType type, ChannelBean result, LoadedFrom loadedFrom) {
				if (type == ResultType.SUCCESS) {
					AppShareData.areaBean = result;
				}
			}
		});
	}
}
