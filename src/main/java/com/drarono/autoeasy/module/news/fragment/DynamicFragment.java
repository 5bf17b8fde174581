/*
 * Shows a feed of followed and recommended dynamic posts, headed by a view of followed users.
 * onCreate creates a DynamicPresenter with this fragment as its view. onCreateView binds the
 * layout and registers with EventBus, and onDestroyView unregisters. initViews adds the header and
 * adapter, and lazyInitData loads the first page and the followed users. Paging uses two cursors,
 * followFeedId and recommendId: pull-up takes them from the last adapter row and requests mode 2,
 * while pull-down requests mode 1. The presenter reports back through the DynamicContract.View
 * methods, and the EventBus handlers patch adapter rows when follow, like, comment, answer, delete
 * or draft events arrive from elsewhere.
 */
package com.drarono.autoeasy.module.news.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseLazyFragment;
import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.event.CheyouEvent;
import com.drarono.autoeasy.event.NewsEvent;
import com.drarono.autoeasy.model.GeneralModel;
import com.drarono.autoeasy.module.news.contract.DynamicContract;
import com.drarono.autoeasy.module.news.adapter.YCMeidaAdapterPositionManager;
import com.drarono.autoeasy.module.news.adapter.DynamicAdapter;
import com.drarono.autoeasy.module.news.presenter.DynamicPresenter;
import com.drarono.autoeasy.module.news.view.DynamicHeaderView;
import com.drarono.autoeasy.module.news.view.DynamicLoadMoreListView;
import com.drarono.autoeasy.module.news.view.NewsViewPager;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.net.netwrok.HttpRequester;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class DynamicFragment extends BaseLazyFragment implements PullToRefreshBase.OnRefreshListener2, DynamicContract.View {

    @BindView(R.id.dynamic_lv_dynamic)
    protected DynamicLoadMoreListView mLvDynamic;
    @BindView(R.id.dynamic_tv_update_count)
    protected TextView mTvUpdateCount;
    private DynamicAdapter dynamicAdapter;
    private DynamicPresenter presenter;
    /**
     * 最好一条关注的消息feedId
     */
    private long followFeedId;
    /**
     * 最后一条推荐消息的feedId
     */
    private int recommendId;
    private DynamicHeaderView headerView;
    /**
     * Kept so initViews can hand it to a header created after setViewPager was called.
     */
    private NewsViewPager viewPager;

    /**
     * 更新了数据需要重置数据
     */
    private boolean needReset;
    /**
     * Tracks whether headerView is currently in the ListView, so it is never added or removed
     * twice.
     */
    private boolean headerAdded;

    @Override
    public void setPresenter(BasePresenter basePresenter) {
        attachPresenter((DynamicContract.Presenter) basePresenter);
    }

    public static DynamicFragment newInstance() {
        return new DynamicFragment();
    }

    /**
     * When the header does not exist yet, initViews applies the stored pager later.
     */
    public void setViewPager(NewsViewPager viewPager) {
        this.viewPager = viewPager;
        if (headerView != null) {
            headerView.setViewpager(this.viewPager);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.news_fragment_sub_dynamic;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, before any view exists, so it is ready when lazyInitData runs.
        presenter = new DynamicPresenter(this);
    }

    /**
     * 实例化View Fragment.getView()不为空之前，设置view
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = bindView(getLayoutResId(), inflater, container);
        view.setBackgroundColor(SkinManager.getInstance().getColor(R.color.note1_bg));
        // Registration follows the view lifecycle: onDestroyView unregisters, so events arrive
        // only while a view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * An onEvent handler in this EventBus runs on the posting thread, unlike the onEventMainThread
     * handlers below.
     */
    public void onEvent(NewsEvent.NewsTabRefreshEvent pEvent) {
        // Refreshes only when currentTabIndex is -1 and at least one of these holds: the last feed
        // request is more than 300000 ms (5 minutes) old, the adapter has no rows, or needReset is
        // set.
        if (pEvent.currentTabIndex == -1 && (HttpRequester.isExpired(mActivity, "http://feedapi.autoapp.example/feed/getuserfollowfeedv85", 300000L)//距上次请求超过5分钟则刷新
                || dynamicAdapter.getDataList().size() == 0
                || needReset)) {
            autoRefreshList();
        }
    }

    private void resetFeedIds() {
        // Zero cursors make the next request start from the newest feed.
        followFeedId = 0;
        recommendId = 0;
    }

    public void onEventMainThread(NewsEvent.PublishDynamicMessageEvent event) {
        // Refreshes only for a published model whose state is 2, and only while the fragment is
        // attached.
        if (event.mModel != null && event.mModel.state == 2 && isActive()) {
            autoRefreshList();
        }
    }

    public void onEventMainThread(NewsEvent.TabEvent event) {
        // visibleToUser comes from the lazy base class; a change of the main tab does not trigger
        // a refresh.
        if (visibleToUser && !event.isMainTabChanged) {
            autoRefreshList();
        }
    }

    public void autoRefreshList() {
        // mLvDynamic is null until views are bound, so calls made before then do nothing.
        if (mLvDynamic != null) {
            mLvDynamic.autoRefresh();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected void initViews() {
        // The header and adapter survive view rebuilds, but the ListView is new each time, so the
        // header is added again and headerAdded is set to match.
        if (headerView == null) {
            headerView = new DynamicHeaderView(mActivity);
        }
        headerView.setViewpager(viewPager);
        mLvDynamic.getRefreshableView().addHeaderView(headerView);
        headerAdded = true;

        if (dynamicAdapter == null) {
            dynamicAdapter = new DynamicAdapter(YCMeidaAdapterPositionManager.POSITION_TT_DYNAMIC);
        }
        mLvDynamic.setOnRefreshListener(this);
        if (!CollectionUtils.isEmpty(dynamicAdapter.getDataList())) {
            // End-loading is enabled only when more than 6 retained rows exist; with fewer, the
            // flag is left as it is.
            mLvDynamic.setEndLoadEnable(!CollectionUtils.isEmpty(dynamicAdapter.getDataList()) && dynamicAdapter.getDataList().size() > 6);
        }
    }

    @Override
    protected void lazyInitData() {
        // The first load always starts from zeroed cursors in refresh mode 1, and also loads the
        // followed users for the header.
        resetFeedIds();
        presenter.loadDynamicList(1, followFeedId, recommendId);
        presenter.loadFocusUsers();
    }

    @Override
    protected void lazyReload() {
        if (dynamicAdapter != null) {
            // Re-renders the retained rows by passing the adapter its own list back, and restores
            // the header's data.
            mLvDynamic.setEndLoadEnable(!CollectionUtils.isEmpty(dynamicAdapter.getDataList()));
            dynamicAdapter.setDataList(dynamicAdapter.getDataList());
        }
        if (headerView != null) {
            headerView.restoreData();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        List<GeneralModel> recentModels = null;
        if (!CollectionUtils.isEmpty(recentModels)) {//找出最后一条关注和推荐的feedId，
            GeneralModel model = recentModels.get(0);
            followFeedId = model.followNewFeedId;
            recommendId = model.recommendId;
        }

        // needReset is consumed once: it is cleared and the cursors are zeroed, so this refresh
        // starts from the newest feed.
        if (needReset) {
            needReset = false;
            resetFeedIds();
        }
        presenter.loadDynamicList(1, followFeedId, recommendId);
        presenter.loadFocusUsers();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Cursors come from the last row, so the next page continues after it. For example, a last
        // row with followNewFeedId 9001 and recommendId 42 gives the request (2, 9001, 42). With
        // no rows, the previous cursors are kept.
        List<GeneralModel> recentModels = dynamicAdapter.getDataList();
        if (!CollectionUtils.isEmpty(recentModels)) {//找出最后一条关注和推荐的feedId
            GeneralModel model = recentModels.get(recentModels.size() - 1);
            followFeedId = model.followNewFeedId;
            recommendId = model.recommendId;
        }
        presenter.loadDynamicList(2, followFeedId, recommendId);
    }

    @Override
    public boolean isActive() {
        // Being attached to an activity counts as active; the delayed hide and the publish handler
        // check this.
        return isAdded();
    }

    public void attachPresenter(DynamicContract.Presenter presnetor) {

    }

    @Override
    public void onMoreDataLoaded(List<GeneralModel> dataList) {
        showUpdateCount(CollectionUtils.isEmpty(dataList) ? 0 : dataList.size());
        // Load-more stays enabled after any more-data result, even an empty one;
        // updateLoadMoreState turns it off.
        mLvDynamic.setEndLoadEnable(true);
        EventBus.getDefault().post(new NewsEvent.GetDynamicNewsEvent(true));
    }

    @Override
    public void onRefreshDataLoaded(List<GeneralModel> dataList) {
        showUpdateCount(CollectionUtils.isEmpty(dataList) ? 0 : dataList.size());
        // A refresh that returns no rows disables load-more.
        mLvDynamic.setEndLoadEnable(!CollectionUtils.isEmpty(dataList));
        EventBus.getDefault().post(new NewsEvent.GetDynamicNewsEvent(true));
    }

    private void showUpdateCount(final int count) {
        // A count of 0 shows the update_nothing text; otherwise the count is formatted into
        // update_count, for example 5.
        mTvUpdateCount.setText(count == 0 ? ResourceUtils.getString(R.string.update_nothing) : String.format(ResourceUtils.getString(R.string.update_count), count));
        mTvUpdateCount.setVisibility(View.VISIBLE);
        // The banner hides after 700 ms, and only if the fragment is still attached.
        mTvUpdateCount.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isActive()) {
                    mTvUpdateCount.setVisibility(View.GONE);
                }
            }
        }, 700);
    }

    @Override
    public void updateLoadMoreState(List<GeneralModel> dataList) {
        mLvDynamic.setEndLoadEnable(!CollectionUtils.isEmpty(dataList));//加载不到了显示 全部加载完毕
    }

    @Override
    public void onRefreshDone() {
        mLvDynamic.onRefreshComplete();
    }

    /**
     * 没有关注不显示headerview
     */
    @Override
    public void updateFocusHeader(List<UserMsg> list) {
        // An empty list removes the header if it is present, and does nothing if it is already
        // gone. A non-empty list re-adds the header when needed and then fills it.
        if (CollectionUtils.isEmpty(list) && headerAdded) {
            mLvDynamic.getRefreshableView().removeHeaderView(headerView);
            headerAdded = false;
        } else if (!CollectionUtils.isEmpty(list)) {
            if (!headerAdded) {
                mLvDynamic.getRefreshableView().addHeaderView(headerView);
                headerAdded = true;
            }
            headerView.setFocusData(list);
        }

    }

    public void setNeedReset(boolean needReset) {
        // Read by the tab refresh event and consumed by the next pull-down.
        this.needReset = needReset;
    }

    public void onEventMainThread(CheyouEvent.FocusEvent event) {
        // Handlers ignore events until the adapter exists, which happens in initViews.
        if (event != null && dynamicAdapter != null) {
            dynamicAdapter.updateFollowState(event.userID, event.followType);
        }
    }

    public void onEventMainThread(CheyouEvent.AgreeEvent event) {
        if (event != null && dynamicAdapter != null) {
            dynamicAdapter.updateAgreeState(event.topicId, event.agreed, event.agreeCount);
        }
    }

    public void onEventMainThread(CheyouEvent.CommentAddEvent event) {
        if (event != null && dynamicAdapter != null) {
            dynamicAdapter.onCommentAdded(event.topicID);
        }
    }

    public void onEventMainThread(CheyouEvent.FollowQuestionEvent event) {
        // Checks event.model instead of event itself.
        if (event.model != null && dynamicAdapter != null) {
            dynamicAdapter.updateQuestionFollowCount(event.model.topicId, event.model.followCount);
        }
    }

    public void onEventMainThread(CheyouEvent.AnswerAddEvent event) {
        if (event != null && dynamicAdapter != null) {
            dynamicAdapter.onAnswerAdded(event.topicId);
        }
    }

    public void onEventMainThread(CheyouEvent.AnswerZanEvent event) {
        if (event != null && event.comment != null && dynamicAdapter != null) {
            dynamicAdapter.updateAnswerLikeCount(event.comment.commentId, event.comment.likeCount);
        }
    }


    public void onEventMainThread(NewsEvent.DynamicItemViewDelete event) {
        if (event != null && dynamicAdapter != null) {
            dynamicAdapter.removeFeed(event.feedId);
        }
    }

    /**
     * 点赞状态的改变通知
     */
    public void onEventMainThread(NewsEvent.DynamicItemViewZan event) {
        if (event != null && dynamicAdapter != null) {
            try {
                // The cast narrows feedId to int. Any exception from the adapter is printed and
                // swallowed, so it does not escape the event handler.
                dynamicAdapter.updateZanState((int) event.feedId, event.isZan);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * 详情添加评论通知
     */
    public void onEventMainThread(NewsEvent.DynamicDetailComment event) {
        if (event != null && dynamicAdapter != null) {
            dynamicAdapter.onDetailCommentAdded(event.feedId);
        }
    }

    /**
     * 草稿箱删除通知
     */
    public void onEventMainThread(CheyouEvent.DraftChangeEvent event) {
        // Reacts only to deletions that carry a full model chain down to tempModel.
        if (event != null && event.mDelete && event.mModel != null && event.mModel.tempModel != null && dynamicAdapter != null) {
            try {
                dynamicAdapter.removeDraftFeed(event.mModel.tempModel.feedId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
