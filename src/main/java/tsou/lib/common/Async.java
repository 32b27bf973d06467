/*
 * Runs one GET under TsouConfig.SERVER per call on AsyncTask's shared thread pool, so loads run
 * side by side rather than queued. The parsed result goes to the listener on the main thread. Any
 * failure in connecting, reading or parsing becomes a null result, which onPostExecute reports as
 * FAIL; a reply that parses to null counts as FAIL too.
 */
package tsou.lib.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.URL;

import tsou.lib.bean.AsyncResult.ResultType;
import tsou.lib.config.TsouConfig;

public class Async {

	public interface TaskStatusListener<T> {
		void onResult(ResultType type, T result, LoadedFrom loadedFrom);
	}

	public enum LoadedFrom {
		NET
	}

	/**
	 * GETs path under TsouConfig.SERVER in the background and parses it as type (a Bitmap is
	 * decoded, anything else read as JSON), then reports on the main thread.
	 */
	public static <T> void load(final String path, final Type type, final TaskStatusListener<T> listener) {
		new AsyncTask<Void, Void, T>() {
			@Override
			protected T doInBackground(Void... params) {
				// SERVER is read when the load runs, so setting it before a load starts redirects
				// that load.
				try (InputStream in = new URL(TsouConfig.SERVER + path).openStream()) {
					return type == Bitmap.class ? (T) BitmapFactory.decodeStream(in)
							: (T) new Gson().fromJson(new InputStreamReader(in, "UTF-8"), type);
				} catch (Exception e) {
					return null;
				}
			}

			@Override
			protected void onPostExecute(T result) {
				listener.onResult(result == null ? ResultType.FAIL : ResultType.SUCCESS, result, LoadedFrom.NET);
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
