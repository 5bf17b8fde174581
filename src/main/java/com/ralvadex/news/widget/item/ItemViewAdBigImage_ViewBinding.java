package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.untils.NewsTools;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

/**
 * Binds the views of ItemViewAdBigImage, looking each id up by name.
 */
public class ItemViewAdBigImage_ViewBinding<T extends ItemViewAdBigImage> implements Unbinder {
    protected T target;

    @UiThread
    public ItemViewAdBigImage_ViewBinding(T target, View source) {
        this.target = target;

        target.mPicCoverView = Utils.findRequiredViewAsType(source, R.id.mPicCoverView, "field 'mPicCoverView'", ImageView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.mTitleView, "field 'mTitleView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mPicCoverView = null;
        target.mTitleView = null;

        this.target = null;
    }
}
