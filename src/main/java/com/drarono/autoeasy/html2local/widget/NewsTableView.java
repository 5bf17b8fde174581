/*
 * Draws a table described by an LTable. setData takes the table's CardTableBox cells and forces a
 * new layout. measureWidth asks the table to recompute its boxes whenever the chosen width differs
 * from the last one. onDraw then strokes each box's border, fills it when it has a background
 * colour, and draws its StaticLayout text. With no data set, the default width and height are both
 * zero.
 */
package com.drarono.autoeasy.html2local.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.html2local.Center;
import com.drarono.autoeasy.html2local.model.LTable;
import com.drarono.autoeasy.html2local.netmodel.CardTable.CardTableBox;
import com.drarono.changeskin.SkinManager;

import java.util.List;

/**
 * 表格容器
 */
@SuppressWarnings("deprecation")
public class NewsTableView extends RelativeLayout {

	List<CardTableBox> boxs;
	/**
	 * The border colour is read from the skin once, when the view is created.
	 */
	public int COLOR_TABLE_SIDE = SkinManager.getInstance().getColor(R.color.color_table_box);

	private Paint rectPaint = new Paint();
	private Paint paint = new Paint();
	
	public NewsTableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(SkinManager.getInstance().getColor(R.color.txt_default));
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(Center.getNowTextSize());
		oldWidth = 0;
		// RelativeLayout skips onDraw by default, so this flag is cleared to let the table paint
		// itself.
		setWillNotDraw(false);
	}

	public NewsTableView(Context context) {
		super(context);
		paint.setColor(SkinManager.getInstance().getColor(R.color.txt_default));
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(Center.getNowTextSize());
		oldWidth = 0;
		setWillNotDraw(false);
	}

	
	//两侧padding
	public static final int SIDE_PADDING = Center.dip2px(5);
	
	private LTable data;
	
	/**
	 * Resetting oldWidth makes the next measure recompute the boxes for the new table even when
	 * the width is unchanged. The argument must be non-null because toListData is called on it.
	 */
	public void setData(LTable data){
		this.data = data;
		boxs = data.toListData();
		oldWidth = 0;
		requestLayout();
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		// The emptiness check uses the table's rows, not boxs, so a table without rows draws
		// nothing.
		if (data == null || data.hangsData == null || data.hangsData.isEmpty()) {
			return;
		}
		final int SIZE = boxs.size();
		for (int i = 0; i < SIZE; i++) {
			drawBox(canvas , boxs.get(i));
		}
	}

	
	private void drawBox(Canvas canvas,CardTableBox box){
		rectPaint.setColor(COLOR_TABLE_SIDE);
		rectPaint.setStyle(Paint.Style.STROKE);
		rectPaint.setStrokeWidth(1);
		canvas.drawRect(box.rect, rectPaint);
		// A BC of 0 means no fill. The fill and then the text are drawn after the border, so the
		// text stays on top.
		if(box.BC != 0){ //背景处理
			rectPaint.setColor(box.BC);
			rectPaint.setStyle(Paint.Style.FILL);
			canvas.drawRect(box.rect, rectPaint);
		}
		drawRectText(box.sl, canvas, box.rect);
	}
	
	
	/**
	 * 在矩形中绘制文字
	 */
	private void drawRectText(StaticLayout sl,Canvas canvas,RectF rect){
		// Centres the text vertically. For a 60-pixel cell and a 20-pixel layout, y is 30 - 10 =
		// 20 pixels below rect.top. Horizontally the text starts LEFT_RIGHT_PADDING to the right
		// of the cell's left edge.
		float y = (rect.height() / 2) - (sl.getHeight() / 2);
		// save and restore keep this translation from shifting the cells drawn after this one.
		canvas.save();
		canvas.translate(rect.left + CardTableBox.LEFT_RIGHT_PADDING, y + rect.top);
		sl.draw(canvas);
		canvas.restore();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// measureWidth runs first, so any box recomputation for a new width has happened before
		// measureHeight asks the table for its height.
		int width = measureWidth(widthMeasureSpec);
		int height = measureHeight(heightMeasureSpec);
		super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
	}

	protected int measureHeight(int measureSpec) {
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		int result = 0;
		// EXACTLY takes the parent's size, AT_MOST caps the table height at it, and UNSPECIFIED
		// takes the table height as is. For example, a 900-pixel table under AT_MOST 600 gets 600.
		if (specMode == MeasureSpec.EXACTLY) {
			result = specSize;
		} else if (specMode == MeasureSpec.AT_MOST) {
			result = getDefaultHeight(); 
			result = Math.min(result, specSize);
		} else if(specMode == MeasureSpec.UNSPECIFIED){
			result = getDefaultHeight(); 
		}
		return result;
	}

	private int oldWidth;
	protected int measureWidth(int measureSpec) {
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		int result = 0;
		if (specMode == MeasureSpec.EXACTLY) {
			result = specSize;
		} else if (specMode == MeasureSpec.AT_MOST) {
			result = getDefaultWidth();
			result = Math.min(result, specSize);
		} else if(specMode == MeasureSpec.UNSPECIFIED){
			result = getDefaultWidth();
		}
		// Boxes are recomputed only when the width changes, so repeated measures at 1080 pixels
		// compute them once.
		if(data != null && result != oldWidth){
			data.calculatorBoxs(result);
			oldWidth = result;
		}
		return result;
	}
	
	public  int getDefaultWidth() {
		return data == null ? 0 : Center.getFrameWidth();
	}

	public  int getDefaultHeight() {
		return data == null ? 0 : data.getHeight();
	}



	
}
