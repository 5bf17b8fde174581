/*
 * Wires an ItemHotTopicList to its layout. The constructor looks up the recycler view, the "more"
 * text view and the title layout by id and stores them in the target's fields. unbind clears those
 * fields so the views can be released. Each lookup is required, so a missing or mistyped view
 * fails at construction.
 */
package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

public class ItemHotTopicList_ViewBinding<T extends ItemHotTopicList> implements Unbinder {
    protected T target;

    @UiThread
    public ItemHotTopicList_ViewBinding(T t, View view) {
        this.target = t;
        t.mRecycleView = Utils.findRequiredViewAsType(view, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
        t.tvMore = Utils.findRequiredViewAsType(view, R.id.news_itemivew_hot_topic_list_more, "field 'tvMore'", TextView.class);
        t.mTitleLayout = Utils.findRequiredViewAsType(view, R.id.title_layout, "field 'mTitleLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        // A second unbind call ends up here, because the first one sets target to null.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.mRecycleView = null;
        t.tvMore = null;
        t.mTitleLayout = null;
        this.target = null;
    }
}
