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

/**
 * Each lookup throws if its id is missing from the layout. The holder sets its own click
 * listeners.
 */
public class AuthorListAdapter$ViewHolder_ViewBinding<T extends AuthorListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AuthorListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mCircleImgUser = Utils.findRequiredViewAsType(source, R.id.circle_img_user, "field 'mCircleImgUser'", UserImageView.class);
    target.mFocusView = Utils.findRequiredViewAsType(source, R.id.focus_view, "field 'mFocusView'", FocusButton.class);
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
    target.mTvFocusNum = Utils.findRequiredViewAsType(source, R.id.tv_focus_num, "field 'mTvFocusNum'", TextView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTvDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCircleImgUser = null;
    target.mFocusView = null;
    target.mRlRoot = null;
    target.mTvFocusNum = null;
    target.mTvUserName = null;
    target.mTvDescription = null;

    this.target = null;
  }
}
