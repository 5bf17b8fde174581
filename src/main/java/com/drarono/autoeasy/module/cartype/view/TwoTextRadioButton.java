/*
 * Radio button that can show a second line of text above its own label. setTopText draws the given
 * string into a bitmap and sets it as the top compound drawable with no padding, so the bitmap
 * sits directly above the normal label. The label itself is drawn by the parent class unchanged.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.drarono.autoeasy.widget.BoldRadioButton;
import com.drarono.ycbaselib.tools.ResourceUtils;

/**
 * 说明:支持一个button两行文字
 */
public class TwoTextRadioButton extends BoldRadioButton {

    private TextPaint mTopPaint;
    private String topText;

    public TwoTextRadioButton(Context context) {
        super(context);
    }

    public TwoTextRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwoTextRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTopPaint = new TextPaint();
        mTopPaint.setAntiAlias(true);
        mTopPaint.setStyle(Paint.Style.FILL);
        mTopPaint.setTextAlign(Paint.Align.CENTER);
        mTopPaint.setColor(Color.GRAY);
        mTopPaint.setTextSize(ResourceUtils.sp2px(getContext(), 10));
    }

    /**
     * Call after the button's text is set; each call replaces the previous top drawable.
     */
    public void setTopText(String topText) {
        this.topText = topText;

        setCompoundDrawablePadding(0);
        // setCompoundDrawables uses each drawable's bounds as given, which is why textToDrawable
        // sets them before returning.
        setCompoundDrawables(null, textToDrawable(topText), null, null);
    }

    public Drawable textToDrawable(String topText) {
        String text = getText().toString();
        float textLength = getPaint().measureText(text);

        // The bitmap is a fixed 250 by 100 pixels whatever the text, so text wider than 250 pixels
        // at this size is clipped.
        Bitmap bitmap = Bitmap.createBitmap(250, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // New antialiased Paint
        Paint paint = new Paint();
        paint.setTextSize(65);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setColor(Color.GRAY);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Left-aligned at x 0 with the baseline at y 80, leaving 20 pixels below the baseline
        // inside the 100 pixel bitmap.
        canvas.drawText(topText, 0, 80, paint);
        canvas.save();

        BitmapDrawable drawable = new BitmapDrawable(bitmap);
        // Without bounds the drawable would have zero size and nothing would appear above the
        // label.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
