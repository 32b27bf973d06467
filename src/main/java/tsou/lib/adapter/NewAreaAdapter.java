/*
 * Adapts the sons of a channel bean into one freshly inflated title row each, for choosing an
 * area.
 */
package tsou.lib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import tsou.lib.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.ChannelBean;

/** The areas, the sons of bean, one title each. */
public class NewAreaAdapter extends TsouAdapter<ChannelBean> {

	public NewAreaAdapter(Context context, ChannelBean bean) {
		// The bean's sons become the list, and the bean itself is not an item; getCount needs
		// getSon() to be non-null.
		super(context, bean.getSon());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Always a new view: the selected one's text is turned white.
		View view = View.inflate(mContext, R.layout.area_item, null);
		((TextView) view.findViewById(R.id.text)).setText(getItem(position).getTitle());
		return view;
	}
}
