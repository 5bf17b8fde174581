/*
 * Shows a paged feed of GeneralModel items under a header view, with a pull-to-refresh layout, in
 * two variants picked by getFragmentType. Subclasses supply the adapter and the header. initViews
 * wraps the subclass adapter in a HeaderRecyclerAdapter and binds this fragment as the refresh and
 * load-more listener. Refresh and load-more ask the presenter for a page, and the presenter
 * answers through setData or appendData, which advance currentPage. While the view exists the
 * fragment is registered on EventBus, and its main-thread handlers patch follow, like, comment and
 * delete state in the adapter; most of those handlers act only for TYPE_FOCUS.
 */
package com.drarono.autoeasy.module.news.fragment;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.drarono.analytics.AnalyticsAgent;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.recycler.HeaderRecyclerAdapter;
import com.drarono.autoeasy.base.BaseViewPagerFragment;
import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.event.CheyouEvent;
import com.drarono.autoeasy.event.NewsEvent;
import com.drarono.autoeasy.model.GeneralModel;
import com.drarono.autoeasy.model.WeMedia;
import com.drarono.autoeasy.module.news.contract.NumContract;
import com.drarono.autoeasy.module.news.adapter.DynamicAdapter;
import com.drarono.autoeasy.module.news.presenter.YCNumPresenter;
import com.drarono.autoeasy.module.news.view.YCNumHeaderView;
import com.drarono.autoeasy.module.news.view.ycmediaitemview.IYCMeidaType;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.widget.item.ForumItemBaseMVP;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.drarono.ycbaselib.widgets.refreshlayout.RefreshLayoutBinder;
import com.drarono.ycbaselib.widgets.refreshlayout.YCRefreshLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 交流页面-汽车号和关注页面
 */
public abstract class AbsYCNumFragment extends BaseViewPagerFragment implements OnLoadmoreListener , OnRefreshListener, NumContract.View {
    /**
     * Page numbers start at 1. currentPage returns to this value on every refresh, and each
     * non-empty page response moves it forward by one.
     */
    public static final int FIRST_PAGE = 1;
    /**
     * Holds the list items. It is wrapped by headerAdapter, so changes to its items show only
     * after headerAdapter is notified.
     */
    protected DynamicAdapter adapter;
    protected YCRefreshLayout refreshLayout;
    protected HeaderRecyclerAdapter headerAdapter;
    protected RecyclerView recyclerView;
    protected ConstraintLayout containerLayout;
    /**
     * Number of the next page to request: 1 before the first response, 2 after a non-empty first
     * page, and so on.
     */
    protected int currentPage = FIRST_PAGE;
    protected boolean hasMoreData;
    protected boolean isRefreshing;
    protected NumContract.Presenter presenter;
    protected List dataList;

    /**
     * Selects the variant. TYPE_FEATURE removes duplicates from appended pages, and most event
     * handlers below act only for TYPE_FOCUS.
     */
    public enum Type {
        TYPE_FEATURE,
        TYPE_FOCUS
    }

    /**
     * Reassigns the adapter's current list to itself so the adapter redraws with unchanged data.
     * It does nothing before initViews has created the adapter.
     */
    public void refreshAdapter() {
        if (adapter != null) {
            adapter.setData(adapter.getData());
        }
    }

    /**
     * The presenter may not exist yet, so it is created here as well as in onCreate. This always
     * reloads page 1 and resets currentPage.
     */
    public void loadData() {
        if (presenter == null) {
            presenter = new YCNumPresenter(this);
        }
        presenter.loadHeader(getFragmentType());
        currentPage = FIRST_PAGE;
        // currentPage is reset before the request, so the matching setData advances it from 1.
        presenter.loadList(FIRST_PAGE, getFragmentType());
    }

    public abstract DynamicAdapter createAdapter();

    public abstract YCNumHeaderView createHeaderView();

    public abstract Type getFragmentType();

    public AbsYCNumFragment() {
    }


    /**
     * 过滤推荐频道的数据 ， 重复的去掉
     *
     * @param list 当前获取的数据
     * @return 去掉重复的数据
     */
    private List<? extends IYCMeidaType> filterFeatures(List<GeneralModel> list) {
        // Null or empty input yields a new empty list. Otherwise every new item whose feedId
        // equals that of any item already in the adapter is removed from the given list itself.
        // For example, shown ids 10 and 11 with new ids 11 and 12 return only 12. The nested loops
        // cost shown size times new size comparisons.
        if (CollectionUtils.isEmpty(list)) {
            list = new ArrayList<>();
        } else {
            List<? extends IYCMeidaType> currentDataList = adapter.getData();
            List<IYCMeidaType> repeats = new ArrayList<>();
            for (IYCMeidaType type : currentDataList) {
                for (GeneralModel generalModel : list) {
                    if (type.getFeedId() == generalModel.feedId) {
                        repeats.add(generalModel);
                    }
                }
            }
            list.removeAll(repeats);
        }
        return list;
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Requests currentPage, which setData or appendData already advanced past the last loaded
        // page. The reply arrives in appendData.
        presenter.loadList(currentPage, getFragmentType());
        AnalyticsAgent.onEvent("大V说");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets to page 1 before asking for the list, and reloads the header alongside it.
        currentPage = FIRST_PAGE;
        presenter.loadList(currentPage, getFragmentType());
        presenter.loadHeader(getFragmentType());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_center, container, false);
        // Registers only when not yet registered, since the view can be created more than once.
        // The matching unregister is in onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creates the presenter once per fragment instance, so loadData and the refresh listeners
        // find one.
        if (presenter == null) {
            presenter = new YCNumPresenter(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    protected void initViews() {
        // If the header view still sits in a parent, it is detached first, because an Android view
        // can belong to only one parent at a time.
        if (createHeaderView().getParent() != null) {
            ((ViewGroup) createHeaderView().getParent()).removeView(createHeaderView());
        }
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        // The subclass adapter is wrapped in the header adapter before it is set on the
        // RecyclerView, so the header comes first and the list items follow it.
        adapter = createAdapter();
        headerAdapter = new HeaderRecyclerAdapter(adapter);
        headerAdapter.addHeaderView(createHeaderView());
        recyclerView.setAdapter(headerAdapter);
        refreshLayout = (YCRefreshLayout) findViewById(R.id.refreshLayout);
        // Passes this fragment as both the refresh and the load-more listener, since it implements
        // both interfaces.
        RefreshLayoutBinder.bind(refreshLayout, this, this);
        containerLayout = (ConstraintLayout) findViewById(R.id.containerLayout);
        onViewsReady();
    }

    /**
     * Hook for subclasses, called at the end of initViews after every view field is assigned.
     */
    protected void onViewsReady() {

    }

    @Override
    public void autoRefresh() {
        // Does nothing until initViews has found refreshLayout. Otherwise it scrolls the list back
        // to position 0 before starting the layout's automatic refresh.
        if (refreshLayout != null) {
            ResourceUtils.scrollToPosition(0, recyclerView);
            refreshLayout.autoRefresh();
        }

    }

    @Override
    public void setData(List<GeneralModel> datas) {
        // Handles a first-page reply: it ends the refresh animation, announces completion through
        // NewsRefreshCompleteEvent, and replaces the list.
        refreshLayout.finishRefresh();
        EventBus.getDefault().post(new NewsEvent.NewsRefreshCompleteEvent());
        // Load-more is offered only when the first page has more than 6 items. With 7 items it is
        // enabled; with 6, or with an empty or null list, it is disabled.
        refreshLayout.setEnableLoadmore(!CollectionUtils.isEmpty(datas) && datas.size() > 6);
        adapter.setData(datas);
        // Only a non-empty page advances currentPage, so after an empty reply the same page is
        // requested again.
        if (!CollectionUtils.isEmpty(datas)) {
            currentPage++;
        }
        // Notifies the wrapping adapter because that is the one attached to the RecyclerView.
        headerAdapter.notifyDataSetChanged();
        LogUtil.debug(TAG, "setData method be called");
    }

    @Override
    public void appendData(List<GeneralModel> datas) {
        // Handles a later-page reply. Load-more stays on while pages keep arriving non-empty and
        // turns off on the first empty one.
        refreshLayout.finishLoadmore();
        refreshLayout.setEnableLoadmore(!CollectionUtils.isEmpty(datas));
        if (getFragmentType() == Type.TYPE_FEATURE) {
            //跟推荐频道的数据做去重处理
            adapter.addData(filterFeatures(datas));
        } else {
            adapter.addData(datas);
        }
        // The page counter checks the unfiltered list, so a page whose items were all removed as
        // duplicates still moves the counter on.
        if (!CollectionUtils.isEmpty(datas)) {
            currentPage++;
        }


        headerAdapter.notifyDataSetChanged();
    }

    /**
     * This callback and the NumContract.View callbacks after it are empty or return 0 or null
     * here; subclasses may override them.
     */
    @Override
    public void setUserList(List<UserMsg> users) {

    }

    public ForumItemBaseMVP.ForumItemEventStatistics getEventStatistics() {
        return null;
    }

    @Override
    public void setWeMediaList(List<WeMedia> users) {

    }

    @Override
    public void addUserList(List<UserMsg> users) {

    }

    @Override
    public void appendUserList(List<UserMsg> users) {

    }

    @Override
    public void setDefaultBackgroundDrawable(RelativeLayout rlDefaultBackgroud) {

    }

    @Override
    public void addLoading() {

    }

    @Override
    public void setCommonNoDataView() {

    }

    @Override
    public void showCommonEmpty(String msg) {

    }

    @Override
    public void showCommonEmpty(String msg, int emptyType) {

    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void setAdapter(BaseAdapter adapter) {

    }

    @Override
    public int getCurrentListMode() {
        return 0;
    }

    @Override
    public void setListMode(int mode) {

    }

    @Override
    public int setModeBoth() {
        return 0;
    }

    @Override
    public int setModeStart() {
        return 0;
    }

    @Override
    public int setModeEnd() {
        return 0;
    }

    @Override
    public int setModeDisabled() {
        return 0;
    }

    @Override
    public void setRefreshTime(long refreshTime) {

    }

    @Override
    public void setPresenter(BasePresenter presenter) {

    }

    @Override
    public boolean isActive() {
        return isAvailable();
    }

    /**
     * EventBus looks up methods named onEventMainThread by name and calls them on the main thread,
     * which is why they appear unused. A follow change updates follow state in both variants.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(CheyouEvent.FocusEvent event) {
        if (event != null && adapter != null) {
            adapter.updateFollowState(event.userID, event.followType);
            headerAdapter.notifyDataSetChanged();
        }
    }


    @SuppressWarnings("unused")
    public void onEventMainThread(CheyouEvent.AgreeEvent event) {
        //关注界面更新赞数
        if (getFragmentType() == Type.TYPE_FOCUS && event != null && adapter != null) {
            adapter.updateAgree(event.topicId, event.agreed, event.agreeCount);
            headerAdapter.notifyDataSetChanged();
        }
    }


    /**
     * This handler and the answer, question-follow and answer-like handlers below apply changes
     * only in TYPE_FOCUS, and only once initViews has created the adapter.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(CheyouEvent.CommentAddEvent event) {
        if (getFragmentType() == Type.TYPE_FOCUS && event != null && adapter != null) {
            adapter.increaseCommentCount(event.topicID);
            headerAdapter.notifyDataSetChanged();
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(NewsEvent.DynamicDetailComment event) {
        if (getFragmentType() == Type.TYPE_FOCUS && event != null && adapter != null) {
            adapter.increaseFeedCommentCount(event.feedId);
            headerAdapter.notifyDataSetChanged();
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(CheyouEvent.FollowQuestionEvent event) {
        if (getFragmentType() == Type.TYPE_FOCUS && event != null && event.model != null && adapter != null) {
            adapter.updateQuestionFollowCount(event.model.topicId, event.model.followCount);
            headerAdapter.notifyDataSetChanged();
        }
    }
    @SuppressWarnings("unused")
    public void onEventMainThread(CheyouEvent.AnswerAddEvent event) {
        if (getFragmentType() == Type.TYPE_FOCUS && event != null && adapter != null) {
            adapter.increaseAnswerCount(event.topicId);
            headerAdapter.notifyDataSetChanged();
        }
    }
    @SuppressWarnings("unused")
    public void onEventMainThread(CheyouEvent.AnswerZanEvent event) {
        if (getFragmentType() == Type.TYPE_FOCUS && event != null&&event.comment != null && adapter != null) {
            adapter.updateAnswerLikeCount(event.comment.commentId, event.comment.likeCount);
            headerAdapter.notifyDataSetChanged();
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(NewsEvent.DynamicItemViewDelete event) {
        // Removal by feedId runs in both variants.
        if (event != null && adapter != null) {
            adapter.removeByFeedId(event.feedId);
            headerAdapter.notifyDataSetChanged();
        }
    }
    /**
     * 赞或者取消赞
     * 此时修改赞的数量 状态
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(NewsEvent.DynamicItemViewZan event) {
        if (event != null && adapter != null) {
            try {
                // feedId is narrowed to int for updateZan. Any exception from the adapter is
                // caught and printed, so the handler returns normally.
                adapter.updateZan((int)event.feedId, event.isZan);
                headerAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 发布或删除草稿
     *
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(CheyouEvent.DraftChangeEvent event) {
        // Only a deletion carrying a model with a tempModel removes the draft feed. Publish
        // events, and events in the other variant, are ignored.
        if (getFragmentType() == Type.TYPE_FOCUS && event != null&&event.mDelete && event.mModel != null&&event.mModel.tempModel!=null && adapter != null) {
            try {
                adapter.removeDraftFeed(event.mModel.tempModel.feedId);
                headerAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
