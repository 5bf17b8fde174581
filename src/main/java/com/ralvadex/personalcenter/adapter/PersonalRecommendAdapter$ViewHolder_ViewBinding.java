package com.ralvadex.personalcenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.view.RecommendUserView;

public class PersonalRecommendAdapter$ViewHolder_ViewBinding<T extends PersonalRecommendAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PersonalRecommendAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecommendView = Utils.findRequiredViewAsType(source, R.id.recommend_user, "field 'mRecommendView'", RecommendUserView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecommendView = null;

    this.target = null;
  }
}
