/*
 * Picks and shows the list screen for the type, type id and channel id passed as intent extras.
 * onCreate reads them through init, then builds a view class by reflection from names made of
 * those values, falling back to a generic list view. For the menu type with id "0" outside three
 * listed channels, it shows a menu view instead. For one app id and most titles, that menu gets an
 * area spinner whose position lives in a static field, and changing it rebuilds the menu inside
 * the container.
 */
package tsou.lib.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import tsou.lib.R;
import tsou.lib.adapter.NewAreaAdapter;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouViewActivity;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.HelpClass;
import tsou.lib.view.BaseView;
import tsou.lib.view.MenuView;
import tsou.lib.view.TsouListView;

public class TsouListActivity extends TsouViewActivity {
	
	/**
	 * Static, so the chosen spinner position outlives this activity; -1 means no area has been
	 * picked yet in this process.
	 */
	private static int SELECT_ITEM = -1;

	private String mType;
	private String mTypeID;
	private String mChid;

	@SuppressLint("ResourceAsColor")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run first: every branch below reads the three extras, which init turns from null
		// into "".
		init();

		// ChidNO: {70838, 70798, 70845}
		if (TypeConstant.MENU.equals(mType) && "0".equals(mTypeID)) {
			if (HelpClass.isEqual(mChid, "70838", "70798", "70845")) {
				// For this channel the built names end in "2_70845" instead of "0_70845".
				if (HelpClass.isEqual(mChid, "70845")) {
					mTypeID = "2";
				}

				String CLASS_NAME = "tsou.view.List" + HelpClass.firstLetterToUpper(mType)
						+ mTypeID;

				String CODE_CLASS_NAME = "tsou.view.List" + HelpClass.firstLetterToUpper(mType)
						+ mTypeID + "_" + mChid;

				// The general name is tried first, so its class wins when both classes exist.
				injectView(CLASS_NAME, CODE_CLASS_NAME);

				// Reached when neither class could be created.
				if (mView == null) {
					mView = new TsouListView(mContext, getIntent());
				}

				setContentView(mView.getView());
			} else {
				mView = new MenuView(mContext);
				setContentView(mView.getView());
				
				// The spinner shows only for this app id and when the title is neither empty nor
				// the listed one.
				if (HelpClass.isEqual(TsouConfig.APP_CID, "2158")
						&& !HelpClass.isEqual(mTitle, "", "\u5b9e\u65f6\u52a8\u6001")) {
					Spinner spinner = (Spinner) mHeaderView.findViewById(R.id.spinner);
					spinner.setVisibility(View.VISIBLE);
					
					spinner.setAdapter(new NewAreaAdapter(mContext, AppShareData.areaBean));
					// Opens on the area picked earlier, which also marks the next selection
					// callback as a real change.
					if (SELECT_ITEM != -1) {
						spinner.setSelection(SELECT_ITEM);
					}
					spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
							((TextView) view.findViewById(R.id.text))
									.setTextColor(getResources().getColor(R.color.white));
							// While SELECT_ITEM is -1, the first selection is only recorded and
							// the menu is not rebuilt. The field is static, so this skip happens
							// once per process; later screens open on the area chosen before.
							if (SELECT_ITEM != -1) {
								// Indexes areaBean's children by spinner position, so the adapter
								// must list them in the same order.
								AppShareData.area = AppShareData.areaBean.getSon().get(position).getArea();
								
								SELECT_ITEM = position;
								
								// 移除当前
								mContainerLayout.removeAllViews();

								// 添加新的
								mView = new MenuView(mContext);
								mContainerLayout.addView(mView.getView());
							} else {
								SELECT_ITEM = position;
							}
						}
						
						@Override
						public void onNothingSelected(AdapterView<?> parent) {
							
						}
					});
				}
			}
		} else {
			String CLASS_NAME = "tsou.view.List" + HelpClass.firstLetterToUpper(mType) + mTypeID;

			String CODE_CLASS_NAME = "tsou.view.List" + HelpClass.firstLetterToUpper(mType) + mTypeID + "_"
					+ mChid;

			injectView(CLASS_NAME, CODE_CLASS_NAME);

			if (mView == null) {
				mView = new TsouListView(mContext, getIntent());
			}

			setContentView(mView.getView());
		}
	}

	// Tries each class name in turn and keeps the first view that can be created by reflection.
	private void injectView(String... className) {
		// Stops once mView is set, so a view set before the call is kept. Any exception, such as a
		// missing class or no Context constructor, is ignored and the next name is tried, leaving
		// mView null if all fail.
		for (int i = 0; i < className.length && mView == null; i++) {
			try {
				Class<? extends BaseView> clazz = (Class<? extends BaseView>) Class.forName(className[i]);
				mView = clazz.getConstructor(Context.class).newInstance(mContext);
			} catch (Exception e) {
			}
		}
	}

	private void init() {
		Intent intent = getIntent();

		mType = intent.getStringExtra("ExtraType");
		mTypeID = intent.getStringExtra("ExtraTypeID");
		mChid = intent.getStringExtra("ExtraChid");

		// Turns missing extras into "", so the string building and comparisons below never see
		// null.
		mType = mType == null ? "" : mType;
		mTypeID = mTypeID == null ? "" : mTypeID;
		mChid = mChid == null ? "" : mChid;
	}
}
