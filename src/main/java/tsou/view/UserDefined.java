/*
 * Builds a tile with a round-cornered image filling it and a caption centered at its bottom, then
 * adds the type_metro_item view on top and pads the tile. Its addView override refuses any child
 * whose id already exists in the tile. This lets init's own image and caption win over same-id
 * children added later, for example from XML.
 */
package tsou.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tsou.activity.zaikunming.R;
import tsou.widget.XImageView;

public class UserDefined extends RelativeLayout {

	public UserDefined(Context context) {
		this(context, null);
	}

	public UserDefined(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public UserDefined(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {

		FrameLayout l = new FrameLayout(getContext());

		// 图和标题
		XImageView iv = new XImageView(getContext());
		iv.setId(R.id.user_defined_iv);
		iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Placeholder drawable shown until an image is set.
		iv.setImageDrawable(new ColorDrawable(0x22000000));
		iv.setRoundCorner(true);
		iv.setRadii(15.0f);

		l.addView(iv, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

		TextView tv = new TextView(getContext());
		tv.setId(R.id.user_defined_tv);
		tv.setGravity(Gravity.CENTER);

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
		params.setMargins(5, 5, 5, 5);
		l.addView(tv, params);
		addView(l, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		// 设置padding，让外部有留空
		int p = 3;
		// The padding stays 3 if the dimension cannot be read; getDimension returns pixels and the
		// cast drops the fraction.
		try {
			p = (int) getContext().getResources().getDimension(R.dimen.metro_padding);
		} catch (Exception e) {
		}
		setPadding(p, p, p, p);
		View view = View.inflate(getContext(), tsou.lib.R.layout.type_metro_item, null);
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	@Override
	public void addView(View child, int index,
			android.view.ViewGroup.LayoutParams params) {
		// 已存在相同id的子View时不再添加
		if (child != null) {
			// findViewById also matches this tile itself or any descendant, and returns null for
			// children without an id, so those are always added.
			View v = findViewById(child.getId());
			if (v != null)
				return;
		}

		super.addView(child, index, params);
	}
}
