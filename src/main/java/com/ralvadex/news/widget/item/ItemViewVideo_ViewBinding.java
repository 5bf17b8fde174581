package com.ralvadex.news.widget.item;

import android.support.annotation.UiThread;
import android.view.View;

import com.ralvadex.news.widget.comm.ItemVideoView_ViewBinding;

/**
 * ItemViewVideo binds no views of its own: the views are those of ItemVideoView, bound by its binding.
 */
public class ItemViewVideo_ViewBinding<T extends ItemViewVideo> extends ItemVideoView_ViewBinding<T> {

    @UiThread
    public ItemViewVideo_ViewBinding(T target, View source) {
        super(target, source);
    }
}
