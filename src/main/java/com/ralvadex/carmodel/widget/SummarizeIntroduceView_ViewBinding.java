/*
 * Binds view fields of a SummarizeIntroduceView to children of a source view and releases them
 * again, following ButterKnife's Unbinder contract. The constructor looks up each id under source
 * and writes the result into the matching field on target. unbind clears the same fields and drops
 * the target reference. Binding must come first and unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.ralvadex.carmodel.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterViewFlipper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.widget.flowlayout.TagFlowLayout;
import com.ralvadex.lib.player.detail.BpVideoView;

public class SummarizeIntroduceView_ViewBinding<T extends SummarizeIntroduceView> implements Unbinder {
  /**
   * Null only after unbind, and unbind relies on that to detect a repeated call.
   */
  protected T target;

  @UiThread
  public SummarizeIntroduceView_ViewBinding(T target, View source) {
    this.target = target;

    // The lookups run in order, so if an id is missing, binding stops partway and the fields
    // assigned before it stay set on target.
    target.IvBack = Utils.findRequiredViewAsType(source, R.id._iv_back, "field 'IvBack'", ImageView.class);
    target.llTabs = Utils.findRequiredViewAsType(source, R.id.ll_tabs, "field 'llTabs'", RelativeLayout.class);
    target.ivCarIcon = Utils.findRequiredViewAsType(source, R.id.iv_car_icon, "field 'ivCarIcon'", ImageView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.tvTypeList = Utils.findRequiredViewAsType(source, R.id.tv_type_list, "field 'tvTypeList'", TextView.class);
    target.tvCarPrice = Utils.findRequiredViewAsType(source, R.id.tv_car_price, "field 'tvCarPrice'", TextView.class);
    target.tvCarTag = Utils.findRequiredViewAsType(source, R.id.tv_car_tag, "field 'tvCarTag'", TextView.class);
    // The field name and the id differ here (tv2Bendiyouhui and tv_bendiyouhui), so search by id,
    // not by field name, when renaming either one.
    target.tv2Bendiyouhui = Utils.findRequiredViewAsType(source, R.id.tv_bendiyouhui, "field 'tv2Bendiyouhui'", TextView.class);
    target.tvDownPrice = Utils.findRequiredViewAsType(source, R.id.tv_down_price, "field 'tvDownPrice'", TextView.class);
    target.tvChezhujiage = Utils.findRequiredViewAsType(source, R.id.tv_chezhujiage, "field 'tvChezhujiage'", TextView.class);
    target.tvChezhuPrice = Utils.findRequiredViewAsType(source, R.id.tv_chezhu_price, "field 'tvChezhuPrice'", TextView.class);
    target.carmodelMarketNewcarModeltag = Utils.findRequiredViewAsType(source, R.id.carmodel_market_newcar_modeltag, "field 'carmodelMarketNewcarModeltag'", TagFlowLayout.class);
    // Bound with findRequiredView and no type, so any View under view_line is accepted.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.rlCard = Utils.findRequiredViewAsType(source, R.id.rl_card, "field 'rlCard'", RelativeLayout.class);
    target.tvOutter = Utils.findRequiredViewAsType(source, R.id.tv_outter, "field 'tvOutter'", TextView.class);
    target.tvInner = Utils.findRequiredViewAsType(source, R.id.tv_inner, "field 'tvInner'", TextView.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    target.tvPicture = Utils.findRequiredViewAsType(source, R.id.tv_picture, "field 'tvPicture'", TextView.class);
    target.tvAR = Utils.findRequiredViewAsType(source, R.id.tv_AR, "field 'tvAR'", TextView.class);
    target.tvManNumber = Utils.findRequiredViewAsType(source, R.id.tv_man_number, "field 'tvManNumber'", TextView.class);
    target.vpPicture = Utils.findRequiredViewAsType(source, R.id.vp_picture, "field 'vpPicture'", ViewPager.class);
    target.mTvPicNumber = Utils.findRequiredViewAsType(source, R.id.tv_pic_number, "field 'mTvPicNumber'", TextView.class);
    // Typed as RelativeLayout, so the element with id carmodel_fl_video must be a RelativeLayout
    // or a subclass, whatever the field name suggests.
    target.mFlVideoView = Utils.findRequiredViewAsType(source, R.id.carmodel_fl_video, "field 'mFlVideoView'", RelativeLayout.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.carmodel_vv_video, "field 'mVideoView'", BpVideoView.class);
    target.mLlloaderror = Utils.findRequiredViewAsType(source, R.id.ll_load_error, "field 'mLlloaderror'", FrameLayout.class);
    target.mTvSetting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'mTvSetting'", TextView.class);
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
    // isMarket holds a RelativeLayout bound from l_isMarket, not a flag.
    target.isMarket = Utils.findRequiredViewAsType(source, R.id.l_isMarket, "field 'isMarket'", RelativeLayout.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.mAdapterViewFlipper = Utils.findRequiredViewAsType(source, R.id.a_v_f, "field 'mAdapterViewFlipper'", AdapterViewFlipper.class);
    target.iv_error = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'iv_error'", ImageView.class);
    target.llChatInfo = Utils.findRequiredViewAsType(source, R.id.ll_chatinfo, "field 'llChatInfo'", RelativeLayout.class);
    target.tvErshou = Utils.findRequiredViewAsType(source, R.id.tv_ershou_price, "field 'tvErshou'", TextView.class);
    // rlEmpty is cast to FrameLayout from ll_load_empty; the cast follows the declared class, not
    // the prefix of either name.
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_load_empty, "field 'rlEmpty'", FrameLayout.class);
    target.tvEmptyBottom = Utils.findRequiredViewAsType(source, R.id.tv_empty_bottom, "field 'tvEmptyBottom'", TextView.class);
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'lottieAnimationView'", LottieAnimationView.class);
    // Cast to ImageView despite the tv prefix, so the layout element must be an ImageView.
    target.tvVideoTransparent = Utils.findRequiredViewAsType(source, R.id.tv_video_transparent, "field 'tvVideoTransparent'", ImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.ivTopJiantou = Utils.findRequiredViewAsType(source, R.id.iv_top_jiantou, "field 'ivTopJiantou'", ImageView.class);
    target.tvTopTime = Utils.findRequiredViewAsType(source, R.id.tv_top_time, "field 'tvTopTime'", TextView.class);
    target.ivDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivDown'", ImageView.class);
    target.flAnim = Utils.findRequiredViewAsType(source, R.id.fl_anim, "field 'flAnim'", FrameLayout.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The fields are cleared through this local copy, and the member is nulled only at the end.
    T target = this.target;
    // A second call finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Any field bound in the constructor must also be cleared here; a field bound above but left
    // out here would keep that view reachable after unbind.
    target.IvBack = null;
    target.llTabs = null;
    target.ivCarIcon = null;
    target.tvCarName = null;
    target.llName = null;
    target.tvTypeList = null;
    target.tvCarPrice = null;
    target.tvCarTag = null;
    target.tv2Bendiyouhui = null;
    target.tvDownPrice = null;
    target.tvChezhujiage = null;
    target.tvChezhuPrice = null;
    target.carmodelMarketNewcarModeltag = null;
    target.viewLine = null;
    target.rlCard = null;
    target.tvOutter = null;
    target.tvInner = null;
    target.tvVideo = null;
    target.tvPicture = null;
    target.tvAR = null;
    target.tvManNumber = null;
    target.vpPicture = null;
    target.mTvPicNumber = null;
    target.mFlVideoView = null;
    target.mVideoView = null;
    target.mLlloaderror = null;
    target.mTvSetting = null;
    target.rlAll = null;
    target.isMarket = null;
    target.ivVideo = null;
    target.mAdapterViewFlipper = null;
    target.iv_error = null;
    target.llChatInfo = null;
    target.tvErshou = null;
    target.rlEmpty = null;
    target.tvEmptyBottom = null;
    target.lottieAnimationView = null;
    target.tvVideoTransparent = null;
    target.ivPlay = null;
    target.ivTopJiantou = null;
    target.tvTopTime = null;
    target.ivDown = null;
    target.flAnim = null;
    target.ivShare = null;

    // Nulling the reference last marks the binding as spent, which is what the check above
    // detects.
    this.target = null;
  }
}
