/*
 * Wires the three row views of a live-status recommend-user holder. The constructor looks up each
 * id in the given root view and assigns the result to the matching holder field. unbind clears
 * those fields and its own reference to the holder. A second unbind finds the target already null
 * and throws, so unbind may run only once per binding.
 */
package com.ralvadex.news.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.ralvadex.news.widget.view.UserImageView;

public class YcRecommendLiveUserViewAdapter$ViewHolder_ViewBinding<T extends YcRecommendLiveUserViewAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public YcRecommendLiveUserViewAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is missing or the view has the wrong type, and
        // the quoted field name labels that error.
        target.mCircleImgUser = Utils.findRequiredViewAsType(source, R.id.circle_img_user, "field 'mCircleImgUser'", UserImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvLiveStatus = Utils.findRequiredViewAsType(source, R.id.tv_live_status, "field 'mTvLiveStatus'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.mCircleImgUser = null;
        t.mTvName = null;
        t.mTvLiveStatus = null;
        this.target = null;
    }
}
