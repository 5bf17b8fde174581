/*
 * Item that plays a live stream or its replay using one shared player kept by VideoViewManager
 * under the key "live". attachVideoView moves that player into this item as child 0, beneath the
 * full-size widget container, and installs this item's controller and listeners; updatePlayback
 * then pauses, resumes or starts playback from the model's status fields. Presenter callbacks are
 * forwarded to the widget container, pushed status changes update the model and playback, and
 * analytics are sent on the first play state 3 and on each play result. Detaching releases the
 * player only if it is still this item's child.
 */
package com.ralvadex.news.widget.live.item;

import presenter.Lockable;
import presenter.PlayStateListener;
import presenter.PlayerControllerAdapter;
import presenter.ScreenUtil3;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.ralvadex.lib.player.ycplayer.YCVideoView;
import com.ralvadex.lib.player.ycplayer.controller.YCStandardVideoController;
import com.ralvadex.lib.player.ycplayer.model.PlayResult;
import com.ralvadex.lib.player.ycplayer.model.YCPlayerModel;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.live.model.LiveChatMsg;
import com.ralvadex.live.model.LiveNewMsgModel;
import com.ralvadex.news.R;
import com.ralvadex.news.analytics.LiveAnalytics;
import com.ralvadex.news.analytics.PlayerAnalytics;
import com.ralvadex.news.comm.data.model.RelevantCarNewModel;
import com.ralvadex.news.model.LiveModel;
import com.ralvadex.news.model.RedPackageActivityModel;
import com.ralvadex.news.model.ShareConfig;
import com.ralvadex.news.widget.live.LiveCallback;
import com.ralvadex.news.widget.live.LiveRoomWidgetContainerLayout;
import com.ralvadex.news.widget.live.manager.LiveManager;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;

import java.util.List;

public class ItemViewLiveRoomLiveAndPlay extends BaseItemViewLiveRoom {

  /**
   * Page size for the comment load in onRealSelected: offset 0, 20 items, reset.
   */
  public static final int          PAGE_SIZE                    = 20;
  private YCVideoView              videoView;
  /**
   * Cleared on detach so the first play state 3 after reattaching calls reportEnter again, where
   * statsReported still limits the report.
   */
  private boolean hasStartedPlay = false;
  private PlayerControllerAdapter videoListener;
  private PlayStateListener       playResultListener;
  private VideoView.OnStateChangeListener playerStateListener;
  private Lockable                controllerListener;
  /**
   * Bound to the looper of the thread that constructs the view.
   */
  private Handler handler = new Handler();
  private YCStandardVideoController videoController;
  private LiveRoomWidgetContainerLayout widgetContainer;
  /**
   * Set by the first report and never cleared in this class, so one view instance sends the
   * play-start event at most once.
   */
  private boolean                       statsReported;

  public ItemViewLiveRoomLiveAndPlay(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setBackgroundColor(Color.BLACK);
    videoController = new YCStandardVideoController(getContext());
    initListeners(context);
    // The widget container is added here; the shared player is later inserted at index 0, so it is
    // drawn beneath it.
    widgetContainer = new LiveRoomWidgetContainerLayout(context);
    addView(widgetContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
  }

  public ItemViewLiveRoomLiveAndPlay(@NonNull Context context) {
    this(context, null);
  }

  public ItemViewLiveRoomLiveAndPlay(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, -1);
  }

  @Override
  public void showCountdownNotice(String liveDateTime, int serverTime) {
    if (widgetContainer != null) {
      widgetContainer.showCountdownNotice(liveDateTime, serverTime);
    }
  }

  @Override
  public void onLiveEnd() {
    if (widgetContainer != null) {
      widgetContainer.onLiveEnd();
    }
  }

  @Override
  public void setData(int position, LiveModel model, LiveCallback listener) {
    super.setData(position, model, listener);
    widgetContainer.setData(liveModel, liveListener, tracker);
  }

  private void initListeners(@NonNull Context context) {
    videoListener = new PlayerAnalytics(getContext(), false) {

      @Override
      public boolean isPlaying() {
        return false;
      }

      // Any screen mode change hides the interaction widgets after the base handling.
      @Override
      public void setScreenMode(int screenMode) {
        super.setScreenMode(screenMode);
        widgetContainer.hideInteractionViews();
      }
    };
    playResultListener = new PlayStateListener() {
      @Override
      public void onPlayResult(PlayResult playResult, boolean isManual) {
        reportPlayResult(playResult);
      }

      @Override
      public void onModelChanged(YCPlayerModel ycPlayerModel) {

      }
    };
    playerStateListener = new VideoView.OnStateChangeListener() {
      @Override
      public void onPlayStateChanged(int playState) {
        // States 5 and -1 hide the widgets; state 3 shows them and, the first time since attach,
        // sends the enter report.
        if (playState == 5 || playState == -1) {
          if (widgetContainer != null) {
            widgetContainer.hideInteractionViews();
          }
        } else if (playState == 3) {
          if (widgetContainer != null) {
            widgetContainer.showInteractionViews();
          }
          if (!hasStartedPlay) {

            //report
            reportEnter(liveModel);
            hasStartedPlay = true;
          }
        }
      }

      @Override
      public void onPlayerStateChanged(int playerState) {

      }
    };
    // Given to the controller config as its overlay factory; every isEnabled call hides the
    // widgets and returns false, while enable shows them again.
    controllerListener = new Lockable() {

      @Override
      public boolean isEnabled() {
        widgetContainer.hideInteractionViews();
        return false;
      }

      @Override
      public void enable() {
        widgetContainer.showInteractionViews();
      }
    };
  }

  /**
   * The base registers the item and may subscribe to chat before playback is updated; data loads
   * follow only when a model and presenter exist, and the user id is passed on only when the model
   * carries user info.
   */
  @Override
  public void onRealSelected() {
    super.onRealSelected();

    //place video view

    updatePlayback();
    //load data
    if (liveModel != null && tracker != null) {
      tracker.loadRelevantCars(liveModel.serialIds + "", liveModel.dealerId);
      tracker.loadComments(0, PAGE_SIZE, true);
      tracker.reportLiveStatus(liveModel.liveid);
      if (liveModel.userInfo != null) {
        liveListener.setUserId("" + liveModel.userInfo.uid);
      }
    }
  }

  private void scheduleStatusUpdates() {
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        onLiveStatusChanged(4);
      }
    }, 3000);

    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        onLiveStatusChanged(1);
      }
    }, 8000);

    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        onLiveStatusChanged(3);
      }
    }, 15000);
  }

  /**
   * Lets the base subscribe to chat only for a bound model in its living status.
   */
  @Override
  protected boolean isLiving() {
    if (liveModel != null) {
      return liveModel.isLivingStatus();
    }
    return false;
  }

  /**
   * The screen pauses: the current page's video pauses with it (LiveManager may keep it playing).
   */
  @Override
  public void onItemPause() {
    if (videoView != null && !LiveManager.getInstance().isKeepPlaying()) {
      videoView.pause();
    }
  }

  /**
   * Acts only for the current position, and any exception inside is printed instead of leaving
   * this method. When the shared player has to be moved into this item, the container gets a
   * semi-transparent black background that a post 200 ms later clears.
   */
  @Override
  public void onResume(boolean liveEnd) {
    log("Item#onResume  " + (liveModel != null && liveListener.getCurrentPosition() == position));
    try {
      if (liveListener == null || liveListener.getCurrentPosition() != position) return;
      boolean backHide = false;
      if (!isVideoAttached()) {
        widgetContainer.setBackgroundColor(DensityUtils2.getColor(R.color.news_comm_color_80_transparent_black));
        backHide = true;
      }
      attachVideoView();
      // Playback is refreshed when the caller reports the live ended or the model is living, and
      // the screen is then kept on.
      if (liveEnd || liveModel.isLivingStatus()) {
        updatePlayback();
        if (videoView != null) {
          videoView.setKeepScreenOnWrapper(true);
        }
      }
      if (liveModel.isLivingStatus()) {
        widgetContainer.scrollToLatest();
      }
      if (backHide) {
        postDelayed(new Runnable() {
          @Override
          public void run() {
            widgetContainer.setBackgroundColor(Color.TRANSPARENT);
          }
        }, 200);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private boolean isVideoAttached() {
    // indexOfChild returns -1 both for a null player and for one held by another parent.
    return indexOfChild(videoView) > -1;
  }

  /**
   * Attaching first points videoView at the shared player, or leaves it unchanged when none is
   * cached. For a living model, livestatus 4 shows the widgets, marks the pusher paused and pauses
   * the player; any other livestatus unpauses the pusher and resumes a prepared, stopped player or
   * starts one from toPlayModel(). A non-living model takes the same resume-or-play path without
   * touching the widgets.
   */
  private void updatePlayback() {
    attachVideoView();
    if (liveModel == null) return;
    if (liveModel.isLivingStatus()) {
      if (liveModel.livestatus == 4) {
        widgetContainer.showInteractionViews();
        widgetContainer.setPusherPaused(true);
        if (videoView != null) {
          videoView.pause();
        }
      } else {
        //play
        widgetContainer.showInteractionViews();
        widgetContainer.setPusherPaused(false);
        if (videoView != null) {
          if (videoView.isPrepared()) {
            if (!videoView.isPlaying()) {
              videoView.resume();
            }
          } else {
            videoView.play(liveModel.toPlayModel());
          }
        }
      }
    } else {
      if (videoView != null) {
        if (videoView.isPrepared()) {
          if (!videoView.isPlaying()) {
            videoView.resume();
          }
        } else {
          videoView.play(liveModel.toPlayModel());
        }
      }
    }
  }

  /**
   * Listeners are removed first so a player reused by another item no longer calls back here;
   * release happens only while this item still parents the player, since another item's
   * attachVideoView removes it from here. super runs last, unsubscribing chat and detaching the
   * presenter.
   */
  @Override
  protected void onDetachedFromWindow() {
    if (videoView != null) {
      videoView.removeOnStateChangeListener(playerStateListener);
      videoView.removePlayResultListener(playResultListener);
      if (videoView.getParent() == this) {
        videoView.setVideoController(null);
        videoView.release();
      }
    }
    hasStartedPlay = false;
    videoView = null;
    super.onDetachedFromWindow();
  }

  private void attachVideoView() {
    VideoView videoCashed = VideoViewManager.instance().get("live");
    // With no cached player there is nothing to attach, and videoView keeps its previous value.
    if (videoCashed == null) return;
    // If the player is already this item's first child, only this item's controller and
    // listeners are reinstalled.
    if (getChildAt(0) == videoCashed) {
      // Removing before adding keeps each listener registered once when this path runs repeatedly.
      videoView = (YCVideoView) videoCashed;
      videoView.setVideoController(videoController);
      videoView.removeOnStateChangeListener(playerStateListener);
      videoView.removePlayResultListener(playResultListener);
      videoView.addOnStateChangeListener(playerStateListener);
      videoView.addPlayResultListener(playResultListener);
      return;
    }
    // Moves the player out of whichever parent held it; its play and player states are read before
    // the controller is swapped and copied onto this item's controller afterwards, so the
    // controller starts from the player's current state.
    ScreenUtil3.removeFromParent(videoCashed);
    videoView = (YCVideoView) videoCashed;
    YCStandardVideoController.Config config;
    int videoPlayState = videoCashed.getCurrentPlayState();
    int videoPlayerState = videoCashed.getCurrentPlayerState();
    // A living model gets live mode with the overlay and click listener; otherwise the replay
    // setup enables the bottom progress bar and turns off the back icon and more menu.
    if (liveModel != null && liveModel.isLivingStatus()) {
      config = new YCStandardVideoController.Config().setOverlayFactory(controllerListener)
              .setClickListener(videoListener).setLiveMode(true);
      videoController.setConfig(config);
    } else {
      // No title is set, so none shows; the share and more entries are not among the flags.
      config = new YCStandardVideoController.Config()
              .setLiveMode(false)
              .setBackIconWhenNormal(false)
              .setBottomProgressEnabled(true)
              .setMoreMenuEnabled(false)
              .setClickListener(videoListener)
              .setOverlayFactory(controllerListener);
      videoController.setConfig(config);
    }
    videoView.setVideoController(videoController);
    videoController.setPlayState(videoPlayState);
    videoController.setPlayerState(videoPlayerState);

    videoView.addOnStateChangeListener(playerStateListener);
    videoView.addPlayResultListener(playResultListener);
    // Index 0 keeps the player beneath the widget container added in the constructor.
    addView(videoCashed, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
  }

  private void reportEnter(LiveModel liveModel) {
    // The status == 2 flag and the controller's auto-play tag are taken as they are at the first
    // play state 3.
    if (liveModel != null && !statsReported) {
      String currentpage = liveListener.getCurrentPage();
      String sourceUrl = liveListener.getSourceUrl();
      boolean isAutoPlay = videoController.getIsAutoPlayTag();
      LiveAnalytics.reportPlayStart("" + liveModel.liveid, currentpage, sourceUrl, liveModel.status == 2, isAutoPlay);
      statsReported = true;
    }
  }

  private void reportPlayResult(PlayResult playResult) {
    // Living models report play length only, while replays add progress and view length; both take
    // page and source from the callback and the auto-play flag from the result.
    if (liveModel != null && liveListener != null) {
      String currentpage = liveListener.getCurrentPage();
      String sourceUrl = liveListener.getSourceUrl();
      boolean isAutoPlay = playResult.isAutoPlay();
      if (liveModel.isLivingStatus()) {
        LiveAnalytics.reportLiveDuration(playResult.getVideoId(), playResult.getPlayLength(), currentpage, sourceUrl, isAutoPlay);
      } else {
        LiveAnalytics.reportReplayDuration(playResult.getVideoId(), playResult.getProgress(), playResult.getViewlength(), playResult.getPlayLength(), currentpage, sourceUrl, isAutoPlay);
      }
    }
  }

  @Override
  public void setReleventCarList(List<RelevantCarNewModel> data) {
    super.setReleventCarList(data);
    widgetContainer.setReleventCarList(data);
  }

  @Override
  public void showChatHistory(List<LiveChatMsg> list, boolean reset) {
    super.showChatHistory(list, reset);
    widgetContainer.showChatHistory(list, reset);
  }

  @Override
  public void onCommentsError() {
    super.onCommentsError();
    widgetContainer.onCommentsError();
  }

  /**
   * A pushed chat message is handed to the container as a successful comment send.
   */
  @Override
  public void onChatMsg(LiveChatMsg msg) {
    widgetContainer.onSendCommentSuccess(msg);
    super.onChatMsg(msg);
  }

  /**
   * Status 2, or a missing model, callback or presenter, returns early and also skips
   * LiveManager.setLiveStatus. Status 1 stores livestatus 2 and status 4 stores livestatus 4, then
   * playback refreshes only when LiveManager is not paused and the item is shown; for example,
   * status 1 on a shown living item leads updatePlayback to the resume-or-play branch. Status 3
   * writes status 3 and asks the callback to refresh this position, and any other value reloads
   * the live detail.
   */
  @Override
  public void onLiveStatusChanged(int status) {
    super.onLiveStatusChanged(status);

    if (status == 2) {
      return;
    }

    if (liveModel == null || liveListener == null || tracker == null) {
      return;
    }
    if (status == 1) {
      liveModel.livestatus = 2;
      if (!LiveManager.getInstance().isPaused() && isShown()) {
        updatePlayback();
      }
    } else if (status == 4) {
      liveModel.livestatus = 4;
      if (!LiveManager.getInstance().isPaused() && isShown()) {
        updatePlayback();
      }
    } else if (status == 3) {
      liveModel.status = 3;
      liveListener.refreshItem(position, liveModel);
    } else {
      tracker.loadLiveDetail();
    }
    LiveManager.getInstance().setLiveStatus(status);
  }

  @Override
  public void onNotice(String msg) {
    widgetContainer.onSendCommentFail(msg);
    super.onNotice(msg);
  }

  @Override
  public void onSupportSuccess() {
    super.onSupportSuccess();
    widgetContainer.onSupportSuccess();
  }

  @Override
  public void showShareConfig(ShareConfig config) {
    super.showShareConfig(config);
    widgetContainer.showShareConfig(config);
  }

  @Override
  public void showRedPackage(RedPackageActivityModel packageActivityModel) {
    super.showRedPackage(packageActivityModel);
    widgetContainer.showRedPackage(packageActivityModel);
  }

  @Override
  public void addBarrage(LiveChatMsg chatMsg) {
    super.addBarrage(chatMsg);
    widgetContainer.addBarrage(chatMsg);
  }

  @Override
  public void showSystemMessage(LiveChatMsg msg) {
    super.showSystemMessage(msg);
    widgetContainer.showSystemMessage(msg);
  }

  /**
   * The base writes the count into the model before the container displays it.
   */
  @Override
  public void showSupportCount(int totalLiked) {
    super.showSupportCount(totalLiked);
    widgetContainer.showSupportCount(totalLiked);
  }

  @Override
  public void showVisitCount(int totalVisit) {
    super.showVisitCount(totalVisit);
    widgetContainer.showVisitCount(totalVisit);
  }

  @Override
  public void addChatMessage(LiveNewMsgModel newMsg) {
    super.addChatMessage(newMsg);
    widgetContainer.addChatMessage(newMsg);
  }
}
