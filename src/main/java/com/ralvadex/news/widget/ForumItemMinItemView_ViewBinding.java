/*
 * Binds the four views of ForumItemMinItemView by id and releases them again. ButterKnife.bind in
 * that view's constructor leads here, and each lookup throws if the id is missing or the view has
 * a different type.
 */
package com.ralvadex.news.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

public class ForumItemMinItemView_ViewBinding<T extends ForumItemMinItemView> implements Unbinder {
    protected T target;

    @UiThread
    public ForumItemMinItemView_ViewBinding(T target, View source) {
        this.target = target;

        target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvPic = null;
        target.mTvTitle = null;
        target.mTvUserName = null;
        target.mTvComment = null;

        this.target = null;
    }
}
