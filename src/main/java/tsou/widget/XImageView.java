/*
 * Loads a bitmap from a path under the server through Async and sets it when it arrives. Any reply
 * whose url is no longer the latest one asked for is dropped.
 */
package tsou.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import tsou.lib.bean.AsyncResult.ResultType;
import tsou.lib.common.Async;

/** An ImageView that loads its image from the server. */
public class XImageView extends ImageView {

	private String mUrl;

	public XImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Loads url in the background; a later call wins over an earlier one still loading. */
	public void setImageURL(final String url) {
		mUrl = url;
		Async.load(url, Bitmap.class, new Async.TaskStatusListener<Bitmap>() {
			@Override
			public void onResult(ResultType type, Bitmap result, Async.LoadedFrom loadedFrom) {
				// Set a, then b: a's reply arriving after b's request fails this check and is
				// ignored. A failed load keeps the old image.
				if (type == ResultType.SUCCESS && url.equals(mUrl)) {
					setImageBitmap(result);
				}
			}
		});
	}
}
