package com.ralvadex.libinteraction_qa.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.libinteraction_qa.R;

public class QaAllListActivity_ViewBinding<T extends QaAllListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public QaAllListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rvQaList = Utils.findRequiredViewAsType(source, R.id.rv_qa_list, "field 'rvQaList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", BPRefreshLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.llMyAskCard = Utils.findRequiredViewAsType(source, R.id.ll_my_ask_card, "field 'llMyAskCard'", RelativeLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.ivAvatarSign = Utils.findRequiredViewAsType(source, R.id.iv_avatar_sign, "field 'ivAvatarSign'", ImageView.class);
    target.ivAskQuestion = Utils.findRequiredViewAsType(source, R.id.iv_ask_question, "field 'ivAskQuestion'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvQaList = null;
    target.refreshLayout = null;
    target.llContent = null;
    target.llMyAskCard = null;
    target.ivAvatar = null;
    target.ivAvatarSign = null;
    target.ivAskQuestion = null;

    this.target = null;
  }
}
