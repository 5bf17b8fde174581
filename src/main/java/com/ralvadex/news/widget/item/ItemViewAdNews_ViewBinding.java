/*
 * Fills ItemViewAdNews's title and cover fields from its inflated layout, throwing if
 * tv_news_title or iv_news_single is missing or of the wrong type. unbind clears both fields.
 */
package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

public class ItemViewAdNews_ViewBinding<T extends ItemViewAdNews> implements Unbinder {
    protected T target;

    @UiThread
    public ItemViewAdNews_ViewBinding(T target, View source) {
        this.target = target;

        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'mTitleView'", TextView
                .class);
        target.mPicCoverView = Utils.findRequiredViewAsType(source, R.id.iv_news_single, "field 'mPicCoverView'",
                ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws here, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTitleView = null;
        target.mPicCoverView = null;

        this.target = null;
    }
}
