/*
 * Binds and unbinds the one view field of a DetailRecommUserAdapter.ViewHolder: the constructor
 * finds the personal_recommend view in the source view and assigns it to mRecommendView, and
 * unbind clears that field and the stored target.
 */
package com.ralvadex.news.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.ralvadex.news.widget.newsdetial.RecommendDetialUserView;

public class DetailRecommUserAdapter$ViewHolder_ViewBinding<T extends DetailRecommUserAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public DetailRecommUserAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecommendView = Utils.findRequiredViewAsType(source, R.id.personal_recommend, "field 'mRecommendView'", RecommendDetialUserView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // After the first unbind, target is null, so a second call throws instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecommendView = null;

        this.target = null;
    }
}
