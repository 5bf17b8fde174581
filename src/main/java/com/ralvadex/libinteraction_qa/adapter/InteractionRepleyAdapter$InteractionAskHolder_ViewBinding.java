package com.ralvadex.libinteraction_qa.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ralvadex.libinteraction_qa.R;

public class InteractionRepleyAdapter$InteractionAskHolder_ViewBinding<T extends InteractionRepleyAdapter.InteractionAskHolder> implements Unbinder {
  protected T target;

  @UiThread
  public InteractionRepleyAdapter$InteractionAskHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.interactionQaPicNumTv = Utils.findRequiredViewAsType(source, R.id.interaction_qa_pic_num_tv, "field 'interactionQaPicNumTv'", TextView.class);
    target.tvTopName = Utils.findRequiredViewAsType(source, R.id.tv_topName, "field 'tvTopName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.ivAsk = Utils.findRequiredViewAsType(source, R.id.iv_ask, "field 'ivAsk'", ImageView.class);
    target.ivRecoment = Utils.findRequiredViewAsType(source, R.id.iv_recoment, "field 'ivRecoment'", ImageView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_carName, "field 'tvCarName'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
    target.ivOne = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'ivOne'", ImageView.class);
    target.ivTwo = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'ivTwo'", ImageView.class);
    target.ivThree = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'ivThree'", ImageView.class);
    target.ivRepley = Utils.findRequiredViewAsType(source, R.id.iv_repley, "field 'ivRepley'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvReview = Utils.findRequiredViewAsType(source, R.id.tv_review, "field 'tvReview'", TextView.class);
    target.resolveTv = Utils.findRequiredViewAsType(source, R.id.interaction_qa_resolve_tv, "field 'resolveTv'", TextView.class);
    target.ivAddv = Utils.findRequiredViewAsType(source, R.id.iv_addv, "field 'ivAddv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.interactionQaPicNumTv = null;
    target.tvTopName = null;
    target.tvCount = null;
    target.ivAsk = null;
    target.ivRecoment = null;
    target.tvCarName = null;
    target.tvUserName = null;
    target.ivOne = null;
    target.ivTwo = null;
    target.ivThree = null;
    target.ivRepley = null;
    target.tvContent = null;
    target.tvReview = null;
    target.resolveTv = null;
    target.ivAddv = null;

    this.target = null;
  }
}
