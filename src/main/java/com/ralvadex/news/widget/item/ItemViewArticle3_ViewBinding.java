package com.ralvadex.news.widget.item;

import android.support.annotation.UiThread;
import android.view.View;

import com.ralvadex.news.widget.comm.ItemViewArticleThree_ViewBinding;

/**
 * ItemViewArticle3 binds no views of its own: the views are those of ItemViewArticleThree, bound by its binding.
 */
public class ItemViewArticle3_ViewBinding<T extends ItemViewArticle3> extends ItemViewArticleThree_ViewBinding<T> {

    @UiThread
    public ItemViewArticle3_ViewBinding(T target, View source) {
        super(target, source);
    }
}
