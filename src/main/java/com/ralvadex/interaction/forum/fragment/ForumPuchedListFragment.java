/*
 * Lists one forum's check-ins for today using a ForumPostListPresenter, with pages of 20.
 * onActivityCreated sets up the presenter, the Loading overlay and the list, then requests page 1.
 * onResult clears and refills the list and sets the count header, and onSuccess appends later
 * pages. All rows build up in dataList, which the adapter shares, and pageIndex moves forward only
 * after a full page.
 */
package com.ralvadex.interaction.forum.fragment;

import presenter.ForumDataContract;
import presenter.ForumPostListPresenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.R2;
import com.ralvadex.interaction.forum.adapter.multi.PunchedAdapter;
import com.ralvadex.interaction.forum.model.ForumPunchedResponseBean;
import com.ralvadex.interaction.forum.model.multi.ForumPunchedBean;
import com.ralvadex.interactionbase.adapter.multitype.view.MultiTypeAdapter;
import com.ralvadex.interactionbase.fragment.BaseInteractionFragment;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.alvovik.route.annotation.IntentParam;

import java.util.ArrayList;
import java.util.List;

public class ForumPuchedListFragment extends BaseInteractionFragment<ForumPostListPresenter>
        implements ForumDataContract.ForumDataView, Loading.LoadingListener, OnLoadmoreListener {

    public static ForumPuchedListFragment newInstance(String forumId) {
        Bundle args = new Bundle();
        args.putString("forumId", forumId);
        ForumPuchedListFragment fragment = new ForumPuchedListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set from the "forumId" argument by the router injector, and read again by loadData before
     * each first-page request.
     */
    @IntentParam("forumId")
    public String forumId;
    private MultiTypeAdapter adapter;
    private Loading loading;
    /**
     * Handed to the adapter through setItems, so edits here show up after notifyDataSetChanged.
     */
    private List<Object> dataList = new ArrayList<>();
    private ForumPostListPresenter punchedListPresenter;
    /**
     * The next page to request. It starts at 1, loadData resets it, and updateLoadMoreState raises
     * it only after a page of at least 20 items.
     */
    private int pageIndex = 1;
    @BindView(R2.id.tv_count)
    TextView mTvCount;
    @BindView(R2.id.rlv)
    RecyclerView mRlv;
    @BindView(R2.id.refresh_layout)
    BPRefreshLayout mRefreshLayout;
    @BindView(R2.id.loading_container)
    FrameLayout mLoadingContent;

    public ForumPuchedListFragment() {
        setPtitle("jinridakaiye");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // clearSelection has to run before loadData, because it creates the presenter that
        // loadData checks for null.
        clearSelection();
        initLoading();
        initRecyclerView();
        loadData();
    }

    /**
     * Always restarts from page 1. It serves both the first load and the retry after a failure.
     */
    private void loadData() {
        if (getArguments() != null) {
            forumId = getArguments().getString("forumId");
        }
        if (punchedListPresenter != null) {
            pageIndex = 1;
            punchedListPresenter.requestData(ForumPostListPresenter.TAG_REFRESH, forumId, pageIndex);
        }
    }

    private void initRecyclerView() {
        mRefreshLayout.init();
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadmore(true);
        mRefreshLayout.setOnLoadmoreListener(this);
        mRlv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRlv.setAdapter(getAdapter());
    }

    private void initLoading() {
        loading = Loading.create(getContext(), mLoadingContent);
        loading.setLoadingListener(this);
    }

    /**
     * Built once, on first use, with PunchedAdapter registered to render ForumPunchedBean rows.
     */
    public MultiTypeAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MultiTypeAdapter();
            adapter.register(ForumPunchedBean.class, new PunchedAdapter(getContext()));
            adapter.setItems(dataList);
        }
        return adapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_forum_fragment_punched_list;
    }

    @Override
    public boolean hasSelection() {
        return getParentActivity() != null && !getParentActivity().isFinishing() && isAdded();
    }

    @Override
    public void clearSelection() {
        punchedListPresenter = new ForumPostListPresenter(this);
    }

    @Override
    public void reload(Loading.Status status) {
        // Only the ERROR state offers a retry, and it reloads from the first page.
        if (Loading.Status.ERROR == status) {
            loadData();
        }
    }

    /**
     * Requests the current pageIndex, which updateLoadMoreState has already moved past the last
     * full page.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (punchedListPresenter != null) {
            punchedListPresenter.requestData(ForumPostListPresenter.TAG_LOAD_MORE,
                    forumId, pageIndex);
        }
    }

    @Override
    public void onComplete() {
        showLoadingStatus(Loading.Status.START, "", "");
    }

    /**
     * Appends a further page. If the page is empty while rows are shown, the footer finishes with
     * no more data. If nothing is shown yet, or data is of another type, the footer just closes.
     */
    @Override
    public void onSuccess(Object data) {
        showLoadingStatus(Loading.Status.SUCCESS, "", "");
        if (data instanceof ForumPunchedResponseBean) {
            ForumPunchedResponseBean allResponseBean = (ForumPunchedResponseBean) data;
            if (allResponseBean.getClockList() != null && allResponseBean.getClockList().size() > 0) {
                dataList.addAll(allResponseBean.getClockList());
                getAdapter().notifyDataSetChanged();
                updateLoadMoreState(allResponseBean.getClockList().size());
            } else {
                if (dataList.size() > 0 && mRefreshLayout != null) {
                    mRefreshLayout.setLoadmoreFinished(true);
                    mRefreshLayout.setEnableLoadmore(true);
                    mRefreshLayout.finishLoadmore(0, true, true);
                }else if(mRefreshLayout != null){
                    mRefreshLayout.finishLoadmore();
                }
            }
        } else {
            if(mRefreshLayout != null){
                mRefreshLayout.finishLoadmore();
            }
        }
    }

    /**
     * Replaces the rows with a fresh first page and shows today's total from the response. An
     * empty result shows the empty message instead, and any other response type shows the
     * network-error state with a retry button.
     */
    @Override
    public void onResult(Object data) {
        showLoadingStatus(Loading.Status.SUCCESS, "", "");
        if (data instanceof ForumPunchedResponseBean) {
            ForumPunchedResponseBean allResponseBean = (ForumPunchedResponseBean) data;
            if (allResponseBean.getClockList() != null && allResponseBean.getClockList().size() > 0) {
                dataList.clear();
                if (mTvCount != null) {
                    mTvCount.setText("今日已打卡" + allResponseBean.getTotal() + "人");
                }
                dataList.addAll(allResponseBean.getClockList());
                getAdapter().notifyDataSetChanged();
                updateLoadMoreState(allResponseBean.getClockList().size());
            } else {
                showLoadingStatus(Loading.Status.EMPTY, "今日还没有人打卡，快打卡抢沙发吧！", "");
            }
        } else {
            showLoadingStatus(Loading.Status.ERROR, "网络异常", "点击重试");
        }
    }

    /**
     * Closes the footer without changing the list or pageIndex, so the next load-more asks for the
     * same page again.
     */
    @Override
    public void onError(Throwable e) {
        if(mRefreshLayout != null){
            mRefreshLayout.finishLoadmore();
        }
    }

    /**
     * Shows the error overlay, whose retry goes through reload and then loadData.
     */
    @Override
    public void onFailure(Throwable e) {
        showLoadingStatus(Loading.Status.ERROR, "网络异常", "点击重试");
    }

    private void showLoadingStatus(Loading.Status status, String message, String buttonText) {
        // loading is null until initLoading runs, so status updates before that are dropped.
        if (loading != null) {
            loading.setStatus(status, message, buttonText);
        }
    }

    /**
     * For example, 20 items turn pageIndex 1 into 2 and keep the footer open, while 12 items leave
     * pageIndex as it is and mark no more data. Load-more stays enabled in both cases, and the
     * finished flag decides whether it fires again.
     */
    private void updateLoadMoreState(int dataListSize) {
        if (dataListSize >= 20) {//下一页
            pageIndex++;
            if (mRefreshLayout != null) {
                mRefreshLayout.setEnableLoadmore(true);
                mRefreshLayout.setLoadmoreFinished(false);
                mRefreshLayout.finishLoadmore(0, true, false);
            }
        } else {
            if (mRefreshLayout != null) {
                mRefreshLayout.setLoadmoreFinished(true);
                mRefreshLayout.setEnableLoadmore(true);
                mRefreshLayout.finishLoadmore(0, true, true);
            }
        }
    }
}
