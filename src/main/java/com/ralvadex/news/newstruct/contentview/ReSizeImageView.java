package com.ralvadex.news.newstruct.contentview;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.ImageView;

import presenter.ImageTarget;

/**
 * A picture of an article body: it keeps the picture's aspect ratio (width x height) at the width
 * it is given, and shows its image target while it is on screen (the target is attached when the
 * view is attached and detached when it leaves).
 */
public class ReSizeImageView extends ImageView {

    private final int imageWidth;
    private final int imageHeight;
    private final int index;
    private ImageTarget imageTarget;
    private boolean targetAttached;

    public ReSizeImageView(Context context, int width, int height, int index) {
        super(context);
        this.imageWidth = width <= 0 ? 1 : width;
        this.imageHeight = height <= 0 ? 1 : height;
        this.index = index;
        setScaleType(ScaleType.FIT_XY);
    }

    /** The place of the picture among the article's pictures. */
    public int getIndex() {
        return index;
    }

    public ReSizeImageView setImageTarget(ImageTarget imageTarget) {
        this.imageTarget = imageTarget;
        if (imageTarget != null && isAttachedToWindow()) {
            attachTarget();
        }
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = imageWidth;
        }
        int height = (int) ((long) width * imageHeight / imageWidth);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachTarget();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (imageTarget != null && targetAttached) {
            imageTarget.detach();
            targetAttached = false;
        }
    }

    private void attachTarget() {
        if (imageTarget != null && !targetAttached) {
            targetAttached = true;
            imageTarget.attach(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (imageTarget != null) {
            imageTarget.draw(canvas, this);
        }
    }
}
