/*
 * Shows a background picture scaled to screen width with four fixed tap areas. Each area is tied
 * by index to one ChannelBean, which is handed to Skip on release. init fits the 640x364 design to
 * StaticConstant.sWidth and scales the design rectangles with it. onTouchEvent remembers the down
 * point and, on up, uses the first area that contains it.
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
public class MyRectView2 extends ViewGroup {

	/**
	 * Design width; the rectangle coordinates below are in this space.
	 */
	private int mOriginalW = 640;
	
	private int mOriginalH = 364;

	private int mHeight;
	private int mWidth;
	private float mScale;

	
	private int size;
	
	private PointF downPoint = new PointF();
	
	private Rect temp;
	

	private List<Rect> rectList;

	private Skip skip;
	
	private List<ChannelBean> mData = new ArrayList<ChannelBean>();
	
	public MyRectView2(Context context) {
		super(context);
		init();
	}

	public MyRectView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MyRectView2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	
	public MyRectView2(Context context,List data) {
		super(context);
		mData = data;
		init();
	}

	

	/**
	 * 初始化
	 */
	private void init() {
		mWidth = StaticConstant.sWidth;
		mScale = mWidth * 1.0f / mOriginalW;
		// Example: sWidth 480 gives mScale 0.75 and mHeight 273.
		mHeight = (int) (mScale * mOriginalH);
		initData();
	}
	
	
	private void initData() {
		// Without a data list (layout or plain constructor) mData is empty and no area opens anything.
		size = mData.size();
		skip = new Skip(getContext());
		
		rectList = new ArrayList<Rect>();
		
		rectList.add(new Rect(26,87,125,146));
		rectList.add(new Rect(181,173,235,258));
		rectList.add(new Rect(343,168,399,251));
		rectList.add(new Rect(482,81,533,169));
		
		//设置背景图片
		setBackgroundResource(R.drawable.grid_bg3);
		
		// Edges are truncated: 26,87,125,146 at 0.75 becomes 19,65,93,109.
		for (Rect rect : rectList) {
			rect.left = (int) (rect.left * mScale);
			rect.top = (int) (rect.top * mScale);
			rect.right = (int) (rect.right * mScale);
			rect.bottom = (int) (rect.bottom * mScale);
		}

		
	}

	@Override
	protected void onMeasure (int widthMeasureSpec, int heightMeasureSpec){
			// 测量子控件
			measureChildren(widthMeasureSpec, heightMeasureSpec);
			// 把自己搞定
			setMeasuredDimension(mWidth,mHeight);
	}
	
	/**
	 * No child is laid out; only the background and rectList matter to this view.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		// Only down and up are handled, but true is returned for all actions so the up still
		// reaches this view.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			
			downPoint.x = event.getX();
			downPoint.y = event.getY();

		}else if (event.getAction() == MotionEvent.ACTION_UP) {
			
			for (int i = 0; i < size && i < rectList.size(); i++) {
				
				temp = rectList.get(i);
				
				// The down point decides the hit, so a finger that moves before release still
				// opens the area it first touched.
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
