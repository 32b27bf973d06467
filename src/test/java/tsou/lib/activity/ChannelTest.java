/*
 * Robolectric tests for the channel list screen: each test clicks a tile on the home activity,
 * takes the intent that click recorded and builds a TsouListActivity from it. List contents load
 * in the background, so every check first polls with TestServer.await until the adapter holds the
 * expected number of entries. The chosen area lives in static AppShareData fields that later menus
 * read, so setUp clears them and the selection index before every test.
 */
package tsou.lib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import tsou.TestServer;
import tsou.activity.jcxuzhou.ui.MainActivity;
import tsou.activity.jcxuzhou.ui.R;
import tsou.lib.base.AppShareData;

@RunWith(RobolectricTestRunner.class)
public class ChannelTest {

	/**
	 * Home activity rebuilt for each test; its tile clicks supply the intents that open channel
	 * screens.
	 */
	private Activity mHome;

	@Before
	public void setUp() throws Exception {
		TestServer.start();
		AppShareData.area = "";
		AppShareData.areaBean = null;
		// Written through reflection; a leftover spinner position from another test would
		// otherwise preselect an area.
		ReflectionHelpers.setStaticField(TsouListActivity.class, "SELECT_ITEM", -1);
		mHome = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Waits until area data has loaded and the home row holds five tiles, so the tiles exist
		// before any test clicks them.
		TestServer.await(() -> AppShareData.areaBean != null
				&& ((ViewGroup) mHome.findViewById(R.id.llItem)).getChildCount() == 5);
	}

	/** Opens the channel screen that the home tile tileId starts, as the app does. */
	private Activity open(int tileId) {
		mHome.findViewById(tileId).performClick();
		// getNextStartedActivity returns the intent the click recorded; the app itself never
		// builds the screen here.
		return start(shadowOf(mHome).getNextStartedActivity());
	}

	private static Activity start(Intent intent) {
		return Robolectric.buildActivity(TsouListActivity.class, intent).setup().visible().get();
	}

	private static ListView list(Activity screen) {
		// The list is the first child of the container, not a view with its own id.
		return (ListView) ((ViewGroup) screen.findViewById(R.id.container)).getChildAt(0);
	}

	private static List<String> titles(Activity screen, int count) throws Exception {
		// Waits for the exact count, so a wrong count times out instead of returning a partial
		// list; count 0 still needs a non-null adapter.
		TestServer.await(() -> list(screen).getAdapter() != null && list(screen).getAdapter().getCount() == count);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < count; i++) {
			titles.add((String) list(screen).getAdapter().getItem(i));
		}
		return titles;
	}

	@Test
	public void plainChannelListsItsEntriesUnderItsTitle() throws Exception {
		Activity screen = open(R.id.image1);
		assertEquals("\u65b0\u95fb", ((TextView) screen.findViewById(R.id.title)).getText().toString());
		assertEquals(List.of("\u5f90\u5dde\u5730\u94c1\u4e09\u53f7\u7ebf\u5f00\u901a",
				"\u4e91\u9f99\u6e56\u706f\u5149\u79c0\u5468\u672b\u4e0a\u6f14"), titles(screen, 2));

		// An intent with no extras still produces an empty list rather than a failure.
		Activity bare = start(new Intent(mHome, TsouListActivity.class));
		assertEquals(0, titles(bare, 0).size());
	}

	@Test
	public void menuListsSubChannelsAndOpensThem() throws Exception {
		Activity screen = open(R.id.image2);
		assertEquals(4, titles(screen, 4).size());
		// Clicking position 2, the third sub-channel, must start another list screen for chid 203.
		list(screen).performItemClick(null, 2, 2);
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals("203", next.getStringExtra("ExtraChid"));
		assertEquals(TsouListActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void specialChidsListTheirEntriesInstead() throws Exception {
		Activity screen = open(R.id.image3);
		assertEquals(List.of("\u5e02\u653f\u5e9c\u5e38\u52a1\u4f1a\u8bae\u53ec\u5f00"), titles(screen, 1));
		// Special chids show plain entries: no item clicks and no area spinner.
		assertNull(list(screen).getOnItemClickListener());
		assertEquals(View.GONE, screen.findViewById(R.id.spinner).getVisibility());

		// The same handling is reached from explicit extras with chid 70845.
		Intent intent = new Intent(mHome, TsouListActivity.class).putExtra("ExtraType", "menu")
				.putExtra("ExtraTypeID", "0").putExtra("ExtraChid", "70845").putExtra("ExtraTitle", "x");
		assertEquals(List.of("\u5e02\u4eba\u6c11\u533b\u9662\u62db\u8058\u62a4\u58eb"), titles(start(intent), 1));
	}

	@Test
	public void areaChoiceRebuildsTheMenu() throws Exception {
		Activity screen = open(R.id.image2);
		Spinner spinner = screen.findViewById(R.id.spinner);
		assertEquals(View.VISIBLE, spinner.getVisibility());
		assertEquals(2, spinner.getAdapter().getCount());
		titles(screen, 4);
		// the first selection is only recorded
		assertEquals(0xFFFFFFFF, ((TextView) spinner.getSelectedView()).getCurrentTextColor());
		assertEquals("", AppShareData.area);

		// Choosing position 1 without animation triggers the rebuild; the area is written only
		// after it has loaded, hence the await.
		spinner.setSelection(1, false);
		TestServer.await(() -> "320311".equals(AppShareData.area));
		List<String> quanshan = List.of("\u6cc9\u5c71\u793e\u533a\u670d\u52a1", "\u6cc9\u5c71\u4fbf\u6c11\u7535\u8bdd");
		assertEquals(quanshan, titles(screen, 2));

		// a menu opened later keeps the chosen area
		Activity again = open(R.id.image2);
		assertEquals(quanshan, titles(again, 2));
		assertEquals(1, ((Spinner) again.findViewById(R.id.spinner)).getSelectedItemPosition());
		assertEquals("320311", AppShareData.area);

		Intent realtime = new Intent(mHome, TsouListActivity.class).putExtra("ExtraType", "menu")
				.putExtra("ExtraTypeID", "0").putExtra("ExtraChid", "102").putExtra("ExtraTitle", "\u5b9e\u65f6\u52a8\u6001");
		// Chid 102 hides the spinner even though an area is stored.
		assertEquals(View.GONE, start(realtime).findViewById(R.id.spinner).getVisibility());
	}
}
