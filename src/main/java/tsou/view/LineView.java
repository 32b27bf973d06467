/*
 * Shows a block of up to four channel logos and opens a channel's list screen when its logo is
 * tapped. initView inflates the layout, sends taps on all four images to this view's onClick, and
 * sizes the first and third images from the screen width. onDataAttached later stores the channel
 * list and fills the images. onClick must map each image back to the same list index that the fill
 * step used. The nested adapters bind ChannelBean logos into recycled grid cells and cache each
 * cell's views in a HolderView tag.
 */
package tsou.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import tsou.activity.jcxuzhou.ui.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.util.Skip;
import tsou.lib.view.BaseView;
import tsou.widget.XImageView;

public class LineView extends BaseView {

	private LinearLayout linear1, linear2;

	private XImageView image1, image2, image3, image4;

	/**
	 * Set by onDataAttached and read by onClick to turn a tapped image into its channel.
	 */
	private List<ChannelBean> channelBeans;

	public LineView(Context context) {
		super(context);
	}

	@Override
	protected void initView() {

		mContainer = inflate(R.layout.multi_item2, null);

		image1 = (XImageView) mContainer.findViewById(R.id.image1);
		image2 = (XImageView) mContainer.findViewById(R.id.image2);
		image3 = (XImageView) mContainer.findViewById(R.id.image3);
		image4 = (XImageView) mContainer.findViewById(R.id.image4);
		linear1 = (LinearLayout) mContainer.findViewById(R.id.linear1);
		linear2 = (LinearLayout) mContainer.findViewById(R.id.linear2);
		// Taps on each of the four images come back to this view's onClick, which picks the
		// channel by view id.
		image1.setOnClickListener(this);
		image2.setOnClickListener(this);
		image3.setOnClickListener(this);
		image4.setOnClickListener(this);
		linear1.setPadding(20, 20, 20, 10);
		linear2.setPadding(20, 10, 20, 20);
		ViewGroup.LayoutParams lp1 = image1.getLayoutParams();
		// Height keeps a 140:166 aspect for a quarter-width cell less 40 px, with integer
		// division. With sWidth 720 this is (180 - 40) * 166 / 140 = 166.
		lp1.height = (StaticConstant.sWidth / 4 - 40) * 166 / 140;
		// Padding of 10 px on the facing edges leaves a 20 px gap between image1 and image2.
		// image3 and image4 get the same treatment below.
		image1.setPadding(0, 0, 10, 0);
		image2.setPadding(10, 0, 0, 0);
		ViewGroup.LayoutParams lp3 = image3.getLayoutParams();
		lp3.height = (StaticConstant.sWidth / 4 - 40) * 166 / 140;
		image3.setPadding(0, 0, 10, 0);
		image4.setPadding(10, 0, 0, 0);

	}

	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> rs)
			throws Exception {

		channelBeans = (List<ChannelBean>) rs.list;
		// Fewer than 10 channels selects a three-logo layout: image1 leaves the layout and items 0
		// to 2 move to image2 through image4, so at least 3 items are needed. Otherwise items 0 to
		// 3 fill all four images, so at least 4 are needed.
		if (channelBeans.size() < 10) {

			image1.setVisibility(View.GONE);

			image2.setImageURL(channelBeans.get(0).getLogo());
			image3.setImageURL(channelBeans.get(1).getLogo());
			image4.setImageURL(channelBeans.get(2).getLogo());

		} else {

			// Brings image1 back in case an earlier bind with a short list hid it.
			image1.setVisibility(View.VISIBLE);

			image1.setImageURL(channelBeans.get(0).getLogo());
			image2.setImageURL(channelBeans.get(1).getLogo());
			image3.setImageURL(channelBeans.get(2).getLogo());
			image4.setImageURL(channelBeans.get(3).getLogo());

		}

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		// This must use the same size threshold as onDataAttached, so each image opens the channel
		// whose logo it shows. In the short layout, image2 maps to index 0.
		if (channelBeans.size() < 10) {
			switch (v.getId()) {
			case R.id.image2:

				new Skip(mContext).skipToListActivity(channelBeans.get(0));

				break;
			case R.id.image3:

				new Skip(mContext).skipToListActivity(channelBeans.get(1));

				break;
			case R.id.image4:

				new Skip(mContext).skipToListActivity(channelBeans.get(2));

				break;
			}
		} else {
			switch (v.getId()) {
			case R.id.image1:

				new Skip(mContext).skipToListActivity(channelBeans.get(0));

				break;
			case R.id.image2:

				new Skip(mContext).skipToListActivity(channelBeans.get(1));

				break;
			case R.id.image3:

				new Skip(mContext).skipToListActivity(channelBeans.get(2));

				break;
			case R.id.image4:

				new Skip(mContext).skipToListActivity(channelBeans.get(3));

				break;
			}
		}
	}

	/**
	 * Binds each channel logo into a recycled multi_item cell, setting the image height once when
	 * the cell is created. The height is (sWidth / 3 - 20) * 78 / 177, so a 720 px width gives 220
	 * * 78 / 177 = 96.
	 */
	public class GridAdapter<T extends ChannelBean> extends TsouAdapter<T> {

		private LayoutInflater inflater;

		public GridAdapter(Context context, List<T> list) {
			super(context, list);
			inflater = LayoutInflater.from(context);
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			HolderView holder = null;
			// A cell is inflated and sized only when no recycled view is passed in. A recycled
			// view brings its HolderView in the tag, so the sizing is not repeated.
			if (convertView == null) {
				holder = new HolderView();

				convertView = View.inflate(mContext, R.layout.multi_item, null);

				holder.imageView = ((XImageView) convertView
						.findViewById(R.id.item_image));
				ViewGroup.LayoutParams lp = holder.imageView.getLayoutParams();
				lp.height = (StaticConstant.sWidth / 3 - 20) * 78 / 177;
				holder.imageView.setLayoutParams(lp);

				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}

			ChannelBean cb = getItem(position);

			holder.imageView.setImageURL(cb.getLogo());
			// A new listener is set on every bind, so a recycled cell always opens the item at its
			// current position.
			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					new Skip(mContext).skipToListActivity(getItem(position));

				}

			});

			return convertView;
		}
	}

	/**
	 * Works like GridAdapter but sizes a full-width banner at (sWidth - 20) * 124 / 614, so 720
	 * gives 141. It also caches item_des, which getView does not fill.
	 */
	public class GridAdapter3<T extends ChannelBean> extends TsouAdapter<T> {

		private LayoutInflater inflater;

		public GridAdapter3(Context context, List<T> list) {
			super(context, list);
			inflater = LayoutInflater.from(context);
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			HolderView holder = null;
			if (convertView == null) {
				holder = new HolderView();

				convertView = View.inflate(mContext, R.layout.multi_item, null);

				holder.imageView = ((XImageView) convertView
						.findViewById(R.id.item_image));
				holder.tvView2 = ((TextView) convertView
						.findViewById(R.id.item_des));
				ViewGroup.LayoutParams lp = holder.imageView.getLayoutParams();
				lp.height = (StaticConstant.sWidth - 20) * 124 / 614;
				holder.imageView.setLayoutParams(lp);

				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}

			ChannelBean cb = getItem(position);

			holder.imageView.setImageURL(cb.getLogo());

			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					new Skip(mContext).skipToListActivity(getItem(position));

				}

			});
			return convertView;
		}
	}

	/**
	 * Per-cell view cache stored as the convertView tag. The adapters fill imageView, and
	 * GridAdapter3 also looks up tvView2.
	 */
	class HolderView {
		TextView tvView1;
		TextView tvView2;
		XImageView imageView;
		LinearLayout bg_box;

	}
}
