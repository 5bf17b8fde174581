package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.TopicListBean;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.widget.view.MarkReadTextView;
import java.util.List;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

/**
 * Binds the views of ItemViewReview, looking each id up by name.
 */
public class ItemViewReview_ViewBinding<T extends ItemViewReview> implements Unbinder {
    protected T target;

    @UiThread
    public ItemViewReview_ViewBinding(T target, View source) {
        this.target = target;

        target.mBarBottom = Utils.findRequiredViewAsType(source, R.id.bar_bottom, "field 'mBarBottom'", ItemSubViewNewBottom.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleView'", MarkReadTextView.class);
        target.mContentView = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContentView'", TextView.class);
        target.mImageIv0 = Utils.findRequiredViewAsType(source, R.id.iv_image_0, "field 'mImageIv0'", ImageView.class);
        target.mImageIv1 = Utils.findRequiredViewAsType(source, R.id.iv_image_1, "field 'mImageIv1'", ImageView.class);
        target.mImageIv2 = Utils.findRequiredViewAsType(source, R.id.iv_image_2, "field 'mImageIv2'", ImageView.class);
        target.mIvHasVideo = Utils.findRequiredViewAsType(source, R.id.iv_has_video, "field 'mIvHasVideo'", ImageView.class);
        target.mImageCount = Utils.findRequiredViewAsType(source, R.id.tv_image_count, "field 'mImageCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mBarBottom = null;
        target.mTitleView = null;
        target.mContentView = null;
        target.mImageIv0 = null;
        target.mImageIv1 = null;
        target.mImageIv2 = null;
        target.mIvHasVideo = null;
        target.mImageCount = null;

        this.target = null;
    }
}
