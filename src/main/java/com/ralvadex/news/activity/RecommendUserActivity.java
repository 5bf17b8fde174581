/*
 * Shows a paged, pull-to-refresh list of recommended users, and lets the user follow one, open a
 * profile or jump to search. The activity builds its views, then hands itself as the view to a
 * presenter, which drives it back through showUsers, refreshUsers, loadMoreUsers, onEmptyData,
 * onLoadFailed and setHasMore. The two sides share the page counter: refresh and retry reset it to
 * 1, and only setHasMore(true) advances it, so load-more asks for whatever page the counter holds.
 * Follow results are posted on two event buses, and the activity also listens on the default bus,
 * so follow changes from any poster update its rows.
 */
package com.ralvadex.news.activity;

import presenter.FollowContract;
import presenter.RecommendUserPresenter2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ralvadex.libcommon.ApiStatus;
import com.ralvadex.libcommon.BPBaseActivity;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.adapter.RecommendUserAdapter;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.analytics.NewsAnalytics;
import com.ralvadex.news.model.FollowResultModel;
import com.ralvadex.news.model.RecommendUserBean;
import com.ralvadex.news.model.UserInfo;
import com.ralvadex.news.model.event.AppLoginEvent;
import com.ralvadex.news.model.event.NewsEvent;
import com.ralvadex.news.untils.LoadingUtils;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.widget.view.FocusButton;
import com.google.gson.Gson;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.alvovik.route.annotation.ActivityRouter;
import com.drarono.bundleforbundle.event.BundleEventBus;
import com.drarono.viewmodel.user.model.User;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 推荐用户界面
 */
@ActivityRouter(value = "news/recommendUser",desc = "推荐用户", module = "draronoApp")
@NBSInstrumented
public class RecommendUserActivity extends BPBaseActivity implements FollowContract.FollowView
        , Loading.LoadingListener, RecommendUserAdapter.OnFollowListener, OnRefreshLoadmoreListener {

    public NBSTraceUnit traceUnit;
    /**
     * Created in initPresenter and detached in onDestroy; the callers below check it for null
     * before use.
     */
    private FollowContract.FollowPresenter presenter;
    @BindView(R2.id.fl_root)
    LinearLayout mFlRoot;
    @BindView(R2.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R2.id.smart_container)
    BPRefreshLayout mSmartContainer;

    @BindView(R2.id.indexSearchView)
    RelativeLayout mSearchView;

    private LinearLayoutManager layoutManager;
    private RecommendUserAdapter adapter;
    /**
     * Status overlay drawn over mFlRoot, created lazily by whichever of showLoading, onEmptyData
     * or showErrorIfEmpty needs it first, each time with this activity as its retry listener.
     */
    private Loading loading;
    /**
     * Next page to request, starting at 1. Example: a refresh sets it to 1 and requests page 1; if
     * setHasMore(true) follows, it becomes 2, and the next pull-up requests page 2.
     */
    private int page=1;
    
    public static void start(Context context){
        Intent intent=new Intent(context,RecommendUserActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());super.onCreate(savedInstanceState);
        setContentView(R.layout.news_activity_recommend_user);
        // Paired with the unregister in onDestroy; without that pairing the default bus would keep
        // delivering events to a destroyed activity.
        EventBus.getDefault().register(this);
        initView();
        // Runs after initView because the view callbacks the presenter drives use adapter and
        // mSmartContainer, which initView creates.
        initPresenter();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }

    private void initView() {
        titleStyle().defaultStyle().setTitle("推荐悦驰号");
        mSmartContainer.init();
        // This activity receives both the refresh and the load-more callbacks.
        mSmartContainer.setOnRefreshLoadmoreListener(this);
        adapter = new RecommendUserAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setAdapter(adapter);
        adapter.setFollowListener(this);
        mSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                AnalyticsTracker.getInstance().setElement("sousuokuang").send();
                // Opens search with an empty default word.
                NewsRouter.openSearchWithDefaultWord(RecommendUserActivity.this, "");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void initPresenter() {
        presenter=new RecommendUserPresenter2(this);
        presenter.start();
    }

    @Override
    public void showLoading() {
        if (loading==null){
            loading=Loading.create(this,mFlRoot);
            loading.setLoadingListener(this);
        }
        loading.setStatus(Loading.Status.START);
    }

    protected void showLoadSuccess() {
        if (loading!=null){
            loading.setStatus(Loading.Status.SUCCESS);
        }
    }

    protected void dismissLoading() {
        if (loading != null) {
            LoadingUtils.dismiss(loading);
        }
    }

    @Override
    public void reload(Loading.Status status) {
        // Retry from the overlay restarts from the first page, the same as a pull-to-refresh.
        page=1;
        if (presenter!=null){
            presenter.loadPage(page);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refreshData();
    }

    private void refreshData() {
        page=1;
        if (presenter!=null){
            presenter.loadPage(page);
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Requests the current value of page without changing it; the increment was already made
        // by setHasMore(true).
        if (presenter!=null){
            presenter.loadPage(page);
        }
    }

    @Override
    public void reportLoadResult(boolean success) {
        startStatisticUiTime(success ? ApiStatus.API_SUCCESS : ApiStatus.API_ERROR);
    }

    @Override
    public void showUsers(List<RecommendUserBean> users) {
        // Replaces the list without touching the overlay or the refresh indicators, unlike
        // refreshUsers.
        adapter.setUsers(users);
    }
    
    @Override
    public void refreshUsers(List<RecommendUserBean> users) {
        // Marks the overlay as success and stops both indicators before replacing the list.
        showLoadSuccess();
        finishRefreshLoad();
        adapter.setUsers(users);
    }

    @Override
    public void loadMoreUsers(List<RecommendUserBean> users) {
        finishRefreshLoad();
        // Appends rather than replaces, so rows from earlier pages stay.
        adapter.addUsers(users);
    }

    @Override
    public void onItemClick(RecommendUserBean userInfo) {
        if (userInfo ==null){
            return;
        }
        // Opens the profile with 0 as the second argument and the row's uid.
        NewsRouter.openPersonalHomepage(this,0,userInfo.uid);
        NewsAnalytics.trackUserClick();
    }

    @Override
    public void onFocusClick(RecommendUserBean userInfo, FocusButton bFollow) {
        if (userInfo ==null){
            return;
        }
        if (presenter!=null){
            // The button is passed along so the result callbacks can change its state.
            presenter.follow(userInfo,bFollow);
            NewsAnalytics.trackFollowClick();
        }
    }

    @Override
    public void onFollowResult(FollowResultModel response, RecommendUserBean userInfo, FocusButton button) {
        // Only attentionType 1 counts as success; any other value goes to onFollowFailed.
        if (response.attentionType == 1) {
            userInfo.followType = 1;
            ToastUtils.show("关注成功");
            button.setState(FocusButton.State.STATE_END_FOCUSED);
            // Builds a User carrying just the uid and followType 1, turns it into JSON with Gson
            // and posts it under code 1006 on BundleEventBus.
            User user=new User();
            user.uid=userInfo.uid;
            user.followType=1;
            Gson gson=new Gson();
            String userJson=NBSGsonInstrumentation.toJson(gson, user);
            BundleEventBus.getInstance().post(1006,userJson);
            // Also posted on the default bus, which delivers it back to onFocusChangeEvent in this
            // activity as well.
            EventBus.getDefault().post(new NewsEvent.NewsFocusChangeEvent(1, userInfo.uid));
        } else {
            onFollowFailed(userInfo, button);
        }
    }

    @Override
    public void onFollowFailed(RecommendUserBean userInfo, FocusButton button) {
        // Puts the button back to not-followed and shows a failure toast.
        button.setState(FocusButton.State.STATE_NON_FOCUS);
        ToastUtils.show("关注失败");
    }

    @Override
    public void onEmptyData() {
        finishRefreshLoad();
        // Marks load-more as finished; page is not advanced.
        setHasMore(false);
        if (adapter != null) {
            // The empty overlay only covers an empty list; if earlier pages are shown, they stay
            // visible and only load-more is closed.
            if (adapter.getItemCount() == 0) {
                if (loading == null) {
                    loading = Loading.create(this, mFlRoot);
                    loading.setLoadingListener(this);
                }
                LoadingUtils.showEmpty(loading);
            }
        } else {
            dismissLoading();
        }
    }

    @Override
    public void onLoadFailed() {
        finishRefreshLoad();
        setHasMore(false);
        showErrorIfEmpty();
    }

    /**
     * Same shape as onEmptyData but shows the error status, whose retry goes through reload.
     */
    protected void showErrorIfEmpty() {
        if (adapter != null) {
            if (adapter.getItemCount() == 0) {
                if (loading == null) {
                    loading = Loading.create(this, mFlRoot);
                    loading.setLoadingListener(this);
                }
                loading.setStatus(Loading.Status.ERROR);
            }
        } else {
            dismissLoading();
        }
    }

    @Override
    public void setHasMore(boolean hasMore) {
        // Example: after page 1 arrives with more to come, page goes from 1 to 2 and pull-up stays
        // open; with false, page stays put and pull-up is closed.
        if (hasMore) {
            page++;
            mSmartContainer.setLoadmoreFinished(false);
        } else {
            mSmartContainer.setLoadmoreFinished(true);
        }
    }

    protected void finishRefreshLoad() {
        // Stops both indicators at once, because the callers don't track which gesture started the
        // load.
        if (mSmartContainer != null) {
            mSmartContainer.finishRefresh();
            mSmartContainer.finishLoadmore();
        }
    }

    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    /**
     * No thread mode is given, so this runs on the posting thread. Every row whose uid matches is
     * updated, so duplicate rows for one user all change.
     */
    @Subscribe
    public void onFocusChangeEvent(NewsEvent.NewsFocusChangeEvent event) {
        int userId=event.userId;
        if (adapter!=null&&!CollectionUtils.isEmpty(adapter.getUsers())){
            List<RecommendUserBean> follows=adapter.getUsers();
            int size=follows.size();
            for (int i=0;i<size;i++){
                RecommendUserBean info=follows.get(i);
                if (info!=null&&info.uid==userId){
                    adapter.updateFollowType(event.state,i);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(AppLoginEvent event) {
        // Reloads from page 1 only after a successful login and while the activity is not
        // finishing.
        if (event.result && isActive()) {
            refreshData();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		// This and the lifecycle overrides below wrap the super call between tracing hooks.
		NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());return super.onKeyDown(keyCode, event);
	}

@Override
	protected void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
}

@Override
	protected void onStart() {
	    NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
}

@Override
	protected void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
}

@Override
	protected void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());super.onStop();
}
}
