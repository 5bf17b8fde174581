/*
 * Shows a swipeable series of news detail pages in a ViewPager backed by NewsPageDetailAdapter,
 * one NewsDetailFragment for each News item passed in the launch extras. When fewer than
 * MIN_PAGE_COUNT items arrive, it asks a presenter for more items of the same serial. The items it
 * receives through appendNewsList are filtered, capped to the shortfall and appended as further
 * pages. detailFragment always tracks the page on screen: the page listener updates it on
 * selection, and the bottom comment bar, the title bar and the relevant-car image forward their
 * actions to it. Each page selection also sends an analytics event built from the swipe direction
 * and the page's content type.
 */
package com.ralvadex.news.activity;

import presenter.CarModelNewsPresenter2;
import presenter.NewsTagContract;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.NoCacheViewPager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.ralvadex.data.DataManager;
import com.ralvadex.libcommon.commentsystem.view.CommentBottomNavigation;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.adapter.NewsPageDetailAdapter;
import com.ralvadex.news.analytics.NewsAnalytics;
import com.ralvadex.news.analytics.NewsTypeNames;
import com.ralvadex.news.fragment.NewsDetailFragment;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.event.NextPageEvent;
import com.ralvadex.news.widget.NewsFontSizeDialog;
import com.ralvadex.news.widget.NewsPageIndicator;
import com.ralvadex.news.widget.comm.TitleUserInfoView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@NBSInstrumented
public class NewsPageDetailActivity extends NewsDetailBaseActivity implements NewsTagContract.NewsTagView,
        View.OnClickListener, TitleUserInfoView.ShareClickListener {

    /**
     * Target page count. A shorter starting list requests the difference, so 3 items give
     * pagesToLoad = 10 - 3 = 7.
     */
    private static final int MIN_PAGE_COUNT = 10;
    public NBSTraceUnit traceUnit;
    @BindView(R.id.indicator)
    NewsPageIndicator mIndicator;
    private NewsPageDetailAdapter adapter;
    private ArrayList<NewsDetailFragment> fragments;
    /**
     * Set false when a drag starts and true on settling or idle. The end-of-list toast therefore
     * shows only when the pager goes idle after a drag with no settling phase in between.
     */
    private boolean pageSettled = false;
    /**
     * Pixel offset from the previous onPageScrolled call, compared with the next one to set
     * scrollingForward; -1 before the first scroll.
     */
    private int lastPosition = -1;
    private boolean scrollingForward = true;
    private int tabId;
    /**
     * Upper bound on how many fetched items may become new pages; filterNextPageNews truncates to
     * it.
     */
    private int pagesToLoad;
    /**
     * Page name for analytics, set on selection only for content types 20 and 21; other types keep
     * the previous value, which is null at first.
     */
    private String analyticsSource;

    /**
     * Packs the extras read by initFragments and requestSerialPages. startIndex goes to the
     * presenter as the current page; it does not choose the first pager item, which is always item
     * 0.
     */
    public static void start(Context context, ArrayList<News> newsList, int startIndex, String serialId, int tabId) {
        Intent intent = new Intent(context, NewsPageDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("pageIndex", startIndex);
        bundle.putString("serialId", serialId);
        bundle.putInt("tabId", tabId);
        bundle.putSerializable("news", newsList);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_activity_news_page_detail);
        // initViews must run first, because initFragments uses viewPager and the other views it
        // looks up.
        initViews();
        initFragments();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initViews() {
        viewPager = (NoCacheViewPager) findViewById(R.id.pageDetailViewPager);
        // Keeps one neighbour on each side alive; updateOffscreenLimit can later raise this to the
        // whole list.
        viewPager.setOffscreenPageLimit(1);
        bottomNavigation = (CommentBottomNavigation) findViewById(R.id.pageDetailBottomView);
        relevantCarView = (ImageView) findViewById(R.id.pageDetailRelevantCarIv);
        relevantCarView.setOnClickListener(this);
        titleView = (TitleUserInfoView) findViewById(R.id.pageDetailUserView);
        titleView.setOnChangeNewsFontSizeListener(this);
        titleView.setOnCloseRecommListener(this);
    }

    private void initFragments() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // An empty list finishes the activity. With no extras at all, nothing is set up and
            // the activity stays open.
            ArrayList<News> list = (ArrayList<News>) bundle.getSerializable("news");
            if (!CollectionUtils.isEmpty(list)) {
                fragments = createFragments(list);
                // No setCurrentItem call follows, so the first item is both the visible page and
                // the initial action target.
                detailFragment = fragments.get(0);
                adapter = new NewsPageDetailAdapter(getSupportFragmentManager(), fragments);
                viewPager.setAdapter(adapter);
                // With 10 or more items the indicator is set up now. Otherwise it waits for
                // appendNewsList, which sets it up once the list holds more than one page.
                if (fragments.size() < MIN_PAGE_COUNT) {
                    pagesToLoad = MIN_PAGE_COUNT - fragments.size();
                    requestSerialPages(bundle);
                } else {
                    mIndicator.setIndicator(fragments.size());
                    mIndicator.setupViewPager(viewPager);
                }
                bindPageListener();
                bindBottomListener();
            } else {
                finish();
            }
        }
    }

    private void updateOffscreenLimit() {
        // After 200 ms, sets the offscreen limit to the current fragment count so every page stays
        // alive. It reads the size at run time, so pages appended before then are included.
        viewPager.postDelayed(new Runnable() {
            public void run() {
                if (viewPager != null) {
                    int size = fragments != null ? fragments.size() : 0;
                    viewPager.setOffscreenPageLimit(size);
                }
            }
        }, 200);
    }

    private void bindPageListener() {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // 根据偏移像素的变化判断滑动方向
                if (positionOffset != 0) {
                    // A growing offset since the last callback counts as forward, and an equal or
                    // shrinking one as backward. A zero offset leaves the direction unchanged but
                    // still resets lastPosition.
                    if (lastPosition >= positionOffsetPixels) {
                        scrollingForward = false;
                    } else if (lastPosition < positionOffsetPixels) {
                        scrollingForward = true;
                    }
                }
                lastPosition = positionOffsetPixels;
            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                try {
                    // Redirects the bottom-bar, title and image actions to the newly selected
                    // page. The catch keeps an analytics failure from crashing the swipe.
                    detailFragment = fragments.get(position);
                    if (detailFragment.contentType == 20) {
                        analyticsSource = "yichexinwenxiangqingye";
                    } else if (detailFragment.contentType == 21) {
                        analyticsSource = "zimeitixinwenxiangqingye";
                    }
                    // The action name depends only on the direction of the last scroll.
                    String action = scrollingForward ? "zuohua" : "youhua";
                    // The shared page name is set before the event so that it describes this page.
                    DataManager.getInstance().pageName = analyticsSource;
                    NewsAnalytics.trackEventWithPair(action, detailFragment.newsId, NewsTypeNames.typeName(detailFragment.contentType));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                switch (state) {
                    //ViewPager滑动停止
                    case ViewPager.SCROLL_STATE_IDLE: {
                        if (!pageSettled) {
                            // Warns only with at least two pages and the last one showing. For
                            // example, with 5 pages the toast shows at index 4.
                            if (adapter.getCount() > 1 && viewPager.getCurrentItem() == adapter.getCount() - 1) {
                                ToastUtils.show(R.string.news_no_more);
                            }
                        }
                        pageSettled = true;
                        break;
                    }
                    // ViewPager开始拖动
                    case ViewPager.SCROLL_STATE_DRAGGING: {
                        pageSettled = false;
                        break;
                    }
                    //ViewPager完全滑动,未拖动
                    case ViewPager.SCROLL_STATE_SETTLING: {
                        pageSettled = true;
                        break;
                    }
                }

            }
        });
    }

    private void bindBottomListener() {
        // Each icon acts on whatever page detailFragment points to at tap time. If no page is set,
        // the tap does nothing.
        bottomNavigation.setOnBottomIconListener(new CommentBottomNavigation.OnBottomIconListener() {
            @Override
            public void onCommentClick() {
                if (detailFragment != null) {
                    detailFragment.onCommentListClick();
                }
            }

            @Override
            public void onCommentContentClick() {
                if (detailFragment != null) {
                    detailFragment.onCommentClick();
                }
            }

            @Override
            public void onCommentCollectClick() {
                if (detailFragment != null) {
                    detailFragment.onCollectClick();
                }
            }

            @Override
            public void onCommentPraiseClick() {
                if (detailFragment != null) {
                    detailFragment.onPraiseClick();
                }
            }

            @Override
            public void onCommentShareClick() {
                if (detailFragment != null) {
                    detailFragment.showShareDialog(false);
                }
            }
        });
    }


    private void requestSerialPages(Bundle bundle) {
        // Reads the remaining launch extras. tabId is stored because filterNextPageNews tags the
        // posted event with it.
        int currentPage = bundle.getInt("pageIndex");
        String serialId = bundle.getString("serialId");
        tabId = bundle.getInt("tabId");
        // The presenter gets this activity as its view; appendNewsList is the view callback that
        // receives the extra news.
        CarModelNewsPresenter2 presenter = new CarModelNewsPresenter2(this);
        presenter.loadCarModelNews(currentPage, serialId, tabId);
    }

    /**
     * Builds one fragment per item in list order, each from the item's id, type and the News
     * itself.
     */
    public ArrayList<NewsDetailFragment> createFragments(@NonNull List<News> list) {
        ArrayList<NewsDetailFragment> fragments = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            News entity = list.get(i);
            NewsDetailFragment fragment = NewsDetailFragment.
                    newInstanceWithVisibleEvent(entity.id, entity.type, 0, 0, entity, true);
            fragments.add(fragment);
        }
        return fragments;
    }

    @Override
    public void appendNewsList(List<News> newsList) {
        try {
            List<News> filterList = filterNextPageNews(newsList);
            if (!CollectionUtils.isEmpty(filterList)) {
                ArrayList<NewsDetailFragment> newFragments = createFragments(filterList);
                fragments.addAll(newFragments);
                adapter.setFragments(fragments);
            }
            // Runs even when nothing was appended, so a short starting list of two or more items
            // still gets its indicator.
            if (fragments.size() > 1) {
                mIndicator.setIndicator(fragments.size());
                mIndicator.setupViewPager(viewPager);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    private List<News> filterNextPageNews(List<News> newsList) {
        if (!CollectionUtils.isEmpty(newsList)) {
            // The copy is taken before removal, so event subscribers receive every fetched item,
            // including the types dropped here.
            ArrayList<News> copyList = new ArrayList<>(newsList);
            NextPageEvent event = new NextPageEvent();
            event.tabId = tabId;
            event.nextPageList = copyList;
            EventBus.getDefault().post(event);
            Iterator<News> iterator = newsList.iterator();
            while (iterator.hasNext()) {
                News next = iterator.next();
                int type = next.getType();
                if (type != 20 && type != 21) {
                    iterator.remove();
                }
            }
            if (newsList.size() > pagesToLoad) {
                newsList = newsList.subList(0, pagesToLoad);
            }
        }
        return newsList;
    }

    @Override
    public void showFontSizeDialog() {
        // The chosen size is not used here. Each open page refreshes its own adapter to pick up
        // the new setting.
        NewsFontSizeDialog sizeDialog = new NewsFontSizeDialog(this);
        DensityUtils2.showDialog(sizeDialog);
        sizeDialog.setFontSizeChangeListener(new NewsFontSizeDialog.FontSizeListener() {
            @Override
            public void onFontSizeSelected(int fontSize) {
                if (fragments != null) {
                    for (NewsDetailFragment fragment : fragments) {
                        fragment.notifyAdapterChanged();
                    }
                }
            }
        });
    }

    @Override
    public boolean isActive() {
        // The presenter treats the view as active until the activity is destroyed.
        return !isDestroyed();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only the relevant-car image is handled; a tap on it asks the current page to refresh.
        if (v == relevantCarView && detailFragment != null) {
            detailFragment.onRefreshRequested();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The lifecycle and key overrides below only bracket the superclass calls with
        // instrumentation hooks.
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
}
