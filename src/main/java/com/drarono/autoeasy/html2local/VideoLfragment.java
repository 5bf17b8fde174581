/*
 * Shows a video detail screen: a player at the top, a comment list below it whose scrolling header
 * holds the description, author block, optional related cars and related videos, and a fixed
 * comment bar at the bottom. initView builds the list and adapter, reads the "video" argument,
 * hands it to a NewsCommentPresenter backed by LocalVideoDetailRespository, starts it and records
 * the view. The presenter then drives the screen through the LiveContract.View callbacks:
 * showContentView builds the layout and swaps the player, showRealtimeView and
 * showRelativevideoView fill in counts and related items, and setComment and insertFackComment
 * feed the shared comment list. showRealtimeView reads views that only showContentView creates, so
 * it relies on being called after it. The EventBus subscription lasts from createView to
 * onDestroy, and the onEventMainThread handlers update comments, favourites and follow state.
 */
package com.drarono.autoeasy.html2local;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.adapter.BaseSectionAdapter;
import com.drarono.autoeasy.asyncontroller.NewsController;
import com.drarono.autoeasy.base.NewBaseFragment;
import com.drarono.autoeasy.commonview.LoadStateFragmentWithFakeView;
import com.drarono.autoeasy.event.CheyouEvent;
import com.drarono.autoeasy.event.NewsEvent;
import com.drarono.autoeasy.html2local.model.LCommentModle;
import com.drarono.autoeasy.html2local.model.LEmptyCommentModle;
import com.drarono.autoeasy.html2local.model.LEmptyCommentViewHolder;
import com.drarono.autoeasy.html2local.model.LT;
import com.drarono.autoeasy.html2local.model.LVideoCommentViewHolder;
import com.drarono.autoeasy.html2local.netmodel.RealTimeData;
import com.drarono.autoeasy.html2local.widget.BottomViewInVideo;
import com.drarono.autoeasy.html2local.widget.HeaderText;
import com.drarono.autoeasy.html2local.widget.PageInnerShareInVideo;
import com.drarono.autoeasy.html2local.widget.RelativeVideoView;
import com.drarono.autoeasy.html2local.widget.VideoBigVInfoView;
import com.drarono.autoeasy.html2local.widget.VideoDetailText;
import com.drarono.autoeasy.inteface.ItemViewHolder;
import com.drarono.autoeasy.model.RelativeVideo;
import com.drarono.autoeasy.model.Video;
import com.drarono.autoeasy.module.news.contract.LiveContract;
import com.drarono.autoeasy.module.news.presenter.NewsCommentPresenter;
import com.drarono.autoeasy.module.news.source.LocalVideoDetailRespository;
import com.drarono.autoeasy.module.news.view.BaseVideoContainer;
import com.drarono.autoeasy.module.news.view.LocalVideoContainer;
import com.drarono.autoeasy.module.news.view.RelativeCarView2;
import com.drarono.autoeasy.module.news.view.YoukuVideoContainer;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.widget.NetRemindHelper;
import com.drarono.autoeasy.widget.PinnedHeaderListView2;
import com.drarono.autoeasy.widget.pull.EndPullToRefreshPinnedHeaderListView;
import com.drarono.changeskin.SkinManager;
import com.drarono.changeskin.attr.SkinApplyImp;
import com.drarono.ycbaselib.datebase.model.HeadNewsCommentModle;
import com.drarono.ycbaselib.datebase.model.VideoModel;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VideoLfragment extends NewBaseFragment implements PullToRefreshBase.OnRefreshListener2<PinnedHeaderListView2>, LoadStateFragmentWithFakeView.LoadErrorTryAgainListenerWithFake, BottomViewInVideo.ToCommentPositonLinstener, LiveContract.View, EndPullToRefreshPinnedHeaderListView.OnPullUpToRefreshListener, SkinApplyImp {
    private RelativeLayout mRoot;
    public static final String FRAGMENT_TAG = "VideoLfragment";
    private BottomViewInVideo mBottomCommentView;
    private VideoDetailText mContentText;
    private EndPullToRefreshPinnedHeaderListView mPTRListView;
    private PinnedHeaderListView2 mListView;
    private VideoBigVInfoView mediaInfoView;
    private PageInnerShareInVideo mPageInnerShare;
    private RelativeVideoView mRelativeNewsView;
    private BaseVideoContainer mVideoContainer;

    /**
     * Latest counts from showRealtimeView; null until the presenter delivers them.
     */
    private RealTimeData mRealTimeData;
    /**
     * Detail from the presenter; the event handlers compare its newsId and user, so they do
     * nothing before showContentView has set it.
     */
    private Video mContentData;
    /**
     * Model from the "video" argument; besides feeding the repository and tracking, its
     * positionPlay and isPause decide whether playback resumes or asks before starting.
     */
    private VideoModel mVideoLast;
    /**
     * Copied from the argument model in onBrowse and written back onto each Video that
     * showContentView receives.
     */
    private boolean mIsTuijian;
    private int mPid;//推荐位ID
    /**
     * When true, setListViewHeight does not subtract the 52dp bottom bar.
     */
    private boolean mIsFromShequ;

    private MyAdaper mAdapter;
    /**
     * Same list instance the adapter is built with; setComment appends to it and passes it back
     * through setList.
     */
    private List<LT> mCommentData;
    private NewsCommentPresenter mPresenter;
    private LinearLayout mHeaderViewRoot;

    public VideoLfragment() {
        // Created here so it already exists when initListView hands it to the adapter.
        mCommentData = new ArrayList<>();
    }


    @Override
    protected void initView() {
        // Registers for skin changes so apply() can recolour the root and header.
        SkinManager.getInstance().addSkinApplyImp(mActivity,this);
        initListView();
        Bundle bundle = getArguments();
        // Arguments are required: getArguments() is dereferenced directly, and mVideoLast is read
        // again in showContentView for the resume position.
        mVideoLast = (VideoModel) bundle.getSerializable("video");
        mIsFromShequ = bundle.getBoolean("ISFROMSHEQU");
        mPresenter = new NewsCommentPresenter(this, new LocalVideoDetailRespository(mVideoLast));
        // onTryAgain calls start() on this same presenter to retry.
        mPresenter.start();
        // Tracking runs once per initView, whether or not the load later succeeds.
        onBrowse(mVideoLast);
    }

    private void initListView() {
        // Inflated without a parent; it is attached to mRoot only in showContentView, below the
        // player.
        mPTRListView = (EndPullToRefreshPinnedHeaderListView) ResourceUtils.inflate(mActivity, 2130969672, null, false);
        // Pull gestures are off; more comments load through the end-load listener, which ends in
        // onEndPullUpToRefresh.
        mPTRListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mPTRListView.setOnRefreshListener(this);
        mPTRListView.setEndLoadEnable(true);
        mPTRListView.setOnPullUpToRefreshListener(this);
        mListView = mPTRListView.getRefreshableView();
        mListView.setFastScrollEnabled(false);
        mListView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        mListView.setId(R.id.lv_comment);
        // The adapter shares mCommentData, so appends made in setComment are what it shows.
        mAdapter = new MyAdaper(mActivity, mCommentData);
        mListView.setAdapter(mAdapter);
    }

    /**
     * Gives the list the screen height left after a 16:9 player (width*9/16), the status bar and,
     * unless mIsFromShequ, the 52dp bottom bar. Example: 1080x1920 screen, 60px status bar,
     * dp2px(52)=156 at density 3: 1920-607-60-156 = 1097, or 1253 with mIsFromShequ; integer
     * division turns 607.5 into 607.
     */
    private void setListViewHeight() {
        RelativeLayout.LayoutParams layoutParames = (RelativeLayout.LayoutParams) mPTRListView.getLayoutParams();
        layoutParames.height = ResourceUtils.getScreenHeight(mActivity) - ResourceUtils.getScreenWidth(mActivity) * 9 / 16 - ResourceUtils.getStatusBarHeight(mActivity) - (mIsFromShequ ? 0 : ResourceUtils.dp2px(52));
    }


    /**
     * Section adapter over the comment rows; rows of view type 0 and 1 are bound by different
     * holders.
     */
    private class MyAdaper extends BaseSectionAdapter<LT> {
        private static final int VIEWTYPECOUNT = 2;

        @Override
        public int getItemViewType(int section, int position) {
            LT item = getItem(section, position);
            if (item != null) {
                // Type 0 is a comment row and 1 the empty placeholder, matching the switch in
                // getItemView.
                return item.getViewType();
            } else {
                return VIEWTYPECOUNT;
            }
        }

        @Override
        public int getItemViewTypeCount() {
            return VIEWTYPECOUNT;
        }

        @Override
        public LT getItem(int section, int position) {
            return (LT) super.getItem(section, position);
        }

        public MyAdaper(Context context, List<LT> data) {
            super(context, data);
        }

        @Override
        public View getItemView(int section, int position, View convertView, ViewGroup parent) {
            ItemViewHolder holder = null;
            LT item = getItem(section, position);
            if (item != null) {
                // New rows store their holder as the view tag; recycled rows reuse it, so a row's
                // type must stay stable for the tag cast to match.
                if (convertView == null) {
                    switch (item.getViewType()) {
                        case 0:
                            holder = new LVideoCommentViewHolder();
                            convertView = holder.initView(parent);
                            convertView.setTag(holder);
                            break;
                        case 1:
                            holder = new LEmptyCommentViewHolder();
                            convertView = holder.initView(parent);
                            convertView.setTag(holder);
                            break;
                    }

                } else {
                    holder = (ItemViewHolder) convertView.getTag();
                }
                // The holder rebinds on every call, so recycled views show the current item.
                holder.setData(item);
            } else {
                convertView = null;
            }
            return convertView;
        }

        @Override
        public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
            View view;
            String titile = getSections()[section];
            if (!TextUtils.isEmpty(titile)) {
                LinearLayout llHead = new LinearLayout(mContext);
                // Colours come from SkinManager, so headers follow the active skin when rebuilt.
                llHead.setBackgroundColor(SkinManager.getInstance().getColor(2131624493));
                view = llHead;
                HeaderText headerText = new HeaderText(mContext, SkinManager.getInstance().getColor(2131624493));
                headerText.setClickable(false);
                headerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                headerText.setTextColor(SkinManager.getInstance().getColor(2131624661));
                headerText.setPadding(Center.LEFT_MARIGN, 0, 0, 0);
                headerText.setGravity(Gravity.CENTER_VERTICAL);
                headerText.setText(getSections()[section]);
                // Full width, with the height taken from Center.dip2px(45).
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Center.dip2px(45));
                llHead.addView(headerText, params);
            } else {
                view = new View(mContext);
            }
            return view;
        }

        /**
         * Places a locally made comment without a reload. If the first LCommentModle of the group
         * checked below sits at index i>0, the comment is inserted at i, ahead of that group's
         * rows, and the scroll shifts by one. Otherwise the first LEmptyCommentModle placeholder
         * is removed and the comment goes to index 0. Example: [a(other), b(group), c] becomes [a,
         * new, b, c]; [empty] becomes [new].
         */
        public void insertFackComment(LCommentModle modle) {
            if (modle != null) {
                try {
                    // index of the "newest comments" group, 0 when it is not present
                    int empotyViewIndex = 0;
                    for (int i = 0, n = mDatas.size(); i < n; i++) {
                        LT item = mDatas.get(i);
                        if (item instanceof LCommentModle && TextUtils.equals(((LCommentModle) item).getGroupName(), "\u6700\u65b0\u8bc4\u8bba")) {
                            empotyViewIndex = i;
                            break;
                        }
                    }
                    // Index 0 covers both "group not found" and "group starts the list"; both
                    // remove the placeholder and put the comment first.
                    if (empotyViewIndex <= 0) {
                        for (Iterator<LT> iterator = mDatas.iterator(); iterator.hasNext(); ) {
                            LT item = iterator.next();
                            if (item instanceof LEmptyCommentModle) {
                                iterator.remove();
                                break;
                            }
                        }
                        mDatas.add(empotyViewIndex, modle);
                        // The list is handed back through setList before notifyDataSetChanged, as
                        // setComment also does.
                        setList(mDatas);
                        notifyDataSetChanged();
                    } else {
                        mDatas.add(empotyViewIndex, modle);
                        setList(mDatas);
                        notifyDataSetChanged();
                        // Reselects one row further down at the same pixel offset, so rows shown
                        // before the insert keep their place when the new row lands above them.
                        // Example: first visible 5 at top -20 becomes setSelectionFromTop(6, -20).
                        int position = mListView.getFirstVisiblePosition();
                        View v = mListView.getChildAt(0);
                        int top = (v == null) ? 0 : v.getTop();
                        mListView.setSelectionFromTop(position + 1, top);
                    }
                } catch (Exception e) {
                    // Failures are only logged; the caller gets no signal.
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    protected void initData() {

    }


    /**
     * Sends a view event to AnalyticsTracker and bumps the view counter matching the video type;
     * also keeps pid and isTuijian for showContentView. A null model does nothing.
     */
    private void onBrowse(VideoModel mVideModel) {
        if (mVideModel != null) {
            mPid = mVideModel.pid;
            mIsTuijian = mVideModel.isTuijian;
            int from = -1;
            // Maps model.from to the tracker's extra source code: 1 to 4, 2 to 0, 25 to 5,
            // anything else -1.
            switch (mVideModel.from) {
                case 1:
                    from = 4;
                    break;
                case 2:
                    from = 0;
                    break;
                case 25:
                    from = 5;
                    break;
            }
            // An empty type leaves the label empty and skips the counter calls below.
            String videoType = "";
            if (!TextUtils.isEmpty(mVideModel.getType())) {  //优酷 和本地
                if (TextUtils.equals(mVideModel.getType(), "8")) {
                    videoType = "ykvideo";
                } else if (TextUtils.equals(mVideModel.getType(), "31")) {
                    videoType = "mediavideo";
                } else {
                    videoType = "video";
                }
            }
            try {
                // The id is parsed as int; a non-numeric id throws, which only skips tracking, and
                // the counters below still run.
                AnalyticsTracker.trackNewsView(videoType, Integer.parseInt(mVideModel.getVideoId()), -1, false, mVideModel.isTuijian, mVideModel.pid, mVideModel.from, from, mVideModel.rcPosition, mVideModel.recommendData);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(mVideModel.getType())) {
                // Type "8" and other non-empty types hit one counter each; "31" hits both media
                // counters.
                if (TextUtils.equals("8", mVideModel.getType())) {//优酷
                    NewsController.staticViewCount(mVideModel.getVideoId());
                } else if (TextUtils.equals("31", mVideModel.getType())) {//自媒体视频
                    NewsController.staticMediaVideoViewCount(mVideModel.getVideoId());
                    NewsController.staticMediaViewCount(mVideModel.getVideoId());
                } else {//本地视频映射
                    NewsController.videoViewCount(mVideModel.getVideoId());
                }
            }
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Pairs with unregister in onDestroy; the onEventMainThread methods receive posts only in
        // between.
        EventBus.getDefault().register(this);
        // mRoot holds everything: the loading overlay in showLoading and all views added in
        // showContentView.
        mRoot = new RelativeLayout(mActivity);
        mRoot.setId(R.id.root_id);
        mRoot.setBackgroundColor(SkinManager.getInstance().getColor(2131624493));
        return mRoot;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The player follows the fragment lifecycle; it is null until showContentView creates one.
        if (mVideoContainer != null) {
            mVideoContainer.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mVideoContainer != null) {
            mVideoContainer.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mVideoContainer != null) {
            mVideoContainer.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mVideoContainer != null) {
            mVideoContainer.onDestroy();
            mVideoContainer.removeView(mVideoContainer);
        }
        // Ends the subscription started in createView.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void showLoading() {
        // The overlay is placed in mRoot by id, with this fragment as the retry listener
        // (onTryAgain).
        addLoadingWithFackView(mRoot.getId(), this);
    }


    @Override
    public void hideLoading() {
        removeLoadingwithFake();
    }


    @Override
    public void showContentView(Video video) {
        mContentData = video;
        if (mContentData == null) {
            return;
        }
        mContentData.isTuijian = mIsTuijian;
        mContentData.pid = mPid;
        // Destroying and removing the old player first keeps repeated calls from stacking players
        // in mRoot.
        if (mVideoContainer != null) {
            mVideoContainer.onDestroy();
            mRoot.removeView(mVideoContainer);
            mVideoContainer = null;
        }
        if (mContentData.videoData != null) {
            RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // videoType 2 plays mp4link in a LocalVideoContainer, 1 uses ykVideoId in a
            // YoukuVideoContainer; any other value gets a hidden LocalVideoContainer, so the list
            // still has an anchor carrying the player id.
            if (mContentData.videoData.videoType == 2) {
                mVideoContainer = new LocalVideoContainer(mActivity, mPresenter, mContentData.newstype, mContentData.newsId);
                mVideoContainer.setVideoSource(mContentData.videoData.mp4link);
                ((LocalVideoContainer) mVideoContainer).setTitle(video.title);
            } else if (mContentData.videoData.videoType == 1) {
                mVideoContainer = new YoukuVideoContainer(mActivity, mPresenter, mContentData.newstype, mContentData.newsId);
                mVideoContainer.setVideoSource(mContentData.videoData.ykVideoId);
            } else {
                mVideoContainer = new LocalVideoContainer(mActivity);
                mVideoContainer.setVisibility(View.GONE);
            }
            // The list's BELOW rule points at this id, so every branch sets it.
            mVideoContainer.setId(R.id.player_container_id);
            mVideoContainer.setCoverPic(video.videoData == null ? "" : video.videoData.imageLink);
            layout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            mRoot.addView(mVideoContainer, layout);
        }
        if (mBottomCommentView == null) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            mBottomCommentView = new BottomViewInVideo(mActivity, mPresenter, this);
            mBottomCommentView.setId(R.id.bottom_layout);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            mRoot.addView(mBottomCommentView, layoutParams);
            //header按内容区自适应布局参数


            mHeaderViewRoot = new LinearLayout(mActivity);
            mHeaderViewRoot.setBackgroundDrawable(SkinManager.getInstance().getDrawable(2131624493));
            mHeaderViewRoot.setOrientation(LinearLayout.VERTICAL);
            // The header takes list position 0, which toPosition relies on.
            mListView.addHeaderView(mHeaderViewRoot);
            RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layout.addRule(RelativeLayout.BELOW, R.id.player_container_id);
            // The bottom margin leaves room for the 52dp comment bar aligned to mRoot's bottom.
            layout.setMargins(0, 0, 0, ResourceUtils.dp2px(52));
            mRoot.addView(mPTRListView, layout);
            // Must follow addView: setListViewHeight casts getLayoutParams to
            // RelativeLayout.LayoutParams, which are the params given to addView.
            setListViewHeight();

            mContentText = new VideoDetailText(mActivity);
            mHeaderViewRoot.addView(mContentText);

            mediaInfoView = new VideoBigVInfoView(mActivity);
            mHeaderViewRoot.addView(mediaInfoView);

            mPageInnerShare = new PageInnerShareInVideo(mActivity, 1001);
            // The car strip is added only when carserialData is non-empty, and only on the first
            // build.
            if (!CollectionUtils.isEmpty(mContentData.carserialData)) {
                RelativeCarView2 carView = new RelativeCarView2(mActivity);
                carView.setViewPagerData(mContentData.carserialData, "" + mContentData.newsId);
                mHeaderViewRoot.addView(carView);
            }
            mRelativeNewsView = new RelativeVideoView(mActivity);
            mHeaderViewRoot.addView(mRelativeNewsView);
        }
        // Rebinding runs on every call, including repeats after a retry.
        mBottomCommentView.setData(mContentData);
        mContentText.setData(mContentData);
        mediaInfoView.setData(mContentData.user, mContentData.newsId, mContentData.newstype);
        mPageInnerShare.setShareData(mContentData);

        // No videoData means no player, so the playback step is skipped.
        if (mVideoContainer == null) {
            return;
        }
        // A positive positionPlay from the argument model resumes there with its pause state;
        // otherwise NetRemindHelper asks before directPlay.
        if (mVideoLast.positionPlay > 0) {
            mVideoContainer.seekTo(mVideoLast.positionPlay, mVideoLast.isPause);
        } else {
            NetRemindHelper.showRemind(mActivity, new NetRemindHelper.ChoseLinsener() {
                @Override
                public void choseReslut(int which) {
                    // The field is read when the answer arrives, so it plays whichever container
                    // is current then; ENTER is the only choice that starts playback.
                    if (which == NetRemindHelper.ChoseLinsener.ENTER && mVideoContainer != null) {
                        mVideoContainer.directPlay();
                    }
                }
            });

        }
    }


    @Override
    public void showRealtimeView(RealTimeData realTimeData, boolean fromCache) {
        // Uses mBottomCommentView, mContentText, mediaInfoView and mContentData without checks, so
        // it needs showContentView to have run with a non-null video.
        mRealTimeData = realTimeData;
        if (mRealTimeData == null)
            return;
        int commentCount;
        // Missing commentData counts as 0 comments.
        if (mRealTimeData.commentData == null) {
            commentCount = 0;
        } else {
            commentCount = mRealTimeData.commentData.count;
        }
        mBottomCommentView.setCommentCount(commentCount);
        mContentText.setCommntCount(commentCount);
        mContentText.setPlayCounts(mRealTimeData.viewCount);
        mediaInfoView.setData(mRealTimeData.user, mContentData.newsId, mContentData.newstype);
        // Without a user, isSubscribe decides the follow state; with one, any non-zero followType
        // counts as followed.
        mediaInfoView.setDingyueState(mRealTimeData.user == null ? mRealTimeData.isSubscribe : mRealTimeData.user.followType != 0);
    }

    @Override
    public void showRelativevideoView(List<RelativeVideo> realTimeData) {
        if (mRelativeNewsView != null) {
            mRelativeNewsView.setData(realTimeData, mContentData.newsId);
        }
    }

    @Override
    public void showError() {
        changeToLoadFailedwithFake();
    }

    @Override
    public boolean isActive() {
        // True only while the fragment is added to its activity.
        return isAdded();
    }

    @Override
    public void setPresenter(LiveContract.Presenter presenter) {

    }

    @Override
    public void onTryAgain(LoadStateFragmentWithFakeView fragment) {
        // A retry restarts the same presenter rather than building a new one.
        if (mPresenter != null) {
            mPresenter.start();
        }

    }


    @Override
    public void palyClick() {
        // A play click only touches the count shown in the description view.
        mContentText.updatePlayCount();
    }


    @Override
    public void onEndLoadCompeletedWithoutMoveFooter() {
        mPTRListView.onEndLoadCompeletedWithoutMoveFooter();
    }

    @Override
    public void setEndLoadEnable() {
        // Turns end-load off; nothing in this class turns it back on.
        mPTRListView.setEndLoadEnable(false);
    }

    @Override
    public void setComment(List<LT> commentList) {
        try {
            // Null or empty pages are ignored, so the list only grows; exceptions are logged.
            if (!CollectionUtils.isEmpty(commentList)) {
                mCommentData.addAll(commentList);
                mAdapter.setList(mCommentData);
                mAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void toPersonCommentWithHit(HeadNewsCommentModle modle, String temp, String hitContent) {
        mBottomCommentView.showToPersonCommentWithHit(modle, temp, hitContent);
    }

    @Override
    public void toPersonCommentWithContent(HeadNewsCommentModle modle, String temp, String hitContent) {
        mBottomCommentView.showToPersonCommentWithContent(modle, temp, hitContent);
    }


    @Override
    public void insertFackComment(LCommentModle modle) {
        mAdapter.insertFackComment(modle);
    }

    @Override
    public void apply() {
        // Re-reads the skin colour on a skin change; the header is null until the first
        // showContentView.
        mRoot.setBackgroundColor(SkinManager.getInstance().getColor(2131624493));
        if (mHeaderViewRoot != null) {
            mHeaderViewRoot.setBackgroundColor(SkinManager.getInstance().getColor(2131624493));
        }
    }


    /**
     * 下拉刷新
     *
     * @param refreshView
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<PinnedHeaderListView2> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<PinnedHeaderListView2> refreshView) {

    }

    /**
     * 上滑加载
     */
    @Override
    public void onEndPullUpToRefresh() {
        // The end-of-list load asks the presenter for the next page of comments.
        mPresenter.loadMoreComments(false);
    }

    @Override
    public void toPosition() {
        // Position 0 is the header with the description and related items, so 1 is the first row
        // after it, the top of the comments.
        mListView.setSelection(1);
    }

    @Override
    public void onCommnet() {
        mBottomCommentView.showToArticleComent();
    }

    /**
     * 品论成功回调
     *
     * @param event
     */
    public void onEventMainThread(NewsEvent.VideoCommentSuccessEvent event) {
        // Refreshes only for the video shown here (newsId equals event.id) and only while
        // attached.
        if (event != null && mContentData != null && mContentData.newsId == event.id && isAdded()) {
            mPresenter.refreshComments();
        }
    }


    public void onEventMainThread(NewsEvent.VideoDetailFavEvent event) {
        if (mContentData != null && event != null && isAdded()) {
            if (mPageInnerShare != null)
                mPageInnerShare.onResetFav();
        }
    }

    public void onEventMainThread(NewsEvent.ArticleFavEvent event) {
        // The ids are compared as text, so newsId is turned into a string first.
        if (event != null && mContentData != null && TextUtils.equals(event.newsId, "" + mContentData.newsId)) {
            mBottomCommentView.setFavorite(event.status);
        }
    }

    public void onEventMainThread(CheyouEvent.FocusEvent event) {
        // Events flagged ignore are skipped; only this video's author is updated, and any non-zero
        // followType counts as followed for both state and fans count.
        if (mContentData != null && event != null && mContentData.user != null && isAdded() && !event.ignore) {
            if (mediaInfoView != null) {
                if (event.userID == mContentData.user.userId) {
                    mediaInfoView.setDingyueState(event.followType != 0);
                    mediaInfoView.updateFansCount(event.followType != 0);
                }
            }
        }
    }


    public void setYoukuSmallScreenStyle() {
        // Acts only when the current player is a YoukuVideoContainer.
        if (mVideoContainer != null) {
            if (mVideoContainer instanceof YoukuVideoContainer)
                ((YoukuVideoContainer) mVideoContainer).setSmallScreenStyle();
        }
    }

    public void updateFav(boolean isFav) {
        // Ignored while the fragment is detached.
        if (isAdded()) {
            mPageInnerShare.updateFav(isFav);
        }
    }

    public void clearResourceBeforJump() {
        // Lets the player release its resources before leaving the page; a no-op without a player.
        if (mVideoContainer != null) {
            mVideoContainer.clearResourceBeforJump();
        }
    }

}
