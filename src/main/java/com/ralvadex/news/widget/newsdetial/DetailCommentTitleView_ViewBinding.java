package com.ralvadex.news.widget.newsdetial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralvadex.libcommon.commentsystem.view.CommentActivityDialog;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.CommentActivity;
import com.ralvadex.news.model.cardmodel.INewDetailData;
import com.ralvadex.news.model.cardmodel.INewsDetailView;
import com.ralvadex.news.model.itemmodel.DetailCommentTitleModel;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

/**
 * Binds the views of DetailCommentTitleView, looking each id up by name.
 */
public class DetailCommentTitleView_ViewBinding<T extends DetailCommentTitleView> implements Unbinder {
    protected T target;

    @UiThread
    public DetailCommentTitleView_ViewBinding(T target, View source) {
        this.target = target;

        target.mTextView = Utils.findRequiredViewAsType(source, R.id.txt_liebiao_zuixin, "field 'mTextView'", TextView.class);
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.img_pinglunlan_yingyuan, "field 'mImageView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mTextView = null;
        target.mImageView = null;

        this.target = null;
    }
}
