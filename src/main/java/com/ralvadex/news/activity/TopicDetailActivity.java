/*
 * Shows one news topic: a collapsing header with the topic image and text above a list of feed
 * items grouped under sticky headers, with back and share buttons in a title bar. onCreate injects
 * the topic id and sets up the status bar, the views and then the presenter, which loads the topic
 * and calls back showTopicDetail or showError. As the app bar collapses, the offset listener fades
 * the title bar from transparent to white, and the list's scroll state drives header re-expansion,
 * deferred jumps to a group and visibility reports. EventBus events for praise, comments, follows
 * and updates patch matching rows in the adapter in place.
 */
package com.ralvadex.news.activity;

import presenter.QaNavigator;
import presenter.TopicContract;
import presenter.TopicGroupPresenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvadex.libcommon.BPBaseActivity;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.libshare.model.ShareRequest;
import com.ralvadex.libshare.model.StaticsInfo;
import com.ralvadex.news.R;
import com.ralvadex.news.adapter.TopicDetailAdapter;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.analytics.NewsAnalytics2;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.ShareData;
import com.ralvadex.news.model.TopicDetailModel;
import com.ralvadex.news.model.TopicGroupBean;
import com.ralvadex.news.model.TopicGroupModel;
import com.ralvadex.news.model.UserInfo;
import com.ralvadex.news.model.event.NewsEvent;
import com.ralvadex.news.untils.LoadingUtils;
import com.ralvadex.news.widget.StickyRecyclerHeadersDecoration2;
import com.ralvadex.news.widget.TopicHead1View;
import com.ralvadex.news.widget.item.NewsItemActions;
import com.ralvadex.news.widget.itemdecoration.NewsItemDecoration;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;
import com.drarono.router.Router;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts both as the presenter's view and as the item action callback; the route path lets the
 * router open it by name, and topicId arrives through the "id" intent extra.
 */
@NBSInstrumented
@ActivityRouter(path = "news.speciallist", desc = "")
public class TopicDetailActivity extends BPBaseActivity implements TopicContract.TopicView, NewsItemActions.ActionCallback {
    /**
     * Both thresholds are in dp and go through dp2px before being compared with the app bar offset
     * in pixels. Past HEADER_HEIGHT the bar is fully white, below TITLE_THRESHOLD it is
     * transparent, and in between its alpha scales with the offset.
     */
    private static final int HEADER_HEIGHT = 208;
    private static final int TITLE_THRESHOLD = 40;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.container_smart)
    BPRefreshLayout mBPRefreshLayout;
    @BindView(R.id.appbar_layout)
    AppBarLayout mAppbarLayout;
    @BindView(R.id.iv_back)
    ImageView mBackView;
    @BindView(R.id.title)
    TextView mTitleView;
    @BindView(R.id.layout_title_bg)
    FrameLayout mTitleLayoutBg;
    @BindView(R.id.loading_layout)
    LinearLayout mLayout;
    @BindView(R.id.iv_share)
    ImageView mShareView;
    @BindView(R.id.root_layout)
    FrameLayout rootLayout;
    @BindView(R.id.home_page_view)
    TopicHead1View mTopicHeadView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Filled from the "id" extra, the same key start() writes, and passed unchanged to every
     * loadTopicDetail call and to the share analytics.
     */
    @IntentParam(name = "id")
    String topicId;
    private View statusView;
    private LinearLayoutManager layoutManager;

    private TopicContract.TopicPresenter presenter;
    private TopicDetailAdapter adapter;
    private Loading loading;
    private ShareData shareData;
    private NewsItemActions newsItemActions;
    /**
     * Vertical delta of the last onScrolled callback; a negative value means the last movement was
     * toward the top, which onScrollStateChanged uses to re-expand the app bar.
     */
    private int scrollDy;
    /**
     * Set when scrollToItem had to bring a target row in from below the attached rows; on the next
     * idle state the jump is repeated for pendingPosition so the row ends near the top.
     */
    private boolean pendingScroll;
    private int pendingPosition;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity, such as an
     * application or service context.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra("id", id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_activity_topic_detail);
        // Runs before initPresenter so topicId is already set when the first load is requested.
        Router.injectParams(this);
        setTransparent(false);
        // Registered for the whole activity life and unregistered in onDestroy; the @Subscribe
        // methods below can be called from here on.
        EventBus.getDefault().register(this);
        // Order matters: initStatusBar creates statusView, which applyLightStyle in initViews
        // paints, and initViews creates the adapter and loading view that the presenter's
        // callbacks use.
        initStatusBar();
        initViews();
        initPresenter();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            // Lets the presenter drop its work for this view before the activity goes away.
            presenter.release();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    private void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Consuming the insets at the root keeps them from reaching descendants, so the layout
            // draws under the status bar; the status view and the toolbar margin below take over
            // that space.
            ViewCompat.setOnApplyWindowInsetsListener(rootLayout, (v, insets) -> insets.consumeSystemWindowInsets());
        }
        statusView = getStatusView();
        int count = rootLayout.getChildCount();
        if (count > 0) {
            // Adding at index count places the status view after every existing child, so it draws
            // on top of them; with an empty root it is not added, though the style methods still
            // paint it.
            rootLayout.addView(statusView, count);
        }
        // push the toolbar below the status bar
        int statusBarHeight = DensityUtils2.getStatusBarHeight();
        if (statusBarHeight > 0) {
            // The cast requires the toolbar's parent to be a CollapsingToolbarLayout; a height of
            // zero leaves the layout's own margin untouched.
            CollapsingToolbarLayout.LayoutParams params = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
            params.topMargin = statusBarHeight;
            toolbar.setLayoutParams(params);
        }
    }

    private void initViews() {
        mBPRefreshLayout.init();
        // Pull to refresh and load more are both off; the page loads once and reloads only through
        // the loading view's retry listener.
        mBPRefreshLayout.setEnableRefresh(false);
        mBPRefreshLayout.setEnableLoadmore(false);
        mShareView.setVisibility(View.VISIBLE);

        newsItemActions = new NewsItemActions(1005);
        // Rows use these shared actions, which report support and follow changes back to this
        // activity as ActionCallback.
        newsItemActions.setActionCallback(this);
        adapter = new TopicDetailAdapter();
        StickyRecyclerHeadersDecoration2 decoration2 = new StickyRecyclerHeadersDecoration2(adapter);
        mRecyclerView.addItemDecoration(decoration2);
        mRecyclerView.addItemDecoration(new NewsItemDecoration());
        adapter.setActions(newsItemActions);
        // Tapping a topic group collapses the app bar first, so the list gets the full height,
        // then scrolls to the group's row; layoutManager is null only before initViews finishes.
        newsItemActions.setTopicListener(group -> {
            if (layoutManager != null) {
                if (mAppbarLayout != null) {
                    mAppbarLayout.setExpanded(false, true);
                }
                scrollToItem(mRecyclerView, group.position);
            }
        });
        loading = Loading.create(this, mLayout);
        // Example with an offset of -120dp: 120 lies between 40 and 208, so updateTitleAlpha gets
        // 120/208 ≈ 0.58. Offsets past 208dp force the white style; under 40dp the transparent
        // style applies only once the adapter has items, so the bar stays white over an empty
        // page. An offset of exactly 40dp matches no branch and keeps the current look.
        mAppbarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            try {
                if (Math.abs(verticalOffset) > DensityUtils2.dp2px(HEADER_HEIGHT)) {
                    applyLightStyle();
                } else if (Math.abs(verticalOffset) < DensityUtils2.dp2px(TITLE_THRESHOLD)) {
                    if (!CollectionUtils.isEmpty(adapter.getItems())) {
                        applyTransparentStyle();
                    }
                } else if ((DensityUtils2.dp2px(TITLE_THRESHOLD) < Math.abs(verticalOffset) && Math.abs(verticalOffset) <= DensityUtils2.dp2px(HEADER_HEIGHT))) {
                    updateTitleAlpha(Math.abs(verticalOffset) * 1.0f / DensityUtils2.dp2px(HEADER_HEIGHT));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (layoutManager == null) {
                        return;
                    }

                    // Re-expand the header only when the list rests on its first row and the last
                    // movement was upward; scrollDy is reset so a later idle at the top without
                    // new scrolling does not expand it again.
                    if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0 && scrollDy < 0) {
                        if (mAppbarLayout != null) {
                            mAppbarLayout.setExpanded(true, true);
                        }
                        scrollDy = 0;
                    }

                    // Second half of a jump started by scrollToItem: once smoothScrollToPosition
                    // has brought the target in from below, this pass aligns it near the top. The
                    // flag is cleared before the call because scrollToItem may set it again if the
                    // row is still below the attached range.
                    if (pendingScroll) {
                        pendingScroll = false;
                        scrollToItem(mRecyclerView, pendingPosition);
                    }

                    // Visible rows are reported each time scrolling settles, so a row that stays
                    // on screen is reported again after every scroll.
                    int first = layoutManager.findFirstVisibleItemPosition();
                    int last = layoutManager.findLastVisibleItemPosition();
                    reportVisibleItems(first, last);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollDy = dy;
            }
        });
        loading.setStatus(Loading.Status.START);

        // Start with the opaque white bar; the transparent style only takes over once data has
        // loaded and the header is nearly fully expanded.
        applyLightStyle();
        // Retry from the loading view: show the spinner again and repeat the request with the same
        // topicId.
        loading.setLoadingListener(status -> {
            loading.setStatus(Loading.Status.START);
            presenter.loadTopicDetail(topicId);
        });
    }

    /**
     * Opaque look for a collapsed header: white status view and title bar, the matching back and
     * share drawables, and every element at full alpha.
     */
    private void applyLightStyle() {
        statusView.setBackgroundColor(ResourceUtils.getColor(R.color.news_comm_color_FFFFFF));
        mTitleLayoutBg.setAlpha(1f);
        mTitleLayoutBg.setBackgroundResource(R.color.news_comm_color_FFFFFF);
        mShareView.setImageResource(R.drawable.news_item_share);
        mBackView.setImageResource(R.drawable.news_ic_arrow_back);
        mBackView.setAlpha(1f);
        mShareView.setAlpha(1f);
        mTitleView.setAlpha(1f);
    }

    /**
     * Look for an expanded header: status view and title bar transparent, the other share and back
     * drawables swapped in, and the title hidden by alpha 0.
     */
    private void applyTransparentStyle() {
        statusView.setBackgroundColor(ResourceUtils.getColor(R.color.news_color_00000000));
        mTitleLayoutBg.setBackgroundResource(R.color.news_color_00000000);
        mShareView.setImageResource(R.drawable.news_card_footer_share_white);
        mBackView.setAlpha(1f);
        mShareView.setAlpha(1f);
        mTitleView.setAlpha(0.0f);
        mBackView.setImageResource(R.drawable.news_icon_nav_back);
    }

    /**
     * offset is the collapsed fraction, roughly in (0.19, 1] from the listener; alpha is 255 *
     * offset truncated, e.g. 0.5 gives 127, clamped at 255. The status view gets white at that
     * alpha while the title bar, icons and title fade with the same fraction.
     */
    private void updateTitleAlpha(float offset) {
        int mAlpha = (int) (255 * offset);
        if (mAlpha > 255) {
            mAlpha = 255;
        }
        try {
            int argb = Color.argb(mAlpha, 255, 255, 255);
            statusView.setBackgroundColor(argb);
            mTitleLayoutBg.setBackgroundResource(R.color.news_comm_color_FFFFFF);
            mBackView.setImageResource(R.drawable.news_ic_arrow_back);
            mShareView.setImageResource(R.drawable.news_item_share);
            mTitleLayoutBg.setAlpha(offset);
            mBackView.setAlpha(offset);
            mShareView.setAlpha(offset);
            mTitleView.setAlpha(offset);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initPresenter() {
        presenter = new TopicGroupPresenter(this);
        // The first load request is issued here; setting START again repeats what initViews
        // already did.
        presenter.loadTopicDetail(topicId);
        if (loading != null) {
            loading.setStatus(Loading.Status.START);
        }
    }

    @Override
    public boolean isActive() {
        // Reports the view as usable until finish has been called; onUpdateAction also checks it
        // before touching the adapter.
        return !isFinishing();
    }

    @Override
    public void showTopicDetail(TopicDetailModel model, ArrayList<INewsData> feeds, ArrayList<TopicGroupBean> groups, TopicGroupModel groupModel) {
        if (loading != null) {
            // Loading is switched to SUCCESS once and then dropped, so a second showTopicDetail
            // skips this and a later showError hands null to hideLoading.
            loading.setStatus(Loading.Status.SUCCESS);
            loading = null;
        }
        mTitleView.setText(model.title);
        // Kept for the share button; until this runs shareData is null and a share tap only
        // records analytics.
        shareData = model.shareData;
        mTopicHeadView.setData(model.img, model.title, model.content);
        adapter.setItems(feeds);
        adapter.setGroups(groups);
        if (newsItemActions != null) {
            // The group flag is 0 when CollectionUtils reports groups empty and 1 otherwise.
            newsItemActions.setTopicGroupFlag(CollectionUtils.isEmpty(groups) ? 0 : 1);
        }
    }

    @Override
    public void showError() {
        // Only a failure with nothing shown hides the loading view; rows already on screen stay
        // and the error passes silently.
        if (adapter.getItemCount() == 0) {
            LoadingUtils.hideLoading(loading);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                // The share click is tracked before the null check, so it is counted even when no
                // share data has loaded yet.
                AnalyticsTracker.getInstance().setAction("fenxiang").setTopicId(topicId).setChannel("zhuanti").send();
                if (shareData == null) {
                    return;
                }
                // Share dialog with no-op click and result callbacks, filled from the topic's
                // share data; staticsInfo tags it with topicId and the same "zhuanti" channel as
                // the analytics event.
                ShareRequest request = QaNavigator.dialogShare()
                        .shareDialogClick(shareClick -> {
                        }).shareResult((source, result) -> {

                        }).content(shareData.content)
                        .imgUrl(shareData.img)
                        .title(shareData.title)
                        .link(shareData.link);
                request.staticsInfo(new StaticsInfo(topicId, "zhuanti"));
                request.excute(this);
                break;
        }
    }

    @Override
    public void onSupportChanged(boolean isSupported, int state, int count) {
        // Ignored once the activity is finishing, so a late callback does not update rows that are
        // being torn down; onFollowChanged does the same.
        if (isFinishing()) {
            return;
        }
        adapter.updateSupportCount(state, count);
    }


    @Override
    public void onFollowChanged(boolean isFollowed, int state, int uid) {
        if (isFinishing()) {
            return;
        }
        adapter.updateFollowState(isFollowed, state, uid);
    }

    /**
     * Three cases, using the first and last attached children rather than only fully visible ones.
     * Above the first child: smoothScrollToPosition. Within the attached range: scroll by the
     * row's top minus 58dp (45 + 13) so its top stops 58dp below the list's top edge. Below:
     * smoothScrollToPosition only brings the row in at the bottom, so the index is stored and the
     * jump repeats when scrolling goes idle. Example: rows 3..7 attached, index 10 sets
     * pendingPosition 10; after settling with rows 6..10 attached, location is 4 and the offset
     * scroll runs.
     */
    private void scrollToItem(RecyclerView recyclerView, int index) {
        if (recyclerView == null) {
            return;
        }
        int firstCompleteVisibleItemPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastCompleteVisibleItemPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));

        if (index < firstCompleteVisibleItemPosition) {
            recyclerView.smoothScrollToPosition(index);
        } else if (index <= lastCompleteVisibleItemPosition) {
            int location = index - firstCompleteVisibleItemPosition;
            // Keeps getChildAt within the attached children.
            if (location >= 0 && location < recyclerView.getChildCount()) {
                recyclerView.smoothScrollBy(0, recyclerView.getChildAt(location).getTop() - DensityUtils2.dp2px(45 + 13));
            }
        } else {
            recyclerView.smoothScrollToPosition(index);
            pendingPosition = index;
            pendingScroll = true;
        }
    }

    /**
     * 统计当前列表可见新闻
     */
    private void reportVisibleItems(int first, int last) {
        try {
            if (adapter == null) {
                return;
            }
            // first and last come from findFirst/LastVisibleItemPosition, which give -1 on an
            // empty list, so the i < 0 check ends the loop at once; an index at or past the data
            // list's size also stops it. Only News rows are reported, each with its list index.
            for (int i = first; i <= last; i++) {
                List<INewsData> list = adapter.getDataList();
                if (i < 0) {
                    break;
                }
                if (list == null) {
                    break;
                }
                if (i >= list.size()) {
                    break;
                }

                INewsData iNewsData = list.get(i);
                if (iNewsData instanceof News) {
                    NewsAnalytics2.reportNews((News) iNewsData, i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onPraiseChangeEvent(NewsEvent.NewsPraiseChangeEvent event) {
        String id = event.newsId;
        // Updates only the first News whose id equals the event's newsId; TextUtils.equals treats
        // two nulls as equal.
        if (adapter == null || CollectionUtils.isEmpty(adapter.getDataList())) {
            return;
        }
        List<INewsData> list = adapter.getDataList();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            INewsData iNewsData = list.get(i);
            if (iNewsData instanceof News) {
                News news = (News) iNewsData;
                if (TextUtils.equals(id, news.id)) {
                    adapter.updateSupportCount(event.state, i);
                    break;
                }
            }
        }
    }

    @Subscribe
    public void onCommentChangeEvent(NewsEvent.NewsCommentChangeEvent event) {
        String id = event.newsId;
        // Same first-match lookup as onPraiseChangeEvent, passing the new comment count instead.
        if (adapter == null || CollectionUtils.isEmpty(adapter.getDataList())) {
            return;
        }

        List<INewsData> list = adapter.getDataList();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            INewsData iNewsData = list.get(i);
            if (iNewsData instanceof News) {
                News news = (News) iNewsData;
                if (TextUtils.equals(id, news.id)) {
                    adapter.updateCommentCount(event.count, i);
                    break;
                }
            }
        }

    }

    @Subscribe
    public void onFocusChangeEvent(NewsEvent.NewsFocusChangeEvent event) {
        int id = event.userId;
        if (adapter == null || CollectionUtils.isEmpty(adapter.getDataList())) {
            return;
        }
        List<INewsData> list = adapter.getDataList();
        int size = list.size();
        // No break here: every News by the followed user is updated, since one author can have
        // several rows; rows without user info are skipped.
        for (int i = 0; i < size; i++) {
            INewsData iNewsData = list.get(i);
            if (iNewsData instanceof News) {
                News news = (News) iNewsData;
                UserInfo info = news.user;
                if (info == null) {
                    continue;
                }
                if (info.uid == id) {
                    adapter.updateFollowType(event.state, i);
                }
            }
        }
    }

    /**
     * Unlike the other three subscribers, which run on the posting thread, this one is delivered
     * on the main thread. A row must match both id and type, only the first match is updated, and
     * it scans getItems rather than getDataList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateAction(NewsEvent.UpdateAction action) {
        if (!isActive() || action == null || adapter == null) {
            return;
        }
        if (adapter == null || CollectionUtils.isEmpty(adapter.getItems())) {
            return;
        }
        List<INewsData> list = adapter.getItems();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            INewsData iNewsData = list.get(i);
            if (iNewsData instanceof News) {
                News news = (News) iNewsData;
                if (TextUtils.equals(action.id, news.id) && news.type == action.type) {
                    //找到
                    adapter.applyUpdate(action, i);
                    break;
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This and the remaining lifecycle overrides only wrap the super call with tracing hooks
        // and add no page behavior.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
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

    public NBSTraceUnit traceUnit;
}
