/*
 * A TsouListView filtered by AppShareData.area; tapping a row opens that sub-channel's list screen
 * through Skip.
 */
package tsou.lib.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import tsou.lib.base.AppShareData;
import tsou.lib.util.Skip;

/** The sub-channels of the activity's channel, of the chosen area; a tap opens one. */
public class MenuView extends TsouListView {

	public MenuView(Context context) {
		// The chid comes from this activity's intent, so context must be an Activity.
		super(context, ((Activity) context).getIntent());
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				new Skip(mContext).skipToListActivity(mList.get(position));
			}
		});
	}

	@Override
	protected String area() {
		return AppShareData.area;
	}
}
