/*
 * Runs a video detail screen: it plays one video, shows its description, a strip of related videos
 * and a paged comment list, and has a comment bar fixed at the bottom. A presenter, built in
 * initView from the "video" argument, calls back through the contract methods to fill these views.
 * showContentView builds the layout the first time it runs, and showRealtimeView and
 * toPersonComment use the views it creates. mCommentData is the list the adapter is built on, and
 * setComment appends to it. EventBus registration starts in createView and ends in onDestroy, so
 * the two event handlers refresh the page only while the fragment exists.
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
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.adapter.BaseSectionAdapter;
import com.drarono.autoeasy.base.NewBaseFragment;
import com.drarono.autoeasy.commonview.LoadStateFragmentWithFakeView;
import com.drarono.autoeasy.event.NewsEvent;
import com.drarono.autoeasy.html2local.model.LCommentModle;
import com.drarono.autoeasy.html2local.model.LEmptyCommentModle;
import com.drarono.autoeasy.html2local.model.LEmptyCommentViewHolder;
import com.drarono.autoeasy.html2local.model.LT;
import com.drarono.autoeasy.html2local.model.LVideoCommentViewHolder;
import com.drarono.autoeasy.html2local.netmodel.RealTimeData;
import com.drarono.autoeasy.html2local.widget.BottomViewInVideoPics;
import com.drarono.autoeasy.html2local.widget.HeaderText;
import com.drarono.autoeasy.html2local.widget.PositionViewListView;
import com.drarono.autoeasy.html2local.widget.VideoDetailText;
import com.drarono.autoeasy.inteface.ItemViewHolder;
import com.drarono.autoeasy.module.cartype.data.GalleryVideoBean;
import com.drarono.autoeasy.module.news.contract.VideoPicsContract;
import com.drarono.autoeasy.module.news.presenter.CommentPresenter;
import com.drarono.autoeasy.module.news.source.VideoPicsRespository;
import com.drarono.autoeasy.module.news.view.BaseVideoContainer;
import com.drarono.autoeasy.module.news.view.LocalVideoContainer;
import com.drarono.autoeasy.module.news.view.YoukuVideoContainer;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.widget.NetRemindHelper;
import com.drarono.autoeasy.widget.PinnedHeaderListView2;
import com.drarono.autoeasy.widget.pull.EndPullToRefreshPinnedHeaderListView;
import com.drarono.changeskin.SkinManager;
import com.drarono.changeskin.attr.SkinApplyImp;
import com.drarono.ycbaselib.datebase.model.HeadNewsCommentModle;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class VideoPicsfragment extends NewBaseFragment implements PullToRefreshBase.OnRefreshListener2<PinnedHeaderListView2>, LoadStateFragmentWithFakeView.LoadErrorTryAgainListenerWithFake, BottomViewInVideoPics.ToCommentPositonLinstener, PositionViewListView.VideoClickEventListener, VideoPicsContract.View, EndPullToRefreshPinnedHeaderListView.OnPullUpToRefreshListener, SkinApplyImp {
    public static final String FRAGMENT_TAG = "VideoPicsfragment";
    private CommentPresenter mPresenter;
    private RelativeLayout mRoot;
    private BaseVideoContainer mVideoContainer;
    private BottomViewInVideoPics mBottomCommentView;
    private VideoDetailText mContentText;
    private PinnedHeaderListView2 mListView;
    private LinearLayout mHeaderViewRoot;
    private EndPullToRefreshPinnedHeaderListView mPTRListView;
    /**
     * Passed to the adapter at construction and again through setList in setComment, so each
     * loaded page is appended here and never replaced.
     */
    private List<LT> mCommentData = new ArrayList<>();
    private PositionViewListView mPicsView;
    private MyAdaper mAdapter;
    /**
     * Only stored here; each showRealtimeView call overwrites it, and nothing else in the fragment
     * reads it.
     */
    private RealTimeData mRealTimeData;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Registering here is what makes apply() run when the skin changes.
        SkinManager.getInstance().addSkinApplyImp(mActivity, this);
        initListView();
        Bundle bundle = getArguments();
        // The arguments must hold a GalleryVideoBean under "video"; if getArguments() returns
        // null, this line throws a NullPointerException. start() begins the load that ends in
        // showLoading, showContentView or showError.
        mPresenter = new CommentPresenter(this, new VideoPicsRespository((GalleryVideoBean) bundle.getSerializable("video")));
        mPresenter.start();
    }

    private void initListView() {
        // Inflated without a parent, so it stays detached until the first showContentView call
        // adds it under the video container.
        mPTRListView = (EndPullToRefreshPinnedHeaderListView) ResourceUtils.inflate(mActivity, 2130969672, null, false);
        // Turns off the library's own pull gestures; more comments are loaded only through the
        // end-of-list listener set two lines down, which leads to onEndPullUpToRefresh.
        mPTRListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mPTRListView.setOnRefreshListener(this);
        mPTRListView.setEndLoadEnable(true);
        mPTRListView.setOnPullUpToRefreshListener(this);
        mListView = mPTRListView.getRefreshableView();
        mListView.setFastScrollEnabled(false);
        mListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mListView.setId(R.id.html2Local_video_list_comment);
        // The adapter is created empty; comment rows arrive later through setComment or
        // insertFackComment.
        mAdapter = new MyAdaper(mActivity, mCommentData);
        mListView.setAdapter(mAdapter);
    }

    // Height left below the 16:9 video, the status bar and the bottom comment bar
    private void setListViewHeight() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mPTRListView.getLayoutParams();
        // It changes the params that addView attached just before the call, so it must run after
        // the list is added to mRoot. Example: on a 1080x1920 screen with a 60 px status bar and
        // 52dp equal to 156 px, the height is 1920 - 607 - 60 - 156 = 1097 px, where 1080*9/16 is
        // truncated to 607.
        params.height = ResourceUtils.getScreenHeight(mActivity) - ResourceUtils.getScreenWidth(mActivity) * 9 / 16 - ResourceUtils.getStatusBarHeight(mActivity) - ResourceUtils.dp2px(52.0F);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Paired with the unregister call in onDestroy; the two onEventMainThread methods are the
        // subscribers.
        EventBus.getDefault().register(this);
        mRoot = new RelativeLayout(mActivity);
        mRoot.setId(R.id.html2Local_base_video_root);
        // The same color resource is applied again in apply() after a skin change.
        mRoot.setBackgroundColor(SkinManager.getInstance().getColor(2131624493));
        return mRoot;
    }


    /**
     * Sectioned adapter with two row types: 0 is a real comment and 1 is the placeholder shown
     * when there are no comments.
     */
    private class MyAdaper extends BaseSectionAdapter<LT> {

        private static final int VIEWTYPECOUNT = 2;

        public MyAdaper(Context context, List<LT> list) {
            super(context, list);
        }

        @Override
        public View getItemView(int section, int position, View convertView, ViewGroup parent) {
            ItemViewHolder holder = null;
            LT data = getItem(section, position);
            if (data != null) {
                if (convertView == null) {
                    // The holder is chosen only when a fresh view is inflated; a recycled view
                    // gets its holder back from the tag set here.
                    switch (data.getViewType()) {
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
                        default:
                            break;
                    }
                } else {
                    holder = (ItemViewHolder) convertView.getTag();
                }
                holder.setData(data);
            } else {
                // A null item produces a null row view.
                convertView = null;
            }
            return convertView;
        }

        @Override
        public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
            // A section with an empty title gets a bare View instead of the 45dp title bar, so
            // nothing visible is shown above it.
            if (!TextUtils.isEmpty(getSections()[section])) {
                LinearLayout linearLayout = new LinearLayout(mContext);
                convertView = linearLayout;
                linearLayout.setBackgroundColor(SkinManager.getInstance().getColor(2131624493));
                HeaderText chDigTextView = new HeaderText(mContext, SkinManager.getInstance().getColor(2131624493));
                chDigTextView.setClickable(false);
                chDigTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0F);
                chDigTextView.setTextColor(SkinManager.getInstance().getColor(2131624661));
                chDigTextView.setPadding(Center.LEFT_MARIGN, 0, 0, 0);
                chDigTextView.setGravity(Gravity.CENTER_VERTICAL);
                chDigTextView.setText(getSections()[section]);
                linearLayout.addView(chDigTextView, new LinearLayout.LayoutParams(LinearLayout
                        .LayoutParams.MATCH_PARENT, Center.dip2px(45.0F)));

            } else
                convertView = new View(mContext);
            return convertView;
        }

        @Override
        public int getItemViewTypeCount() {
            return VIEWTYPECOUNT;
        }

        @Override
        public LT getItem(int section, int position) {
            return (LT) super.getItem(section, position);
        }

        @Override
        public int getItemViewType(int section, int position) {
            // Null items report type 2; every other item reports its own view type.
            LT item = getItem(section, position);
            int viewType;
            if (item == null) {
                viewType = 2;
            } else {
                viewType = item.getViewType();
            }
            return viewType;
        }

        /**
         * Puts a locally built comment at the top of the list right away. If the list holds only
         * the empty placeholder, the placeholder is removed first so both rows are not shown
         * together.
         */
        public void insertFackComment(LCommentModle modle) {
            int section = 0;
            if (modle != null) {
                try {
                    if (!CollectionUtils.isEmpty(mDatas)) {
                        if (mDatas.size() == 1 && mDatas.get(0) instanceof LEmptyCommentModle) {//移除空view
                            mDatas.clear();
                        }
                    }
                    mDatas.add(0, modle);
                    setList(mDatas);
                    notifyDataSetChanged();
                    // The new row pushes every existing row down by one. Reselecting at top+1 with
                    // the same pixel offset keeps the screen still. Example: first visible
                    // position 3 at top -20 becomes setSelectionFromTop(4, -20).
                    int top = mListView.getFirstVisiblePosition();
                    View firstView = mListView.getChildAt(0);
                    // With no child views the offset falls back to section, which is always 0
                    // here.
                    int offset = (firstView != null) ? firstView.getTop() : section;
                    mListView.setSelectionFromTop(top + 1, offset);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // The lifecycle callbacks from here to onDestroy pass pause, resume, stop and destroy on
        // to the player, if one has been created.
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
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showLoading() {
        // The loading overlay is attached by the id of the root layout that createView builds.
        addLoadingWithFackView(mRoot.getId(), this);
    }

    @Override
    public void hideLoading() {
        removeLoadingwithFake();
    }

    @Override
    public void showContentView(GalleryVideoBean video) {
        // A null video leaves the screen as it is.
        if (video != null) {
            // The player is rebuilt on every call: the previous container is destroyed and removed
            // first, so only one player is ever in mRoot.
            if (mVideoContainer != null) {
                mVideoContainer.onDestroy();
                mRoot.removeView(mVideoContainer);
                mVideoContainer = null;
            }
            RelativeLayout.LayoutParams videoparams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            mVideoContainer = new LocalVideoContainer(mActivity, mPresenter, video.type, video.videoId, BaseVideoContainer.Position.VIDEOPICS);
            mVideoContainer.setVideoSource(video.filePath);
            ((LocalVideoContainer) mVideoContainer).setTitle(video.title);
            // This id must be set before the list is added, because the list is placed BELOW this
            // id.
            mVideoContainer.setId(R.id.html2Local_base_video_container);
            mVideoContainer.setCoverPic(video.picture);
            videoparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            mRoot.addView(mVideoContainer, videoparams);

            // Guarded by the bottom bar's null check, so the bottom bar, the list and its header
            // are built only on the first call; later calls only update their data.
            if (mBottomCommentView == null) {
                RelativeLayout.LayoutParams opt_params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                mBottomCommentView = new BottomViewInVideoPics(mActivity, mPresenter, this);
                mBottomCommentView.setId(R.id.html2Local_Comment_part_inVideo);
                opt_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                mRoot.addView(mBottomCommentView, opt_params);

                mHeaderViewRoot = new LinearLayout(mActivity);
                mHeaderViewRoot.setBackgroundDrawable(SkinManager.getInstance().getDrawable(2131624493));
                mHeaderViewRoot.setOrientation(LinearLayout.VERTICAL);
                // This is the list's first header, so it takes list position 0, which toPosition
                // relies on.
                mListView.addHeaderView(mHeaderViewRoot);

                RelativeLayout.LayoutParams ptrParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                ptrParams.addRule(RelativeLayout.BELOW, R.id.html2Local_base_video_container);
                // Reserves 52dp at the bottom for the comment bar, the same amount
                // setListViewHeight subtracts.
                ptrParams.setMargins(0, 0, 0, ResourceUtils.dp2px(52.0F));
                mRoot.addView(mPTRListView, ptrParams);
                setListViewHeight();

                mContentText = new VideoDetailText(mActivity, VideoDetailText.Position.VIDEOPIC);
                mHeaderViewRoot.addView(mContentText);
                mPicsView = new PositionViewListView(mActivity);
                mPicsView.setVideoClickEventListener(this);
                mHeaderViewRoot.addView(mPicsView);
            }
            mBottomCommentView.setData(video);
            mContentText.setData(video);

            // Playback starts only when the user picks ENTER in the network reminder; any other
            // choice leaves the player on its cover picture.
            NetRemindHelper.showRemind(mActivity, new NetRemindHelper.ChoseLinsener() {
                @Override
                public void choseReslut(int direction) {
                    if (direction == NetRemindHelper.ChoseLinsener.ENTER) {
                        mVideoContainer.directPlay();
                    }
                }
            });
        }

    }

    @Override
    public void showRealtimeView(RealTimeData data, boolean ishisChange) {
        mRealTimeData = data;
        if (mRealTimeData != null) {
            // A missing commentData block counts as zero comments; the same number goes to both
            // the bottom bar and the header text.
            int commentCount = 0;
            if (mRealTimeData.commentData == null) {
                commentCount = 0;
            } else {
                commentCount = mRealTimeData.commentData.count;
            }
            mBottomCommentView.setCommentCount(commentCount);
            mContentText.setCommntCount(commentCount);
            mContentText.setPlayCounts(mRealTimeData.viewCount);
        }
    }

    @Override
    public void showError() {
        changeToLoadFailedwithFake();
    }

    @Override
    public boolean isActive() {
        // Reports true only while the fragment is attached to an activity.
        return isAdded();
    }

    @Override
    public void setPresenter(VideoPicsContract.Presenter presenter) {

    }

    @Override
    public void onTryAgain(LoadStateFragmentWithFakeView loadfake) {
        // Retry repeats the whole initial load by calling start() again.
        if (mPresenter != null) {
            mPresenter.start();
        }
    }

    /**
     * 播放视频
     */
    @Override
    public void palyClick() {
        // Raises the play count shown in the header text when the video is played.
        mContentText.updatePlayCount();
    }

    @Override
    public void onEndLoadCompeletedWithoutMoveFooter() {
        mPTRListView.onEndLoadCompeletedWithoutMoveFooter();
    }

    @Override
    public void setEndLoadEnable() {
        // Turns end-of-list loading off for the rest of this fragment's life; only initListView
        // ever enables it.
        mPTRListView.setEndLoadEnable(false);
    }

    @Override
    public void setComment(List<LT> mComment) {
        try {
            // A null or empty page leaves the list and adapter unchanged. Any exception is printed
            // and not rethrown.
            if (!CollectionUtils.isEmpty(mComment)) {
                mCommentData.addAll(mComment);
                mAdapter.setList(mCommentData);
                mAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void toPersonComment(HeadNewsCommentModle modle, String replayName, String id) {
        // Opens the comment bar as a reply to another user's comment.
        mBottomCommentView.showToPersonComment(modle, replayName, id);
    }

    @Override
    public void insertFackComment(LCommentModle modle) {
        mAdapter.insertFackComment(modle);
    }

    @Override
    public void showPicsVideoView(List<GalleryVideoBean> galleryVideomodels) {
        // Ignored before the first showContentView call, because the related-video view is built
        // there.
        if (mPicsView != null) {
            mPicsView.setData(galleryVideomodels);
        }
    }

    @Override
    public void apply() {
        // Also recolors the list header, but only once showContentView has created it.
        mRoot.setBackgroundColor(SkinManager.getInstance().getColor(2131624493));
        if (mHeaderViewRoot != null) {
            mHeaderViewRoot.setBackgroundColor(SkinManager.getInstance().getColor(2131624493));
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<PinnedHeaderListView2> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<PinnedHeaderListView2> refreshView) {

    }

    @Override
    public void onEndPullUpToRefresh() {
        // Each end-of-list pull asks the presenter for the next page of comments with the false
        // flag; the rows come back through setComment.
        mPresenter.loadComment(false);
    }

    @Override
    public void toPosition() {
        // Position 0 is the header that holds the description and related videos, so position 1 is
        // the first comment row.
        mListView.setSelection(1);
    }

    @Override
    public void onCommnet() {
        // Opens the comment bar in its mode for commenting on the video itself.
        mBottomCommentView.showToArticleComent();
    }

    @Override
    public void onVideoClick() {
        // Releases the player before the activity finishes, so playback stops before the screen
        // closes.
        clearResourceBeforJump();
        mActivity.finish();
    }

    public void onEventMainThread(NewsEvent.VideoCommentSuccessEvent event) {
        // Refreshes only for a comment event on the video shown here, and only while the fragment
        // is attached.
        if (event != null && mPresenter.getVideoBean() != null && mPresenter.getVideoBean().videoId == event.id) {
            if (isAdded()) {
                mPresenter.refreshData();
            }
        }
    }

    public void onEventMainThread(NewsEvent.ArticleFavEvent event) {
        // The event carries the id as a string, so videoId is turned into a string before the
        // comparison.
        if (event != null && mPresenter.getVideoBean() != null && TextUtils.equals(event.newsId, mPresenter.getVideoBean().videoId + "")) {
            mBottomCommentView.setFavorite(event.status);
        }
    }

    public void setYoukuSmallScreenStyle() {
        // Does nothing unless the current player is of the YoukuVideoContainer type checked here.
        if (mVideoContainer != null && mVideoContainer instanceof YoukuVideoContainer) {
            ((YoukuVideoContainer) mVideoContainer).setSmallScreenStyle();
        }

    }

    public void clearResourceBeforJump() {
        if (mVideoContainer != null) {
            // Passes on to the player; does nothing if no video has been shown yet.
            mVideoContainer.clearResourceBeforJump();
        }
    }
}
