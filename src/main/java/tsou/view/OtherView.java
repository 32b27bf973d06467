/*
 * Builds a home screen of channel sections under an ad banner and a weather line. initView
 * inflates the layout and starts the ad load and the weather load, and each of these fills its
 * widget later from a callback. onDataAttached then splits the channel list into five grid rows,
 * inflates each row from the same layout and appends it to llItem. The nested adapters differ
 * mainly in how they size each logo cell, and each cell opens its channel's list screen when
 * tapped.
 */
package tsou.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import tsou.activity.jcxuzhou.ui.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ADBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.WeatherJsonBean;
import tsou.lib.common.Async;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.util.DimensionUtility;
import tsou.lib.util.Skip;
import tsou.lib.util.UIResize;
import tsou.lib.util.WeatherUtil;
import tsou.lib.view.BaseView;
import tsou.widget.ADLayout;
import tsou.widget.MyGridView;
import tsou.widget.XImageView;

//所有板块
public class OtherView extends BaseView {

	/**
	 * Container that onDataAttached appends the five channel rows to, one per call.
	 */
	private LinearLayout llItem;

	private List<ChannelBean> channelBeans;

	/**
	 * Banner filled by the task that typeAD starts; its display options are applied only after a
	 * successful load.
	 */
	private ADLayout adLayout;

	private ImageView mWeatherImage;
	private TextView mWeatherText;

	public OtherView(Context context) {
		super(context);
	}

	@Override
	protected void initView() {
		mContainer = inflate(R.layout.other_layout, null);

		llItem = (LinearLayout) mContainer.findViewById(R.id.llItem);

		adLayout = (ADLayout) mContainer.findViewById(R.id.ad);
		// If starting the ad task throws, the exception is printed and initView goes on, so the
		// weather widgets are still found and loaded.
		try {
			typeAD();
		} catch (Exception e) {
			e.printStackTrace();
		}

		mWeatherImage = (ImageView) mContainer
				.findViewById(R.id.main_weather_img);
		mWeatherText = (TextView) mContainer
				.findViewById(R.id.main_weather_text);

		// The weather widgets must be found before this call, because the callback writes to them.
		loadNewWeatherInfo();

	}

	private void loadNewWeatherInfo() {
		WeatherUtil.loadNewWeatherInfo(mContext, new WeatherUtil.CallBack() {

			@Override
			public void back(WeatherJsonBean weather) {
				// Shows today's temperature with the city name on the next line.
				mWeatherText.setText(weather.getWeather0().getTemperature() + "\n    " + weather.getCity().getCity());
				// The weather logo string is used as the name of a raw resource in this package.
				// It is turned into an android.resource URI, which the image view then loads.
				int resId = mContext.getResources().getIdentifier(
						weather.getWeather0().getLogo(), "raw",
						mContext.getPackageName());
				Uri uri = Uri.parse("android.resource://"
						+ mContext.getPackageName() + "/" + resId);
				mWeatherImage.setImageURI(uri);
				// The chained assignment gives the icon a 28 dp square, and invalidate asks for a
				// redraw.
				mWeatherImage.getLayoutParams().height = 
						mWeatherImage.getLayoutParams().width = 
						DimensionUtility.dip2px(mContext, 28);
				mWeatherImage.invalidate();
			}
		});
	}

	private void initData() {
	}

	// 首页广告
	public View typeAD() throws Exception {

		// taskInitAD loads ads into adLayout and reports through this listener. The listener acts
		// only on SUCCESS.
		mCommonAsyncTask.taskInitAD(adLayout, null,
				new Async.TaskStatusListener<AsyncResult<ADBean>>() {
					@Override
					public void onResult(AsyncResult.ResultType type,
							AsyncResult<ADBean> result, Async.LoadedFrom loadedFrom) {
						if (type == AsyncResult.ResultType.SUCCESS) {

							// Title, point indicator, navigator and point gravity are applied only
							// when AD_COMPATIBLE is set. Auto-scroll is checked on its own flag.
							if (TsouConfig.AD_COMPATIBLE) {
								if (!TsouConfig.AD_HAS_TITLE) {
									adLayout.hideTitle();
								}
								if (!TsouConfig.AD_HAS_POINTS) {
									adLayout.hidePoint();
								}
								if (TsouConfig.AD_NAV_ABLE) {
									adLayout.openNavigator();
								}
								// The cast requires the point strip's layout params to be
								// FrameLayout params, so its gravity can be set to
								// AD_POINTS_POSITION.
								FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) adLayout
										.getADPointLayout().getLayoutParams();
								lp.gravity = TsouConfig.AD_POINTS_POSITION;
							}
							if (TsouConfig.AD_AUTO_SCROLL) {
								adLayout.openAutoScroll();
							}

						}
					}
				});
		// Returns the banner at once; its content arrives later through the listener.
		return adLayout;

	}

	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> rs)
			throws Exception {

		// The list is used in order across five rows, and subList ends are exclusive. With fewer
		// than 13 items the rows take [0,3) [3,7) [7,8) [8,10) [10,12), which needs at least 12
		// items. Otherwise they take [0,4) [4,8) [8,9) [9,11) [11,13), and any items after index
		// 12 are not shown.
		channelBeans = (List<ChannelBean>) rs.list;

		View multi_recommend_item0 = View.inflate(mContext, R.layout.multi_recommend_item0, null);
		MyGridView gv_normal = (MyGridView) multi_recommend_item0
				.findViewById(R.id.gv_normal);
		LinearLayout ll_mygrid = (LinearLayout) multi_recommend_item0
				.findViewById(R.id.ll_mygrid);

		XImageView i0 = (XImageView) multi_recommend_item0
				.findViewById(R.id.image0);

		// An empty BitmapDrawable as the selector means a touched cell draws no highlight.
		gv_normal.setSelector(new BitmapDrawable(mContext.getResources()));

		gv_normal.setNumColumns(4);
		// INVISIBLE hides the row's header image but keeps its space in the row layout.
		i0.setVisibility(View.INVISIBLE);
		if (channelBeans.size() < 13) {
			// Row height ((sWidth * 3) / 3) * 148 / 564 is the full width scaled by 148/564, so
			// sWidth 720 gives 106560 / 564 = 188. setType returns the adapter, which lets the
			// call chain into setAdapter.
			gv_normal.setAdapter(new GridAdapter0<ChannelBean>(getContext(),
					channelBeans.subList(0, 3), ((StaticConstant.sWidth * 3) / 3) * 148 / 564).setType(rs.msg, ""));
		} else {
			gv_normal.setAdapter(new GridAdapter0<ChannelBean>(getContext(),
					channelBeans.subList(0, 4), ((StaticConstant.sWidth * 3) / 3) * 148 / 564).setType(rs.msg, ""));
		}

		llItem.addView(multi_recommend_item0);

		// Second row has four columns holding the next four channels. Its start index depends on
		// whether the first row took 3 or 4 items.
		View multi_recommend_item1 = View.inflate(mContext, R.layout.multi_recommend_item0, null);
		MyGridView gv_normal1 = (MyGridView) multi_recommend_item1
				.findViewById(R.id.gv_normal);
		LinearLayout ll_mygrid1 = (LinearLayout) multi_recommend_item1
				.findViewById(R.id.ll_mygrid);

		XImageView i1 = (XImageView) multi_recommend_item1
				.findViewById(R.id.image0);

		gv_normal1.setSelector(new BitmapDrawable(mContext.getResources()));

		gv_normal1.setNumColumns(4);
		i1.setVisibility(View.INVISIBLE);
		if (channelBeans.size() < 13) {
			gv_normal1.setAdapter(new GridAdapter0<ChannelBean>(getContext(),
					channelBeans.subList(3, 7),
					((StaticConstant.sWidth * 3) / 3) * 148 / 564).setType(rs.msg,""));
		} else {
			gv_normal1.setAdapter(new GridAdapter0<ChannelBean>(getContext(),
					channelBeans.subList(4, 8),
					((StaticConstant.sWidth * 3) / 3) * 148 / 564).setType(rs.msg,""));
		}

		llItem.addView(multi_recommend_item1);
		
		View multi_recommend_item2 = View.inflate(mContext, R.layout.multi_recommend_item0, null);
		MyGridView gv_normal2 = (MyGridView) multi_recommend_item2
				.findViewById(R.id.gv_normal);
		LinearLayout ll_mygrid2 = (LinearLayout) multi_recommend_item2
				.findViewById(R.id.ll_mygrid);

		XImageView i2 = (XImageView) multi_recommend_item2
				.findViewById(R.id.image0);

		gv_normal2.setSelector(new BitmapDrawable(mContext.getResources()));

		// The third row sets no column count, so it keeps whatever the row layout declares, and it
		// shows a single channel through GridAdapter1.
		i2.setVisibility(View.INVISIBLE);
		if (channelBeans.size() < 13) {
			gv_normal2.setAdapter(new GridAdapter1<ChannelBean>(getContext(),
					channelBeans.subList(7, 8),
					((StaticConstant.sWidth * 3) / 3) * 148 / 564).setType(rs.msg,""));
		} else {
			gv_normal2.setAdapter(new GridAdapter1<ChannelBean>(getContext(),
					channelBeans.subList(8, 9),
					((StaticConstant.sWidth * 3) / 3) * 148 / 564).setType(rs.msg,""));
		}

		llItem.addView(multi_recommend_item2);

		View multi_recommend_item3 = View.inflate(mContext, R.layout.multi_recommend_item0, null);
		MyGridView gv_normal3 = (MyGridView) multi_recommend_item3
				.findViewById(R.id.gv_normal);
		LinearLayout ll_mygrid3 = (LinearLayout) multi_recommend_item3
				.findViewById(R.id.ll_mygrid);

		XImageView i3 = (XImageView) multi_recommend_item3
				.findViewById(R.id.image0);

		gv_normal3.setSelector(new BitmapDrawable(mContext.getResources()));

		// The fourth and fifth rows use two columns, each holding two channels through
		// GridAdapter2.
		gv_normal3.setNumColumns(2);
		i3.setVisibility(View.INVISIBLE);
		if (channelBeans.size() < 13) {
			gv_normal3.setAdapter(new GridAdapter2<ChannelBean>(getContext(),
					channelBeans.subList(8, 10),
					((StaticConstant.sWidth * 3) / 3) * 148 / 564).setType(rs.msg,""));
		} else {
			gv_normal3.setAdapter(new GridAdapter2<ChannelBean>(getContext(),
					channelBeans.subList(9, 11),
					((StaticConstant.sWidth * 3) / 3) * 148 / 564).setType(rs.msg,""));
		}

		llItem.addView(multi_recommend_item3);
		
		View multi_recommend_item4 = View.inflate(mContext, R.layout.multi_recommend_item0, null);
		MyGridView gv_normal4 = (MyGridView) multi_recommend_item4
				.findViewById(R.id.gv_normal);
		LinearLayout ll_mygrid4 = (LinearLayout) multi_recommend_item4
				.findViewById(R.id.ll_mygrid);

		XImageView i4 = (XImageView) multi_recommend_item4
				.findViewById(R.id.image0);

		gv_normal4.setSelector(new BitmapDrawable(mContext.getResources()));

		gv_normal4.setNumColumns(2);
		i4.setVisibility(View.INVISIBLE);
		if (channelBeans.size() < 13) {
			gv_normal4.setAdapter(new GridAdapter2<ChannelBean>(getContext(),
					channelBeans.subList(10, 12),
					((StaticConstant.sWidth * 3) / 3) * 148 / 564).setType(rs.msg, ""));
		} else {
			gv_normal4.setAdapter(new GridAdapter2<ChannelBean>(getContext(),
					channelBeans.subList(11, 13),
					((StaticConstant.sWidth * 3) / 3) * 148 / 564).setType(rs.msg, ""));
		}

		llItem.addView(multi_recommend_item4);

	}
	

	/**
	 * Sets each cell's image to the height given at construction, and pads the image's bottom by 5
	 * px on every bind.
	 */
	public class GridAdapter<T extends ChannelBean> extends TsouAdapter<T> {

		private LayoutInflater inflater;
		private int height;

		public GridAdapter(Context context, List<T> list,int height) {
			super(context, list);
			inflater = LayoutInflater.from(context);
			this.height = height;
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
				ViewGroup.LayoutParams lp = holder.imageView.getLayoutParams();
				lp.height = height;
				holder.imageView.setLayoutParams(lp);

				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}

			ChannelBean cb = getItem(position);

			holder.imageView.setImageURL(cb.getLogo());
			
			holder.imageView.setPadding(0, 0, 0, 5);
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
	 * Used for the first two rows. A new cell gets the constructor height, and then UIResize is
	 * called with 160 and 181, only when the cell is first created.
	 */
	public class GridAdapter0<T extends ChannelBean> extends TsouAdapter<T> {

		private LayoutInflater inflater;
		private int height;

		public GridAdapter0(Context context, List<T> list,int height) {
			super(context, list);
			inflater = LayoutInflater.from(context);
			this.height = height;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			HolderView holder = null;
			// A cell is inflated and sized only when no recycled view is passed in. A recycled
			// view brings its HolderView in the tag, so lp and UIResize are not applied again.
			if (convertView == null) {
				holder = new HolderView();

				convertView = View.inflate(mContext, R.layout.multi_item, null);

				holder.imageView = ((XImageView) convertView
						.findViewById(R.id.item_image));
				ViewGroup.LayoutParams lp = holder.imageView.getLayoutParams();
				lp.height = height;

				holder.imageView.setLayoutParams(lp);

				UIResize.setLinearResizeUINew2(holder.imageView, 160, 181);
				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}

			ChannelBean cb = getItem(position);

			holder.imageView.setImageURL(cb.getLogo());
			// A new listener is set on every bind, so a recycled cell always opens the channel at
			// its current position.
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
	 * Used for the single-channel third row. It works like GridAdapter0, but UIResize is called
	 * with 640 and 120.
	 */
	public class GridAdapter1<T extends ChannelBean> extends TsouAdapter<T> {

		private LayoutInflater inflater;
		private int height;

		public GridAdapter1(Context context, List<T> list,int height) {
			super(context, list);
			inflater = LayoutInflater.from(context);
			this.height = height;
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
				ViewGroup.LayoutParams lp = holder.imageView.getLayoutParams();
				lp.height = height;

				holder.imageView.setLayoutParams(lp);

				UIResize.setLinearResizeUINew2(holder.imageView, 640, 120);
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
	 * Used for the two-column rows. The width is fixed at a quarter of the screen less 5, so 720
	 * gives 175, and UIResize is called with 320 and 132 before lp is set on the view.
	 */
	public class GridAdapter2<T extends ChannelBean> extends TsouAdapter<T> {

		private LayoutInflater inflater;
		private int height;

		public GridAdapter2(Context context, List<T> list,int height) {
			super(context, list);
			inflater = LayoutInflater.from(context);
			this.height = height;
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
				ViewGroup.LayoutParams lp = holder.imageView.getLayoutParams();
				lp.width = StaticConstant.sWidth / 4 - 5;
				lp.height = height;

				UIResize.setLinearResizeUINew2(holder.imageView, 320, 132);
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
	 * Sets width to a third of the screen less 10 (230 on a 720 px screen) and height from the
	 * constructor, with no UIResize call.
	 */
	public class GridAdapter3<T extends ChannelBean> extends TsouAdapter<T> {

		private LayoutInflater inflater;
		private int height;
		
		public GridAdapter3(Context context, List<T> list,int height) {
			super(context, list);
			inflater = LayoutInflater.from(context);
			this.height = height;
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
				ViewGroup.LayoutParams lp = holder.imageView.getLayoutParams();
				lp.width = StaticConstant.sWidth / 3 - 10;
				lp.height = height;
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
	 * Views whose taps come here must carry a ChannelBean as their tag; the grid cells use their
	 * own listeners instead.
	 */
	@Override
	public void onClick(View v) {
		ChannelBean cb = (ChannelBean) v.getTag();
		new Skip(mContext).skipToListActivity(cb);
	}

	/**
	 * Per-cell view cache stored as the convertView tag; the adapters here fill only imageView.
	 */
	class HolderView {
		TextView tvView1;
		TextView tvView2;
		XImageView imageView;
		LinearLayout bg_box;

	}
}
