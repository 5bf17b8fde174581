package com.ralvadex.interactionbase.widgt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarono.root.image.ImageLoader;
import com.ralvadex.interactionbase.model.AttachmentPhoto;
import com.ralvadex.libcommon.tools.DensityUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * Up to nine pictures of a post in a grid of three columns (a single picture fills the width).
 * Cells are square when asked, else keep the picture's ratio; when the post has more pictures
 * than shown, the last cell carries "+N".
 */
public class GridImageContainerView extends ViewGroup {

    public interface OnImageClickListener {
        void onImageClick(int clickPosition, List<AttachmentPhoto> datas);
    }

    private static final int MAX_COUNT = 9;
    private static final int COLUMNS = 3;
    private final int spacing = DensityUtils2.dp2px(4.0F);
    private final List<AttachmentPhoto> photos = new ArrayList<>();
    private boolean square = true;

    public GridImageContainerView(Context context) {
        this(context, null);
    }

    public GridImageContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageList(List<AttachmentPhoto> list, boolean isSquare, int imageCount, final OnImageClickListener listener) {
        removeAllViews();
        photos.clear();
        square = isSquare;
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size() && i < MAX_COUNT; i++) {
            photos.add(list.get(i));
        }
        int total = Math.max(imageCount, list.size());
        for (int i = 0; i < photos.size(); i++) {
            FrameLayout cell = new FrameLayout(getContext());
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            AttachmentPhoto photo = photos.get(i);
            ImageLoader.load(photo.path != null ? photo.path : photo.fullPath).into(image);
            if (i == photos.size() - 1 && total > photos.size()) {
                TextView more = new TextView(getContext());
                more.setText("+" + (total - photos.size()));
                cell.addView(more, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM | android.view.Gravity.END));
            }
            final int position = i;
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onImageClick(position, photos);
                    }
                }
            });
            addView(cell);
        }
    }

    private int[] cellSize(int width) {
        int count = photos.size();
        if (count == 1) {
            AttachmentPhoto photo = photos.get(0);
            int height = !square && photo.width > 0 ? width * photo.height / photo.width : width;
            return new int[]{width, height};
        }
        int cell = (width - spacing * (COLUMNS - 1)) / COLUMNS;
        return new int[]{cell, cell};
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        if (count == 0 || width == 0) {
            setMeasuredDimension(width, 0);
            return;
        }
        int[] size = cellSize(width);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(size[0], MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(size[1], MeasureSpec.EXACTLY));
        }
        int rows = count == 1 ? 1 : (count + COLUMNS - 1) / COLUMNS;
        setMeasuredDimension(width, rows * size[1] + (rows - 1) * spacing);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int row = i / COLUMNS;
            int column = i % COLUMNS;
            int left = column * (child.getMeasuredWidth() + spacing);
            int top = row * (child.getMeasuredHeight() + spacing);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
