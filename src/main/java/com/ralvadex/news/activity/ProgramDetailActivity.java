/*
 * Shows one program's detail screen: a header view, a two-column list of its news and related
 * programs, and a toolbar that fades in as the app bar collapses. The screen builds its views and
 * listeners, then asks the presenter to load the program by the id it received as an intent extra.
 * The presenter answers through the view callbacks, which fill the adapter, the header and the top
 * bar and switch the loading view between states. Paging keeps a page index that grows only when a
 * load-more result reports more news. Event-bus subscriptions keep the follow states in sync while
 * the screen lives.
 */
package com.ralvadex.news.activity;

import presenter.ProgramContract;
import presenter.PlayerManager;
import presenter.ProgramPresenter;
import presenter.QaNavigator;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.libshare.model.ShareRequest;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.adapter.ProgramDetailAdapter;
import com.ralvadex.news.base.BaseNewsFragmentActivity;
import com.ralvadex.news.model.News;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.model.ProgramInfo;
import com.ralvadex.news.model.ProgramLikeBean;
import com.ralvadex.news.model.ProgramWrapperBean;
import com.ralvadex.news.model.ShareData;
import com.ralvadex.news.model.event.FocusEvent;
import com.ralvadex.news.model.event.NewsEvent;
import com.ralvadex.news.widget.ProgramHeadView;
import com.ralvadex.news.widget.ProgramTopNavBar;
import com.ralvadex.news.widget.comm.FixedGridLayoutManager;
import com.ralvadex.news.widget.item.NewsItemActions;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's list view and as the refresh listener; it can be reached by route path
 * or through start.
 */
@NBSInstrumented
@ActivityRouter(desc = "栏目详情页", path = "news/columnDetail", host = "draronoApp")
public class ProgramDetailActivity extends BaseNewsFragmentActivity implements ProgramContract.ProgramListView, OnRefreshListener {

    public NBSTraceUnit _nbs_trace;

    @BindView(R2.id.appbar_layout)
    AppBarLayout                   mAppbarLayout;
    @BindView(R2.id.home_page_view)
    ProgramHeadView                mHeadView;
    @BindView(R2.id.recyclerView)
    RecyclerView                   mRecyclerView;
    @BindView(R2.id.container_smart)
    BPRefreshLayout                mBPRefreshLayout;
    @BindView(R2.id.loading_layout)
    LinearLayout                   mLayout;
    @BindView(R2.id.toolbar)
    Toolbar                        mToolBar;
    @BindView(R2.id.programTopNavBar)
    ProgramTopNavBar               mProgramTopNavBar;
    private Loading loadingView;
    private FixedGridLayoutManager gridLayoutManager;

    private ProgramContract.NewsPageCallback presenter;

    /**
     * Both thresholds are in dp and go through dp2px at each use, so the fade band scales with
     * screen density.
     */
    private static final int       scrollMinOffset = 40;
    private static final int       scrollMaxOffset = 300;
    private              int       lastOffset;
    private              boolean   scrollFlag;
    private              NewsItemActions itemOpener;
    /**
     * The first load-more call asks for page 2, and the index advances only in onLoadMoreResult
     * when more news exists.
     */
    private              int       pageIndex       = 2;
    /**
     * Filled from the "id" extra, the same key that start writes.
     */
    @IntentParam(key = "id")
    String                         programId;
    private ProgramDetailAdapter adapter;
    private ShareData            shareData;
    private boolean              dataReceived;
    private ProgramInfo          programInfo;

    /**
     * 跳转到栏目详情页
     */
    public static void start(Context context, String programId) {
        // The extra key must stay "id" to match the @IntentParam key on programId.
        Intent intent = new Intent(context, ProgramDetailActivity.class);
        intent.putExtra("id", programId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());

        // setLayout runs before initViews, which reads the bound view fields; initListeners must
        // follow initViews because it uses the adapter created there.
        super.onCreate(savedInstanceState);
        setTransparent(false);
        setLayout(R.layout.news_activity_cloumn);
        EventBus.getDefault()
                .register(this);
        initViews();
        initListeners();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the player reports the video as completed; otherwise normal back
        // handling runs.
        if (!PlayerManager.getInstance()
                .isVideoCompleted()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());

        super.onResume();
        // The header's auto-play runs only while the screen is in the foreground and is paused
        // again in onPause.
        if (mHeadView != null) {
            mHeadView.startAutoPlay();
        }

        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mHeadView != null) {
            mHeadView.pauseAutoPlay();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the header player and disposes the presenter, then unregisters from the event
        // bus to balance the registration in onCreate.
        if (mHeadView != null) {
            mHeadView.releasePlayer();
        }
        if (presenter != null) {
            presenter.dispose();
        }
        EventBus.getDefault()
                .unregister(this);
        super.onDestroy();
    }

    private void initViews() {
        // The toolbar is padded by the status bar height. The loading layout goes 60dp lower, so
        // at density 3 with a 72px status bar its top margin is 72 + 180 = 252px.
        int statusBarHeight = DensityUtils2.getStatusBarHeight();
        mToolBar.setPadding(0, statusBarHeight, 0, 0);
        ViewGroup.LayoutParams layoutParams = mLayout.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = statusBarHeight + DensityUtils2.dp2px(60.0F);
            mLayout.setLayoutParams(layoutParams);
        }
        mBPRefreshLayout.init();
        mBPRefreshLayout.setOnRefreshListener(this);
        // Pull-to-refresh and swipe load-more are disabled; more items come only from the
        // adapter's "more" button through onMoreClick.
        mBPRefreshLayout.setEnableRefresh(false);
        mBPRefreshLayout.setEnableLoadmore(false);
        mBPRefreshLayout.setEnableOverScrollDrag(false);
        loadingView = Loading.create(this, mLayout);
        adapter = new ProgramDetailAdapter();
        adapter.setKeyword(programId);
        gridLayoutManager = new FixedGridLayoutManager(this, 2);
        // Each position takes one or two of the two columns, as the adapter decides.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getSpanSize(position);
            }
        });
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                int spanSize = lp.getSpanSize();
                int index = lp.getSpanIndex();
                // two-column items get asymmetric side spacing
                if (spanSize == 1) {
                    if (index == 0) {
                        outRect.left = DensityUtils2.dp2px(20.0F);
                        outRect.right = DensityUtils2.dp2px(6.0F);
                    } else {
                        outRect.left = DensityUtils2.dp2px(6.0F);
                        outRect.right = DensityUtils2.dp2px(20.0F);
                    }
                }
            }
        });
        itemOpener = new NewsItemActions(1102);
        mRecyclerView.setAdapter(adapter);
        presenter = new ProgramPresenter(this, programId);
        // The loading view shows its start state before each load, both here and in the retry
        // listener below.
        loadingView.setStatus(Loading.Status.START);
        presenter.loadProgram(this);
        loadingView.setLoadingListener(status -> {
            loadingView.setStatus(Loading.Status.START);
            presenter.loadProgram(ProgramDetailActivity.this);
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }
        });

        // Sends a "show" event tagged with the program id once per creation.
        HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put("dtype", "show");
        eventMap.put("pid", programId);
        Eventor.onEvent(eventMap);
    }

    private void initListeners() {

        adapter.setListener(new ProgramDetailAdapter.ProgramActionListener() {

            @Override
            public void onMoreClick() {
                //加载更多
                if (presenter != null) {
                    // Requests the current pageIndex; the presenter reports back through
                    // onNewsLoaded and onLoadMoreResult.
                    presenter.loadMore(pageIndex);
                }
                AnalyticsTracker.getInstance()
                        .setAction("jiazaigengduo")
                        .send();
            }

            @Override
            public void onLikeItemClick(ProgramLikeBean likeBean, int position) {
                if (likeBean != null) {
                    // 跳转其他专题
                    ProgramDetailActivity.start(ProgramDetailActivity.this, likeBean.id);
                    AnalyticsTracker.getInstance()
                            .setContentId(likeBean.id)
                            .setModule("cainixihuan")
                            .setPosition(position + 1)
                            .setType("show")
                            .setDisplayType("show")
                            .setTopicId(programId)
                            .send();
                }
            }

            @Override
            public void onPlayClick(int position, ProgramWrapperBean itemBean, ImageView view) {
                // Items without news data do nothing when tapped.
                News news = itemBean.getNewsData();
                if (news != null) {
                    NewsRouter.openNewsByType(ProgramDetailActivity.this, news.type, 0, news.id, 0, news);
                }
            }
        });

        mAppbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(final AppBarLayout appBarLayout, final int verticalOffset) {
                try {
                    // Past 300dp the toolbar is opaque and under 40dp it is transparent, with a
                    // fade in between; an offset exactly equal to 40dp matches no branch, so the
                    // style stays as it was.
                    if (Math.abs(verticalOffset) > DensityUtils2.dp2px(scrollMaxOffset)) {
                        setOpaqueNavStyle();
                    } else if (Math.abs(verticalOffset) < DensityUtils2.dp2px(scrollMinOffset)) {
                        setTransparentNavStyle();
                    } else if (DensityUtils2.dp2px(scrollMinOffset) < Math.abs(verticalOffset) && Math.abs(verticalOffset) <= DensityUtils2.dp2px(
                            scrollMaxOffset)) {
                        // Example: at density 1, |offset| 190 gives (190 - 40) / 300 = 0.5; the
                        // min clamps values past 340 to 1.
                        float alpha = (Math.abs(verticalOffset) - DensityUtils2.dp2px(scrollMinOffset)) * 1f / DensityUtils2.dp2px(scrollMaxOffset);
                        updateTitleAlpha(Math.min(alpha, 1f));
                    }
                    // The header gets every offset, whichever style branch ran.
                    if (mHeadView != null) {
                        mHeadView.onAppBarOffset(appBarLayout, verticalOffset);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        mHeadView.onDetach();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFocusChangeEvent(NewsEvent.NewsFocusChangeEvent event) {
        // Forwards the user's new follow state to the header's adapter when both exist.
        if (event == null) {
            return;
        }
        if (mHeadView != null && mHeadView.getmAdapter() != null) {
            mHeadView.getmAdapter()
                    .updateFocusState(event.userId, event.state);
        }
    }

    // data binding
    @Override
    public void onProgramLoaded(ProgramPresenter.ProgramData data, boolean isCache) {
        // A view-type-4 divider goes into data.items at index 0, so the adapter receives that same
        // list with the divider first; an empty or null list leaves the adapter as it was.
        ArrayList<ProgramWrapperBean> itemBeans = data.items;
        if (!CollectionUtils.isEmpty(itemBeans)) {
            ProgramWrapperBean dividerBean = new ProgramWrapperBean();
            dividerBean.setViewType(4);
            itemBeans.add(0, dividerBean);
            adapter.setPrograms(itemBeans);
            adapter.notifyDataSetChanged();
            onLoadComplete();
        }
        // Either the items or the program info alone is enough to end the loading state.
        dataReceived = true;
        programInfo = data.info;
        // The program info drives the header, the top bar and the share data that share() reads
        // later.
        if (programInfo != null) {
            mHeadView.bindProgram(programInfo, isCache);
            shareData = programInfo.shareData;
            mProgramTopNavBar.setData(programInfo);
            onLoadComplete();
        }

        //强制设置到顶部
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                // The scroll is posted so it runs after the new data is laid out, and the null
                // check covers views unbound by then.
                if (mRecyclerView != null) {
                    mRecyclerView.scrollToPosition(0);
                }
            }
        });
    }

    @Override
    public void onLoadComplete() {
        if (mBPRefreshLayout != null) {
            mBPRefreshLayout.finishRefresh();
        }
        if (loadingView != null) {
            loadingView.setStatus(Loading.Status.SUCCESS);
        }
    }

    @Override
    public void onLoadFailed(Loading.Status status) {
        // The toolbar switches to the white style first. With a network the failure shows the
        // empty "no data" state; without one it shows the error state.
        setLightStyle();
        if (NetworkUtils.isNetworkAvailable()) {
            loadingView.setStatus(Loading.Status.EMPTY, getString(R.string.news_no_data), "");
        } else {
            loadingView.setStatus(Loading.Status.ERROR);
        }
    }

    @Override
    public boolean isEmpty() {
        // True only when the adapter has no items and no program info has arrived.
        return adapter.getItemCount() == 0 && programInfo == null;
    }

    @Override
    public boolean isActive() {
        // The view counts as active until the activity starts finishing.
        return !isFinishing();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (presenter != null) {
            presenter.refresh(this);
        }
    }

    @OnClick({R2.id.iv_back, R2.id.iv_share})
    public void onViewClicked(View view) {
        int i = view.getId();
        // Both bound click targets arrive here and are told apart by view id.
        if (i == R.id.iv_back) {
            finish();
        } else if (i == R.id.iv_share) {
            share();
        }
    }

    private void share() {
        // Before program info has loaded there is no share data, so the tap does nothing.
        if (shareData == null) {
            return;
        }
        ShareRequest req = QaNavigator.dialogShare();
        // The request is marked as a mini-app share only when an applet id is present.
        req.content(shareData.content)
                .imgUrl(shareData.img)
                .title(shareData.title)
                .link(shareData.link)
                .setLiteApp(!TextUtils.isEmpty(shareData.appletid))
                .appletId(shareData.appletid)
                .setLitePath(shareData.appletlink);
        req.excute(this);
    }

    private void setLightStyle() {
        mToolBar.setBackgroundColor(Color.WHITE);
        mProgramTopNavBar.showNormalState();
    }

    private void setOpaqueNavStyle() {
        mToolBar.setBackgroundColor(Color.WHITE);
        mProgramTopNavBar.hideWidgets();
    }

    private void setTransparentNavStyle() {
        mToolBar.setBackgroundColor(Color.TRANSPARENT);
        mProgramTopNavBar.setWhiteTheme();
    }

    private void updateTitleAlpha(float alpha) {
        // The toolbar's background drawable is set to white and then scaled by alpha; for example,
        // 0.5 gives (int) 127.5 = 127.
        if (mToolBar != null) {
            mToolBar.setBackgroundColor(Color.WHITE);
            mToolBar.getBackground()
                    .setAlpha((int) (255 * alpha));
        }
        if (mProgramTopNavBar != null) {
            mProgramTopNavBar.setAlphaTitle(alpha);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFocusProgramChangeEvent(FocusEvent.FocusProgramEvent event) {
        // Follow changes are applied only while the screen is active and program info exists; the
        // boolean becomes 1 or 0 for both the header and subscribeState.
        if (event != null && programInfo != null && isActive()) {
            mHeadView.setFocusProgram(event.mType ? 1 : 0);
            programInfo.subscribeState = event.mType ? 1 : 0;
        }
    }

    @Override
    public void onNewsLoaded(List<News> newslist) {
        if (adapter != null) {
            // Each news item is wrapped as a view-type-2 bean. A null or empty list still passes
            // an empty list to insertPrograms.
            ArrayList<ProgramWrapperBean> itemBeans = new ArrayList<>();
            if (!CollectionUtils.isEmpty(newslist)) {
                for (int i = 0; i < newslist.size(); i++) {
                    News news = newslist.get(i);
                    ProgramWrapperBean itemBean = new ProgramWrapperBean();
                    itemBean.setViewType(2);
                    itemBean.setNewsData(news);
                    itemBeans.add(itemBean);
                }
            }
            adapter.insertPrograms(itemBeans);
        }
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onLoadMoreResult(boolean hasMoreNews) {
        // When no more news exists, the adapter gets insertPrograms(null) and pageIndex stays put.
        if (hasMoreNews) {
            pageIndex++;
        } else {
            adapter.insertPrograms(null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode,
                event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());

        super.onRestart();

        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());

        super.onStart();

        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());

        super.onStop();
    }
}
