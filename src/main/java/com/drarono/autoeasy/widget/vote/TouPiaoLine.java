/*
 * Draws one option row: a background bar sized to the option's rate share of the row width, a
 * narrow left marker, a 2px bottom divider, the option text truncated to fit on the left, and a
 * rounded percentage on the right. setData stores the line data and picks skin colours through
 * setRects. onSizeChanged sizes the rectangles and recomputes the truncated text, and onDraw only
 * reads those results. onSizeChanged and onDraw dereference lineData, so setData must run before
 * the row is measured or drawn. The row also moves under parent-driven animators: onLayoutFinished
 * records its top, and onAnimationUpdate offsets from it.
 */
package com.drarono.autoeasy.widget.vote;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.drarono.autoeasy.R;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.tools.ResourceUtils;

/**
 * 投票的一行
 *
 */
public class TouPiaoLine extends RelativeLayout implements ValueAnimator.AnimatorUpdateListener {
	public static final int LEFT_PADDING = ResourceUtils.dp2px(15f);
	public static final int RIGHT_PADDING = ResourceUtils.dp2px(15f);
	/**
	 * Raw pixels, unlike the dp-converted paddings; setRects applies it as the marker's right
	 * edge.
	 */
	public static final int LEFT_RECT_WIDTH = 15;
	/**
	 * A single static paint is shared by every row, so each draw sets colour and typeface before
	 * drawing text.
	 */
	private static final Paint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
	private static final int textHeight;
	private static final int valueTextLength;
	static {
		textPaint.setTextSize(ResourceUtils.dp2px(14f));
		// Full line height from the font metrics, used to centre text vertically in the row.
		textHeight = (int) (textPaint.getFontMetrics().bottom - textPaint.getFontMetrics().top);
		// Width reserved for the percentage, measured from a sample string; the value is
		// left-aligned at a fixed x derived from it, not at its own measured width.
		valueTextLength = (int) textPaint.measureText("50%");
	}

	Rect rectBackGround = new Rect(0, 0, 0, 0);
	Rect leftRect = new Rect(0, 0, 0, 0);
	Rect bottomLine = new Rect(0 , 0, 0, 0);

	int titleFontColor;
	int valueFontColor;
	int backgroundColor;
	int leftRectColor;
	int bottomLineColor;
	/**
	 * Filled only by setTextLocation, which runs from onSizeChanged when the width differs from
	 * the last one seen.
	 */
	private String cutedText;


	public TouPiaoLine(Context context) {
		super(context);
		init(context);
	}

	public TouPiaoLine(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}


	private void init(Context context) {
		//本ViewGroup默认不会绘制任何内容
		setWillNotDraw(false);

	}


	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		//未投票状态，不绘制背景，其他状态都要绘制背景
		if(lineData.getState() != TouPiaoData.TPState.WEI_TOU) {
			paint.setColor(backgroundColor);
			canvas.drawRect(rectBackGround, paint);
		}
		//未投票 和 人数为0的，需要绘制左侧的矩形
		if(lineData.getState() == TouPiaoData.TPState.WEI_TOU || lineData.voteCount == 0) {
			paint.setColor(leftRectColor);
			canvas.drawRect(leftRect, paint);
		}

		//绘制底部分割线
		paint.setColor(bottomLineColor);
		canvas.drawRect(bottomLine, paint);

		//绘制所有文字内容
		drawTextContent(canvas);
		//最后绘制百分比值
		drawTextValue(canvas);

	}

	/**
	 * 绘制左侧的 文字内容
	 * @param canvas
     */
	void drawTextContent(Canvas canvas) {
		canvas.save();
		textPaint.setColor(titleFontColor);
		textPaint.setTypeface(lineData.isMy ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
		// Top is negative, so the baseline lands at the centred text box plus the ascent; e.g.
		// height 132, textHeight 50 and top -40 give y = 41 + 40 = 81.
		canvas.translate(LEFT_PADDING, (getHeight() - textHeight) / 2 - textPaint.getFontMetrics().top);
		canvas.drawText(cutedText, 0, 0, textPaint);
		canvas.restore();
	}

	/**
	 * 绘制右侧的百分比数字
	 * @param canvas
     */
	void drawTextValue(Canvas canvas) {
		//未投票状态 不绘制右侧百分比
		if(lineData.getState() != TouPiaoData.TPState.WEI_TOU) {
			canvas.save();
			textPaint.setColor(valueFontColor);
			textPaint.setTypeface(lineData.isMy ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
			// x = width - right padding - reserved value width, so the percentage starts at the
			// same x in every row.
			canvas.translate(getWidth() - RIGHT_PADDING - valueTextLength, (getHeight() - textHeight) / 2 - textPaint.getFontMetrics().top);
			canvas.drawText(getRateText(), 0, 0, textPaint);
			canvas.restore();
		}
	}

	private TouPiaoData.TouPiaoLineData lineData;

	/**
	 * Only colours and the marker width change here; the bar width and the truncated text are
	 * recomputed in onSizeChanged.
	 */
	public void setData(TouPiaoData.TouPiaoLineData lineData) {
		this.lineData = lineData;

		setRects(lineData.getState());
		invalidate();
	}


	/**
	 * backgroundColor is left unchanged for WEI_TOU, where onDraw skips the background.
	 */
	private void setRects(TouPiaoData.TPState state) {
		switch (state) {
			case JIE_SU:
				backgroundColor = lineData.isMost ? getSkinColor(R.color.vote_background_finish_most) : getSkinColor(R.color.vote_background_finish);
				bottomLineColor = getSkinColor(R.color.vote_bottom_line);
				titleFontColor = lineData.isMy ? getSkinColor(R.color.vote_my_self_color) : getSkinColor(R.color.vote_gray_color);
				break;
			case WEI_TOU:
				bottomLineColor = getSkinColor(R.color.vote_background_finish);
				titleFontColor = getSkinColor(R.color.vote_content_normal);
				break;
			case YI_TOU: case MY_SELF:
				backgroundColor = lineData.isMost ? getSkinColor(R.color.vote_background_novote_most) : getSkinColor(R.color.vote_background_novote);
				bottomLineColor = getSkinColor(R.color.vote_bottom_line);
				titleFontColor = lineData.isMy ? getSkinColor(R.color.vote_my_self_color) : getSkinColor(2131624566);
				break;
		}


		leftRectColor = getSkinColor(R.color.vote_rect_left);
		// The value text follows the title in using the self colour for the user's own option;
		// otherwise it is grey when JIE_SU and normal in every other state.
		valueFontColor = lineData.isMy ? getSkinColor(R.color.vote_my_self_color) : getSkinColor(state == TouPiaoData.TPState.JIE_SU ?
				R.color.vote_gray_color : R.color.vote_content_normal);

		//未投票和 还未有人投票的 ，左侧都会有矩形
		if(state == TouPiaoData.TPState.WEI_TOU || lineData.voteCount == 0) {
			leftRect.set(leftRect.left, leftRect.top, LEFT_RECT_WIDTH, leftRect.bottom);
		}


	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);


		// In WEI_TOU the right edge is kept (0 on a new row), so no bar shows; otherwise it is w *
		// rate, e.g. 600 * 0.35 = 210.
		rectBackGround.set(0, 0, lineData.getState() == TouPiaoData.TPState.WEI_TOU ? rectBackGround.right : (int)(w * lineData.rate), h);
		leftRect.set(leftRect.left, leftRect.top, leftRect.right, h);

		bottomLine.set(0, h - 2, w, h);

		//宽度变化才设置文字所在的位置
		if(w != oldWidth) {
			oldWidth = w;
			setTextLocation(w);
		}
	}


	public void setIndex(int index) {
		this.index = index;
	}

	public int getIndex() {
		return index;
	}

	private int index = 0;

	public TouPiaoData.TouPiaoLineData getLineData() {
		return this.lineData;
	}

	/**
	 * Base y for the offset animations; the parent refreshes it after each layout pass and after
	 * the move-up animation.
	 */
	private int top = 0;
	public void onLayoutFinished() {
		top = getTop();
	}

	/**
	 * Applies the post-click colour set once the poll has left WEI_TOU; it does not invalidate,
	 * because the sweep animation that follows redraws each row.
	 */
	public void setColorsAfterTouPiao() {
		backgroundColor = lineData.isMost ? getSkinColor(R.color.vote_background_novote_most) : getSkinColor(R.color.vote_background_novote);

		bottomLineColor = getSkinColor(R.color.vote_bottom_line);
		titleFontColor = lineData.isMy ? getSkinColor(R.color.vote_my_self_color) : getSkinColor(2131624566);
		valueFontColor = lineData.isMy ? getSkinColor(R.color.vote_my_self_color) : getSkinColor(R.color.vote_content_normal);
	}

	/**
	 * The sweep value runs to the full width, and each row stops at its own share; e.g. width 600
	 * and rate 0.35 cap the bar at 210 while the value runs to 600.
	 */
	public void onSelfMoveRightAnimation(int right) {
		if(right > ((int)(getWidth() * lineData.rate))) {
			right = (int)(getWidth() * lineData.rate);
		}
		rectBackGround.set(rectBackGround.left, rectBackGround.top, right, rectBackGround.bottom);
		this.invalidate();
	}

	private int oldWidth = 0;

	/**
	 * The animated value is an offset from the recorded top, and layout() moves the row directly
	 * without a parent layout pass.
	 */
	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		int height = (int) animation.getAnimatedValue();
		int newtop = height + top;

		layout(getLeft(), newtop, getRight(), newtop + getHeight());
	}

	/**
	 * 宽高数值不变动的时候, 不用来回回调用这个方法
	 * @param w
     */
	private void setTextLocation(int w) {
		//计算文字，长度未超过最大可容纳空间的时候，不用截取。直接全部显示
		int maxContentWidth = w - LEFT_PADDING - RIGHT_PADDING - valueTextLength - 40;
		int allContentWidth = (int) textPaint.measureText(lineData.text);
		if(maxContentWidth > allContentWidth) {
			cutedText = lineData.text;
		} else {
			//需要进行文字截取，用宽度比例*文字长度, 来截取文字
			int caledLength = (int) (((float)maxContentWidth) / allContentWidth * lineData.text.length());
			if(caledLength <= 0) {
				cutedText = "&";
			} else {
				cutedText = lineData.text.substring(0, caledLength);
			}
		}
	}


	public String getRateText() {
		// Adding 0.005 before truncating rounds to the nearest whole percent: 0.346 gives 35, and
		// 0.344 gives 34.
		return (int)((lineData.rate + 0.005) * 100) + "%";
	}



	/**
	 * Used for the rectangles only; text uses the shared static paint.
	 */
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private int getSkinColor(int providerId) {
		return SkinManager.getInstance().getColor(providerId);
	}

	/**
	 * Reapplies skin colours for the current state; it does not invalidate, so the new colours
	 * appear on the next draw.
	 */
	public void updateColors() {
		setRects(lineData.getState());
	}
}
