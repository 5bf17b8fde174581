/*
 * Holds the flow layout and expand/collapse text view references for an ItemLabelFlowView, filled
 * from the inflated layout when ButterKnife.bind runs on that view. Both lookups are required.
 * unbind nulls them and the target, and a repeated unbind throws IllegalStateException.
 */
package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.ralvadex.news.widget.flowlayout.SingleCheckFlowLayout;

public class ItemLabelFlowView_ViewBinding<T extends ItemLabelFlowView> implements Unbinder {
    protected T target;

    @UiThread
    public ItemLabelFlowView_ViewBinding(T t, View view) {
        this.target = t;
        t.flowLayout = Utils.findRequiredViewAsType(view, R.id.flowLayout_news_item_label, "field 'flowLayout'", SingleCheckFlowLayout.class);
        t.tv_open = Utils.findRequiredViewAsType(view, R.id.tv_open_news_item_label, "field 'tv_open'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.flowLayout = null;
        t.tv_open = null;
        this.target = null;
    }
}
