package com.ralvadex.news.widget.item;

import android.support.annotation.UiThread;
import android.view.View;

import com.ralvadex.news.widget.comm.ItemViewArticleOne_ViewBinding;

/**
 * ItemViewArticle1 binds no views of its own: the views are those of ItemViewArticleOne, bound by its binding.
 */
public class ItemViewArticle1_ViewBinding<T extends ItemViewArticle1> extends ItemViewArticleOne_ViewBinding<T> {

    @UiThread
    public ItemViewArticle1_ViewBinding(T target, View source) {
        super(target, source);
    }
}
