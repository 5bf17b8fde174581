/*
 * Shows a paged list of news of every type for one car series, with pull-down refresh and pull-up
 * load-more. The news type and series id come from the arguments bundle. onViewCreated builds the
 * list and adapter, then loadData shows rows the adapter already holds, or rows cached in the
 * local database, before it starts an automatic refresh. Each pull calls loadPage, and its
 * NewsListCallback stores the returned rows in headNewsList, advances pageIndex and hands off to
 * showNews. showNews replaces or appends adapter rows depending on pageIndex, which pull-down
 * resets to 1 and each successful response increments.
 */
package com.drarono.autoeasy.module.news.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.NewsController;
import com.drarono.autoeasy.base.BaseViewPagerFragment;
import com.drarono.autoeasy.module.news.adapter.news.NewsAdapter2;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.NetworkUtils;
import com.drarono.autoeasy.tool.TimeFormatter;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.widget.pull.EndLoadListView;
import com.drarono.ycbaselib.datebase.dao.HeadNewsDbHelper;
import com.drarono.ycbaselib.datebase.model.HeadNews;
import com.drarono.ycbaselib.model.network.CallBacackAvailableListener;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.List;

public class CarTypeNewsAllFragment extends BaseViewPagerFragment implements PullToRefreshBase.OnRefreshListener2<ListView> {

    // 全部 下拉刷新  上拉加载更多 事件
    private EndLoadListView pullListView;
    private ListView listView;
    private NewsAdapter2 adapter;
    private String serialId, newsType;

    // 保存list 数据
    private List<HeadNews> headNewsList;
    /**
     * Next page to request. It is 1 after a pull-down or a cache display, and it is incremented
     * before showNews runs, so showNews sees 2 right after the first page arrives.
     */
    private int pageIndex;

    private static final String TAG7 = "CarTypeNewsAllFragment";

    public static final String SERIAL_ID_KEY = "serialid";
    public static final String TYPE_KEY = "type";


    /**
     * Stores the type and series id in the arguments bundle, where onCreateView reads them back
     * through getArgument.
     */
    public static CarTypeNewsAllFragment newInstance(String type, String serialId) {
        Bundle bundle = new Bundle();
        CarTypeNewsAllFragment fragment = new CarTypeNewsAllFragment();
        bundle.putString(TYPE_KEY, type);
        bundle.putString(SERIAL_ID_KEY, serialId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtil.debug("ViewPager", "onCreateView+__________CarTypeNewsAllFragment  __");
        // Read here, before onViewCreated runs loadData, so the database query and network
        // requests always have both values.
        serialId = getArgument(SERIAL_ID_KEY);
        newsType = getArgument(TYPE_KEY);
        return inflater.inflate(R.layout.cartypenews_pullrefresh, container, false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.debug("ViewPager", "setUserVisibleHint+__________CarTypeNewsAllFragment  __");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("ViewPager", "onResume()+__________CarTypeNewsAllFragment  __");
    }

    @Override
    public String getArgument(String key) {
        // Relies on an arguments bundle being present, as newInstance provides; with no bundle,
        // getArguments() returns null and this line throws.
        String result = getArguments().getString(key);
        // A missing or empty value becomes "", so callers never receive null.
        return TextUtils.isEmpty(result) ? "" : result;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // initView must run first, because loadData uses adapter and pullListView.
        initView();
        loadData();
    }

    private void loadData() {
        resetSerialId(false);
        // The adapter outlives the view (initAdapter reuses it), so rows shown earlier are kept
        // when the view is rebuilt; they are refreshed only if TimeFormatter judges them expired.
        if (!CollectionUtils.isEmpty(adapter.getList())) {
            // adapter里面有数据就设置为true
            pullListView.setEndLoadEnable(true);
            pullListView.setRefreshTime(TimeFormatter.getRefreshTime(adapter.getList()));
            if (TimeFormatter.isExpired(adapter.getList())) {
                pullListView.autoRefresh();
            }
        } else {
            // 从数据库加载缓存数据
            headNewsList = HeadNewsDbHelper.getInstance().queryNews(newsType, serialId);
            if (adapter.isEmpty()) {
                refreshFromCache();
            }
            // Runs whether or not cache was shown, so network data always follows the cached rows.
            pullListView.autoRefresh();
        }
    }

    /**
     * needChange 为 true 时将车系 id 设为 3510。
     */
    private void resetSerialId(boolean needChange) {
        if (needChange) {
            this.serialId = "3510";
        }
    }

    /**
     * 数据库中有对应车系的缓存：展示缓存。
     */
    private void refreshFromCache() {
        // A null or empty cache leaves the list untouched; the autoRefresh that follows fills it.
        if (!CollectionUtils.isEmpty(headNewsList)) {
            showNews(true);
        }
    }

    private void initAdapter() {
        // Created once and reused across view rebuilds, which is what lets loadData find existing
        // rows.
        if (adapter == null) {
            int adapterType = 18;
            adapter = new NewsAdapter2(newsType, adapterType, mActivity);
        }
        // Set on every call, because the ListView is new each time the view is inflated.
        listView.setAdapter(adapter);
    }

    private void initView() {
        // 找到控件
        pullListView = (EndLoadListView) findViewById(R.id.fragment_news_pulllistview);
        // Pull gestures are limited to the start of the list; loading more is controlled
        // separately through setEndLoadEnable.
        pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView = pullListView.getRefreshableView();
        // 设置Fragment down up 监听
        pullListView.setOnRefreshListener(this);
        initAdapter();
    }


    private class NewsListCallback extends NetCallback {


        public NewsListCallback(CallBacackAvailableListener callBacackAvailableListener) {
            super(callBacackAvailableListener);
        }

        @Override
        public void onError(Throwable e) {
            // The refresh indicator is stopped first, so it never stays spinning after a failure.
            pullListView.onRefreshComplete();

            // The error tip appears only when the list is empty and the first page failed; a
            // failed load-more leaves the existing rows without a tip.
            if (adapter != null && adapter.getCount() == 0 && pageIndex == 1) {
                String errorMsg;
                if (!NetworkUtils.isNetworkAvailable(mActivity)) {
                    errorMsg = ResourceUtils.getString(R.string.listview_reload_network_error);
                } else {
                    errorMsg = ResourceUtils.getString(R.string.listview_reload_error);
                }
                ResourceUtils.showListTip(mActivity, listView, errorMsg);
            }
            super.onError(e);
        }

        @Override
        public void onSuccess(Object o) {
            onNewsLoaded((NewsController.HeaNewsModle) o);
        }

        public void onNewsLoaded(final NewsController.HeaNewsModle result) {
            // When the result or its list is null, the method returns without touching pageIndex,
            // so the next pull-up asks for the same page again.
            super.onSuccess(result);
            pullListView.onRefreshComplete();

            if (result == null) {
                return;
            }
            if (result.list == null) {
                return;
            }
            headNewsList = result.list;
            if (pageIndex == 1) {
                pullListView.setRefreshTime(System.currentTimeMillis());
            }
            // An empty first page shows a tip and keeps pageIndex at 1. Otherwise the index
            // advances: page 1 with 20 rows makes it 2 and showNews replaces the rows, while page
            // 2 makes it 3 and the rows are appended.
            if (pageIndex == 1 && CollectionUtils.isEmpty(headNewsList)) {
                ResourceUtils.showListTip(mActivity, listView, ResourceUtils.getString(R.string.listview_reload_error_empty));
            } else {
                pageIndex += 1;
                showNews(false);
            }
        }
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull-down always restarts from page 1, and the response replaces the rows.
        pageIndex = 1;
        //   全部  加载
        loadPage(serialId, pageIndex);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // pageIndex already points at the next unloaded page, because onNewsLoaded incremented it.
        loadPage(serialId, pageIndex);
    }

    /**
     * 拉取全部类型的资讯数据
     */
    private void loadPage(String serialId, int pageIndex) {
        // Requests 20 rows per page, the same number showNews uses for its footer check.
        NewsController.getGeneralNewsListForAllType(mActivity, new NewsListCallback(CarTypeNewsAllFragment.this), serialId, pageIndex, 20);
    }

    //      将数据 填写到LiseView 里面
    private void showNews(boolean fromCache) {
        // Reflects only whether this batch had rows, so an empty later page turns end-loading off.
        boolean haveMoreData = hasData(headNewsList);
        if (!fromCache) {
            // A value of 2 means the first page has just arrived, so its rows replace the old list
            // instead of being appended.
            if (pageIndex == 2) {
                if (!CollectionUtils.isEmpty(headNewsList)) {
                    adapter.setList(headNewsList);
                }
            } else {
                adapter.appendList(headNewsList);
            }
        } else {
            // Cached rows count as page 1, and the refresh time shown comes from the cached rows
            // themselves.
            pageIndex = 1;
            adapter.setList(headNewsList);
            pullListView.setRefreshTime(TimeFormatter.getRefreshTime(headNewsList));
        }
        pullListView.setEndLoadEnable(haveMoreData);
        // 总条数不超过20条时移除加载更多的footer
        if (adapter.getCount() <= 20) {
            pullListView.removeLoadingFooter();
        }
    }

    /**
     * 是否含有数据
     */
    private boolean hasData(List<HeadNews> headNewsList) {
        return !CollectionUtils.isEmpty(headNewsList);
    }
}
