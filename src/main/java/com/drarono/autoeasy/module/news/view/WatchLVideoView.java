/*
 * Hosts a live-stream player in a relative layout and manages three overlays: a countdown badge
 * that offers a promo clip before the stream starts, a chat list shown over the video in full
 * screen, and a brief barrage on/off notice. One Handler on the constructing thread's looper runs
 * all timed work: the one-second countdown ticks, appending chat messages and scrolling the list,
 * hiding the notice, and resuming auto-scroll after the user lets go. Shared flags (mIsStart,
 * mIsEnd, mIsOnStop) and mUrl, which tells the promo clip from the stream, steer the lifecycle
 * callbacks, the player's completion and error listener and the network-change subscriber. The
 * player is created on demand by generateVideoView and torn down by clearVideoReasource, so the
 * play paths build it again when mVideo is null.
 */
package com.drarono.autoeasy.module.news.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.san.os.ijklibrary.VideoEventListener;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.event.NewsEvent;
import com.drarono.autoeasy.module.live.model.LiveChatMsg;
import com.drarono.autoeasy.module.news.WatchLiveActivtiy;
import com.drarono.autoeasy.module.news.adapter.ChatMessageAdapter;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.widget.NetRemindHelper;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 视频直播
 */
@NBSInstrumented
public class WatchLVideoView extends WatchLiveVideoContainner implements View.OnClickListener, AbsListView.OnScrollListener {
    /**
     * Gates addComment: set true only when setCommentData loads a non-empty history, and cleared
     * when leaving full screen, so live messages are queued only while the overlay list is in use.
     */
    private boolean mIseceive;//false 无弹幕 true 有弹幕
    public static final int MESSAGE_SCROLL = 101;
    public static final int MESSAGE_SCROLL_WAIT_TIME = 104;
    public static final int MESSAG_ADDCOMMENT = 100;
    public static final int MESSAGE_BARRAGE = 102;
    public static final int MESSAGE_ADVANCE_PLAY = 103;
    /**
     * Milliseconds the barrage on/off notice stays up before MESSAGE_BARRAGE hides it.
     */
    public static final int BARRAGE_REMIND_TIME = 2000;
    /**
     * Milliseconds after a user scroll settles before MESSAGE_SCROLL_WAIT_TIME jumps to the newest
     * message and turns auto-scroll back on.
     */
    public static final int LISTVIEW_SCROLL_WAIT_TIME = 15000;
    /**
     * mUrl is compared with this constant in the stop, resume, completion, error and network paths
     * to tell the promo clip from the live stream.
     */
    public static final String mAdvanceVideoUlr = "http://flv.video-host.example/2014/2017/live/livead.mp4";
    private ChatMessageAdapter mAdapter;
    private TextView mBarrageRemindView;
    private ListView mListView;
    private TextView mTimer;
    private TextView mTimerDesc;
    private LinearLayout mAdvancePlayView;
    private VideoLiveView mVideo;
    private boolean mIsEnd;
    public static final int ADVANCE_VIDEO_TIME = 5;//倒计时时间
    /**
     * Counts 5 down to 0; a value strictly between 0 and 5 means the countdown has ticked at least
     * once and not finished, 0 means finished or cancelled by startPlayBySocket.
     */
    private int mTimerCount = ADVANCE_VIDEO_TIME;
    private boolean mIsStart;//false 直播未开始 true 直播已开始
    private String mUrl;
    /**
     * True from onPause or onStop until the next onResume; it blocks the promo from autoplaying
     * and makes startPlayBySocket defer the stream to the resume path.
     */
    private boolean mIsOnStop;
    //处理消息转动列表
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Appends the message, then drops any queued scroll and queues a fresh one, so it
                // runs after the append and a burst of messages leaves one pending scroll.
                case MESSAG_ADDCOMMENT:
                    if (msg.obj != null && msg.obj instanceof LiveChatMsg) {
                        mAdapter.addMessage((LiveChatMsg) msg.obj);
                        mHandler.removeMessages(MESSAGE_SCROLL);
                        Message message2 = Message.obtain();
                        message2.what = MESSAGE_SCROLL;
                        mHandler.sendMessage(message2);
                    }

                    break;
                case MESSAGE_ADVANCE_PLAY:
                    // One tick per second: from 5, four ticks show 4 to 1 seconds and reschedule;
                    // the fifth reaches 0, turns the badge into the play button and offers the
                    // promo only if the stream has not started and the view is not stopped.
                    --mTimerCount;
                    if (mTimerCount == 0) {
                        setTimerPlay();
                        if (isPlayAdvanceVideo()) {
                            playAdvanceVideo();
                        }
                    } else {
                        Message message = Message.obtain();
                        message.what = MESSAGE_ADVANCE_PLAY;
                        mHandler.sendMessageDelayed(message, 1000);
                        mTimer.setText(mTimerCount + "秒");
                    }

                    break;
                case MESSAGE_SCROLL:
                    // Skipped while the user is reading older messages, since mIsAutoScroll is
                    // false then.
                    if (mIsAutoScroll && mListView != null)
                        mListView.smoothScrollToPosition(mAdapter.getList().size() + 1);
                    break;
                case MESSAGE_BARRAGE:
                    mBarrageRemindView.setVisibility(INVISIBLE);
                    break;
                case MESSAGE_SCROLL_WAIT_TIME:
                    // Fires after a settled user scroll: discards a queued smooth scroll, jumps
                    // straight to the end and re-enables auto-scroll.
                    mHandler.removeMessages(MESSAGE_SCROLL);
                    if (mListView != null)
                        mListView.setSelection(mAdapter.getList().size() + 1);
                    mIsAutoScroll = true;
                    break;
            }
        }
    };
    // 列表滚动状态
    private int firstVisibleItem;
    private int visibleItemCount;
    private int totalItemCount;
    /**
     * True from a touch scroll until the list goes idle; separates user scrolling from
     * programmatic scrolling.
     */
    private boolean mUserTouch;
    private boolean mIsAutoScroll = true;

    public WatchLVideoView(Context context) {
        super(context);
        init(false);
    }

    /**
     * Only this constructor can start the promo countdown; the others pass false to init.
     */
    public WatchLVideoView(Context context, boolean needRunCountDown) {
        super(context);
        init(needRunCountDown);
    }

    public WatchLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(false);
    }

    public WatchLVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(false);
    }

    private void init(boolean needRunCountDown) {
        // The isRegistered check keeps a second registration of the same subscriber from
        // happening.
        if (!de.greenrobot.event.EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        if (needRunCountDown)
            initTimer();
    }

    @Override
    protected void generateVideoView() {
        mVideo = new VideoLiveView(getContext());
        mVideo.setTitle(mLive.title);//标题
        mVideo.setHeaderInfoVisivible(true);//头部信息
        mVideo.setStyle(mLive.status == 2 || mIsStart ? 2 : 4);
        mVideo.setSize(ViewGroup.LayoutParams.MATCH_PARENT, mVideoHeight);
        mVideo.setVideoEventListener(new MyIJKEventListener());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mVideoHeight);
        lp.addRule(ALIGN_PARENT_TOP);
        addView(mVideo, lp);
        oritationListenerStart();
    }

    private boolean isPlayLive() {
        // Once the player is cleared this reduces to mIsStart; while any player exists, even a
        // promo clip, startPlayBySocket will not replace it.
        return mVideo == null && mIsStart;
    }

    private boolean isPlayAdvanceVideo() {
        // The promo may autoplay only before the stream starts and while the view is in the
        // foreground.
        return !mIsStart && !mIsOnStop;
    }

    /**
     * 播放广告
     */
    private void playAdvanceVideo() {
        NetRemindHelper.showRemind(getContext(), new NetRemindHelper.ChoseLinsener() {
            @Override
            public void choseReslut(int type) {
                // Only ENTER plays the ad; any other result falls back to the manual button.
                if (type == NetRemindHelper.ChoseLinsener.ENTER) {
                    if (mVideo == null)
                        generateVideoView();
                    mUrl = mAdvanceVideoUlr;
                    mVideo.start(mUrl);
                } else {
                    setTimerPlay();
                }
            }
        });
    }

    /**
     * Turns the countdown badge into a clickable play button: hides the seconds, puts an icon left
     * of the label and makes onClick route taps to playAdvanceVideo. It dereferences the badge
     * views, so initTimer must have run first.
     */
    private void setTimerPlay() {
        mTimer.setVisibility(GONE);
        Drawable drawable = getContext().getResources().getDrawable(2130838771);
        // setCompoundDrawables uses the drawable's bounds as given, so they are set to its minimum
        // size first or the icon would draw with no size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTimerDesc.setCompoundDrawables(drawable, null, null, null);
        mTimerDesc.setCompoundDrawablePadding(15);
        mTimerDesc.setText("播放宣传片");
        mTimerDesc.setClickable(true);
        mAdvancePlayView.setVisibility(VISIBLE);
    }

    /**
     * 开始直播测试
     */
    private void startLiveTest() {
        Button button = new Button(getContext());
        button.setText("start");
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Starts the stream by hand, as if the live had just begun.
                startPlayBySocket();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        addView(button);
    }

    /**
     * 滚动listview
     */
    private void addListView() {
        // D5 is 5dp in pixels, so the list gets 50dp top and bottom margins, a 15dp left margin,
        // 10dp dividers and half the screen width.
        int D5 = ResourceUtils.dp2px(5.0F);
        mListView = new ListView(getContext());
        mListView.setId(R.id.commentListView);
        mListView.setBackgroundDrawable(ResourceUtils.getDrawable(2131624748));
        mAdapter = new ChatMessageAdapter();
        // Keeps the newest message at the foot of the list even when the list is shorter than the
        // view.
        mListView.setStackFromBottom(true);
        mListView.setVerticalScrollBarEnabled(false);
        mListView.setDivider(ResourceUtils.getDrawable(2131624748));
        mListView.setDividerHeight(D5 * 2);
        mListView.setAdapter(mAdapter);
        // Scroll callbacks here pause and resume auto-scroll.
        mListView.setOnScrollListener(this);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.height = ResourceUtils.getScreenHeight();
        lp.width = ResourceUtils.getScreenWidth() / 2;
        lp.topMargin = D5 * 10;
        lp.bottomMargin = D5 * 10;
        lp.leftMargin = D5 * 3;

        addView(mListView, lp);

        mBarrageRemindView = new TextView(getContext());
        // Created only here, so onBarrageEvent needs addListView to have run first.
        mBarrageRemindView.setPadding(4 * D5, 6 * D5, 4 * D5, 6 * D5);
        mBarrageRemindView.setVisibility(INVISIBLE);
        mBarrageRemindView.setTextColor(SkinManager.getInstance().getColor(2131624772));
        mBarrageRemindView.setBackgroundDrawable(SkinManager.getInstance().getDrawable(2130840773));
        lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(mBarrageRemindView, lp);
    }

    private void initTimer() {
        // Builds the badge aligned to the bottom of the view with id videoLayout and the right
        // edge, shows 5 seconds and queues the first tick one second later.
        mAdvancePlayView = new LinearLayout(getContext());
        int D5 = ResourceUtils.dp2px(5.0F);
        mAdvancePlayView.setOrientation(LinearLayout.HORIZONTAL);
        mAdvancePlayView.setPadding(D5, D5, D5, D5);
        mAdvancePlayView.setBackgroundDrawable(SkinManager.getInstance().getDrawable(2130840761));
        mTimer = new TextView(getContext());
        mTimer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTimer.setTextColor(SkinManager.getInstance().getColor(2131624707));
        mTimerDesc = new TextView(getContext());
        mTimerDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTimerDesc.setTextColor(SkinManager.getInstance().getColor(2131624693));
        mTimerDesc.setText("后播放宣传片");
        mTimerDesc.setOnClickListener(this);
        // Must follow setOnClickListener, which makes the view clickable; until setTimerPlay
        // enables it, taps during the countdown do nothing.
        mTimerDesc.setClickable(false);
        mAdvancePlayView.addView(mTimer);
        mAdvancePlayView.addView(mTimerDesc);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_BOTTOM, R.id.videoLayout);
        lp.addRule(ALIGN_PARENT_RIGHT);
        addView(mAdvancePlayView, lp);
        mTimer.setText(ADVANCE_VIDEO_TIME + "秒");
        Message msg = Message.obtain();
        msg.what = MESSAGE_ADVANCE_PLAY;
        mHandler.sendMessageDelayed(msg, 1000);
    }

    public void addComment(LiveChatMsg message) {
        // The adapter is changed on the handler's thread, not the caller's; with no overlay
        // history loaded, or no adapter yet, the message is dropped.
        if (mIseceive && mAdapter != null) {
            android.os.Message msg = android.os.Message.obtain();
            msg.what = MESSAG_ADDCOMMENT;
            msg.obj = message;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * 初始化评论列表
     */
    private void setCommentData() {
        // Replaces the adapter contents with the activity's history and jumps to the end; an empty
        // history leaves mIseceive unchanged, so live messages stay dropped. Needs addListView to
        // have run.
        if (getContext() instanceof WatchLiveActivtiy) {
            List<LiveChatMsg> list = ((WatchLiveActivtiy) getContext()).getChatMessages();
            if (!CollectionUtils.isEmpty(list)) {
                mAdapter.getList().clear();
                mAdapter.addMessages(list);
                mListView.setSelection(mAdapter.getList().size());
                mIseceive = true;
            }
        }
    }

    @Override
    public void startPlay(boolean isRetry) {
        if (mVideo == null)
            generateVideoView();
        // With isRetry the stream URL is reloaded; without it mUrl is replayed as is, and an empty
        // mUrl leaves the new player idle.
        if (isRetry) {
            mUrl = mLive.hdlurl;
        }
        if (!TextUtils.isEmpty(mUrl))
            mVideo.start(mUrl);
    }

    @Override
    public void startPlayBySocket() {
        // While stopped, only record the switch: cancel the countdown, set mTimerCount to 0 so
        // onResumeVideo skips the countdown branch, and store the stream URL that startPlay(false)
        // will use on resume.
        if (mIsOnStop) {
            mHandler.removeMessages(MESSAGE_ADVANCE_PLAY);
            mTimerCount = 0;
            if (mAdvancePlayView != null) {
                mAdvancePlayView.setVisibility(INVISIBLE);
            }
            mUrl = mLive.hdlurl;
            mIsStart = true;
        } else {
            mIsStart = true;
            // A promo clip still playing keeps running; its completion clears the player and calls
            // back here, where isPlayLive is then true.
            if (isPlayLive()) {
                if (mVideo == null)
                    generateVideoView();
                mUrl = mLive.hdlurl;
                if (!TextUtils.isEmpty(mUrl))
                    mVideo.start(mUrl, true);
            }
        }
    }

    @Override
    public void onResume() {
        // The reminder shows for a status 2 live not yet ended, or a status 1 live with a player
        // or a started, unended stream; its callback resumes whatever the user picks.
        mIsOnStop = false;
        if (mLive != null) {
            if (mLive.status == 2 && !mIsEnd) {
                NetRemindHelper.showRemind(getContext(), new NetRemindHelper.ChoseLinsener() {
                    @Override
                    public void choseReslut(int type) {
                        onResumeVideo(2);
                    }
                });
            } else if (mLive.status == 1) {
                if (mVideo != null || (mIsStart && !mIsEnd)) {
                    NetRemindHelper.showRemind(getContext(), new NetRemindHelper.ChoseLinsener() {
                        @Override
                        public void choseReslut(int type) {
                            onResumeVideo(2);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onPause() {
        // Only the flag changes; the player keeps its state until onStop.
        mIsOnStop = true;
    }

    private void onResumeVideo(int startType) {
        // Checked in order: an interrupted countdown gets one tick at once, which decrements again
        // and reschedules; a promo clip restarts its existing player; else startPlay(false)
        // replays mUrl. Both callers pass 2, so the last branch runs whenever the first two do
        // not.
        if (mTimerCount < ADVANCE_VIDEO_TIME && mTimerCount > 0) {
            Message msg = Message.obtain();
            msg.what = MESSAGE_ADVANCE_PLAY;
            mHandler.sendMessage(msg);
        } else if (TextUtils.equals(mUrl, mAdvanceVideoUlr)) {
            if (mVideo != null)
                mVideo.reStart();
        } else if (mIsStart || startType == 2) {
            startPlay(false);//开始播放时后续播放需直接开始直播
        }
    }

    /**
     * 直播界面中切到别的界面
     */
    @Override
    public void onStop() {
        mIsOnStop = true;
        // Without a player, a running countdown is cancelled and the badge becomes the manual
        // button; a promo clip is paused so resume can restart it, while the stream is stopped and
        // later restarted from mUrl.
        if (mVideo == null) {
            if (mTimerCount > 0 && mTimerCount < ADVANCE_VIDEO_TIME) {
                mHandler.removeMessages(MESSAGE_ADVANCE_PLAY);
                setTimerPlay();
            }
        } else if (TextUtils.equals(mUrl, mAdvanceVideoUlr)) {
            mVideo.pause();
        } else {
            mVideo.stop();
        }
    }

    @Override
    public void onDestroy() {
        // Removing all five message types the handler serves keeps ticks, scrolls and notices from
        // running after teardown.
        if (mVideo != null)
            stop();
        mHandler.removeMessages(MESSAGE_ADVANCE_PLAY);
        mHandler.removeMessages(MESSAGE_SCROLL);
        mHandler.removeMessages(MESSAG_ADDCOMMENT);
        mHandler.removeMessages(MESSAGE_BARRAGE);
        mHandler.removeMessages(MESSAGE_SCROLL_WAIT_TIME);
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        oritationListenerEnd();
        mOrientationUtils = null;
    }

    @Override
    public void stop() {
        // Does nothing without a player; otherwise stops it and removes both the player and the
        // chat list.
        if (mVideo != null) {
            mVideo.stop();
            clearVideoReasource();
        }
    }

    @Override
    public void onBackFromLandScape() {
        ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onEnd() {
        // Makes completion and error show the end state instead of weak-network, and stops
        // onResume from offering playback of a status 2 live.
        mIsEnd = true;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Only the countdown label is handled, and it reacts only after setTimerPlay has made it
        // clickable.
        if (view == mTimerDesc) {
            playAdvanceVideo();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            // Idle after a touch keeps auto-scroll off and schedules the resume 15 seconds later;
            // idle after a programmatic scroll turns auto-scroll back on.
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                if (mUserTouch) {
                    mIsAutoScroll = false;
                    Message msg = Message.obtain();
                    msg.what = MESSAGE_SCROLL_WAIT_TIME;
                    mHandler.sendMessageDelayed(msg, LISTVIEW_SCROLL_WAIT_TIME);
                } else {
                    mIsAutoScroll = true;
                }
                mUserTouch = false;
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                // A new touch cancels any pending resume so the 15-second wait restarts from the
                // next idle.
                mUserTouch = true;
                mIsAutoScroll = false;
                mHandler.removeMessages(MESSAGE_SCROLL_WAIT_TIME);
                break;
            default:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
        this.visibleItemCount = visibleItemCount;
        this.totalItemCount = totalItemCount;
        if (!mUserTouch) {
            // Auto-scroll follows nearness to the end: 40 items, first visible 30 and 8 visible
            // leave 2 below, so it stays on; first visible 29 leaves 3 and turns it off.
            mIsAutoScroll = this.totalItemCount - (this.firstVisibleItem + this.visibleItemCount) <= 2;
        }
    }

    /**
     * 弹幕提示
     *
     * @param event 打开或者关闭
     */
    public void onBarrageEvent(boolean event) {
        // Repeated calls restart the 2-second hide timer rather than stacking hides, and the chat
        // list is shown or hidden to match.
        mBarrageRemindView.setText(event ? "已开启弹幕" : "已关闭弹幕");
        mBarrageRemindView.setVisibility(VISIBLE);
        mHandler.removeMessages(MESSAGE_BARRAGE);
        Message message = Message.obtain();
        message.what = MESSAGE_BARRAGE;
        mHandler.sendMessageDelayed(message, BARRAGE_REMIND_TIME);
        if (mListView != null)
            mListView.setVisibility(event ? VISIBLE : INVISIBLE);
    }

    /**
     * 编辑框隐藏时清除
     */
    public void clearCommentEidt() {
        if (mVideo != null)
            mVideo.clearCommentEidt();
    }

    /**
     * 播放器退出时释放资源并移除视图
     */
    private void clearVideoReasource() {
        // The caller must ensure mVideo is non-null. The chat list is removed too, so the next
        // full-screen change builds a new list and adapter; a full-screen view is forced back to
        // portrait.
        mVideo.release();
        removeView(mVideo);
        mVideo = null;
        removeView(mListView);
        mListView = null;
        if (mIsFullScreen && getContext() instanceof Activity)
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After this no network events reach the view; registration happens only in init at
        // construction.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Entering full screen on a status 2 live, or a status 1 live whose stream started, builds
        // the list if needed and matches its visibility to the player's barrage setting; leaving
        // cancels the pending resume, stops accepting messages and hides the list.
        if (mIsFullScreen) {
            if (mLive != null && (mLive.status == 2 || (mLive.status == 1 && mIsStart))) {//全屏
                if (mListView == null)
                    addListView();
                setCommentData();//填入消息，因为非全屏时消息已经不接收了
                if (mVideo != null)
                    mListView.setVisibility(mVideo.getBarrageVisible() ? VISIBLE : INVISIBLE);
            }
        } else {
            mHandler.removeMessages(MESSAGE_SCROLL_WAIT_TIME);
            mIseceive = false;
            if (mListView != null)
                mListView.setVisibility(GONE);
        }
    }

    // 播放器各种事件监听
    class MyIJKEventListener implements VideoEventListener {

        @Override
        public void onPreparedListener() {
        }

        @Override
        public void onCompletionListener(boolean onlyAudio) {
            // The player is torn down before branching. A finished promo clip reverts to the play
            // button and hands over to the stream if it started meanwhile; a finished stream shows
            // weak-network unless onEnd marked the live as ended.
            oritationListenerEnd();
            clearVideoReasource();
            if (TextUtils.equals(mUrl, mAdvanceVideoUlr)) {//播放完毕
                setTimerPlay();
                if (isPlayLive()) {
                    startPlayBySocket();
                }
            } else {
                if (!mIsEnd) {
                    setState(STATE_WEAKNET);
                } else {
                    setState(STATE_END);
                }

            }
        }

        @Override
        public void onVideoSizeChangedListener() {

        }

        @Override
        public void onError() {
            // Like completion, but the player is stopped first; a failed promo only reverts the
            // badge and does not start the stream.
            mVideo.stop();
            clearVideoReasource();
            if (TextUtils.equals(mUrl, mAdvanceVideoUlr)) {//播放出错
                setTimerPlay();
            } else {
                Log.i("lulu_lv", "com.drarono.autoeasy.module.news.View.WatchLVideoView.MyIJKEventListener.onError");
                if (mIsEnd) {
                    setState(STATE_END);
                } else {
                    setState(STATE_WEAKNET);
                }
            }
            oritationListenerEnd();
        }

        @Override
        public void onSeekCompleteListener() {

        }
    }

    public void onEvent(NewsEvent.NetChangeEvent netstatus) {
        // EventBus subscriber for network changes. Only netType 1 with a playing player reacts:
        // the promo is paused and ENTER resumes it, the stream is stopped and ENTER restarts it
        // from the live URL; other choices release the player and show the wait or weak-network
        // state. Exceptions are printed and do not propagate.
        LogUtil.debug("lulu_wangluo", "VideoPlayView netdate==" + netstatus.netType);
        try {
            if (mVideo != null && netstatus != null && netstatus.netType == 1) {
                if (!mVideo.isPlaying()) {
                    return;
                }
                if (TextUtils.equals(mUrl, mAdvanceVideoUlr)) {
                    mVideo.pause();
                    NetRemindHelper.showRemind(getContext(), new NetRemindHelper.ChoseLinsener() {
                        @Override
                        public void choseReslut(int type) {
                            if (type == NetRemindHelper.ChoseLinsener.ENTER) {
                                mVideo.reStart();
                            } else {
                                clearVideoReasource();
                                setState(STATE_WAIT);
                            }
                        }
                    });
                } else {
                    mVideo.stop();
                    NetRemindHelper.showRemind(getContext(), new NetRemindHelper.ChoseLinsener() {
                        @Override
                        public void choseReslut(int type) {
                            if (type == NetRemindHelper.ChoseLinsener.ENTER) {
                                mVideo.start(mLive.hdlurl);
                            } else {
                                clearVideoReasource();
                                setState(STATE_WEAKNET);
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
