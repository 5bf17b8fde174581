/*
 * Shows a paged list of the fans of one user and keeps that list in step with follow-state events.
 * newInstance stores the user id in the arguments. onActivityCreated builds a ListPresenter over a
 * FansModel, then sets up the RecyclerView, the refresh layout and a Loading overlay. The
 * presenter reports back through the ListContractView callbacks to fill, extend or empty the list
 * and to end refresh or load-more. Pull-to-refresh, load-more and the overlay's reload all call
 * into the presenter. The fragment is registered on the default EventBus from onCreate to
 * onDestroy, and focus events either reload the list or update matching rows in place.
 */
package com.ralvadex.news.fragment;

import mvp.ListContract;
import mvp.ListPresenter;
import mvp.FansModel;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.adapter.MyFansAdapter;
import com.ralvadex.news.base.BaseNewsFragment;
import com.ralvadex.news.model.FansAndFollow;
import com.ralvadex.news.model.event.FocusEvent;
import com.ralvadex.news.model.event.NewsEvent;
import com.ralvadex.news.widget.comm.FixedLinearLayoutManager;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 粉丝界面
 *
 */
@NBSInstrumented
public class FansFragment extends BaseNewsFragment implements ListContract.ListContractView,OnRefreshLoadmoreListener {

    public NBSTraceUnit nbsTraceUnit;

    /**
     * These three views are assigned by FansFragment_ViewBinding using the matching R ids.
     */
    @BindView(R2.id.container_rv)
    RecyclerView mRecyclerView;
    @BindView(R2.id.container_smart)
    BPRefreshLayout mBPRefreshLayout;
    @BindView(R2.id.root)
    FrameLayout mLayout;

    private LinearLayoutManager layoutManager;
    private MyFansAdapter adapter;
    /**
     * Read from the "id" argument; it stays 0 when the fragment has no arguments.
     */
    private int userId;//当前页面的用户ID
    private Loading loading;//页面状态处理
    private ListPresenter presenter;//列表表示器

    /**
     * Stores id under the "id" key, which initPresenter reads back before creating the presenter.
     */
    public static Fragment newInstance(int id) {
        FansFragment fragment = new FansFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.news.fragment.FansFragment", container);
        View view = inflateView(R.layout.news_comm_fragment_list, inflater, container);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.news.fragment.FansFragment");
        return view;
    }

    /**
     * The presenter is created before the views because initViews may call presenter.refresh right
     * away.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initPresenter();
        initViews();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Registration starts in onCreate, before any views or adapter exist, which is why the
        // event handlers check presenter and adapter for null.
        EventBus.getDefault().register(this);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /*
	 * 初始化模型数据
	 */
    @SuppressWarnings("unchecked")
    private void initPresenter() {
        //获取用户ID
        if (getArguments() != null) {
            // This value is handed to the presenter once; changing the arguments later does not
            // change which user is loaded.
            userId = getArguments().getInt("id");
        }
        //初始化粉丝模型
        FansModel model = new FansModel();
        //初始化presenter
        presenter = new ListPresenter(this, model, userId);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        //页面状态处理
        loading = Loading.create(getParentActivity(), mLayout);
        //初始化粉丝adapter
        adapter = new MyFansAdapter();
        //初始化布局管理器
        layoutManager = new FixedLinearLayoutManager(getParentActivity());
        //绑定布局管理器
        mRecyclerView.setLayoutManager(layoutManager);
        //设置刷新控件
        mBPRefreshLayout.init();
        // This fragment takes both the refresh and the load-more callbacks, and each one forwards
        // to the presenter.
        mBPRefreshLayout.setOnRefreshLoadmoreListener(this);
        mBPRefreshLayout.setEnableRefresh(true);
        // Load-more itself is switched on and off by the presenter through setLoadmoreEnabled;
        // this only makes it fire automatically near the end of the list.
        mBPRefreshLayout.setEnableAutoLoadmore(true);
        //绑定adapter
        mRecyclerView.setAdapter(adapter);
        //网络判断
        if (!NetworkUtils.isNetworkAvailable()) {
            // With no network, no request is made and the error state is shown; the reload
            // listener below is the way to try again.
            loading.setStatus(Loading.Status.ERROR);
        } else {
//            刷新一次
            presenter.refresh();
            loading.setStatus(Loading.Status.START);
        }
        // A reload from the overlay, whatever its current status, shows the loading state and asks
        // for the first page again.
        loading.setLoadingListener(new Loading.OnReloadListener() {
            @Override
            public void reload(Loading.Status status) {
                loading.setStatus(Loading.Status.START);
                presenter.refresh();
            }
        });
    }

    @Override
    public void showFans(List<FansAndFollow> fansAndFollows) {
        // Replaces the whole list and clears the overlay; appendFans adds a later page to the
        // existing rows instead.
        adapter.setFollows(fansAndFollows);
        loading.setStatus(Loading.Status.SUCCESS);
    }

    @Override
    public void showEmpty() {
        // The empty state shows a fixed text with an empty second string.
        loading.setStatus(Loading.Status.EMPTY, "暂无数据","");
    }

    @Override
    public void stopRefresh() {
        // The null check covers a presenter answer that arrives after the bound views have been
        // cleared.
        if (mBPRefreshLayout != null) {
            mBPRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void stopLoadmore() {
        if (mBPRefreshLayout != null) {
            mBPRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void appendFans(List<FansAndFollow> fansAndFollows) {
        adapter.addFollows(fansAndFollows);
    }

    @Override
    public void setLoadmoreEnabled(boolean enabled) {
        mBPRefreshLayout.setEnableLoadmore(enabled);
    }

    @Override
    public int getFansCount() {
        // The count comes from the adapter, so it covers every page loaded since the last refresh.
        return adapter.getItemCount();
    }

    @Override
    public void showError() {
        loading.setStatus(Loading.Status.ERROR);
    }

    @Override
    public boolean isListEmpty() {
        // Asks the adapter's current follows list, so this reflects what is on screen rather than
        // the last server reply.
        return CollectionUtils.isEmpty(adapter.getFollows());
    }

    @Override
    public boolean isAttached() {
        // Lets the presenter check that the fragment is still attached before it updates any
        // views.
        return isAdded();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        presenter.loadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        presenter.refresh();
    }

    /**
     * 粉丝页面中关注事件刷新
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefresh(FocusEvent.FocusRefreshFanEvent event) {
        // Any refresh event reloads the first page; this handler is set to run on the main thread.
        if (presenter != null && event != null) {
            presenter.refresh();
        }
    }

    /**
     * Without a threadMode, EventBus calls this on the thread that posted the event, so adapter
     * updates happen on that thread.
     */
    @Subscribe
    public void onFocusChangeEvent(NewsEvent.NewsFocusChangeEvent event) {
        int changeUserId = event.userId;
        if (adapter != null) {
            //主页面关注改变的刷新
            if (!CollectionUtils.isEmpty(adapter.getFollows())) {
                List<FansAndFollow> follows = adapter.getFollows();
                int len = follows.size();
                // Every row is scanned with no early exit, so each row whose userId matches gets
                // the new state; for example, with row user ids 5, 9 and 5 and an event for 5,
                // rows 0 and 2 are updated.
                for (int i = 0; i < len; i++) {
                    Object o = follows.get(i);
                    // A null entry fails this check and is skipped, not cast.
                    if (o instanceof FansAndFollow) {
                        FansAndFollow data = (FansAndFollow) o;
                        if (changeUserId == data.userId) {
                            adapter.updateAttentionType(i, event.state);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onPause() {
        // The pause is reported with the current visibility before the fragment's own pause runs.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        // The begin and end calls bracket super.onResume, and likewise onStart below, so the
        // instrumentation times the lifecycle step itself.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.news.fragment.FansFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.ralvadex.news.fragment.FansFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.news.fragment.FansFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.news.fragment.FansFragment");
    }

}
