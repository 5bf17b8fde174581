/*
 * Fills and clears the two view fields of the car type holder. The constructor looks each view up
 * by id in the given view and casts it, and unbind nulls both fields and then its own target.
 */
package com.ralvadex.news.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

public class NewsCarTypeRecommendAdapter$ViewHolder_ViewBinding<T extends NewsCarTypeRecommendAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public NewsCarTypeRecommendAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // A missing view, or one of the wrong class, makes the lookup throw with the field named
        // in the message.
        target.mIvCarType = Utils.findRequiredViewAsType(source, R.id.iv_car_type, "field 'mIvCarType'", ImageView.class);
        target.mTvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'mTvCarType'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws, because the target is nulled at the end of the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvCarType = null;
        target.mTvCarType = null;

        this.target = null;
    }
}
