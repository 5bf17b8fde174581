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

public class SearchUserAdapter$MyViewHolder_ViewBinding<T extends SearchUserAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SearchUserAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivUsear = Utils.findRequiredViewAsType(source, R.id.iv_useer, "field 'ivUsear'", ImageView.class);
    target.tvFensi = Utils.findRequiredViewAsType(source, R.id.tv_fensi, "field 'tvFensi'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivAddV = Utils.findRequiredViewAsType(source, R.id.iv_add_v, "field 'ivAddV'", ImageView.class);
    target.carmodelTvSdArtConcern = Utils.findRequiredViewAsType(source, R.id.carmodel_tv_sd_art_concern, "field 'carmodelTvSdArtConcern'", TextView.class);
    target.carmodelTvSdLiveSelcetTrue = Utils.findRequiredViewAsType(source, R.id.carmodel_tv_sd_live_selcet_true, "field 'carmodelTvSdLiveSelcetTrue'", ImageView.class);
    target.flRefresh = Utils.findRequiredView(source, R.id.fl_refresh, "field 'flRefresh'");
    target.searchProgram = Utils.findRequiredViewAsType(source, R.id.search_program, "field 'searchProgram'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivUsear = null;
    target.tvFensi = null;
    target.tvName = null;
    target.ivAddV = null;
    target.carmodelTvSdArtConcern = null;
    target.carmodelTvSdLiveSelcetTrue = null;
    target.flRefresh = null;
    target.searchProgram = null;

    this.target = null;
  }
}
