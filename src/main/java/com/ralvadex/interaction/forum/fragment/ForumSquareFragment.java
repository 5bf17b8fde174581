/*
 * Shows a forum square page: a header row of four entry buttons, a header grid of recently visited
 * or recommended forums, and a paged list of recommended posts inside a pull-to-refresh layout.
 * onActivityCreated builds the presenter, the views and headers, the scroll listeners and the
 * history grid, then requests the first page; the presenter answers through the view callbacks,
 * which fill or extend the adapters. History is read from a local repository first, and the
 * presenter is asked only when fewer than 10 forums come back locally. Exposure events are sent
 * only after onResult enables them, and the scroll listeners also drive a sliding back-to-top
 * button and the parent fragment's post button.
 */
package com.ralvadex.interaction.forum.fragment;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import presenter.ForumHomeContract;
import presenter.ForumCollectRepository;
import presenter.TagFragmentFactory;
import presenter.ResultListener2;
import presenter.ForumIndexPresenter2;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvadex.data.Eventor;
import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.activity.ForumAllActivity;
import com.ralvadex.interaction.forum.activity.ForumListActivity;
import com.ralvadex.interaction.forum.activity.PostDetailActivity;
import com.ralvadex.interaction.forum.adapter.DividerItemDecoration;
import com.ralvadex.interaction.forum.adapter.ForumRecommendListAdapter;
import com.ralvadex.interaction.forum.adapter.GridSpacingItemDecoration;
import com.ralvadex.interaction.forum.adapter.HistoryVisitForumAdapter;
import com.ralvadex.interaction.forum.model.ForumInfoBean;
import com.ralvadex.interaction.forum.model.HistoryVisitForumBean;
import com.ralvadex.interaction.forum.model.HistoryVisitForumResp;
import com.ralvadex.interaction.forum.model.PolymerizationBean;
import com.ralvadex.interaction.forum.model.RecommendBean;
import com.ralvadex.interaction.forum.model.dao.ForumCollectAndVisitData;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;
import com.ralvadex.interactionbase.adapter.ItemClickListener;
import com.ralvadex.interactionbase.fragment.BaseInteractionFragment;
import com.ralvadex.interactionbase.model.PostDetail;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.libcommon.tools.ActivityLauncher;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ForumSquareFragment extends BaseInteractionFragment<ForumIndexPresenter2>
        implements ForumHomeContract.ForumHomeView, ResultListener2, ForumRecommendListAdapter.PostActionListener, OnLoadmoreListener, OnRefreshListener {


    /**
     * Request tags sent to the presenter and passed back to showRecommends, which replaces the
     * list for the init tag and appends for the load-more tag; refresh and retry reuse the init
     * tag.
     */
    private static final String ACTION_INIT_RECOMMEND_LIST = "initRecommendList";
    public static final String ACTION_LOAD_MORE_RECOMMEND_LIST = "loadMoreRecommendList";
    private static final int PAGE_SIZE = 10;
    /**
     * How far, in pixels converted once from 102dp, the back-to-top button slides down when it
     * hides.
     */
    private int topButtonHideOffset = DensityUtils2.dp2px(102.0F);
    private boolean pendingRefresh = false;

    /**
     * Next page to request; reset to 1 by refresh and retry, and advanced only after a non-empty
     * page. For example, the first load requests page 1 and then moves to 2, so the next load-more
     * asks for page 2.
     */
    private int pageNo = 1;
    /**
     * Layout manager of the post list, created in initRecommendRecycler and read by exposure
     * reporting, the scroll listener and the top button.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Grid inside the second header view; stays null until bindHistoryViews runs during initViews.
     */
    private RecyclerView historyRecycler;
    /**
     * Local history threshold: fewer entries than this sends the ids to the presenter instead of
     * showing them directly.
     */
    private final int minHistoryCount = 10;
    /**
     * Set only through onResult; while false, neither reportVisibleItems nor reportHistoryExposure
     * sends anything.
     */
    private boolean exposureEnabled = false;//是否允许曝光统计
    @BindView(R.id.forum_rv_recommend)
    RecyclerView mRecommendRv;
    @BindView(R.id.forum_detail_top_icon)
    ImageView mTopIv;
    @BindView(R.id.interaction_forum_srl_refresh)
    BPRefreshLayout mRefreshLayout;
    private ForumRecommendListAdapter recommendAdapter;
    private TextView historyModuleName;
    /**
     * Parent fragment, cast in initViews; receives post-button visibility as the list scrolls.
     */
    private ForumIndexFragment indexFragment;
    /**
     * Mirrors the last setUserVisibleHint value and gates post exposure and parent notifications.
     */
    private boolean userVisible;
    private HistoryVisitForumAdapter historyAdapter;

    public static ForumSquareFragment newInstance() {
        Bundle args = new Bundle();
        ForumSquareFragment fragment = new ForumSquareFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shared by the show and hide animations of the top button.
     */
    DecelerateInterpolator interpolator = new DecelerateInterpolator();

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_forum_square_fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter must exist before any request, so it is created first.
        clearSelection();
        // initViews must run before the next two calls: it creates the header that sets
        // historyRecycler, which initScrollListeners uses without a null check.
        initViews();
        initScrollListeners();
        initHistoryList();
        presenter.requestRecommends(ACTION_INIT_RECOMMEND_LIST, PAGE_SIZE, pageNo, 0);
    }

    private void initHistoryList() {
        if (historyRecycler == null) {
            return;
        }
        // Five columns; the click handler uses the position directly as a data index because this
        // grid has no headers.
        GridLayoutManager gridManager = new GridLayoutManager(getParentActivity(), 5, GridLayoutManager.VERTICAL, false);
        historyRecycler.setLayoutManager(gridManager);
        historyAdapter = new HistoryVisitForumAdapter(getParentActivity(), new ArrayList<HistoryVisitForumBean>());
        historyRecycler.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                List<HistoryVisitForumBean> list = historyAdapter.getData();
                HistoryVisitForumBean bean = list.get(position);
                //重要数据统计
                new EventTracker.EventBuilder()
                        .setClickId(bean.id + "")
                        .setClickPositionName("tuijianluntan")
                        .setClickPosition((position + 1) + "")
                        .setContentType("forum")
                        .build()
                        .send();

                ForumListActivity.startForum(getParentActivity(), bean.id + "", bean.name, 0);
            }

            @Override
            public boolean onItemLongClick(View v, int position) {
                return false;
            }
        });
        // 12dp spacing between the five columns.
        historyRecycler.addItemDecoration(new GridSpacingItemDecoration(5, DensityUtils2.dp2px(12.0F), false));
        //加载最近浏览
        loadHistoryForums();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reports visible posts and history each time the fragment resumes.
        onFinish();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // Reports what is on screen now that visibility changed; reportVisibleItems itself returns
        // early when not visible.
        onFinish();
        if (userVisible) {
            // Tells the parent to show its post button when this page becomes visible.
            notifyParentScroll(true);
        }
    }

    @Override
    public void onFinish() {
        // Reports only while the activity is alive and not finishing and the fragment is attached.
        if (hasSelection()) {
            reportVisibleItems(0);
        }
    }

    /**
     * Type 0 reports both kinds, 1 only posts, 2 only the history header. Position 0, the entry
     * header, is skipped; header positions trigger history exposure, and other positions map to
     * data index i - getHeaderCount(). For example, with 2 headers and positions 0..4 visible,
     * positions 2..4 report posts 0..2.
     */
    private void reportVisibleItems(int type) {
        if (!exposureEnabled || !userVisible) {
            return;
        }
        // Any exception, such as an index past the data, is caught and printed so a report never
        // breaks scrolling or resume.
        try {
            int startPos = layoutManager.findFirstVisibleItemPosition();
            int endPos = layoutManager.findLastVisibleItemPosition();
            // Returns when nothing is visible, where the manager reports -1.
            if (endPos - startPos < 0 || startPos < 0) {
                return;
            }
            for (int i = startPos; i <= endPos; i++) {
                if (i > 0) {
                    if (recommendAdapter.isHeaderPosition(i)) {
                        if (type != 1) {
                            reportHistoryExposure();
                        }
                    } else {
                        if (type != 2) {
                            List<RecommendBean> list = recommendAdapter.getData();
                            int position = i - recommendAdapter.getHeaderCount();
                            RecommendBean bean = list.get(position);
                            reportRecommendItem(position, bean);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadHistoryForums() {
        // Reads up to minHistoryCount visited forums on the io scheduler and handles the result on
        // the main thread.
        new ForumCollectRepository().loadVisitedForums(minHistoryCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ForumCollectAndVisitData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<ForumCollectAndVisitData> forumData) {
                        List<HistoryVisitForumBean> list = new ArrayList<>();
                        // Comma-joined forum ids with no trailing comma, such as "12,34,56" for
                        // three forums; stays empty when nothing is stored.
                        String ids = "";
                        if (!CollectionUtils.isEmpty(forumData)) {
                            StringBuilder stringBuilder = new StringBuilder();
                            for (int i = 0; i < forumData.size(); i++) {
                                ForumCollectAndVisitData bean = forumData.get(i);
                                HistoryVisitForumBean historyVisitForumBean = new HistoryVisitForumBean();
                                historyVisitForumBean.id = bean.forumId;
                                historyVisitForumBean.name = bean.forumName;
                                historyVisitForumBean.imageUrl = bean.forumImageUrl;
                                list.add(historyVisitForumBean);
                                if (i != (forumData.size() - 1)) {
                                    stringBuilder.append(bean.forumId).append(",");
                                } else {
                                    stringBuilder.append(bean.forumId);
                                }
                            }
                            ids = stringBuilder.toString();
                        }
                        // With 10 or more local entries the title is the history string and the
                        // presenter is not asked.
                        if (list.size() < minHistoryCount) {//不足10个，请求接口
                            sendTag(ids);
                        } else {//否则本地处理
                            HistoryVisitForumResp resp = new HistoryVisitForumResp();
                            resp.recommendModuleVos = DensityUtils2.getString(R.string.interaction_forum_module_name_history);
                            resp.forumVos = list;
                            showHistory(ids, resp);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // On a read failure the presenter is asked with no ids.
                        sendTag("");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Asks the presenter for history with the "tag" tag; the answer comes back through
     * showHistoryForums.
     */
    private void sendTag(String ids) {
        if (presenter != null) {
            presenter.requestHistoryForums("tag", ids);
        }
    }

    private void initScrollListeners() {
        // When the history grid settles, its visible cells are reported; a GridLayoutManager
        // passes the LinearLayoutManager check, and the null check only catches a missing manager.
        historyRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if(recyclerView.getLayoutManager() instanceof LinearLayoutManager){
                        int[] visiblePositions =getVisiblePositions(
                                (LinearLayoutManager) recyclerView.getLayoutManager());
                        if(visiblePositions == null){
                            return;
                        }
                        reportHistoryExposure();
                    }
                }
            }
        });
        mRecommendRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Reports both posts and history each time the post list stops scrolling.
                    reportVisibleItems(0);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Sends true when scrolling toward the top of the list (dy negative) and false
                // when scrolling down; zero-distance callbacks are ignored.
                if (indexFragment != null && dy != 0) {
                    notifyParentScroll(dy < 0);
                }
                if (layoutManager != null) {
                    // Shows the top button once the first visible position is at least
                    // TagFragmentFactory.itemWidth, and hides it otherwise, always animated.
                    if (layoutManager.findFirstVisibleItemPosition() >= TagFragmentFactory.itemWidth) {
                        setTopButtonVisible(true, true);
                    } else {
                        setTopButtonVisible(false, true);
                    }
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Adds the entry header first and the history header second, so position 0 is the entry header
     * that reportVisibleItems skips, and item positions are offset by the header count.
     */
    private void initRecommendRecycler() {
        layoutManager = new LinearLayoutManager(getParentActivity());
        mRecommendRv.setLayoutManager(layoutManager);
        recommendAdapter = new ForumRecommendListAdapter(getParentActivity(), new ArrayList<RecommendBean>());
        recommendAdapter.setActionListener(this);
        // Both headers are inflated with the list as parent but not attached, so the adapter
        // controls where they appear.
        View entryViews = LayoutInflater.from(getParentActivity()).inflate(R.layout.interaction_forum_square_header, mRecommendRv, false);
        View historyViews = LayoutInflater.from(getParentActivity()).inflate(R.layout.interaction_forum_square_recommend_forum, mRecommendRv, false);
        bindEntryButtons(entryViews);
        bindHistoryViews(historyViews);
        recommendAdapter.addHeaderView(entryViews);
        recommendAdapter.addHeaderView(historyViews);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mRecommendRv.getContext(), layoutManager.getOrientation(), 2);
        // The divider drawable is set only when the activity is present; otherwise the decoration
        // keeps its default.
        if(getParentActivity() != null) {
            Drawable dividerDrawable = getParentActivity().getResources().getDrawable(R.drawable.interaction_forum_f8f8f8_solid_size_8);
            itemDecoration.setDrawable2(dividerDrawable);
        }
        mRecommendRv.addItemDecoration(itemDecoration);
        mRecommendRv.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, final int position) {
                // The click position is used as a data index; clicks past the data are ignored.
                if (recommendAdapter.getData() == null || recommendAdapter.getData().size() <= position) {
                    return;
                }
                final PostDetail data = recommendAdapter.getData().get(position);
                Intent intent = PostDetailActivity.buildDetailIntent(getParentActivity(), data.forumId, data.id, data.postType, data.daily ? 1 : 0, false, 0, data);
                // Opens the post detail and returns an Observable of the result Intent, which may
                // be null, in which case only the tracking event below is sent.
                Observable<Intent> observable = ActivityLauncher.startForResult(getParentActivity(), intent);
                if (observable != null) {
                    observable.subscribe(new Observer<Intent>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Intent intent) {
                            if (intent == null) {
                                return;
                            }
                            // For result action 90, adds replyNum to the post's reply count and,
                            // when praised, marks it liked and adds one like. For example, 5
                            // replies with replyNum 2 becomes 7. The post object taken from the
                            // adapter list is changed directly.
                            if (intent.getIntExtra("actionPost", 0) == 90 && !CollectionUtils.isEmpty(recommendAdapter.getData())
                                    && recommendAdapter.getData().get(position) != null) {
                                boolean userLike = intent.getBooleanExtra("postPraise", false);
                                int delta = intent.getIntExtra("replyNum", 0);
                                data.repliesNum += delta;
                                if (userLike) {
                                    data.liked = true;
                                    data.likeNum += 1;
                                }
                            }
                            // Rebinds the row with the "replyList" payload, adding the header
                            // count to turn the data index into an adapter position; this runs for
                            // any non-null result.
                            recommendAdapter.notifyItemChanged(position + recommendAdapter.getHeaderCount(), "replyList");
                        }

                        @Override
                        public void onError(Throwable t) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                }
                //重要数据统计
                new EventTracker.EventBuilder()
                        .setClickId(data.id + "")
                        .setClickPositionName("xinxiliu")
                        .setClickPosition(position + "")
                        .setContentType("post")
                        .setRcPara(new Gson().toJson(data.rc_para))
                        .build()
                        .send();
            }

            @Override
            public boolean onItemLongClick(View v, int position) {
                return false;
            }
        });
    }

    private void bindHistoryViews(View historyViews) {
        // Saves the grid and its title from the history header for later use by initHistoryList
        // and showHistory.
        historyRecycler = (RecyclerView) historyViews.findViewById(R.id.interaction_forum_rv_recommend);
        historyModuleName = (TextView) historyViews.findViewById(R.id.tv_history_module_name);
    }

    private void bindEntryButtons(View entryViews) {
        // Each entry opens ForumAllActivity on its own tab name and logs a tracking event.
        entryViews.findViewById(R.id.interaction_forum_tv_car).setOnClickListener(this::onCarEntryClick);
        entryViews.findViewById(R.id.interaction_forum_tv_area).setOnClickListener(this::onAreaEntryClick);
        entryViews.findViewById(R.id.interaction_forum_tv_topic).setOnClickListener(this::onTopicEntryClick);
        entryViews.findViewById(R.id.interaction_forum_tv_find).setOnClickListener(this::onFindEntryClick);
    }

    final void onCarEntryClick(View view) {
        EventTracker.logClick("chexiluntanrukou");
        ForumAllActivity.startForumAll(getParentActivity(), "TAB_CAR", 0);
    }

    final void onAreaEntryClick(View view) {
        EventTracker.logClick("diquluntanrukou");
        ForumAllActivity.startForumAll(getParentActivity(), "TAB_AREA", 0);
    }

    final void onTopicEntryClick(View view) {
        EventTracker.logClick("zhutiluntanrukou");
        ForumAllActivity.startForumAll(getParentActivity(), "TAB_TOPIC", 0);
    }

    final void onFindEntryClick(View view) {
        ForumAllActivity.startForumAll(getParentActivity(), "TAB_FIND_FORUM", 0);
        EventTracker.logEvent("zhaoluntan");
    }

    private void initViews() {
        // Throws if the parent is not a ForumIndexFragment; null when there is no parent.
        indexFragment = (ForumIndexFragment) getParentFragment();
        mRefreshLayout.init();
        // Load-more stays off until a non-empty first page arrives in showRecommendList.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setOnLoadmoreListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        initRecommendRecycler();
        mTopIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (layoutManager != null) {
                    // Jumps straight to the first header without smooth scrolling.
                    layoutManager.scrollToPositionWithOffset(0, 0);
                }
            }
        });
    }

    /**
     * Sends one exposure per visible history cell with a 1-based position. If the last visible
     * position is past the data, nothing is sent. Null cells are skipped, and any exception, such
     * as an uninitialised grid, is caught.
     */
    public void reportHistoryExposure() {
        if (!exposureEnabled) {
            return;
        }
        try {
            List<HistoryVisitForumBean> list = historyAdapter.getData();
            int[] pos = getVisiblePositions((LinearLayoutManager) historyRecycler.getLayoutManager());
            if (pos[0] < 0 || list.size() <= pos[1]) {
                return;
            }
            for (int i = pos[0]; i <= pos[1]; i++) {
                HistoryVisitForumBean bean = list.get(i);
                if(bean == null){
                    continue;
                }
                new EventTracker.EventBuilder()
                        .setClickId(bean.id + "")
                        .setContentType("forum")
                        .setExposurePositionName("tuijianluntan")
                        .setExposurePosition((i + 1) + "")
                        .setType(Eventor.Type.CONTENT)
                        .build()
                        .send();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns {first, last} visible positions, each -1 when nothing is laid out, or null only when
     * the manager is null.
     */
    private int[] getVisiblePositions(LinearLayoutManager layoutManager) {
        if (layoutManager == null) {
            return null;
        }
        int[] visibleItemPosition = new int[2];
        int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        visibleItemPosition[0] = firstVisibleItemPosition;
        visibleItemPosition[1] = lastVisibleItemPosition;
        return visibleItemPosition;
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if (presenter != null) {
            // Requests the current pageNo, which appendRecommend advances only when the page is
            // non-empty.
            presenter.requestRecommends(ACTION_LOAD_MORE_RECOMMEND_LIST, PAGE_SIZE, pageNo, 0);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        //刷新历史浏览
        loadHistoryForums();
        if (presenter != null) {
            pageNo = 1;
            // Passes 1 as the last argument where the first load and retry pass 0.
            presenter.requestRecommends(ACTION_INIT_RECOMMEND_LIST, PAGE_SIZE, pageNo, 1);
        }
    }

    @Override
    public boolean hasSelection() {
        // Used as the guard for exposure reporting from resume and visibility changes.
        return getParentActivity() != null && !getParentActivity().isFinishing() && isAdded();
    }

    @Override
    public void clearSelection() {
        // Replaces the presenter with a new one bound to this view.
        presenter = new ForumIndexPresenter2(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void showErrorCode(Throwable e, int code) {

    }

    @Override
    public void showPolymerizations(List<PolymerizationBean> topicTabBeans) {

    }

    @Override
    public void showRecommends(String requestTag, List<RecommendBean> list, int isRefresh) {
        // Other tags are ignored.
        if (ACTION_INIT_RECOMMEND_LIST.equals(requestTag)) {
            showRecommendList(list, isRefresh);
        } else if (ACTION_LOAD_MORE_RECOMMEND_LIST.equals(requestTag)) {
            appendRecommend(list);
        }

    }

    private void appendRecommend(List<RecommendBean> list) {
        // An empty page stops loading without advancing pageNo; the third argument is true here
        // and false for a non-empty page.
        if (CollectionUtils.isEmpty(list)) {
            mRefreshLayout.finishLoadmore(0, true, true);
        } else {
            pageNo++;
            recommendAdapter.appendPosts(list);
            mRefreshLayout.finishLoadmore(0, true, false);
        }
    }

    private void showRecommendList(List<RecommendBean> list, int isRefresh) {
        if (mRefreshLayout != null) {
            // The refresh indicator is stopped whether or not the page has data.
            mRefreshLayout.finishRefresh(0);
        }
        // An empty first page becomes one placeholder with id "emptyId", which reportRecommendItem
        // skips; load-more is left as it was.
        if (CollectionUtils.isEmpty(list)) {
            List<RecommendBean> newList = new ArrayList<>();
            RecommendBean recommendBean = new RecommendBean();
            recommendBean.id = "emptyId";
            newList.add(recommendBean);
            recommendAdapter.setData5(newList);
            return;
        }

        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadmore(true);
        }
        // Only a call with isRefresh 0 advances the page; a refresh leaves pageNo at 1.
        if (isRefresh == 0) {
            pageNo++;
        }
        // The adapter gets its own list, so the presenter's list is not shared with it.
        List<RecommendBean> newData = new ArrayList<>(list);
        recommendAdapter.setData5(newData);

        if (mRecommendRv != null) {
            // After 500 ms, once rows are laid out, only the posts are reported (type 1).
            mRecommendRv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mRecommendRv.getChildCount() > 0 && recommendAdapter != null && !CollectionUtils.isEmpty(recommendAdapter.getData())) {
                            reportVisibleItems(1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 500);
        }
    }

    /**
     * A bean with no forumVoList is a post and gets one exposure. Otherwise its row holds a nested
     * list of forums, found through the row's view holder, and each visible nested forum is
     * reported. Any Throwable, including an index past forumVoList, is swallowed.
     */
    private void reportRecommendItem(int position, RecommendBean bean) {
        try {
            if (!exposureEnabled || recommendAdapter == null || CollectionUtils.isEmpty(recommendAdapter.getData())) {
                return;
            }

            // Placeholder rows with these ids are never reported.
            if ("titleId".equals(bean.id) || "errorId".equals(bean.id) || "emptyId".equals(bean.id)) {
                return;
            }

            if (CollectionUtils.isEmpty(bean.forumVoList)) {//帖子
                new EventTracker.EventBuilder()
                        .setExposureId(bean.id)
                        .setContentType("post")
                        .setExposurePositionName("xinxiliu")
                        .setExposurePosition(position + "")
                        .setRcPara(new Gson().toJson(bean.rc_para))
                        .setType(Eventor.Type.CONTENT)
                        .build()
                        .send();
                return;
            }

            // The view holder is null when the row is not laid out, so nothing is reported for it.
            RecyclerView.ViewHolder viewHolder = mRecommendRv.findViewHolderForAdapterPosition(position + recommendAdapter.getHeaderCount());
            if (viewHolder instanceof CommonRecyclerViewHolder) {
                CommonRecyclerViewHolder rvViewHolder = (CommonRecyclerViewHolder) viewHolder;
                RecyclerView recyclerView = (RecyclerView) rvViewHolder.getView(R.id.forum_rv_recommend);
                if (recyclerView == null) {
                    return;
                }

                // This local manager belongs to the nested list and shadows the field.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                int start = layoutManager.findFirstVisibleItemPosition();
                int end = layoutManager.findLastVisibleItemPosition();

                if (start < 0 || end < 0) {
                    return;
                }

                for (int i = start; i <= end; i++) {
                    ForumInfoBean forumInfoBean = bean.forumVoList.get(i);
                    new EventTracker.EventBuilder()
                            .setExposureId(forumInfoBean.id + "")
                            .setExposureModule("tuijianluntan")
                            .setRcPara(new Gson().toJson(forumInfoBean.rc_para))
                            .setType(Eventor.Type.CONTENT)
                            .build()
                            .send();
                }
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void showLoadError(String type, Throwable e) {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
        }
        if (ACTION_INIT_RECOMMEND_LIST.equals(type)) {//帖子的，另一个暂不处理
            //数据为空，显示error
            if (recommendAdapter != null && CollectionUtils.isEmpty(recommendAdapter.getData())) {
                List<RecommendBean> newList = new ArrayList<>();
                RecommendBean recommendBean = new RecommendBean();
                recommendBean.id = "errorId";
                newList.add(recommendBean);
                recommendAdapter.setData5(newList);
            }
        }
    }

    @Override
    public void showLoadMoreError(String action, Throwable e) {

    }

    @Override
    public void showHistoryForums(String action, String tag, HistoryVisitForumResp resp) {
        // A null or empty answer hides both the title and the grid.
        if (resp == null || CollectionUtils.isEmpty(resp.forumVos)) {
            historyModuleName.setVisibility(View.GONE);
            historyRecycler.setVisibility(View.GONE);
        } else {
            showHistory(tag, resp);
        }
    }

    private void showHistory(String tag, HistoryVisitForumResp resp) {
        if(historyRecycler == null || historyAdapter == null){
            return;
        }
        // Both views are made visible again because an earlier empty answer may have hidden them.
        historyModuleName.setVisibility(View.VISIBLE);
        historyRecycler.setVisibility(View.VISIBLE);
        historyAdapter.setData5(resp.forumVos);
        if (historyModuleName != null) {
            // A browseForumState of 1 gives the recommended-forums title; any other value gives
            // the history title.
            if (resp.browseForumState == 1) {
                historyModuleName.setText(DensityUtils2.getString(R.string.interaction_forum_module_name_recommend));
            } else {
                historyModuleName.setText(DensityUtils2.getString(R.string.interaction_forum_module_name_history));
            }
        }
    }

    @Override
    public void onResult(boolean enable) {
        // Enables or disables all exposure reporting from here on.
        exposureEnabled = enable;
    }

    @Override
    public void onRetry() {
        if (presenter != null) {
            pageNo = 1;
            // Same request as the first load, restarting from page 1.
            presenter.requestRecommends(ACTION_INIT_RECOMMEND_LIST, PAGE_SIZE, pageNo, 0);
        }
    }

    @Override
    public void onPostAction(String postId, int type, int position) {
        if (presenter != null) {
            // Forwards the post action to the presenter and logs a "dianzan" event.
            presenter.requestPolymerizations(postId, type, position);
        }
        new EventTracker.EventBuilder()
                .setAction("dianzan")
                .setObjectId(postId)
                .setObjectType("post")
                .build()
                .send();
    }

    @Override
    public void onPostChanged(final PostDetail data, final int position) {
        // Same result handling as a row click, but passes true where the click passes false, and
        // logs a "huitie" event.
        Intent intent = PostDetailActivity.buildDetailIntent(getParentActivity(), data.forumId, data.id, data.postType, data.daily ? 1 : 0, true, 0, data);
        Observable<Intent> observable = ActivityLauncher.startForResult(getParentActivity(), intent);
        if (observable != null) {
            observable.subscribe(new Observer<Intent>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Intent intent) {
                    if (intent == null) {
                        return;
                    }
                    // position is a data index; the header count is added below when rebinding.
                    if (intent.getIntExtra("actionPost", 0) == 90 && !CollectionUtils.isEmpty(recommendAdapter.getData())
                            && recommendAdapter.getData().get(position) != null) {
                        boolean userLike = intent.getBooleanExtra("postPraise", false);
                        int delta = intent.getIntExtra("replyNum", 0);
                        data.repliesNum += delta;
                        if (userLike) {
                            data.liked = true;
                            data.likeNum += 1;
                        }
                    }
                    recommendAdapter.notifyItemChanged(position + recommendAdapter.getHeaderCount(), "replyList");
                }

                @Override
                public void onError(Throwable t) {
                }

                @Override
                public void onComplete() {
                }
            });
        }

        new EventTracker.EventBuilder()
                .setAction("huitie")
                .setObjectId(data.id)
                .setObjectType("post")
                .build()
                .send();
    }

    /**
     * Without animation the visibility is set directly; with it, the button slides in or out.
     */
    public void setTopButtonVisible(boolean visible, boolean useAnimation) {
        if (useAnimation) {
            animateTopButton(visible);
        } else {
            if (mTopIv != null) {
                mTopIv.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * True while a show or hide animation runs, so repeated scroll callbacks do not restart it.
     */
    private boolean showing = false;
    private boolean hiding = false;

    /**
     * Showing slides the button back to translationY 0, and hiding slides it down by
     * topButtonHideOffset. Each direction returns early when the button is already in that state,
     * judged by isShown, or already animating there. Exceptions are swallowed.
     */
    public void animateTopButton(boolean on) {
        try {
            if (mTopIv == null) {
                return;
            }
            if (on) {
                if (mTopIv.isShown()) {
                    return;
                } else if (showing) {
                    return;
                }

                mTopIv.animate().translationY(0).setDuration(300).setInterpolator(interpolator).setListener(showListener).start();
            } else {
                if (!mTopIv.isShown()) {
                    return;
                } else if (hiding) {
                    return;
                }
                mTopIv.animate().translationY(topButtonHideOffset).setDuration(300).setInterpolator(interpolator).setListener(hideListener).start();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Makes the button visible as the show animation starts, so it can slide into view.
     */
    Animator.AnimatorListener showListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            showing = true;
            if (mTopIv != null) {
                mTopIv.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            showing = false;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            showing = false;
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    /**
     * Sets the button to GONE only when the hide animation ends; a cancel clears the flag but
     * leaves visibility unchanged.
     */
    Animator.AnimatorListener hideListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            hiding = true;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            hiding = false;
            if (mTopIv != null) {
                mTopIv.setVisibility(View.GONE);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            hiding = false;
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    /**
     * Only forwards to the parent while this page is visible, so a hidden page does not change the
     * parent's post button.
     */
    private void notifyParentScroll(boolean situation) {
        if (indexFragment != null && userVisible) {
            indexFragment.setPostButtonShown(situation);
        }
    }
}
