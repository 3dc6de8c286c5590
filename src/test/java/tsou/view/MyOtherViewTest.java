/*
 * Builds MyOtherView on a bare Activity and calls its view builders directly: the channel metro,
 * the ad banner, paged grids with dots, and a line of tagged images. It also exercises its two
 * grid adapters, its remote recommend and user lookups, and its login checks. Eight channel beans
 * parsed from JSON form the shared data. Only indices 0, 1, 2 and 6 have titles, and index 6 also
 * carries a content URL. Tests change static fields of TsouConfig and AppShareData, so @After sets
 * them to fixed values that every test assumes at its start.
 */
package tsou.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import tsou.activity.zaikunming.R;
import tsou.adapter.GroupAdapter;
import tsou.lib.activity.AppStart;
import tsou.lib.activity.ListShow;
import tsou.lib.activity.WebViewShow;
import tsou.lib.base.AppShareData;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.ImageListBean;
import tsou.lib.bean.UserInfoBean;
import tsou.lib.config.PageConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TypeConstant;
import tsou.widget.ADLayout;
import tsou.widget.MyGridView;
import tsou.widget.XImageView;

/** MyOtherView's builders, adapters and user calls. */
public class MyOtherViewTest extends AppTestCase {
	private Activity mActivity;
	private MyOtherView mView;
	private List<ChannelBean> mChannels;

	@Before
	public void create() {
		mActivity = Robolectric.setupActivity(Activity.class);
		mView = new MyOtherView(mActivity);
		// Ids 11 to 18 map to indices 0 to 7; the untitled channels let tests check tiles and
		// cells that have no text.
		mChannels = beans(ChannelBean.class, "[{id:'11',title:'c0'},{id:'12',title:'c1'},{id:'13',title:'c2'},{id:'14'},"
				+ "{id:'15'},{id:'16'},{id:'17',title:'c6',content:'http://web/6'},{id:'18'}]");
	}

	@After
	public void resetConfig() {
		// These are statics, so without this reset one test's settings would leak into the tests
		// that run after it in the same JVM.
		TsouConfig.AD_HAS_TITLE = TsouConfig.AD_HAS_POINTS = TsouConfig.AD_AUTO_SCROLL = true;
		TsouConfig.AD_NAV_ABLE = false;
		AppShareData.userId = "";
	}

	@Test
	public void typeMetroBindsChannelsInOrder() throws Exception {
		View metro = mView.typeMetro(mChannels.subList(0, 2));
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, metro.getLayoutParams().width);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, metro.getLayoutParams().height);
		// Only two channels are given, so the third tile is left unbound, and its performClick
		// returns false because it has no listener.
		List<UserDefined> tiles = tiles(metro);
		assertEquals("c1", ((TextView) tiles.get(1).findViewById(R.id.user_defined_tv)).getText().toString());
		assertFalse(tiles.get(2).performClick());
		tiles.get(1).performClick();
		assertEquals("c1", openedChannel(mActivity));
	}

	private ADLayout loadAD() throws Exception {
		ADLayout ad = (ADLayout) mView.typeAD();
		// Attaching the banner lets the pager lay out and run its auto-scroll; the adapter is set
		// only after the asynchronous ad load, hence the wait.
		mActivity.setContentView(ad);
		ViewPager pager = (ViewPager) ad.getChildAt(0);
		waitFor(() -> pager.getAdapter() != null);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(2, ad.getADPointLayout().getChildCount());
		return ad;
	}

	@Test
	public void typeADShowsTheAdsWithTitleAndPoints() throws Exception {
		ADLayout ad = loadAD();
		ViewPager pager = (ViewPager) ad.getChildAt(0);
		TextView title = (TextView) ad.getChildAt(1);
		assertEquals("冬游昆明", title.getText().toString());
		assertEquals(TsouConfig.AD_POINTS_POSITION, ((FrameLayout.LayoutParams) ad.getADPointLayout().getLayoutParams()).gravity);
		// With AD_NAV_ABLE false (the reset value), clicking an ad starts nothing.
		ad.onClick(pager.getChildAt(0));
		assertNull(shadowOf(mActivity).getNextStartedActivity());
		// Advancing the main looper by 3 seconds fires the auto-scroll, which moves to page 1, and
		// the title follows the current page.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(1, pager.getCurrentItem());
		assertEquals("春城美食节", title.getText().toString());
	}

	@Test
	public void typeADAppliesTheConfig() throws Exception {
		// With title, points and auto-scroll off, both views are GONE and the page stays at 0;
		// with navigation on, a click opens the ad's web page.
		TsouConfig.AD_HAS_TITLE = TsouConfig.AD_HAS_POINTS = TsouConfig.AD_AUTO_SCROLL = false;
		TsouConfig.AD_NAV_ABLE = true;
		ADLayout ad = loadAD();
		ViewPager pager = (ViewPager) ad.getChildAt(0);
		assertEquals(View.GONE, ad.getChildAt(1).getVisibility());
		assertEquals(View.GONE, ad.getADPointLayout().getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(0, pager.getCurrentItem());
		ad.onClick(pager.getChildAt(0));
		assertEquals("冬游昆明", started(mActivity, WebViewShow.class).getStringExtra("ExtraTitle"));
	}

	@Test
	public void typeViewPagerPagesGridsWithDots() throws Exception {
		ViewPager pager = new ViewPager(mActivity);
		pager.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
		LinearLayout dots = new LinearLayout(mActivity);
		// Seven channels at four per page give two pages (4 + 3). The pager height is expected to
		// be 200 design points scaled by scaleRate_W, and one dot is drawn per page.
		mView.typeViewPager(1, pager, dots, mChannels.subList(0, 7), 4, R.drawable.classify1, R.drawable.classify2, 100, 185);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals((int) (AppStart.scaleRate_W * 200), pager.getLayoutParams().height);
		assertEquals(2, dots.getChildCount());
		assertShows(mActivity, R.drawable.classify1, dots.getChildAt(0).getBackground());
		assertShows(mActivity, R.drawable.classify2, dots.getChildAt(1).getBackground());
		// The current page's dot uses the first drawable and every other dot uses the second, so
		// turning the page swaps them.
		pager.setCurrentItem(1);
		assertShows(mActivity, R.drawable.classify2, dots.getChildAt(0).getBackground());
		assertShows(mActivity, R.drawable.classify1, dots.getChildAt(1).getBackground());
		// Instantiating into a separate ViewPager yields page 1's grid without changing the pager
		// under test; that page holds the remaining 7 - 4 = 3 channels.
		GridView page = (GridView) pager.getAdapter().instantiateItem(new ViewPager(mActivity), 1);
		assertTrue(page.getAdapter() instanceof MyOtherView.GridAdapter0);
		assertEquals(3, page.getAdapter().getCount());

		pager = new ViewPager(mActivity);
		pager.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
		dots.removeAllViews();
		List<ImageListBean> items = beans(ImageListBean.class, "[{id:'g1'},{id:'g2'},{id:'g3'}]");
		// Type 2 switches to GroupAdapter. Three items at two per page give two dots, and the
		// first page holds two items.
		mView.typeViewPager(2, pager, dots, items, 2, R.drawable.classify1, R.drawable.classify2, 100, 185);
		assertEquals(2, dots.getChildCount());
		page = (GridView) pager.getAdapter().instantiateItem(new ViewPager(mActivity), 0);
		assertTrue(page.getAdapter() instanceof GroupAdapter);
		assertEquals(2, page.getAdapter().getCount());
	}

	@Test
	public void typeLineTagsNestedImagesInOrder() throws Exception {
		// The tree is first, then inner (second, third), then other, so tags must follow
		// depth-first order.
		LinearLayout line = new LinearLayout(mActivity), inner = new LinearLayout(mActivity);
		XImageView first = new XImageView(mActivity), second = new XImageView(mActivity), third = new XImageView(mActivity);
		View other = new View(mActivity);
		line.addView(first);
		line.addView(inner);
		inner.addView(second);
		inner.addView(third);
		line.addView(other);
		mView.typeLine(line, mChannels, true, 100, 50, true);
		// The second call must assign the same tags, which shows that each call starts again at
		// index 0 instead of continuing.
		mView.typeLine(line, mChannels, true, 100, 50, true);
		assertSame(mChannels.get(0), first.getTag());
		assertSame(mChannels.get(1), second.getTag());
		assertSame(mChannels.get(2), third.getTag());
		// Image children get the given width of 100 design points scaled; other children get the
		// given height of 50 design points scaled.
		assertEquals((int) (100 * AppStart.scaleRate_W), third.getLayoutParams().width);
		assertEquals((int) (50 * AppStart.scaleRate_W), other.getLayoutParams().height);
		third.performClick();
		assertEquals("c2", openedChannel(mActivity));
	}

	@Test
	public void gridAdapterOpensWebPagesAtSixAndSeven() {
		MyOtherView.GridAdapter<ChannelBean> adapter = mView.new GridAdapter<ChannelBean>(mActivity, mChannels, 100, 100);
		// Index 6, the bean with content, opens a web page at that URL, while index 2 opens a
		// channel list.
		adapter.getView(6, null, null).performClick();
		assertEquals("http://web/6", started(mActivity, WebViewShow.class).getStringExtra("ExtraWebUrl"));
		adapter.getView(2, null, null).performClick();
		assertEquals("c2", openedChannel(mActivity));
	}

	private ImageView gridImage(int item, int listsize, int position) {
		MyOtherView.GridAdapter0<ChannelBean> adapter = mView.new GridAdapter0<ChannelBean>(mActivity, mChannels, item, 100, 100, listsize);
		return (ImageView) adapter.getView(position, null, null).findViewById(R.id.item_image);
	}

	@Test
	public void gridAdapter0ChoosesClassifyByPageAndPosition() {
		// The three-argument constructor gives position 2 the classify3 image and no click
		// listener.
		ImageView first = mView.new GridAdapter0<ChannelBean>(mActivity, mChannels, 0).getView(2, null, null).findViewById(R.id.item_image);
		assertShows(mActivity, R.drawable.classify3, first.getDrawable());
		assertFalse(first.hasOnClickListeners());
		// The image depends on page and list size: page 1 of 7 at position 1 gives classify2, page
		// 2 of 7 gives classify7, and page 2 of 8 gives classify6.
		assertShows(mActivity, R.drawable.classify2, gridImage(1, 7, 1).getDrawable());
		assertShows(mActivity, R.drawable.classify7, gridImage(2, 7, 1).getDrawable());
		assertShows(mActivity, R.drawable.classify6, gridImage(2, 8, 1).getDrawable());
		// The click opens c1, the list item at the position itself, with no offset for the page.
		gridImage(2, 8, 1).performClick();
		assertEquals("c1", openedChannel(mActivity));
	}

	@Test
	public void recommendListFailureLeavesTheGridEmpty() throws Exception {
		String server = System.getProperty("tsou.server");
		// Pointing the server property at a missing path makes the request fail; finally restores
		// it so later tests reach the real data.
		System.setProperty("tsou.server", server + "missing/");
		try {
			MyGridView grid = new MyGridView(mActivity);
			mView.getrecommentList("123975", TypeConstant.GROUP, TypeConstant.ID_0, grid, 2);
			// SIZE is 2 right after the call and returns to 12 once the task ends, which is the
			// signal the wait uses. On failure, no adapter is ever set.
			assertEquals(2, PageConstant.SIZE);
			waitFor(() -> PageConstant.SIZE == 12);
			assertNull(grid.getAdapter());
		} finally {
			System.setProperty("tsou.server", server);
		}
	}

	@Test
	public void userInfoLoadsTheRealName() throws Exception {
		// The private result field is read by reflection because the task stores the fetched bean
		// there.
		Field field = MyOtherView.class.getDeclaredField("result");
		field.setAccessible(true);
		AsyncResult<UserInfoBean> result = (AsyncResult<UserInfoBean>) field.get(mView);
		AsyncTask<Void, Void, Void> task = mView.new UserInfo("u1").execute();
		waitFor(() -> task.getStatus() == AsyncTask.Status.FINISHED);
		assertEquals("张三", result.t.getRealname());
		assertEquals("张三", mView.nick);
		// An unknown id must leave both nick and the stored bean unchanged from the previous
		// lookup.
		AsyncTask<Void, Void, Void> unknown = mView.new UserInfo("nobody").execute();
		waitFor(() -> unknown.getStatus() == AsyncTask.Status.FINISHED);
		assertEquals("张三", mView.nick);
		assertEquals("张三", result.t.getRealname());
	}

	@Test
	public void loginStateFollowsTheUserId() {
		MainHomeTitleView title = new MainHomeTitleView(mActivity);
		// All three checks follow AppShareData.userId, which is empty after the reset and holds a
		// value once it is set.
		assertFalse(mView.hasUserId() || title.hasUserId() || mView.isUserLogin());
		AppShareData.userId = "u1";
		assertTrue(mView.hasUserId() && title.hasUserId() && mView.isUserLogin());
	}
}
