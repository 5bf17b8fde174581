/*
 * Binds and unbinds the two views of ItemViewNewCarRecommendModel. The constructor looks up the
 * RecyclerView and the more text by id inside source and assigns them to the target's fields, and
 * unbind clears those fields and drops the target.
 */
package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

public class ItemViewNewCarRecommendModel_ViewBinding<T extends ItemViewNewCarRecommendModel> implements Unbinder {
    protected T target;

    @UiThread
    public ItemViewNewCarRecommendModel_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or the view has another type, naming
        // the field in the message.
        target.mCardRecyclerView = Utils.findRequiredViewAsType(source, R.id.itemViewNewCarRecommendModelRv, "field 'mCardRecyclerView'", RecyclerView.class);
        target.mMoreTv = Utils.findRequiredViewAsType(source, R.id.tv_news_item_view_new_car_recommend_model_more, "field 'mMoreTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mCardRecyclerView = null;
        target.mMoreTv = null;

        this.target = null;
    }
}
