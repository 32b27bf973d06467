/*
 * Wraps Async.load with the request path and reply type of the ad, channel and area loads, each
 * tagged with TsouConfig.APP_CID. Ad and channel replies are AsyncResult lists, so their type is
 * built with TypeToken.getParameterized; a plain class would lose the element type. The area reply
 * is a single ChannelBean.
 */
package tsou.lib.common;

import com.google.gson.reflect.TypeToken;

import tsou.lib.bean.ADBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.AsyncResult.ResultType;
import tsou.lib.bean.ChannelBean;
import tsou.lib.common.Async.LoadedFrom;
import tsou.lib.common.Async.TaskStatusListener;
import tsou.lib.config.TsouConfig;
import tsou.widget.ADLayout;

/** The server loads that the views share. */
public class CommonAsyncTask {

	/** Fills ad with the ads of chid (null for the home screen), then tells listener. */
	public void taskInitAD(final ADLayout ad, String chid, final TaskStatusListener<AsyncResult<ADBean>> listener) {
		// A null chid becomes an empty parameter, e.g. ad?cid=2158&chid= for the home screen.
		Async.load("ad?cid=" + TsouConfig.APP_CID + "&chid=" + (chid == null ? "" : chid),
				TypeToken.getParameterized(AsyncResult.class, ADBean.class).getType(),
				new TaskStatusListener<AsyncResult<ADBean>>() {
					@Override
					public void onResult(ResultType type, AsyncResult<ADBean> result, LoadedFrom loadedFrom) {
						if (type == ResultType.SUCCESS) {
							// The banner is filled before the listener hears, so the listener
							// already sees it set; the listener is told on FAIL as well.
							ad.setData(result.list);
						}
						listener.onResult(type, result, loadedFrom);
					}
				});
	}

	/** The nodes under chid; with an area, only that area's. */
	public void taskChannel(String chid, String area, TaskStatusListener<AsyncResult<ChannelBean>> listener) {
		// chid and area are appended as given, e.g. taskChannel("0", "", l) requests
		// channel?cid=2158&chid=0&area=.
		Async.load("channel?cid=" + TsouConfig.APP_CID + "&chid=" + chid + "&area=" + area,
				TypeToken.getParameterized(AsyncResult.class, ChannelBean.class).getType(), listener);
	}

	/** A bean whose sons are the app's areas. */
	public void taskArea(TaskStatusListener<ChannelBean> listener) {
		Async.load("area?cid=" + TsouConfig.APP_CID, ChannelBean.class, listener);
	}
}
