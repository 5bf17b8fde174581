package com.ralvadex.news.newstruct.contentview;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * An animated picture of an article body, kept at its aspect ratio (width x height) at the width
 * it is given. loadGif loads it at once when asked to, else when the view comes on screen.
 */
public class ReSizeGifView extends ImageView {

    private final int imageWidth;
    private final int imageHeight;
    private String url;
    private boolean loaded;

    public ReSizeGifView(Context context, int width, int height) {
        super(context);
        this.imageWidth = width <= 0 ? 1 : width;
        this.imageHeight = height <= 0 ? 1 : height;
        setScaleType(ScaleType.FIT_XY);
    }

    public ReSizeGifView loadGif(String url, boolean directLoad) {
        this.url = url;
        this.loaded = false;
        if (directLoad) {
            load();
        }
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = imageWidth;
        }
        setMeasuredDimension(width, (int) ((long) width * imageHeight / imageWidth));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        load();
    }

    private void load() {
        if (loaded || url == null) {
            return;
        }
        loaded = true;
        Glide.with(getContext()).asGif().load(url).into(this);
    }
}
