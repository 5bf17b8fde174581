/*
 * Draws a horizontal row of star icons and fills part of them to show a rating that can be set in
 * code or by touch and drag. XML attributes give the star size, spacing, count and the empty and
 * filled images. The filled image is pre-rendered into a square bitmap and used as a paint shader.
 * setStarMark snaps the value, notifies the listener and redraws; onTouchEvent maps the touch x
 * position to a value and sends it through setStarMark. Nothing is drawn unless both images are
 * set.
 */
package com.drarono.elita_lib.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.drarono.elita_lib.R;

public class StarBar extends View {

	private OnStarChangeListener starChangeListener;

	private int starDistance = 0; // 星星间距
	private int starSize; // 星星大小
	private int starCount = 5; // 星星个数
	/**
	 * Current rating after snapping by setStarMark: a multiple of 0.5, or a whole number when
	 * integerMark is set.
	 */
	private float starMark = 0; // 星星点亮个数
	private boolean integerMark = false; // 是否点击获得整数
	private boolean touchEnabled = true; // 是否支持滑动
	private boolean starHalf = false; // 是否有半颗星

	private Drawable emptyDrawable; // 空星星图片
	private Bitmap fillBitmap; // 实心星星图片
	private Paint paint;

	public StarBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttrs(context, attrs);
	}

	public StarBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAttrs(context, attrs);
	}

	/**
	 * 初始化属性
	 * 
	 * @param context
	 * @param attrs
	 */
	private void initAttrs(Context context, AttributeSet attrs) {
		setClickable(true);

		// 获得属性
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StarBar);
		starDistance = (int) a.getDimension(R.styleable.StarBar_starDistance, 0);
		// Read before createFillBitmap below, which sizes its bitmap from starSize; the default of
		// 20 is in pixels.
		starSize = (int) a.getDimension(R.styleable.StarBar_starSize, 20);
		starCount = a.getInteger(R.styleable.StarBar_starCount, 5);
		emptyDrawable = a.getDrawable(R.styleable.StarBar_starEmpty);
		Drawable fillDrawable = a.getDrawable(R.styleable.StarBar_starFill);
		fillBitmap = createFillBitmap(fillDrawable);
		a.recycle();

		paint = new Paint();
		paint.setAntiAlias(true);

		if (fillBitmap != null) {
			// The shader is anchored at the canvas origin, so each rect drawn with this paint
			// shows the star image from its top-left corner. That is why onDraw translates the
			// canvas for each star instead of offsetting the rect.
			BitmapShader bitmapShader = new BitmapShader(fillBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
			paint.setShader(bitmapShader);
		}
	}

	/**
	 * 设置是否有半颗星
	 * 
	 * @param starHalf
	 */
	public void setStarHalf(boolean starHalf) {
		this.starHalf = starHalf;
	}

	/**
	 * 设置是否让星星只能显示整数部分
	 * 
	 * @param integerMark
	 */
	public void setIntegerMark(boolean integerMark) {
		this.integerMark = integerMark;
	}

	/**
	 * 设置点亮的星星(可以是小数)
	 * 
	 * @param starMark
	 */
	public void setStarMark(float starMark) {

		// Fractional branch example: 3.57 gives round(35.7) = 36, then integer 36/5 = 7, then 35,
		// then 3.5; 3.37 gives 34/5 = 6, then 3.0.
		if (integerMark) {
			// Rounds up, so 2.1 becomes 3.
			this.starMark = (int) Math.ceil(starMark);
		} else {
			// 先四舍五入到一位小数，再向下取到0.5的整数倍
			this.starMark = Math.round(starMark * 10) * 1 / 5 * 5 / 10.0f;
		}
		// The listener fires on every call, even when the value is unchanged, including each move
		// event.
		if (starChangeListener != null) {
			starChangeListener.onStarChanged(this.starMark);
		}

		invalidate();
	}

	/**
	 * 得到点亮的星星个数
	 */
	public float getStarMark() {
		return starMark;
	}

	/**
	 * 设置星星变化事件
	 * 
	 * @param starChangeListener
	 *            星星变化接口对象
	 */
	public void setOnStarChangeListener(OnStarChangeListener starChangeListener) {
		this.starChangeListener = starChangeListener;
	}

	/**
	 * 星星变化事件
	 */
	public interface OnStarChangeListener {
		void onStarChanged(float mark);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Ignores the parent's measure specs: with starSize 20, five stars and spacing 4, the view
		// is 20*5 + 4*4 = 116 by 20 pixels.
		setMeasuredDimension(starSize * starCount + starDistance * (starCount - 1), starSize);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (fillBitmap == null || emptyDrawable == null)
			return;

		// star 左上顶点X坐标
		int left = 0;

		// 绘画空星星
		if (!starHalf) { // 如果没有半颗星
			for (int i = 0; i < starCount; i++) {
				emptyDrawable.setBounds(left + (starDistance + starSize) * i,
						0,
						left + (starDistance + starSize) * i + starSize,
						starSize);
				emptyDrawable.draw(canvas);
			}
		}

		// 绘画实心星星(存在小数时最后一颗部分绘制)
		if (starMark > 1) {
			// The first star is drawn in place; each later star is drawn after shifting the canvas
			// one star plus one gap to the right, and these shifts are not undone within this
			// method.
			canvas.drawRect(left, 0, starSize, starSize, paint);
			if (starMark - (int) starMark == 0) { // 全显示
				for (int i = 1; i < starMark; i++) {
					canvas.translate(starDistance + starSize, 0);
					canvas.drawRect(left, 0, starSize, starSize, paint);
				}
			} else { // 不是全显示，最后一颗星画不定长的矩形
				// For a mark of 3.5 this loop draws indices 1 and 2 (i < 2.5), giving three full
				// stars before the partial fourth.
				for (int i = 1; i < starMark - 1; i++) {
					canvas.translate(starDistance + starSize, 0);
					canvas.drawRect(left, 0, starSize, starSize, paint);
				}
				// Moves to the last star, whose width is the fractional part rounded to tenths,
				// e.g. 0.5 of 20 pixels gives a 10 pixel wide rect.
				canvas.translate(starDistance + starSize, 0);

				// 计算最后星星的剪切
				float newStarSize = starSize * (Math.round((starMark - (int) starMark) * 10) * 1 / 10.0f);
				canvas.drawRect(left, 0, newStarSize, starSize, paint);
			}
		} else {
			// A mark of 1 or less draws one rect of width starMark*starSize: 0.5 fills half the
			// first star and 0 draws nothing.
			canvas.drawRect(left, 0, starMark * starSize, starSize, paint);
		}
	}

	/**
	 * 是否可以触摸
	 * 
	 * @param touchEnabled
	 */
	public void setTouchEnabled(boolean touchEnabled) {
		this.touchEnabled = touchEnabled;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		int x = (int) event.getX();
		if (x < 0)
			x = 0;

		// Clamping x to the range 0 to the measured width pins drags outside the view to a mark of
		// 0 or the star count.
		x = x > getMeasuredWidth() ? getMeasuredWidth() : x;

		if (touchEnabled) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				// The width per star includes a share of the spacing: with width 100 and five
				// stars, x=47 gives 2.35, which setStarMark snaps to 2.0, or to 3 with
				// integerMark.
				setStarMark(x * 1.0f / (getMeasuredWidth() * 1.0f / starCount));
				break;
			case MotionEvent.ACTION_UP:
				break;
			}
		}

		invalidate();
		// Calling super keeps the normal click handling enabled by setClickable(true).
		return super.onTouchEvent(event);
	}

	/**
	 * 创建实心星bitmap
	 * 
	 * @param fillDrawable
	 * @return Bitmap
	 */
	private Bitmap createFillBitmap(Drawable fillDrawable) {
		if (fillDrawable == null)
			return null;

		// The bitmap is starSize square, matching the rect drawn for each star in onDraw.
		Bitmap bitmap = Bitmap.createBitmap(starSize, starSize, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		fillDrawable.setBounds(0, 0, starSize, starSize);
		fillDrawable.draw(canvas);
		return bitmap;
	}
}
