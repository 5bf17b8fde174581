/*
 * A bold radio button that, once setImageShow(true) has loaded an icon, draws it after the normal
 * drawing in the space to the right of the text, scaled to half that space.
 */
package com.drarono.autoeasy.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import com.drarono.autoeasy.R;
import com.drarono.ycbaselib.tools.ResourceUtils;

/**
 * 加粗的radiobutton，可在文字右侧画一个图标
 */
public class ImageRadioButton extends BoldRadioButton {

    public ImageRadioButton(Context context) {
        super(context);
    }

    public ImageRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mShowImage != null) {
            float text_width = getPaint().measureText(getText().toString());
            // Scale is half the width left over beside the text, divided by the icon width. With
            // view 300, text 100 and icon 50, the result is 100 / 50 = 2.
            float scale = (getWidth() - text_width) / 2 / mShowImage.getBitmap().getWidth();
            // A new scaled bitmap is made on every draw. It is placed at text width plus half the
            // leftover width (200 in the example), and its y is the unscaled icon height.
            canvas.drawBitmap(getZoomBitmap(mShowImage.getBitmap(), scale), text_width + (getWidth() - text_width) / 2
                    , mShowImage.getBitmap().getHeight(), mPaint);
        }
    }

    private BitmapDrawable mShowImage;

    /**
     * 设置是否显示一个图标
     *
     * @param isShow 为true时显示图标
     */
    public void setImageShow(boolean isShow) {
        // false leaves an icon that was loaded earlier in place, and neither branch requests a
        // redraw.
        if (isShow) {
            mShowImage = (BitmapDrawable) ResourceUtils.getDrawable(R.drawable.referred_type);
        }
    }

    private Bitmap getZoomBitmap(Bitmap bitmap, float ratio) {
        Matrix matrix = new Matrix();
        matrix.postScale(ratio, ratio);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // A bitmap with zero width or height is returned unscaled.
        if (width > 0 && height > 0) {
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);//true用平滑处理算法
        }
        return bitmap;
    }
}
