/*
 * Shows the featured community list: a header of banner, hot forums, recommended topics and pinned
 * items, stacked above a pull-to-refresh list. The presenter, bound through
 * CheyouFeaturedPresenterBinder, pushes header data through the show methods and row data through
 * setAdapterData, and CheyouAdapter reads mLogicData directly to pick one of five row types.
 * initData builds the header, then creates the cache view on a background thread, and only after
 * that asks the presenter to load. That order means the prebuilt recommendation view normally
 * exists before the first rows are drawn. setUserVisibleHint, onHiddenChanged, onResume and
 * onPause together drive banner autoplay and a stay-time timer that is reported to analytics.
 */
package com.drarono.autoeasy.module.cheyou.cheyoutab.view;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.drarono.analytics.Analytics2;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.commonview.NewBaseListFragment2;
import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.model.BannershequItem;
import com.drarono.autoeasy.model.CheyouList;
import com.drarono.autoeasy.model.RecommendTopic;
import com.drarono.autoeasy.model.SheQuTop;
import com.drarono.autoeasy.module.cheyou.CheyouForumHomeActivity;
import com.drarono.autoeasy.module.cheyou.cheyoutab.BigDataReconmondForumsView;
import com.drarono.autoeasy.module.cheyou.cheyoutab.contract.CheyouFeaturedContract;
import com.drarono.autoeasy.module.cheyou.cheyoutab.helper.CheyouContentProcessor;
import com.drarono.autoeasy.module.cheyou.cheyoutab.presenter.CheyouFeaturedPresenterBinder;
import com.drarono.autoeasy.module.cheyou.cheyoutab.presenter.ForumItemPresenter;
import com.drarono.autoeasy.module.cheyou.view.BannerView;
import com.drarono.autoeasy.tool.BackgroundTaskRunner;
import com.drarono.autoeasy.widget.BottomInputView;
import com.drarono.autoeasy.widget.CommonNoDataView;
import com.drarono.autoeasy.widget.item.ForumItemBaseMVP;
import com.drarono.autoeasy.widget.item.ForumItemBaseWithShareNews;
import com.drarono.autoeasy.widget.item.ForumItemBaseWithVote;
import com.drarono.autoeasy.widget.item.RecommendTopicView;
import com.drarono.changeskin.SkinManager;
import com.drarono.changeskin.attr.SkinApplyImp;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.datebase.model.AllForumItem;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.drarono.ycbaselib.widgets.lazyviewpager.LazyViewPager;

import java.util.List;

/**
 * 车友精选
 */
@NBSInstrumented
public class CheyouShouYeFeaturedFragmentMVP extends NewBaseListFragment2 implements CheyouFeaturedContract.View, BottomInputView.BIDissmissListener, SkinApplyImp, LazyViewPager.PageVisibility {

    /**
     * Typed copy of the presenter passed to setPresenter; the base class receives the same object.
     */
    private CheyouFeaturedContract.Presenter mPresenter;

    @Override
    public void setPresenter(BasePresenter presenter) {
        super.setPresenter(presenter);
        // Throws ClassCastException if the presenter does not implement
        // CheyouFeaturedContract.Presenter.
        this.mPresenter = (CheyouFeaturedContract.Presenter) presenter;
    }






    private BottomInputView mBottomInputView;
    private BannerView<BannershequItem> mBannerView;
    private StickView mStickView;
    private HotForumsView mHotForumsView;
    private HotHuatisView mHotHuatisView;
    private CheyouAdapter mAdapter;
    /**
     * Mirrors the last setUserVisibleHint value; onResume uses it to decide whether to restart the
     * banner and the timer.
     */
    private boolean mIsShowToUser = false;
    /**
     * Start time in milliseconds of the running stay-time timer, where 0 means no timer is
     * running.
     */
    private long mRecordTS = 0;
    /**
     * Set from onHiddenChanged and forced to true when the fragment becomes user-visible; the
     * timer starts only when this flag and mIsShowToUser are both true.
     */
    private boolean mParentShow;
    /**
     * List header that wraps headAllView; showEmptyView moves headAllView out of it and back.
     */
    private FrameLayout mHeadRoot;
    /**
     * The presenter's list, held by reference, so removals made by the close callback change the
     * same list the presenter handed over.
     */
    private List<CheyouList> mLogicData;

    /**
     * Built on a background thread in initData, or on demand in getView if a recommendation row
     * needs a new view first.
     */
    private CheyouFeaturedCacheView mCacheView;

    /**
     * 实例化 View与Presenter绑定
     */
    public static CheyouShouYeFeaturedFragmentMVP newInstance() {

        CheyouShouYeFeaturedFragmentMVP fragment = new CheyouShouYeFeaturedFragmentMVP();

        new CheyouFeaturedPresenterBinder(fragment);
        return fragment;
    }

    public CheyouFeaturedContract.Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void initData() {
        // The fragment is the dismiss listener, which routes into onBottomInputViewDissmissed.
        mBottomInputView = new BottomInputView(mActivity).setBIDissmissListener(this);
        // Pauses image loading both while the list scrolls and while it flings.
        mListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader2.getInstance().getImageLoader(), true, true));
        mAdapter = new CheyouAdapter();
        setAdapter(mAdapter);

        // The footer is inflated against the list for its layout params but not attached, and is
        // then added as a footer view.
        View viewFoot = LayoutInflater.from(mActivity).inflate(R.layout.common_footview_padding, mListView.getRefreshableView(), false);
        mListView.getRefreshableView().addFooterView(viewFoot);

        SkinManager.getInstance().addSkinApplyImp(mActivity, this);
        // Must be created before getCacheView runs, because the cache view's constructor receives
        // it.
        mItemEventStatistics = new CheyouFeturedItemEventStatistics(mActivity);

        // initHeadRoot creates headAllView, so it must run before the add methods below, which all
        // add into it.
        initHeadRoot();
        addFocusImageView();
        addHotForumView();
        addHotHuatiView();
        addZhidingView();

        // The cache views are built off the UI thread, and loading starts on the UI thread only
        // afterwards, so the first recommendation row can normally take the prebuilt view.
        BackgroundTaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                getCacheView();
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.loadData();
                    }
                });
            }
        }, "cache");

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.onDestroy();
    }

    /**
     * 表头父类容器
     */
    private LinearLayout headAllView;

    /**
     * headAllView stacks the header sections vertically, with 10dp bottom padding and the skin's
     * item background, inside mHeadRoot.
     */
    private void initHeadRoot() {
        mHeadRoot = new FrameLayout(mActivity);
        // A view added as a list header takes AbsListView layout params.
        mHeadRoot.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        headAllView = new LinearLayout(mActivity);
        headAllView.setOrientation(LinearLayout.VERTICAL);
        headAllView.setBackgroundColor(SkinManager.getInstance().getColor(R.color.cheyou_item_bg));
        headAllView.setPadding(0, 0, 0, ResourceUtils.dp2px(10.0F));
        mHeadRoot.addView(headAllView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addHeadView(mHeadRoot);
    }

    private void getCacheView() {
        mCacheView = new CheyouFeaturedCacheView(mActivity,
                new BigDataReconmondForumsView.ForumActionListener() {
                    @Override
                    public void close(int position, CheyouList logicData) {
                        // The presenter gets the position and row before the row is removed;
                        // removing by position shifts every later row up by one.
                        mPresenter.closeForum(position, logicData);
                        mLogicData.remove(position);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void goForum(AllForumItem item) {
                        // Opens the forum home for the tapped forum.
                        CheyouForumHomeActivity.start(getContext(), item.getForumId(), item.getForumName());
                    }
                },
                mBottomInputView,
                CheyouShouYeFeaturedFragmentMVP.this,
                mItemEventStatistics
        );
    }

    /***************************************************************************
     * 头部视图开始
     **************************************************************************/

    /**
     * 焦点区域开始
     */
    private void addFocusImageView() {
        // 其他区域头部焦点区域
        mBannerView = new BannerView<>(mActivity, 750, 370);
        // The banner reports its impression and item clicks under these two analytics event names.
        mBannerView.setEvent(
                new BannerView.Event()
                        .setEventView(new Analytics2.AnalyticsEvent().setName("community_focusmap"))
                        .setEventItemClick(new Analytics2.AnalyticsEvent().setName("community_focusmap_click"))
        );
        headAllView.addView(mBannerView);

    }

    /**
     * 热门论坛
     */
    private void addHotForumView() {
        mHotForumsView = new HotForumsView(mActivity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headAllView.addView(mHotForumsView, params);
    }

    /**
     * 推荐话题
     */
    private void addHotHuatiView() {
        mHotHuatisView = new HotHuatisView(mActivity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = ResourceUtils.dp2px(10.0F);

        headAllView.addView(mHotHuatisView, params);
    }

    /**
     * 置顶活动
     */
    private void addZhidingView() {
        mStickView = new StickView(mActivity, new StickView.ActivityAreaClickListener() {
            @Override
            public void onItemClick(SheQuTop item, int position) {
                // The tap is recorded first, so it is tracked even if the link fails to open.
                AnalyticsTracker.trackEvent("community_toppost", ResourceUtils.toMap("postid", item.pinId));
                try {
                    // Any failure here, such as no app handling the URI, is caught and only
                    // printed, so a bad link does not crash the list.
                    mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Fixed height of 50dp, with the same 10dp top gap as the topic section.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtils.dp2px(50.0F));
        params.topMargin = ResourceUtils.dp2px(10.0F);
        headAllView.addView(mStickView, params);
    }
    /***************************************************************************
     * 头部视图结束
     **************************************************************************/

    @Override
    public void showZhiDing(List<SheQuTop> data) {
        mStickView.setData(data);
    }

    @Override
    public void showBanners(List<BannershequItem> data) {
        mBannerView.setData(data);
    }

    @Override
    public void showHotForums(List<AllForumItem> data) {
        mHotForumsView.setData(data);
    }

    @Override
    public void showHotHuati(List<BannershequItem> data) {
        mHotHuatisView.setData(data);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Banner and page event restart only if the fragment was user-visible; the timer also
        // needs the parent to be shown.
        if (mIsShowToUser) {
            onEventAgent();
            playerBanner();
        }
        if (mIsShowToUser && mParentShow) {
            startRecordTS();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause; ending the timer does nothing when no timer is running.
        pauseBanner();
        endRecordTS();
    }

    @Override
    public void showEmptyView(boolean isShow, String shwoText) {
        CommonNoDataView emptyView;
        // The empty view is created on the first call and reused after that.
        if (getListView().getEmptyView() == null) {
            emptyView = new CommonNoDataView(mActivity);
            setEmptyView(emptyView);
        } else {
            emptyView = (CommonNoDataView) getListView().getEmptyView();
        }

        if (isShow) {
            emptyView.showNoData(shwoText);
            // A view can have only one parent, so headAllView is detached before it moves; with no
            // data, the header moves into the empty view and stays visible.
            if (headAllView.getParent() != emptyView.getHeadContainer()) {
                ViewGroup parent = (ViewGroup) headAllView.getParent();
                if (parent != null) {
                    parent.removeView(headAllView);
                }
                emptyView.addHead(headAllView);
            }
        } else {
            // When data returns, the header goes back into the list header wrapper.
            if (headAllView.getParent() != mHeadRoot) {
                ViewGroup parent = (ViewGroup) headAllView.getParent();
                if (parent != null) {
                    parent.removeView(headAllView);
                }
                mHeadRoot.addView(headAllView);
            }
        }


    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        NBSEventTraceEngine.onItemClickExit();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        mPresenter.refresh();
    }


    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        mPresenter.loadMore();
    }

    @Override
    public void notifyDataSetChanged() {
        // Lets the presenter call this from any thread; runOnUiThread runs the task at once when
        // already on the UI thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void setAdapterData(List<CheyouList> data) {
        // Does not refresh the list by itself; the caller must follow with notifyDataSetChanged.
        mLogicData = data;
    }

    /**
     * Called on a skin change: recolors the header, rebuilds each row's processedContent, then
     * refreshes the list once.
     */
    @Override
    public void apply() {
        headAllView.setBackgroundColor(SkinManager.getInstance().getColor(R.color.cheyou_item_bg));
        if (mLogicData != null) {
            for (int i = 0; i < mLogicData.size(); i++) {
                CheyouList logicData = mLogicData.get(i);
                // Failures are caught per row, so one bad row does not stop the others from being
                // processed.
                try {
                    logicData.processedContent = CheyouContentProcessor.process(logicData, 2449);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // newInstance binds the presenter before the fragment is shown. A fragment recreated by
        // the system through the default constructor is bound here.
        if (mPresenter == null) {
            new CheyouFeaturedPresenterBinder(this);
        }
        // The presenter is told before the local flags change.
        mPresenter.setUserVisible(isVisibleToUser);
        mIsShowToUser = isVisibleToUser;
        if (isVisibleToUser) {
            // Becoming user-visible assumes the parent is shown, so the timer, banner and page
            // event start right away.
            mParentShow = true;
            startRecordTS();
            playerBanner();
            onEventAgent();
        } else {
            // Becoming invisible ends the timer and stops the banner.
            endRecordTS("setUserVisibleHint");
            pauseBanner();
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        // Showing the fragment restarts everything only if it is also user-visible; hiding it
        // always pauses the banner and ends the timer.
        mParentShow = !hidden;
        if (mParentShow && mIsShowToUser) {
            onEventAgent();
            playerBanner();
            startRecordTS();
        }

        if (hidden) {
            pauseBanner();
            endRecordTS("onHiddenChanged");
        }

        mPresenter.onHiddenChanged(hidden);
    }

    /**
     * One instance shared by every forum item row and the cache view.
     */
    private CheyouFeturedItemEventStatistics mItemEventStatistics;

    private void playerBanner() {
        if (mBannerView != null) {
            mBannerView.startNextPage();
        }
    }

    private void pauseBanner() {
        if (mBannerView != null) {
            mBannerView.stopNextPage();
        }
    }

    private void onEventAgent() {
        AnalyticsTracker.onEvent("community_choice");
    }

    /**
     * Row types are 0 to 4, matching getViewTypeCount of 5, so ListView only recycles a
     * convertView into a row of the same type.
     */
    public class CheyouAdapter extends BaseAdapter {
        public static final int TYPE_RECOMMEND_TOPIC = 0;
        public static final int TYPE_RECOMMEND_BIGDATA = 1;
        public static final int TYPE_NORMAL = 2;
        public static final int TYPE_NORMAL_VOTE = 3;
        public static final int TYPE_NORMAL_SHARE_NEWS = 4;


        @Override
        public int getCount() {
            // No rows until setAdapterData has given a list.
            return mLogicData == null ? 0 : mLogicData.size();
        }

        @Override
        public CheyouList getItem(int position) {
            // Returns null when the position is out of range or no list has been set, because the
            // exception is caught.
            CheyouList logicData =null;
            try {
                logicData = mLogicData.get(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return logicData;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 1 + 1 + 1 + 1 + 1;
        }

        @Override
        public int getItemViewType(int position) {
            CheyouList item = getItem(position);
            // Checks run in order. With dataType 1 the row is a topic row whatever else it holds,
            // and with dataType 2 it is a recommendation row. Otherwise a vote with at least two
            // options gives a vote row, then a non-null shareInfo gives a share-news row, and
            // anything else is a normal row.
            return item.dataType == 1 ? TYPE_RECOMMEND_TOPIC
                    : item.dataType == 2 ? TYPE_RECOMMEND_BIGDATA
                    : (item.vote != null && item.vote.voteOptions != null && item.vote.voteOptions.size() > 1) ? TYPE_NORMAL_VOTE
                    : item.shareInfo != null ? TYPE_NORMAL_SHARE_NEWS
                    : TYPE_NORMAL;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            switch (type) {
                case TYPE_RECOMMEND_TOPIC: {
                    RecommendTopicView titleView;
                    if (convertView == null) {
                        titleView = new RecommendTopicView(parent.getContext());
                        convertView = titleView;
                    } else {
                        titleView = (RecommendTopicView) convertView;
                    }
                    // The row is cast to RecommendTopic, so dataType 1 rows must be RecommendTopic
                    // instances.
                    titleView.setData((RecommendTopic) getItem(position));
                }
                break;
                case TYPE_RECOMMEND_BIGDATA: {
                    BigDataReconmondForumsView bigDataReconmondForumsView;
                    if (convertView == null) {
                        // The first new recommendation row takes the prebuilt view. Later new rows
                        // get fresh views, and each one logs the cache view's warning.
                        if (mCacheView == null) {
                            getCacheView();
                        }
                        bigDataReconmondForumsView = mCacheView.getCacheBigDataReconmondForumsView();
                        convertView = bigDataReconmondForumsView;
                    } else {
                        bigDataReconmondForumsView = (BigDataReconmondForumsView) convertView;
                    }
                    bigDataReconmondForumsView.bind(position, getItem(position));
                }
                break;

                case TYPE_NORMAL: {
                    ForumItemBaseMVP itemview;
                    if (convertView == null) {
                        itemview = new ForumItemBaseMVP(parent.getContext(), CheyouShouYeFeaturedFragmentMVP.this, mItemEventStatistics);
                        convertView = itemview;
                        // A presenter is attached once per new view, and rebinds reuse it through
                        // getPresenter().
                        new ForumItemPresenter(itemview, 33);
                    } else {
                        itemview = (ForumItemBaseMVP) convertView;
                    }
                    itemview.getPresenter().bindData(getItem(position), position);
                }
                break;
                case TYPE_NORMAL_VOTE: {
                    ForumItemBaseWithVote itemview;
                    if (convertView == null) {
                        itemview = new ForumItemBaseWithVote(parent.getContext(), CheyouShouYeFeaturedFragmentMVP.this, mItemEventStatistics);
                        convertView = itemview;
                        new ForumItemPresenter(itemview, 33);
                    } else {
                        itemview = (ForumItemBaseWithVote) convertView;
                    }

                    itemview.getPresenter().bindData(getItem(position), position);
                }
                break;

                case TYPE_NORMAL_SHARE_NEWS: {
                    ForumItemBaseWithShareNews itemview;
                    if (convertView == null) {
                        itemview = new ForumItemBaseWithShareNews(parent.getContext(), CheyouShouYeFeaturedFragmentMVP.this, mItemEventStatistics);
                        convertView = itemview;
                        new ForumItemPresenter(itemview, 33);
                    } else {
                        itemview = (ForumItemBaseWithShareNews) convertView;
                    }

                    itemview.getPresenter().bindData(getItem(position), position);
                }
                break;


            }

            return convertView;
        }
    }

    @Override
    public void onBottomInputViewDissmissed() {
        // Runs a pending dismiss action, if one is set, with the text typed so far.
        if (mBottomInputView.mIBottomInputDismissRun != null) {
            mBottomInputView.mIBottomInputDismissRun.runWhileDismiss(mBottomInputView.getContent());
        }
    }

    private void endRecordTS() {
        endRecordTS("");
    }

    /**
     * Reports the elapsed milliseconds as tlsc and resets the start time. For example, a start at
     * 1000 and an end at 61000 report 60000, and a second end reports nothing.
     */
    private void endRecordTS(String tag) {
        if (mRecordTS != 0) {
            AnalyticsTracker.trackEvent("community_ts", ResourceUtils.toMap("tlsc", System.currentTimeMillis() - mRecordTS));
            mRecordTS = 0;
        }
    }

    /**
     * Overwrites any running start time, so a second start without an end drops the earlier
     * interval unreported.
     */
    private void startRecordTS() {
        long now = System.currentTimeMillis();
        if (mRecordTS != 0) {
        }
        mRecordTS = now;
    }

}
