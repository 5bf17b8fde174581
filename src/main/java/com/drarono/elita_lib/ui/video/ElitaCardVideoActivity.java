/*
 * Plays one card's video, switching between a portrait layout with title and description and a
 * full-screen landscape layout. initView configures the player library, reads the card from the
 * intent, fills the text views, attaches a VideoPlayer with a cover group to the container and
 * starts playback. After that, player events drive the screen through playerListener, which
 * toggles full screen, shows or hides the top title and handles back navigation.
 * onConfigurationChanged handles rotation: it resizes the container, swaps the gesture cover and
 * passes the orientation to the covers through the group values. Pause and resume consult
 * isPlayerPaused, so a video the user paused stays paused when the screen comes back.
 */
package com.drarono.elita_lib.ui.video;

import share.PlayerAssist;
import presenter.PlayerEventHandler;
import share.VideoPlayer;
import share.PlayerSettings;
import share.PlayerInitializer;
import share.CoverGroup;
import share.PlayerCache;
import share.LogUtils;
import com.ralvadex.libcommon.tools.NetworkUtils;
import share.TransitionListenerAdapter;
import share.CoverGroupManager;

import android.annotation.TargetApi;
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
import com.drarono.elita_lib.common.widget.TitleBar;
import com.drarono.elita_lib.model.CardStackBean;
import com.drarono.elita_lib.ui.base.activity.ElitaBaseActivity;
import com.drarono.elita_lib.ui.video.cover.GestureCover;

@NBSInstrumented
public class ElitaCardVideoActivity extends ElitaBaseActivity {

    public NBSTraceUnit traceUnit;

    @BindView(R.id.elita_video_item_title)
    TextView mElitaVideoItemTitle;
    @BindView(R.id.elita_video_item_categoryname)
    TextView mElitaVideoItemCategoryname;
    @BindView(R.id.elita_video_item_play_count)
    TextView mElitaVideoItemPlayCount;
    @BindView(R.id.elita_card_desc_tv)
    TextView mElitaCardDescTv;
    @BindView(R.id.elita_video_top_title)
    LinearLayout mElitaVideoTopTitle;
    @BindView(R.id.elita_videoContainer)
    FrameLayout mElitaVideoContainer;
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;

    @BindView(R.id.elita_video_rl)
    RelativeLayout mElitaVideoRl;

    private VideoPlayer player;

    /**
     * Set to true by player event -66001 and to false by -66003; while true, onResume leaves the
     * player as it is.
     */
    private boolean isPlayerPaused = false;
    /**
     * Portrait container height, read once after the first layout pass; rotating back to portrait
     * restores the container to this height.
     */
    private int containerHeight;
    private final int defaultOrientation = 2;
    private boolean transitionEnabled;

    private boolean isLandscape;
    private Transition sharedElementTransition;

    private CoverGroup videoController;
    private int orientation;
    /**
     * Tracks whether the top title and description are showing. Player events 1 and 2 flip it, and
     * each touch release copies it into the "complete_show" group value.
     */
    private boolean topTitleVisible = true;

    private float touchDownY;

    private CardStackBean.DataBean card;
    private String videoUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_elita_card_video;
    }

    @Override
    protected void initView() {
        PlayerSettings.setDecoderType(0);
        PlayerSettings.setEnabled(true);

        PlayerCache.Config init = new PlayerCache.Config
                .Builder()
                .setMaxSize(100)
                .build();
        PlayerCache.setConfig(init);
        PlayerInitializer.init(getApplication());


        // When the card extra is absent, the text views keep their layout defaults and videoUrl
        // stays null, which is still handed to the data source below.
        card = (CardStackBean.DataBean) getIntent().getSerializableExtra("CARD_VIDEO");
        if (card != null) {
            videoUrl = card.getUrl();
            mElitaVideoItemTitle.setText(card.getTitle());
            mElitaCardDescTv.setText(card.getDesc());
            // The play count gets a "次" suffix, so 1200 is shown as "1200次".
            mElitaVideoItemPlayCount.setText(card.getTimes() + "次");
        }


        statusBarEnabled = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.BLACK);
            getWindow().setNavigationBarColor(Color.BLACK);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        }
        // The shared transition runs only when the launching screen set the "TRANSITION" extra to
        // true.
        transitionEnabled = getIntent().getBooleanExtra("TRANSITION", false);
        startSharedTransition();

        // Posted so the height is read after the container has been laid out; before layout
        // getHeight returns 0.
        mElitaVideoContainer.post(new Runnable() {
            @Override
            public void run() {
                containerHeight = mElitaVideoContainer.getHeight();
            }
        });

        mTitleBar.setTitleBarBg(R.color.elita_color_000000);
        mTitleBar.setRightImage(R.drawable.elita_video_white_close);
        // The close button goes through onBackPressed, so in landscape it first leaves full screen
        // instead of closing the screen.
        mTitleBar.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        player = new VideoPlayer(this);
        player.getContainerView().setBackgroundColor(Color.BLACK);
        player.setEventHandler(playerListener);

        videoController = CoverGroupManager.getInstance().createCoverGroup(this);
        // Group values are how this activity passes flags to the cover group; they are written
        // again on touch release and on rotation.
        videoController.getGroupValue().putBoolean("network_resource", true);
        videoController.getGroupValue().putBoolean("complete_show", true);
        player.setCoverGroup(videoController);

        // the gesture cover is only added in landscape
        videoController.removeCover("gesture_cover");

        DataSource dataSource = new DataSource();
        dataSource.setData(videoUrl);
        if (card != null) {
            dataSource.setTitle(card.getTitle());
        }

        player.setEventHandler(playerListener);
        player.setDataSource(dataSource);
        player.attachContainer(mElitaVideoContainer);
        player.play();

        // The listener returns true, so every touch on the root layout is consumed. A release
        // closes the screen when the press started above y = 500 and the finger then moved down
        // more than 100 pixels. For example, down at 300 and up at 450 gives 150 and closes, while
        // a press starting at 600 never does.
        mElitaVideoRl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        touchDownY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        float moveY = event.getY();
                        if (touchDownY<500&&(moveY-touchDownY)>100){
                            finish();
                        }
                        if (topTitleVisible) {
                            videoController.getGroupValue().putBoolean("complete_show", true);
                        }else{
                            videoController.getGroupValue().putBoolean("complete_show", false);
                        }
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Applies only on Lollipop and above with the extra set. The enter transition is postponed
     * while the root layout gets the transition name "IMG_TRANSITION", by which the shared element
     * is matched. A one-shot listener is then added and the transition is released at once.
     */
    private void startSharedTransition() {
        if (transitionEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            postponeEnterTransition();
            ViewCompat.setTransitionName(mElitaVideoRl, "IMG_TRANSITION");
            addTransitionListener();
            startPostponedEnterTransition();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private boolean addTransitionListener() {
        // Returns whether a shared-element enter transition exists. Its listener removes itself
        // when the transition ends, so it serves one transition only.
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
     * Only requests full screen and landscape; the container resize happens in
     * onConfigurationChanged. The player is reattached only when orientation equals
     * defaultOrientation.
     */
    private void enterFullScreen() {
        // 全屏并切换到横屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        if (orientation == defaultOrientation) attachPlayer();
    }

    @Override
    public void onBackPressed() {
        // In landscape, back only leaves full screen; a later back in portrait finishes the screen
        // normally.
        if (isLandscape) {
            exitFullScreen();
            return;
        }
        super.onBackPressed();
    }

    private void attachPlayer() {
        player.attachContainer(mElitaVideoContainer);
    }

    /**
     * Passing true removes the gesture cover and sets "controller_top_enable" to false. Passing
     * false adds a new GestureCover under "gesture_cover" and sets that flag to true. Landscape
     * passes false and portrait passes true.
     */
    private void toggleGestureCover(boolean enable) {
        if (enable) {
            videoController.removeCover("gesture_cover");
        } else {
            GestureCover gestureCover = new GestureCover(this);
            videoController.addCover("gesture_cover", gestureCover);
        }
        videoController.getGroupValue().putBoolean("controller_top_enable", !enable);
    }

    /**
     * Only clears full screen and requests portrait; the resize follows in onConfigurationChanged.
     */
    private void exitFullScreen() {
        // 退出全屏并切换到竖屏
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // isLandscape also decides what onBackPressed and event -104 do.
        isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;

        ViewGroup.LayoutParams layoutParams = mElitaVideoContainer.getLayoutParams();

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            toggleGestureCover(false);
            // -1 is MATCH_PARENT, so in landscape the container fills its parent in both
            // directions and the title bar is hidden.
            layoutParams.width = -1;
            layoutParams.height = -1;
            LogUtils.log("高度是：" + layoutParams.height + "宽度是：" + layoutParams.width);
            mTitleBar.setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutParams.width = -1;
            // Portrait keeps full width and returns to the height measured after the first layout.
            layoutParams.height = containerHeight;
            toggleGestureCover(true);
            mTitleBar.setVisibility(View.VISIBLE);
        }
        mElitaVideoContainer.setLayoutParams(layoutParams);
        videoController.getGroupValue().putBoolean("isLandscape", isLandscape);
    }

    /**
     * The base handler runs first on every event. Codes are matched as raw numbers, and codes not
     * listed here get only the base handling.
     */
    private PlayerEventHandler playerListener = new PlayerEventHandler() {

        @Override
        public void handleEvent(PlayerAssist assist, int eventCode, Bundle bundle) {
            super.handleEvent(assist, eventCode, bundle);
            switch (eventCode) {
                case -66005:
                    // Resumes only when the player reports state 4; in any other state this event
                    // does nothing here.
                    if (player.getState() == 4) {
                        player.resume();
                    }
                    break;
                case -66003:
                    isPlayerPaused = false;
                    break;
                case -66001:
                    isPlayerPaused = true;
                    break;
                case -111:
                    player.stop();
                    break;
                case -104:
                    // Event -104 toggles full screen: it leaves full screen when in landscape and
                    // enters it otherwise.
                    if (isLandscape) {
                        exitFullScreen();
                        break;
                    }
                    enterFullScreen();
                    break;
                case -101:
                    attachPlayer();
                    break;
                case -100:
                    ElitaCardVideoActivity.this.onBackPressed();
                    break;
                case 1:
                    topTitleVisible = false;
                    mElitaVideoTopTitle.setVisibility(View.GONE);
                    mElitaCardDescTv.setVisibility(View.GONE);
                    break;
                case 2:
                    topTitleVisible = true;
                    mElitaVideoTopTitle.setVisibility(View.VISIBLE);
                    mElitaCardDescTv.setVisibility(View.VISIBLE);
                    break;
            }
        }

        @Override
        public void requestRetry(PlayerAssist assist, Bundle bundle) {
            // A retry reaches the base handler only while the network is available; otherwise the
            // request is dropped.
            if (NetworkUtils.isNetworkAvailable(ElitaCardVideoActivity.this)) {
                super.requestRetry(assist, bundle);
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // State 6 is left untouched. Otherwise a player in playback state is paused so it can
        // resume later, and any other player is stopped.
        if (player.getState() == 6) return;
        if (player.isInPlaybackState()) {
            player.pause();
        } else {
            player.stop();
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Each early return calls the end hook itself, so every begin hook is matched by exactly
        // one end.
        if (player.getState() == 6) {
            NBSAppInstrumentation.activityResumeEndIns();
            return;
        }
        if (isPlayerPaused) {
            NBSAppInstrumentation.activityResumeEndIns();
            return;
        }
        if (player.isInPlaybackState()) {
            player.resume();
        } else {
            // A player not in playback state is restarted from position 0 rather than resumed, for
            // example one that onPause stopped.
            player.replay(0);
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onDestroy() {
        // The player is destroyed before the base class tears the activity down.
        player.destroy();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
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
