/*
 * Shows six images in a 335dp square. A 222dp main tile sits at the top left, two 109dp tiles are
 * stacked to its right, and three 109dp tiles run along the bottom, with 4dp gaps. setData
 * replaces the children with one ImageView per URL and loads each. onMeasure sizes child 0 large
 * and the others small, and onLayout places children 0 to 5 at fixed dp offsets. Layout reads all
 * six children, so six URLs are needed; children beyond six are measured but not placed.
 */
package com.ralvadex.msgcenter.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.drarono.root.image.ImageLoader;

import io.reactivex.annotations.NonNull;

public class ItemSubViewAlbum6 extends ViewGroup {

    public ItemSubViewAlbum6(Context context) {
        super(context);
        init(context);
    }

    public ItemSubViewAlbum6(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemSubViewAlbum6(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setWillNotDraw(false);
    }

    private void addImageViews(String[] imageArr){
        for (String imageUrl : imageArr) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(imageView);
        }
    }

    private void loadImages(String[] imageArr){
        for (int i = 0; i < getChildCount(); i++) {
            ImageView imageView = (ImageView) getChildAt(i);
            String imageUrl = imageArr[i];
            ImageLoader.load(imageUrl).into(imageView);
        }
    }

    public void setData(@NonNull String[] imageArr){
        removeAllViews();
        addImageViews(imageArr);
        loadImages(imageArr);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        // The corner radius is 60 raw pixels, not dp.
        path.addRoundRect(new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight()), 60, 60, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The box takes the size its parent offers; ItemViewAlbum gives it full width and 335dp
        // height, the span of the layout below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int total = getChildCount();
        for (int i = 0; i < total; i++) {
            View childView = getChildAt(i);
            measureChild(childView,
                    MeasureSpec.makeMeasureSpec(DensityUtils2.dp2px(i == 0 ? 222.0F : 109.0F), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(DensityUtils2.dp2px(i == 0 ? 222.0F : 109.0F), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // 6张图排列：第一张为主图，其余副图排在主图右侧和下方
        View view0 = getChildAt(0);
        view0.layout(0,
                0,
                DensityUtils2.dp2px(222.0F),
                DensityUtils2.dp2px(222.0F));
        // The right column starts at 226dp, the 222dp main tile plus a 4dp gap, and ends 109dp
        // later at 335dp.
        getChildAt(1).layout(DensityUtils2.dp2px(226.0F),
                0,
                DensityUtils2.dp2px(335.0F),
                DensityUtils2.dp2px(109.0F));
        // The lower right tile starts at 113dp, one 109dp tile plus the gap.
        getChildAt(2).layout(DensityUtils2.dp2px(226.0F),
                DensityUtils2.dp2px(113.0F),
                DensityUtils2.dp2px(335.0F),
                DensityUtils2.dp2px(222.0F));
        // The bottom row starts at 226dp, below the main tile and its gap; its columns start at 0,
        // 113 and 226dp.
        getChildAt(3).layout(DensityUtils2.dp2px(0.0F),
                DensityUtils2.dp2px(226.0F),
                DensityUtils2.dp2px(109.0F),
                DensityUtils2.dp2px(335.0F));
        getChildAt(4).layout(DensityUtils2.dp2px(113.0F),
                DensityUtils2.dp2px(226.0F),
                DensityUtils2.dp2px(222.0F),
                DensityUtils2.dp2px(335.0F));
        getChildAt(5).layout(DensityUtils2.dp2px(226.0F),
                DensityUtils2.dp2px(226.0F),
                DensityUtils2.dp2px(335.0F),
                DensityUtils2.dp2px(335.0F));
    }

}
