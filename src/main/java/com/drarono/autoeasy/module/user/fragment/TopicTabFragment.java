/*
 * Shows one user's topics as a lazily loaded tab with pull-to-refresh and load-more. topicList is
 * the single backing list, shared by the adapter and by a list presenter created on first init.
 * Refresh and paging fetch pages from UserTopicRepository, filter them in place with
 * DataVersionUtils, add them to that list and notify the adapter. Every repository callback first
 * checks isAvailable and does nothing otherwise. The presenter is destroyed together with the
 * view.
 */
package com.drarono.autoeasy.module.user.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.drarono.analytics.event.AnalyticsLogger;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.CheyouList;
import com.drarono.autoeasy.module.cheyou.cheyoutab.presenter.CheyouListPresenter;
import com.drarono.autoeasy.module.cheyou.domain.CheyouDataCache;
import com.drarono.autoeasy.module.user.adapter.CheyouListAdapter;
import com.drarono.autoeasy.module.user.datasource.UserTopicRepository;
import com.drarono.autoeasy.tool.DataVersionUtils;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.widget.item.ForumItemBaseMVP;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class TopicTabFragment extends UserTabBaseFragment {

    private com.drarono.autoeasy.module.cheyou.cheyoutab.presenter.CheyouTabDataLoader listPresenter;
    private CheyouListAdapter adapter;
    /**
     * Shared by reference: the adapter, the list presenter and the load callbacks all read or
     * change this same list, so it is only ever changed in place.
     */
    private final List<CheyouList> topicList = new ArrayList<>();
    private ForumItemBaseMVP.ForumItemEventStatistics eventStatistics;

    /**
     * The user id is passed as the "userid" argument, so it is kept when the fragment is
     * recreated.
     */
    public static TopicTabFragment newInstance(int userId) {
        Bundle bundle = new Bundle();
        bundle.putInt("userid", userId);
        TopicTabFragment fragment = new TopicTabFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // The statistics object is created before the adapter, which receives it for item events.
        eventStatistics = new ForumItemBaseMVP.ForumItemEventStatistics(mActivity);
        adapter = new CheyouListAdapter(this, eventStatistics);
        adapter.setList(topicList);
        return adapter;
    }

    @Override
    public void lazyToRestore() {
        // With no rows, a hint is shown. It is the request-error text when hasNoMoreData is true,
        // and otherwise the generic empty text filled with "主题".
        if (topicList.isEmpty()){
            if (hasNoMoreData()){
                showEmpty(ResourceUtils.getString(R.string.topic_data_request_error));
            }else {
                showEmpty(String.format(ResourceUtils.getString(R.string.empty_content), "主题"));
            }
        }
        // The kept adapter, together with its existing rows, is attached to the current recycler
        // view.
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void lazyToInit() {
        super.lazyToInit();
        // onCheckItem always answers false. Each data change reported by the presenter refreshes
        // the adapter, if one exists.
        listPresenter = new CheyouListPresenter(topicList, new CheyouListPresenter.ListPresenterCallback() {
            @Override
            public boolean onCheckItem(CheyouList cheyouList) {
                return false;
            }

            @Override
            public void onDataChanged() {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
        listPresenter.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is created only in lazyToInit, so it is still null if the tab was never
        // initialised.
        if (listPresenter != null) {
            listPresenter.destroy();
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // With no rows there is no cursor to page from. Loading stops and auto load-more is turned
        // off instead of sending a request.
        if (topicList.isEmpty()) {
            refreshLayout.finishLoadmore();
            refreshLayout.setEnableAutoLoadmore(false);
        } else {
            // The last row's orderId is the cursor for the next page.
            CheyouList cheyou = topicList.get(topicList.size()-1);
            UserTopicRepository.loadTopicList(userId, cheyou.orderId, 0, new UserTopicRepository.UserTopicCallback() {
                @Override
                public void onSuccess(List<CheyouList> list, UserMsg userMsg) {
                    if (isAvailable()) {
                        // The page size is measured once before and once after the filter, which
                        // removes items from the list in place.
                        int totalCount = list.size();
                        DataVersionUtils.filter(list);
                        int listNewSize = list.size();
                        topicList.addAll(list);
                        // Paging continues only for a full page that mostly survives filtering.
                        // For example, 20 fetched with 12 kept gives true, while 20 fetched with
                        // 10 kept, or 15 fetched, gives false.
                        boolean canLoadMore = totalCount == 20 && listNewSize > 10;
                        adapter.notifyDataSetChanged();
                        finishLoad(canLoadMore);
                    }
                }

                @Override
                public void onNoMoreData(UserMsg userMsg) {
                    if (isAvailable()) {
                        finishLoadNoMore();
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    // An error leaves topicList unchanged.
                    if (isAvailable()) {
                        finishLoadWithMore();
                    }
                }
            });
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Refresh uses cursor 0, which requests the first page.
        UserTopicRepository.loadTopicList(userId, 0, 0, new UserTopicRepository.UserTopicCallback() {
            @Override
            public void onSuccess(List<CheyouList> list, UserMsg userMsg) {
                if (isAvailable()) {
                    markLoaded();
                    int totalCount = list.size();
                    DataVersionUtils.filter(list);
                    int listNewSize = list.size();


                    List<CheyouList> storeTopic;
                    // Only the signed-in user's own tab merges in locally cached topics. Other
                    // users' tabs get none.
                    if (ResourceUtils.isCurrentUser(userId)) {
                        storeTopic = CheyouDataCache.getLocalTopics();
                    } else {
                        storeTopic = null;
                    }

                    // The empty state is chosen only when both the filtered server page and the
                    // local topics are empty.
                    if (listNewSize == 0 && CollectionUtils.isEmpty(storeTopic)) {
                        showEmpty(String.format(ResourceUtils.getString(R.string.empty_content),"主题"));
                        finishLoadNoMore();
                    } else {
                        // Otherwise the list is rebuilt with the cached local topics first and the
                        // server page after them.
                        topicList.clear();
                        if (!CollectionUtils.isEmpty(storeTopic)) {
                            topicList.addAll(storeTopic);
                        }
                        if (!CollectionUtils.isEmpty(list))
                            topicList.addAll(list);
                        // Uses the same rule as load-more: 20 fetched with more than 10 kept.
                        boolean canLoadMore = totalCount == 20 && listNewSize > 10;
                        finishLoad(canLoadMore);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNoMoreData(UserMsg userMsg) {
                if (isAvailable()) {
                    markLoaded();
                    showEmpty(String.format(ResourceUtils.getString(R.string.empty_content), "主题"));
                    finishLoadNoMore();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (isAvailable()) {
                    // On error the empty hint shows the request-error text instead of the generic
                    // empty text.
                    updateNoMoreState();
                    showEmpty(ResourceUtils.getString(R.string.topic_data_request_error));
                    finishLoadWithMore();
                }
            }
        });
    }

    /**
     * goDetail reports analytics event 14 with the sort id and type, then records a click with the
     * sort id as text and "帖子" as the label.
     */
    private ForumItemBaseMVP.ForumItemEventStatistics detailStatistics = new ForumItemBaseMVP.ForumItemEventStatistics() {
        @Override
        public void goDetail(int sortId, int type) {
            AnalyticsLogger.forumItemEvent.report(14, sortId, type);
            reportClick(sortId + "", "帖子");
        }
    };
}
