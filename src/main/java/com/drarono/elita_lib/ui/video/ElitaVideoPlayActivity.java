/*
 * Plays a list of videos passed in the launching Intent, starting at a given index and moving to
 * the next one each time the player reports event -99016. initView reads the extras, builds the
 * PlayerManager with its cover manager, binds the title, category and play count, and starts
 * playback in the container. The player listener and onConfigurationChanged share isLandscape to
 * switch between a portrait layout and a fullscreen landscape layout. The activity lifecycle
 * methods pause, resume and destroy the player. On close the current index goes back to the caller
 * as the "result" extra.
 */
package com.drarono.elita_lib.ui.video;

import share.CoverManager;
import share.CoverManagerFactory;
import share.LogUtils;
import share.ActivityUtils;
import share.PlayerData;
import share.PlayerEventCallback;
import share.PlayerEventListener;
import presenter.PlayerManager;
import share.PointParams;
import share.TransitionListenerAdapter;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.transition.Transition;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.taurus.playerbase.entity.DataSource;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.drarono.elita_lib.R;
import com.drarono.elita_lib.R2;
import com.drarono.elita_lib.common.point.PointTracker;
import com.drarono.elita_lib.common.widget.TitleBar;
import com.drarono.elita_lib.model.VideoBean;
import com.drarono.elita_lib.ui.base.activity.ElitaBaseActivity;
import com.drarono.elita_lib.ui.video.cover.CompleteCover;
import com.drarono.elita_lib.ui.video.cover.GestureCover;

import java.util.List;

@NBSInstrumented
public class ElitaVideoPlayActivity extends ElitaBaseActivity {

    private static final String TAG5 = "ElitaVideoPlayActivity";
    public NBSTraceUnit traceUnit;
    @BindView(R2.id.elita_video_item_title)
    TextView mElitaVideoItemTitle;
    @BindView(R2.id.elita_video_item_categoryname)
    TextView mElitaVideoItemCategoryname;
    @BindView(R2.id.elita_video_item_play_count)
    TextView mElitaVideoItemPlayCount;
    @BindView(R2.id.elita_video_top_title)
    LinearLayout mElitaVideoTopTitle;
    @BindView(R2.id.elita_video_rl)
    RelativeLayout mVideoRl;
    @BindView(R2.id.elita_videoContainer)
    FrameLayout mElitaVideoContainer;
    @BindView(R2.id.titleBar)
    TitleBar mTitleBar;

    /**
     * Set only in onConfigurationChanged, so it follows the real orientation rather than the one
     * last requested; back handling and the -104 toggle both read it.
     */
    private boolean isLandscape;        // 是否横屏

    private PlayerManager playerManager;
    private PlayerEventListener playerListener;
    /**
     * Set and cleared by player events -66001 and -66003; while true, onResume leaves the player
     * alone so a pause made inside the player lasts through a trip to the background.
     */
    private boolean isPaused = false;

    /**
     * Portrait height of the container, measured once after the first layout and put back when the
     * screen returns to portrait.
     */
    private int containerHeight;

    private int videoId;
    private int modelId;

    private CoverManager coverManager;

    private Transition sharedElementTransition;

    /**
     * Taken from the "TRANSITION" extra; only when it is true is a shared-element enter transition
     * set up.
     */
    private boolean isTransition;
    /**
     * Playlist from the "VIDEO_URL" extra; every index into it comes from currentPosition.
     */
    private List<VideoBean.DataBean.ListVideoBean> videoList;

    private final int landscapeOrientation = 2;

    /**
     * Index of the playing item in videoList, and the value sent back as "result"; the completion
     * callback moves it back by one past the end so it stays a valid index.
     */
    private int currentPosition = 0;

    public ElitaVideoPlayActivity() {
        // The listener is built in the constructor so it already exists when initView registers it
        // with the player.
        playerListener = new PlayerEventListener() {

            // Both untyped callbacks cast the data to PlayerData and pass it to the typed
            // overloads below.
            @Override
            public void onEvent(final Object data, final int eventCode, final Bundle bundle) {
                onEvent((PlayerData) data, eventCode, bundle);
            }

            @Override
            public void dispatchRequest(final Object data, final Bundle bundle) {
                onRequest((PlayerData) data, bundle);
            }

            public void onEvent(final PlayerData data, final int eventCode, final Bundle bundle) {
                super.onEvent(data, eventCode, bundle);

                switch (eventCode) {
                    // Toggles fullscreen based on the current orientation; the layout itself
                    // changes later, when onConfigurationChanged runs.
                    case -104:
                        if (isLandscape) {
                            exitFullscreen();
                        } else {
                            enterFullscreen();
                        }
                        break;
                    case -100:
                        onBackPressed();
                        break;
                    case -101:
                        attachPlayerContainer();
                        break;
                    case -111:
                        playerManager.stop();
                        break;
                    case -66001:
                        isPaused = true;
                        break;
                    case -66003:
                        isPaused = false;
                        break;
                    // Events 1 and 2 hide and show the top title strip above the video.
                    case 1:
                        mElitaVideoTopTitle.setVisibility(View.GONE);
                        break;
                    case 2:
                        mElitaVideoTopTitle.setVisibility(View.VISIBLE);
                        break;
                    // Resumes only when the player reports state 4; in any other state this event
                    // does nothing.
                    case -66005:
                        if (playerManager.getState() == 4) {
                            playerManager.resume();
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onRequest(final PlayerData data, final Bundle bundle) {
                // Requests are passed on only while the activity is alive, so any that arrive
                // after it finishes are dropped.
                if (ActivityUtils.isAlive(ElitaVideoPlayActivity.this)) {
                    super.onRequest(data, bundle);
                }
            }
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_elita_video_play;
    }

    @Override
    protected void initView() {
        statusBarEnabled = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.BLACK);
            getWindow().setNavigationBarColor(Color.BLACK);
        }
        isTransition = getIntent().getBooleanExtra("TRANSITION", false);

        videoList = (List<VideoBean.DataBean.ListVideoBean>) getIntent().getSerializableExtra("VIDEO_URL");
        currentPosition = getIntent().getIntExtra("VIDEO_POSITION", -1);
        setupEnterTransition();
        // Posted so the height is read after the first layout pass; before layout getHeight
        // returns 0.
        mElitaVideoContainer.post(new Runnable() {
            @Override
            public void run() {
                containerHeight = mElitaVideoContainer.getHeight();
            }
        });

        mTitleBar.setMiddleTitleText("相关视频");
        mTitleBar.setMiddleTitleTextColor(getResources().getColor(R.color.elita_white));
        mTitleBar.setTitleBarBg(R.color.elita_color_000000);
        mTitleBar.setMiddleTextSize(18);
        mTitleBar.setRightImage(R.drawable.elita_video_white_close);
        mTitleBar.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        playerManager = new PlayerManager(this);
        playerManager.getContainerView().setBackgroundColor(Color.BLACK);
        playerManager.setEventListener(playerListener);
        // cover manager
        coverManager = CoverManagerFactory.getInstance().createCoverManager(this);
        // set option
        coverManager.getGroupValue().putBoolean("network_resource", true);
        coverManager.getGroupValue().putBoolean("complete_show", true);

        playerManager.setCoverManager(coverManager);

        // skip default gesture cover
        coverManager.removeCover("gesture_cover");   //删除手势处理

        bindVideoInfo(currentPosition);  //绑定数据
        DataSource dataSource = new DataSource();
        dataSource.setData(videoList.get(currentPosition).getVideourl());
        dataSource.setTitle(videoList.get(currentPosition).getTitle());

        playerManager.setEventListener(playerListener);
        modelId = videoList.get(currentPosition).getModelid();
        videoId = videoList.get(currentPosition).getVideoid();

        // Example with three videos: when item 1 ends, the index moves to 2, the complete cover is
        // removed, item 2 is bound, played and reported. When item 2 ends, the index becomes 3,
        // which is at least the size, so the complete cover is shown and the index goes back to 2.
        playerManager.setPlayerEventCallback(new PlayerEventCallback() {
            @Override
            public void onPlayerEvent(int eventType, Bundle bundle) {
                if (eventType == -99016) {  //视频结束
                    currentPosition = currentPosition + 1;  //播放下一个
                    if (currentPosition >= videoList.size()) {
                        // last video: show the complete cover and stay on it
                        coverManager.addCover("complete_cover", new CompleteCover(ElitaVideoPlayActivity.this));
                        currentPosition = currentPosition - 1;
                    } else {
                        coverManager.removeCover("complete_cover");
                        bindVideoInfo(currentPosition);  //绑定数据
                        DataSource dataSource = new DataSource();
                        dataSource.setData(videoList.get(currentPosition).getVideourl());
                        dataSource.setTitle(videoList.get(currentPosition).getTitle());
                        playerManager.setDataSource(dataSource);
                        playerManager.play(true);
                        reportPlayEvent(currentPosition);  //埋点，上报信息
                    }
                }

            }
        });
        playerManager.setDataSource(dataSource);
        playerManager.attachContainer(mElitaVideoContainer);
        playerManager.start();
        // Reports the first item; the completion callback reports each item it moves to.
        reportPlayEvent(currentPosition);


        // Swipe-down to close. A press at y=200 released at y=350 starts above 500 and moves 150
        // (more than 100), so the activity finishes with the current index. Returning true
        // consumes every touch on this layout.
        mVideoRl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: //按下事件，记录按下时手指的坐标的Y值
                        touchStartY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:    //弹起
                        float touchEndY = event.getY();
                        if (touchStartY < 500 && touchEndY - touchStartY > 100) {
                            finishWithCurrentPosition();
                        }
                        break;
                }

                return true;
            }
        });
    }

    private float touchStartY;

    /**
     * The parameter hides the field. It sends tracking event "9002" with the video and model ids
     * of the item at that index.
     */
    private void reportPlayEvent(final int currentPosition) {
        PointParams params = new PointParams();
        params.put("videoid", videoList.get(currentPosition).getVideoid());
        params.put("modelid", videoList.get(currentPosition).getModelid());
        PointTracker.track("9002", params);
    }

    /**
     * Runs only on API 21 and up when the extra asked for it; the transition name is set while the
     * enter transition is postponed, and then the transition is started at once.
     */
    private void setupEnterTransition() {
        if (isTransition && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            postponeEnterTransition();
            // The launching screen has to use the same name, "IMG_TRANSITION", for the shared
            // element to match.
            ViewCompat.setTransitionName(mElitaVideoContainer, "IMG_TRANSITION");
            addTransitionListener();
            startPostponedEnterTransition();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private boolean addTransitionListener() {
        sharedElementTransition = getWindow().getSharedElementEnterTransition();
        if (sharedElementTransition != null) {
            sharedElementTransition.addListener(new TransitionListenerAdapter() {
                @Override
                public void onTransitionEnd(Transition transition) {
                    super.onTransitionEnd(transition);
                    transition.removeListener(this);
                }
            });

            return true;
        }

        return false;
    }

    /**
     * Shows the item's title and category, and its play count followed by the "次播放" suffix.
     */
    private void bindVideoInfo(int currentPosition) {
        mElitaVideoItemTitle.setText(videoList.get(currentPosition).getTitle());
        mElitaVideoItemCategoryname.setText(videoList.get(currentPosition).getCategoryname());
        mElitaVideoItemPlayCount.setText(videoList.get(currentPosition).getPlaycount() + "次播放");
    }

    private void enterFullscreen() {
        // Hides the status bar and asks for landscape; isLandscape changes only when the
        // configuration change arrives.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        if (orientation == 2) {
            attachPlayerContainer();
        }
    }

    private int orientation;

    private void attachPlayerContainer() {
        playerManager.attachContainer(mElitaVideoContainer);  //设置容器
    }

    /**
     * True, used in portrait, removes the gesture cover; false, used in landscape, adds a new one.
     * "controller_top_enable" is always set to the opposite of on, so the top controller is
     * enabled only in landscape.
     */
    private void toggleGestureCover(final boolean on) {
        if (on) {
            coverManager.removeCover("gesture_cover");
        } else {
            coverManager.addCover("gesture_cover", new GestureCover(this));
        }
        coverManager.getGroupValue().putBoolean("controller_top_enable", !on);
    }

    private void exitFullscreen() {
        // Shows the status bar again and asks for portrait; onConfigurationChanged then restores
        // the portrait layout.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onBackPressed() {
        if (isLandscape) {
            exitFullscreen();
        } else {
            finishWithCurrentPosition();
            super.onBackPressed();
        }
    }

    private void finishWithCurrentPosition() {
        // The caller reads the index under "result" together with RESULT_OK.
        Intent data = new Intent();
        data.putExtra("result", currentPosition);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;

        ViewGroup.LayoutParams params = mElitaVideoContainer.getLayoutParams();

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            toggleGestureCover(false);
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;

            LogUtils.log("高度是：" + params.height + "宽度是：" + params.width);
            mTitleBar.setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            params.height = containerHeight;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            toggleGestureCover(true);
            mTitleBar.setVisibility(View.VISIBLE);
        }

        mElitaVideoContainer.setLayoutParams(params);

        coverManager.getGroupValue().putBoolean("isLandscape", isLandscape);
    }

    @Override
    protected void onPause() {
        // State 6 is left untouched; otherwise a player in a playback state is paused, and any
        // other is stopped.
        super.onPause();

        if (playerManager.getState() == 6) {
            return;
        }

        if (playerManager.isInPlaybackState()) {
            playerManager.pause();
        } else {
            playerManager.stop();
        }

    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        if (playerManager.getState() == 6) {
            NBSAppInstrumentation.activityResumeEndIns();
            return;
        }

        if (isPaused) {
            NBSAppInstrumentation.activityResumeEndIns();
            return;
        }

        if (playerManager.isInPlaybackState()) {
            playerManager.resume();
        } else {
            playerManager.replay(0);
        }
        // Each exit path ends the resume instrumentation, including the two early returns.
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onDestroy() {
        playerManager.destroy();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
