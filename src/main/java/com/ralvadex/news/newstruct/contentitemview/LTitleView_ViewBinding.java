package com.ralvadex.news.newstruct.contentitemview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

/**
 * Copies views into the target's fields by id. A missing view or a wrong type makes
 * findRequiredViewAsType throw, which stops construction.
 */
public class LTitleView_ViewBinding<T extends LTitleView> implements Unbinder {
    protected T target;

    @UiThread
    public LTitleView_ViewBinding(T target, View source) {
        this.target = target;

        target.mNewsTitle = Utils.findRequiredViewAsType(source, R.id.news_title, "field 'mNewsTitle'", TextView.class);
        target.mNewsTxt = Utils.findRequiredViewAsType(source, R.id.news_txt, "field 'mNewsTxt'", TextView.class);
        target.mPublishTime = Utils.findRequiredViewAsType(source, R.id.publish_time, "field 'mPublishTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mNewsTitle = null;
        target.mNewsTxt = null;
        target.mPublishTime = null;

        this.target = null;
    }
}
