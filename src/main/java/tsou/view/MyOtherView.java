/*
 * Builds a scrolling home-style screen. initView inflates the layout, wires the three header
 * buttons to onClick and starts the weather lookup; later onDataAttached receives the channel list
 * and appends three rectangle views and two two-column grids to llItem. Each grid is added empty
 * and is filled when getrecommentList's async result arrives, which also picks the adapter and the
 * item-click target by merchant id. The other helpers build an ad banner, a paged grid with
 * indicator dots (typeViewPager with GuidePageAdapter and GuidePageChangeListener), and bind beans
 * to image views in a nested layout through the shared itemid counter.
 */
package tsou.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import tsou.activity.zaikunming.R;
import tsou.adapter.GroupAdapter;
import tsou.adapter.MyCompanyAdapter;
import tsou.adapter.MyGroupAdapter;
import tsou.lib.activity.AppStart;
import tsou.lib.activity.UIFactory;
import tsou.lib.activity.WebViewShow;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ADBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.ImageListBean;
import tsou.lib.bean.UserInfoBean;
import tsou.lib.bean.WeatherJsonBean;
import tsou.lib.common.Async;
import tsou.lib.config.NetworkConstant;
import tsou.lib.config.PageConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TypeConstant;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.DimensionUtility;
import tsou.lib.util.HelpClass;
import tsou.lib.util.ServersPort;
import tsou.lib.util.Skip;
import tsou.lib.util.UIResize;
import tsou.lib.util.WeatherUtil;
import tsou.lib.view.BaseView;
import tsou.lib.view.MetroView;
import tsou.widget.ADLayout;
import tsou.widget.MyGridView;
import tsou.widget.XImageView;
import tsou.zxing.MipcaActivityCapture;

/**
 * Clicks from the header buttons and from images bound in typeLine all arrive at onClick, which
 * handles the scan button itself and passes every click on to the base class.
 */
public class MyOtherView extends BaseView implements View.OnClickListener{

	private ArrayList<View> pageViews;  
    private ImageView[] imageViews;  
    private static final int PAGE_COUNT=1;
	private LinearLayout.LayoutParams param;
	private LayoutInflater inflater;
	private LinearLayout mLinearLayout;
	private boolean ivTransparent = false;// 用来控制按钮透明与否的标示变量
	private RadioGroup left_group;
	private TextView mWeatherText;
	private ImageView mWeatherImage;
	private ImageView home_logo, home_bg;
	private UIFactory mUiFactory;
	private RelativeLayout header_title;
	private Button btn_menu_open,btn_map,btn_saoyisao;
	private boolean isclick = true;
	private AlertDialog.Builder ad;
	/**
	 * Shared holder written by UserInfo on its background thread; its t field carries the parsed
	 * user.
	 */
	private AsyncResult<UserInfoBean> result = new AsyncResult<UserInfoBean>();
	private int loginout = 0;
	private List<ChannelBean> channelBeans;
	String nick;
	private ADLayout adLayout;
	private ImageView imageView;
	private LinearLayout llItem;

	public MyOtherView(Context context) {
		super(context);
	}

	@Override
	protected void initView() {
		// mContainer must be set first, since every findViewById below goes through it.
		mContainer = inflate(R.layout.other_view, null);
		mUiFactory = new UIFactory(mContext);
		llItem = (LinearLayout) mContainer.findViewById(R.id.llItem);
		header_title = (RelativeLayout) mContainer.findViewById(R.id.header_title);
		home_logo = (ImageView) mContainer.findViewById(R.id.home_logo);

		mWeatherText = (TextView) mContainer.findViewById(R.id.main_weather_text);
		mWeatherImage = (ImageView) mContainer.findViewById(R.id.main_weather_img);
		btn_menu_open = (Button)mContainer.findViewById(R.id.btn_menu_open);
		btn_map = (Button)mContainer.findViewById(R.id.btn_map);
		btn_saoyisao = (Button)mContainer.findViewById(R.id.btn_saoyisao);
		// Only btn_saoyisao has its own case in onClick; clicks on the menu and map buttons reach
		// only the base class.
		btn_menu_open.setOnClickListener(this);
		btn_map.setOnClickListener(this);
		btn_saoyisao.setOnClickListener(this);
		// Weather is requested last, after mWeatherText and mWeatherImage are found, because the
		// callback writes into both.
		loadNewWeatherInfo();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_saoyisao:
			// CLEAR_TOP closes any activities above an existing scanner instance in the task
			// instead of stacking a second one.
			Intent intent = new Intent(mContext, MipcaActivityCapture.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		}
		// The base class still sees every click, including the scan button, after the switch.
		super.onClick(v);
	}
	
	/**
	 * True when the shared userId is not the empty string.
	 */
	public boolean hasUserId(){
		if (!AppShareData.userId.equals("")) {
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Uses HelpClass.isEmpty rather than the plain empty-string comparison in hasUserId.
	 */
	protected boolean isUserLogin() {
		return !HelpClass.isEmpty(AppShareData.userId);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> result) throws Exception {
		// The unchecked cast assumes the list holds ChannelBean items; the three get calls below
		// need at least three entries, or an IndexOutOfBoundsException stops the method before the
		// later views are added.
		channelBeans = (List<ChannelBean>) result.list;
		
		// Each rectangle view gets the child channels of one top-level channel, in list order 0,
		// 1, 2, and is wrapped in its own LinearLayout before going into llItem.
		MyRectView reView = new MyRectView(mContext, channelBeans.get(0).getSon());
		LinearLayout rlinearlayout = new LinearLayout(mContext);
		rlinearlayout.addView(reView);
		llItem.addView(rlinearlayout);

		MyRectView1 reView1 = new MyRectView1(mContext, channelBeans.get(1).getSon());
		LinearLayout rlinearlayout1 = new LinearLayout(mContext);
		rlinearlayout1.addView(reView1);
		llItem.addView(rlinearlayout1);
		
		MyRectView2 reView2 = new MyRectView2(mContext, channelBeans.get(2).getSon());
		LinearLayout rlinearlayout2 = new LinearLayout(mContext);
		rlinearlayout2.addView(reView2);
		llItem.addView(rlinearlayout2);
		
		MyGridView mGridView1 = new MyGridView(mContext);
		// A BitmapDrawable with no bitmap draws nothing, so pressed items show no selector
		// highlight.
		mGridView1.setSelector(new BitmapDrawable());
		mGridView1.setBackgroundResource(R.drawable.bg_tehui);
		mGridView1.setNumColumns(2);
		mGridView1.setGravity(Gravity.CENTER);
		getrecommentList("123975", TypeConstant.GROUP, TypeConstant.ID_0, mGridView1, 2); // get数据，设置adapter，item点击事件
		// The grid goes into llItem before its data arrives; getrecommentList sets the adapter
		// later, so it first shows empty.
		llItem.addView(mGridView1);
		
		MyGridView mGridView2 = new MyGridView(mContext);
		mGridView2.setSelector(new BitmapDrawable());
		mGridView2.setBackgroundResource(R.drawable.bg_jingdian);
		mGridView2.setNumColumns(2);
		mGridView2.setGravity(Gravity.CENTER);
		// Merchant id 124039 selects the company branch in getrecommentList, as 123975 above
		// selects the group branch.
		getrecommentList("124039", TypeConstant.COMPANY, TypeConstant.ID_0, mGridView2, 2); // get数据，设置adapter，item点击事件
		llItem.addView(mGridView2);
	}

	public View typeMetro(List<ChannelBean> list) throws Exception {
		// Wraps the list in a fresh AsyncResult so MetroView can take it as its data source, then
		// returns MetroView's view sized to fill its parent.
		MetroView v = new MetroView(mContext);
		AsyncResult<? extends TsouBean> result = new AsyncResult<ChannelBean>();
		result.list = BaseView.sArray(list);
		v.setDataSource(result);
		View view = v.getView();
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return view;
	}

	private void setupView(String type, List mdata1, List mdata2) {
		// PAGE_COUNT is 1, so the loop runs once and only the i == 0 branch executes.
		for (int i = 0; i < PAGE_COUNT; i++) {
			param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
			// mContext must be an Activity here, or the cast throws ClassCastException.
			inflater = ((Activity) mContext).getLayoutInflater();
			if (i == 0) {
				View addview = inflater.inflate(R.layout.home_grid_activity, null);
				final MyGridView mGridView = (MyGridView) addview.findViewById(R.id.gv_normal);
				final ImageView mImageView = (ImageView) addview.findViewById(R.id.page_imgid);
				mGridView.setSelector(new BitmapDrawable(mContext.getResources()));
				mGridView.setNumColumns(2);
				mGridView.setHorizontalSpacing(50);
				mGridView.setVerticalSpacing(10);

				// The cast assumes gv_normal sits in a RelativeLayout; the grid is pinned to the
				// top with a margin scaled by screen width.
				RelativeLayout.LayoutParams gvp = (RelativeLayout.LayoutParams) mGridView.getLayoutParams();
				gvp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				gvp.topMargin = (int) (130.0 * AppStart.scaleRate_W);
				// Width is 2.5 scaled item widths of 182 plus 10; for example a scale of 1.0 gives
				// (int)(455.0 + 10) = 465.
				mGridView.getLayoutParams().width = (int) (182.0 * AppStart.scaleRate_W * 2.5 + 10);
				// The three-argument adapter leaves width, height and listsize at 0, and item 0
				// makes getView pick classify(position+1) images and set no click listener.
				mGridView.setAdapter(new GridAdapter0(mContext, mdata1, 0).setType(type, ""));
				// mLinearLayout is replaced each time through, so only the last built page is
				// kept.
				mLinearLayout = new LinearLayout(mContext);
				mLinearLayout.addView(addview, param);
			} else {
				View addview = inflater.inflate(R.layout.home_grid_activity, null);
				final MyGridView mGridView = (MyGridView) addview.findViewById(R.id.gv_normal);
				final ImageView mImageView = (ImageView) addview.findViewById(R.id.page_imgid);
				mGridView.setSelector(new BitmapDrawable(mContext.getResources()));
				mGridView.setNumColumns(2);
				mGridView.setHorizontalSpacing(50);
				mGridView.setVerticalSpacing(10);

				mGridView.getLayoutParams().width = (int) (182.0 * AppStart.scaleRate_W * 2.5 + 10);
				mGridView.setAdapter(new GridAdapter0(mContext, mdata2, 0).setType(type, ""));
				mLinearLayout = new LinearLayout(mContext);
				mLinearLayout.addView(addview, param);

			}
		}
	}

	public void type_h_line(List<ChannelBean> list, int width, int height, int magge) {
	}

	@SuppressLint("NewApi")
	private Bitmap getUserLogo(String uid) {
		// Returns null when the response is null or empty, when decoding throws (the exception is
		// swallowed), or when BitmapFactory cannot decode the bytes; otherwise the Base64 body
		// becomes the bitmap.
		Bitmap bitmap = null;
		StringBuilder sb = new StringBuilder();
		sb.append(NetworkConstant.sPortServe());
		sb.append("User_Logo?id=");
		String loadImg = Protocol.getInstance(mContext).getHttpGep(sb.toString() + uid);
		if (loadImg != null) {
			try {
				if (!loadImg.equals("")) {
					byte[] bit = Base64.decode(loadImg, Base64.DEFAULT);
					bitmap = BitmapFactory.decodeByteArray(bit, 0, bit.length);
				}
			} catch (Exception e) {
			}

		}
		return bitmap;

	}

	/**
	 * Cached per row through setTag, so getView looks up item_image only when it inflates a new
	 * row; the adapters here set only imageView.
	 */
	class HolderView {
		XImageView imageView;
		TextView tvView1;
		TextView tvView2;
		LinearLayout bg_box;
	}

	/**
	 * Fetches one user's JSON on a background thread and parses it into the shared result.t,
	 * copying the real name into nick; nothing is passed to onPostExecute.
	 */
	public class UserInfo extends AsyncTask<Void, Void, Void> {
		private String uid = "";

		public UserInfo(String uid) {
			this.uid = uid;
		}

		@SuppressLint("NewApi")
		@Override
		protected Void doInBackground(Void... params) {
			try {
				String json = Protocol.getInstance(mContext).getJsonData(ServersPort.getInstance().User_Json(uid));
				// A null body or the literal "[]" counts as no user, leaving result.t and nick
				// unchanged.
				if (json != null && !json.equals("[]")) {
					Type listType = new TypeToken<UserInfoBean>() {
					}.getType();
					Gson gson = new Gson();
					result.t = gson.fromJson(json, listType);
					nick = result.t.getRealname();
				}
			} catch (Exception e) {
				// Any exception is only printed; the task still finishes normally.
				e.printStackTrace();
			}
			return null;
		}
	}

	public View typeAD() throws Exception {
		// The layout is returned at once; the callback styles it only when the ads load with
		// SUCCESS, so on any other status it keeps its defaults.
		adLayout = new ADLayout(mContext);
		mCommonAsyncTask.taskInitAD(adLayout, null, new Async.TaskStatusListener<AsyncResult<ADBean>>() {

			@Override
			public void onResult(AsyncResult.ResultType status, AsyncResult<ADBean> result, Async.LoadedFrom loadedFrom) {
				if (status == AsyncResult.ResultType.SUCCESS) {
					// Title, points, navigator and point position apply only in compatible mode,
					// while auto scroll below is checked on its own.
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
						// The cast requires the point layout to hold FrameLayout.LayoutParams.
						FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) adLayout.getADPointLayout().getLayoutParams();
						params.gravity = TsouConfig.AD_POINTS_POSITION;
					}
					if (TsouConfig.AD_AUTO_SCROLL) {
						adLayout.openAutoScroll();
					}
				}

			}
		});

		return adLayout;
	}

	public void typeViewPager(int idswitch, ViewPager viewPager, LinearLayout viewGroup, List<? extends TsouBean> list,
			int pageSize, int ic1, int ic2, int w, int h) throws Exception {
		ArrayList<View> listViews = null;
		int m;
		// Page count is the ceiling of list size over pageSize; for example, 7 items with
		// pageSize 4 give 2 pages. pageSize must be above zero, or the modulo throws
		// ArithmeticException.
		if (list.size() % pageSize == 0) {
			m = list.size() / pageSize;
		} else {
			m = list.size() / pageSize + 1;
		}
		// 设置圆点数组大小
		ImageView[] imageViews = new ImageView[m];
		// For an empty list m is 0, so no pages or dots are made and the pager gets an empty
		// adapter.
		listViews = new ArrayList<View>();

		// Pager height is the item height plus 15, scaled; for example h 185 with scaleRate_W 1.5
		// gives 300.
		viewPager.getLayoutParams().height = (int) (AppStart.scaleRate_W * (h + 15));

		// 添加圆点和轮播试图
		for (int i = 0; i < m; i++) {
			// 圆点imgview
			ImageView imageView = new ImageView(mContext);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// Dot margins are fixed pixels, not scaled like the pager height.
			params.leftMargin = 10;
			params.rightMargin = 10;
			imageView.setLayoutParams(params);
			imageViews[i] = imageView;
			// 轮播视图
			MyGridView mGridView = new MyGridView(mContext);
			ViewPager.LayoutParams param1 = new ViewPager.LayoutParams();
			param1.gravity = Gravity.CENTER;
			mGridView.setLayoutParams(param1);
			mGridView.setGravity(Gravity.CENTER);

			// Columns equal pageSize, so a full page fills exactly one row.
			mGridView.setNumColumns(pageSize);
			mGridView.setSelector(new BitmapDrawable(mContext.getResources()));

			// 轮播的资源
			int page_position_one = i + 1;
			int page_position_end;
			// Page i covers list indexes from i*pageSize up to, but not including, the smaller of
			// (i+1)*pageSize and the list size; 7 items with pageSize 4 give 0 to 4 and 4 to 7.
			int page_position_before = i * pageSize;
			if (page_position_one * pageSize > list.size()) {
				page_position_end = list.size();
			} else {
				page_position_end = page_position_one * pageSize;
			}
			switch (idswitch) {
			case 1:
				// The 1-based page number becomes the adapter's item, which together with the full
				// list size picks the classify image offset in getView.
				mGridView.setAdapter(new GridAdapter0(mContext, list.subList(page_position_before, page_position_end), page_position_one, w, h, list.size()));
				listViews.add(mGridView);
				viewGroup.addView(imageViews[i]);
				break;
			case 2:
				// Case 2 shows the beans through GroupAdapter with the group type and ID_2 instead
				// of classify images.
				GroupAdapter padapter = new GroupAdapter(mContext);
				padapter.setType(TypeConstant.GROUP, TypeConstant.ID_2);
				padapter.refresh(list.subList(page_position_before, page_position_end));
				mGridView.setAdapter(padapter);
				listViews.add(mGridView);
				viewGroup.addView(imageViews[i]);
				break;

			// Any other idswitch adds neither a page nor a dot to viewGroup, though the dot still
			// gets a background below.
			default:
				break;
			}
			// 设置选中圆点
			if (i == 0) {
				imageViews[i].setBackgroundResource(ic1);
			} else {
				imageViews[i].setBackgroundResource(ic2);
			}

		}

		// The same imageViews array goes to both the adapter and the listener, so the listener
		// changes the dots that were added to viewGroup.
		viewPager.setAdapter(new GuidePageAdapter(imageViews, listViews));

		viewPager.setOnPageChangeListener(new GuidePageChangeListener(imageViews, ic1, ic2));
	}

	/**
	 * 引导页adapter
	 * 
	 */
	class GuidePageAdapter extends PagerAdapter {
		private ArrayList<View> pageViews;
		private ImageView[] imageViews;

		public GuidePageAdapter(ImageView[] ivs, ArrayList<View> listViews) {
			this.pageViews = listViews;
			this.imageViews = ivs;
		}

		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page's key is the view itself, so identity comparison is enough.
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		@Override
		public void startUpdate(View container) {
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(pageViews.get(position));
		}

		/**
		 * Adds the prebuilt page view to the pager and returns it as its key; destroyItem removes
		 * that same view, so pages are reused from pageViews rather than recreated.
		 */
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(pageViews.get(position));
			return pageViews.get(position);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			// Returning null saves no pager state, so pages come back from pageViews rather than
			// from saved state.
			return null;
		}

		@Override
		public void finishUpdate(View container) {
		}
	}

	/**
	 * 引导页切换监听
	 * 
	 */
	class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
		private ImageView[] imageViews;
		private int ic1, ic2;

		public GuidePageChangeListener(ImageView[] ivs, int ic1, int ic2) {
			this.imageViews = ivs;
			this.ic1 = ic1;
			this.ic2 = ic2;
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		/**
		 * Ends with the selected dot on ic1 and every other dot on ic2.
		 */
		@Override
		public void onPageSelected(int position) {
			// 更改引导圆点的选中的状态图片
			for (int i = 0; i < imageViews.length; i++) {
				imageViews[position].setBackgroundResource(ic1);
				if (position != i) {
					imageViews[i].setBackgroundResource(ic2);
				}
			}
		}
	}

	/**
	 * Shows each channel's logo in a multi_item cell sized 182 by 185; positions 6 and 7 open the
	 * channel content as a URL in WebViewShow, and the rest go to the channel's list screen
	 * through Skip.
	 */
	public class GridAdapter<T extends ChannelBean> extends TsouAdapter<T> {
		private LayoutInflater inflater;
		private int w, h;

		public GridAdapter(Context mContext, List<T> mListContent, int width, int height) {
			super(mContext, mListContent);
			this.inflater = LayoutInflater.from(mContext);
			this.w = width;
			this.h = height;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			HolderView holder = null;
			if (convertView == null) {
				holder = new HolderView();
				convertView = View.inflate(mContext, R.layout.multi_item, null);
				holder.imageView = (XImageView) convertView.findViewById(R.id.item_image);

				// Resizing happens only when a row is inflated; recycled rows keep the size from
				// their first inflation.
				UIResize.setLinearResizeUI(holder.imageView, 182, 185);
				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}
			ChannelBean bean = getItem(position);
			holder.imageView.setImageURL(bean.getLogo());
			// A new listener is set on every bind, so a recycled row acts on its current position.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (position == 6 || position == 7) {
						ChannelBean bean = getItem(position);
						Intent mIntent = new Intent();
						mIntent.setClass(mContext, WebViewShow.class);
						mIntent.putExtra(WebViewShow.EXTRA_URL, bean.getContent());
						mIntent.putExtra(WebViewShow.EXTRA_TITLE, bean.getTitle());
						mContext.startActivity(mIntent);
					} else {
						ChannelBean bean = getItem(position);
						new Skip(mContext).skipToListActivity(bean);
					}

				}
			});
			return convertView;
		}
	}
	
	/**
	 * Shows local classify drawables rather than images from the beans; each bean only goes into
	 * its image's tag.
	 */
	public class GridAdapter0<T extends TsouBean> extends TsouAdapter<T> {
		private LayoutInflater inflater;
		private List<? extends TsouBean> mData;
		private int item;
		private int width, height;
		private int listsize;
		public GridAdapter0(Context mContext, List<? extends TsouBean> mListContent, int i, int width, int height, int listsize) {
			// The double cast lets a wildcard list reach the typed super constructor; mData keeps
			// the same list for get(position).
			super(mContext, (List<T>) (List<?>) mListContent);
			this.inflater = LayoutInflater.from(mContext);
			this.mData = mListContent;
			this.item = i;
			this.width = width;
			this.height = height;
			this.listsize = listsize;
		}
		public GridAdapter0(Context mContext, List<T> mListContent, int i) {
			super(mContext, mListContent);
			this.inflater = LayoutInflater.from(mContext);
			this.mData = mListContent;
			this.item = i;
		}
		public GridAdapter0(Context mContext, List<T> mListContent) {
			super(mContext, mListContent);
			this.inflater = LayoutInflater.from(mContext);
			this.mData = mListContent;
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			HolderView holder = null;
			if (convertView == null) {
				holder = new HolderView();
				convertView = View.inflate(mContext, R.layout.multi_item, null);
				holder.imageView = (XImageView) convertView.findViewById(R.id.item_image);
				UIResize.setLinearResizeUINew2(holder.imageView, width, height);
				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}
			// 按页码和位置选取 classifyN 图片资源
			int rid;
			if (item == 0) {
				// getIdentifier returns 0 when no drawable has that name.
				rid = mContext.getResources().getIdentifier("classify" + (position + 1), "drawable", mContext.getPackageName());
			} else {
				// Page 1 starts at classify1; later pages shift by 6 when listsize is 7 and by 5
				// otherwise, so listsize 7, item 2, position 0 gives classify6, and listsize 8
				// gives classify5. Pages past 2 use the same offset.
				if (listsize == 7) {
					if (item == 1) {
						rid = mContext.getResources().getIdentifier("classify" + (position + 1), "drawable", mContext.getPackageName());
					} else {
						rid = mContext.getResources().getIdentifier("classify" + (position + 6), "drawable", mContext.getPackageName());
					}
				} else {
					if (item == 1) {
						rid = mContext.getResources().getIdentifier("classify" + (position + 1), "drawable", mContext.getPackageName());
					} else {
						rid = mContext.getResources().getIdentifier("classify" + (position + 5), "drawable", mContext.getPackageName());
					}
				}
			}
			holder.imageView.setImageResource(rid);
			holder.imageView.setTag(mData.get(position));
			// Page 0 images get no click listener; other pages route clicks to the adapter, which
			// can read the bean from the tag.
			if (item != 0) {
				holder.imageView.setOnClickListener(this);
			}
			return convertView;
		}
	}
	/**
	 * Does nothing for null or empty data. Images take the data in order: itemid is the running
	 * data index, reset only by the outer call (first true) and advanced for each image bound, so
	 * nested calls (first false) go on with the sequence. An exception on one child is swallowed
	 * and the loop continues.
	 */
	public void typeLine(ViewGroup mLinegroup, List<? extends TsouBean> mData, boolean isloadimg, int width, int height, boolean first) {
		if ((mData != null) && (mData.size() > 0)) {
			if(first) itemid = 0;
			if (mLinegroup != null) {
				for (int j = 0; j < mLinegroup.getChildCount(); j++) {
					View view = mLinegroup.getChildAt(j);
					try {
						// XImageViews take the next bean and send clicks to this view's onClick;
						// other ViewGroups are walked depth-first, and the remaining views are
						// only resized.
						if (view instanceof XImageView) {
							// Once itemid reaches mData.size(), get throws and the catch swallows
							// it, so with 3 beans and 5 images the last two stay untagged.
							view.setTag(mData.get(itemid++));
							view.setOnClickListener(this);
							UIResize.setLinearResizeUINew2(view, width, height);
						} else if(view instanceof ViewGroup){
							typeLine((ViewGroup) view, mData, isloadimg, width, height, false);
						} else {
							UIResize.setLinearResizeUINew2(view, width, height);
						}
					} catch (Exception e) {
					}
				}
			}
		}
	}
	
	/**
	 * Running data index for typeLine; as an instance field it persists between calls and is reset
	 * only by a call with first true.
	 */
	int itemid = 0;
	// 获取推荐数据
	public void getrecommentList(String mchId, String chType, String typeId, final MyGridView gridView, int pageSize) {
		// PageConstant.SIZE is a shared static. It is set to pageSize for this request and put back
		// to 12 once the result arrives, so requests started in between see pageSize.
		PageConstant.SIZE = pageSize;
		// Page 1 is requested; the listener sets an adapter only for a non-null, non-empty list,
		// so on failure the grid stays empty.
		mCommonAsyncTask.taskGetList(mchId, chType, typeId, "", 1,
				new Async.TaskStatusListener<AsyncResult<TsouBean>>() {
					@Override
					public void onResult(AsyncResult.ResultType status, final AsyncResult<TsouBean> result, Async.LoadedFrom loadedFrom) {
						PageConstant.SIZE = 12;
						if (result.list != null
								&& result.list.size() > 0) {
							final List<? extends TsouBean> mData = result.list;
							// Only the two merchant ids used in onDataAttached get an adapter; any
							// other id leaves the grid without one.
							if ("123975".equals(mchId)) {
								MyGroupAdapter padapter = new MyGroupAdapter(
										mContext,false);
								padapter.setType(TypeConstant.GROUP, TypeConstant.ID_0);
								padapter.refresh(mData);
								gridView.setAdapter(padapter);

								gridView
										.setOnItemClickListener(new AdapterView.OnItemClickListener() {
											@Override
											public void onItemClick(
													AdapterView<?> parent,
													View view, int position,
													long id) {
												// position % mData.size() keeps the index inside the
												// list, for example 4 items and position 5 give item
												// 1; each item must be an ImageListBean or the cast
												// throws ClassCastException.
												new Skip(
														mContext)
														.skipToGroupContentActivity(
																mData.get(
																		position
																				% mData.size())
																		.getChid(),
																TypeConstant.GROUP,
																TypeConstant.ID_0,
																"",
																mData.get(position
																		% mData.size()),
																(ImageListBean) mData
																		.get(position
																				% mData.size()));
											}
										});
							} else if ("124039".equals(mchId)) {
								// The adapter is set up with ID_1001, while the click below opens
								// company content with ID_2.
								MyCompanyAdapter adapter = new MyCompanyAdapter(
										mContext);
								adapter.setType(TypeConstant.COMPANY,
										TypeConstant.ID_1001);
								adapter.refresh(mData);
								gridView.setAdapter(adapter);
								gridView
										.setOnItemClickListener(new AdapterView.OnItemClickListener() {
											@Override
											public void onItemClick(
													AdapterView<?> parent,
													View view, int position,
													long id) {
												// Here position indexes mData directly, with the
												// same ImageListBean cast.
												new Skip(
														mContext)
														.skipToCompanyContentActivity(
																mData.get(
																		position)
																		.getChid(),
																TypeConstant.COMPANY,
																TypeConstant.ID_2,
																"",
																mData.get(position),
																(ImageListBean) mData
																		.get(position));
											}
										});
							}
						}
					}
				});
	}

	private void loadNewWeatherInfo() {
		// The callback writes temperature and city on two lines into mWeatherText and the matching
		// raw icon into mWeatherImage.
		WeatherUtil.loadNewWeatherInfo(mContext.getApplicationContext(), new WeatherUtil.CallBack() {
			@Override
			public void back(WeatherJsonBean bean) {
				mWeatherText.setText(bean.getWeather0().getTemperature() + "\n" + bean.getCity().getCity());
				Resources resources = mContext.getApplicationContext().getResources();
				// The icon is found by the logo name among raw resources; when none matches
				// getIdentifier returns 0 and the URI below is built with 0.
				int resourceId = resources.getIdentifier(bean.getWeather0().getLogo(), "raw",mContext.getApplicationContext().getPackageName());
				Uri uri = Uri.parse("android.resource://" +mContext.getApplicationContext().getPackageName() + "/" + resourceId);
				mWeatherImage.setImageURI(uri);
				// Width and height are both set to 28 dp in pixels, and invalidate then asks for a
				// redraw.
				mWeatherImage.getLayoutParams().width = mWeatherImage.getLayoutParams().height = DimensionUtility.dip2px(mContext, 28.0F);
				mWeatherImage.invalidate();
			}
		});
	}
}
