package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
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
 * Binds the views of ItemViewVideoCollection, looking each id up by name.
 */
public class ItemViewVideoCollection_ViewBinding<T extends ItemViewVideoCollection> implements Unbinder {
    protected T target;

    @UiThread
    public ItemViewVideoCollection_ViewBinding(T target, View source) {
        this.target = target;

        target.mArticleTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'mArticleTitleTv'", MarkReadTextView.class);
        target.mArticleImageIv = Utils.findRequiredViewAsType(source, R.id.iv_news_icon, "field 'mArticleImageIv'", ImageView.class);
        target.mVideoDurationTv = Utils.findRequiredViewAsType(source, R.id.tv_news_time, "field 'mVideoDurationTv'", TextView.class);
        target.mUserView = Utils.findRequiredViewAsType(source, R.id.sub_view_after_reading, "field 'mUserView'", ItemSubViewNewBottom.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mArticleTitleTv = null;
        target.mArticleImageIv = null;
        target.mVideoDurationTv = null;
        target.mUserView = null;

        this.target = null;
    }
}
