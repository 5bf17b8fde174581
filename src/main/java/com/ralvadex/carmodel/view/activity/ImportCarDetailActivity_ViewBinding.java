package com.ralvadex.carmodel.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.view.View;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class ImportCarDetailActivity_ViewBinding<T extends ImportCarDetailActivity> implements Unbinder {
  protected T target;

  private View viewCarmodelIvBack;
  private View viewTvAskPriceMid;
  private View viewCarmodelIvBackNoimage;
  private View viewCarmodelAskPriceBottom;

  @UiThread
  public ImportCarDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.carmodelTvNum = Utils.findRequiredViewAsType(source, R.id.carmodel_tv_num, "field 'carmodelTvNum'", TextView.class);
    target.carmodelImageVp = Utils.findRequiredViewAsType(source, R.id.carmodel_image_vp, "field 'carmodelImageVp'", ViewPager.class);
    target.carmodelFlImage = Utils.findRequiredViewAsType(source, R.id.carmodel_fl_image, "field 'carmodelFlImage'", FrameLayout.class);
    target.carmodelGradientView = Utils.findRequiredView(source, R.id.carmodel_gradient_view, "field 'carmodelGradientView'");
    target.carmodelTvCarPriceTitle = Utils.findRequiredViewAsType(source, R.id.carmodel_tv_car_price_title, "field 'carmodelTvCarPriceTitle'", TextView.class);
    target.carmodelSettingText = Utils.findRequiredViewAsType(source, R.id.carmodel_setting_text, "field 'carmodelSettingText'", TextView.class);
    target.carmodelTvCarInfoTitle = Utils.findRequiredViewAsType(source, R.id.carmodel_tv_car_info_title, "field 'carmodelTvCarInfoTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.carmodel_iv_back, "field 'carmodelIvback' and method 'onViewClicked'");
    target.carmodelIvback = Utils.castView(view, R.id.carmodel_iv_back, "field 'carmodelIvback'", ImageView.class);
    viewCarmodelIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ask_price_mid, "field 'tvAskPriceMid' and method 'onViewClicked'");
    target.tvAskPriceMid = Utils.castView(view, R.id.tv_ask_price_mid, "field 'tvAskPriceMid'", TextView.class);
    viewTvAskPriceMid = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.carmodel_iv_back_noimage, "field 'carmodelIvbacknoimage' and method 'onViewClicked'");
    target.carmodelIvbacknoimage = Utils.castView(view, R.id.carmodel_iv_back_noimage, "field 'carmodelIvbacknoimage'", ImageView.class);
    viewCarmodelIvBackNoimage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mTaoCheTopContentnoimage = Utils.findRequiredViewAsType(source, R.id.carmodel_taoche_top_content_noimage, "field 'mTaoCheTopContentnoimage'", RelativeLayout.class);
    target.carmodelGradientViewnoimage = Utils.findRequiredView(source, R.id.carmodel_gradient_view_no_image, "field 'carmodelGradientViewnoimage'");
    target.carmodelTvPrice = Utils.findRequiredViewAsType(source, R.id.carmodel_tv_price, "field 'carmodelTvPrice'", TextView.class);
    target.carmodelCarTitle = Utils.findRequiredViewAsType(source, R.id.carmodel_car_title, "field 'carmodelCarTitle'", TextView.class);
    target.carmodelTvPriceWan = Utils.findRequiredViewAsType(source, R.id.carmodel_tv_price_wan, "field 'carmodelTvPriceWan'", TextView.class);
    target.carmodelScrollView = Utils.findRequiredViewAsType(source, R.id.carmodel_scroll_view, "field 'carmodelScrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.carmodel_ask_price_bottom, "field 'carmodelAskPriceBottom' and method 'onViewClicked'");
    target.carmodelAskPriceBottom = Utils.castView(view, R.id.carmodel_ask_price_bottom, "field 'carmodelAskPriceBottom'", TextView.class);
    viewCarmodelAskPriceBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.carmodelLoadingContent = Utils.findRequiredViewAsType(source, R.id.carmodel_loading_content, "field 'carmodelLoadingContent'", RelativeLayout.class);
    target.carmodelCarPublishTime = Utils.findRequiredViewAsType(source, R.id.carmodel_car_publish_time, "field 'carmodelCarPublishTime'", TextView.class);
    target.carmodelCarPublishSize = Utils.findRequiredViewAsType(source, R.id.carmodel_car_publish_size, "field 'carmodelCarPublishSize'", TextView.class);
    target.carmodelCarPublishCity = Utils.findRequiredViewAsType(source, R.id.carmodel_car_publish_city, "field 'carmodelCarPublishCity'", TextView.class);
    target.carmodelCarPublishColor = Utils.findRequiredViewAsType(source, R.id.carmodel_car_publish_color, "field 'carmodelCarPublishColor'", TextView.class);
    target.carmodelCarPublishProcedure = Utils.findRequiredViewAsType(source, R.id.carmodel_car_publish_procedure, "field 'carmodelCarPublishProcedure'", TextView.class);
    target.carmodelCarPublishSale = Utils.findRequiredViewAsType(source, R.id.carmodel_car_publish_sale, "field 'carmodelCarPublishSale'", TextView.class);
    target.mTaoCheTopContent = Utils.findRequiredViewAsType(source, R.id.carmodel_taoche_top_content, "field 'mTaoCheTopContent'", RelativeLayout.class);
    target.carmodelLlInfo = Utils.findRequiredViewAsType(source, R.id.carmodel_ll_info, "field 'carmodelLlInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.carmodelTvNum = null;
    target.carmodelImageVp = null;
    target.carmodelFlImage = null;
    target.carmodelGradientView = null;
    target.carmodelTvCarPriceTitle = null;
    target.carmodelSettingText = null;
    target.carmodelTvCarInfoTitle = null;
    target.carmodelIvback = null;
    target.tvAskPriceMid = null;
    target.carmodelIvbacknoimage = null;
    target.mTaoCheTopContentnoimage = null;
    target.carmodelGradientViewnoimage = null;
    target.carmodelTvPrice = null;
    target.carmodelCarTitle = null;
    target.carmodelTvPriceWan = null;
    target.carmodelScrollView = null;
    target.carmodelAskPriceBottom = null;
    target.carmodelLoadingContent = null;
    target.carmodelCarPublishTime = null;
    target.carmodelCarPublishSize = null;
    target.carmodelCarPublishCity = null;
    target.carmodelCarPublishColor = null;
    target.carmodelCarPublishProcedure = null;
    target.carmodelCarPublishSale = null;
    target.mTaoCheTopContent = null;
    target.carmodelLlInfo = null;

    viewCarmodelIvBack.setOnClickListener(null);
    viewCarmodelIvBack = null;
    viewTvAskPriceMid.setOnClickListener(null);
    viewTvAskPriceMid = null;
    viewCarmodelIvBackNoimage.setOnClickListener(null);
    viewCarmodelIvBackNoimage = null;
    viewCarmodelAskPriceBottom.setOnClickListener(null);
    viewCarmodelAskPriceBottom = null;

    this.target = null;
  }
}
