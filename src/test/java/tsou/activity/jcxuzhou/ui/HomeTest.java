/*
 * Robolectric tests of the home screen against the test server. They wait for the five section
 * rows and the two banner points, then check the weather, the banner's flag-driven shape and
 * navigation, the channel layout of tiles and grids, and what each click opens. Other tests feed
 * made-up channel lists straight into the tile and section views, check each grid adapter's cell
 * height against StaticConstant.sWidth, and show that an unreachable server leaves the screen
 * empty. tearDown restores the config flags and user id so no test leaks into the next.
 */
package tsou.activity.jcxuzhou.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import tsou.TestServer;
import tsou.lib.base.AppShareData;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.view.LineView;
import tsou.view.MainHomeTitleView;
import tsou.view.OtherView;
import tsou.widget.ADLayout;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {

	private Activity mActivity;
	private ViewGroup mRows;

	@Before
	public void setUp() throws Exception {
		// Runs before every test, so SERVER is reset even after a test changed it.
		TestServer.start();
	}

	@After
	public void tearDown() {
		TsouConfig.AD_HAS_TITLE = TsouConfig.AD_HAS_POINTS = TsouConfig.AD_AUTO_SCROLL = true;
		TsouConfig.AD_NAV_ABLE = false;
		TsouConfig.AD_POINTS_POSITION = Gravity.BOTTOM | Gravity.RIGHT;
		AppShareData.userId = "";
	}

	private void startHome() throws Exception {
		mActivity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
		mRows = mActivity.findViewById(R.id.llItem);
		// Both home loads must have landed: five section rows from the channel load and two points
		// from the ad load.
		TestServer.await(() -> mRows.getChildCount() == 5 && ad().getADPointLayout().getChildCount() == 2);
	}

	private ADLayout ad() {
		return mActivity.findViewById(R.id.ad);
	}

	private String adTitle() {
		// Child 1 is the title strip, as ADLayout adds it second.
		return ((TextView) ad().getChildAt(1)).getText().toString();
	}

	private String openedChid() {
		// Takes the next started intent off the queue; when nothing was started it returns null.
		return shadowOf(mActivity).getNextStartedActivity().getStringExtra("ExtraChid");
	}

	/** n channels with the ids "0" to "n-1", as the server would send them. */
	static AsyncResult<ChannelBean> channels(int n) {
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < n; i++) {
			// Logos cycle through img/c0.png to img/c12.png, e.g. channel 14 gets img/c1.png; only
			// id, type, typeid and logo are set.
			list.add("{id:'" + i + "',type:'news',typeid:'1',logo:'img/c" + i % 13 + ".png'}");
		}
		return new Gson().fromJson("{list:" + list + "}",
				TypeToken.getParameterized(AsyncResult.class, ChannelBean.class).getType());
	}

	private static List<String> rowChids(ViewGroup rows, int row) {
		AdapterView<?> grid = rows.getChildAt(row).findViewById(R.id.gv_normal);
		List<String> chids = new ArrayList<String>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			chids.add(((ChannelBean) grid.getAdapter().getItem(i)).getId());
		}
		return chids;
	}

	@Test
	public void homeShowsItsPartsAndTilesOpenChannels() throws Exception {
		startHome();
		// Weather arrives on its own load, so it is awaited apart from startHome.
		TextView weather = mActivity.findViewById(R.id.main_weather_text);
		TestServer.await(() -> weather.getText().length() > 0);
		assertEquals("3~12\u2103\n    \u5f90\u5dde", weather.getText().toString());
		assertNotNull(((ImageView) mActivity.findViewById(R.id.main_weather_img)).getDrawable());
		// by default the banner has its title and points, and no navigator
		assertEquals("\u4e91\u9f99\u6e56\u666f\u533a\u6625\u5b63\u5f00\u653e", adTitle());
		assertEquals(View.VISIBLE, ad().getChildAt(1).getVisibility());
		assertEquals(View.VISIBLE, ad().getADPointLayout().getVisibility());
		// Child 4 is the next button, hidden while AD_NAV_ABLE is false.
		assertEquals(View.GONE, ad().getChildAt(4).getVisibility());

		View image1 = mActivity.findViewById(R.id.image1);
		assertEquals(View.VISIBLE, image1.getVisibility());
		// Tile images load in the background, so the test waits for a drawable.
		TestServer.await(() -> ((ImageView) image1).getDrawable() != null);
		mActivity.findViewById(R.id.image2).performClick();
		// The started intent's ExtraChid names the channel the tile opened.
		assertEquals("102", openedChid());

		// 13 channels: rows [0,4) [4,8) [8,9) [9,11) [11,13)
		assertEquals(List.of("101", "102", "70838", "70798"), rowChids(mRows, 0));
		assertEquals(List.of("70845", "103", "104", "105"), rowChids(mRows, 1));
		assertEquals(List.of("106"), rowChids(mRows, 2));
		assertEquals(List.of("107", "108"), rowChids(mRows, 3));
		assertEquals(List.of("109", "110"), rowChids(mRows, 4));
		AdapterView<?> grid = mRows.getChildAt(3).findViewById(R.id.gv_normal);
		// A freshly built cell is clicked directly, which checks that each cell carries its own
		// click action.
		grid.getAdapter().getView(1, null, grid).performClick();
		assertEquals("108", openedChid());
	}

	@Test
	public void fewerChannelsShiftTilesAndRows() throws Exception {
		mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
		LineView lineView = new LineView(mActivity);
		lineView.attachData(channels(9));
		assertEquals(View.GONE, lineView.getView().findViewById(R.id.image1).getVisibility());
		lineView.getView().findViewById(R.id.image2).performClick();
		assertEquals("0", openedChid());
		lineView.getView().findViewById(R.id.image1).performClick();
		assertNull(shadowOf(mActivity).getNextStartedActivity());

		OtherView otherView = new OtherView(mActivity);
		// Twelve channels split into rows of 3, 4, 1, 2 and 2, where the server's 13 split into 4,
		// 4, 1, 2 and 2, so only the first row shrinks.
		otherView.attachData(channels(12));
		ViewGroup rows = otherView.getView().findViewById(R.id.llItem);
		assertEquals(List.of("0", "1", "2"), rowChids(rows, 0));
		assertEquals(List.of("3", "4", "5", "6"), rowChids(rows, 1));
		assertEquals(List.of("7"), rowChids(rows, 2));
		assertEquals(List.of("8", "9"), rowChids(rows, 3));
		assertEquals(List.of("10", "11"), rowChids(rows, 4));
	}

	@Test
	public void adFlagsShapeTheBanner() throws Exception {
		// Set before startHome so the flags are in place when the home builds its banner.
		TsouConfig.AD_HAS_TITLE = TsouConfig.AD_HAS_POINTS = false;
		TsouConfig.AD_NAV_ABLE = true;
		TsouConfig.AD_POINTS_POSITION = Gravity.TOP | Gravity.LEFT;
		startHome();
		ADLayout ad = ad();
		// Waits until the flags have been applied to the loaded banner.
		TestServer.await(() -> ad.getADPointLayout().getVisibility() == View.GONE);
		assertEquals(View.GONE, ad.getChildAt(1).getVisibility());
		assertEquals(Gravity.TOP | Gravity.LEFT, ((FrameLayout.LayoutParams) ad.getADPointLayout().getLayoutParams()).gravity);
		String first = adTitle();
		// Children 3 and 4 are the previous and next buttons, which ADLayout adds last.
		View prev = ad.getChildAt(3), next = ad.getChildAt(4);
		assertEquals(View.VISIBLE, next.getVisibility());
		next.performClick();
		String second = adTitle();
		// The server sends two ads, so a second next wraps back to the first and prev returns to
		// the second.
		assertFalse(first.equals(second));
		next.performClick();
		assertEquals(first, adTitle());
		prev.performClick();
		assertEquals(second, adTitle());
		// After next, next, prev the index is 1, so point 1 is painted white.
		assertEquals(0xFFFFFFFF, ((ColorDrawable) ad.getADPointLayout().getChildAt(1).getBackground()).getColor());
		// auto scroll moves on and wraps
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// Three seconds is one SCROLL_DELAY, so auto scroll moved from ad 1 and wrapped to ad 0.
		assertEquals(first, adTitle());
	}

	@Test
	public void titleViewTellsWhetherAUserIsSet() {
		MainHomeTitleView title = new MainHomeTitleView(Robolectric.buildActivity(MainActivity.class).setup().get());
		// tearDown has put userId back to its default, so nobody is signed in; setting it changes
		// the answer at once, with no new view.
		assertFalse(title.isSignedIn());
		AppShareData.userId = "42";
		assertTrue(title.isSignedIn());
	}

	@Test
	public void gridAdaptersSizeCellsAndOpenTheirChannel() throws Exception {
		mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Expected heights use the width the activity stored, so they hold for any screen size.
		int w = StaticConstant.sWidth;
		List<ChannelBean> list = channels(2).list;
		LineView line = new LineView(mActivity);
		OtherView other = new OtherView(mActivity);
		// Each case pairs an adapter with its image height. Some scale design ratios, e.g. at w =
		// 480 the first gives (160 - 20) * 78 / 177 = 61; others keep the passed 50 or scale a
		// 640-wide design height.
		Object[][] cases = {
				{ line.new GridAdapter<ChannelBean>(mActivity, list), (w / 3 - 20) * 78 / 177 },
				{ line.new GridAdapter3<ChannelBean>(mActivity, list), (w - 20) * 124 / 614 },
				{ other.new GridAdapter<ChannelBean>(mActivity, list, 50), 50 },
				{ other.new GridAdapter0<ChannelBean>(mActivity, list, 50), 181 * w / 640 },
				{ other.new GridAdapter1<ChannelBean>(mActivity, list, 50), 120 * w / 640 },
				{ other.new GridAdapter2<ChannelBean>(mActivity, list, 50), 132 * w / 640 },
				{ other.new GridAdapter3<ChannelBean>(mActivity, list, 50), 50 } };
		for (Object[] c : cases) {
			// Position 1 is channel 1, whose logo sets the pixel color checked below.
			View cell = ((BaseAdapter) c[0]).getView(1, null, new FrameLayout(mActivity));
			ImageView image = cell.findViewById(R.id.item_image);
			assertEquals(c[1], image.getLayoutParams().height);
			// NATIVE graphics mode decodes real bitmaps, so the loaded logo's pixel can be read.
			TestServer.await(() -> image.getDrawable() != null);
			// the logo of channel 1 is img/c1.png, solid #1E88E5
			assertEquals(0xFF1E88E5, ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0));
			cell.performClick();
			assertEquals("1", openedChid());
		}
	}

	@Test
	public void unreachableServerLeavesHomeEmpty() throws Exception {
		// Nothing listens on port 1, so every load ends in FAIL.
		TsouConfig.SERVER = "http://127.0.0.1:1/";
		mActivity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
		long end = System.currentTimeMillis() + 1000;
		// Keeps turning the looper for a full second so any late reply would have landed.
		TestServer.await(() -> System.currentTimeMillis() > end);
		// Failed loads never attach data, so no rows, weather text or points appear.
		assertEquals(0, ((ViewGroup) mActivity.findViewById(R.id.llItem)).getChildCount());
		assertEquals("", ((TextView) mActivity.findViewById(R.id.main_weather_text)).getText().toString());
		assertEquals(0, ad().getADPointLayout().getChildCount());
	}
}
