/*
 * Header row with a TouPiaoDescTitle and a small bordered label with fixed text, shown only in
 * JIE_SU state. onDraw adds a bottom divider: 1px in the finish colour for WEI_TOU, and 2px in the
 * line colour otherwise. setData updates the label, forwards the data to the title, and
 * invalidates so the divider matches the new state.
 */
package com.drarono.autoeasy.widget.vote;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.tools.ResourceUtils;

/**
 * 在投票的顶部边框样式的View
 *
 */
public class TouPiaoTopDesc extends LinearLayout{

	private TextView toupiao_finished_text;
	private TouPiaoDescTitle toupiao_desc;
	TouPiaoData tpd;
	/**
	 * Fetched once at construction, so a later skin change does not replace this drawable.
	 */
	private Drawable drawable = SkinManager.getInstance().getDrawable(R.drawable.skin_text_boder_bg);
	public TouPiaoTopDesc(Context context) {
		super(context);
		init(context);
	}

	public TouPiaoTopDesc(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		// Needed so onDraw runs and draws the divider beneath the children.
		setWillNotDraw(false);
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);


		toupiao_desc = new TouPiaoDescTitle(context);
		LayoutParams pms = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		addView(toupiao_desc, pms);

		toupiao_finished_text = new TextView(getContext());
		toupiao_finished_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
		toupiao_finished_text.setTextColor(getSkinColor(R.color.vote_score_color));
		toupiao_finished_text.setBackgroundDrawable(drawable);

		LayoutParams pms1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		pms1.leftMargin = ResourceUtils.dp2px(10f);
		toupiao_finished_text.setLayoutParams(pms1);
		toupiao_finished_text.setText("已结束");

		addView(toupiao_finished_text);
	}


	private int getSkinColor(int providerId) {
		return SkinManager.getInstance().getColor(providerId);
	}


	public void setData(TouPiaoData tpd) {
		this.tpd = tpd;
		if(tpd.state == TouPiaoData.TPState.JIE_SU) {
			toupiao_finished_text.setVisibility(View.VISIBLE);
		} else {
			toupiao_finished_text.setVisibility(View.GONE);
		}
		toupiao_desc.setData(tpd);
		invalidate();
	}



	private Paint linePaint = new Paint();

	private Rect recBottomWhiteLine = new Rect(0,0,0,0);

	private void drawBottomLine(Canvas canvas) {
		// Nothing is drawn before setData has supplied a state.
		if(tpd == null) {
			return;
		}
		int h = getHeight();
		int w = getWidth();
		if(tpd.state == TouPiaoData.TPState.WEI_TOU) {
			linePaint.setColor(getSkinColor(R.color.vote_background_finish));
			recBottomWhiteLine.set(0, h-1, w, h);
		} else {
			linePaint.setColor(getSkinColor(R.color.vote_bottom_line));
			recBottomWhiteLine.set(0,h-2, w, h);
		}

		canvas.drawRect(recBottomWhiteLine, linePaint);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		drawBottomLine(canvas);
	}
}
