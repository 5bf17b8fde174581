/*
 * A grid of square image tiles, three per row, clipped to rounded corners. setData replaces the
 * children with one ImageView per URL and loads each URL into its tile. onMeasure picks a tile
 * size from the tile count, and onLayout places tiles row by row with a fixed gap.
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

public class ItemSubViewAlbum extends ViewGroup {

    private int spacing = DensityUtils2.dp2px(4.0F);
    /**
     * Set in onMeasure and read in onLayout, so layout relies on measure having run first.
     */
    private int itemWidth;
    private int itemHeight;

    public ItemSubViewAlbum(Context context) {
        super(context);
        init(context);
    }

    public ItemSubViewAlbum(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemSubViewAlbum(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // A ViewGroup skips onDraw by default; enabling drawing lets onDraw apply the rounded
        // clip.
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
        // Clearing first keeps child index i matched to URL i when data is set again; an empty
        // array leaves no tiles.
        removeAllViews();
        addImageViews(imageArr);
        loadImages(imageArr);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight()), DensityUtils2.dp2px(20.0F), DensityUtils2.dp2px(20.0F), Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int total = getChildCount();
        // 3个一行
        itemWidth = DensityUtils2.dp2px(total > 3 ? 109.0F : 165.0F);
        itemHeight = itemWidth;
        for (int i = 0; i < total; i++) {
            measureChild(getChildAt(i),
                    MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            int row = i / 3 + 1;
            View childLayout = getChildAt(i);
            if (childLayout != null) {
                int columnIndex = i % 3;

                // Column c starts after c tiles and c gaps. With 109dp tiles, index 4 (row 2,
                // column 1) spans left 113, top 113, right 222, bottom 222dp.
                int left = columnIndex * itemWidth + (columnIndex == 1 ? spacing : columnIndex == 2 ? spacing * 2 : 0);
                int top = (row - 1) * itemHeight + (row - 1) * spacing;
                int right = columnIndex * itemWidth + (columnIndex == 1 ? spacing : columnIndex == 2 ? spacing * 2 : 0) + itemWidth;
                int bottom = row * itemHeight + (row - 1) * spacing;
                childLayout.layout(left, top, right, bottom);
            }
        }

    }

}
