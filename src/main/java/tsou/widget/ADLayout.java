/*
 * Ad banner: a ViewPager 300 design pixels tall, overlaid at the bottom with a semi-transparent
 * title strip and a centred row of dots. setADList builds one image page and one dot per ad and
 * selects the first ad. Each page change calls select, which moves the white dot and swaps the
 * title. Clicks open an ad only after openNavigator, and auto-scroll runs only after
 * openAutoScroll.
 */
package tsou.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tsou.lib.activity.AppStart;
import tsou.lib.bean.ADBean;
import tsou.lib.util.Skip;

/**
 * 广告栏：图片翻页，下方是当前广告的标题和一排圆点
 */
public class ADLayout extends FrameLayout implements View.OnClickListener {
	private static final int SCROLL_DELAY = 3000;
	private ViewPager mPager;
	private TextView mTitle;
	private LinearLayout mPoints;
	private List<ADBean> mList = new ArrayList<ADBean>();
	private boolean mNavigable;

	/** 自动翻到下一页 */
	private final Runnable mScroll = new Runnable() {
		@Override
		public void run() {
			if (mList.size() > 0) {
				// Wraps around: with 3 ads, page 2 advances to (2+1)%3 = 0.
				mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mList.size());
			}
			// Reposts itself even while the list is empty, so the loop keeps running until
			// removeCallbacks is called.
			postDelayed(this, SCROLL_DELAY);
		}
	};

	public ADLayout(Context context) {
		super(context);
		mPager = new ViewPager(context);
		// 设计尺寸 640x300
		addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (300 * AppStart.scaleRate_W)));
		mTitle = new TextView(context);
		mTitle.setTextColor(Color.WHITE);
		mTitle.setBackgroundColor(0x88000000);
		addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		mPoints = new LinearLayout(context);
		addView(mPoints, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		mPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				select(position);
			}
		});
	}

	public void setADList(List<ADBean> list) {
		// Keeps the caller's list as it is; select reads titles from it by page index.
		mList = list;
		mPoints.removeAllViews();
		final List<View> pages = new ArrayList<View>();
		for (ADBean bean : list) {
			XImageView image = new XImageView(getContext());
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			image.setImageURL(bean.getLogo(), true);
			image.setTag(bean);
			image.setOnClickListener(this);
			pages.add(image);
			// Dots are 12x12 raw pixels with 6-pixel margins; they are not scaled.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(12, 12);
			params.setMargins(6, 6, 6, 6);
			mPoints.addView(new View(getContext()), params);
		}
		mPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return pages.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(View container, int position) {
				((ViewPager) container).addView(pages.get(position));
				return pages.get(position);
			}

			@Override
			public void destroyItem(View container, int position, Object object) {
				((ViewPager) container).removeView((View) object);
			}
		});
		// Shows the first ad's white dot and title right away, without waiting for a page change.
		// With an empty list it clears the title.
		select(0);
	}

	/** 标题换成第 position 个广告的，圆点跟着它 */
	private void select(int position) {
		for (int i = 0; i < mPoints.getChildCount(); i++) {
			mPoints.getChildAt(i).setBackgroundColor(i == position ? Color.WHITE : Color.GRAY);
		}
		// An index past the end of the list clears the title instead of throwing.
		mTitle.setText(position < mList.size() ? mList.get(position).getTitle() : "");
	}

	public void hideTitle() {
		mTitle.setVisibility(View.GONE);
	}

	public void hidePoint() {
		mPoints.setVisibility(View.GONE);
	}

	/** 点击广告打开它的内容 */
	public void openNavigator() {
		mNavigable = true;
	}

	public LinearLayout getADPointLayout() {
		return mPoints;
	}

	public void openAutoScroll() {
		// Removing the callback first keeps repeated calls from stacking several scroll loops.
		removeCallbacks(mScroll);
		postDelayed(mScroll, SCROLL_DELAY);
	}

	@Override
	public void onClick(View v) {
		if (mNavigable) {
			new Skip(getContext()).skipToBean((ADBean) v.getTag());
		}
	}
}
