/*
 * Screen for watching one live broadcast, identified by a live id passed as an argument. After the
 * view is created it reads the id, wires the header, video area, bottom bar and a two-page pager
 * (interaction, introduction), then creates and starts a WatchLivePresenter backed by a
 * WatchLiveSource for that id. The presenter reports back through the LiveView.Presenter methods:
 * setLiveData picks the video container by status and fills in the header and both tabs, and the
 * comment callbacks go to the interaction tab. EventBus events arriving on the main thread update
 * the follow button, send comments and add on-video comments. Visitor counts reach the screen
 * through a Handler that keeps only the newest pending update.
 */
package com.drarono.autoeasy.module.news.fragment;

import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.Analytics2;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.adapter.CarRankPagerAdapter;
import com.drarono.autoeasy.base.BaseContract;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.commonview.LoadStateFragmentWithFakeView;
import com.drarono.autoeasy.event.CheyouEvent;
import com.drarono.autoeasy.event.NewsEvent;
import com.drarono.autoeasy.html2local.widget.BottomViewInWatchLive;
import com.drarono.autoeasy.model.LiveModel;
import com.drarono.autoeasy.module.live.model.LiveChatMsg;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.module.news.contract.LiveContract;
import com.drarono.autoeasy.module.news.contract.LiveView;
import com.drarono.autoeasy.module.news.presenter.WatchLivePresenter;
import com.drarono.autoeasy.module.news.source.WatchLiveSource;
import com.drarono.autoeasy.module.news.view.HeartLayout;
import com.drarono.autoeasy.module.news.view.WatchLVideoView;
import com.drarono.autoeasy.module.news.view.WatchLiveCommentView;
import com.drarono.autoeasy.module.news.view.WatchLiveVideoContainner;
import com.drarono.autoeasy.module.news.view.WatchRVideoView;
import com.drarono.autoeasy.module.user.PersonalCenterActivity;
import com.drarono.autoeasy.tool.LoginUtils;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.widget.AttentionView;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.drarono.ycbaselib.tools.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class WatchLiveFragment extends BaseFragment implements ViewPager
        .OnPageChangeListener, RadioGroup.OnCheckedChangeListener, LoadStateFragmentWithFakeView.LoadErrorTryAgainListenerWithFake, LiveView.Presenter {
    /**
     * Page indices. Every cast of pagerAdapter.getItem to a tab type depends on the order in which
     * initViews adds the fragments.
     */
    public static final int TAB_INTERACT = 0;
    public static final int TAB_INTRODUCTION = 1;
    public static final int TAB_THIRD = 2;
    /**
     * Argument key written by newInstance and read by readArguments.
     */
    private static final String LIVE_ID_KEY = "live_id";
    private FrameLayout videoParent;
    private WatchLiveVideoContainner videoContainer;
    private BottomViewInWatchLive bottomView;
    private HeartLayout heartLayout;
    private TextView titleView;
    private TextView nicknameView;
    private TextView visitView;
    private RadioGroup tabGroup;
    private ViewPager viewPager;
    private CarRankPagerAdapter pagerAdapter;
    private String liveId;
    private WatchLivePresenter presenter;
    /**
     * Message code for visitor-count updates; refreshCount removes it before sending so that only
     * one update is pending.
     */
    private static final int MSG_REFRESH_COUNT = 1000;

    private CircleImageView avatarView;
    private AttentionView attentionView;

    private RelativeLayout attentionTipLayout;
    /**
     * Created on the first refreshCount call, and cleared in onDestroy.
     */
    private RefreshHandler refreshHandler;

    /**
     * The argument must be a LiveContract.Presenter; any other type throws ClassCastException at
     * the cast.
     */
    @Override
    public void setPresenter(BaseContract.BasePresenter basePresenter) {
        this.bindPresenter((LiveContract.Presenter) basePresenter);
    }

    /**
     * The id is stored in the arguments Bundle so readArguments can find it. A fragment created
     * without this factory has null arguments, and readArguments would throw.
     */
    public static Fragment newInstance(String liveId) {
        Fragment fragment = new WatchLiveFragment();
        Bundle bundle = new Bundle();
        bundle.putString(LIVE_ID_KEY, liveId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // EventBus delivers to the onEventMainThread methods below on the main thread; the
        // matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_watchlive, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before initViews, because WatchLiveSource is built from liveId.
        readArguments();
        initViews();
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        liveId = arguments.getString(LIVE_ID_KEY);
    }

    private void initViews() {
        videoParent = (FrameLayout) this.findViewById(R.id.fl_video_parent);
        bottomView = (BottomViewInWatchLive) this.findViewById(R.id.drarono_bottom_view);
        bottomView.setKeyboardHitText();
        heartLayout = (HeartLayout) this.findViewById(R.id.heart_layout);
        viewPager = (ViewPager) this.findViewById(R.id.view_pager);
        titleView = (TextView) this.findViewById(R.id.tv_title);
        nicknameView = (TextView) this.findViewById(R.id.tv_nickname);
        visitView = (TextView) this.findViewById(R.id.tv_visit_count);
        attentionView = (AttentionView) this.findViewById(R.id.att_live);
        avatarView = (CircleImageView) this.findViewById(R.id.civ_live_avatar);
        tabGroup = (RadioGroup) this.findViewById(R.id.live_tab_radio_group);
        attentionTipLayout = (RelativeLayout) this.findViewById(R.id.rl_attention_tips);
        tabGroup.setOnCheckedChangeListener(this);
        // Index 0 is the interaction tab and index 1 the introduction tab, matching TAB_INTERACT
        // and TAB_INTRODUCTION.
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        fragments.add(WatchLInteractFragment.newInstance());
        fragments.add(WatchLIntroductionFragment.newInstance());
        pagerAdapter = new CarRankPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
        viewPager.setCurrentItem(TAB_INTERACT);
        // The presenter is created and started last, after every view field and the pager adapter
        // exist, so any callback from start() finds them assigned.
        presenter = new WatchLivePresenter(this, new WatchLiveSource(liveId));
        bottomView.setPreSenter(presenter);
        presenter.start();
    }

    /**
     * The interaction tab receives whatever the presenter field holds when it attaches.
     */
    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        if (childFragment instanceof WatchLInteractFragment) {
            ((WatchLInteractFragment) childFragment).bindPresenter(presenter);
        }
    }

    @Override
    public void showLoading() {
        // Covers R.id.fl_content with a loading view and passes this fragment as the retry
        // listener, so a retry calls onTryAgain.
        this.addLoadingWithFackView(R.id.fl_content, this);
    }

    @Override
    public void showLoadFailed() {
        changeToLoadFailedwithFake();
    }

    @Override
    public void hideLoading() {
        removeLoadingwithFake();
    }

    /**
     * The order matters: addVideoView must assign videoContainer before setData is called on it,
     * and the pager's screen position is read so the comment list fills the space below it.
     */
    @Override
    public void setLiveData(LiveModel liveModel) {
        titleView.setText(liveModel.title);
        if (liveModel.user != null) {
            showUserInfo(liveModel);
        }
        visitView.setText(String.format(ResourceUtils.getString(R.string.visit_number_tip), ResourceUtils.formatCount(liveModel
                .totalvisit)));
        heartLayout.setZanCount(liveModel.likes);
        heartLayout.setLiveId(liveModel.liveid);
        addVideoView(liveModel.status, liveModel.liveid);
        videoContainer.setData(liveModel);
        // Index 1 of the result is the pager's top edge in screen pixels; it is used as locationY
        // when the comment height is calculated.
        int[] locationOnScreen = new int[2];
        viewPager.getLocationOnScreen(locationOnScreen);
        ((WatchLInteractFragment) pagerAdapter.getItem(0)).setLiveInfo(liveModel.liveid, liveModel.status, locationOnScreen[1]);
        ((WatchLIntroductionFragment) pagerAdapter.getItem(1)).setIntroduction(liveModel.description);
        // For example, status 1 opens on the introduction tab, and statuses 2, 3 and 4 open on the
        // interaction tab.
        viewPager.setCurrentItem(liveModel.status == 1 ? TAB_INTRODUCTION : TAB_INTERACT);
        bottomView.setData(liveModel);

        // Runs last because it needs the user's nickname and follow state.
        showAttentionTip(liveModel.user);
    }

    /**
     * Binds the avatar and the author nickname to the author's personal page. If the logged-in
     * user is the author, the follow button is hidden. Otherwise its state comes from followType,
     * where 0 means not following.
     */
    @Override
    public void showUserInfo(final LiveModel live) {
        if (live != null) {
            avatarView.setSmallIndentifyData(live.user);
        }
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                PersonalCenterActivity.start(mActivity, live.user);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        nicknameView.setText(ResourceUtils.getString(R.string.author_tip) + (live.user == null ? "" : live.user.nickName));
        nicknameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (live.user != null) {
                    PersonalCenterActivity.start(getContext(), live.user);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // When nobody is logged in the button stays visible, even for the author's own stream.
        if (LoginUtils.isLogin() && LoginUtils.isCurrentUser(live.user.userId)) {
            attentionView.setVisibility(View.INVISIBLE);
        } else {
            // Any followType other than 0 shows the button as already following.
            attentionView.setState90(AttentionView.VIEW_STATE_RECTANGLE, live.user.followType == 0 ? AttentionView.STATE_NOATTENTION : AttentionView.STATE_ATTENTION);
            attentionView.setVisibility(View.VISIBLE);
            attentionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (live != null) {
                        Analytics2.trackFollow(3, live.user);
                    }
                    // Not following: go through the login flow, and when it completes either hide
                    // the button (the user turned out to be the author) or show the in-progress
                    // state and ask the presenter to follow. Already following: open the author's
                    // page; the button does not unfollow.
                    if (attentionView.getState() == AttentionView.STATE_NOATTENTION) {
                        LoginActivity.builder().build().setCallbacks(new Runnable() {
                            @Override
                            public void run() {
                                if (LoginUtils.isCurrentUser(live.user.userId)) {
                                    attentionView.setVisibility(View.INVISIBLE);
                                } else {
                                    attentionView.setState90(AttentionView.VIEW_STATE_RECTANGLE, AttentionView.STATE_ATTENTIONING);
                                    presenter.follow(live.user.userId, 0);
                                }
                            }
                        }, null).start(mActivity);
                    } else {
                        PersonalCenterActivity.start(mActivity, live.user);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    /**
     * Shows the follow tip at most once, because the preference flag is committed as soon as the
     * tip appears. It is skipped when the activity is finishing, the tip was shown before, there
     * is no user, or the user already follows the author.
     */
    private void showAttentionTip(UserMsg msg) {
        if (mActivity.isFinishing() || PreferenceUtil.getBoolean("watchlive_attention_tips",
                false) || msg == null || msg.followType != 0) {
            return;
        }
        Paint paint = new Paint();
        paint.setTextSize(ResourceUtils.sp2px(AutoEasyApplication.getInstance(), 12.0F));
        Rect bounds = new Rect();
        String nickname = ResourceUtils.getString(R.string.author_tip) + (StringUtils.isEmpty(msg.nickName) ? "" : msg.nickName);
        int prefixLen = ResourceUtils.getString(R.string.author_tip).length();
        int nicknameLen = StringUtils.isEmpty(msg.nickName) ? 0 : msg.nickName.length();
        // Measures the whole "author prefix + nickname" string at 12sp, the same text as
        // nicknameView, to get its pixel width.
        paint.getTextBounds(nickname, 0, prefixLen + nicknameLen, bounds);
        // shift the tip so it starts right after the author text
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) attentionTipLayout.getLayoutParams();
        // Moves the tip to the right by that width. For example, a 16 px margin plus a 180 px text
        // width becomes 196. The once-only flag keeps the addition from building up.
        layoutParams.leftMargin += bounds.width();
        attentionTipLayout.setLayoutParams(layoutParams);
        attentionTipLayout.setVisibility(View.VISIBLE);
        // Taps on both the tip body and the arrow reach onClick, but only the arrow hides the tip.
        attentionTipLayout.setOnClickListener(this);
        attentionTipLayout.findViewById(R.id.tv_arrow).setOnClickListener(this);
        PreferenceUtil.put("watchlive_attention_tips", true);
        PreferenceUtil.commit();
    }

    @Override
    public void showFollowState(int followType, boolean cancelOrAttentionSuccess) {
        // A followType of 0 with the flag true produces the failure toast.
        if (followType == 0 && cancelOrAttentionSuccess) {
            ToastUtil.show("关注失败，网络异常");
        }
        // followType is used directly as an AttentionView state, so its values must match that
        // class's state constants.
        if (attentionView.getState() != followType) {
            attentionView.setState90(AttentionView.VIEW_STATE_RECTANGLE, followType);
        }
    }

    /**
     * Status decides the container and the analytics type. Status 1 gives WatchLVideoView(true)
     * with type 1, and status 2 gives WatchLVideoView(false) with type 2. Status 3 gives
     * WatchRVideoView with no tracking, and status 4 gives WatchRVideoView with type 3. Any other
     * status gives the default WatchLVideoView with no tracking. Every branch assigns
     * videoContainer.
     */
    private void addVideoView(int mStatus, int liveId) {
        int staType = 1;
        switch (mStatus) {
            case 1:
                videoContainer = new WatchLVideoView(mActivity, true);
                staType = 1;
                break;
            case 2:
                videoContainer = new WatchLVideoView(mActivity, false);
                staType = 2;
                break;
            case 3:
                videoContainer = new WatchRVideoView(mActivity);
                staType = -1;
                break;
            case 4:
                videoContainer = new WatchRVideoView(mActivity);
                staType = 3;
                break;
            default:
                videoContainer = new WatchLVideoView(mActivity);
                staType = -1;
                break;
        }
        if (videoContainer != null) {
            videoParent.addView(videoContainer);
        }

        // Only positive types are reported. For example, status 4 sends "3" together with the live
        // id as a string.
        if (staType > 0) {
            Analytics2.trackLiveType(staType + "", liveId + "");
        }
    }

    /**
     * Queues the count instead of setting the text directly. If 10 and then 12 arrive before the
     * handler runs, removeMessages drops the 10 and only 12 is shown.
     */
    @Override
    public void refreshCount(int count) {
        Message msg = Message.obtain();
        msg.what = MSG_REFRESH_COUNT;
        msg.arg1 = count;
        // new Handler() binds to the calling thread's Looper. handleMessage updates visitView, so
        // the first call must come from the main thread.
        if (refreshHandler == null) refreshHandler = new RefreshHandler();
        refreshHandler.removeMessages(MSG_REFRESH_COUNT);
        refreshHandler.sendMessage(msg);

    }

    @Override
    public void addHeartCount(final int count) {
        heartLayout.addCounts(count);
    }

    @Override
    public void startVideo() {
        if (videoContainer != null) {
            videoContainer.startPlayBySocket();
        }
    }

    /**
     * Unlike startVideo there is no null check, so this assumes setLiveData has already created
     * videoContainer.
     */
    @Override
    public void stopVideo() {
        videoContainer.stop();
    }

    /**
     * This method and the following comment callbacks cast page TAB_INTERACT to
     * WatchLInteractFragment and forward the call to it.
     */
    @Override
    public void setCommentState() {
        ((WatchLInteractFragment) pagerAdapter.getItem(TAB_INTERACT)).setState(WatchLiveCommentView.STATE_WEAKNET);
    }

    @Override
    public void showNewComments(List<LiveChatMsg> data) {
        ((WatchLInteractFragment) pagerAdapter.getItem(TAB_INTERACT)).setNewComments(data);
    }

    @Override
    public void showBeforeComments(List<LiveChatMsg> data) {
        ((WatchLInteractFragment) pagerAdapter.getItem(TAB_INTERACT)).setBeforeComments(data);
    }

    @Override
    public void showOldComments(List<LiveChatMsg> data) {
        ((WatchLInteractFragment) pagerAdapter.getItem(TAB_INTERACT)).setOldComments(data);
    }

    @Override
    public void onReCommentFail(int total) {
        ((WatchLInteractFragment) pagerAdapter.getItem(TAB_INTERACT)).onReCommentFail(total);
    }

    @Override
    public void onVideoEnd() {
        if (videoContainer != null) {
            videoContainer.onEnd();
        }
    }

    @Override
    public void addPullDownComment(LiveChatMsg msg) {
        // bottomView is assigned in initViews, so this check skips messages that arrive before the
        // views are wired.
        if (bottomView != null) {
            ((WatchLInteractFragment) pagerAdapter.getItem(TAB_INTERACT)).addPullDownComment(msg);
        }
    }

    @Override
    public void showReminder(String reminder) {
        changeToReminderwithFake(reminder);
    }

    @Override
    public void showFollowError(String message) {
        // After a failed follow the button goes back to not following, undoing the in-progress
        // state set in the login callback.
        attentionView.setState90(AttentionView.VIEW_STATE_RECTANGLE, AttentionView.STATE_NOATTENTION);
        ToastUtil.show(message);
    }

    @Override
    public void selectTab(int index) {
        // The pager has two pages, so indices 2 and higher are ignored. A negative index reaches
        // setCurrentItem, which clamps it to the first page.
        if (index >= 2) {
            return;
        }
        if (viewPager.getCurrentItem() != index) {
            viewPager.setCurrentItem(index);
        }
    }

    @Override
    public boolean isActive() {
        // True only while the fragment is added to its activity.
        return isAdded();
    }

    public void bindPresenter(final LiveContract.Presenter presenter) {

    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // super.onClick runs for every click; only the arrow, and only while the activity is not
        // finishing, hides the tip.
        super.onClick(v);
        if (v.getId() == R.id.tv_arrow && !mActivity.isFinishing()) {
            attentionTipLayout.setVisibility(View.GONE);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (heartLayout != null) {
            // The heart layout starts sending here and stops in onStop, not onPause, so it keeps
            // running while the screen is paused but still visible.
            heartLayout.startSend();
        }
        if (videoContainer != null) {
            videoContainer.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoContainer != null) {
            videoContainer.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (heartLayout != null) {
            heartLayout.stopSend();
        }
        if (videoContainer != null) {
            videoContainer.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration in onCreate.
        EventBus.getDefault().unregister(this);
        ((WatchLInteractFragment) pagerAdapter.getItem(TAB_INTERACT)).clearResource();
        heartLayout.clearResource();
        if (videoContainer != null) {
            videoContainer.onDestroy();
        }
        // Removing the pending count message stops handleMessage from writing to visitView after
        // destroy. Clearing the field means a later refreshCount would create a new handler.
        if (refreshHandler != null) {
            refreshHandler.removeMessages(MSG_REFRESH_COUNT);
            refreshHandler = null;
        }
    }

    @Override
    public void onTryAgain(LoadStateFragmentWithFakeView fragment) {
        // Reached from the retry button on the load-failed view; it reruns the initial load.
        if (presenter != null) {
            presenter.start();
        }
    }

    public void backFromLandscape() {
        if (videoContainer != null) {
            videoContainer.onBackFromLandScape();
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }


    @Override
    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        RadioButton button = (RadioButton) tabGroup.getChildAt(position);
        // Page 1 (introduction) is tracked each time it is selected.
        if (position == 1) {
            Analytics2.trackIntroductionTab(liveId);
        }
        if (button != null) {
            // Checking the button calls onCheckedChanged. The page already equals that index, so
            // setCurrentItem is skipped and selection does not loop.
            button.setChecked(true);
        }
        NBSEventTraceEngine.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Maps the checked id to its child index and shows that page. The group's children must be
     * RadioButtons in page order, or the cast fails.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        int child = group.getChildCount();
        for (int i = 0; i < child; i++) {
            RadioButton button = (RadioButton) group.getChildAt(i);
            if (button != null && button.getId() == checkedId) {
                if (viewPager.getCurrentItem() != i) {
                    viewPager.setCurrentItem(i);
                }
            }
        }
    }

    public WatchLivePresenter getPresenter() {
        return presenter;
    }

    private class RefreshHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only the count message is handled; the arg1 value is formatted into the visit-count
            // text.
            switch (msg.what) {
                case MSG_REFRESH_COUNT:
                    visitView.setText(String.format(ResourceUtils.getString(R.string.visit_number_tip), ResourceUtils.formatCount(msg.arg1)));
                    break;
            }
        }
    }

    /**
     * Returns null when the interaction tab has not created its comment view yet.
     */
    public List<LiveChatMsg> getComments() {
        return ((WatchLInteractFragment) pagerAdapter.getItem(TAB_INTERACT)).getCommentData();
    }


    public void onEventMainThread(CheyouEvent.FocusEvent event) {
        if (attentionView != null && event != null) {
            // Follow changes made elsewhere update this button: followType 0 means not following,
            // and anything else means following.
            attentionView.setState90(AttentionView.VIEW_STATE_RECTANGLE, event.followType == 0 ? AttentionView.STATE_NOATTENTION : AttentionView.STATE_ATTENTION);
        }
    }

    public void onEventMainThread(NewsEvent.WatchLiveCommentSendEvent sendEvent) {
        // Null events and empty content are ignored; anything else is sent through the bottom bar.
        if (bottomView != null && sendEvent != null && !StringUtils.isEmpty(sendEvent.content)) {
            bottomView.send(sendEvent.content);
        }
    }

    public void onEventMainThread(NewsEvent.WatchLiveCommentAddEvent addEvent) {
        // Only a WatchLVideoView container shows on-video comments. For statuses 3 and 4
        // (WatchRVideoView) the event is dropped.
        if (videoContainer instanceof WatchLVideoView && addEvent != null && addEvent.comment != null) {
            ((WatchLVideoView) videoContainer).addComment(addEvent.comment);
        }
    }

    public void setBarrageEnabled(boolean enabled) {
        if (videoContainer != null) {
            ((WatchLVideoView) videoContainer).onBarrageEvent(enabled);
        }
    }

    public void sendComment(String content) {
        if (bottomView != null) {
            // Same sending path as the comment-send event, without the empty-content check.
            bottomView.send(content);
        }
    }

    public void clearCommentEdit() {
        if (videoContainer != null) {
            ((WatchLVideoView) videoContainer).clearCommentEidt();
        }
    }
}
