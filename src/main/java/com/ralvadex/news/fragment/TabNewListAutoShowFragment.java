/*
 * Shows an auto-show feed as a two-column staggered grid that pages only by bottom load-more.
 * loadData builds an AutoShowListPresenter queried with autoShowId. The presenter answers through
 * the AutoShowListView callbacks (onDataLoaded, onMoreDataLoaded, onNoMoreData, onLoadFailed,
 * onLoadMoreFinished), which drive the adapter, the Loading overlay and the refresh layout's
 * load-more state. Scrolling tells the parent NewsIndexFragment whether the list has left its
 * first item, and load results end the parent's refresh indicator. A RecyclerDisplayHelper created
 * with the view receives visibility and lifecycle changes, and an EventBus subscription keeps
 * follow states in the adapter current.
 */
package com.ralvadex.news.fragment;

import presenter.AutoShowListContract;
import presenter.AutoShowListPresenter;
import presenter.RecyclerDisplayHelper;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.ralvadex.libcommon.ApiStatus;
import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.news.NewsIndexFragment;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.adapter.NewAutoShowAdapter;
import com.ralvadex.news.base.BaseTabFragment;
import com.ralvadex.news.model.autoshow.IAutoShowData;
import com.ralvadex.news.model.event.NewsEvent;
import com.ralvadex.news.untils.PageStateHelper;
import com.ralvadex.news.untils.RecyclerViewPositions;
import com.ralvadex.news.widget.NewsRefreshLayout;
import com.ralvadex.news.widget.autoshow.ItemViewAutoSmallVideoCard;
import com.ralvadex.news.widget.autoshow.ItemViewAutoVideo;
import com.ralvadex.news.widget.itemdecoration.NewsItemDecoration;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.alvovik.route.annotation.IntentParam;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class TabNewListAutoShowFragment extends BaseTabFragment implements
        AutoShowListContract.AutoShowListView,
        Loading.LoadingListener,
        OnLoadmoreListener {

    @BindView(R2.id.rv)
    RecyclerView mRecyclerView;

    @BindView(R2.id.refresh_layout)
    NewsRefreshLayout mRefreshLayout;

    @BindView(R2.id.root_layout)
    FrameLayout mRootLayout;

    /**
     * Read from the "id" argument by the router's ParamInjector and passed as the presenter query
     * in createPresenterAndLoad; nothing else in this class assigns it, so it stays null when
     * there is no "id" argument.
     */
    @IntentParam(key = "id")
    protected String autoShowId;

    public NBSTraceUnit traceUnit;

    /**
     * Created anew on every loadData call; the refresh, reload and paging entry points skip their
     * work while it is null.
     */
    private AutoShowListPresenter presenter;

    private NewAutoShowAdapter<IAutoShowData> adapter;

    private com.ralvadex.news.widget.item.AutoShowListener itemProvider;

    private Loading loading;

    /**
     * Parent fragment, cast in initViews: the cast throws under any other parent type, and the
     * field is null when there is no parent fragment, in which case every parent notification is
     * skipped.
     */
    private NewsIndexFragment indexFragment;
    private StaggeredGridLayoutManager layoutManager;
    /**
     * True when the first visible position of the first span is not 0, meaning the top item is no
     * longer the first one shown; forwarded to the parent's tab line.
     */
    private boolean firstItemVisible;
    /**
     * Exists only between onViewCreated and onDestroyView, so every use checks for null;
     * setUserVisibleHint can run before the view exists.
     */
    private RecyclerDisplayHelper exposureTracker;


    public TabNewListAutoShowFragment() {
        setPtitle("xinchezhanzhuantiye");
    }

    public static TabNewListAutoShowFragment newInstance() {
        return new TabNewListAutoShowFragment();
    }

    /**
     * Stores the id under "id", the same key the ParamInjector reads into autoShowId.
     */
    public static TabNewListAutoShowFragment newInstanceWithId(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        TabNewListAutoShowFragment fragment = new TabNewListAutoShowFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The instrumentation begin and end calls wrap inflation so the measured span covers
        // exactly the layout inflation and view binding.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.news.fragment.TabNewListAutoShowFragment", container);
        View view = inflateAndBind(R.layout.news_fragment_new_autoshow, inflater, container);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.news.fragment.TabNewListAutoShowFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        markViewCreated();
        // Pairs with the unregister in onDestroyView; EventBus rejects registering the same
        // subscriber twice, so a recreated view depends on that unregister having run.
        EventBus.getDefault().register(this);

        // Exposure tracker bound to the list: it reports items as displayable only while the
        // fragment is visible, and treats the fragment as visible only while it is resumed.
        exposureTracker = new RecyclerDisplayHelper(mRecyclerView) {
            @Override
            public boolean canDisplay() {
                return TabNewListAutoShowFragment.this.isVisible();
            }

            @Override
            public boolean isVisible() {
                return TabNewListAutoShowFragment.this.isResumed();
            }
        };
    }

    @Override
    protected void initViews() {

        this.indexFragment = (NewsIndexFragment) getParentFragment();

        //初始化页面
        loading = Loading.create(getContext(), mRootLayout);
        loading.setLoadingListener(this);
        // init refresh
        mRefreshLayout.setupRefresh();
        mRefreshLayout.setOnLoadmoreListener(this);
        // Pull-down refresh is off; only bottom load-more is on, and it must be triggered by the
        // user rather than automatically.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadmore(true);
        mRefreshLayout.setEnableAutoLoadmore(false);
        mRefreshLayout.setEnablePureScrollMode(false);
        mRecyclerView.addItemDecoration(new NewsItemDecoration(1));

        // Every scroll event re-evaluates whether the top item is still first and pushes the
        // result to the parent.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean scrolled;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                checkFirstItemVisible();
            }
        });
        // init recyclerview
        if (adapter == null) {
            adapter = new NewAutoShowAdapter<>();
        }
        if (itemProvider == null) {
            // Lets item views read the adapter's current list; falls back to the superclass
            // default when there is no adapter.
            itemProvider = new com.ralvadex.news.widget.item.AutoShowListener() {
                @Override
                public List<? extends IAutoShowData> getDataList() {
                    if (adapter != null) {
                        return adapter.getData();
                    }
                    return super.getDataList();
                }
            };
        }
        adapter.setItemListener(itemProvider);
        // Two vertical columns whose items may differ in height, so each column fills
        // independently.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        //添加分割线
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            private int edgeSpace = DensityUtils.dp2px(getContext(), 20.0F);
            private int centerSpace = DensityUtils.dp2px(getContext(), 6.0F);

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (view instanceof ItemViewAutoVideo
                        || view instanceof ItemViewAutoSmallVideoCard) {
                    StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                    if (params.getSpanIndex() % 2 == 0) {
                        outRect.set(edgeSpace, 0, centerSpace, 0);
                    } else {
                        outRect.set(centerSpace, 0, edgeSpace, 0);
                    }
                }
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);

        // disable item change animation
        RecyclerView.ItemAnimator animator = mRecyclerView.getItemAnimator();
        if (animator != null && animator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }

    /**
     * For a staggered grid the array holds one first-visible position per span; only span 0 is
     * checked. Example: span 0 shows position 4, so the flag is true; shows 0, false. Any
     * exception is printed and the earlier flag is kept without notifying the parent.
     */
    private void checkFirstItemVisible() {
        try {
            int[] ints = RecyclerViewPositions.findFirstVisibleItemPositions(layoutManager);
            int index = ints[0];

            firstItemVisible = index != 0;
            notifyParentVisibility();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void loadData() {
        createPresenterAndLoad();
    }


    /**
     * Each call builds a new presenter bound to this view and starts loading with autoShowId; the
     * previous instance is no longer referenced here.
     */
    private void createPresenterAndLoad() {
        presenter = new AutoShowListPresenter(this);
        presenter.setQuery(autoShowId);
        presenter.loadHomeBlocks();
    }

    /**
     * Reloads only when the list is empty and loadData has already created a presenter; a list
     * that has content is left as it is.
     */
    @Override
    protected void refreshData() {
        if (adapter != null && adapter.getItemCount() == 0
                && presenter != null) {
            showPageLoading();
            presenter.refresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Nothing happens here before onViewCreated creates the tracker; once it exists, becoming
        // visible calls onHide and re-sends the last scroll flag to the parent, and becoming
        // hidden releases the tracker.
        if (exposureTracker != null) {
            if (isVisibleToUser) {
                exposureTracker.onHide();
                notifyParentVisibility();
            } else {
                exposureTracker.release();
            }
        }
    }

    @Override
    public void reload(Loading.Status status) {
        // Retry from the Loading overlay: shows the loading state and asks the existing presenter
        // to refresh; before loadData has run this does nothing.
        if (presenter != null) {
            showPageLoading();
            presenter.refresh();
        }
    }

    //顶部刷新
    @Override
    public void onRefreshData(RefreshLayout refreshLayout, String entrance) {
        if (presenter != null) {
            presenter.refresh();
        }
    }

    @Override
    public void onTabLoad() {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    //底部加载
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if (presenter != null) {
            presenter.loadMore();
        }
    }

    @Override
    public void onDataLoaded(@NonNull List<IAutoShowData> datas) {
        showPageContent();
        notifyParentLoaded();
        mRefreshLayout.setLoadmoreFinished(false);
        mRefreshLayout.setEnableLoadmore(true);
        setParentLoading(true);
        adapter.setData(datas);

        if (exposureTracker != null) {
            exposureTracker.onShow();
        }
    }

    protected void notifyParentLoaded() {
        if (indexFragment != null) {
            indexFragment.finishRefreshing(true);
        }
    }


    protected void finishRefresh() {
        // refresh
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onMoreDataLoaded(@NonNull List<IAutoShowData> datas) {
        finishRefresh();
        if (mRefreshLayout != null) {
            adapter.appendData(datas);
        }
    }

    /**
     * Closes the footer and marks load-more finished, so further pulls request no pages until
     * onDataLoaded reopens it.
     */
    @Override
    public void onNoMoreData() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadmore();
            mRefreshLayout.setLoadmoreFinished(true);
        }

    }

    private void setParentLoading(boolean loaded) {
        if (indexFragment != null) {
            indexFragment.finishRefreshing(loaded);
        }
    }

    @Override
    public void onLoadFailed() {
        showPageContent();
        setParentLoading(false);
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
        }

        if (adapter.getItemCount() == 0)
            PageStateHelper.showError(loading);
    }


    @Override
    public void showPageLoading() {
        if (loading != null)
            loading.setStatus(Loading.Status.START);
    }

    @Override
    public void showPageContent() {
        if (loading != null)
            loading.setStatus(Loading.Status.SUCCESS);
    }

    @Override
    public void onLoadResult(boolean flag) {
        startStatisticUiTime(flag ? ApiStatus.API_SUCCESS : ApiStatus.API_ERROR);
    }

    @Override
    public void onLoadMoreFinished(boolean enable) {
        finishRefresh();
        if (enable)
            mRefreshLayout.setLoadmoreFinished(false);
        else
            mRefreshLayout.setLoadmoreFinished(true);
    }


    @Override
    public boolean isActive() {
        return isAdded();
    }


    //更新关注的状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFocusChangeEvent(NewsEvent.NewsFocusChangeEvent event) {
        if (event == null) {
            return;
        }

        if (adapter != null) {
            adapter.updateFollowType(event.userId, event.state);
        }
    }


    @Override
    public void onDestroyView() {
        // The tracker is detached and nulled with the view, so later visibility and lifecycle
        // callbacks skip it until onViewCreated builds a new one.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);

        if (exposureTracker != null) {
            exposureTracker.detach();
            exposureTracker = null;
        }
    }


    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.news.fragment.TabNewListAutoShowFragment");
        super.onResume();
        if (exposureTracker != null) {
            exposureTracker.onScrollIdle();
        }
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.news.fragment.TabNewListAutoShowFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
        if (exposureTracker != null) {
            exposureTracker.release();
        }


    }

    @Override
    public void onParentSelected() {
        super.onParentSelected();
        if (exposureTracker != null) {
            exposureTracker.onPauseIfVisible();
        }
    }

    /**
     * Pushes the scroll flag to the parent's tab line; called after each scroll and when the
     * fragment becomes visible.
     */
    private void notifyParentVisibility() {
        if (indexFragment != null) {
            indexFragment.setLineTabVisible(firstItemVisible);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the instrumented span covers the whole creation.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }


    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.news.fragment.TabNewListAutoShowFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.news.fragment.TabNewListAutoShowFragment");
    }
}
