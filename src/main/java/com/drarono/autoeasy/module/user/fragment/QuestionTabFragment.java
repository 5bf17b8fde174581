/*
 * Tab listing a user's question posts, loaded in pages. The items list is shared by the adapter
 * and a CheyouTabDataLoader, which calls back to refresh the adapter when the data changes.
 * onRefresh loads the first page with cursor 0 and replaces the list, while onLoadmore passes the
 * last item's orderId as the cursor and appends. A page of exactly 20 items means more may follow.
 * Every load callback returns early once isAvailable is false.
 */
package com.drarono.autoeasy.module.user.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.drarono.analytics.event.AnalyticsLogger;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.CheyouList;
import com.drarono.autoeasy.module.cheyou.cheyoutab.listener.CheyouTabListeners;
import com.drarono.autoeasy.module.cheyou.cheyoutab.data.CheyouTabDataLoader;
import com.drarono.autoeasy.module.user.adapter.CheyouListAdapter;
import com.drarono.autoeasy.module.user.datasource.CheyouListDataSource;
import com.drarono.autoeasy.widget.item.ForumItemBaseMVP;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class QuestionTabFragment extends UserTabBaseFragment {
    private CheyouListAdapter adapter;
    private ForumItemBaseMVP.ForumItemEventStatistics eventStatistics;
    /**
     * A single list instance shared with the adapter and the data loader; it is cleared and
     * refilled in place, never reassigned.
     */
    private final List<CheyouList> items = new ArrayList<>();
    private CheyouTabDataLoader dataLoader;
    private ForumItemBaseMVP.ForumItemEventStatistics detailStatistics = new ForumItemBaseMVP.ForumItemEventStatistics() {
        @Override
        public void goDetail(int position, int accType) {
            reportClick(position + "", "提问");
            AnalyticsLogger.ForumTopicEvents.report(14, position, 2);
        }
    }
            ;

    /* ============== 静态初始化 ============== */
    public static QuestionTabFragment newInstance(int userId) {
        Bundle bundle = new Bundle();
        bundle.putInt("userid", userId);
        QuestionTabFragment fragment = new QuestionTabFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /* ============== 业务处理 ============== */
    @Override
    protected RecyclerView.Adapter createAdapter() {
        // The loader is built before the adapter exists, so its change callback checks for null.
        // It is registered here and unregistered in onDestroyView.
        dataLoader = new CheyouTabDataLoader(items, new CheyouTabListeners.DataChangeListener() {
            @Override
            public void onDataChanged() {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
        dataLoader.register();

        eventStatistics = new ForumItemBaseMVP.ForumItemEventStatistics(mActivity);

        adapter = new CheyouListAdapter(this, eventStatistics);
        adapter.setData(items);
        return adapter;
    }

    @Override
    public void lazyToRestore() {
        // 还没有数据时显示空页面提示
        if (items.isEmpty()) {
            // hasNoMoreData selects the load-failure text over the empty-category text for
            // questions.
            if (hasNoMoreData()) {
                showEmpty(ResourceUtils.getString(R.string.r_loadfail));
            } else {
                showEmpty(String.format(ResourceUtils.getString(R.string.catagory_empty), "提问"));
            }
        }
        // The adapter is attached whether or not the empty view is shown.
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (dataLoader != null) {
            dataLoader.unregister();
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // With no items there is no cursor to page from, so load-more ends at once and auto
        // load-more is turned off.
        if (items.isEmpty()) {
            refreshLayout.finishLoadmore();
            refreshLayout.setEnableAutoLoadmore(false);
            return;
        }
        CheyouList last = items.get(items.size() - 1);
        // Cursor paging: with 20 items loaded, for example, the request passes
        // items.get(19).orderId.
        CheyouListDataSource.load(userId, last.orderId, new CheyouListDataSource.LoadCallback() {
            @Override
            public void onSuccess(List<CheyouList> its) {
                if (!isAvailable()) {
                    return;
                }
                refreshLayout.finishLoadmore();
                items.addAll(its);
                adapter.notifyDataSetChanged();
                // 返回条数等于每页条数时认为还有更多
                boolean hasMore = (its.size() == 20);
                finishLoad(hasMore);
            }

            @Override
            public void onEmpty() {
                if (!isAvailable()) {
                    return;
                }
                finishLoadNoMore();
            }

            @Override
            public void onFailure(Throwable tr) {
                if (!isAvailable()) {
                    return;
                }
                // A failure keeps load-more enabled so the user can try again, while an empty page
                // ends paging.
                finishLoadWithMore();
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Shows the refreshing text while the first page loads.
        showEmpty(ResourceUtils.getString(R.string.r_refreshing));
        // Cursor 0 requests the first page.
        CheyouListDataSource.load(userId, 0, new CheyouListDataSource.LoadCallback() {
            @Override
            public void onSuccess(List<CheyouList> its) {
                if (!isAvailable()) {
                    return;
                }
                markLoaded();
                // Replaces the list rather than appending. For example, 20 results keep load-more
                // on, while 13 turn it off.
                items.clear();
                items.addAll(its);
                boolean hasMore = (its.size() == 20);
                adapter.notifyDataSetChanged();
                finishLoad(hasMore);
            }

            @Override
            public void onEmpty() {
                if (!isAvailable()) {
                    return;
                }
                markLoaded();
                showEmpty(String.format(ResourceUtils.getString(R.string.catagory_empty), "提问"));
                finishLoadNoMore();
            }

            @Override
            public void onFailure(Throwable tr) {
                if (!isAvailable()) {
                    return;
                }
                // On failure the existing items stay in the list; only the empty text and the load
                // state change.
                updateNoMoreState();
                showEmpty(ResourceUtils.getString(R.string.r_loadfail));
                finishLoadWithMore();
            }
        });
    }
}
