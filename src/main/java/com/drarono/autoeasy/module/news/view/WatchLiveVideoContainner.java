/*
 * Builds an abstract live-video screen as a RelativeLayout: a dimmed cover image, a back button,
 * and a centered overlay holding a prompt and an action button. setData stores the LiveModel,
 * loads the cover and maps its status either to an overlay state or to a network check that ends
 * in the subclass's startPlay. mVideoHeight, mIsFullScreen, mLive and the orientation helper are
 * shared with subclasses, which supply the player and its lifecycle methods. The context must be
 * an Activity, because init casts it unconditionally.
 */
package com.drarono.autoeasy.module.news.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarono.analytics.Analytics2;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.NewsController;
import com.drarono.autoeasy.model.LiveModel;
import com.drarono.autoeasy.module.news.WatchLiveActivtiy;
import com.drarono.autoeasy.tool.AlarmHelper;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.utils.OrientationHelper;
import com.drarono.autoeasy.utils.accounts.UserInfo2;
import com.drarono.autoeasy.widget.NetRemindHelper;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Subclasses add the actual player through generateVideoView and must forward the host activity's
 * lifecycle calls to the abstract methods.
 */
public abstract class WatchLiveVideoContainner extends RelativeLayout {

    ////顺延状态
    public static final int STATE_WAIT = 100;

    public static final int STATE_WEAKNET = 102;

    public static final int STATE_REMIND4G = 103;

    public static final int STATE_PLAY = 104;

    public static final int STATE_END = 105;

    /*** 信息UI ***/
    private static final int DRAWABLEPADDING = 10;
    /**
     * The value is in pixels, converted once when the class loads.
     */
    private static final int BACK_CLICK_PADDIING = ResourceUtils.dp2px(15f);
    /*** 视频图片封面 ***/
    private ImageView mCoverPic;
    /*** 视频失败提示 ***/
    private LinearLayout mStateCover;
    /**
     * Both views are created lazily in generateStateCover and are null until the first overlay
     * state is shown.
     */
    private TextView mTopRemind, mAction;
    /*** 视频容器 ***/
    protected int mVideoHeight;
    /*** 视频配置 ***/
    protected boolean mIsFullScreen;
    /**
     * Subclasses may set this to null on destroy, so every use of it checks for null.
     */
    protected OrientationHelper mOrientationUtils;
    protected LiveModel mLive;
    /*** 预约Controller ***/
    private AlarmHelper mAlarmHelper;

    public WatchLiveVideoContainner(Context context) {
        super(context);
        init();
    }

    public WatchLiveVideoContainner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public WatchLiveVideoContainner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The order matters here: mVideoHeight must be set before showPicCover, because the cover is
     * sized with it. Orientation listening is switched off until a subclass starts a player.
     */
    private void init() {
        mOrientationUtils = new OrientationHelper((Activity) getContext());

        oritationListenerEnd();

        // This gives a 16:9 height from the screen width using integer arithmetic. For example, a
        // width of 1080 gives 9720 / 16 = 607.
        mVideoHeight = (ResourceUtils.getScreenWidth((Activity) getContext()) * 9) / 16;

        showPicCover();
        showBackButton();
    }

    /**
     * The cover is built on the first call only; later calls just make it visible again.
     */
    private void showPicCover() {
        if (mCoverPic == null) {
            LayoutParams coverParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mVideoHeight);
            mCoverPic = new ImageView(getContext());
            mCoverPic.setId(R.id.video_cover_id);
            mCoverPic.setScaleType(ImageView.ScaleType.FIT_XY);
            mCoverPic.setColorFilter(ResourceUtils.getColor(R.color.color_halftranparent_50));
            addView(mCoverPic, coverParams);
        } else {
            mCoverPic.setVisibility(VISIBLE);
        }

    }

    /**
     * A new view is added on every call. The second setPadding replaces the first, so the
     * effective inset is 3dp larger than BACK_CLICK_PADDIING.
     */
    protected void showBackButton() {
        ImageView back = new ImageView(getContext());
        back.setPadding(BACK_CLICK_PADDIING, BACK_CLICK_PADDIING, BACK_CLICK_PADDIING, BACK_CLICK_PADDIING);
        back.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.videoview_news_back));
        int padding = ResourceUtils.dp2px(3f) + BACK_CLICK_PADDIING;
        back.setPadding(padding, padding, padding, padding);
        addView(back);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // In full screen the button does nothing, so it cannot close the activity while in
                // landscape.
                if (!mIsFullScreen && getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    /**
     * On null input the activity is finished, but mLive is still set to an empty model so that
     * later reads of its fields have an object to use. The cover and status are only applied for
     * real data.
     */
    public void setData(LiveModel mdata) {
        if (mdata == null) {
            if (getContext() instanceof Activity) {
                ToastUtil.show("数据异常");
                ((Activity) getContext()).finish();
            }
            mLive = new LiveModel();
        } else {
            mLive = mdata;
            ImageLoader2.getInstance().displayImage(mdata.coverimg, mCoverPic);
            setVieoStatus();
        }
    }

    /**
     * Status 1 shows the wait overlay and 3 shows the end overlay. Status 2 and 4 go through the
     * network prompt to playback, and 4 also turns off the activity's gestures. Any other value
     * leaves the view unchanged.
     */
    private void setVieoStatus() {
        switch (mLive.status) {
            case 1:
                setState(STATE_WAIT);
                break;
            case 2:
                checkNetAndStartPlay(true);
                break;
            case 3:
                setState(STATE_END);
                break;
            case 4:
                checkNetAndStartPlay(true);
                disableesture();
                break;
        }
    }

    private void disableesture() {
        if (getContext() instanceof WatchLiveActivtiy) {
            ((WatchLiveActivtiy) getContext()).disableGesture();
        }
    }

    /**
     * An ENTER choice starts playback. Any other choice shows the weak-network overlay, whose
     * reload button calls back here with isInit set to false.
     */
    private void checkNetAndStartPlay(final boolean isInit) {
        NetRemindHelper.showRemind(getContext(), new NetRemindHelper.ChoseLinsener() {
            @Override
            public void choseReslut(int result) {
                if (result == NetRemindHelper.ChoseLinsener.ENTER) {
                    startPlay(isInit);
                } else
                    setState(STATE_WEAKNET);
            }
        });
    }

    public abstract void startPlay(boolean isInit);

    public void startPlayBySocket() {
    }

    /**
     * 必须执行
     */
    public abstract void onResume();

    /**
     * 必须执行
     */
    public abstract void onPause();

    public abstract void onStop();

    public abstract void onDestroy();

    public abstract void onBackFromLandScape();

    public abstract void onEnd();

    public abstract void stop();

    /**
     * Values not listed here are ignored. STATE_PLAY only hides the overlay and never creates it.
     */
    public void setState(int state) {
        switch (state) {
            case STATE_PLAY:
                setPlayState();
                break;
            case STATE_REMIND4G:
                setRemindState();
                break;
            case STATE_WAIT:
                setWaitState();
                break;
            case STATE_END:
                setEndState();
                break;
            case STATE_WEAKNET:
                setWeakNetState();
                break;
        }
    }

    /**
     * The overlay is built once. Later calls only make it visible again, and each state method
     * then overwrites the two texts and the click listener.
     */
    private void generateStateCover() {
        if (mStateCover != null) {
            mStateCover.setVisibility(VISIBLE);
        } else {
            mStateCover = new LinearLayout(getContext());
            mStateCover.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params1.gravity = Gravity.CENTER_HORIZONTAL;

            mTopRemind = new TextView(getContext());
            mAction = new TextView(getContext());
            mTopRemind.setTextColor(ResourceUtils.getColor(R.color.color_white));
            mAction.setTextColor(ResourceUtils.getColor(R.color.color_white));
            // DRAWABLEPADDING and the topMargin of 15 below are raw pixels, not dp.
            mAction.setPadding(DRAWABLEPADDING, DRAWABLEPADDING, DRAWABLEPADDING, DRAWABLEPADDING);
            mAction.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.selecter_video_wait_button));
            mStateCover.addView(mTopRemind, params1);
            params1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params1.gravity = Gravity.CENTER_HORIZONTAL;
            params1.topMargin = 15;
            mStateCover.addView(mAction, params1);

            RelativeLayout.LayoutParams startCover = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            startCover.addRule(RelativeLayout.CENTER_IN_PARENT);
            // The overlay is centered in the whole layout, not in the video area.
            addView(mStateCover, startCover);
        }
    }

    private void setPlayState() {
        if (mStateCover != null)
            mStateCover.setVisibility(INVISIBLE);
    }

    private void setRemindState() {
        generateStateCover();
        mTopRemind.setText(ResourceUtils.getString(R.string.live_video_4g_remind));
        mAction.setText(ResourceUtils.getString(R.string.live_video_play));
        mAction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * The reload button repeats the network prompt and, if accepted, calls startPlay again.
     */
    private void setWeakNetState() {
        generateStateCover();
        mTopRemind.setText(ResourceUtils.getString(R.string.live_video_none_net));
        mAction.setText(ResourceUtils.getString(R.string.live_video_reload));
        mAction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                checkNetAndStartPlay(false);
            }
        });
    }

    /**
     * begintime must be in yyyyMMddHHmmss form. A parse failure is caught by the outer try, which
     * leaves the overlay showing without updated text. An empty begintime also leaves the prompt
     * text unset.
     */
    private void setWaitState() {
        generateStateCover();
        boolean isEmpty = TextUtils.isEmpty(mLive.begintime);
        try {
            if (!isEmpty) {
                // The start time is reformatted from yyyyMMddHHmmss to MM-dd HH:mm and inserted
                // into the wait hint.
                mTopRemind.setText(String.format(ResourceUtils.getString(R.string.live_wait_hint), new SimpleDateFormat("MM-dd HH:mm").format(new SimpleDateFormat("yyyyMMddHHmmss").parse(mLive.begintime))));

                boolean before = new SimpleDateFormat("yyyyMMddHHmmss").parse(mLive.begintime).before(new Date());
                // If the start time has already passed, the action button is hidden. Otherwise it
                // offers a reminder.
                if (before) {
                    mAction.setVisibility(View.GONE);
                } else {
                    mAlarmHelper = new AlarmHelper(getContext());
                    // The alarm is looked up by the live id, the title twice and the deep link.
                    // The same arguments are passed to addAlarm, so the lookup matches the saved
                    // entry.
                    boolean hasSaved = mAlarmHelper.hasAlarm(mLive.liveid + "", mLive.title, mLive.title, "sampleapp.liveapp://app.example/news.watchlive?id=" + mLive.liveid);
                    mAction.setText(hasSaved ? ResourceUtils.getString(R.string.live_video_had_saved) : ResourceUtils.getString(R.string.live_video_had_save));

                    // When the reminder already exists, no new listener is attached here.
                    if (!hasSaved) {
                        mAction.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // The alarm is set 60 * 1000 ms, that is one minute, before
                                    // the parsed start time.
                                    mAlarmHelper.addAlarm(
                                            new SimpleDateFormat("yyyyMMddHHmmss").parse(mLive.begintime).getTime() - 60 * 1000,
                                            mLive.liveid + "",
                                            mLive.title,
                                            mLive.title,
                                            "sampleapp.liveapp://app.example/news.watchlive?id=" + mLive.liveid);
                                    // The subscription is reported only after addAlarm returns.
                                    // The button then switches to the saved text and stops taking
                                    // clicks. A failure shows a toast and leaves the button
                                    // unchanged.
                                    staticClick(mLive.liveid, UserInfo2.getUserId());
                                    mAction.setText(ResourceUtils.getString(R.string.live_video_had_saved));
                                    mAction.setClickable(false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ToastUtil.show("预约失败");
                                }
                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The subscription is sent both to the news controller and to the analytics call, keyed by the
     * live id.
     */
    private void staticClick(int liveid, String uid) {
        NewsController.staticLiveubscribe(liveid, uid);
        Analytics2.onLiveSubscribe(liveid + "");
    }

    private void setEndState() {
        generateStateCover();
        mTopRemind.setText(ResourceUtils.getString(R.string.live_video_end));
        mAction.setText(ResourceUtils.getString(R.string.live_video_end_button));
        mAction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity)
                    ((Activity) getContext()).finish();
            }
        });
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // This is set before subclasses react, since their overrides call super first and then
        // read the flag.
        mIsFullScreen = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (mOrientationUtils != null) {
            mOrientationUtils.setOrientation(newConfig.orientation);
        }
    }

    protected abstract void generateVideoView();

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Both toggles check for null because the helper can be cleared on destroy, which turns these
     * calls into no-ops.
     */
    protected void oritationListenerStart() {
        if (mOrientationUtils != null) {
            mOrientationUtils.enable();
        }
    }

    protected void oritationListenerEnd() {
        if (mOrientationUtils != null) {
            mOrientationUtils.disable();
        }
    }
}
