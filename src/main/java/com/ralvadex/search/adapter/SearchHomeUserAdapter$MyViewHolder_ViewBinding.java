package com.ralvadex.search.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ralvadex.search.R;

public class SearchHomeUserAdapter$MyViewHolder_ViewBinding<T extends SearchHomeUserAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SearchHomeUserAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.flRefresh = Utils.findRequiredView(source, R.id.fl_refresh, "field 'flRefresh'");
    target.searchProgram = Utils.findRequiredViewAsType(source, R.id.search_program, "field 'searchProgram'", ProgressBar.class);
    target.ivUserLogo = Utils.findRequiredViewAsType(source, R.id.iv_user_logo, "field 'ivUserLogo'", ImageView.class);
    target.ivAddV = Utils.findRequiredViewAsType(source, R.id.iv_add_v, "field 'ivAddV'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserSelcetTrue = Utils.findRequiredViewAsType(source, R.id.tv_user_selcet_true, "field 'tvUserSelcetTrue'", ImageView.class);
    target.tvUserConcern = Utils.findRequiredViewAsType(source, R.id.tv_user_concern, "field 'tvUserConcern'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flRefresh = null;
    target.searchProgram = null;
    target.ivUserLogo = null;
    target.ivAddV = null;
    target.tvUserName = null;
    target.tvUserSelcetTrue = null;
    target.tvUserConcern = null;

    this.target = null;
  }
}
