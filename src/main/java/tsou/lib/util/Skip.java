/*
 * Opens a TsouListActivity for a channel. It passes the channel's type, typeid, id and title as
 * ExtraType, ExtraTypeID, ExtraChid and ExtraTitle, the extras that TsouListView and
 * TsouViewActivity read from the intent.
 */
package tsou.lib.util;

import android.content.Context;
import android.content.Intent;

import tsou.lib.activity.TsouListActivity;
import tsou.lib.bean.ChannelBean;

public class Skip {

	private Context mContext;

	public Skip(Context context) {
		mContext = context;
	}

	/** Opens the channel's screen. */
	public void skipToListActivity(ChannelBean cb) {
		Intent intent = new Intent(mContext, TsouListActivity.class);
		intent.putExtra("ExtraType", cb.getType());
		intent.putExtra("ExtraTypeID", cb.getTypeid());
		intent.putExtra("ExtraChid", cb.getId());
		intent.putExtra("ExtraTitle", cb.getTitle());
		mContext.startActivity(intent);
	}
}
