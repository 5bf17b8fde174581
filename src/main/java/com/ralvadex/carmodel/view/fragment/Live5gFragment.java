/*
 * Shows a pull-to-refresh list of 5G live items from a presenter, with a loading overlay for
 * start, success, empty and error states. Both view creation and becoming visible can send the
 * initial request, and requestSent keeps only one of them from doing so. Results come back through
 * onRequestStart, onRequestSuccess and onRequestFail, matched by tag. Only the LIST_TAG load shows
 * the overlay spinner. A pull-to-refresh goes out under its own tag and relies on the refresh
 * header instead.
 */
package com.ralvadex.carmodel.view.fragment;

import presenter.CollectionUtils;
import presenter.Live5gPresenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.Live5gAdapter;
import com.ralvadex.carmodel.bean.Live5gListBean;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.common.base.fragment.BaseCarModelFragment;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

@NBSInstrumented
public class Live5gFragment extends BaseCarModelFragment implements Loading.LoadingListener, OnRefreshListener {
    @BindView(2131493220)
    ConstraintLayout mClContent;
    /**
     * Created in initViews rather than bound from the layout; every request callback writes its
     * status here.
     */
    Loading loadingView;
    @BindView(2131493949)
    BPRefreshLayout mRefreshLayout;
    @BindView(2131493901)
    RecyclerView mRcv5gLive;
    private Live5gAdapter adapter;
    public NBSTraceUnit nbsTraceUnit;

    //S_TAG_GET_LIVE_5G_LIST：5G直播接口的TAG  S_TAG_GET_LIVE_5G_LIST_REFRESH：刷新的TAG
    private static final String LIST_TAG = "S_TAG_GET_LIVE_5G_LIST";
    /**
     * Equals LIST_TAG followed by "_REFRESH". onRequestStart ignores it, so a refresh never shows
     * the loading spinner.
     */
    private static final String REFRESH_TAG = LIST_TAG + "_" + "REFRESH";

    /**
     * Inflated only once and kept across view destruction, so a recreated view reuses the same
     * hierarchy and rows; ButterKnife is rebound to it each time.
     */
    private View contentView;
    private Unbinder unbinder;
    /**
     * Makes initViews run only on the first onViewCreated, not again for a reused view.
     */
    private boolean initialized;
    /**
     * Becomes true once any list request is sent and is never reset here, so the initial request
     * is not sent twice.
     */
    private boolean requestSent;

    @Override
    public BasePresenter createPresenter() {
        // Each call builds a new Live5gPresenter rather than returning a cached one.
        return createLive5gPresenter();
    }

    @Override
    public Object getPresenter() {
        return createLive5gPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ralvadex.carmodel.view.fragment.Live5gFragment", container);
        if (null == contentView) {
            contentView = inflater.inflate(R.layout.carmodel_fragment_live_5g, container, false);
        }
        unbinder = ButterKnife.bind(this, contentView);
        View view = contentView;
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ralvadex.carmodel.view.fragment.Live5gFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!initialized) {
            initialized = true;
            initViews();
            // setUserVisibleHint may already have sent the request before the view existed; then
            // no second request is made.
            if (requestSent) {
                return;
            }
            requestList();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isAdded keeps a hint that arrives before attachment from sending anything. The flag is
        // set first so a later onViewCreated skips its own request.
        if (isAdded() && isVisibleToUser && !requestSent) {
            requestSent = true;
            requestList();
        }
    }

    private void initViews() {
        //初始化loading页面
        loadingView = Loading.create(activity, mClContent);
        loadingView.setLoadingListener(this);
        //初始化刷新
        mRefreshLayout.init();
        // Only pull-to-refresh is used; this list has no paging.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        mRcv5gLive.setLayoutManager(layoutManager);
        // The adapter is attached to the RecyclerView only in showList, once a non-empty result
        // arrives.
        adapter = new Live5gAdapter(activity);
    }

    private void requestList() {
        // While hidden nothing is sent and requestSent stays false, so setUserVisibleHint sends
        // the request once the page becomes visible.
        if (!getUserVisibleHint()) return;
        requestSent = true;
        ((Live5gPresenter) presenter).loadLive5g(LIST_TAG);
    }

    public Live5gPresenter createLive5gPresenter() {
        return new Live5gPresenter(this);
    }

    @Override
    public void onRequestStart(String tag) {
        if (LIST_TAG.equals(tag)) {
            loadingView.setStatus(Loading.Status.START);
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object response) {
        if (LIST_TAG.equals(tag) || REFRESH_TAG.equals(tag)) {
            // Both tags stop the refresh header and mark success first; showList may then switch
            // the overlay to EMPTY.
            mRefreshLayout.finishRefresh();
            loadingView.setStatus(Loading.Status.SUCCESS);
            // A null response keeps the current rows. A response that is not an ArrayList throws
            // on the cast, which is caught and printed.
            if (response != null) {
                try {
                    showList((ArrayList<Live5gListBean>) response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void showList(ArrayList<Live5gListBean> response) {
        // Old rows are cleared on every result, so the list is replaced, not appended. Example: 3
        // rows shown and a refresh returns 2 gives 2 rows.
        adapter.getBeans().clear();
        if (CollectionUtils.isEmpty(response)) {
            adapter.notifyDataSetChanged();
            loadingView.setStatus(Loading.Status.EMPTY);
        } else {
            adapter.getBeans().addAll(response);
            // A fresh layout manager and the adapter are set again on every non-empty result.
            mRcv5gLive.setLayoutManager(new LinearLayoutManager(activity));
            mRcv5gLive.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable throwable) {
        // Runs for any tag, so a failed pull-to-refresh also shows the error overlay with its
        // retry button.
        loadingView.setStatus(Loading.Status.ERROR, "网络加载失败，请重试", "重新加载");
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void reload(Loading.Status status) {
        // Called by the overlay's retry. It empties the list and then requests again under
        // LIST_TAG, so the spinner shows; nothing is sent while hidden.
        adapter.getBeans().clear();
        adapter.notifyDataSetChanged();
        requestList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refreshes go out under REFRESH_TAG and only while the page is visible.
        if (!getUserVisibleHint()) {
            return;
        }
        requestSent = true;
        ((Live5gPresenter) presenter).loadLive5g(REFRESH_TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each lifecycle override wraps its super call between instrumentation begin and end
        // calls, so the framework work is measured between them.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ralvadex.carmodel.view.fragment.Live5gFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.carmodel.view.fragment.Live5gFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.ralvadex.carmodel.view.fragment.Live5gFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.carmodel.view.fragment.Live5gFragment");
    }
}
