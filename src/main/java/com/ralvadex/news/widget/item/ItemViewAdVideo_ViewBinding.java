package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

/**
 * Binds the views of ItemViewAdVideo, looking each id up by name.
 */
public class ItemViewAdVideo_ViewBinding<T extends ItemViewAdVideo> implements Unbinder {
    protected T target;

    @UiThread
    public ItemViewAdVideo_ViewBinding(T target, View source) {
        this.target = target;

        target.mPicRootView = Utils.findRequiredViewAsType(source, R.id.mPicRootView, "field 'mPicRootView'", FrameLayout.class);
        target.mPicCoverView = Utils.findRequiredViewAsType(source, R.id.mPicCoverView, "field 'mPicCoverView'", ImageView.class);
        target.mTimeView = Utils.findRequiredViewAsType(source, R.id.mTimeView, "field 'mTimeView'", TextView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.mTitleView, "field 'mTitleView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mPicRootView = null;
        target.mPicCoverView = null;
        target.mTimeView = null;
        target.mTitleView = null;

        this.target = null;
    }
}
