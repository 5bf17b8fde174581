package com.ralvadex.libinteraction_qa.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ralvadex.libinteraction_qa.R;

public class InteractionLikeAdapter$InteractionAskHolder_ViewBinding<T extends InteractionLikeAdapter.InteractionAskHolder> implements Unbinder {
  protected T target;

  @UiThread
  public InteractionLikeAdapter$InteractionAskHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTopName = Utils.findRequiredViewAsType(source, R.id.tv_top_name, "field 'tvTopName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.ivAsk = Utils.findRequiredViewAsType(source, R.id.iv_ask, "field 'ivAsk'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTopName = null;
    target.tvCount = null;
    target.ivAsk = null;

    this.target = null;
  }
}
