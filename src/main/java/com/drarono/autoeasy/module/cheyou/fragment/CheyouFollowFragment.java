/*
 * Shows the forums the user follows on one of two pages: a pull-to-refresh scroll page with the
 * user name, a count and a four-column recommended grid, or a pull-to-refresh list of followed
 * forums under a header. A CheyouFollowPresenter built in onCreate, with this fragment as its
 * view, is reset and started whenever the fragment becomes visible with a created view, while
 * pulling down calls only start. The contract view methods further down receive the results: they
 * switch pages, fill adapters, show or hide counts, end refresh animations and open other screens.
 * The fields isViewCreated and isUserVisible gate those loads, and scrollPosition and scrollOffset
 * carry the list's scroll point across reloads. Skin changes reach apply(), which repaints
 * backgrounds and rebinds both adapters.
 */
package com.drarono.autoeasy.module.cheyou.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.module.cheyou.CheyouForumHomeActivity;
import com.drarono.autoeasy.module.cheyou.CheyouSuppleListActivity;
import com.drarono.autoeasy.module.cheyou.contract.CheyouFollowContract;
import com.drarono.autoeasy.module.cheyou.presenter.CheyouFollowPresenter;
import com.drarono.autoeasy.module.cheyou.source.CheyouFollowRepository;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.module.news.adapter.ForumFollowedAdapter;
import com.drarono.autoeasy.module.cheyou.adapter.RecommendForumAdapter;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.utils.accounts.AppPreferences;
import com.drarono.autoeasy.widget.NoScrollGridView;
import com.drarono.autoeasy.widget.pull.EndLoadListView;
import com.drarono.autoeasy.widget.pull.PullToRefreshScrollViewNew;
import com.drarono.changeskin.SkinManager;
import com.drarono.changeskin.attr.SkinApplyImp;
import com.drarono.ycbaselib.datebase.dao.ForumFollowDao;
import com.drarono.ycbaselib.datebase.model.AllForumItem;
import com.drarono.ycbaselib.datebase.model.ForumFollowedBrief;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheyouFollowFragment extends BaseFragment implements CheyouFollowContract.View, SkinApplyImp {
    /**
     * Value for showState that makes the scroll page visible and removes the list container from
     * layout.
     */
    public static final int STATE_SCROLL = 0;

    /**
     * Value for showState that does the reverse of STATE_SCROLL; showState leaves both containers
     * as they are for any other value.
     */
    public static final int STATE_LIST = 1;

    private LinearLayout scrollContainer;

    private TextView titleText;

    private Button refreshButton;//刷新按钮

    /**
     * Built in code in initViews and added to scrollContainer; its only content is the
     * fmt_cheyou_follow_content layout, which holds titleText, the grid and countText.
     */
    private PullToRefreshScrollViewNew pullScrollView;

    private LinearLayout gridContainer;

    private LinearLayout listContainer;

    /**
     * Pull-to-refresh wrapper for the followed list; the inner ListView it creates is kept in
     * listView, and the header, adapter and listeners are all set on that inner view.
     */
    private EndLoadListView followListView;

    private GridView recommendGridView;//推荐的车友会

    private ListView listView;

    private ForumFollowedAdapter followAdapter;

    private RecommendForumAdapter recommendAdapter;

    private Button actionButton;

    private TextView countText;

    /**
     * Copy of countText inside the list header, so the count is visible on both pages; showCount
     * and hideCount always update the two together.
     */
    private TextView headerCountText;

    private View headerConcernedView;

    private View loadingView;//loading view

    private View concernedView;

    /**
     * True from the end of onCreateView until onDestroyView. setUserVisibleHint and onResume check
     * it so the presenter is not started while the widgets from initViews are missing.
     */
    private boolean isViewCreated;

    /**
     * Last value passed to setUserVisibleHint. It defaults to false, so onResume and
     * onHiddenChanged never load data until a visible hint of true has arrived.
     */
    private boolean isUserVisible;

    private CheyouFollowPresenter presenter;

    /**
     * Adapter position of the first visible row, saved when the list comes to rest; the header
     * counts as position 0.
     */
    private int scrollPosition;

    /**
     * Top edge in pixels of the first visible child, saved together with scrollPosition. It is
     * zero or negative when that row is partly scrolled off.
     */
    private int scrollOffset;

    public static CheyouFollowFragment newInstance() {
        return new CheyouFollowFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance, so the same presenter survives onDestroyView and a
        // later onCreateView, because onCreate is not run again for those.
        presenter = new CheyouFollowPresenter(
                CheyouFollowRepository.getInstance(), this);
        LogUtil.debug("Test", "------onCreate-------");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.debug("Test", "------onCreateView-------");
        View root = inflater.inflate(R.layout.fmt_cheyou_follow, container, false);
        initViews(root);
        // Registers this fragment as a SkinApplyImp, so apply() can repaint the widgets that
        // initViews has just created.
        SkinManager.getInstance().addSkinApplyImp(mActivity, this);
        // Set only after initViews, so a visibility hint that arrives during inflation cannot
        // start the presenter against unassigned widgets.
        isViewCreated = true;
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        LogUtil.debug("Test", "------onViewCreated-------");
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.debug("Test", "------onActivityCreated-------");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisible = isVisibleToUser;
        // Both flags are needed because the visible hint can arrive before onCreateView. In that
        // case nothing loads here, and onResume performs the load once the view exists.
        if (isUserVisible && isViewCreated) {
            // reset before start makes each visibility change a full reload, unlike
            // pull-to-refresh, which calls start alone.
            presenter.reset();
            presenter.start();
            LogUtil.debug("Test", "------setUserVisibleHint-------请求了数据");
            reportInterestEvent();
            LogUtil.debug("eventagent", "------setUserVisibleHint-------" + isVisibleToUser);
        }
        LogUtil.debug("Test", "------setUserVisibleHint-------" + isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers returning to this screen from another activity, such as a forum home opened from
        // the list, so the data reloads then as well.
        if (isUserVisible && isViewCreated) {
            presenter.reset();
            presenter.start();
            LogUtil.debug("Test", "------onResume-------请求了数据");
            reportInterestEvent();
            LogUtil.debug("eventagent", "------onResume-------");
        }
        LogUtil.debug("Test", "------onResume-------");
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.debug("Test", "------onStart-------");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("Test", "------onPause-------");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.debug("Test", "------onHiddenChanged-------" + hidden);
        // Unlike the other two load points, this one does not check isViewCreated and relies on
        // isUserVisible alone.
        if (!hidden && isUserVisible) {
            presenter.reset();
            presenter.start();
            LogUtil.debug("Test", "------onHiddenChanged-------请求了数据");
            reportInterestEvent();
            LogUtil.debug("eventagent", "------onHiddenChanged-------" + hidden);
        }
    }

    /**
     * Sends one analytics event for each load trigger, so a fragment that is shown repeatedly
     * reports this event repeatedly.
     */
    private void reportInterestEvent() {
        AnalyticsTracker.onEvent("community_interest");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtil.debug("Test", "------onSaveInstanceState-------");
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        LogUtil.debug("Test", "------onViewStateRestored-------");
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.debug("Test", "------onStop-------");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that a later visibility hint does not start the presenter against views that
        // have been destroyed.
        isViewCreated = false;
        LogUtil.debug("Test", "------onDestroyView-------");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.debug("Test", "------onDestroy-------");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogUtil.debug("Test", "------onDetach-------");
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        LogUtil.debug("Test", "------onAttach-------");
    }

    public void bindPresenter(CheyouFollowContract.Presenter presenter) {

    }

    /**
     * 说明：初始化布局
     */
    private void initViews(View root) {
        loadingView = root.findViewById(R.id.fl_loading_container);

        refreshButton = (Button) root.findViewById(R.id.btn_refresh_failed);
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The failure screen's refresh button hands the retry to the presenter, which
                // decides what to load again.
                presenter.retry();

            }
        });

        scrollContainer = (LinearLayout) root.findViewById(R.id.ll_container_scroll);
        // Only pulling from the top edge is enabled, and the same mode is set again below through
        // setMode.
        pullScrollView = new PullToRefreshScrollViewNew(mActivity, PullToRefreshBase.Mode.PULL_FROM_START,
                PullToRefreshBase.AnimationStyle.DRARONO);
        // Lets the user keep scrolling while a refresh runs and turns off the pull-to-refresh
        // overscroll effect.
        pullScrollView.setScrollingWhileRefreshingEnabled(true);
        pullScrollView.setPullToRefreshOverScrollEnabled(false);
        pullScrollView.setBackgroundColor(SkinManager.getInstance().getColor(R.color.background_f2));
        pullScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullScrollView.setHeaderTextAppearance(R.style.pull_text);
        pullScrollView.setSubTextAppearance(R.style.pull_text_sub);
        pullScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pulling down calls start without reset, so it reuses the presenter's state
                // rather than starting a full reload.
                presenter.start();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }
        });
        LinearLayout.LayoutParams pullParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        scrollContainer.addView(pullScrollView, pullParams);

        // Inflated with no parent; its LayoutParams are supplied when it is added to
        // pullScrollView just below.
        View contentView = ResourceUtils.inflate(mActivity, R.layout.fmt_cheyou_follow_content, null, false);

        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        pullScrollView.addView(contentView, contentParams);
        titleText = (TextView) contentView.findViewById(R.id.tv_user_name);//显示当前的用户名字

        gridContainer = (LinearLayout) contentView.findViewById(R.id.ll_grid_container);
        recommendGridView = new NoScrollGridView(mActivity);
        recommendGridView.setHorizontalSpacing(ResourceUtils.dp2px(10f));//列间距
        recommendGridView.setVerticalSpacing(ResourceUtils.dp2px(20f));
        recommendGridView.setNumColumns(4);//四列
        recommendGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        LinearLayout.LayoutParams gridParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        gridParams.topMargin = ResourceUtils.dp2px(15f);
        gridContainer.addView(recommendGridView, gridParams);
        recommendGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null item is ignored, so a click on an empty cell opens nothing and sends no
                // event.
                AllForumItem item = (AllForumItem) parent.getAdapter().getItem(position);
                if (item != null) {
                    presenter.openForum(item.getForumId(), item.getForumName());
                    // position + 1 reports a 1-based slot because the grid has no header. For
                    // example, the third cell has position 2 and is sent as "3".
                    AnalyticsTracker.trackEvent("community_recommend", ResourceUtils.toMap("position", String.valueOf(position + 1), "communityid", item.getForumId() + ""));
                }

            }
        });

        actionButton = (Button) contentView.findViewById(R.id.btn_action);
        countText = (TextView) contentView.findViewById(R.id.tv_rank);
        // The scroll page and the list header each have their own concerned button. Both open the
        // same concerned list and send the same event, so the action is reachable on either page.
        concernedView = contentView.findViewById(R.id.iv_concerned_forum);
        concernedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openConcernedList();
                AnalyticsTracker.onEvent("community_interest_concernedperson");

            }
        });


        listContainer = (LinearLayout) root.findViewById(R.id.ll_container_list);
        // Built like pullScrollView with pull-from-start only, but its indicator is hidden and it
        // uses a different background colour.
        followListView = new EndLoadListView(mActivity, PullToRefreshBase.Mode.PULL_FROM_START,
                PullToRefreshBase.AnimationStyle.DRARONO);
        followListView.setScrollingWhileRefreshingEnabled(true);
        followListView.setPullToRefreshOverScrollEnabled(false);
        followListView.setShowIndicator(false);
        followListView.setBackgroundColor(SkinManager.getInstance().getColor(R.color.background_f8));
        followListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        followListView.setHeaderTextAppearance(R.style.pull_text);
        followListView.setSubTextAppearance(R.style.pull_text_sub);

        LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        listContainer.addView(followListView, listParams);
        // Everything list-specific below goes on this inner ListView rather than on the
        // pull-to-refresh wrapper.
        listView = followListView.getRefreshableView();
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        listView.setBackgroundColor(SkinManager.getInstance().getColor(R.color.background_f2));
        listView.setFastScrollEnabled(false);
        listView.setDivider(null);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With a header added, the adapter returned here wraps followAdapter, and the
                // header row yields null, so clicks on the header are skipped by the check below.
                ForumFollowedBrief item = (ForumFollowedBrief) parent.getAdapter().getItem(position);
                if (item != null) {
                    // Clears the forum's hot-spot mark in memory and through ForumFollowDao before
                    // opening the forum, so the row no longer shows it once the list redraws.
                    item.setShowHotSpot(-1);
                    ForumFollowDao.getInstance().clearHotSpot(item.getForumId());
                    presenter.openForum(item.getForumId(), item.getForumName());
                    Map<String,Object> map = new HashMap<>();
                    // Subtracting the header count gives a 1-based row number. With one header,
                    // the first forum sits at position 1 and is reported as 1.
                    map.put("position",position-listView.getHeaderViewsCount()+1);
                    map.put("communityid",item.getForumId());
                    AnalyticsTracker.trackEvent("community_interest_communitylist",map);
                }
            }
        });
        followListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                presenter.start();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });

        // Header holding the list page's count and concerned button; headerCountText and
        // headerConcernedView come from it.
        View headerView = ResourceUtils.inflate(mActivity, R.layout.listview_header_cheyou_follow, null, false);

        headerCountText = (TextView) headerView.findViewById(R.id.tv_rank);
        headerConcernedView = headerView.findViewById(R.id.iv_concerned_forum);
        headerConcernedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openConcernedList();
                AnalyticsTracker.onEvent("community_interest_concernedperson");
            }
        });
        // Added here in initViews, before setFollowedList ever sets an adapter, because older
        // Android versions reject header views added after setAdapter.
        listView.addHeaderView(headerView);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The position is saved only when scrolling stops, not on every frame, so the
                // stored values are the resting point that restoreScrollPosition later returns to.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    scrollPosition = listView.getFirstVisiblePosition();
                    View child = listView.getChildAt(0);
                    // getChildAt(0) is null when the list has no visible rows; the offset then
                    // falls back to 0.
                    scrollOffset = child != null ? child.getTop() : 0;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }


    @Override
    public void setPresenter(BasePresenter presenter) {
        bindPresenter((CheyouFollowContract.Presenter) presenter);
    }

    @Override
    public void showState(int state) {
        // The two containers are exclusive, so exactly one page is visible after a known state.
        switch (state) {
            case STATE_SCROLL:
                scrollContainer.setVisibility(View.VISIBLE);
                listContainer.setVisibility(View.GONE);
                break;
            case STATE_LIST:
                scrollContainer.setVisibility(View.GONE);
                listContainer.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void setLoadingHidden(boolean hidden) {
        // The null check lets the presenter call this before initViews has assigned loadingView
        // without a crash.
        if (loadingView != null) {
            if (hidden) {
                loadingView.setVisibility(View.GONE);
            } else {
                loadingView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showListLoading() {
    }

    @Override
    public void showScrollLoading() {
    }

    @Override
    public void finishScrollRefresh() {
        // Ends the pull animation on the scroll page. The refresh listener only calls start, so
        // this is the only place shown that stops it.
        pullScrollView.onRefreshComplete();
    }

    @Override
    public void finishListRefresh() {
        followListView.onRefreshComplete();

    }

    @Override
    public void showCount(int count) {
        if (countText != null) {
            countText.setVisibility(View.VISIBLE);
            // The count is formatted into the cheyou_fmt_rank string resource and made visible;
            // hideCount removes both copies from layout again.
            countText.setText(String.format(ResourceUtils.getString(R.string.cheyou_fmt_rank), count));
        }
        if (headerCountText != null) {
            headerCountText.setVisibility(View.VISIBLE);
            headerCountText.setText(String.format(ResourceUtils.getString(R.string.cheyou_fmt_rank), count));
        }

    }

    @Override
    public void hideCount() {
        if (countText != null) {
            countText.setVisibility(View.GONE);
        }
        if (headerCountText != null) {
            headerCountText.setVisibility(View.GONE);
        }
    }

    @Override
    public void setFollowedList(List<ForumFollowedBrief> list) {
        // The adapter is created once and then given new lists. setAdapter is still called each
        // time, which lays the list out from the top again, and restoreScrollPosition can return
        // it to the saved row.
        if (followAdapter == null) {
            followAdapter = new ForumFollowedAdapter(mActivity, list);
        } else {
            followAdapter.setList(list);
        }
        listView.setAdapter(followAdapter);

    }

    @Override
    public void showFollowedListEmpty() {
    }

    /**
     * Hands the load time to the list's pull header; setScrollRefreshTime does the same for the
     * scroll page.
     */
    @Override
    public void setListRefreshTime(long time) {
        followListView.setRefreshTime(time);
    }

    @Override
    public void setScrollRefreshTime(long time) {
        pullScrollView.setRefreshTime(time);
    }

    @Override
    public void showUserTitle() {
        // Shows the name stored in AppPreferences at the time of the call, so it changes only when
        // the presenter calls this again.
        titleText.setText(AppPreferences.getUserName());
    }

    @Override
    public void setRecommendList(List<AllForumItem> list) {
        // Unlike followAdapter, a new adapter is built for every list, which also resets the
        // grid's bindings.
        recommendAdapter = new RecommendForumAdapter(mActivity, list);
        recommendGridView.setAdapter(recommendAdapter);
    }

    @Override
    public void openLogin() {
        LoginActivity.builder().build().start((Activity) getContext());
    }

    @Override
    public void openSupplList() {
        CheyouSuppleListActivity.start(mActivity, "1");
    }

    @Override
    public void openForumHome(int forumId, String forumName) {
        CheyouForumHomeActivity.start(mActivity, forumId, forumName);
    }

    @Override
    public void restoreScrollPosition() {
        // Uses the values saved at the last idle scroll. Before any scroll both are 0, which
        // places the list at the top.
        listView.setSelectionFromTop(scrollPosition, scrollOffset);
    }

    @Override
    public boolean isActive() {
        // Reports activity only while the fragment is added, so work that finishes after the
        // fragment is removed can be skipped.
        return isAdded();
    }

    @Override
    public void onUserFollowedListLoaded(CheyouFollowRepository.UserFollowedListModel model) {
    }

    @Override
    public void apply() {
        if (pullScrollView != null) {
            pullScrollView.setBackgroundColor(SkinManager.getInstance().getColor(R.color.background_f2));
        }
        if (followListView != null) {
            followListView.setBackgroundColor(SkinManager.getInstance().getColor(R.color.background_f8));
            followListView.setHeaderTextAppearance(R.style.pull_text);
            followListView.setSubTextAppearance(R.style.pull_text_sub);
        }
        if (listView != null) {
            listView.setBackgroundColor(SkinManager.getInstance().getColor(R.color.background_f2));
        }
        if (recommendAdapter != null) {
            // notifyDataSetChanged rebinds the visible rows, so items that read skin colours when
            // they are bound pick up the new skin.
            recommendAdapter.notifyDataSetChanged();
        }
        if (followAdapter != null) {
            followAdapter.notifyDataSetChanged();
        }
    }
}
