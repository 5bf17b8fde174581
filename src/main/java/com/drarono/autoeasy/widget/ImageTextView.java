/*
 * An ImageView with a text strip under the image. The measured height is the image height (width ×
 * ratio) plus the divider and the text height. onDraw clips the image to the top band, draws one
 * centred, ellipsized line of text in the strip, and adds guide lines in debug mode. XML
 * attributes read in init override the class defaults. Setters that change the height also request
 * layout; the rest only redraw.
 */
package com.drarono.autoeasy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.drarono.autoeasy.R;
import com.drarono.ycbaselib.tools.ResourceUtils;

/**
 * 比例 xml or code 设置
 * 文字大小 xml or code
 * 间距 xml or code
 * 文字颜色 xml or code
 */
public class ImageTextView extends ImageView {
    private Paint mLinePaint;
    private TextPaint mTextPaint;
    /**
     * Set in onMeasure, so it is only valid after measuring.
     */
    private float mImageHeight;//由宽度决定的图片高度
    private float mRatio;
    private float mTextSize;
    private int mTextColor;
    private float mDivider;
    private float mTextHeight;
    private String mText = "";
    private boolean mDebug;

    private static float DEFAULT_RATIO = 1.0f;
    /**
     * The defaults are converted with the display metrics once, when the class loads.
     */
    private static float DEFAULT_TEXT_SIZE = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, ResourceUtils.getDisplayMetrics());
    private static int DEFAULT_TEXT_COLOR = ResourceUtils.getColor(R.color.color_document);
    private static float DEFAULT_DIVIDER = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, ResourceUtils.getDisplayMetrics());
    private static float DEFAULT_TEXT_HEIGHT = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, ResourceUtils.getDisplayMetrics());

    public ImageTextView(Context context) {
        super(context, null);
        mRatio = DEFAULT_RATIO;
        mTextSize = DEFAULT_TEXT_SIZE;
        mTextColor = DEFAULT_TEXT_COLOR;
        mDivider = DEFAULT_DIVIDER;
        mTextHeight = DEFAULT_TEXT_HEIGHT;
        init(null, 0);
    }

    public ImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRatio = DEFAULT_RATIO;
        mTextSize = DEFAULT_TEXT_SIZE;
        mTextColor = DEFAULT_TEXT_COLOR;
        mDivider = DEFAULT_DIVIDER;
        mTextHeight = DEFAULT_TEXT_HEIGHT;
        init(attrs, 0);
    }

    public ImageTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRatio = DEFAULT_RATIO;
        mTextSize = DEFAULT_TEXT_SIZE;
        mTextColor = DEFAULT_TEXT_COLOR;
        mDivider = DEFAULT_DIVIDER;
        mTextHeight = DEFAULT_TEXT_HEIGHT;
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ImageTextView, defStyle, 0);
            mRatio = a.getDimension(R.styleable.ImageTextView_ratio, mRatio);
            mTextSize = a.getDimension(R.styleable.ImageTextView_textSize2, mTextSize);
            mTextColor = a.getColor(R.styleable.ImageTextView_textColor2, mTextColor);
            mDivider = a.getDimension(R.styleable.ImageTextView_divider, mDivider);
            mTextHeight = a.getDimension(R.styleable.ImageTextView_textHeight, mTextHeight);
            String text2 = a.getString(R.styleable.ImageTextView_text2);
            // A missing attribute keeps the empty default text.
            if (text2 != null) mText = text2;
            mDebug = a.getBoolean(R.styleable.ImageTextView_debug, mDebug);
            a.recycle();
        }

        mTextPaint = new TextPaint();
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setAntiAlias(true);

        mLinePaint = new Paint();
        // Used only for the debug guide lines.
        mLinePaint.setColor(Color.RED);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The width is the spec size whatever the mode. With width 300, ratio 0.5, divider 24 and
        // text height 60, the height is 150 + 24 + 60 = 234.
        mImageHeight = width * mRatio;
        mImageHeight = mImageHeight < 0 ? 1 : mImageHeight;     //确保图片高度不小于0.

        // A negative text height is replaced by 1 in the field itself, so the change lasts past
        // this pass.
        mTextHeight = mTextHeight < 0 ? 1 : mTextHeight;        //确保高度不小于0.
        int height = (int) (mImageHeight + mDivider + mTextHeight);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();

        // The image content is moved up by half the extra height. In the example (234 - 150) / 2 =
        // 42, so a drawable centred at 117 ends up at 75, the middle of the 150 px band.
        float dH = (getHeight() - mImageHeight) / 2f;
        canvas.clipRect(0, 0, getWidth(), mImageHeight);     //裁剪图片
        canvas.translate(0, -dH);
        super.onDraw(canvas);
        // Restoring removes the clip, so the text below the image band can still be drawn.
        canvas.restore();

        //超出宽度时省略
        String text = TextUtils.ellipsize(mText, mTextPaint, getWidth(), TextUtils.TruncateAt.END).toString();
        // Centres the text on the middle of the strip: with strip 60, ascent -14 and descent 4,
        // the baseline is 30 + 5 = 35 below the strip's top.
        float textY = mTextHeight / 2 - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        canvas.drawText(text, getWidth() / 2, textY + (mImageHeight + mDivider), mTextPaint);
        //debug模式下显示控件布局。
        if (mDebug) {
            canvas.drawLine(0, mImageHeight, getWidth(), mImageHeight, mLinePaint);//分割线（上）
            canvas.drawLine(0, mImageHeight + mDivider, getWidth(), mImageHeight + mDivider, mLinePaint);//分割线（下）
            canvas.drawLine(0, (mImageHeight + mDivider) + mTextHeight / 2, getWidth(), (mImageHeight + mDivider) + mTextHeight / 2, mLinePaint);//文本中线
        }
    }

    public void setTextSize(float size) {
        mTextSize = size;
        mTextPaint.setTextSize(mTextSize);
        requestLayout();
        invalidate();
    }

    public void setTextColor(int color) {
        mTextColor = color;
        mTextPaint.setColor(mTextColor);
        // Colour does not change the size, so a redraw is enough.
        invalidate();
    }

    public void setDivider(float divider) {
        mDivider = divider;
        requestLayout();
        invalidate();
    }

    public void setText(String text) {
        mText = text;
        requestLayout();
        invalidate();
    }

    public void setDebug(boolean debug) {
        mDebug = debug;
        invalidate();
    }

    public void setRatio(float ratio) {
        mRatio = ratio;
        requestLayout();
        invalidate();
    }
}
