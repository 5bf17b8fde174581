package com.ralvadex.search.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ralvadex.search.R;
import com.ralvadex.search.widget.CarSdCircleView;

public class SearchImageAdapter$ContentbottomHolderImageList_ViewBinding<T extends SearchImageAdapter.ContentbottomHolderImageList> implements Unbinder {
  protected T target;

  @UiThread
  public SearchImageAdapter$ContentbottomHolderImageList_ViewBinding(T target, View source) {
    this.target = target;

    target.searchIvSdRealBig = Utils.findRequiredViewAsType(source, R.id.search_iv_sd_real_big, "field 'searchIvSdRealBig'", ImageView.class);
    target.searchIvSdRealBigL = Utils.findRequiredViewAsType(source, R.id.search_iv_sd_real_big_l, "field 'searchIvSdRealBigL'", ImageView.class);
    target.searchIvSdRealBigR = Utils.findRequiredViewAsType(source, R.id.search_iv_sd_real_big_r, "field 'searchIvSdRealBigR'", ImageView.class);
    target.searchCsvInnerColor = Utils.findRequiredViewAsType(source, R.id.search_cdc_inner_color, "field 'searchCsvInnerColor'", CarSdCircleView.class);
    target.searchCsvOuterColor = Utils.findRequiredViewAsType(source, R.id.search_cdc_outer_color, "field 'searchCsvOuterColor'", CarSdCircleView.class);
    target.searchTvInnerColor = Utils.findRequiredViewAsType(source, R.id.search_tv_inner_color, "field 'searchTvInnerColor'", TextView.class);
    target.searchTvOuterColor = Utils.findRequiredViewAsType(source, R.id.search_tv_outer_color, "field 'searchTvOuterColor'", TextView.class);
    target.searchIvSdRealTime = Utils.findRequiredViewAsType(source, R.id.search_iv_sd_real_time, "field 'searchIvSdRealTime'", TextView.class);
    target.searchTvSdTitle = Utils.findRequiredViewAsType(source, R.id.search_tv_sd_title, "field 'searchTvSdTitle'", TextView.class);
    target.searchTvSdPicNum = Utils.findRequiredViewAsType(source, R.id.search_tv_sd_pic_num, "field 'searchTvSdPicNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchIvSdRealBig = null;
    target.searchIvSdRealBigL = null;
    target.searchIvSdRealBigR = null;
    target.searchCsvInnerColor = null;
    target.searchCsvOuterColor = null;
    target.searchTvInnerColor = null;
    target.searchTvOuterColor = null;
    target.searchIvSdRealTime = null;
    target.searchTvSdTitle = null;
    target.searchTvSdPicNum = null;

    this.target = null;
  }
}
