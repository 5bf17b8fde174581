package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Binds the views of ItemTopicListView, looking each id up by name.
 */
public class ItemTopicListView_ViewBinding<T extends ItemTopicListView> implements Unbinder {
    protected T target;

    @UiThread
    public ItemTopicListView_ViewBinding(T target, View source) {
        this.target = target;

        target.mTopicTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'mTopicTitle'", MarkReadTextView.class);
        target.mTopicContent = Utils.findRequiredViewAsType(source, R.id.tv_news_content, "field 'mTopicContent'", MarkReadTextView.class);
        target.mTopicImage = Utils.findRequiredViewAsType(source, R.id.txt_change, "field 'mTopicImage'", ImageView.class);
        target.mBarBottom = Utils.findRequiredViewAsType(source, R.id.commentReplyLayout, "field 'mBarBottom'", ItemSubViewNewBottom.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mTopicTitle = null;
        target.mTopicContent = null;
        target.mTopicImage = null;
        target.mBarBottom = null;

        this.target = null;
    }
}
