/*
 * An ImageView that draws its normal content and then a play icon centered over it. The icon
 * bitmap and paint are static, decoded once from the app resources when the class loads, and
 * shared by every instance.
 */
package com.drarono.autoeasy.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;

/** 视频封面图片，居中绘制播放图标 */
@NBSInstrumented
public class VideoImage extends ImageView{
    public final static Bitmap videoImage = NBSBitmapFactoryInstrumentation.decodeResource(AutoEasyApplication.getInstance().getResources(), R.drawable.article_icon_play);
    public final static Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VideoImage(Context context) {
        super(context);
        init(context);
    }

    public VideoImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int selfWidth = getWidth();
        int selfHeight = getHeight();

        int bitWidth = videoImage.getWidth();
        int bitHeight = videoImage.getHeight();

        // Centers the icon. For example, a 300x200 view with a 60x60 icon gives left 120 and top
        // 70; an icon larger than the view gets negative offsets and stays centered.
        int bitLeft = (selfWidth - bitWidth) / 2;
        int bitTop = (selfHeight - bitHeight) / 2;

        Rect rect = new Rect(bitLeft, bitTop, bitLeft + bitWidth, bitTop + bitHeight);
        // A null source rect draws the whole bitmap into rect at its own size.
        canvas.drawBitmap(videoImage, null, rect, paint);
    }
}
