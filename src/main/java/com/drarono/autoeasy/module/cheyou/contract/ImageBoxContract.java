package com.drarono.autoeasy.module.cheyou.contract;

import android.graphics.Canvas;

import com.drarono.autoeasy.widget.ImageBoxViewMVP;

import java.util.List;

/**
 * The image box of a post or answer (up to nine pictures drawn on one view): the view draws and
 * measures through its presenter, which loads the images and asks the view to redraw.
 */
public interface ImageBoxContract {

    interface ImageBoxView2 {
        boolean isActive();

        void setPresenter(ImageBoxPresenter presenter);

        void postDelayedInvalidate();

        void setVisibility(int visibility);
    }

    interface ImageBoxPresenter {
        void start();

        void setImages(List<String> imageUrlList, int urlCount, int position);

        void onSizeChanged(int w, int h, int sideHeight, int oldh);

        void measureWidthAndHeight(int widthSpec, int[] res);

        void draw(Canvas canvas, int width, int height);

        boolean processTouch(int x, int y);

        void clickImage();

        void setOnImageBoxClickListener(ImageBoxViewMVP.OnImageBoxClickListener l);
    }
}
