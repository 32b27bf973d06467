/*
 * Gives each screen a shared frame. onCreate inflates tsou_view with a header showing the intent's
 * ExtraTitle and a container. setContentView is overridden to add a subclass's view into that
 * container rather than replace the window. It also records the screen width in
 * StaticConstant.sWidth for scaling.
 */
package tsou.lib.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import tsou.lib.R;
import tsou.lib.config.StaticConstant;
import tsou.lib.view.BaseView;

/** A header with the title over a container that takes the screen's view. */
public class TsouViewActivity extends Activity {

	protected Context mContext;
	protected String mTitle;
	protected View mHeaderView;
	protected ViewGroup mContainerLayout;
	protected BaseView mView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		mTitle = getIntent().getStringExtra("ExtraTitle");
		StaticConstant.sWidth = getResources().getDisplayMetrics().widthPixels;
		// It must be super here: the override below only adds to the container, which does not
		// exist yet.
		super.setContentView(R.layout.tsou_view);
		mHeaderView = findViewById(R.id.header);
		((TextView) findViewById(R.id.title)).setText(mTitle);
		mContainerLayout = (ViewGroup) findViewById(R.id.container);
	}

	@Override
	public void setContentView(View view) {
		// Works only after onCreate has set mContainerLayout, so subclasses call it after
		// super.onCreate.
		mContainerLayout.addView(view);
	}
}
