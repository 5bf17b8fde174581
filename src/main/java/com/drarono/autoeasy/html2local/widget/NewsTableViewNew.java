/*
 * Draws a table described by an LTableNew, whose cells draw their own contents, and loads cell
 * images lazily. setData resets the image map, the loaded flag and the measured width, and creates
 * a fresh link-touch handler. Measuring recomputes the cell boxes on a width change and hands the
 * text rectangles to that handler, which then receives every touch. Each cell's drawContents gets
 * the image map. onEvent queues the map's images once per data set with a runnable that
 * invalidates the view. The view registers with Center when built or reattached and unregisters
 * when detached.
 */
package com.drarono.autoeasy.html2local.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.html2local.Center;
import com.drarono.autoeasy.html2local.model.LImage;
import com.drarono.autoeasy.html2local.model.LTableNew;
import com.drarono.autoeasy.html2local.model.LazyLoadEvent;
import com.drarono.autoeasy.html2local.netmodel.NewCell;
import com.drarono.autoeasy.html2local.netmodel.TableLazyLoadImage;
import com.drarono.autoeasy.module.cheyou.cheyoutab.datasource.model.LinkMovementMethodOverride2;
import com.drarono.autoeasy.tool.ImageLoadScheduler;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.changeskin.SkinManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 表格容器
 */
@SuppressWarnings("deprecation")
public class NewsTableViewNew extends RelativeLayout implements View.OnTouchListener{

	List<NewCell> boxs;

	private Paint rectPaint = new Paint();
	private Paint paint = new Paint();
	/**
	 * When true, every draw raises a LazyLoadEvent itself, so images can queue without an event
	 * from outside.
	 */
	private boolean isDirectLoadImage = false;
	
	public NewsTableViewNew(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(SkinManager.getInstance().getColor(R.color.txt_default));
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(Center.getNowTextSize());
		oldWidth = 0;
		hasRemovedFromWindow = false;
		hasLoaded = new AtomicBoolean(false);
		// This runnable is handed to each queued image and only invalidates the view.
		reFreshRunnable = new Runnable() {
			@Override
			public void run() {
				invalidate();
			};
		};
		laztLoadImages = new HashMap<LImage, TableLazyLoadImage>();
		// Registers with Center at construction. The attach and detach callbacks keep this
		// registration in step with the window.
		Center.registerLazyLoad(this);
		setWillNotDraw(false);
		setOnTouchListener(this);
	}

	public NewsTableViewNew(Context context) {
		super(context);
		paint.setColor(SkinManager.getInstance().getColor(R.color.txt_default));
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(Center.getNowTextSize());
		oldWidth = 0;
		hasRemovedFromWindow = false;
		hasLoaded = new AtomicBoolean(false);
		reFreshRunnable = new Runnable() {
			@Override
			public void run() {
				invalidate();
			};
		};
		laztLoadImages = new HashMap<LImage, TableLazyLoadImage>();
		Center.registerLazyLoad(this);
		setWillNotDraw(false);
		setOnTouchListener(this);
	}
	
	/**
	 * 在编辑预览页，是否直接加载图片
	 */
	public void  setDirectLoadImage(boolean uiModel) {
		isDirectLoadImage = uiModel;
	}

	private LTableNew data;
	
	/**
	 * Clearing the map and the flag lets the new table's images queue again. The new touch handler
	 * holds no text rectangles until the next measure supplies them.
	 */
	public void setData(LTableNew data){
		this.data = data;
		this.boxs = data.allCells;
		laztLoadImages.clear();
		hasLoaded.set(false);
		oldWidth = 0;
		mTextClickListener = new LinkMovementMethodOverride2();
		requestLayout();
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		// Nothing is drawn until setData has supplied cells.
		if (data == null || CollectionUtils.isEmpty(boxs)) {
			return;
		}
		final int SIZE = boxs.size();
		for (int i = 0; i < SIZE; i++) {
			drawBox(canvas , boxs.get(i));
		}
		// In direct mode this runs after the cells have drawn and received the image map. The
		// loaded flag lets only the first such event after setData queue anything.
		if(isDirectLoadImage) {
			onEvent(new LazyLoadEvent());
		}
	}
	
	private void drawBox(Canvas canvas,NewCell box){
		// The border colour is read from the skin on every draw, so a skin change shows on the
		// next invalidate without rebuilding the view.
		rectPaint.setColor(SkinManager.getInstance().getColor(R.color.color_table_box));
		rectPaint.setStyle(Paint.Style.STROKE);
		rectPaint.setStrokeWidth(1);
		canvas.drawRect(box.rect, rectPaint);
		// Cell backgrounds are drawn only in day mode. If the colour string fails to parse, the
		// exception is printed and the fill uses the paint's current colour, which is the border
		// colour.
		if(box.background != null && !SkinManager.getInstance().isNight()) {//背景处理
			try {
				rectPaint.setColor(Color.parseColor(box.background));
			}catch (Exception e){
				e.printStackTrace();
			}
				
			rectPaint.setStyle(Paint.Style.FILL);
			canvas.drawRect(box.rect, rectPaint);
		}

		box.drawContents(this,canvas,laztLoadImages);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = measureWidth(widthMeasureSpec);
		int height = measureHeight(heightMeasureSpec);
		super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		// Text rects are handed over after measureWidth, so they match the current width. This
		// step is skipped until setData has been called.
		if(data != null) {
			mTextClickListener.setData(data.allTextRects);
		}
	}

	protected int measureHeight(int measureSpec) {
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		int result = 0;
		if (specMode == MeasureSpec.EXACTLY) {
			// EXACTLY takes the parent's size, AT_MOST caps the table height at it, and
			// UNSPECIFIED takes the table height unchanged.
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
		// Boxes are recomputed only when the width changes, and not at all before setData.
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
		// Adds 2 pixels to the table's full height; a 400-pixel table measures 402.
		return data == null ? 0 : data.getAllHeight() + 2;
	}


	private boolean hasRemovedFromWindow;
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The flag makes only a reattach after a detach register again, because the constructor
		// has already registered once.
		if(hasRemovedFromWindow){
			hasRemovedFromWindow = false;
			Center.registerLazyLoad(this);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Besides gating re-registration, this flag makes image loads that finish after detach
		// skip the redraw.
		hasRemovedFromWindow = true;
		Center.unregisterLazyLoad(this);
	}
	
	
	private AtomicBoolean hasLoaded;
	private Runnable reFreshRunnable;
	private HashMap<LImage,TableLazyLoadImage> laztLoadImages;
	/**
	 * compareAndSet makes the images queue only once for each data set. Each image gets a
	 * runnable that invalidates this view.
	 */
	public void onEvent(LazyLoadEvent event){
		if(hasLoaded.compareAndSet(false, true)){
			// If the map is still empty when the flag flips, nothing is queued, and later events
			// for this data set are ignored.
			Log.i("NewsTableViewNew", "加载时图片个数：" + laztLoadImages.size());
			for (Map.Entry<LImage, TableLazyLoadImage> entry : laztLoadImages.entrySet()) {
				TableLazyLoadImage lImage = entry.getValue();
				lImage.setRefreshView(reFreshRunnable);
				ImageLoadScheduler.getInstance().add(lImage);
			}
		}
	}
	
	private LinkMovementMethodOverride2 mTextClickListener;
	@Override
	public boolean	onTouch(View v, MotionEvent event){
		// Before the first setData there is no handler, and touches are not consumed.
		if(mTextClickListener != null){
			return mTextClickListener.onTouch(v, event);
		}
		return false;
	}
	
	
	
	/**
	 * Image-loading callback that offers a finished bitmap, with the requested url and size, to
	 * every TableLazyLoadImage through checkIsMyBitmap. It counts the images that now hold a
	 * bitmap for the log and schedules a redraw.
	 */
	private final class BitmapLoadListener implements ImageLoadingListener{
		
		String url;
		int width = 0;
		int height = 0;

		public BitmapLoadListener(String url,ImageSize size) {
			this.url = url;
			// A null size leaves width and height at 0.
			if(size != null){
				this.width = size.getWidth();
				this.height = size.getHeight();
			}
		}

		@Override
		public void onLoadingStarted(String imageUri, View view) {
			
		}

		@Override
		public void onLoadingFailed(String imageUri, View view,
				FailReason failReason) {
			
		}

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			// Once the view has been detached, the bitmap is not offered to the images and no
			// redraw is posted.
			if(hasRemovedFromWindow){
				Log.i("NewsTableViewNew", "加载完成后被移除了");
				return;
			}
			int count = 0;
			for (Iterator<Map.Entry<LImage, TableLazyLoadImage>> iterator = laztLoadImages
					.entrySet().iterator(); iterator.hasNext();) {
				Map.Entry<LImage, TableLazyLoadImage> entry = iterator.next();
				TableLazyLoadImage lImage = entry.getValue();
				lImage.checkIsMyBitmap(url,width,height,loadedImage);
				if(lImage.bitmap != null){
					count ++;
				}
			}
			Log.i("NewsTableViewNew", "刷新时bitmap个数：" + count + " 图片个数：" + laztLoadImages.size());
			// postInvalidate may be called from any thread, unlike invalidate.
			postInvalidate();
		}
		
		@Override
		public void onLoadingCancelled(String imageUri, View view) {
			
		}
	}
	
	
}
