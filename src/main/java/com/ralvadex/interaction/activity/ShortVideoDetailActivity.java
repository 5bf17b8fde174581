/*
 * Shows a short-video detail screen and a user-center screen as two pages of one pager. `onCreate`
 * reads the launch extras first, then builds both fragments from them. Page 0 holds the video and
 * page 1 the user center. `currentPosition` tracks the selected page and decides how the back and
 * volume keys behave. `scrollToUserPending` is set when the code moves to the user page on
 * purpose; it lets the page-change callback report that entry once and then clears it.
 */
package com.ralvadex.interaction.activity;

import common.ActivityRegistrar;
import common.VideoStatistics;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.ralvadex.interaction.ActivityStarter;
import com.ralvadex.interaction.R;
import com.ralvadex.interaction.adapter.VideoAndUserCenterAdapter;
import com.ralvadex.interaction.base.InteractionActivity;
import com.ralvadex.interaction.fragment.ShortVideoDetailFragment;
import com.ralvadex.interaction.videodetail.VideoDetailLauncher;
import com.ralvadex.interaction.widget.NoScrollViewPager;
import com.ralvadex.interaction.widget.shortvideo.ControllerView;
import com.ralvadex.libcommon.BPBaseFragment;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ActivityRouter(path = "shortvideodetail", description = "", module = "shortvideo")
@NBSInstrumented
public class ShortVideoDetailActivity extends InteractionActivity implements ViewPager.OnPageChangeListener {
    /**
     * Intent extra keys; `start` writes them and `onCreate` reads them back.
     */
    public static final String FROM = "from";
    public static final String FLAG_ACTIVITY = "shortvideoacitvityflag";
    public static final String FROM_USER = "fromuser";
    public static final String COVER_IMAGE = "coverimage";
    public static final String VIDEO_TYPE = "videoType";
    public static final String CAR_MODEL_ID = "carModelId";
    /**
     * Filled from the "id" extra by the route param injector; `setupViewPager` reads it, so it has
     * to be set before `onCreate` calls that method.
     */
    @IntentParam(name = "id")
    public int videoId;
    public NBSTraceUnit traceUnit;
    private NoScrollViewPager viewPager;
    private BPBaseFragment userFragment;
    private ShortVideoDetailFragment videoFragment;
    private boolean scrollToUserPending;
    /**
     * These indices must match the order in which `setupViewPager` adds the fragments, video first
     * and user second.
     */
    private final int videoTabIndex = 0;
    private final int userTabIndex = 1;
    private int currentPosition;
    private String fromSource;
    private String coverImageUrl;
    private int videoType;
    private String carModelId;
    private boolean fromUserFlag = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.interaction_activity_short_video_detail);
        // The extras are read before `setupViewPager`, because the video fragment is built from
        // them.
        fromUserFlag = getIntent().getBooleanExtra(FROM_USER, false);
        fromSource = getIntent().getStringExtra(FROM);
        coverImageUrl = getIntent().getStringExtra(COVER_IMAGE);
        videoType = getIntent().getIntExtra(VIDEO_TYPE, 0);
        carModelId = getIntent().getStringExtra(CAR_MODEL_ID);
        setTitleBack(ResourceUtils.getColor(R.color.black), false);
        setupViewPager();
        // Paired with `unregister` in `onDestroy`.
        ActivityRegistrar.register(this);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public boolean isFromUser() {
        return fromUserFlag;
    }

    private void setupViewPager() {
        // A zero id means no id was injected, so the shared launcher is prepared and set to
        // autoplay only when a real id exists.
        if (videoId != 0) {
            VideoDetailLauncher.getInstance().prepare("1", -1, 1, 0, videoId).setAutoPlay(true);
        }
        userFragment = ActivityStarter.createUserCenterFragment();
        videoFragment = ShortVideoDetailFragment.newInstance(fromSource, coverImageUrl, videoType, carModelId);
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(videoFragment);
        fragmentList.add(userFragment);
        viewPager = (NoScrollViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new VideoAndUserCenterAdapter(getSupportFragmentManager(), fragmentList));
        viewPager.addOnPageChangeListener(this);
        // Swiping between the pages is allowed only when the launcher reports a from-user entry or
        // when the source is "101"; in every other case the pager is locked.
        if (VideoDetailLauncher.getInstance().isFromUser() || "101".equals(fromSource)) {
            viewPager.setNoScroll(false);
        } else {
            viewPager.setNoScroll(true);
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // The enter and exit instrumentation calls surround the whole page-selection handling.
        NBSActionInstrumentation.onPageSelectedEnter(i, this);
        // Each time the user page is selected, it is rebound to the current video's user id, so it
        // follows whichever video is showing.
        if (userFragment != null && i == 1) {
            ActivityStarter.bindUserId(userFragment, videoFragment.getCurrentUserId());
            // The statistic is reported only when code requested the move, and the flag is then
            // cleared so it counts once. A page change with no pending request reports nothing.
            if (scrollToUserPending) {
                VideoStatistics.reportEnterUserCenter();
                scrollToUserPending = false;
            }
        }
        // The title-back style is dark on the video page and white on the user page.
        if (i == 0) {
            setTitleBack(ResourceUtils.getColor(R.color.black), false);
        } else {
            setTitleBack(Color.WHITE, true);
        }
        // Recorded so that `onKeyDown` and `onBackPressed` know which page is showing.
        currentPosition = i;
        NBSActionInstrumentation.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * An EventBus event raised by an avatar click, delivered on the main thread. It opens the user
     * page as a requested move.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserAvatarClickEvent(ControllerView.ControllerHolder holder) {
        scrollToUserPending = true;
        viewPager.setCurrentItem(userTabIndex, true);
    }

    /**
     * When the screen was opened from a user page, back closes the activity; otherwise it moves to
     * this screen's own user page.
     */
    public void handleBack() {
        if (isFromUser()) {
            finish();
        } else {
            scrollToUserPending = true;
            viewPager.setCurrentItem(userTabIndex, true);
        }

    }

    public void switchToUser() {
        scrollToUserPending = true;
        viewPager.setCurrentItem(userTabIndex, true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        // Back is consumed here and sent to `onBackPressed`, so every later branch handles other
        // keys only.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        // On the video page the volume keys change the music stream, pause the video and are
        // consumed. Other keys, and all keys on the user page, go to the default handling.
        if (currentPosition == videoTabIndex) {
            AudioManager audioManager = getAudioManager();
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE, AudioManager.FLAG_PLAY_SOUND);
                videoFragment.pauseVideo();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER, AudioManager.FLAG_PLAY_SOUND);
                videoFragment.pauseVideo();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onBackPressed() {
        // Back from the user page returns to the video page; back from the video page closes the
        // activity.
        if (currentPosition == userTabIndex) {
            viewPager.setCurrentItem(videoTabIndex, true);
        } else {
            finish();
        }
    }

    public AudioManager getAudioManager() {
        return (AudioManager) getSystemService(this.AUDIO_SERVICE);
    }


    /**
     * The position is passed on as a string, so tab 2 becomes "2".
     */
    public void onTabReselected(int pos) {
        userFragment.onReSelected(pos + "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityRegistrar.unregister(this);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    /**
     * Builds the launch intent; the from-user flag is copied from the shared launcher at launch
     * time and read back in `onCreate`.
     */
    public static void start(Context context, String fromSource, String currentUserId, int videoType, String carModelId) {
        Intent intent = new Intent(context, ShortVideoDetailActivity.class);
        intent.putExtra(FROM_USER, VideoDetailLauncher.getInstance().isFromUser());
        intent.putExtra(FROM, fromSource);
        intent.putExtra(VIDEO_TYPE, videoType);
        intent.putExtra(COVER_IMAGE, currentUserId);
        intent.putExtra(CAR_MODEL_ID, carModelId);
        context.startActivity(intent);
    }

    /**
     * Returns true until `finish` has been called on this activity.
     */
    public boolean isActive() {
        return !isFinishing();
    }
}
