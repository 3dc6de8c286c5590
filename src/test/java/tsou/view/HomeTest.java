/*
 * Launches AppStart with Robolectric, waits until its home screen has loaded from the network, and
 * then checks the layout and what each touch or click starts. The @Before method locates the item
 * container and the metro tiles. It blocks until all five items, both grid adapters, the first
 * tile title and the weather text are present, so every test begins from a fully loaded screen.
 * Started intents are read through the activity shadow, and several tests then build the next
 * activity (ListShow, WebViewShow) from that intent to check what it shows.
 */
package tsou.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import tsou.activity.zaikunming.R;
import tsou.adapter.MyCompanyAdapter;
import tsou.adapter.MyGroupAdapter;
import tsou.lib.activity.AppStart;
import tsou.lib.activity.ListShow;
import tsou.lib.activity.WebViewShow;
import tsou.lib.bean.ImageListBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.DimensionUtility;
import tsou.widget.MyGridView;
import tsou.zxing.MipcaActivityCapture;

/** AppStart against the stand-in server, and the jobs of its home screen. */
public class HomeTest extends AppTestCase {
	private AppStart mActivity;
	/**
	 * Container llItem: children 0 to 2 wrap the touch panels and children 3 and 4 are the
	 * recommend and company grids.
	 */
	private ViewGroup mItems;
	private List<UserDefined> mTiles;

	@Before
	public void start() throws Exception {
		// setupActivity runs the create-to-resume lifecycle, so the home's loads are already
		// running before any lookup.
		mActivity = Robolectric.setupActivity(AppStart.class);
		mItems = mActivity.findViewById(R.id.llItem);
		// Takes the first child of the content view as the scrolling root; this relies on the
		// layout's nesting and breaks if that nesting changes.
		ViewGroup scroll = (ViewGroup) ((ViewGroup) mActivity.findViewById(android.R.id.content)).getChildAt(0);
		mTiles = tiles(((ViewGroup) scroll.getChildAt(0)).getChildAt(2));
		// Without this wait the assertions would race the asynchronous loads; each clause covers
		// one separately loaded part of the screen.
		waitFor(() -> mItems.getChildCount() == 5 && grid(3).getAdapter() != null && grid(4).getAdapter() != null
				&& title(mTiles.get(0)).length() > 0 && text(R.id.main_weather_text).length() > 0);
	}

	/**
	 * Only valid for indices 3 and 4; the panel wrappers at 0 to 2 are not MyGridView and the cast
	 * would throw.
	 */
	private MyGridView grid(int i) {
		return (MyGridView) mItems.getChildAt(i);
	}

	private View panel(int i) {
		return ((ViewGroup) mItems.getChildAt(i)).getChildAt(0);
	}

	private String text(int id) {
		return ((TextView) mActivity.findViewById(id)).getText().toString();
	}

	private static String title(UserDefined tile) {
		return ((TextView) tile.findViewById(R.id.user_defined_tv)).getText().toString();
	}

	@Test
	public void startShowsTheHomeFromTheServer() {
		// The test expects scaleRate_W to be exactly width / 640f (delta 0); for example, a 320 px
		// screen gives 0.5.
		int width = mActivity.getResources().getDisplayMetrics().widthPixels;
		assertEquals(width, StaticConstant.sWidth);
		assertEquals(width / 640f, AppStart.scaleRate_W, 0);
		assertTrue(panel(0) instanceof MyRectView && panel(1) instanceof MyRectView1 && panel(2) instanceof MyRectView2);
		// measure(0, 0) passes UNSPECIFIED specs, yet the panel must still report the full screen
		// width and 715 design points of height: at 320 px that is (int) 357.5 = 357.
		panel(0).measure(0, 0);
		assertEquals(width, panel(0).getMeasuredWidth());
		assertEquals((int) (width / 640f * 715), panel(0).getMeasuredHeight());
		assertTrue(grid(3).getAdapter() instanceof MyGroupAdapter && grid(4).getAdapter() instanceof MyCompanyAdapter);
		assertEquals(2, grid(3).getAdapter().getCount());
		assertEquals("鲜花饼礼盒", ((ImageListBean) grid(3).getAdapter().getItem(1)).getTitle());
		assertEquals(2, grid(4).getAdapter().getCount());
	}

	/** Presses on a panel at design point (x, y), released elsewhere. */
	private void press(int panel, int x, int y) {
		// Design points are scaled by scaleRate_W so the press lands on the same drawn spot at any
		// screen width; because the release is at (1, 1), any hit is decided by where the press
		// went down.
		float s = AppStart.scaleRate_W;
		panel(panel).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x * s, y * s, 0));
		panel(panel).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
	}

	@Test
	public void pressInAHotAreaOpensItsSubChannelList() throws Exception {
		press(1, 100, 100);
		assertEquals("景点", openedChannel(mActivity));
		// (10, 10) lies in no area, and getNextStartedActivity removes what it returns, so each
		// assertNull checks only what was started since the last read.
		press(0, 10, 10);
		assertNull(shadowOf(mActivity).getNextStartedActivity());
		// the first panel has two sub-channels: its third area opens nothing
		press(0, 380, 500);
		assertNull(shadowOf(mActivity).getNextStartedActivity());
		press(0, 100, 500);
		View row = listRow("小吃", 2, 1);
		assertEquals("饵块", ((TextView) row.findViewById(R.id.item_title)).getText().toString());
		// The row image loads asynchronously and is only a BitmapDrawable once the download has
		// finished.
		waitFor(() -> ((ImageView) row.findViewById(R.id.item_image)).getDrawable() instanceof BitmapDrawable);
		// a news channel's list holds news items
		press(2, 50, 100);
		assertEquals("春城路跑", ((TextView) listRow("资讯", 1, 0).findViewById(R.id.item_title)).getText().toString());
	}

	/** Opens the list screen that the home asked for: its title, row count and row i. */
	private View listRow(String title, int count, int i) throws Exception {
		// setup() runs the full lifecycle with the intent the home started, so the title and list
		// come from that intent's extras.
		ListShow list = Robolectric.buildActivity(ListShow.class, started(mActivity, ListShow.class)).setup().get();
		assertEquals(title, list.getTitle());
		ListView items = (ListView) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0);
		waitFor(() -> items.getAdapter().getCount() == count);
		// A null convertView makes the adapter inflate a fresh row for position i.
		return items.getAdapter().getView(i, null, items);
	}

	@Test
	public void panelsBuiltWithoutADataListOpenNothing() {
		// Panels built directly receive no data, so a press at (100, 500), which opens a list on
		// the loaded first panel, must start nothing here.
		for (View v : new View[] { new MyRectView(mActivity), new MyRectView1(mActivity), new MyRectView2(mActivity) }) {
			v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100 * AppStart.scaleRate_W, 500 * AppStart.scaleRate_W, 0));
			v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		}
		assertNull(shadowOf(mActivity).getNextStartedActivity());
	}

	@Test
	public void recommendItemsOpenTheirContentPage() throws Exception {
		// A null view is passed, so the click listener must work from the position alone.
		grid(3).performItemClick(null, 1, 1);
		Intent intent = started(mActivity, WebViewShow.class);
		assertEquals("鲜花饼礼盒", intent.getStringExtra("ExtraTitle"));
		String url = intent.getStringExtra("ExtraWebUrl");
		WebViewShow web = Robolectric.buildActivity(WebViewShow.class, intent).setup().get();
		assertEquals("鲜花饼礼盒", web.getTitle());
		WebView view = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(url, shadowOf(view).getLastLoadedUrl());
		// Fetches the same URL outside the WebView to check the page body; the page is the
		// assertion message, so it is printed on failure.
		String page = Protocol.getInstance(web).getHttpGep(url);
		assertTrue(page, page.contains("<h1>鲜花饼礼盒</h1>") && page.contains("礼盒买二送一"));

		grid(4).performItemClick(null, 0, 0);
		intent = started(mActivity, WebViewShow.class);
		assertEquals("老字号茶庄", intent.getStringExtra("ExtraTitle"));
		assertTrue(Protocol.getInstance(web).getHttpGep(intent.getStringExtra("ExtraWebUrl")).contains("普洱茶专卖"));
	}

	@Test
	public void scanButtonOpensTheCaptureScreen() {
		mActivity.findViewById(R.id.btn_map).performClick();
		// The map button must start no activity.
		assertNull(shadowOf(mActivity).getNextStartedActivity());
		mActivity.findViewById(R.id.btn_saoyisao).performClick();
		// Equality, not a bit test, means CLEAR_TOP is the only flag set.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started(mActivity, MipcaActivityCapture.class).getFlags());
	}

	@Test
	public void headerShowsTheWeather() {
		assertEquals("18℃\n昆明", text(R.id.main_weather_text));
		ImageView icon = mActivity.findViewById(R.id.main_weather_img);
		assertTrue(icon.getDrawable() != null);
		// The icon width is 28 dp converted to pixels for the test device's density.
		assertEquals(DimensionUtility.dip2px(mActivity, 28), icon.getLayoutParams().width);
	}

	@Test
	public void newsMetroBindsTheNewsInOrder() throws Exception {
		assertEquals(4, mTiles.size());
		assertEquals("滇池海鸥归来", title(mTiles.get(0)));
		assertEquals("花市年货节开幕", title(mTiles.get(1)));
		assertEquals("地铁新线试运行", title(mTiles.get(2)));
		// There are four tiles but only three news items, so the last tile stays untitled.
		assertEquals("", title(mTiles.get(3)));
		ImageView image = mTiles.get(0).findViewById(R.id.user_defined_iv);
		waitFor(() -> image.getDrawable() instanceof BitmapDrawable);

		// performClick returns false when no click listener exists, so the unfilled tile has none.
		assertFalse(mTiles.get(3).performClick());
		assertNull(shadowOf(mActivity).getNextStartedActivity());
		mTiles.get(1).performClick();
		Intent intent = started(mActivity, WebViewShow.class);
		assertEquals("花市年货节开幕", intent.getStringExtra("ExtraTitle"));
		assertTrue(Protocol.getInstance(mActivity).getHttpGep(intent.getStringExtra("ExtraWebUrl")).contains("斗南花市"));
	}
}
