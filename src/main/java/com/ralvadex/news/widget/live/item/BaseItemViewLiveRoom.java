/*
 * Base for positioned items in a list of live rooms. Each item binds a LiveModel, a position and a
 * LiveCallback in setData, and gives itself to a LiveRoomPresenterImpl as its view while attached
 * to the window. It runs onRealSelected once the callback reports this item's position as current.
 * onRealSelected registers the item as the callback's container observer and listener and, when
 * isLiving says so, subscribes to the chat; onDetachedFromWindow undoes that subscription and
 * detaches the presenter. Most view-contract callbacks are empty here, so subclasses override only
 * what they display, while counts, share config and the share-image flow are handled here.
 */
package com.ralvadex.news.widget.live.item;

import presenter.IndexFilter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.ralvadex.libshare.ShareManager;
import com.ralvadex.libshare.model.ShareRequest;
import com.ralvadex.libshare.model.StaticsInfo;
import com.ralvadex.live.model.LiveChatMsg;
import com.ralvadex.live.model.LiveNewMsgModel;
import com.ralvadex.news.R;
import com.ralvadex.news.comm.data.model.RelevantCarNewModel;
import com.ralvadex.news.model.LiveModel;
import com.ralvadex.news.model.NewsRecommendLive;
import com.ralvadex.news.model.RedPackageActivityModel;
import com.ralvadex.news.model.ShareConfig;
import com.ralvadex.news.widget.live.LiveCallback;

import java.util.List;

public abstract class BaseItemViewLiveRoom extends FrameLayout implements LiveCallback.ContainerListener, LiveCallback.ContainerObserver, LiveRoomItemListener, LiveRoomContract.LiveRoomView {

  /**
   * Model bound in setData; fields such as status, likes and totalvisit are written into it in
   * place.
   */
  protected LiveModel liveModel;
  /**
   * Last model received by showLiveDetail, kept even when it is handed on to refreshItem.
   */
  protected LiveModel pendingModel;
  protected LiveCallback liveListener;
  protected ShareConfig shareConfig;
  /**
   * Stays -1 until setData and is compared with liveListener.getCurrentPosition() to decide
   * whether this item is the current one.
   */
  protected int                      position    = -1;
  protected LiveRoomPresenterImpl    tracker;
  private   ShareRequest             shareRequest;
  /**
   * True only while this item holds a chat subscription, so detaching unsubscribes only what
   * onRealSelected subscribed; setData clears it.
   */
  private   boolean                  realSelected;
  /**
   * Platform index picked in the share interceptor, kept until the share image URL arrives in
   * setShareLiveImage.
   */
  private   int                      sharePlatform;

  public BaseItemViewLiveRoom(@NonNull Context context) {
    super(context);
  }

  public BaseItemViewLiveRoom(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Only this constructor creates the presenter and the full-size layout params; both subclasses
   * route their shorter constructors here with defStyleAttr -1, while the shorter base
   * constructors leave tracker null, which the null checks below allow for.
   */
  public BaseItemViewLiveRoom(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    tracker = new LiveRoomPresenterImpl();
  }

  /**
   * Rebinding resets realSelected without unsubscribing, and the visit count is set from the new
   * model's liveid only when a model is given.
   */
  @Override
  public void setData(int position, LiveModel model, LiveCallback listener) {
    liveModel = model;
    this.position = position;
    liveListener = listener;
    realSelected = false;
    if (liveModel != null) {
      tracker.setVisitCount(liveModel.liveid);
    }
    log("setData:" + position + " ," + model);
  }

  @Override
  public void onSelected() {
    log("onSelected");
    tracker.loadLiveDetail();
  }

  /**
   * Can run more than once for one binding: from onAttachedToWindow, from showLiveDetail when the
   * status is unchanged, and from subclasses.
   */
  @Override
  public void onRealSelected() {
    log("onRealSelected");

    tracker.setVisitCount(liveModel.liveid);

    if (liveListener != null) {
      liveListener.setContainerObserver((LiveCallback.ContainerObserver) this);
      liveListener.setContainerListener((LiveCallback.ContainerListener) this);
    }
    if (liveModel != null) {
      if (tracker != null) {
        // Assignment, not comparison: realSelected records whether the chat was subscribed, and
        // the base isLiving always returns false, so only subclasses that override it subscribe.
        if (realSelected = isLiving()) {
          tracker.subscribeChat(liveModel.liveid + "");
        }
      }
    }
  }

  public void log(String msg) {
  }

  @Override
  public boolean isAttached() {
    return isAttachedToWindow();
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Attaching comes before the current-position check, so the presenter already holds this view
    // when onRealSelected calls it.
    if (tracker != null) {
      tracker.attachView(this);
    }
    log("onAttachedToWindow");
    if (liveListener == null) {
      return;
    }
    if (liveListener.getCurrentPosition() == position) {
      onRealSelected();
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (tracker != null) {
      if (realSelected) {
        tracker.unsubscribeChat();
      }
      tracker.detachView();
    }

    // An item leaving the window while not current gets status -1, so a later comparison in
    // showLiveDetail sees any fetched status as different and goes to refreshItem.
    if (liveModel != null && liveListener != null && liveListener.getCurrentPosition() != position) {
      liveModel.status = -1;//直播其他状态
    }
    log("onDetachedFromWindow");
  }

  protected boolean isLiving() {
    return false;
  }

  /**
   * A fetched status that differs from the bound one hands the new model to refreshItem instead of
   * updating this item; for example bound 1 and fetched 3 gives refreshItem(position, model). An
   * equal status re-runs onRealSelected with the existing model.
   */
  @Override
  public void showLiveDetail(LiveModel model) {
    if (model == null || liveModel == null) {
      return;
    }
    pendingModel = model;
    if (model.status != liveModel.status) {
      if (liveListener != null) {
        liveListener.refreshItem(position, model);
      }
      return;
    }
    onRealSelected();
  }

  @Override
  public void onLiveStatusChanged(int status) {
  }

  /**
   * The ShareRequest is created once and reused, so the image URL from a previous share stays on
   * it until overwritten; the statistics id is empty when no model is bound.
   */
  @Override
  public void share() {
    if (shareRequest == null) {
      shareRequest = new ShareRequest();
    }
    shareRequest.staticsInfo(new StaticsInfo(liveModel == null ? "" : ("" + liveModel.liveid), "vlive"));
    shareRequest.shareType(1);
    shareRequest.intercepter(new IndexFilter() {
      // Runs when a platform index is picked: the index is stored, a loading dialog is shown and
      // the share image is requested; the actual share happens in setShareLiveImage once the URL
      // arrives.
      @Override
      public boolean isIndexValid(int index) {
        sharePlatform = index;
        if (tracker != null) {
          LoadingDialog.show(getActivity(), "图片生成中...");
          tracker.loadShareImage(liveModel.liveid + "");
        }
        return true;
      }
    });
    shareRequest.excute(getActivity());
  }

  /**
   * The dialog shown by the interceptor is dismissed in every case; a null or empty URL shows a
   * failure toast and stops, otherwise the cached request is shared to the stored platform.
   */
  @Override
  public void setShareLiveImage(String url) {
    LoadingDialog.dismiss(getActivity());
    if (TextUtils.isEmpty(url)) {
      //实况图片获取失败
      ToastUtils.show(DensityUtils2.getString(R.string.news_live_picture_share_fail));
      return;
    }
    shareRequest.imgUrl(url);
    ShareManager.getInstance().share(sharePlatform, shareRequest, getActivity());
    ShareManager.getInstance().setShareCallback(new ShareManager.ShareCallback() {
      @Override
      public void onSuccess() {
      }

      @Override
      public void onFailure() {
      }
    });
  }

  @Override
  public void showSupportCount(int count) {
    if (liveModel != null) {
      liveModel.likes = count;
    }
  }

  @Override
  public void showVisitCount(int count) {
    if (liveModel != null) {
      liveModel.totalvisit = count;
    }
  }

  @Override
  public void setReleventCarList(List<RelevantCarNewModel> data) {

  }

  @Override
  public void showRecommendLives(List<NewsRecommendLive> list) {

  }

  @Override
  public void showChatHistory(List<LiveChatMsg> list, boolean reset) {

  }

  @Override
  public void onLiveStart() {

  }

  @Override
  public void onLiveEnd() {

  }

  @Override
  public void onNotice(String msg) {

  }

  @Override
  public void onResume(boolean liveEnd) {
  }

  @Override
  public void onItemPause() {
  }

  @Override
  public void addChatMessage(LiveNewMsgModel msg) {

  }

  @Override
  public void showRedPackage(RedPackageActivityModel activityModel) {

  }

  @Override
  public void addBarrage(LiveChatMsg chatMsg) {

  }

  @Override
  public void showCountdownNotice(String s, int serverTime) {

  }

  @Override
  public void onCommentsError() {

  }

  @Override
  public void showSystemMessage(LiveChatMsg msg) {

  }

  @Override
  public void onSupportSuccess() {

  }

  @Override
  public void onLiveDetailError() {

  }

  @Override
  public void onLoadError(Throwable throwable, int status) {

  }

  @Override
  public void showShareConfig(ShareConfig config) {
    shareConfig = config;
  }

  /**
   * Requires the view to be created with an Activity context; any other Context makes this cast
   * throw ClassCastException.
   */
  protected Activity getActivity() {
    return (Activity) getContext();
  }

  @Override
  public void onChatMsg(LiveChatMsg msg) {

  }
}
