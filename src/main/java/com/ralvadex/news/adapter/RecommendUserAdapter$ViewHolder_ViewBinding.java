/*
 * Connects RecommendUserAdapter.ViewHolder to its views: the constructor looks up each of the
 * seven views by id in the given root and assigns it to the holder's matching field, and unbind
 * sets those fields back to null. unbind works only once, because it clears target and a second
 * call finds it null and throws.
 */
package com.ralvadex.news.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.ralvadex.news.widget.view.FocusButton;
import com.ralvadex.news.widget.view.UserImageView;

public class RecommendUserAdapter$ViewHolder_ViewBinding<T extends RecommendUserAdapter.ViewHolder> implements Unbinder {
    protected T target;

    /**
     * findRequiredViewAsType fails with the quoted field name in its message when an id is missing
     * or its view has a different type.
     */
    @UiThread
    public RecommendUserAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mCircleImgUser = Utils.findRequiredViewAsType(source, R.id.circle_img_user, "field 'mCircleImgUser'", UserImageView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        target.mTvFocusNum = Utils.findRequiredViewAsType(source, R.id.tv_focus_num, "field 'mTvFocusNum'", TextView.class);
        target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTvDescription'", TextView.class);
        target.mFocusView = Utils.findRequiredViewAsType(source, R.id.focus_view, "field 'mFocusView'", FocusButton.class);
        target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.recommend_txt, "field 'mTitleView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind after target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mCircleImgUser = null;
        target.mTvUserName = null;
        target.mTvFocusNum = null;
        target.mTvDescription = null;
        target.mFocusView = null;
        target.mRlRoot = null;
        target.mTitleView = null;

        // Clearing target releases the holder and makes any later unbind call throw.
        this.target = null;
    }
}
