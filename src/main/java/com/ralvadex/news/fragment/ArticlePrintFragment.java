/*
 * Lists footprint articles through a NewsListPresenter backed by FootprintApi. It reuses
 * ServiceNewsFragment's list handling and supplies only the item configuration, the presenter and
 * the request parameters. The currentPage counter is the only local state: a refresh resets it to
 * 1, load-state callbacks may advance it, and createDataRequest sends it as the "currentPage"
 * parameter. Each lifecycle override wraps the superclass call with NBS instrumentation begin and
 * end markers.
 */
package com.ralvadex.news.fragment;

import presenter.NewsListContract2;
import presenter.NewsListPresenter;
import presenter.FootprintApi;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.news.untils.ParamsBuilder;
import com.ralvadex.news.widget.item.NewsItemActions;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 足迹-文章印记
 */
@NBSInstrumented
public class ArticlePrintFragment extends ServiceNewsFragment {

    private static final String PAGE_NAME = "zujiwenzhangye";
    public NBSTraceUnit traceUnit;
    /**
     * 当前页码
     */
    private int currentPage = 1;

    public ArticlePrintFragment() {
        // Runs in the constructor, so the title is set before any lifecycle callback can read it.
        setPtitle(PAGE_NAME);
    }

    public static Fragment prepareData() {
        return new ArticlePrintFragment();
    }

    @Override
    protected NewsItemActions createListConfig() {
        // Builds a new config on each call and also stores it in the inherited listConfig field,
        // so the returned object and the superclass field are the same instance.
        listConfig = new NewsItemActions(1107);
        listConfig.setChannelName("zuji");
        listConfig.setExtraInfo("yichehao");
        return listConfig;
    }

    @Override
    protected NewsListContract2.NewsListPresenter createPresenter() {
        // The presenter is kept in the inherited field as well as returned, and receives this
        // fragment as its view.
        presenter = new NewsListPresenter(new FootprintApi(), this);
        return presenter;
    }

    /**
     * 下拉刷新,初始化页码
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The page counter is reset before delegating, so any request built afterwards by
        // createDataRequest asks for page 1.
        currentPage = 1;
        super.onRefresh(refreshlayout);
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (hasMore) {
            currentPage = 1;
            refreshData();
        } else {
            super.onLoadmore(refreshlayout);
        }
    }

    @Override
    public void onLoadStateChanged(boolean isEmpty, boolean currentPageIsNotFirstPage) {
        // An empty report on a page other than the first advances currentPage, for example from 1
        // to 2. Load-more is left open when the result is empty and marked finished otherwise.
        if (isEmpty) {
            if (currentPageIsNotFirstPage) {
                currentPage++;
            }
            mBPRefreshLayout.setLoadmoreFinished(false);
        } else {
            mBPRefreshLayout.setLoadmoreFinished(true);
        }
    }

    @Override
    protected ParamsBuilder createDataRequest() {
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        // The counter is read when the request is built, not cached. After a refresh followed by
        // one empty non-first-page report, this sends 2.
        paramsBuilder.put("currentPage", currentPage);
        return paramsBuilder;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The trace is started before super.onCreate so the superclass work falls inside the
        // measured span, and the end marker follows it.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.news.fragment.ArticlePrintFragment", container);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.news.fragment.ArticlePrintFragment");
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        // The start and end markers bracket super.onStart, following the same pattern as the other
        // lifecycle overrides.
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.news.fragment.ArticlePrintFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.news.fragment.ArticlePrintFragment");
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.news.fragment.ArticlePrintFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.news.fragment.ArticlePrintFragment");
    }
}
