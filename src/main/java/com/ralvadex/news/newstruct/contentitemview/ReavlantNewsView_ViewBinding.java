package com.ralvadex.news.newstruct.contentitemview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

/**
 * Copies views into the target's fields by id. A missing view or a wrong type makes
 * findRequiredViewAsType throw, which stops construction.
 */
public class ReavlantNewsView_ViewBinding<T extends ReavlantNewsView> implements Unbinder {
    protected T target;

    @UiThread
    public ReavlantNewsView_ViewBinding(T target, View source) {
        this.target = target;

        target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout_view, "field 'mLayout'", LinearLayout.class);
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.reavlant_news_layout, "field 'mLinearLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLayout = null;
        target.mLinearLayout = null;

        this.target = null;
    }
}
