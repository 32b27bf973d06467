/*
 * A frame whose children, in order, are the image, the title strip, the points row and the
 * previous and next buttons; the tests reach them by these indexes. setData builds one point per
 * ad and shows the first. show wraps the index, loads that ad's logo, sets its title and paints
 * the current point white and the rest gray. The buttons stay hidden until openNavigator, and
 * openAutoScroll moves one ad on every SCROLL_DELAY milliseconds.
 */
package tsou.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tsou.lib.bean.ADBean;

/** An ad banner: one ad at a time, its title, and a row of points marking the current one. */
public class ADLayout extends FrameLayout {

	private static final int SCROLL_DELAY = 3000;

	private XImageView mImage;
	private TextView mTitle;
	private LinearLayout mPoints;
	private Button mPrev, mNext;
	private List<ADBean> mList = new ArrayList<ADBean>();
	/**
	 * Index of the shown ad, within [0, size) once any ad has been shown.
	 */
	private int mIndex;

	public ADLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mImage = new XImageView(context, null);
		mImage.setScaleType(XImageView.ScaleType.FIT_XY);
		addView(mImage);
		mTitle = new TextView(context);
		mTitle.setTextColor(Color.WHITE);
		mTitle.setBackgroundColor(0x88000000);
		mTitle.setPadding(12, 8, 12, 8);
		addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		mPoints = new LinearLayout(context);
		mPoints.setPadding(12, 12, 12, 12);
		addView(mPoints, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
		mPrev = addButton("<", -1, Gravity.LEFT);
		mNext = addButton(">", 1, Gravity.RIGHT);
	}

	private Button addButton(String text, final int step, int gravity) {
		Button button = new Button(getContext());
		button.setText(text);
		button.setVisibility(GONE);
		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// mIndex + step may be -1 or size; show wraps it.
				show(mIndex + step);
			}
		});
		addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity | Gravity.CENTER_VERTICAL));
		return button;
	}

	public void setData(List<ADBean> list) {
		// The list is kept as given, not copied, and must not be null.
		mList = list;
		mPoints.removeAllViews();
		for (int i = 0; i < list.size(); i++) {
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(16, 16);
			lp.leftMargin = 8;
			mPoints.addView(new View(getContext()), lp);
		}
		show(0);
	}

	/** Shows the ad at index, wrapping at either end. */
	private void show(int index) {
		// With no ads nothing changes and mIndex stays as it was, so an empty list only clears the
		// points.
		if (mList.isEmpty()) {
			return;
		}
		// Adding size first keeps -1 from going negative: with 3 ads, -1 gives (-1+3)%3 = 2 and 3
		// gives 6%3 = 0.
		mIndex = (index + mList.size()) % mList.size();
		mImage.setImageURL(mList.get(mIndex).getLogo());
		mTitle.setText(mList.get(mIndex).getTitle());
		for (int i = 0; i < mPoints.getChildCount(); i++) {
			mPoints.getChildAt(i).setBackgroundColor(i == mIndex ? Color.WHITE : Color.GRAY);
		}
	}

	public void hideTitle() {
		mTitle.setVisibility(GONE);
	}

	public void hidePoint() {
		mPoints.setVisibility(GONE);
	}

	/** Shows the previous and next buttons. */
	public void openNavigator() {
		mPrev.setVisibility(VISIBLE);
		mNext.setVisibility(VISIBLE);
	}

	/** Moves to the next ad every few seconds. */
	public void openAutoScroll() {
		postDelayed(new Runnable() {
			@Override
			public void run() {
				show(mIndex + 1);
				// Reposts itself, so one call keeps advancing; while the list is empty each step
				// does nothing.
				postDelayed(this, SCROLL_DELAY);
			}
		}, SCROLL_DELAY);
	}

	public LinearLayout getADPointLayout() {
		return mPoints;
	}
}
