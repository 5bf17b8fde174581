/*
 * Lists a user's articles in a tab, using page numbers that start at 1. onRefresh resets page to 1
 * and replaces the held articles. onLoadmore advances page and appends the result. After each
 * change, the whole list is passed to ArticleListAdapter, which ArticleRecyclerAdapter wraps for
 * the RecyclerView. lazyToRestore reattaches the adapter and shows a message when no articles are
 * held. Callbacks change state only while isAvailable() is true.
 */
package com.drarono.autoeasy.module.user.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.drarono.autoeasy.module.user.adapter.ArticleListAdapter;
import com.drarono.autoeasy.module.user.adapter.ArticleRecyclerAdapter;
import com.drarono.autoeasy.module.user.datasource.ArticleRepository;
import com.drarono.autoeasy.module.user.view.FootprintsClickEventListener;
import com.drarono.ycbaselib.datebase.model.HeadNews;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class ArticleTabFragment extends UserTabBaseFragment {

    /**
     * This is the held article data; it is passed to itemAdapter with setList after every change.
     */
    private final List<HeadNews> articles = new ArrayList<>();

    private ArticleRecyclerAdapter adapter;
    private ArticleListAdapter itemAdapter;

    /**
     * The number of the last page requested; a refresh sets it back to 1.
     */
    private int page = 1;

    public static ArticleTabFragment newInstance(int userId) {
        Bundle bundle = new Bundle();
        bundle.putInt("userid", userId);
        ArticleTabFragment frag = new ArticleTabFragment();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return createAdapter3();
    }

    // 文章列表内容初始化
    @Override
    public void lazyToRestore() {
        // With no articles held, a true hasNoMoreData() shows the fixed message from resource
        // 2131363710. Otherwise the formatted message with "文章" is shown.
        if (articles.isEmpty()) {
            if (hasNoMoreData()) {
                showEmpty(ResourceUtils.getString(2131363710));
            } else {
                showEmpty(String.format(ResourceUtils.getString(2131363102), "文章"));
            }
        }
        recyclerView.setAdapter(adapter);
    }

    public ArticleRecyclerAdapter createAdapter3() {
        // Clicks are reported with the article's news id, or "-1" when the item is null.
        itemAdapter = new ArticleListAdapter("29", 32, new FootprintsClickEventListener() {
            @Override
            public void click(HeadNews news, int position) {
                if (null != news) {
                    reportClick(news.getNewsId(), ResourceUtils.getString(2131363721));
                } else {
                    reportClick("-1", ResourceUtils.getString(2131363721));
                }
            }
        });
        // The RecyclerView adapter wraps itemAdapter, which holds the article list.
        adapter = new ArticleRecyclerAdapter(itemAdapter);

        return adapter;
    }


    @Override
    public void onLoadmore(final RefreshLayout layout) {
        // With nothing loaded, no next page is requested, and auto load-more is switched off.
        if (articles.isEmpty()) {
            refreshLayout.finishLoadmore();
            refreshLayout.setEnableAutoLoadmore(false);
        } else {
            // page advances before the request and steps back if the request fails.
            page++;
            ArticleRepository.loadArticles(userId, page, new ArticleRepository.Callback() {
                @Override
                public void onSuccess(List<HeadNews> list) {
                    if (isAvailable()) {
                        articles.addAll(list);
                        itemAdapter.setList(articles);
                        adapter.notifyDataSetChanged();
                        // More pages are allowed when at least 10 articles arrive. For example, 10
                        // articles keep load-more on, and 9 articles end it.
                        final boolean hasData = list.size() >= 10;
                        finishLoad(hasData);
                    }
                }

                @Override
                public void onNoMore() {
                    if (isAvailable()) {
                        finishLoadNoMore();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // The step back runs before the isAvailable check, so the counter is restored
                    // even when the view is gone. For example, a failed request for page 3 leaves
                    // page at 2, and the retry asks for page 3 again.
                    page--;
                    if (isAvailable()) {
                        finishLoadWithMore();
                    }
                }
            });
        }
    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        // page is reset before the request, so the next load-more asks for page 2.
        page = 1;
        ArticleRepository.loadArticles(userId, page, new ArticleRepository.Callback() {
            @Override
            public void onSuccess(List<HeadNews> list) {
                if (isAvailable()) {
                    markLoaded();
                    // Clearing before adding makes a refresh replace the list rather than append
                    // to it.
                    articles.clear();
                    articles.addAll(list);
                    itemAdapter.setList(articles);
                    adapter.notifyDataSetChanged();
                    final boolean hasData = list.size() >= 10;
                    finishLoad(hasData);
                }
            }

            @Override
            public void onNoMore() {
                // When the first page is empty, load-more is closed and the "no 文章" message is
                // shown.
                if (isAvailable()) {
                    markLoaded();
                    finishLoadNoMore();
                    showEmpty(String.format(ResourceUtils.getString(2131363102), "文章"));
                }
            }

            @Override
            public void onError(Throwable e) {
                // On a refresh error, the no-more state is updated and the message from resource
                // 2131363710 is shown. Load-more stays available.
                if (isAvailable()) {
                    updateNoMoreState();
                    showEmpty(ResourceUtils.getString(2131363710));
                    finishLoadWithMore();
                }
            }
        });
    }
}
