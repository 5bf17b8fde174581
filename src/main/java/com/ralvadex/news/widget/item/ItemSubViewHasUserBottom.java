package com.ralvadex.news.widget.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * Bottom bar of a video item whose author is shown: the news bottom bar, which also keeps the
 * item's cover and cover frame so that the tapped picture can be handed on when the item opens.
 */
public class ItemSubViewHasUserBottom extends ItemSubViewNewBottom {
    private ImageView coverView;
    private View coverRootView;
    private ImageView imageView;

    public ItemSubViewHasUserBottom(Context context) {
        super(context);
    }

    public ItemSubViewHasUserBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCoverViews(ImageView coverView, View coverRootView) {
        this.coverView = coverView;
        this.coverRootView = coverRootView;
    }

    /**
     * The picture that was tapped, cover or title, before the item opens.
     */
    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }
}
