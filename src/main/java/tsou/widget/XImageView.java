/*
 * ImageView that downloads a bitmap from a URL on a background thread. It can reuse a process-wide
 * cache of up to 32 bitmaps, and it can clip its drawing to a rounded rectangle with radius
 * mRadii. mUrl remembers the latest request, so an older download that finishes late never
 * replaces a newer image.
 */
package tsou.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * 从网址加载图片的 ImageView，可圆角
 */
public class XImageView extends ImageView {
	/** setImageURL(url, true) 加载过的图片 */
	private static final LruCache<String, Bitmap> sCache = new LruCache<String, Bitmap>(32);
	private boolean mRoundCorner;
	private float mRadii;
	private String mUrl;

	public XImageView(Context context) {
		super(context);
	}

	public XImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageURL(String url) {
		setImageURL(url, false);
	}

	/**
	 * 后台加载并显示；cache 为 true 时先用、并存入内存缓存
	 */
	public void setImageURL(final String url, final boolean cache) {
		mUrl = url;
		// The cache is checked only when cache is true and url is non-null. A hit is shown at
		// once, with no download.
		Bitmap cached = cache && url != null ? sCache.get(url) : null;
		if (cached != null) {
			setImageBitmap(cached);
			return;
		}
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				try {
					InputStream in = new URL(url).openStream();
					try {
						return BitmapFactory.decodeStream(in);
					} finally {
						in.close();
					}
				} catch (Exception e) {
					return null;
				}
			}

			@Override
			protected void onPostExecute(Bitmap bitmap) {
				// 只显示最后一次设置的网址
				if (bitmap != null && url.equals(mUrl)) {
					if (cache) {
						sCache.put(url, bitmap);
					}
					setImageBitmap(bitmap);
				}
			}
		}.execute();
	}

	public void setRoundCorner(boolean roundCorner) {
		mRoundCorner = roundCorner;
		invalidate();
	}

	public void setRadii(float radii) {
		mRadii = radii;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mRoundCorner) {
			Path path = new Path();
			path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), mRadii, mRadii, Path.Direction.CW);
			// The clip is set before the superclass draws, so the image itself gets the rounded
			// corners.
			canvas.clipPath(path);
		}
		super.onDraw(canvas);
	}
}
