package com.ralvadex.libgallery.widget;

import android.widget.ImageView;

/**
 * The zoom gestures of PhotoViewAttacher, attached to a picture of a pager.
 */
public class PhotoGestureAttacher extends PhotoViewAttacher {

    public PhotoGestureAttacher(ImageView imageView) {
        super(imageView);
    }
}
