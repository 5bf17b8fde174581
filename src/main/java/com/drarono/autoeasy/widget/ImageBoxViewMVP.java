/*
 * A View that shows a grid of images and hands the image list, size changes, drawing and clicks to
 * an ImageBoxNewPresenter, which init builds with this view. The paints, colour filters, spacing,
 * text offset and GIF marker bitmap are public statics, built once when the class loads and shared
 * by every instance. The view works out its own height from its width. postDelayedInvalidate
 * merges bursts of redraw requests into one. isActive reports whether the optional
 * CallBacackAvailableListener still counts as available, and counts as available when there is
 * none.
 */
package com.drarono.autoeasy.widget;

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
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.cheyou.contract.ImageBoxContract;
import com.drarono.autoeasy.widget.presenter.ImageBoxNewPresenter;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.model.network.CallBacackAvailableListener;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片格子控件，绘制交给presenter处理。
 */
@NBSInstrumented
public class ImageBoxViewMVP extends View implements View.OnClickListener, ImageBoxContract.ImageBoxView2 {

    /**
     * Always the presenter built in init; setPresenter does not replace it.
     */
    private ImageBoxContract.ImageBoxPresenter mPresenter;

    public static Paint picPaint;
    public static Paint textPaint;
    public static Paint textPaintDebug;
    public static PorterDuffColorFilter nightMode;
    /**
     * One Runnable per view, so removeCallbacks can cancel a redraw that is still pending.
     */
    private Runnable mInvalidateRunable;
    public static PorterDuffColorFilter lastPicWithMpore;
    /**
     * Subtracted twice from the width in onMeasure.
     */
    public static int SPACE;//所有间距
    public static Bitmap gifBitmap;
    /**
     * Worked out from the font metrics as in HotHuatiImage: bottom plus top, usually negative.
     */
    public static int text_x_offset;
    private CallBacackAvailableListener mCallBacackAvailableListener;

    public interface OnImageBoxClickListener {
        void onImageBoxClick(ArrayList<String> urls, int index);
    }

    private static void logImageBoxMessage(String message) {
        Log.i("imagebox", message);
    }

    static {
        picPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaintDebug = new TextPaint();

        SPACE = ResourceUtils.dp2px(3.0F);

        textPaint.setTextSize(ResourceUtils.dp2px(15.0F));
        textPaint.setColor(SkinManager.getInstance().getColor(R.color.CO22));

        textPaintDebug.setTextSize(ResourceUtils.dp2px(15.0F));
        textPaintDebug.setColor(SkinManager.getInstance().getColor(R.color.standard_black_2));

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        text_x_offset = (int) (fontMetrics.bottom + fontMetrics.top);
        // Decoded once from the application's resources, so it exists before any view is built.
        gifBitmap = NBSBitmapFactoryInstrumentation.decodeResource(AutoEasyApplication.getInstance().getResources(), R.drawable.hotpic);
        nightMode = new PorterDuffColorFilter(SkinManager.getInstance().getColor(R.color.CO47),
                PorterDuff.Mode.SRC_ATOP);
        // By default picPaint carries the night-mode filter and a light grey colour.
        picPaint.setColorFilter(nightMode);
        picPaint.setColor(Color.LTGRAY);
        lastPicWithMpore = new PorterDuffColorFilter(Color.parseColor("#7f000000"),//黑色叠加
                PorterDuff.Mode.SRC_ATOP);
    }

    public ImageBoxViewMVP(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ImageBoxViewMVP(Context context, CallBacackAvailableListener listener) {
        super(context);
        init(context);
        // The listener is stored after init has created the presenter, so it is not there during
        // init.
        mCallBacackAvailableListener = listener;
    }

    private void init(Context context) {
        mInvalidateRunable = new Runnable() {
            @Override
            public void run() {
                ImageBoxViewMVP.this.invalidate();
            }
        };
        mPresenter = new ImageBoxNewPresenter(this);
    }

    public void setImages(List<String> images, int authorId, int columdId) {
        mPresenter.setImages(images, authorId, columdId);
    }

    public void setCallBacackAvailableListener(CallBacackAvailableListener backacackAvailableListener) {
        mCallBacackAvailableListener = backacackAvailableListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureWidth = getSpecWidth(widthMeasureSpec);
        // The height spec is ignored: with width 720 and SPACE 9 px, the height is (720 - 18) /
        // 4.5 = 156.
        int needHeight = (int) ((float) (measureWidth - SPACE - SPACE) / 4.5f);
        setMeasuredDimension(measureWidth, needHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The presenter takes the arguments in the order width, old width, height, old height,
        // which differs from this method's own order.
        mPresenter.onSizeChanged(w, oldw, h, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPresenter.draw(canvas, getWidth(), getHeight());
    }

    @Override
    public void onClick(View v) {
        // The presenter call sits between the trace engine's enter and exit calls.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        mPresenter.clickImage();
        NBSEventTraceEngine.onClickEventExit();
    }


    @Override
    public boolean isActive() {
        // With no listener the view always counts as active.
        return mCallBacackAvailableListener == null ? true : mCallBacackAvailableListener.isAvailable();
    }


    /**
     * 返回测量宽度，父容器未限定宽度时返回720
     */
    private int getSpecWidth(int measureSpec) {
        // 720 px is used only when the mode is UNSPECIFIED; EXACTLY and AT_MOST both take the spec
        // size.
        int result = 720;
        int specMode = MeasureSpec.getMode(measureSpec);//EXACTLY(精确尺寸),
        //AT_MOST(最大尺寸, WRAP_CONTENT)
        //UNSPECIFIED(父容器没有限定尺寸).
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY//确定值，明确知道当前为多少像素，或者match
                || specMode == MeasureSpec.AT_MOST)//当前最大只能如此，wrap
            result = specSize;
        return result;
    }

    @Override
    public void setPresenter(ImageBoxContract.ImageBoxPresenter presenter) {
    }

    @Override
    public void postDelayedInvalidate() {
        // Removing the pending runnable first means that several calls within 30 ms end in one
        // invalidate, 30 ms after the last call.
        removeCallbacks(mInvalidateRunable);
        postDelayed(mInvalidateRunable, 30);
    }


    public void setOnImageBoxClickListener(OnImageBoxClickListener listener) {
        // The presenter holds the listener, not this view.
        mPresenter.setOnImageBoxClickListener(listener);
    }
}
