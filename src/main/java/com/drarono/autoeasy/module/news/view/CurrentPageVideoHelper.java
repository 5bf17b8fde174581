/*
 * Overlays an inline video player on a FrameLayout page, placed over a list item's thumbnail, and
 * keeps it lined up as the list scrolls. showVedioView inflates the player container, works out
 * its margins from the thumbnail's on-screen Y and the top and bottom bar heights, adds it to the
 * page and starts playback. The updateVedioPosition methods recompute those margins, or tear the
 * player down once the thumbnail leaves the band between the bars. removeVedioView handles
 * teardown for scroll updates, playback completion and errors, and it notifies the
 * RecycleListener. The static heights are set only in showVedioView, so it must run before any
 * update call.
 */
package com.drarono.autoeasy.module.news.view;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.san.os.ijklibrary.VideoEventListener;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.tool.NavigationBarUtil;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.ycbaselib.tools.ResourceUtils;

/**
 * 当前播放视频
 */
public class CurrentPageVideoHelper implements VideoEventListener {
  /**
   * Screen Y above which the video counts as hidden under the top bar: status bar height plus
   * 95dp. It is static, so all instances share the value last written by showVedioView.
   */
  private static int TOPVIEWHEIGHT;
  /**
   * Height of the bottom band: 50dp, plus the navigation bar height when the device has one.
   */
  private static int TABHOSTHEIGHT;
  private static int SCREENHEIGHT;
  /**
   * Pixel height of the shown video, used to tell when the thumbnail has scrolled fully above the
   * top band.
   */
  private int mViewHeight;
  private static int MARGINLR;
  private FrameLayout.LayoutParams mLayoutParams;
  private FrameLayout mRootPage;
  private VideoPlayView mVedioView;
  private View mVideoContainer;
  /**
   * Reused buffer for getLocationOnScreen; index 1 holds the screen Y.
   */
  private int[] location = new int[2];
  /**
   * List position of the item being played, or -1 once the player is removed.
   */
  public int mCurrentPosion;
  private RecycleListener mRecycleListener;//回收复用的view
  /**
   * The listener and root page are stored first, so removeVedioView can still use them even if
   * inflation below fails.
   */
  public void showVedioView(ImageView videoImage, int videoHeight, String videoUrl, String videoImageUrl,
                            FrameLayout contentView, int position, RecycleListener listener) {
    this.mRecycleListener = listener;
    this.mRootPage = contentView;

    int dp70 = ResourceUtils.dp2px(95.0F);
    int dp50 = ResourceUtils.dp2px(50.0F);
    // The root page's context is cast to Activity here, so this throws a ClassCastException unless
    // the page lives directly in an Activity.
    TOPVIEWHEIGHT = ResourceUtils.getStatusBarHeight((Activity) mRootPage.getContext()) + dp70;
    TABHOSTHEIGHT = NavigationBarUtil.hasNavigationBar() ? dp50 + NavigationBarUtil.getNavigationBarHeight(mRootPage.getContext()) : dp50;
    SCREENHEIGHT = ResourceUtils.getScreenHeight((Activity) mRootPage.getContext());
    MARGINLR = ResourceUtils.dp2px(15.0F);
    mCurrentPosion = position;

    videoImage.getLocationOnScreen(location);
    int curY = location[1];
    mViewHeight = videoHeight;

    // If inflation throws, the method returns with nothing added and nothing playing, but
    // mCurrentPosion already holds the new position.
    try {
      mVideoContainer = ResourceUtils.inflate(mRootPage.getContext(), R.layout.view_list_vedio, mRootPage, false);
    } catch (Exception e) {
      e.printStackTrace();
      return;
    }
    mVedioView = (VideoPlayView) mVideoContainer.findViewById(R.id.videoview_continue);
    mVedioView.setVideoEventListener(this);
    mVedioView.setSize(ViewGroup.LayoutParams.MATCH_PARENT, videoHeight);
    mVedioView.setHeaderInfoVisivible(false);
    //根据image的位置更新一下view的位置
    mLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    // Example: screen 1920, curY 600, video 400, bottom band 150 gives bottomMargin 1920 - 1150 -
    // 1 = 769; with a top band of 170, topMargin is 600 - 170 - 1 = 429.
    mLayoutParams.bottomMargin = SCREENHEIGHT - (curY + videoHeight + TABHOSTHEIGHT) - 1;
    mLayoutParams.topMargin = curY - TOPVIEWHEIGHT - 1;
    mLayoutParams.leftMargin = MARGINLR;
    mLayoutParams.rightMargin = MARGINLR;
    mRootPage.addView(mVideoContainer, mLayoutParams);
    mVedioView.start(videoUrl);
  }

  public void showVedioView(ImageView videoImage, int videoHeight, String videoUrl, FrameLayout contentView, int position, RecycleListener listener) {
    showVedioView(videoImage, videoHeight, videoUrl, null, contentView, position, listener);
  }

  /**
   * 公用滚动根据条目可见性更新控件位置，或者回收复用
   */
  public void updateVedioPosition(ImageView videoImage, int visibleItem, int visibleItemCount) {
    // A stored position below visibleItem or at or past visibleItem + visibleItemCount removes the
    // video. It is kept from visibleItem through visibleItem + visibleItemCount - 1.
    if (mCurrentPosion < visibleItem || mCurrentPosion >= visibleItem + visibleItemCount) {
      //企图回收
      removeVedioView(null);
    } else {
      // The item is in the visible range, so re-read the thumbnail's screen Y to follow the
      // scroll.
      videoImage.getLocationOnScreen(location);
      int cury = location[1];
      if (mVedioView != null) {
        // The thumbnail's top edge has reached the bottom bar, so the video is removed.
        if (cury + TABHOSTHEIGHT >= SCREENHEIGHT) {
          removeVedioView(null);
        } else if (TOPVIEWHEIGHT - cury >= mViewHeight) {
          removeVedioView(null);
        } else {
          // Same margin arithmetic as in showVedioView, applied to the stored params and pushed to
          // the container.
          mLayoutParams.bottomMargin = SCREENHEIGHT - (cury + mViewHeight + TABHOSTHEIGHT) - 1;
          mLayoutParams.topMargin = cury - TOPVIEWHEIGHT - 1;
          mLayoutParams.leftMargin = MARGINLR;
          mLayoutParams.rightMargin = MARGINLR;
          mVideoContainer.setLayoutParams(mLayoutParams);
        }
      }
    }
  }

  /**
   * 只有滚动监听
   */
  public void updateVedioPosition(ImageView videoImage) {
    // Same bounds checks and repositioning as the overload above, without the visible-range check
    // on the list position.
    videoImage.getLocationOnScreen(location);
    int cury = location[1];
    if (mVedioView != null) {
      if (cury + TABHOSTHEIGHT >= SCREENHEIGHT) {
        removeVedioView(null);
      } else if (TOPVIEWHEIGHT - cury >= mViewHeight) {
        removeVedioView(null);
      } else {
        mLayoutParams.bottomMargin = SCREENHEIGHT - (cury + mViewHeight + TABHOSTHEIGHT) - 1;
        mLayoutParams.topMargin = cury - TOPVIEWHEIGHT - 1;
        mLayoutParams.leftMargin = MARGINLR;
        mLayoutParams.rightMargin = MARGINLR;
        mVideoContainer.setLayoutParams(mLayoutParams);
      }
    }
  }

  /**
   * Pauses the player if it is playing, then stops, releases and detaches it, and resets the
   * position to -1. The recycle callback and the continuation callback still fire when no player
   * exists. Any exception, including one from either callback, is caught and reported.
   */
  public void removeVedioView(ContinueAfterFinishedListener listener) {
    try {
      if (mVedioView != null) {
        if (mVedioView.isPlaying()) {
          mVedioView.pause();
        }
        mVedioView.stop();
        mVedioView.release();
        mRootPage.removeView(mVideoContainer);
        mCurrentPosion = -1;
        mVedioView = null;
      }
      if (mRecycleListener != null) {
        mRecycleListener.recycle();
      }
      if (listener != null) {
        listener.continueAfFinished();
      }
    } catch (Exception e) {
      e.printStackTrace();
      EventTracker.reportException(e);
    }
  }

  /**
   * With a player present, zeroing all margins makes the container fill the root page, and
   * portrait is ignored. Without a player, passing true forces the Activity back to portrait.
   */
  public void updateVideoFullScreen(boolean portrait) {
    if (mVedioView != null) {
      mLayoutParams.topMargin = 0;
      mLayoutParams.leftMargin = 0;
      mLayoutParams.rightMargin = 0;
      mLayoutParams.bottomMargin = 0;
      mVideoContainer.setLayoutParams(mLayoutParams);
    } else {
      if (portrait) {
        ((Activity) mRootPage.getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      }
    }
  }

  /**
   * After removal the stored position is -1, so this returns true for every position except -1.
   */
  public boolean isDifferentPosition(int position) {
    return mCurrentPosion != position;
  }

  @Override
  public void onVideoSizeChangedListener() {

  }

  @Override
  public void onSeekCompleteListener() {

  }

  /**
   * The removal is posted to the UI thread because it detaches views. hasPlayerError is not
   * consulted, so an error at completion takes the same path as a normal finish.
   */
  @Override
  public void onCompletionListener(boolean hasPlayerError) {
    ((Activity) mRootPage.getContext()).runOnUiThread(new Runnable() {
      @Override
      public void run() {
        removeVedioView(null);
      }
    });
  }

  @Override
  public void onError() {
    ((Activity) mRootPage.getContext()).runOnUiThread(new Runnable() {
      @Override
      public void run() {
        removeVedioView(null);
      }
    });
  }

  @Override
  public void onPreparedListener() {

  }

  /**
   * Called on every removeVedioView call, whether or not a player was showing.
   */
  public interface RecycleListener {
    void recycle();
  }

  /**
   * Called last in removeVedioView, after teardown and after the recycle callback.
   */
  public interface ContinueAfterFinishedListener {
    void continueAfFinished();
  }

  /**
   * Does nothing when no player is showing.
   */
  public void pause() {
    if (mVedioView != null) {
      mVedioView.pause();
    }
  }
}
