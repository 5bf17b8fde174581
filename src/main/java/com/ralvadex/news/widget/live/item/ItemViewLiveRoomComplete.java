/*
 * End-of-live item: a LiveCompleteView fills the whole item, setData requests recommended lives
 * for the bound model's serialId, liveid and kind, and the resulting list or a load error is
 * passed to that view. onRealSelected does not call the base version, so no container registration
 * or chat subscription happens here; it only fills the view with the bound model, which may be
 * null.
 */
package com.ralvadex.news.widget.live.item;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.ralvadex.news.model.LiveModel;
import com.ralvadex.news.model.NewsRecommendLive;
import com.ralvadex.news.widget.live.LiveCallback;
import com.ralvadex.news.widget.live.LiveCompleteView;

import java.util.List;

public class ItemViewLiveRoomComplete extends BaseItemViewLiveRoom {

  LiveCompleteView completeView;

  public ItemViewLiveRoomComplete(@NonNull Context context) {
    this(context, null);
  }

  public ItemViewLiveRoomComplete(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, -1);
  }

  public ItemViewLiveRoomComplete(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    completeView = new LiveCompleteView(context);
    addView(completeView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
  }

  @Override
  public void showRecommendLives(List<NewsRecommendLive> list) {
    completeView.setRecommendList(list);
  }

  @Override
  public void onLoadError(Throwable throwable, int status) {
    completeView.showError();
  }

  @Override
  public void setData(int position, LiveModel model, LiveCallback listener) {
    super.setData(position, model, listener);
    if (tracker != null) {
      // Runs on every rebind, so each new model triggers a fresh recommendation request.
      if (liveModel != null) {
        tracker.loadRecommendLives(liveModel.serialId, liveModel.liveid, liveModel.kind);
      }
    }
  }

  @Override
  public void onRealSelected() {
    log("结束页赋值" + (liveModel == null ? "null" : liveModel.toString()));
    completeView.setDataToView(liveModel);
  }
}
