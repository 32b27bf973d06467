/*
 * Fetches the weather reply for APP_CID through Async and parses it into a WeatherJsonBean. The
 * callback runs on the main thread and only on success, so callers get no call when the load
 * fails.
 */
package tsou.lib.util;

import android.content.Context;

import tsou.lib.bean.AsyncResult.ResultType;
import tsou.lib.bean.WeatherJsonBean;
import tsou.lib.common.Async;
import tsou.lib.config.TsouConfig;

public class WeatherUtil {

	public interface CallBack {
		void back(WeatherJsonBean weather);
	}

	/** Loads the app's weather; callBack hears of it only when it loaded. */
	public static void loadNewWeatherInfo(Context context, final CallBack callBack) {
		Async.load("weather?cid=" + TsouConfig.APP_CID, WeatherJsonBean.class,
				new Async.TaskStatusListener<WeatherJsonBean>() {
					@Override
					public void onResult(ResultType type, WeatherJsonBean result, Async.LoadedFrom loadedFrom) {
						if (type == ResultType.SUCCESS) {
							callBack.back(result);
						}
					}
				});
	}
}
