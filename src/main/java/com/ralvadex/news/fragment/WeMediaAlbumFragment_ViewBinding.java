package com.ralvadex.news.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.libcommon.commentsystem.view.CommentBottomNavigation;
import com.ralvadex.news.R;
import com.ralvadex.news.widget.CarOwnerView;
import com.ralvadex.news.widget.PhotoViewPager;
import com.ralvadex.news.widget.view.CircleImageView;
import com.ralvadex.news.widget.view.FocusButton;

/**
 * Butter Knife binding for WeMediaAlbumFragment: its views by id and its click handlers.
 * A required view missing from the layout, or of another type, fails at bind time.
 */
public class WeMediaAlbumFragment_ViewBinding<T extends WeMediaAlbumFragment> implements Unbinder {
  protected T target;

  private View viewVRlCarInfoBottom;

  private View viewIvBack;

  private View viewIvUserAvatar;

  private View viewTvRelevantAlbum;

  private View viewTvUserName;

  private View viewDownloadImage;

  private View viewTvCarPrice;

  private View viewTvLoan;

  private View viewLoadingBack;

  private View viewTvShare;

  @UiThread
  public WeMediaAlbumFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.v_rl_car_info_bottom, "field 'mVRlCarInfoBottom' and method 'onViewClicked'");
    target.mVRlCarInfoBottom = Utils.castView(view, R.id.v_rl_car_info_bottom, "field 'mVRlCarInfoBottom'", RelativeLayout.class);
    viewVRlCarInfoBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVLlBottomInfo = Utils.findRequiredViewAsType(source, R.id.v_ll_bottom_info, "field 'mVLlBottomInfo'", LinearLayout.class);
    target.mVTvCarName = Utils.findRequiredViewAsType(source, R.id.v_tv_car_name, "field 'mVTvCarName'", TextView.class);
    target.mVTvCarPrice = Utils.findRequiredViewAsType(source, R.id.v_tv_car_price, "field 'mVTvCarPrice'", TextView.class);
    target.mVTvPageContent = Utils.findRequiredViewAsType(source, R.id.v_tv_page_content, "field 'mVTvPageContent'", TextView.class);
    target.mVTvPageIndex = Utils.findRequiredViewAsType(source, R.id.v_tv_page_index, "field 'mVTvPageIndex'", TextView.class);
    target.mHLlBottomInfo = Utils.findRequiredViewAsType(source, R.id.hl_ll_bottom_info, "field 'mHLlBottomInfo'", LinearLayout.class);
    target.mVTvPageTitle = Utils.findRequiredViewAsType(source, R.id.v_tv_page_title, "field 'mVTvPageTitle'", TextView.class);
    target.mHScrollView = Utils.findRequiredViewAsType(source, R.id.hs_v_sv, "field 'mHScrollView'", ScrollView.class);
    target.mHTvPageTitle = Utils.findRequiredViewAsType(source, R.id.h_tv_page_title, "field 'mHTvPageTitle'", TextView.class);
    target.mHTvPageContent = Utils.findRequiredViewAsType(source, R.id.h_tv_page_content, "field 'mHTvPageContent'", TextView.class);
    target.mHTvPageIndex = Utils.findRequiredViewAsType(source, R.id.h_tv_page_index, "field 'mHTvPageIndex'", TextView.class);
    target.focusView = Utils.findRequiredViewAsType(source, R.id.focus_view, "field 'focusView'", FocusButton.class);
    view = Utils.findRequiredView(source, R.id.tv_car_price, "field 'tvCarPrice' and method 'onViewClicked'");
    target.tvCarPrice = Utils.castView(view, R.id.tv_car_price, "field 'tvCarPrice'", TextView.class);
    viewTvCarPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_loan, "field 'tvLoan' and method 'onViewClicked'");
    target.tvLoan = Utils.castView(view, R.id.tv_loan, "field 'tvLoan'", TextView.class);
    viewTvLoan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_avatar, "field 'mIvUserAvatar' and method 'onViewClicked'");
    target.mIvUserAvatar = Utils.castView(view, R.id.iv_user_avatar, "field 'mIvUserAvatar'", CircleImageView.class);
    viewIvUserAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName' and method 'onViewClicked'");
    target.mTvUserName = Utils.castView(view, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    viewTvUserName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVScrollView = Utils.findRequiredViewAsType(source, R.id.v_sv, "field 'mVScrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.download_image, "field 'mDownLoadIv' and method 'onViewClicked'");
    target.mDownLoadIv = Utils.castView(view, R.id.download_image, "field 'mDownLoadIv'", ImageView.class);
    viewDownloadImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_relevant_album, "field 'mTvRelevantAlbum' and method 'onViewClicked'");
    target.mTvRelevantAlbum = Utils.castView(view, R.id.tv_relevant_album, "field 'mTvRelevantAlbum'", TextView.class);
    viewTvRelevantAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCommBottomView = Utils.findRequiredViewAsType(source, R.id.bottomView, "field 'mCommBottomView'", CommentBottomNavigation.class);
    target.mPhotoViewPager = Utils.findRequiredViewAsType(source, R.id.photo_viewpager, "field 'mPhotoViewPager'", PhotoViewPager.class);
    target.mLlTopHead = Utils.findRequiredViewAsType(source, R.id.ll_top_head, "field 'mLlTopHead'", LinearLayout.class);
    target.mRlLoadingContainer = Utils.findRequiredViewAsType(source, R.id.rl_loading_container, "field 'mRlLoadingContainer'", RelativeLayout.class);
    target.mRlLoadingHead = Utils.findRequiredViewAsType(source, R.id.rl_loading_head, "field 'mRlLoadingHead'", RelativeLayout.class);
    target.mRlTopContentHead = Utils.findRequiredViewAsType(source, R.id.rl_top_content_head, "field 'mRlTopContentHead'", RelativeLayout.class);
    target.mCarOwnerView = Utils.findRequiredViewAsType(source, R.id.car_owner_view, "field 'mCarOwnerView'", CarOwnerView.class);
    target.mPhotoBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'mPhotoBg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.loading_back, "method 'onViewLoadingBack'");
    viewLoadingBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewLoadingBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    viewTvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVRlCarInfoBottom = null;
    target.mVLlBottomInfo = null;
    target.mVTvCarName = null;
    target.mVTvCarPrice = null;
    target.mVTvPageContent = null;
    target.mVTvPageIndex = null;
    target.mHLlBottomInfo = null;
    target.mVTvPageTitle = null;
    target.mHScrollView = null;
    target.mHTvPageTitle = null;
    target.mHTvPageContent = null;
    target.mHTvPageIndex = null;
    target.focusView = null;
    target.tvCarPrice = null;
    target.tvLoan = null;
    target.mIvUserAvatar = null;
    target.mTvUserName = null;
    target.mVScrollView = null;
    target.mDownLoadIv = null;
    target.mTvRelevantAlbum = null;
    target.mIvBack = null;
    target.mCommBottomView = null;
    target.mPhotoViewPager = null;
    target.mLlTopHead = null;
    target.mRlLoadingContainer = null;
    target.mRlLoadingHead = null;
    target.mRlTopContentHead = null;
    target.mCarOwnerView = null;
    target.mPhotoBg = null;

    viewVRlCarInfoBottom.setOnClickListener(null);
    viewVRlCarInfoBottom = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvUserAvatar.setOnClickListener(null);
    viewIvUserAvatar = null;
    viewTvRelevantAlbum.setOnClickListener(null);
    viewTvRelevantAlbum = null;
    viewTvUserName.setOnClickListener(null);
    viewTvUserName = null;
    viewDownloadImage.setOnClickListener(null);
    viewDownloadImage = null;
    viewTvCarPrice.setOnClickListener(null);
    viewTvCarPrice = null;
    viewTvLoan.setOnClickListener(null);
    viewTvLoan = null;
    viewLoadingBack.setOnClickListener(null);
    viewLoadingBack = null;
    viewTvShare.setOnClickListener(null);
    viewTvShare = null;

    this.target = null;
  }
}
