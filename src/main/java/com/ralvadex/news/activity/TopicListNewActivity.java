/*
 * Shows one topic's page: a collapsing header with the topic's info, a pull-to-refresh news list,
 * and a title bar that fades between transparent and opaque as the app bar collapses. onCreate
 * registers on the event bus, adds a status bar strip, then initContent wires the refresh layout,
 * adapter and a TopicDetailPresenter and calls loadData. The presenter answers through the View2
 * callbacks (topic info, list, append, failure, finish refresh/load-more), which update the
 * adapter, the loading overlay and the bar style. topicId from the "id" extra is shared by the
 * presenter, the item actions, the page params, the report info and sharing. Main-thread bus
 * events patch follow state and single items inside the adapter.
 */
package com.ralvadex.news.activity;

import presenter.QaNavigator;
import presenter.TopicDetailContract;
import presenter.TopicDetailPresenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.tools.LiteAppLauncher;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.libshare.model.ExtraBtnType;
import com.ralvadex.libshare.model.ShareRequest;
import com.ralvadex.libshare.model.StaticsInfo;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.adapter.TabCommonAdapter;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.analytics.NewsAnalytics2;
import com.ralvadex.news.base.BaseNewsFragmentActivity;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.ShareData;
import com.ralvadex.news.model.TopicBaseInfoModel;
import com.ralvadex.news.model.event.NewsEvent;
import com.ralvadex.news.untils.RecyclerViewPositions;
import com.ralvadex.news.widget.TopicHeadView;
import com.ralvadex.news.widget.item.NewsItemActions;
import com.ralvadex.news.widget.itemdecoration.NewsItemDecoration;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reached through the "news/hotTopic" route or through start(); both hand over the topic id under
 * the "id" key that topicId is bound to.
 */
@NBSInstrumented
@ActivityRouter(
        path = "news/hotTopic",
        desc = "热点话题页",
        app = "draronoApp"
)
public class TopicListNewActivity
        extends BaseNewsFragmentActivity
        implements TopicDetailContract.View2, NewsItemActions.ActionCallback, OnRefreshLoadmoreListener {

    /**
     * Header fade thresholds in dp, converted with DensityUtils2.dp2px on every offset change.
     * Below START the bar is transparent if the list has items, above END it is opaque, and
     * strictly between them the alpha is offset divided by END; an offset of exactly START falls
     * into no branch, so the previous style stays.
     */
    private static final int HEADER_FADE_START = 40;
    private static final int HEADER_FADE_END = 208;

    /**
     * Nothing here checks it for null; a missing extra reaches the presenter, item actions, page
     * params and share statistics as null.
     */
    @IntentParam(name = "id")
    String topicId;

    public NBSTraceUnit traceUnit;

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, TopicListNewActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }
    /**
     * These bound views are filled by TopicListNewActivity_ViewBinding and nulled again by its
     * unbind(), which is why several presenter callbacks null-check them before use.
     */
    @BindView(R2.id.root_layout)
    FrameLayout rootLayout;
    @BindView(R2.id.home_page_view)
    TopicHeadView mTopicHeadView;
    @BindView(R2.id.topic_count_to_square)
    TextView tvToSquare;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.container_smart)
    BPRefreshLayout mBPRefreshLayout;
    @BindView(R2.id.appbar_layout)
    AppBarLayout mAppbarLayout;
    @BindView(R2.id.iv_back)
    ImageView mBackView;
    @BindView(R2.id.title)
    TextView mTitleView;
    @BindView(R2.id.layout_title_bg)
    FrameLayout mTitleLayoutBg;
    @BindView(R2.id.loading_layout)
    LinearLayout mLayout;
    @BindView(R2.id.iv_share)
    ImageView mShareView;
    @BindView(R2.id.title_layout_view)
    LinearLayout mRootLayout;

    /**
     * Strip placed over the status bar area; every apply*Style method recolors it, so it must
     * exist before any of them runs.
     */
    private View statusBarView;

    private TopicDetailPresenter presenter;

    private TabCommonAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Holds reftype and refid, filled in initContent and attached to every visible-news report.
     */
    public Map<String, String> refInfo = new HashMap<>();
    /**
     * Item action handler shared with the adapter; it reports support changes back through this
     * activity's ActionCallback methods.
     */
    private NewsItemActions topicItem;

    /**
     * Overlay inside mLayout; START while a load runs, SUCCESS on content, EMPTY or ERROR on
     * failure, and its reload listener retries.
     */
    private Loading loadingView;
    /**
     * Set only from showTopicInfo; while it is null the share button does nothing.
     */
    private ShareData shareData;

    /**
     * initStatusBar runs before initContent because initContent calls applyOpaqueStyle, which
     * colors statusBarView and would fail on null. Registration here is paired with unregistration
     * in onDestroy.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setLayout(R.layout.news_activity_topic_list_new);

        EventBus.getDefault().register(this);

        setTransparent(false);
        initStatusBar();
        this.initExtras();
        this.initContent();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * On Lollipop and later the root consumes the system window insets, so its children get no
     * automatic status bar padding. The status strip is then appended as the last child of
     * rootLayout, and the title row gets a top margin equal to the status bar height so it sits
     * below the strip. The cast requires mRootLayout to live in a LinearLayout; a height of zero
     * or less leaves the margin untouched.
     */
    private void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ViewCompat.setOnApplyWindowInsetsListener(rootLayout, (view, insets) -> {
                return insets.consumeSystemWindowInsets();
            });
        }
        statusBarView = getStatusView();
        int count = rootLayout.getChildCount();
        // With no children the strip is never added, though it is still created and styled later.
        if(count > 0){
            rootLayout.addView(statusBarView, count);
        }
        int statusBarHeight = DensityUtils2.getStatusBarHeight();
        if (statusBarHeight > 0) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)mRootLayout.getLayoutParams();
            lp.topMargin = statusBarHeight;
            mRootLayout.setLayoutParams(lp);
        }
    }

    private void initExtras() {

    }

    private void initContent() {
        mBPRefreshLayout.init();
        mBPRefreshLayout.setOnRefreshListener(this);
        mBPRefreshLayout.setOnLoadmoreListener(this);
        mBPRefreshLayout.setEnableRefresh(true);
        // INVISIBLE keeps the button's space; onViewClicked also refuses to share unless the
        // button is VISIBLE.
        if(!LiteAppLauncher.isShareEnabled()){
            mShareView.setVisibility(View.INVISIBLE);
        }else{
            mShareView.setVisibility(View.VISIBLE);
        }

        topicItem = new NewsItemActions(1115);
        topicItem.setSeriesId(topicId);
        topicItem.setExtraInfo("hotspot");
        topicItem.setActionCallback(this);
        // Consumes clicks on the title bar so they don't reach the views below it
        mRootLayout.setOnClickListener(view -> {
        });
        loadingView = Loading.create(TopicListNewActivity.this, mLayout);

        mAppbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                try {
                    // verticalOffset is zero or negative as the bar collapses, so its absolute
                    // value is compared. Example: if dp2px(208) is 624 px, an offset of -312 lies
                    // between the thresholds and gives alpha 312/624 = 0.5.
                    if (Math.abs(verticalOffset) > DensityUtils2.dp2px(HEADER_FADE_END)) {
                        applyOpaqueStyle();
                    } else if (Math.abs(verticalOffset) < DensityUtils2.dp2px(HEADER_FADE_START)) {
                        // Near the top the bar turns transparent only when items exist, so an
                        // empty or failed page keeps the opaque bar set by showLoadFailure.
                        if (!isListEmpty()) {
                            applyTransparentStyle();
                        }
                    } else if (DensityUtils2.dp2px(HEADER_FADE_START) < Math.abs(verticalOffset)
                            && Math.abs(verticalOffset) <= DensityUtils2.dp2px(HEADER_FADE_END)) {
                        float alphaSize = Math.abs(verticalOffset) * 1.0f / DensityUtils2.dp2px(HEADER_FADE_END);
                        applyScrollAlpha(alphaSize);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new TabCommonAdapter();
        adapter.setActions(topicItem);
        mRecyclerView.setAdapter(adapter);
        presenter = new TopicDetailPresenter(this);
        presenter.setTopicId(topicId);
        // The loading overlay and an opaque bar are shown before the first request; showTopicInfo
        // later switches to the transparent style.
        loadingView.setStatus(Loading.Status.START);
        applyOpaqueStyle();
        presenter.loadData();
        // A retry from the overlay repeats the full first load, not a refresh.
        loadingView.setLoadingListener(new Loading.LoadingListener() {
            @Override
            public void reload(Loading.Status status) {
                loadingView.setStatus(Loading.Status.START);
                presenter.loadData();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    // Items are reported only when scrolling stops, not on every scrolled frame.
                    case RecyclerView.SCROLL_STATE_IDLE:
                        reportVisibleItems();
                        break;
                }
            }
        });
        mRecyclerView.addItemDecoration(new NewsItemDecoration());

        // Page parameters for event tracking and the reference info for item reports both carry
        // the "hotspot" type and the topic id.
        HashMap<String, Object> params = new HashMap<>();
        params.put("dtype", "hotspot");
        params.put("pid", topicId);
        Eventor.setPageParams(params);
        refInfo.put("reftype", "hotspot");
        refInfo.put("refid", topicId);
        tvToSquare.setOnClickListener(this::openTopicSquare);
    }

    final void openTopicSquare(View v){
        TopicSquareActivity.start(this);
    }



    /**
     * Reads the [first, last] visible positions and reports each News item with a 1-based
     * position; other item types are skipped without stopping the loop. Example: visible 3..5
     * reports items 3, 4 and 5 as positions 4, 5 and 6. The loop stops at the first index that is
     * negative or past the list end, so a start of -1 reports nothing. Any exception is printed
     * and ignored.
     */
    private void reportVisibleItems() {
        try {
            if (layoutManager == null || adapter == null) {
                return;
            }
            int[] visibleItems = RecyclerViewPositions.getVisiblePositions(layoutManager);
            int startPosition = visibleItems[0];
            int endPosition = visibleItems[1];
            for (int i = startPosition; i <= endPosition; i++) {
                List<INewsData> items = adapter.getItems();
                if (i < 0 ||
                        items == null || i >= items.size()) {
                    break;
                }
                INewsData newsData = items.get(i);
                if (newsData instanceof News) {
                    NewsAnalytics2.reportNews((News) newsData, i + 1, refInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showTopicInfo(TopicBaseInfoModel data) {
        if (data != null) {
            applyTransparentStyle();
            if (data != null && data.shareData != null) {
                shareData = data.shareData;
            }
            this.mTitleView.setText("#" + data.name + "#");
            mTopicHeadView.setDataToView(data);
        }
    }

    @Override
    public void showNewsList(List<News> data) {
        if (CollectionUtils.isEmpty(data)) {
            return;
        }
        adapter.setItems(data);
        reportVisibleItems();
    }

    @Override
    public void appendNewsList(List<News> data) {
        if (CollectionUtils.isEmpty(data)) {
            return;
        }
        adapter.appendItemsRange(data);
    }

    @Override
    public void finishRefreshing() {
        if (mBPRefreshLayout != null) {
            mBPRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void finishLoadingMore() {
        if (mBPRefreshLayout != null) {
            mBPRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showLoadFailure() {
        if (adapter != null) {
            adapter.clearItems();
        }
        if (mTitleView != null) {
            mTitleView.setText("");
        }
        applyOpaqueStyle();
        if (NetworkUtils.isNetworkAvailable()) {
            loadingView.setStatus(Loading.Status.EMPTY, getString(R.string.news_no_data), "");
        } else {
            this.loadingView.setStatus(Loading.Status.ERROR);
        }
    }

    @Override
    public void showNetworkError() {
        applyOpaqueStyle();
        this.loadingView.setStatus(Loading.Status.ERROR);
    }


    @Override
    public boolean isListEmpty() {
        return CollectionUtils.isEmpty(adapter.getItems());
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        if (mBPRefreshLayout != null) {
            mBPRefreshLayout.setLoadmoreFinished(!enabled);
        }
    }

    @Override
    public boolean isActive() {
        return !this.isFinishing();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        mRecyclerView.stopScroll();
        presenter.loadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (mBPRefreshLayout != null) {
            mBPRefreshLayout.setLoadmoreFinished(false);
            mBPRefreshLayout.setEnableLoadmore(true);
        }
        if (presenter != null) {
            presenter.refresh();
        }
    }

    @Override
    public void showContentSuccess() {
        if (loadingView != null) {
            loadingView.setStatus(Loading.Status.SUCCESS);
        }
    }


    @OnClick({R2.id.iv_back, R2.id.iv_share})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.iv_back) {
        finish();

        } else if (i == R.id.iv_share) {
            if (shareData == null || mShareView == null || mShareView.getVisibility() != View.VISIBLE) {
                return;
            }
            ShareRequest builder = QaNavigator.dialogShare()
                    .allCustomBtn(ExtraBtnType.WECHAT, ExtraBtnType.WECHAT_MOMENT);
            builder.staticsInfo(new StaticsInfo(topicId, "hotspot"));
            builder.content(shareData.content)
                    .imgUrl(shareData.img)
                    .title(shareData.title)
                    .link(shareData.link)
                    .setLiteApp(!TextUtils.isEmpty(shareData.appletId))
                    .appletId(shareData.appletid)
                    .setLitePath(shareData.appletLink);
            builder.excute(this);
            AnalyticsTracker.getInstance()
                    .setItemId(topicId)
                    .setEventName("fenxiang")
                    .pageType("hotspot")
                    .send();
        }

    }

    /**
     * White bar, dark icons and full alpha everywhere; used while loading, on failures, and once
     * the header has scrolled past the END threshold.
     */
    private void applyOpaqueStyle() {
        statusBarView.setBackgroundColor(ResourceUtils.getColor(R.color.news_comm_color_FFFFFF));
        mTitleLayoutBg.setAlpha(1.0f);
        mTitleLayoutBg.setBackgroundResource(R.color.news_comm_color_FFFFFF);
        mShareView.setImageResource(R.drawable.news_item_share);
        mBackView.setImageResource(R.drawable.news_ic_arrow_back);
        mBackView.setAlpha(1.0f);
        mShareView.setAlpha(1.0f);
        mTitleView.setAlpha(1.0f);
    }

    /**
     * Clear background with light icons; the title is hidden by alpha 0 rather than by visibility,
     * and mTitleLayoutBg keeps whatever alpha it had.
     */
    private void applyTransparentStyle() {
        statusBarView.setBackgroundColor(ResourceUtils.getColor(R.color.news_color_00000000));
        mTitleLayoutBg.setBackgroundResource(R.color.news_color_00000000);
        mShareView.setImageResource(R.drawable.news_card_footer_share_white);
        mBackView.setAlpha(1.0f);
        mShareView.setAlpha(1.0f);
        mTitleView.setAlpha(0.0f);
        mBackView.setImageResource(R.drawable.news_icon_nav_back);
    }

    /**
     * alphaSize is the offset ratio from the offset listener, between START/END and 1. The status
     * strip gets white with alpha alphaSize*255 truncated and capped at 255, e.g. 0.5 gives 127;
     * the other views receive alphaSize directly and always use the dark icons.
     */
    private void applyScrollAlpha(float alphaSize) {
        int alphaS = (int) (alphaSize * 255);
        if (alphaS > 255) {
            alphaS = 255;
        }
        try {
            int color = Color.argb(alphaS, 255, 255, 255);
            statusBarView.setBackgroundColor(color);
            mTitleLayoutBg.setBackgroundResource(R.color.news_comm_color_FFFFFF);
            mBackView.setImageResource(R.drawable.news_ic_arrow_back);
            mShareView.setImageResource(R.drawable.news_item_share);
            mTitleLayoutBg.setAlpha(alphaSize);
            mBackView.setAlpha(alphaSize);
            mShareView.setAlpha(alphaSize);
            mTitleView.setAlpha(alphaSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFocusChangeEvent(NewsEvent.NewsFocusChangeEvent event) {
        if (event == null) {
            return;
        }
        if (adapter != null) {
            adapter.updateFollowTypeByUid(event.userId, event.state);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onSupportChanged(boolean supported, int newCount, int dataIndex) {
        if (adapter != null) {
            adapter.changeSupport(newCount, dataIndex);
        }
    }

    @Override
    public void onFollowChanged(boolean follow, int followType, int dataIndex) {

    }

    /**
     * Each lifecycle override here only surrounds the super call with the performance agent's
     * begin and end markers, so the super call must stay between them.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }


    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }


    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateAction(NewsEvent.UpdateAction update) {
        if (!this.isActive() || update == null || adapter == null) {
            return;
        }
        if (adapter != null && !CollectionUtils.isEmpty(adapter.getItems())) {
            List<INewsData> items = adapter.getItems();
            for (int i = 0, len = items.size(); i < len; i++) {
                INewsData data = items.get(i);
                if (data instanceof News) {
                    News itemData = (News) data;
                    if (TextUtils.equals(update.id, itemData.id) && itemData.type == update.type) {
                        adapter.applyUpdateAction(update, i);
                        break;
                    }
                }
            }
        }
    }
}
