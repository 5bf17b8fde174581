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
import android.widget.LinearLayout;
import android.widget.TextView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.widget.view.MarkReadTextView;
import java.util.List;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

/**
 * Binds the views of ItemTabVideoVideoView, looking each id up by name.
 */
public class ItemTabVideoVideoView_ViewBinding<T extends ItemTabVideoVideoView> implements Unbinder {
    protected T target;

    @UiThread
    public ItemTabVideoVideoView_ViewBinding(T target, View source) {
        this.target = target;

        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'mTitleView'", MarkReadTextView.class);
        target.mPicCoverView = Utils.findRequiredViewAsType(source, R.id.txt_change, "field 'mPicCoverView'", ImageView.class);
        target.mTimeView = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'mTimeView'", TextView.class);
        target.mStickTextView = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'mStickTextView'", TextView.class);
        target.mBottomView = Utils.findRequiredViewAsType(source, R.id.constraint_latout, "field 'mBottomView'", ItemSubViewHasUserBottom.class);
        target.mPicRootView = Utils.findRequiredViewAsType(source, R.id.pic_root, "field 'mPicRootView'", FrameLayout.class);
        target.mIvPublishModel = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mIvPublishModel'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mTitleView = null;
        target.mPicCoverView = null;
        target.mTimeView = null;
        target.mStickTextView = null;
        target.mBottomView = null;
        target.mPicRootView = null;
        target.mIvPublishModel = null;

        this.target = null;
    }
}
