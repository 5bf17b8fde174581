package com.ralvadex.news.activity;

import presenter.TopicDetailContract;
import presenter.TopicListPresenter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.news.R;
import com.ralvadex.news.adapter.TabCommonAdapter;
import com.ralvadex.news.base.BaseNewsFragmentActivity;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.TopicBaseInfoModel;
import com.ralvadex.news.untils.PageStateHelper;
import com.ralvadex.news.widget.TopicHeadView;
import com.ralvadex.news.widget.item.NewsItemActions;
import com.ralvadex.news.widget.itemdecoration.NewsItemDecoration;
import com.alvovik.route.annotation.ActivityRouter;

import java.util.List;

/**
 * Routed as "news/activeTopic" (话题聚合页): a topic's head and its articles, by the "id" extra.
 * TopicListPresenter shows the cached page first, then the first page, and pages on with
 * findStartTime.
 */
@ActivityRouter(path = "news/activeTopic", desc = "话题聚合页", app = "draronoApp")
public class TopicListActivity extends BaseNewsFragmentActivity implements TopicDetailContract.TopicDetailView {

    private TextView titleView;
    private TopicHeadView headView;
    private BPRefreshLayout refreshLayout;
    private TabCommonAdapter adapter;
    private Loading loadingView;
    private TopicListPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.news_activity_topic_list);
        ImageView backView = (ImageView) findViewById(R.id.news_topic_list_back);
        titleView = (TextView) findViewById(R.id.news_topic_list_title);
        headView = (TopicHeadView) findViewById(R.id.news_topic_list_head);
        refreshLayout = (BPRefreshLayout) findViewById(R.id.news_topic_list_refresh);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.news_topic_list_rv);
        backView.setOnClickListener(v -> finish());

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new NewsItemDecoration());
        adapter = new TabCommonAdapter();
        adapter.setActions(new NewsItemActions(NewsItemActions.MODE_1115));
        recyclerView.setAdapter(adapter);

        presenter = new TopicListPresenter(this);
        presenter.setTopicId(getIntent().getStringExtra("id"));
        refreshLayout.init();
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(layout -> presenter.loadFirstPage());
        refreshLayout.setOnLoadmoreListener(layout -> presenter.loadNextPage());

        loadingView = Loading.create(this, (FrameLayout) findViewById(R.id.news_topic_list_holder));
        loadingView.setLoadingListener(status -> {
            PageStateHelper.showLoading(loadingView);
            presenter.loadFirstPage();
        });
        PageStateHelper.showLoading(loadingView);
        presenter.refresh();
    }

    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    @Override
    public void hideLoading() {
        PageStateHelper.showSuccess(loadingView);
    }

    @Override
    public void finishRefresh() {
        PageStateHelper.finishRefresh(refreshLayout);
    }

    @Override
    public void finishLoadMore() {
        PageStateHelper.finishLoadMore(refreshLayout);
    }

    @Override
    public void showTopicInfo(TopicBaseInfoModel topicInfo) {
        titleView.setText("#" + topicInfo.name + "#");
        headView.setDataToView(topicInfo);
    }

    @Override
    public void showTopicList(List<News> newses) {
        adapter.clearItems();
        adapter.setItems(newses);
    }

    @Override
    public void appendTopicList(List<News> newses) {
        adapter.appendItemsRange(newses);
    }

    @Override
    public void setHasMore(boolean hasMore) {
        refreshLayout.setEnableLoadmore(hasMore);
    }

    @Override
    public void showEmptyView() {
        PageStateHelper.finishRefresh(refreshLayout);
        if (adapter.getItems() == null || adapter.getItems().isEmpty()) {
            PageStateHelper.showEmpty(loadingView, getString(R.string.news_no_data));
        }
    }

    @Override
    public boolean isLoadMoreShown() {
        return refreshLayout.isLoading();
    }

    @Override
    public void showLoadMoreError() {
        refreshLayout.finishLoadmore(false);
    }
}
