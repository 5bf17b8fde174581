/*
 * Renders a strip of images at a fixed aspect whose layout, drawing and click handling are carried
 * out by an ImageBoxPresenterImpl created in each constructor. The view forwards size changes,
 * onDraw and clicks to the presenter, and the presenter calls back through refresh to ask for a
 * redraw and through isAvailable to ask whether it may proceed. Paints, text metrics, the
 * placeholder bitmap and the colour filters are static and set up once for all instances from the
 * skin colours current when the class loads.
 */
package com.drarono.ycbaselib.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.R;
import com.drarono.ycbaselib.callback.AvailabilityCallback;
import com.drarono.ycbaselib.component.YcBaseApplication;
import com.drarono.ycbaselib.contract.ImageBoxContract;
import com.drarono.ycbaselib.presenter.ImageBoxPresenterImpl;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class FlatImageBoxView extends View implements View.OnClickListener, ImageBoxContract.ImageBoxView2 {
    public static Paint imagePaint;
    public static Paint titlePaint;
    public static Paint subtitlePaint;

    public static int spacing;
    public static int textHeight;
    public static Bitmap placeholderBitmap;
    public static PorterDuffColorFilter selectedFilter;
    public static PorterDuffColorFilter maskFilter;
    private ImageBoxContract.ImageBoxPresenter presenter;
    static {
        imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        subtitlePaint = new TextPaint();
        spacing = ResourceUtils.dp2px(3.0F);
        titlePaint.setTextSize(ResourceUtils.dp2px(15.0F));
        titlePaint.setColor(SkinManager.getInstance().getColor(R.color.c5));
        subtitlePaint.setTextSize(ResourceUtils.dp2px(15.0F));
        subtitlePaint.setColor(SkinManager.getInstance().getColor(R.color.c6));
        final Paint.FontMetrics fontMetrics = titlePaint.getFontMetrics();
        textHeight = (int) (fontMetrics.bottom + fontMetrics.top);

        placeholderBitmap = NBSBitmapFactoryInstrumentation.decodeResource(YcBaseApplication.getInstance().getResources(), R.drawable.base_image_placeholder);

        selectedFilter = new PorterDuffColorFilter(SkinManager.getInstance().getColor(R.color.filter_first), PorterDuff.Mode.SRC_ATOP);
        imagePaint.setColorFilter(selectedFilter);
        imagePaint.setColor(Color.LTGRAY);
        // Half-transparent black applied with SRC_ATOP, which darkens whatever is drawn with it
        // without changing its shape.
        maskFilter = new PorterDuffColorFilter(Color.parseColor("#7f000000"), PorterDuff.Mode.SRC_ATOP);
    }

    public FlatImageBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPresenter(context);
    }

    public FlatImageBoxView(Context context, AvailabilityCallback callback) {
        super(context);
        initPresenter(context);
        // The callback is stored after the presenter exists; with the attribute constructor it
        // stays null until set, which makes isAvailable return true.
        this.availabilityCallback = callback;
    }

    private void initPresenter(Context context) {
        this.presenter = new ImageBoxPresenterImpl(this);
    }

    public void setImageList(List<String> strings, int status, int account) {
        this.presenter.setImages(strings,status,account);
    }

    /**
     * 是否可用的回调
     */
    private AvailabilityCallback availabilityCallback;

    public void setCallBacackAvailableListener(AvailabilityCallback availabilityCallback) {
        this.availabilityCallback = availabilityCallback;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureSize(widthMeasureSpec);
        // The height spec is ignored: height is the width minus two spacings, divided by 4.5, so a
        // 720 px width with 9 px spacing gives (720 - 18) / 4.5 = 156.
        this.setMeasuredDimension(width, (int) ((width - spacing - spacing) / 4.5F));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The presenter takes new width, old width, new height, old height, an order different
        // from the framework's.
        this.presenter.onSizeChanged(w,oldw,h,oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.presenter.draw(canvas, this.getWidth(), this.getHeight());
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.presenter.onClick();
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public boolean isAvailable() {
        // With no callback the view counts as available.
        return this.availabilityCallback == null || this.availabilityCallback.isAvailable();
    }

    private int measureSize(int widthMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // EXACTLY and AT_MOST both take the offered size; only UNSPECIFIED falls back to 720 px.
        return widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST ? widthSize : 720;
    }

    @Override
    public void setPresenter(ImageBoxContract.ImageBoxPresenter presenter) {
    }

    @Override
    public void refresh() {
        // Collapses bursts of redraw requests: each call cancels the pending task and reschedules
        // it 30 ms later, so several calls in quick succession produce one invalidate after the
        // last.
        removeCallbacks(refreshTask);
        postDelayed(refreshTask, 30L);
    }


    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            FlatImageBoxView.this.invalidate();
        }
    };

    public void setOnImageBoxClickListener(ImageBoxClickListener imageBoxClickListener) {
        this.presenter.setOnImageBoxClickListener(imageBoxClickListener);
    }

    private static void logMessage(String message) {
        Log.i("imagebox", message);
    }


    /**
     * Receives the image list and the tapped index; the listener is held by the presenter rather
     * than by this view.
     */
    public static interface ImageBoxClickListener {
        void onImageClick(ArrayList<String> imageList, int currentIndex);
    }
}
