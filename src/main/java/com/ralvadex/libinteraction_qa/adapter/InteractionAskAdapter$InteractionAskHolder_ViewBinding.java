package com.ralvadex.libinteraction_qa.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ralvadex.libinteraction_qa.R;

public class InteractionAskAdapter$InteractionAskHolder_ViewBinding<T extends InteractionAskAdapter.InteractionAskHolder> implements Unbinder {
  protected T target;

  @UiThread
  public InteractionAskAdapter$InteractionAskHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTopName = Utils.findRequiredViewAsType(source, R.id.tv_top_name, "field 'tvTopName'", TextView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ivAddv = Utils.findRequiredViewAsType(source, R.id.iv_addv, "field 'ivAddv'", ImageView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvReview = Utils.findRequiredViewAsType(source, R.id.tv_review, "field 'tvReview'", TextView.class);
    target.ivAsk = Utils.findRequiredViewAsType(source, R.id.iv_ask, "field 'ivAsk'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTopName = null;
    target.tvCarName = null;
    target.tvUserName = null;
    target.ivAddv = null;
    target.tvCount = null;
    target.tvReview = null;
    target.ivAsk = null;

    this.target = null;
  }
}
