package com.drarono.autoeasy.widget.rangebar;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.tools.ResourceUtils;

/**
 * A widget similar to the SeekBar, but with two thumbs instead of one.
 * This allows the user to select a data range.
 *
 */
public class RangeBar extends View implements Thumb.OnThumbChangeListener {

	private static final String TAG = "RangeBar";

	/**
	 * Callback interface for when the range has changed.
	 */
	public interface OnRangeBarChangeListener {

		/**
		 * The method to implement to receive callbacks when the RangeBar
		 * has changed.
		 * 
		 * @param rangeBar The RangeBar that has changed.
		 * @param leftTickIndex The zero-based index of the left tick.
		 * @param rightTickIndex The zero-based index of the right tick.
		 * @param finish finish
		 *
		 */
		void onIndexChangeListener(RangeBar rangeBar,
                                   int leftTickIndex,
                                   int rightTickIndex,
                                   boolean finish);
	}

	/**
	 * Bar
	 */
	private Bar mBar;

	/**
	 * leftThumb
	 */
	private Thumb mLeftThumb;

	/**
	 * rightThumb
	 */
	private Thumb mRightThumb;

	private ConnectingLine mConnectingLine;

	private OnRangeBarChangeListener mListener;

	/**
	 * Skin colours and night-mode drawables are read once per instance, when the view is
	 * constructed.
	 */
	private int DEFAULT_BAR_COLOR = SkinManager.getInstance().getColor(R.color.divider_default);
	private int DEFAULT_LEFT_THUMB_IMAGE_NORMAL = SkinManager.getInstance().isNight() ? R.drawable.range_bar_left_normal_night : R.drawable.range_bar_left_normal;
	private int DEFAULT_LEFT_THUMB_IMAGE_PRESSED = SkinManager.getInstance().isNight() ? R.drawable.range_bar_left_normal_night : R.drawable.range_bar_left_normal;
	private int DEFAULT_RIGHT_THUMB_IMAGE_NORMAL = SkinManager.getInstance().isNight() ? R.drawable.range_bar_right_normal_night : R.drawable.range_bar_right_normal;
	private int DEFAULT_RIGHT_THUMB_IMAGE_PRESSED = !SkinManager.getInstance().isNight() ? R.drawable.range_bar_right_normal : R.drawable.range_bar_right_normal_night;
	private int DEFAULT_CONNECTING_LINE_COLOR = SkinManager.getInstance().getColor(R.color.red_deep);

	/**
	 * Tick count.
	 */
	private int mTickCount = 50;

	/**
	 * Height of tick marks in DP.
	 */
	private float mTickHeightDP = DEFAULT_TICK_HEIGHT_DP;

	/**
	 * Bar weight
	 */
	private float mBarWeight = DEFAULT_BAR_WEIGHT_PX;

	/**
	 * Bar color.
	 */
	private int mBarColor = DEFAULT_BAR_COLOR;

	/**
	 * Line that connects the two thumbs.
	 */
	private float mConnectingLineWeight = DEFAULT_CONNECTING_LINE_WEIGHT_PX;
	private int mConnectingLineColor = DEFAULT_CONNECTING_LINE_COLOR;

	/**
	 * left thumb
	 */
	private int mThumbLeftImageNormal = DEFAULT_LEFT_THUMB_IMAGE_NORMAL;
	private int mThumbLeftImagePressed = DEFAULT_LEFT_THUMB_IMAGE_PRESSED;
	/**
	 * right thumb
	 */
	private int mThumbRightImageNormal = DEFAULT_RIGHT_THUMB_IMAGE_NORMAL;
	private int mThumbRightImagePressed = DEFAULT_RIGHT_THUMB_IMAGE_PRESSED;

	/**
	 * Radius of thumb.
	 */
	private float mThumbRadiusDP = DEFAULT_THUMB_RADIUS_DP;
	private int mThumbColorNormal = DEFAULT_THUMB_COLOR_NORMAL;
	private int mThumbColorPressed = DEFAULT_THUMB_COLOR_PRESSED;


	/**
	 * Height of tick marks in DP.
	 */
	public static final float DEFAULT_TICK_HEIGHT_DP = 24.0f;

	/**
	 * The default stroke width to use if mConnectingLineWeight is not specified.
	 */
	public static final float DEFAULT_CONNECTING_LINE_WEIGHT_PX = 8.0f;

	/**
	 * The default bar thickness in pixels.
	 */
	private static final float DEFAULT_BAR_WEIGHT_PX = 8.0f;

	/**
	 * Pop
	 */
	private PopupWindow mPop;

	//用于气泡
	private TextView pop_tv_number;
	private int mPopY;
	private static float DEFAULT_THUMB_DOWN_OFFSET = 70f;

	/**
	 * The default tick count.
	 */
	private static final int DEFAULT_TICK_COUNT = 50;

	/**
	 * The default thumb radius (in dp).
	 */
	private static final float DEFAULT_THUMB_RADIUS_DP = -1.0f;
	private static final int DEFAULT_THUMB_COLOR_NORMAL = Color.WHITE;
	private static final int DEFAULT_THUMB_COLOR_PRESSED = Color.WHITE;

	/**
	 * First set tick count
	 */
	private boolean mFirstSetTickCount = true;

	/**
	 * Initialize with activity context and attrs.
	 *
	 * @param context The Android application context.
	 * @param attrs   Style attributes.
	 */
	public RangeBar(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		rangeBarInit(context, attrs);
	}

	/**
	 * Runs rangeBarInit without attributes, so the styled defaults apply and the popup and popup
	 * text view are created.
	 */
	public RangeBar(Context context) {
		super(context);
		rangeBarInit(context, null);
	}

	/**
	 * Constructor with a default style attribute.
	 * @param context
	 * @param attrs
	 * @param defStyleAttr
	 */
	public RangeBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		rangeBarInit(context, attrs);
	}

	private void rangeBarInit (final Context context, final AttributeSet attrs) {

		// Initialize styled attributes and set defaults.
		final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RangeBar, 0, 0);
		Integer tickCount = 0;

		try {
			tickCount = typedArray.getInteger(R.styleable.RangeBar_mTickCount, DEFAULT_TICK_COUNT);
			if (isValidTickCount(tickCount)) {
				mTickCount = tickCount;
				// The right index starts at mTickCount rather than mTickCount - 1, which is the
				// pair onSizeChanged tests for.
				mLeftIndex = 0;
				mRightIndex = mTickCount;
				if (mListener != null) {
					mListener.onIndexChangeListener(this, mLeftIndex,
									mRightIndex, false);
				}
			}

			// getDimension converts an XML dimension to pixels, but the fallback defaults are
			// returned unconverted.
			mTickHeightDP = typedArray.getDimension(R.styleable.RangeBar_mTickHeight, DEFAULT_TICK_HEIGHT_DP);
			mBarWeight = typedArray.getDimension(R.styleable.RangeBar_mBarWeight, DEFAULT_BAR_WEIGHT_PX);
			mBarColor = typedArray.getColor(R.styleable.RangeBar_mBarColor, DEFAULT_BAR_COLOR);
			mConnectingLineWeight = typedArray.getDimension(R.styleable.RangeBar_mConnectingLineWeight, DEFAULT_CONNECTING_LINE_WEIGHT_PX);
			mConnectingLineColor = typedArray.getColor(R.styleable.RangeBar_mConnectingLineColor, DEFAULT_CONNECTING_LINE_COLOR);
			mThumbRadiusDP = typedArray.getDimension(R.styleable.RangeBar_mThumbRadius, DEFAULT_THUMB_RADIUS_DP);
			mThumbLeftImageNormal = typedArray.getResourceId(R.styleable.RangeBar_mThumbImageNormal, DEFAULT_LEFT_THUMB_IMAGE_NORMAL);
			mThumbLeftImagePressed = typedArray.getResourceId(R.styleable.RangeBar_mThumbImagePressed, DEFAULT_LEFT_THUMB_IMAGE_PRESSED);
			mThumbColorNormal = typedArray.getColor(R.styleable.RangeBar_mThumbColorNormal, DEFAULT_THUMB_COLOR_NORMAL);
			mThumbColorPressed = typedArray.getColor(R.styleable.RangeBar_mThumbColorPressed, DEFAULT_THUMB_COLOR_PRESSED);
		} finally {
			typedArray.recycle();
		}

		//气泡布局
		View view = View.inflate(getContext(),
				R.layout.range_bar_popup_window, null);
		pop_tv_number = (TextView) view.findViewById(R.id.pop_tv_number);
		// The popup is a fixed 36 dp square.
		mPop = new PopupWindow(view, ResourceUtils.dp2px(36.0f),
				ResourceUtils.dp2px(36.0f));
		getPopY();
	}

	/**
	 * 获得y的坐标，用于popupwindow显示
	 */
	private void getPopY() {
		int statusHeigh = ResourceUtils.dp2px(30.0f);
		try {
			// The cast throws when the context is not an Activity. The 30 dp fallback is then
			// kept.
			statusHeigh = ResourceUtils.getStatusBarHeight((Activity) getContext());
		} catch (Exception e) {
			// Falls back to the default height when the status bar height can't be read
			e.printStackTrace();
		}
		// The popup sits 63 dp below the status bar height, so with the fallback it is 93 dp in
		// pixels from the top.
		mPopY = statusHeigh + ResourceUtils.dp2px(63.0f);
	}

	private void createThumbs () {

	}

	/**
	 * leftThumb
	 */
	private int mLeftIndex = 0;
	/**
	 * rightThumb
	 */
	private int mRightIndex = mTickCount - 1;

	
	/**
	 * Maps a tick index to its distance from the bar start.
	 *
	 * @param x
	 *            tick index
	 * @param width
	 *            view width
	 */
	private float getDistance(int x, int width) {
		// Piecewise index-to-distance map, with step = bar length / mTickCount. Indices 0–4 all
		// map to 0, 5–25 advance one step each, 26–40 a third of a step, and 41–100 a quarter.
		// Anything above 100 lands at 50 steps. Example: width 540, margin 20, 50 ticks gives step
		// 10, so x=10 → 100, x=31 → 270, x=60 → 350 and x=101 → 500.
		float distance = (float) (width - 2 * getMarginLeft()) / (float) mTickCount;
		float result;
		if (x < 5) {
			result = 0;
		} else if (5 <= x && x <= 25) {
			result = distance * x;
		} else if (25 < x && x <= 40) {
			result = (distance * (x - 25) / 3) + (25 * distance);
		} else if (40 < x && x <= 100) {
			result = (distance * (x - 40) / 4) + ((25 * distance)
					+ (5 * distance));
		} else {
			result = 50 * distance;
		}

		return result;
	}

	/**
	 * Returns 0 until onSizeChanged has created the thumbs, so early calls measure from the view
	 * edge.
	 */
	private float getMarginLeft() {
		if (mLeftThumb != null) {
			return mLeftThumb.getHalfWidth();
		} else {
			return 0;
		}

	}

	private float getYPos() {
		return getHeight() / 2.0f;
	}

	private float getBarLength() {
		return getWidth() - (2 * getMarginLeft());
	}

	private boolean indexOutOfRange(int leftIndex, int rightIndex) {
		// Accepts indices 0 to 120 inclusive for both thumbs.
		if (leftIndex < 0 || leftIndex >= 121 || rightIndex < 0
				|| rightIndex >= 121) {
			return true;
		}
		return false;
	}

	private boolean isValidTickCount(int tickCount) {
		// Handle tick count
		if (tickCount > 1) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	protected void onMeasure (final int widthMeasureSpec, final int heightMeasureSpec) {

		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		final int width;
		final int height;

		// Set width based on the xml layout file
		if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
			// wrap_content (AT_MOST) also takes the full offered width. Only an unspecified width
			// falls back to 500.
			width = widthSize;
		} else {
			width = mDefaultWidth;
		}

		// Set height based on the xml layout file
		if (heightMode == MeasureSpec.AT_MOST) {
			// A wrap_content height is the default 100, capped by the space offered.
			height = Math.min(mDefaultHeight, heightSize);
		} else if (heightMode == MeasureSpec.EXACTLY) {
			height = heightSize;
		} else {
			height = mDefaultHeight;
		}

		setMeasuredDimension(width, height);
	}

	/**
	 * The default width (used for match_parent or wrap_content).
	 * x 坐标有多宽
	 */
	private int mDefaultWidth = 500;

	/**
	 * The default height (used for match_parent or wrap_content).
	 * y 坐标有多高
	 */
	private int mDefaultHeight = 100;

	/**
	 * On size changed.
	 *
	 * @param w
	 *            view width
	 * @param h
	 *            view height
	 * @param oldw
	 *            previous width
	 * @param oldh
	 *            previous height
	 */
	@Override
	protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		final Context context = getContext();

		final float yPos = h / 2.0f;

		// Thumbs, bar and line are rebuilt on every size change, so any pressed state is lost. The
		// thumbs must exist before the bar because the bar margin is the left thumb's half width.
		mLeftThumb =
				new Thumb(context,
						yPos,
						mThumbColorNormal,
						mThumbColorPressed,
						mThumbRadiusDP,
						mThumbLeftImageNormal,
						mThumbLeftImagePressed,
						false);
		mRightThumb =
				new Thumb(context,
						yPos,
						mThumbColorNormal,
						mThumbColorPressed,
						mThumbRadiusDP,
						mThumbRightImageNormal,
						mThumbRightImagePressed,
						true);
		mLeftThumb.setOnThumbChangeListener(this);
		mRightThumb.setOnThumbChangeListener(this);

		final float barMarginLeft = mLeftThumb.getHalfWidth();
		// Example: w=540 with half width 20 gives a 500 px bar starting at x=20.
		float barLength = w - 2 * barMarginLeft;

		mBar = new Bar(context,
				barMarginLeft,
				yPos,
				barLength,
				mTickCount,
				mTickHeightDP,
				mBarWeight,
				mBarColor);

		// Initialize thumbs to the desired indices
		if (mLeftIndex == 0 && mRightIndex == mTickCount) {
			mLeftThumb.setX(((float) mLeftIndex / (float) (mTickCount))
					* barLength + barMarginLeft);
			mRightThumb.setX(((float) mRightIndex / (float) (mTickCount))
					* barLength + barMarginLeft);
		} else {
			mLeftThumb.setX(getDistance(mLeftIndex, w) + barMarginLeft);
			mRightThumb.setX(getDistance(mRightIndex, w) + barMarginLeft);
		}
		mLeftThumb.initPop(barMarginLeft, yPos, barLength, mTickCount, mTickHeightDP);
		mRightThumb.initPop(barMarginLeft, yPos, barLength, mTickCount, mTickHeightDP);
		mConnectingLine = new ConnectingLine(context, yPos,
				mConnectingLineWeight,
				mConnectingLineColor);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Drawing order puts the thumbs over the line and the line over the bar. This requires
		// onSizeChanged to have run first.
		mBar.draw(canvas);
		mConnectingLine.draw(canvas, mLeftThumb, mRightThumb);
		mLeftThumb.draw(canvas);
		mRightThumb.draw(canvas);
	}
	/**
	 * On touch event. The given x, y location is mapped to a tick mark on the
	 * bar.
	 *
	 * @param event The motion event.
	 * @return True if the event was handled, otherwise false.
	 */
	@Override
	public boolean onTouchEvent(final MotionEvent event) {

		// When disabled, each case falls through to the next, whose isEnabled check also fails,
		// ending in return false.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Check whether the left or the right thumb was touched.
				if (isEnabled()) {
					onActionDown(event.getX(), event.getY());
					return true;
				}
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				// Check for both left and right to see which one is pressed.
				// If either one was pressed, then update both.
				if (isEnabled()) {
					getParent().requestDisallowInterceptTouchEvent(false);

					onClickActionUp(event.getX(), event.getY());
					if (mPop.isShowing()) {
						mPop.dismiss();
					}
					return true;
				}
			case MotionEvent.ACTION_MOVE:

				// Check for both left and right to see which one is pressed.
				// If either one was pressed, then update both.
				if (isEnabled()) {
					onActionMove(event.getX());
					// Stops parents from intercepting touches while dragging. Up and cancel hand
					// interception back.
					getParent().requestDisallowInterceptTouchEvent(true);

					if (mPop.isShowing()) {
						// The popup tracks the finger horizontally, shifted left by half the thumb
						// width / 1.7 (34 → 20 px), and keeps the fixed mPopY.
						mPop.update((int) (event.getX() - mRightThumb
								.getHalfWidth() / 1.7f), mPopY, -1, -1);
					}
					return true;
				}
			default:
				break;
		}
		return false;
	}

	

	/**
	 * Sets a listener to receive notifications of changes to the RangeBar.
	 * 
	 * @param listener The RangeBar notification listener. Use null to stop
	 *            emitting notifications.
	 */
	public void setOnRangeBarChangeListener(final OnRangeBarChangeListener listener) {
		mListener = listener;
	}

	/**
	 * 设置指定leftThumb和rightThumb的位置
	 * 范围是[0-120]
	 * @param leftThumbIndex  leftThumb的指定的位置
	 * @param rightThumbIndex rightThumb的指定的位置
	 */
	public void setThumbIndices (final int leftThumbIndex, final int rightThumbIndex) {

		if (indexOutOfRange(leftThumbIndex, rightThumbIndex)) {
			Log.e(TAG, "A thumb index is out of bounds. Check that it is between 4 and mTickCount 121");
			throw new IllegalArgumentException(
							"A thumb index is out of bounds. Check that it is between 4 and mTickCount 121");

		} else {

			if (mFirstSetTickCount == true) {
				mFirstSetTickCount = false;
			}
		}
		this.mLeftIndex = leftThumbIndex;
		this.mRightIndex = rightThumbIndex;
		if (mListener != null) {
			mListener.onIndexChangeListener(this, mLeftIndex,
					mRightIndex, true);
		}

		// Reruns onSizeChanged to rebuild all geometry at the new indices. The listener has
		// already fired above, before the thumbs move.
		onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());

		invalidate();
		requestLayout();
	}

	/**
	 * Handle on down per the touch event.
	 *
	 * @param x - Touch event's x-coordinate.
	 * @param y - Touch event's y-coordinate.
	 */
	private void onActionDown (float x, float y) {

			// The left thumb is tested first, so it wins where the two touch zones overlap.
			if (!mLeftThumb.isPressed() && mLeftThumb.isInTargetZone(x, y)) {
				pressThumb(mLeftThumb);
				mPop.showAtLocation(this, Gravity.TOP | Gravity.LEFT,
						(int) (x - mRightThumb.getHalfWidth()), mPopY);

			} else if (!mLeftThumb.isPressed() && mRightThumb.isInTargetZone(x, y)) {
				pressThumb(mRightThumb);
				mPop.showAtLocation(this, Gravity.TOP | Gravity.LEFT,
						(int) (x - mRightThumb.getHalfWidth()), mPopY);
			}

	}

	/**
	 * Handle a tap at the given coordinates. Validates that the tap is within
	 * the bar's target zone.
	 *
	 * @param x - Touch event's x-coordinate.
	 * @param y - Touch event's y-coordinate.
	 */
	private void onClickActionUp (float x,float y) {

		// If the left thumb is pressed, release it.
		if (mLeftThumb.isPressed()) {
			releaseThumb(mLeftThumb);
			callback(true);
			// If the right thumb is pressed, release it.
		} else if (mRightThumb.isPressed()) {
			releaseThumb(mRightThumb);
			callback(true);

		} else if(mBar.isTargetZone(x, y)){
			float finalX = x - getMarginLeft();
			float tickDistance = mBar.getTickDistance();
			// A tap on the bar moves both thumbs to a window five ticks wide. Example: left x 20,
			// tick distance 10 and margin 20. A tap at x=20–69 gives thumbs at 20 and 70, and a
			// tap at x=95 (finalX 75) gives 120 and 170.
			if(mBar.getLeftX() <= x && x < mBar.getLeftX() + tickDistance * 5) {
				mLeftThumb.setX(mBar.getLeftX());
				releaseThumb(mLeftThumb);
				mRightThumb.setX(mBar.getLeftX() + mBar.getTickDistance() * 5);
				releaseThumb(mRightThumb);
			} else if (mBar.getLeftX()+mBar.getTickDistance() * 5 <= x && x <= mBar.getRightX() - mBar.getTickDistance() * 5){
				float leftX = mBar.getLeftX();
				float leftThumbX = leftX + mBar.getTickDistance() * 5;
				float rightThumbX =leftX + mBar.getTickDistance() * 5 *2;
				// finalX values that fall in none of these open ranges, including exact
				// boundaries, keep the defaults of five and ten ticks from the bar start.
				if(finalX>(mBar.getLeftX() + mBar.getTickDistance() * 5) && finalX <(leftX + mBar.getTickDistance() * 5 *2 )){
					leftThumbX = leftX + mBar.getTickDistance() * 5*2;
					rightThumbX = leftX + mBar.getTickDistance() * 5*3;
				} else if(finalX>(leftX + mBar.getTickDistance() * 5 *2) && finalX <(leftX + mBar.getTickDistance() * 5 *3 )){
					leftThumbX = leftX + mBar.getTickDistance() * 5*3;
					rightThumbX = leftX + mBar.getTickDistance() * 5*4;
				} else if(finalX>(leftX + mBar.getTickDistance() * 5 *3) && finalX <(leftX + mBar.getTickDistance() * 5 *4 )){
					leftThumbX = leftX + mBar.getTickDistance() * 5*4;
					rightThumbX = leftX + mBar.getTickDistance() * 5*5;
				} else if(finalX>(leftX + mBar.getTickDistance() * 5 *4) && finalX <(leftX + mBar.getTickDistance() * 5 *5 )){
					leftThumbX = leftX + mBar.getTickDistance() * 5*5;
					rightThumbX = leftX + mBar.getTickDistance() * 5*6;
				} else if(finalX>(leftX + mBar.getTickDistance() * 5 *5) && finalX <(leftX + mBar.getTickDistance() * 5 *6 )){
					leftThumbX = leftX + mBar.getTickDistance() * 5*6;
					rightThumbX = leftX + mBar.getTickDistance() * 5*7;
				} else if(finalX>(leftX + mBar.getTickDistance() * 5 *6) && finalX <(leftX + mBar.getTickDistance() * 5 *7 )){
					leftThumbX = leftX + mBar.getTickDistance() * 5*7;
					rightThumbX = leftX + mBar.getTickDistance() * 5*8;
				} else if(finalX>(leftX + mBar.getTickDistance() * 5 *7) && finalX <(leftX + mBar.getTickDistance() * 5 *8 )){
					leftThumbX = leftX + mBar.getTickDistance() * 5*8;
					rightThumbX = leftX + mBar.getTickDistance() * 5*9;
				} else if(finalX>(leftX + mBar.getTickDistance() * 5 *8) && finalX <(leftX + mBar.getTickDistance() * 5 *9 )){
					leftThumbX = leftX + mBar.getTickDistance() * 5*9;
					rightThumbX = leftX + mBar.getTickDistance() * 5*10;
				}

				mLeftThumb.setX(leftThumbX);
					mLeftThumb.release();
					invalidate();
				mRightThumb.setX(rightThumbX);
					mRightThumb.release();
					invalidate();
			} else if(mBar.getRightX() - mBar.getTickDistance() * 5 < x && x < mBar.getRightX()){
				moveThumb(mLeftThumb, 100);
				mRightThumb.setX(mBar.getRightX());
				releaseThumb(mRightThumb);
			}
			// Runs whenever the tap was inside the bar's target zone, even if x matched no branch.
			callback(true);
		}



	}

	/**
	 * Handle on up per the touch event.
	 *
	 * @param x - Touch event's x-coordinate.
	 * @param y - Touch event's y-coordinate.
	 */
	private void onActionUp (float x, float y) {
		if (mLeftThumb.isPressed()) {
			releaseThumb(mLeftThumb);
			callback(true);
		} else if (mRightThumb.isPressed()) {
			releaseThumb(mRightThumb);
			callback(true);
		} else {
			// Move the thumb closest to the touch.
			if (Math.abs(mLeftThumb.getX() - x) < Math.abs(mRightThumb.getX() - x)) {
				mLeftThumb.setX(x);
				releaseThumb(mLeftThumb);
			} else {
				mRightThumb.setX(x);
				releaseThumb(mRightThumb);
			}
			callback(true);
		}
	}
	
	/**
	 * Notifies listener there was a change. 
	 */
	private void callback(boolean finish) {
		if (mBar == null || mLeftThumb == null || mRightThumb == null) {
			return;
		}
		// Stored indices always come from the thumbs' nearest ticks. Nothing is reported until the
		// bar and thumbs exist.
		final int leftIndex = mBar.getNearestTickIndex(mLeftThumb);
		final int rightIndex = mBar.getNearestTickIndex(mRightThumb);
		
		mLeftIndex = leftIndex;
		mRightIndex = rightIndex;
		Log.i(TAG, mLeftIndex +" , "+ mRightIndex);
		if (mListener != null) {
			mListener.onIndexChangeListener(this, mLeftIndex,
							mRightIndex, finish);
		}

	}
	
	/**
	 * Handle on move per the motion event.
	 *
	 * @param x - Touch event's x-coordinate.
	 */
	private void onActionMove (float x) {

		// A pressed left thumb ignores moves into the last five ticks and snaps to the bar start
		// within the first five. The right thumb mirrors this.
		if (mLeftThumb.isPressed()) {
			if(x >= mBar.getRightX()- mBar.getTickDistance() * 5){
				return;
			}
				if (x < mBar.getLeftX() + mBar.getTickDistance() * 5)
					moveThumb(mLeftThumb, mBar.getLeftX());
				else
					moveThumb(mLeftThumb, x);
		} else if (mRightThumb.isPressed()) {
			if(x < mBar.getLeftX() + mBar.getTickDistance() * 5){
				return;
			}
				if (x > mBar.getRightX()- mBar.getTickDistance() * 5)
					moveThumb(mRightThumb, mBar.getRightX());
				else
					moveThumb(mRightThumb, x);
		}

		// If a drag has crossed the thumbs, their positions are swapped so the left one keeps the
		// smaller x.
		if (mLeftThumb.getX() > mRightThumb.getX()) {
			float to = mLeftThumb.getX();
			mLeftThumb.setX(mRightThumb.getX());
			mRightThumb.setX(to);
		}
		int leftThumbIndex = mBar.getNearestTickIndex(mLeftThumb);
		int rightThumbIndex = mBar.getNearestTickIndex(mRightThumb);

		if (mLeftThumb.isPressed()) {
			if (Math.abs(leftThumbIndex - rightThumbIndex) < 5) {
				// Keeps the thumbs at least five ticks apart by pushing the other one. The int
				// argument selects the index overload of moveThumb.
				moveThumb(mRightThumb, leftThumbIndex += 5);
			}
		}

		if (mRightThumb.isPressed()) {
			if (Math.abs(leftThumbIndex - rightThumbIndex) < 5) {

				moveThumb(mLeftThumb, rightThumbIndex -= 5);
			}
		}

		callback(false);
	}

	/**
	 * Set the thumb to be in the pressed state and calls invalidate() to redraw
	 * the canvas to reflect the updated state.
	 * 
	 * @param thumb
	 *            - The thumb to press.
	 */
	private void pressThumb(Thumb thumb) {
		if (mFirstSetTickCount == true) {
			mFirstSetTickCount = false;
		}
		thumb.press();
		invalidate();
	}

	/**
	 * Set the thumb to be in the normal/unpressed state and calls invalidate()
	 * to redraw the canvas to reflect the updated state.
	 * 
	 * @param thumb
	 *            - The thumb to release.
	 */
	private void releaseThumb(Thumb thumb) {
		final float nearestTickX;
		// Snap the thumb to the nearest tick when its index is below 25.
		if (mBar.getNearestTickIndex(thumb) < 25
						&& 100 > mBar.getNearestTickIndex(thumb)) {
			nearestTickX = mBar.getNearestTickCoordinate(thumb);
			thumb.setX(nearestTickX);
		}

		thumb.release();
		invalidate();
	}

	/**
	 * Set the thumb to the given x-coordinate.
	 * 
	 * @param thumb
	 *            The thumb to move.
	 * @param x
	 *            The x-coordinate to move the thumb to.
	 */
	private void moveThumb(Thumb thumb, float x) {
		// An x outside the bar leaves the thumb where it is, without a redraw.
		if ((x < mBar.getLeftX()) || (x > mBar.getRightX())) {
			return;
		} else {
			thumb.setX(x);
			invalidate();
		}
	}

	/**
	 * Set the thumb to the given index.
	 * 
	 * @param thumb
	 *            The thumb to move.
	 * @param x
	 *            The index to move the thumb to.
	 */
	private void moveThumb(Thumb thumb, int x) {
		// No range check. Placement comes from mBar.getDistance plus half the thumb width.
		thumb.setX(mBar.getDistance(x)+thumb.getHalfWidth());
		invalidate();
	}

	@Override
	public void onThumbChangeListener(String text) {
		// Receives text from the thumbs for the popup label. The view is absent when rangeBarInit
		// did not run.
		if (pop_tv_number != null) {
			pop_tv_number.setText(text);
		}
	}

	public void setLeftThumb (int status) {
		// Accepts 0 to 121 inclusive and does nothing until onSizeChanged has created the thumbs.
		if (mLeftThumb != null && status <= 121 && status >=0) {
			moveThumb(mLeftThumb, status);
			mLeftIndex = status;
			if (mListener != null) {
				mListener.onIndexChangeListener(this, mLeftIndex,
								mRightIndex, true);
			}
		}

	}

	public void setRightThumb (int status) {
		if (mRightThumb != null && status <= 121 && status >= 0) {
			moveThumb(mRightThumb, status);
			mRightIndex = status;
			if (mListener != null) {
				mListener.onIndexChangeListener(this, mLeftIndex,
								mRightIndex, true);
			}
		}
	}
}
