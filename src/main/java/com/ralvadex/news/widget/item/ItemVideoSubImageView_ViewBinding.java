package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.untils.NewsTools;
import java.util.List;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

/**
 * Binds the views of ItemVideoSubImageView, looking each id up by name.
 */
public class ItemVideoSubImageView_ViewBinding<T extends ItemVideoSubImageView> implements Unbinder {
    protected T target;

    @UiThread
    public ItemVideoSubImageView_ViewBinding(T target, View source) {
        this.target = target;

        target.mPicCoverView = Utils.findRequiredViewAsType(source, R.id.mPicCoverView, "field 'mPicCoverView'", ImageView.class);
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.mPicRootView, "field 'mRootView'", FrameLayout.class);
        target.mTimeView = Utils.findRequiredViewAsType(source, R.id.mTimeView, "field 'mTimeView'", TextView.class);
        target.mIvPublishModel = Utils.findRequiredViewAsType(source, R.id.mIvPublish, "field 'mIvPublishModel'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mPicCoverView = null;
        target.mRootView = null;
        target.mTimeView = null;
        target.mIvPublishModel = null;

        this.target = null;
    }
}
