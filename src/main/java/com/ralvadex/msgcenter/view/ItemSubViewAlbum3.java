/*
 * Shows images as one large tile on the left and two stacked tiles on the right, clipped to
 * rounded corners. setData replaces the children with one ImageView per URL and loads each.
 * onMeasure and onLayout then size and place children 0 to 2 only. Both always read those three
 * children, so setData needs at least three URLs. Any extra children are loaded but never measured
 * or placed.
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

public class ItemSubViewAlbum3 extends ViewGroup {

    /**
     * Gap in pixels between the left tile and the right column, and between the two right tiles.
     */
    private int spacing = DensityUtils2.dp2px(4.0F);

    public ItemSubViewAlbum3(Context context) {
        super(context);
        init(context);
    }

    public ItemSubViewAlbum3(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemSubViewAlbum3(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // Clearing first keeps children matched one to one with the URLs.
        removeAllViews();
        addImageViews(imageArr);
        loadImages(imageArr);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        // The corner radius is 30 raw pixels, not dp.
        path.addRoundRect(new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight()), 30, 30, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The box takes the size its parent offers; ItemViewAlbum gives it full width and 222dp
        // height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        View leftView = getChildAt(0);
        // Example with a 330 by 222 pixel box and a 12 pixel gap: the left tile is 220 by 222 and
        // each right tile is 98 by 105.
        measureChild(leftView,
                MeasureSpec.makeMeasureSpec((int) (width * 2 / 3f), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        View rightTopView = getChildAt(1);
        measureChild(rightTopView,
                MeasureSpec.makeMeasureSpec((int) (width * 1 / 3f) - spacing, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((height - spacing) / 2, MeasureSpec.EXACTLY));
        View rightBottomView = getChildAt(2);
        measureChild(rightBottomView,
                MeasureSpec.makeMeasureSpec((int) (width * 1 / 3f) - spacing, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((height - spacing) / 2, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        View leftView = getChildAt(0);
        leftView.layout(0, 0, leftView.getMeasuredWidth(), leftView.getMeasuredHeight());
        View rightTopView = getChildAt(1);
        // The right tiles are anchored to the right and bottom edges, so the leftover space forms
        // the gaps. In the example the top tile spans x 232 to 330 and y 0 to 105, and the bottom
        // tile y 117 to 222.
        rightTopView.layout(measuredWidth - rightTopView.getMeasuredWidth(), 0,
                measuredWidth , rightTopView.getMeasuredHeight());
        View rightBottomView = getChildAt(2);
        rightBottomView.layout(measuredWidth - rightBottomView.getMeasuredWidth(),
                measuredHeight - rightBottomView.getMeasuredHeight(), measuredWidth , measuredHeight);
    }

}
