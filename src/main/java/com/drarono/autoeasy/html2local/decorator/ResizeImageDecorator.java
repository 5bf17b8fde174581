package com.drarono.autoeasy.html2local.decorator;

import android.graphics.Canvas;
import android.widget.ImageView;

/**
 * 多种情况下的图片加载 比如： 1、一般的图片 ,如何确定图片是否加载完毕
 * 2、大图的切割
 */
public interface ResizeImageDecorator
{

    /**
     * 在onDraw之后调用
     */
    public void onDrawAfter(Canvas canvas, ImageView view);

    /**
     * 加载图片
     */
    public void loadPic(ImageView view);

    /**
     * ReSizeImageView 已从窗口移除，请做出处理
     */
    public void onDetachedFromWindow();

}
