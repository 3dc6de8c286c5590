/*
 * Shows a background picture scaled to screen width and turns taps on seven fixed areas into calls
 * that pass a ChannelBean to Skip. init scales the 640x715 design by StaticConstant.sWidth and
 * maps each design rectangle into view pixels. onTouchEvent keeps the down point and, on release,
 * passes the ChannelBean at the index of the first matching area, so list order must follow the
 * picture.
 */
package tsou.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import tsou.activity.zaikunming.R;
import tsou.lib.bean.ChannelBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.util.Skip;

@SuppressLint("ClickableViewAccessibility")
public class MyRectView extends ViewGroup {

	
	private int mOriginalW = 640;
	
	private int mOriginalH = 715;
	
	private int mHeight;
	private int mWidth;
	private float mScale;

	private Skip skip;
	
	private int size;
	
	private List<Rect> rectList;
	
	private PointF downPoint = new PointF();
	
	private Rect temp;

	private List<ChannelBean> mData = new ArrayList<ChannelBean>();
	
	public MyRectView(Context context) {
		super(context);
		init();
	}

	public MyRectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MyRectView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	
	public MyRectView(Context context,List data) {
		super(context);
		mData = data;
		init();
	}

	/**
	 * 初始化
	 */
	private void init() {
		mWidth = StaticConstant.sWidth;
		// Example: sWidth 1080 gives mScale 1.6875 and mHeight (int) 1206.56 = 1206.
		mScale = mWidth * 1.0f / mOriginalW;
		mHeight = (int) (mScale * mOriginalH);
		initData();
	}
	
	
	private void initData() {
		// Without a data list (layout or plain constructor) mData is empty and no area opens anything.
		size = mData.size();
		skip = new Skip(getContext());
		
		rectList = new ArrayList<Rect>();
		rectList.add(new Rect(67,448,138,567));
		rectList.add(new Rect(204,476,286,558));
		rectList.add(new Rect(333,457,430,530));
		rectList.add(new Rect(484,451,575,568));
		
		rectList.add(new Rect(47,607,204,673));
		rectList.add(new Rect(232,608,390,673));
		rectList.add(new Rect(418,608,576,672));
		
		//设置背景图片
		setBackgroundResource(R.drawable.grid_bg);
		
		// Scaled edges are truncated: 67,448,138,567 at 1.6875 becomes 113,756,232,956.
		for (Rect rect : rectList) {
			rect.left = (int) (rect.left * mScale);
			rect.top = (int) (rect.top * mScale);
			rect.right = (int) (rect.right * mScale);
			rect.bottom = (int) (rect.bottom * mScale);
		}
	}

	/**
	 * Parent constraints are ignored; the view is always mWidth by mHeight.
	 */
	@Override
	protected void onMeasure (int widthMeasureSpec, int heightMeasureSpec){
			// 测量子控件
			measureChildren(widthMeasureSpec, heightMeasureSpec);
			// 把自己搞定
			setMeasuredDimension(mWidth,mHeight);
	}
	
	


	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		// Returning true for every action keeps later events, including the up, coming to this
		// view.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			
			downPoint.x = event.getX();
			downPoint.y = event.getY();

		}else if (event.getAction() == MotionEvent.ACTION_UP) {
			
			// The hit test uses the down position, not the release one; bounding by size keeps
			// mData.get in range when there are fewer beans than areas.
			for (int i = 0; i < size && i < rectList.size(); i++) {
				
				temp = rectList.get(i);
				
				if (MathUtils.pointInPolygon(temp, downPoint)) {
					
					ChannelBean bean = mData.get(i);
					skip.skipToListActivity(bean);
					return true;
				}
				
				
			}
			
			return true;

		}
		return true;
	}
}
