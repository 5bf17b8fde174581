/*
 * Looks up the fragment's views in the inflated layout root, stores them in the fragment's fields,
 * and wires seven of them to fragment methods through debouncing click listeners. The constructor
 * does all the binding at once. unbind() reverses it by clearing every field, detaching the
 * listeners and dropping the target, so it can run only once per binding. The seven clickable
 * views are also kept in private fields here, so unbind() can still reach them to detach their
 * listeners.
 */
package com.ralvadex.carmodel.params;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.params.row.CarRecyclerView;
import com.ralvadex.carmodel.params.widget.ParentLayout;
import com.ralvadex.carmodel.widget.CompareTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * The type parameter lets the binding serve the fragment or a subclass of it; target is protected,
 * so subclasses can reach it.
 */
public class CompleteParamsFragemnt_ViewBinding<T extends CompleteParamsFragemnt> implements Unbinder {
  /**
   * Null after unbind(), and that null is what makes a second unbind() throw.
   */
  protected T target;

  /**
   * Held alongside the fragment's mTvHideSame so its listener can be removed in unbind(); the
   * other six View fields below follow the same pattern.
   */
  private View hideSameView;

  private View paramSubtitleView;

  private View shadeView;

  private View shadeTopView;

  private View paramConfigView;

  private View paramSearchView;

  private View changeLanView;

  @UiThread
  public CompleteParamsFragemnt_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that also gets a click listener; such a view is found first as a plain
    // View and then cast.
    View view;
    target.mRlTopPegCarContent = Utils.findRequiredViewAsType(source, R.id.carmodel_param_top_peg_car_content, "field 'mRlTopPegCarContent'", RelativeLayout.class);
    target.mPegCarName = Utils.findRequiredViewAsType(source, R.id.carmodel_peg_car_name, "field 'mPegCarName'", CompareTextView.class);
    target.mPegCarPrice = Utils.findRequiredViewAsType(source, R.id.carmodel_peg_car_price, "field 'mPegCarPrice'", TextView.class);
    target.mPegFixed = Utils.findRequiredViewAsType(source, R.id.carmodel_peg_fixed, "field 'mPegFixed'", TextView.class);
    target.mPegCompare = Utils.findRequiredViewAsType(source, R.id.carmodel_peg_add_compare, "field 'mPegCompare'", TextView.class);
    target.mPegDelete = Utils.findRequiredViewAsType(source, R.id.carmodel_peg_delete_car, "field 'mPegDelete'", ImageView.class);
    target.mPegAskPrice = Utils.findRequiredViewAsType(source, R.id.carmodel_tv_ask_price, "field 'mPegAskPrice'", TextView.class);
    target.mLlFitConfig = Utils.findRequiredViewAsType(source, R.id.carmodel_ll_fit_config, "field 'mLlFitConfig'", LinearLayout.class);
    target.mRlvTopCondition = Utils.findRequiredViewAsType(source, R.id.carmodel_rlv_top_condition, "field 'mRlvTopCondition'", RecyclerView.class);
    target.mRlContent = Utils.findRequiredViewAsType(source, R.id.carmodel_rl_loading_conent, "field 'mRlContent'", RelativeLayout.class);
    target.mRlParamLoadingContent = Utils.findRequiredViewAsType(source, R.id.carmodel_rl_param_content, "field 'mRlParamLoadingContent'", RelativeLayout.class);
    target.mParamParent = Utils.findRequiredViewAsType(source, R.id.carmodel_param_parent, "field 'mParamParent'", ParentLayout.class);
    target.mRlvTopCar = Utils.findRequiredViewAsType(source, R.id.carmodel_rlv_param_top_car, "field 'mRlvTopCar'", CarRecyclerView.class);
    target.mTable = Utils.findRequiredViewAsType(source, R.id.carmodel_rlv_param_table_parent, "field 'mTable'", RecyclerView.class);
    // The description names both the field and the method, so a lookup failure points at both.
    view = Utils.findRequiredView(source, R.id.carmodel_tv_hide_same, "field 'mTvHideSame' and method 'hideOrShowSame'");
    target.mTvHideSame = Utils.castView(view, R.id.carmodel_tv_hide_same, "field 'mTvHideSame'", TextView.class);
    hideSameView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run its posted
    // re-enable, so a quick double tap calls hideOrShowSame() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          // The instrumentation enter and exit calls bracket the fragment method; if that method
          // throws, onClickEventExit is not reached.
          NBSActionInstrumentation.onClickEventEnter(v,this);
        target.hideOrShowSame();
          NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.carmodel_tv_param_subtitle, "field 'mTvParamSubtitle' and method 'showCategory'");
    target.mTvParamSubtitle = Utils.castView(view, R.id.carmodel_tv_param_subtitle, "field 'mTvParamSubtitle'", TextView.class);
    paramSubtitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          NBSActionInstrumentation.onClickEventEnter(v,this);
        target.showCategory();
          NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mIvParamSubtitleImage = Utils.findRequiredViewAsType(source, R.id.carmodel_header_image, "field 'mIvParamSubtitleImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.carmodel_view_shade, "field 'mViewShade' and method 'hidePupopWindow'");
    // Stored as a plain View with no cast, so any view type at this id satisfies the binding.
    target.mViewShade = view;
    shadeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          NBSActionInstrumentation.onClickEventEnter(v,this);
        target.hidePupopWindow();
          NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.carmodel_view_shade_top, "field 'mViewShadeTop' and method 'topShadView'");
    target.mViewShadeTop = view;
    shadeTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          NBSActionInstrumentation.onClickEventEnter(v,this);
        target.topShadView();
          NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mTopLine = Utils.findRequiredViewAsType(source, R.id.carmodel_top_line, "field 'mTopLine'", ImageView.class);
    // Also a plain View lookup, so the layout may use any view type for this id.
    target.mSearchTop = Utils.findRequiredView(source, R.id.carmodel_search_top, "field 'mSearchTop'");
    target.mLinearLayoutTopCondition = Utils.findRequiredViewAsType(source, R.id.carmodel_ll_top_condition_group, "field 'mLinearLayoutTopCondition'", LinearLayout.class);
    target.mLinearLayoutTopCarGroup = Utils.findRequiredViewAsType(source, R.id.carmodel_ll_top_car_infl, "field 'mLinearLayoutTopCarGroup'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.carmodel_param_tv_config, "field 'mTvParamConfig' and method 'goConfigActivity'");
    target.mTvParamConfig = Utils.castView(view, R.id.carmodel_param_tv_config, "field 'mTvParamConfig'", TextView.class);
    paramConfigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          NBSActionInstrumentation.onClickEventEnter(v,this);
        target.goConfigActivity();
          NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.carmodel_iv_param_search, "field 'mIvParamSearch' and method 'searchClick'");
    target.mIvParamSearch = Utils.castView(view, R.id.carmodel_iv_param_search, "field 'mIvParamSearch'", ImageView.class);
    paramSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          NBSActionInstrumentation.onClickEventEnter(v,this);
        target.searchClick();
          NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mTvOfficialWebsite = Utils.findRequiredViewAsType(source, R.id.carmdoel_tv_look_official_website, "field 'mTvOfficialWebsite'", TextView.class);
    view = Utils.findRequiredView(source, R.id.carmodel_iv_param_change_lan, "field 'mIvChangeLan' and method 'goToCompare'");
    target.mIvChangeLan = Utils.castView(view, R.id.carmodel_iv_param_change_lan, "field 'mIvChangeLan'", ImageView.class);
    changeLanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          NBSActionInstrumentation.onClickEventEnter(v,this);
        target.goToCompare();
          NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reading target into a local first lets this one null check guard the whole method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRlTopPegCarContent = null;
    target.mPegCarName = null;
    target.mPegCarPrice = null;
    target.mPegFixed = null;
    target.mPegCompare = null;
    target.mPegDelete = null;
    target.mPegAskPrice = null;
    target.mLlFitConfig = null;
    target.mRlvTopCondition = null;
    target.mRlContent = null;
    target.mRlParamLoadingContent = null;
    target.mParamParent = null;
    target.mRlvTopCar = null;
    target.mTable = null;
    target.mTvHideSame = null;
    target.mTvParamSubtitle = null;
    target.mIvParamSubtitleImage = null;
    target.mViewShade = null;
    target.mViewShadeTop = null;
    target.mTopLine = null;
    target.mSearchTop = null;
    target.mLinearLayoutTopCondition = null;
    target.mLinearLayoutTopCarGroup = null;
    target.mTvParamConfig = null;
    target.mIvParamSearch = null;
    target.mTvOfficialWebsite = null;
    target.mIvChangeLan = null;

    // Each listener is removed before the reference is dropped, so the detached views stop holding
    // the anonymous listeners, which capture the fragment.
    hideSameView.setOnClickListener(null);
    hideSameView = null;
    paramSubtitleView.setOnClickListener(null);
    paramSubtitleView = null;
    shadeView.setOnClickListener(null);
    shadeView = null;
    shadeTopView.setOnClickListener(null);
    shadeTopView = null;
    paramConfigView.setOnClickListener(null);
    paramConfigView = null;
    paramSearchView.setOnClickListener(null);
    paramSearchView = null;
    changeLanView.setOnClickListener(null);
    changeLanView = null;

    this.target = null;
  }
}
