/*
 * A Youku player view that switches to full screen by changing the Activity's requested
 * orientation, and tracks the resulting orientation in mPortrait through configuration changes.
 * init wires a UI listener for the back and full-screen buttons. It also wires a player listener
 * that returns to portrait on completion or error and then forwards the event to an external
 * CurrentPageYKPlayeListener. A touch toggles the controller overlay, and touches are consumed
 * only in landscape.
 */
package com.drarono.autoeasy.module.news.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.drarono.ycbaselib.tools.ResourceUtils;
import com.youku.cloud.module.PlayerErrorInfo;
import com.youku.cloud.player.PlayerListener;
import com.youku.cloud.player.VideoDefinition;
import com.youku.cloud.player.YoukuPlayerView;
import com.youku.cloud.player.YoukuUIListener;

/**
 * 当前播放的视频
 */
public class CurrentPageYKVideo extends YoukuPlayerView implements View.OnTouchListener {
  /**
   * Starts true and changes only in onConfigurationChanged, so it follows the orientation the
   * system has applied, not the one just requested.
   */
  private boolean mPortrait = true;

  public CurrentPageYKVideo(Context context) {
    super(context);
    init();
  }

  public CurrentPageYKVideo(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  public CurrentPageYKVideo(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }


  /**
   * Called from every constructor, so each instance gets the same listeners, standard definition
   * and touch hook.
   */
  private void init() {
    //去掉优酷播放器的返回按钮
    setShowBackBtn(false);
    setUIListener(new CustomYoukuUIListener());
    setPlayerListener(new MyPlayerListener());
    setPreferVideoDefinition(VideoDefinition.VIDEO_STANDARD);
    setOnTouchListener(this);
  }

  @Override
  protected void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    mPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
  }

  /**
   * Landscape is treated as full screen.
   */
  public boolean getIsFullSreen() {
    return !mPortrait;
  }


  /**
   * Posted to the view's queue so it runs on the UI thread after current work. It shows system UI,
   * clears the full-screen flags, resets the screen flags, then requests portrait. The context
   * must be an Activity.
   */
  public void setSmallScreen() {
    post(new Runnable() {
      @Override
      public void run() {
        showSystemUI();
        ResourceUtils.exitFullScreen((Activity) getContext());
        ResourceUtils.resetScreenFlags((Activity) getContext());
        ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      }
    });
  }

  /**
   * Only requests landscape; mPortrait flips later, when onConfigurationChanged arrives.
   */
  public void setFullScreen() {
    post(new Runnable() {
      @Override
      public void run() {
        ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
      }
    });
  }


  private float donwX, donwY, moveX, moveY;

  /**
   * Returning false lets each event continue on to onTouchEvent.
   */
  @Override
  public boolean onTouch(View v, MotionEvent event) {
    return false;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    return super.onInterceptTouchEvent(event);
  }

  /**
   * Each ACTION_DOWN toggles the controller. In portrait this returns false, so the rest of the
   * gesture is not delivered here and parents can scroll. In landscape the gesture is consumed.
   */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      if (isControllerViewVisible()) {
        hideControllerView();
      } else {
        showControllerView();
      }
    }
    return !mPortrait;
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    return super.dispatchTouchEvent(event);
  }

  /**
   * In landscape, back leaves full screen. In portrait it stops and releases the player, then
   * finishes the Activity. Nothing happens when the context is not an Activity.
   */
  private class CustomYoukuUIListener implements YoukuUIListener {
    @Override
    public void onBackBtnClick() {
      if (getContext() instanceof Activity) {
        if (!mPortrait) {
          setSmallScreen();
        } else {
          stop();
          release();
          ((Activity) getContext()).finish();
        }

      }
    }

    @Override
    public void onFullBtnClick() {
      if (mPortrait) {
        setFullScreen();
      } else {
        setSmallScreen();
      }
    }
  }

  /**
   * On completion or error the view first drops back to portrait when it is in landscape, then
   * forwards the event to mPlayListener.
   */
  private class MyPlayerListener extends PlayerListener {

    @Override
    public void onComplete() {
      super.onComplete();
      if (!mPortrait && getContext() instanceof Activity) {
        setSmallScreen();
      }
      if (mPlayListener != null) {
        mPlayListener.onComplete();
      }
    }

    @Override
    public void onError(int what, PlayerErrorInfo errorInfo) {
      super.onError(what, errorInfo);
      if (!mPortrait && getContext() instanceof Activity) {
        setSmallScreen();
      }
      if (mPlayListener != null) {
        mPlayListener.onError(what, errorInfo);
      }
    }

    @Override
    public void OnCurrentPositionChanged(int newPosition) {
      super.OnCurrentPositionChanged(newPosition);
    }

    @Override
    public void onVideoNeedPassword(int errorcode) {
      super.onVideoNeedPassword(errorcode);
    }

  }

  /**
   * Null until setPlayeListener is called; both forwarding calls check for null.
   */
  private CurrentPageYKPlayeListener mPlayListener;

  public void setPlayeListener(CurrentPageYKPlayeListener listener) {
    this.mPlayListener = listener;
  }

  public interface CurrentPageYKPlayeListener {
    void onComplete();

    void onError(int what, PlayerErrorInfo errorInfo);
  }
}
