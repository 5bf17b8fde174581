/*
 * Shows one forum's posts in a RecyclerView in one of three layouts picked by the label id
 * argument: 0 adds top-post rows, a publish header and an optional forum-info header; -1 adds a
 * tab strip of secondary tags that filters the list; any other value shows posts only. Loading is
 * lazy, so the first request goes out only once the view exists and the fragment is visible to the
 * user. The presenter answers through the view callbacks with the action string of the request.
 * Replies become adapter models, with pageIndex, tagId, sortType and nextPageToken forming the
 * paging state every request shares. Tapping a post opens the detail screen for a result and edits
 * or removes that row from the returned extras, and exposure events go out for visible rows once
 * scrolling stops.
 */
package com.ralvadex.interaction.forum.fragment;

import com.ralvadex.interactionbase.utils.ModuleRouter;

import presenter.ForumTopicContract;
import presenter.ForumListPresenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.R2;
import com.ralvadex.interaction.forum.activity.ForumListActivity;
import com.ralvadex.interaction.forum.activity.PostDetailActivity;
import com.ralvadex.interaction.forum.activity.PublicPostActivity;
import com.ralvadex.interaction.forum.adapter.ForumListAdapter;
import com.ralvadex.interaction.forum.model.FormListTopickBean;
import com.ralvadex.interaction.forum.model.ForumInfoBean;
import com.ralvadex.interaction.forum.model.ForumListAllTopBean;
import com.ralvadex.interaction.forum.model.ForumListEmptyBean;
import com.ralvadex.interaction.forum.model.ForumListLineBean;
import com.ralvadex.interaction.forum.model.ForumListTopBean;
import com.ralvadex.interaction.forum.model.ForumListTwoBean;
import com.ralvadex.interaction.forum.model.IForumListModel;
import com.ralvadex.interaction.forum.model.TagBean;
import com.ralvadex.interaction.forum.views.PublishProgressHolder;
import com.ralvadex.interaction.forum.views.ReplyTabStyler;
import com.ralvadex.interactionbase.adapter.ItemClickListener;
import com.ralvadex.interactionbase.fragment.BaseInteractionFragment;
import com.ralvadex.interactionbase.model.PostDetail;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.interactionbase.utils.LoadMoreHelper;
import com.ralvadex.interactionbase.utils.CommonUtils;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ActivityLauncher;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 论坛列表Fragment
 */
public class ForumListFragment extends BaseInteractionFragment<ForumListPresenter> implements ForumTopicContract.TopicView,
        ForumListAdapter.ActionListener, OnLoadmoreListener {

    /**
     * Action strings are passed with each presenter request and handed back to the view callbacks,
     * so one callback can tell an initial load, a refresh, a load-more, a tag fetch or a top-list
     * fetch apart.
     */
    public static String ACTION_POST_REFRESH_LIST = "postRefreshList";
    public static String ACTION_POST_INIT_LIST = "postInitList";
    private static String ACTION_POST_LOAD_MORE = "postLoadMoreList";
    private static String ACTION_GET_SECOND_TAG = "getSecondTag";
    private static String ACTION_TAG_POST_DIGEST = "tagpostlistdigest";
    private static String ACTION_INIT_TOP_DATA = "initTopData";

    /**
     * Pull-down refresh is switched off in setupRefresh, so this layout is used only for its
     * load-more footer.
     */
    @BindView(R2.id.pull_refresh_view)
    BPRefreshLayout mRefreshView;
    @BindView(R2.id.forum_rv)
    RecyclerView mForumRv;
    /**
     * Host for the Loading helper built in initViews; showTopicList and showPosts switch it to
     * SUCCESS.
     */
    @BindView(R2.id.loading_container)
    NestedScrollView mLoadingContainer;
    /**
     * Next page number to request. Each fresh load resets it to 1, a first page of result type 0
     * moves it to 2, and every non-empty load-more adds one, so onLoadmore asks for the page after
     * the last one shown.
     */
    private int pageIndex = 1;
    private int serialId;
    private int forumId;
    /**
     * Chooses the layout: 0 for the forum home with top rows and headers, -1 for the tag-tab list,
     * anything else for a plain post list; getInt falls back to 0 when the argument is missing.
     */
    private int forumLabelId;
    /**
     * When 1, the forum-info header is added and loaded, and tracking events carry the serial id
     * with a car_model parameter.
     */
    private int fromType;
    private String forumTagName;
    private ForumListAdapter adapter;
    private Loading loadingHelper;
    private LinearLayoutManager layoutManager;
    /**
     * Header views are inflated once and kept across view recreation along with the adapter, so
     * setupAdapter adds them to the adapter only while they are still null.
     */
    private View infoHeaderView;
    private PublishProgressHolder headerHelper;
    private TabLayout tabLayout;
    private View essenceSortView;
    /**
     * sortType goes out with every post request; lastSortType holds the sort last loaded, so
     * reloadIfNeeded can spot a change made through setSortType while the page was hidden.
     */
    private int sortType = 0;
    private int tagId = 0;
    private int lastSortType = 0;
    /**
     * Lazy-load flags: a load starts when both viewCreated and userVisible are true, whichever
     * becomes true second triggering it, and once dataLoaded is set later triggers go through
     * reloadIfNeeded instead of a full load.
     */
    protected boolean viewCreated;
    protected boolean userVisible;
    protected boolean dataLoaded;
    /**
     * Tag id, as a string, to select once the tabs exist; holding it here lets a value that
     * arrives before showTopicTags take effect when the tabs are built.
     */
    private String digestTagId;
    /**
     * Maps the four fixed tag names to the entry values used in tracking; any other forumTagName
     * is tracked as channel_ plus the label id.
     */
    private HashMap<String, String> tagNameMap = new HashMap<>();
    private List<TagBean> tagList;
    /**
     * Set once a non-empty tag list has been turned into tabs; selectDigestTab waits for it, and
     * refreshWithSort stops refetching tags once it is true.
     */
    private boolean tabsReady;
    /**
     * Kept so showTopicTags can detach the previous listener before rebuilding the tabs.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener;
    private View publishVideoView;
    /**
     * Last non-empty page token returned with posts, sent with load-more requests; empty tokens
     * never overwrite it, and it is null until the first one arrives.
     */
    private String nextPageToken;

    /**
     * Packs the arguments under the keys onCreate reads back; topicId is stored as forumId and
     * forumlableId as the label id.
     */
    public static ForumListFragment newInstance(int serialId, int topicId, int forumlableId, String forumTagName, int sortType, int fromType) {
        ForumListFragment interactionForumListFragment = new ForumListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("serialId", serialId);
        bundle.putInt("forumId", topicId);
        bundle.putInt("forumlableid", forumlableId);
        bundle.putString("forumTagName", forumTagName);
        bundle.putInt("from", fromType);
        interactionForumListFragment.setArguments(bundle);
        return interactionForumListFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing serial and forum ids default to -1, while the label id and from type fall back
        // to 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            serialId = bundle.getInt("serialId", -1);
            forumId = bundle.getInt("forumId", -1);
            forumLabelId = bundle.getInt("forumlableid");
            forumTagName = bundle.getString("forumTagName");
            fromType = bundle.getInt("from");
            // The tracking map is filled only here, when arguments are present.
            tagNameMap.put("全部", "quanbu");
            tagNameMap.put("精华", "jinghua");
            tagNameMap.put("问答", "wenda");
            tagNameMap.put("综合", "zongshu");
        }
    }

    /**
     * The presenter must exist before any load, so it is created first; initViews then builds the
     * list, and markViewCreated lets an already visible fragment start loading at once. A fragment
     * not yet visible loads later from setUserVisibleHint.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        clearSelection();
        initViews();
        setupScrollListener();
        markViewCreated();
        if (userVisible) {
            loadOnFirstVisible();
        }
    }

    /**
     * With item animations off, the in-place count updates made through notifyItemChanged after
     * returning from a post rebind without animation.
     */
    private void disableItemAnimator() {
        if (mForumRv != null) {
            mForumRv.setItemAnimator(null);
        }
    }

    /**
     * Creates a fresh presenter bound to this view; onViewCreated calls it each time a view is
     * built.
     */
    @Override
    public void clearSelection() {
        presenter = new ForumListPresenter(this);
    }

    /**
     * Exposure is reported only once scrolling settles and only while the fragment is visible to
     * the user, so rows passed over during a fling are not reported.
     */
    private void setupScrollListener() {
        mForumRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && userVisible) {
                    reportVisibleItems();
                }
            }
        });
    }

    /**
     * setupRefresh runs first so the load-more listener is in place before setupAdapter restores
     * the footer state.
     */
    protected void initViews() {
        setupRefresh();
        setupAdapter();
        loadingHelper = Loading.create(getParentActivity(), mLoadingContainer);
        disableItemAnimator();
    }

    /**
     * Header holding the tag TabLayout, used only for label id -1. It is inflated and added to the
     * adapter once; tabLayout is looked up again on each call so showTopicTags and selectDigestTab
     * work on the current view.
     */
    private void initEssenceTabs() {
        if (essenceSortView == null) {
            essenceSortView = LayoutInflater.from(getParentActivity()).inflate(R.layout.interaction_forum_essence_sort_item, mForumRv, false);
            adapter.addHeaderView(essenceSortView);
        }
        // A header still attached to the previous RecyclerView's view tree is detached first,
        // since an Android view can have only one parent.
        if (essenceSortView.getParent() != null) {
            ((ViewGroup) essenceSortView.getParent()).removeView(essenceSortView);
        }
        tabLayout = (TabLayout) essenceSortView.findViewById(R.id.forum_essence_tl);
    }

    /**
     * Pull-down refresh and over-scroll are off; reloads come from refreshWithSort, onStateClick
     * or tab selection instead.
     */
    private void setupRefresh() {
        mRefreshView.init();
        mRefreshView.setEnableOverScrollDrag(false);
        mRefreshView.setEnableRefresh(false);
        mRefreshView.setOnLoadmoreListener(this);
    }

    /**
     * Builds or reuses the adapter. Because the adapter outlives the view, a recreated view keeps
     * its rows and models, adds no header twice and restores the footer state below instead of
     * reloading.
     */
    private void setupAdapter() {
        layoutManager = new LinearLayoutManager(getParentActivity());
        mForumRv.setLayoutManager(layoutManager);
        if (adapter == null) {
            adapter = new ForumListAdapter(getContext(), new ArrayList<IForumListModel>(), forumLabelId);
        }
        if (forumLabelId == -1) {
            initEssenceTabs();
        }
        // Forum home layout: the forum-info header comes first when fromType is 1, then the
        // publish header, whose PublishProgressHolder shows progress passed in through
        // updatePublishProgress.
        if (forumLabelId == 0) {
            if (fromType == 1) {
                if (infoHeaderView == null) {
                    infoHeaderView = LayoutInflater.from(getParentActivity()).inflate(R.layout.interaction_forum_info_header, mForumRv, false);
                    adapter.addHeaderView(infoHeaderView);
                }
                if (infoHeaderView.getParent() != null) {
                    ((ViewGroup) infoHeaderView.getParent()).removeView(infoHeaderView);
                }
            }
            if (publishVideoView == null) {
                publishVideoView = LayoutInflater.from(getParentActivity()).inflate(R.layout.interaction_forum_publish_video, mForumRv, false);
                adapter.addHeaderView(publishVideoView);
            }
            if (publishVideoView.getParent() != null) {
                ((ViewGroup) publishVideoView.getParent()).removeView(publishVideoView);
            }
            if (headerHelper == null) {
                headerHelper = new PublishProgressHolder(publishVideoView);
            }
            headerHelper.refresh();
        }
        // setHasStableIds throws once observers are registered, as they are on a reused adapter
        // that was already attached, so it is set only on a fresh one.
        if (!adapter.hasObservers()) {
            adapter.setHasStableIds(true);
        }
        mForumRv.setAdapter(adapter);
        adapter.setListener(this);
        // Restores the footer for a reused adapter. When the item count exceeds the model count
        // and no empty row shows, fewer than (pageIndex - 1) * 20 items marks the end: with
        // pageIndex 3 the bar is 40, so 35 ends paging and 45 keeps it open. Otherwise load-more
        // is turned off.
        if (adapter.getItemCount() - adapter.getModelCount() != 0 && adapter.getEmptyCount() <= 0) {
            if (adapter.getItemCount() - adapter.getModelCount() < (pageIndex - 1) * 20) {
                mRefreshView.finishLoadmore(0, true, true);
            } else {
                mRefreshView.finishLoadmore(0, true, false);
            }
        } else {
            mRefreshView.setEnableLoadmore(false);
            mRefreshView.finishLoadmore(0, true, true);
        }
        // position is an index into the adapter's data list; each notification adds getHeaderCount
        // to turn it into an adapter position. Top rows and post rows open the same detail screen
        // but treat its result differently.
        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, final int position) {
                IForumListModel data = (IForumListModel) adapter.getData().get(position);
                if (data instanceof ForumListTopBean) {
                    ForumListTopBean dataOne = (ForumListTopBean) data;
                    final PostDetail dataOneBean = dataOne.detail;
                    if (dataOneBean == null) {
                        return;
                    }
                    // Tracking positions are 1-based, so the first data row is sent as 1.
                    String isTopPostId = "" + (position + 1);
                    new EventTracker.EventBuilder()
                            .setId(dataOne.detail.id)
                            .setEntry("zhiding")
                            .setPosition(isTopPostId)
                            .setType("post")
                            .build()
                            .send();
                    // The detail screen is started for a result; when startForResult returns null,
                    // no observer is attached and the result is not handled.
                    Intent intent = PostDetailActivity.buildDetailIntent(getParentActivity(), dataOneBean.forumId, dataOneBean.id,
                            dataOneBean.postType, dataOneBean.daily ? 1 : 0, false, 1, dataOneBean);
                    Observable<Intent> observable = ActivityLauncher.startForResult(getParentActivity(), intent);
                    if (observable != null) {
                        observable.subscribe(new Observer() {
                            @Override
                            public void onSubscribe(Disposable disposable) {
                            }

                            @Override
                            public void onNext(Object data) {
                                handleResult((Intent) data);
                            }

                            public void handleResult(Intent data1) {
                                if (data1 != null) {
                                    int deletePost = data1.getIntExtra("actionPost", 0);
                                    // actionPost 70 or 80 removes the row at the index captured at
                                    // click time, provided the list is non-empty and holds an
                                    // entry there; 100 stores the returned tag id and applies it.
                                    if ((deletePost == 70 || deletePost == 80) && !CollectionUtils.isEmpty(adapter.getData()) && adapter.getData().get(position) != null) {
                                        adapter.getData().remove(position);
                                        // notifyItemChanged after the removal rebinds whatever row
                                        // now fills that slot.
                                        adapter.notifyItemRemoved(position + adapter.getHeaderCount());
                                        adapter.notifyItemChanged(position + adapter.getHeaderCount());
                                    } else if (deletePost == 100) {
                                        digestTagId = data1.getStringExtra("digestTagId");
                                        // With the tab strip in this fragment (label id -1) the
                                        // tab is selected here; otherwise the host is asked to
                                        // switch.
                                        if (forumLabelId == -1) {
                                            selectDigestTab();
                                        } else {
                                            applyDigestTag();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
                    }
                } else if (data instanceof ForumListTwoBean) {
                    ForumListTwoBean dataTwo = (ForumListTwoBean) data;
                    final PostDetail dataTwoBean = dataTwo.detail;
                    if (dataTwoBean == null) {
                        return;
                    }
                    Intent intent = PostDetailActivity.buildDetailIntent(getParentActivity(), dataTwoBean.forumId, dataTwoBean.id,
                            dataTwoBean.postType, dataTwoBean.daily ? 1 : 0, false, 1, dataTwoBean);
                    Observable<Intent> observable = ActivityLauncher.startForResult(getParentActivity(), intent);
                    if (observable != null) {
                        observable.subscribe(new Observer() {
                            @Override
                            public void onSubscribe(Disposable disposable) {
                            }

                            @Override
                            public void onNext(Object data) {
                                handleResult((Intent) data);
                            }

                            public void handleResult(Intent data1) {
                                if (data1 != null) {
                                    int deletePost = data1.getIntExtra("actionPost", 0);
                                    if ((deletePost == 70 || deletePost == 80) && !CollectionUtils.isEmpty(adapter.getData()) && adapter.getData().get(position) != null) {
                                        adapter.getData().remove(position);
                                        adapter.notifyItemRemoved(position + adapter.getHeaderCount());
                                        adapter.notifyItemChanged(position + adapter.getHeaderCount());
                                        return;
                                    }
                                    // actionPost 90 adds the returned reply count to repliesNum
                                    // and, when postPraise is true, marks the post liked and adds
                                    // one like.
                                    if (deletePost == 90 && !CollectionUtils.isEmpty(adapter.getData()) && adapter.getData().get(position) != null) {
                                        boolean postPraise = data1.getBooleanExtra("postPraise", false);
                                        int replyNum = data1.getIntExtra("replyNum", 0);
                                        dataTwoBean.repliesNum = dataTwoBean.repliesNum + replyNum;
                                        if (postPraise) {
                                            dataTwoBean.liked = true;
                                            dataTwoBean.likeNum = dataTwoBean.likeNum + 1;
                                        }
                                    } else if (deletePost == 100) {
                                        digestTagId = data1.getStringExtra("digestTagId");
                                        if (forumLabelId == -1) {
                                            selectDigestTab();
                                        } else {
                                            applyDigestTag();
                                        }
                                    }
                                    // Every result except a removal bumps the view count, and so
                                    // does an error; a count of zero or below becomes 1, so 0
                                    // shows 1 and 7 shows 8.
                                    if (dataTwoBean.viewsNum <= 0) {
                                        dataTwoBean.viewsNum = 1;
                                    } else {
                                        dataTwoBean.viewsNum++;
                                    }
                                    // The replyList payload lets the adapter rebind part of the
                                    // row instead of doing a full bind, if it handles that
                                    // payload.
                                    adapter.notifyItemChanged(position + adapter.getHeaderCount(), "replyList");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (dataTwoBean.viewsNum <= 0) {
                                    dataTwoBean.viewsNum = 1;
                                } else {
                                    dataTwoBean.viewsNum++;
                                }
                                adapter.notifyItemChanged(position + adapter.getHeaderCount(), "replyList");
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
                    }
                    // Tracking entry: one of the four fixed tag names maps through tagNameMap, any
                    // other name becomes channel_ plus the label id, so label 12 gives channel_12.
                    String tagName = "全部".equals(forumTagName) || "精华".equals(forumTagName) || "问答".equals(forumTagName) || "综合".equals(forumTagName) ?
                            tagNameMap.get(forumTagName) : "channel_" + forumLabelId;
                    // This local serialId shadows the field; it stays empty unless fromType is 1,
                    // when it takes the field value through ForumListFragment.this.
                    String serialId = "";
                    String carModelStr = "";
                    if (fromType == 1) {
                        carModelStr = "car_model";
                        serialId = "" + ForumListFragment.this.serialId;
                    }
                    // The position sent is the data index minus the model count plus one, so with
                    // 3 models data index 3 is sent as 1.
                    new EventTracker.EventBuilder()
                            .setId(dataTwoBean.id)
                            .setEntry(tagName)
                            .setPosition("" + (position - adapter.getModelCount() + 1))
                            .setType("post")
                            .setParamType(carModelStr)
                            .setSerialId(serialId)
                            .build()
                            .send();
                }
            }

            @Override
            public boolean onItemLongClick(View v, int position) {
                return false;
            }
        });
    }

    /**
     * Only stores the tag id; a later selectDigestTab or applyDigestTag call uses it.
     */
    public void setDigestTagId(String digestTagId) {
        this.digestTagId = digestTagId;
    }

    /**
     * Hands the tag to whichever host shows the tabs: a ForumListActivity refreshes its tab, a
     * parent ForumInCarIntroduceFragment searches posts, and any other host gets nothing.
     */
    private void applyDigestTag() {
        if (getParentActivity() instanceof ForumListActivity) {
            ((ForumListActivity) getParentActivity()).refreshTab(digestTagId);
        } else if (getParentFragment() instanceof ForumInCarIntroduceFragment) {
            ((ForumInCarIntroduceFragment) getParentFragment()).searchPosts(digestTagId);
        }
    }

    /**
     * Does nothing until the tab strip exists, tags are loaded, tabsReady is set and a tag id is
     * pending; showTopicTags calls it again after building the tabs, so an early request still
     * takes effect.
     */
    public void selectDigestTab() {
        if (tabLayout == null || CollectionUtils.isEmpty(tagList) || !tabsReady || digestTagId == null) {
            return;
        }
        // The tab index equals the list index because showTopicTags adds one tab per tag in list
        // order; a tag id that matches no tag selects nothing but still runs the steps below.
        int tagId = CommonUtils.parseIntSafe(digestTagId);
        for (int i = 0; i < tagList.size(); i++) {
            if (tagList.get(i).id == tagId) {
                final TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    // Selection is posted so it runs after pending layout work; selecting fires
                    // the tab listener, which reloads the posts and the top list for that tag.
                    tabLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            tab.select();
                        }
                    });
                    break;
                }
            }
        }
        // After 200 ms the host is asked to collapse its app bar or open the forum home, and the
        // list jumps to its top so the chosen tag's posts are in view.
        tabLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getParentActivity() instanceof ForumListActivity) {
                    ((ForumListActivity) getParentActivity()).collapseAppBar();
                } else if (getParentFragment() instanceof ForumInCarIntroduceFragment) {
                    ((ForumInCarIntroduceFragment) getParentFragment()).openForumHome();
                }
            }
        }, 200);
        if (mForumRv != null && adapter != null && adapter.getItemCount() > 0) {
            mForumRv.scrollToPosition(0);
        }
    }

    /**
     * Forwards the id and value to the presenter's submitComment along with the current forum id;
     * position and type are not passed on.
     */
    @Override
    public void onItemClick(int position, String id, int type, int value) {
        if (presenter != null) {
            presenter.submitComment(id, (long) value, forumId);
        }
    }

    /**
     * State 0 opens the post editor, asking the user to log in first when needed; state 1 reloads
     * page 1 with the current sort and tag and, for label id -1, fetches the tag list again.
     */
    @Override
    public void onStateClick(int state) {
        if (0 == state) {
            //发帖
            if (ModuleRouter.isLoggedIn()) {
                PublicPostActivity.startEditPost(getParentActivity(), null, null, forumId, "", null, 1);
            } else {
                // Any value emitted by the login dialog's observable opens the editor; errors and
                // a null observable leave the screen as it is.
                Observable<Intent> observable = ModuleRouter.showGoLoginDialogResult(getParentActivity());
                if (observable != null) {
                    observable.subscribe(new Observer() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                        }

                        @Override
                        public void onNext(Object data) {
                            handleResult((Intent) data);
                        }

                        public void handleResult(Intent result) {
                            PublicPostActivity.startEditPost(getParentActivity(), null, null, forumId, "", null, 1);
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
                }
            }
        } else if (1 == state) {
            if (presenter == null) {
                return;
            }
            pageIndex = 1;
            presenter.loadTopicPosts(ACTION_POST_REFRESH_LIST, pageIndex, forumId, serialId, forumLabelId, sortType, tagId, "", "");
            if (forumLabelId == -1) { //加载二级标签页面
                presenter.loadTopicTags(ACTION_GET_SECOND_TAG, 0, 0);
            }

        }
    }

    /**
     * Opens the detail screen for a post tapped inside a row and applies the result: actionPost 70
     * removes the row at position, 90 adds the returned replies and possibly a like and redraws it
     * with the replyList payload, and other values change nothing here.
     */
    @Override
    public void onPostClick(final int position, final PostDetail data) {
        final PostDetail dataStaggered = data;
        Intent intent = PostDetailActivity.buildDetailIntent(getParentActivity(), dataStaggered.forumId, dataStaggered.id,
                dataStaggered.postType, dataStaggered.daily ? 1 : 0, true, 1, data);
        Observable<Intent> observable = ActivityLauncher.startForResult(getParentActivity(), intent);
        if (observable != null) {
            observable.subscribe(new Observer() {
                @Override
                public void onSubscribe(Disposable disposable) {

                }

                @Override
                public void onNext(Object data1) {
                    handleResult((Intent) data1);
                }

                public void handleResult(Intent data1) {
                    if (data1 != null) {
                        int deletePost = data1.getIntExtra("actionPost", 0);
                        if (deletePost == 70 && !CollectionUtils.isEmpty(adapter.getData()) && adapter.getData().get(position) != null) {
                            adapter.getData().remove(position);
                            adapter.notifyItemRemoved(position + adapter.getHeaderCount());
                            adapter.notifyItemChanged(position + adapter.getHeaderCount());
                        } else if (deletePost == 90 && !CollectionUtils.isEmpty(adapter.getData()) && adapter.getData().get(position) != null) {
                            boolean postPraise = data1.getBooleanExtra("postPraise", false);
                            int replyNum = data1.getIntExtra("replyNum", 0);
                            dataStaggered.repliesNum = dataStaggered.repliesNum + replyNum;
                            if (postPraise) {
                                dataStaggered.liked = true;
                                dataStaggered.likeNum = dataStaggered.likeNum + 1;
                            }
                            adapter.notifyItemChanged(position + adapter.getHeaderCount(), "replyList");
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * Rebuilds the top-of-list models. For label id 0, all site-wide top posts fold into a single
     * ForumListAllTopBean row and each local top post gets its own ForumListTopBean; for -1 each
     * digest top post becomes a ForumListTopBean. A separator line follows when any row exists,
     * and setModels runs even with an empty list, clearing old top rows.
     */
    @Override
    public void showTopicList(String action, FormListTopickBean bean) {
        if (loadingHelper != null) {
            loadingHelper.setStatus(Loading.Status.SUCCESS);
        }
        if (adapter != null) {
            List<IForumListModel> list = new ArrayList<>();
            if (forumLabelId == 0) {
                if (!CollectionUtils.isEmpty(bean.siteTopPostDtoList)) {
                    ForumListAllTopBean allTopBean = new ForumListAllTopBean();
                    allTopBean.allTopList = bean.siteTopPostDtoList;
                    list.add(allTopBean);
                }
                if (!CollectionUtils.isEmpty(bean.localTopPostDtoList)) {
                    for (PostDetail detail : bean.localTopPostDtoList) {
                        ForumListTopBean topBean = new ForumListTopBean();
                        topBean.detail = detail;
                        list.add(topBean);
                    }
                }
            } else if (forumLabelId == -1 && !CollectionUtils.isEmpty(bean.digestTopPostDtoList)) {
                for (PostDetail detail : bean.digestTopPostDtoList) {
                    ForumListTopBean topBean = new ForumListTopBean();
                    topBean.detail = detail;
                    list.add(topBean);
                }
            }
            if (!CollectionUtils.isEmpty(list)) {
                list.add(new ForumListLineBean());
            }
            adapter.setModels(list);
        }
        finishParentRefresh();
    }

    /**
     * A failed top-list load only ends the host's refresh indicator; rows already shown stay.
     */
    @Override
    public void showTopicLoadError(String action, Throwable e) {
        finishParentRefresh();
    }

    /**
     * A failed post load stops the footer spinner. For a load-more nothing else changes; for other
     * loads an empty row with buttonState 1 is set, always for label id -1 and otherwise only when
     * the item count is no larger than the model count.
     */
    @Override
    public void showTopicFollowError(String action, Throwable e) {
        finishParentRefresh();
        if (mRefreshView != null) {
            mRefreshView.finishLoadmore();
        }
        if (ACTION_POST_LOAD_MORE.equals(action)) {
            return;
        }
        if (forumLabelId == -1) {
            ForumListEmptyBean emptyBean = new ForumListEmptyBean();
            emptyBean.buttonState = 1;
            adapter.setEmptyBean(emptyBean);
        } else if (adapter != null && adapter.getItemCount() <= adapter.getModelCount()) {
            ForumListEmptyBean emptyBean = new ForumListEmptyBean();
            emptyBean.buttonState = 1;
            adapter.setEmptyBean(emptyBean);
        }
    }

    /**
     * A reply whose request tag no longer equals tagId is dropped, so posts for a tab the user has
     * since left cannot replace the current list. Init and refresh replies replace the posts and
     * load-more replies are appended. A dropped reply also leaves nextPageToken unchanged, since
     * the method returns before saving it.
     */
    @Override
    public void showTopicPosts(String action, List<PostDetail> list, int type, int moreType, int requestTagId, String pageToken) {
        if (ACTION_POST_INIT_LIST.equals(action)) {
            if (requestTagId != tagId) {
                return;
            }
            showPosts(list, type, false);
        } else if (ACTION_POST_LOAD_MORE.equals(action)) {
            if (requestTagId != tagId) {
                return;
            }
            appendMorePosts(list, type);
        } else if (ACTION_POST_REFRESH_LIST.equals(action)) {
            if (requestTagId != tagId) {
                return;
            }
            showPosts(list, type, false);
        }
        if (!StringUtils.isEmpty(pageToken)) {
            nextPageToken = pageToken;
        }
    }

    /**
     * Stores the tags and, when there are any and the tab strip exists, rebuilds the tabs. The old
     * listener is removed before removeAllTabs and the new one attached only after every tab is
     * added, so rebuilding sends no post requests; the first tab is styled selected and its top
     * list requested directly. An empty list replaces tagList but leaves existing tabs and
     * tabsReady alone.
     */
    @Override
    public void showTopicTags(String action, List<TagBean> list) {
        tagList = list;
        if (!CollectionUtils.isEmpty(list) && tabLayout != null) {
            tabsReady = true;
            if (tabSelectedListener != null) {
                tabLayout.removeOnTabSelectedListener(tabSelectedListener);
            }
            tabLayout.removeAllTabs();
            for (int i = 0; i < list.size(); i++) {
                TabLayout.Tab tab = tabLayout.newTab();
                ReplyTabStyler.setTabText(tab, list.get(i).name);
                if (i == 0) {
                    ReplyTabStyler.selectTab(tab);
                    presenter.loadTopListByTag(ACTION_TAG_POST_DIGEST, forumId, serialId, list.get(i).id);
                } else {
                    ReplyTabStyler.deselectTab(tab);
                }
                tabLayout.addTab(tab);
            }
            tabSelectedListener = new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    ReplyTabStyler.selectTab(tab);
                    // The tab position indexes tagList, so both must stay in the order built
                    // above. Switching tag resets paging and reloads the posts and the top list,
                    // and replies still due for the old tag are then dropped in showTopicPosts.
                    if (presenter != null && !CollectionUtils.isEmpty(tagList)) {
                        int position = tab.getPosition();
                        TagBean tagBean = tagList.get(position);
                        pageIndex = 1;
                        tagId = tagBean.id;
                        presenter.loadTopicPosts(ACTION_POST_REFRESH_LIST, pageIndex, forumId, serialId, forumLabelId, sortType, tagId, "", "");
                        presenter.loadTopListByTag(ACTION_TAG_POST_DIGEST, forumId, serialId, tagBean.id);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    ReplyTabStyler.deselectTab(tab);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            };
            tabLayout.addOnTabSelectedListener(tabSelectedListener);
            selectDigestTab();
        }
    }

    /**
     * For an init or refresh with no posts, an empty row with buttonState 0 is shown and load-more
     * is finished and turned off; for a load-more the footer is marked as having no more data; any
     * other action only ends the host's refresh.
     */
    @Override
    public void setTopicFollowed(String action, boolean empty) {
        finishParentRefresh();
        if (!ACTION_POST_REFRESH_LIST.equals(action) && !ACTION_POST_INIT_LIST.equals(action)) {
            if (ACTION_POST_LOAD_MORE.equals(action) && mRefreshView != null) {
                mRefreshView.setEnableLoadmore(false);
                mRefreshView.finishLoadmore(0, true, true);
            }
        } else {
            if (forumLabelId == -1) {
                ForumListEmptyBean emptyBean = new ForumListEmptyBean();
                emptyBean.buttonState = 0;
                adapter.setEmptyBean(emptyBean);
            } else if (adapter != null) {
                ForumListEmptyBean emptyBean = new ForumListEmptyBean();
                emptyBean.buttonState = 0;
                adapter.setEmptyBean(emptyBean);
            }
            LoadMoreHelper.finishLoadMoreAndDisable(mRefreshView);
        }
    }

    /**
     * Fills the forum-info header when info is non-null and hides the block when it is null.
     * Tapping the block opens that forum's list screen and sends a tracking event with this
     * fragment's forum and serial ids, between the instrumentation library's enter and exit calls.
     */
    @Override
    public void showTopicForumInfo(String action, final ForumInfoBean info) {
        RelativeLayout infoLayout = (RelativeLayout) infoHeaderView.findViewById(R.id.forum_rl_info);
        if (infoLayout == null) {
            return;
        }
        if (info != null) {
            TextView nameView = (TextView) infoHeaderView.findViewById(R.id.forum_tv_name);
            TextView numberView = (TextView) infoHeaderView.findViewById(R.id.forum_tv_number);
            TextView postView = (TextView) infoHeaderView.findViewById(R.id.forum_tv_post);
            infoLayout.setVisibility(View.VISIBLE);
            nameView.setText(info.name);
            numberView.setText(getString(R.string.interaction_forum_in_number, info.uniquePosterNumStr));
            postView.setText(getString(R.string.interaction_forum_in_post, info.topicNum));
            infoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    ForumListActivity.startForum(getParentActivity(), "" + info.id, info.name, 0);
                    new EventTracker.EventBuilder()
                            .setId(String.valueOf(forumId))
                            .setName("luntanrukou")
                            .setEntry("xidingzhuangtai")
                            .setSerialId("" + serialId)
                            .setParamType("car_model")
                            .setType("forum")
                            .build()
                            .send();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            infoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * When the forum-info load fails the info block is hidden.
     */
    @Override
    public void showTopicCollectError(String action, Throwable e) {
        RelativeLayout infoLayout = (RelativeLayout) infoHeaderView.findViewById(R.id.forum_rl_info);
        if (infoLayout != null) {
            infoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Appends a load-more page. Result type 1 is ignored entirely; a non-empty page advances
     * pageIndex, keeps load-more open and appends post rows, while an empty page marks the footer
     * as having no more data.
     */
    private void appendMorePosts(List<PostDetail> list, int resultType) {
        if (resultType == 1) {
            return;
        }
        if (!CollectionUtils.isEmpty(list)) {
            pageIndex++;
            updateLoadMoreState(list, 0);
            List<ForumListTwoBean> items = new ArrayList<>();
            for (PostDetail detail : list) {
                ForumListTwoBean item = new ForumListTwoBean();
                item.detail = detail;
                items.add(item);
            }
            if (adapter != null) {
                adapter.appendPosts(items);
            }
        } else if (mRefreshView != null) {
            mRefreshView.finishLoadmore(0, true, true);
        }
    }

    /**
     * Replaces the post rows after an init or refresh. pageIndex advances only for result type 0,
     * so after a page-1 load of that type the next load-more asks for page 2. An empty list turns
     * load-more off and shows an empty row with buttonState 0.
     */
    private void showPosts(List<PostDetail> list, final int resultType, boolean isRefresh) {
        finishParentRefresh();
        if (loadingHelper != null) {
            loadingHelper.setStatus(Loading.Status.SUCCESS);
        }
        if (resultType == 0) {
            pageIndex++;
        }
        if (!CollectionUtils.isEmpty(list)) {
            updateLoadMoreState(list, resultType);
            List<ForumListTwoBean> items = new ArrayList<>();
            for (PostDetail detail : list) {
                ForumListTwoBean item = new ForumListTwoBean();
                item.detail = detail;
                items.add(item);
            }
            if (adapter != null) {
                adapter.setPostList(items);
            }
        } else {
            if (mRefreshView != null) {
                mRefreshView.setEnableLoadmore(false);
                mRefreshView.finishLoadmore(0, true, true);
            }
            if (adapter != null) {
                ForumListEmptyBean emptyBean = new ForumListEmptyBean();
                emptyBean.buttonState = 0;
                adapter.setEmptyBean(emptyBean);
            }
        }
        // The exposure report is posted so it runs after the new rows are laid out, and only for
        // result type 0 while the fragment is visible.
        if (userVisible && mRefreshView != null) {
            mRefreshView.post(new Runnable() {
                @Override
                public void run() {
                    if (resultType == 0) {
                        reportVisibleItems();
                    }
                }
            });
        }
    }

    /**
     * Reopens paging after a page arrives: load-more is enabled, its finished flag cleared and the
     * footer ended with more data expected.
     */
    private void updateLoadMoreState(List<PostDetail> list, int resultType) {
        if (list.size() >= 1) {
            if (mRefreshView != null) {
                mRefreshView.setEnableLoadmore(true);
                mRefreshView.setLoadmoreFinished(false);
                mRefreshView.finishLoadmore(0, true, false);
            }
        } else if (mRefreshView != null) {
            mRefreshView.finishLoadmore(0, true, true);
            mRefreshView.setEnableLoadmore(true);
        }
    }

    /**
     * True only while the host activity exists, is not finishing and the fragment is added.
     */
    @Override
    public boolean hasSelection() {
        return getParentActivity() != null && !getParentActivity().isFinishing() && isAdded();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_forum_list_fragment;
    }

    /**
     * Requests pageIndex with the id of the last data row when that row is a post, else an empty
     * id, plus the last saved page token, which is null before any token arrives.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if (presenter != null) {
            String lastPostId = "";
            if (adapter != null && !CollectionUtils.isEmpty(adapter.getData())) {
                IForumListModel model = (IForumListModel) adapter.getData().get(adapter.getData().size() - 1);
                if (model instanceof ForumListTwoBean) {
                    lastPostId = ((ForumListTwoBean) model).detail.id;
                }
            }
            presenter.loadTopicPosts(ACTION_POST_LOAD_MORE, pageIndex, forumId, serialId, forumLabelId, sortType, tagId, lastPostId, nextPageToken);
        }
    }

    /**
     * Visibility drives loading and tracking: becoming visible may start the first load through
     * onBecameVisible and reports rows already on screen, while becoming hidden turns adapter
     * tracking off. This can run before the view exists, when the adapter may still be null and
     * loading waits for onViewCreated.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            userVisible = true;
            onBecameVisible();
            reportVisibleItems();
            if (adapter != null) {
                adapter.setTrackingEnabled(true);
            }
        } else {
            userVisible = false;
            onBecameInvisible();
            if (adapter != null) {
                adapter.setTrackingEnabled(false);
            }
        }
    }

    /**
     * Tracking is off while paused and back on after resume, apart from the visibility hint.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            adapter.setTrackingEnabled(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.setTrackingEnabled(true);
        }
    }

    /**
     * Loads only once a view exists; before that, onViewCreated starts the load instead.
     */
    protected void onBecameVisible() {
        if (viewCreated) {
            loadOnFirstVisible();
        }
    }

    protected void markViewCreated() {
        viewCreated = true;
    }

    /**
     * The first call starts the full initial load; later calls, after the view is recreated or the
     * page is shown again, reload only when reloadIfNeeded finds a reason.
     */
    private void loadOnFirstVisible() {
        if (dataLoaded) {
            reloadIfNeeded();
        } else {
            dataLoaded = true;
            loadInitialData();
        }
    }

    /**
     * Initial requests by layout: posts from page 1 always, top rows for label id 0, the tag list
     * for -1, and forum info for label id 0 opened with fromType 1.
     */
    private void loadInitialData() {
        if (presenter != null) {
            pageIndex = 1;
            presenter.loadTopicPosts(ACTION_POST_INIT_LIST, pageIndex, forumId, serialId, forumLabelId, sortType, tagId, "", "");
            if (forumLabelId == 0) {
                presenter.loadTopics(ACTION_INIT_TOP_DATA, forumId, serialId);
            }
            if (forumLabelId == -1) {
                presenter.loadTopicTags(ACTION_GET_SECOND_TAG, 0, 0);
            }
            if (forumLabelId == 0 && fromType == 1) {
                presenter.loadForumInfo("", serialId);
            }
        }
    }

    /**
     * Reloads page 1 when the adapter shows no items or the sort changed since the last load. A
     * sort change reloads only the posts and records the new sort; an empty adapter also refetches
     * top rows for label id 0. Example: setSortType(2) while hidden leaves lastSortType 0 and
     * sortType 2, so the next call reloads with sort 2 and sets lastSortType to 2.
     */
    private void reloadIfNeeded() {
        if (adapter != null && (adapter.getItemCount() <= 0 || lastSortType != sortType) && presenter != null) {
            pageIndex = 1;
            if (lastSortType != sortType) {
                lastSortType = sortType;
                presenter.loadTopicPosts(ACTION_POST_INIT_LIST, pageIndex, forumId, serialId, forumLabelId, sortType, tagId, "", "");
            } else {
                presenter.loadTopicPosts(ACTION_POST_INIT_LIST, pageIndex, forumId, serialId, forumLabelId, sortType, tagId, "", "");
                if (forumLabelId == 0) {
                    presenter.loadTopics(ACTION_INIT_TOP_DATA, forumId, serialId);
                }
            }
        }
    }

    /**
     * Applies a sort at once: both sort fields take the new value, so reloadIfNeeded sees no
     * change later, and page 1 is requested. Unless keepTopData is true the top rows are refetched
     * too, by tag for label id -1 and as forum top posts otherwise; tags are refetched for -1
     * until tabsReady is set.
     */
    public void refreshWithSort(int sortType, boolean keepTopData) {
        this.sortType = sortType;
        lastSortType = this.sortType;
        if (presenter != null) {
            pageIndex = 1;
            presenter.loadTopicPosts(ACTION_POST_REFRESH_LIST, pageIndex, forumId, serialId, forumLabelId, this.sortType, tagId, "", "");
            if (!keepTopData) {
                if (forumLabelId == -1) {
                    presenter.loadTopListByTag(ACTION_TAG_POST_DIGEST, forumId, serialId, tagId);
                } else {
                    presenter.loadTopics(ACTION_INIT_TOP_DATA, forumId, serialId);
                }
            }
            if (forumLabelId == -1 && !tabsReady) {
                presenter.loadTopicTags(ACTION_GET_SECOND_TAG, 0, 0);
            }
        }
    }

    /**
     * Only a ForumListActivity host has a refresh indicator to end here; other hosts are left
     * alone.
     */
    private void finishParentRefresh() {
        if (getParentActivity() instanceof ForumListActivity) {
            ((ForumListActivity) getParentActivity()).refreshComplete();
        }
    }

    /**
     * Stores a sort without loading anything; the old value moves to lastSortType so the next
     * reloadIfNeeded sees the difference and reloads.
     */
    public void setSortType(int sortType) {
        lastSortType = this.sortType;
        this.sortType = sortType;
    }

    /**
     * Only viewCreated is reset; the adapter, header views and dataLoaded survive, so a recreated
     * view reuses the rows and goes through reloadIfNeeded instead of a full load.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
    }

    /**
     * Sends an exposure event for each post row between the first and last visible adapter
     * positions. Nothing is sent when embedded in a ForumInCarIntroduceFragment that is itself
     * hidden, and adapter tracking is turned on before reporting.
     */
    public void reportVisibleItems() {
        if (fromType == 1 && getParentFragment() instanceof ForumInCarIntroduceFragment
                && !((ForumInCarIntroduceFragment) getParentFragment()).getUserVisibleHint()) {
            return;
        }
        // Any exception while reading positions or sending events is printed and swallowed, so
        // reporting cannot break scrolling or visibility handling.
        try {
            if (adapter != null) {
                adapter.setTrackingEnabled(true);
            }
            int first = layoutManager.findFirstVisibleItemPosition();
            int last = layoutManager.findLastVisibleItemPosition();
            // LinearLayoutManager returns -1 for both positions when nothing is laid out, which
            // this check skips.
            if (last - first >= 0 && first >= 0) {
                for (int i = first; i <= last; i++) {
                    // adapter positions include the header views, the data list does not
                    if (i >= adapter.getHeaderCount() && i - adapter.getHeaderCount() < adapter.getData().size()) {
                        IForumListModel model = (IForumListModel) adapter.getData().get(i - adapter.getHeaderCount());
                        if (model instanceof ForumListTwoBean) {
                            ForumListTwoBean item = (ForumListTwoBean) model;
                            // The rank sent is the adapter position minus headers and model count,
                            // plus one: with 2 headers and 3 models, position 5 is sent as 1. The
                            // entry is channel_ plus the label id unless forumTagName is one of
                            // the four fixed names, and fromType 1 adds the serial id.
                            if (!"全部".equals(forumTagName) && !"精华".equals(forumTagName)
                                    && !"问答".equals(forumTagName) && !"综合".equals(forumTagName)) {
                                if (fromType == 1) {
                                    EventTracker.reportExposureWithSerial(item.detail.id, "post", "channel_" + forumLabelId,
                                            "" + (i - adapter.getModelCount() - adapter.getHeaderCount() + 1), "" + serialId,
                                            "car_model");
                                } else {
                                    EventTracker.reportExposure(item.detail.id, "post", "channel_" + forumLabelId,
                                            "" + (i - adapter.getModelCount() - adapter.getHeaderCount() + 1));
                                }
                            } else if (fromType == 1) {
                                EventTracker.reportExposureWithSerial(item.detail.id, "post", tagNameMap.get(forumTagName),
                                        "" + (i - adapter.getModelCount() - adapter.getHeaderCount() + 1), "" + serialId,
                                        "car_model");
                            } else {
                                EventTracker.reportExposure(item.detail.id, "post", tagNameMap.get(forumTagName),
                                        "" + (i - adapter.getModelCount() - adapter.getHeaderCount() + 1));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes upload state to the publish header, which exists only in the label id 0 layout;
     * status 0 also scrolls the list to the top so that header is in view.
     */
    public void updatePublishProgress(int status, long progress, long total, String path, String coverUrl) {
        if (headerHelper != null) {
            headerHelper.updateState(status, progress, total, path, coverUrl);
        }
        if (mForumRv != null && status == 0) {
            mForumRv.scrollToPosition(0);
        }
    }

    /**
     * Turns adapter tracking off without touching the visibility or load flags.
     */
    public void setAdapterInvisible() {
        if (adapter != null) {
            adapter.setTrackingEnabled(false);
        }
    }

    /**
     * A failed tag load changes nothing; tabsReady stays false, so refreshWithSort keeps asking
     * for tags for label id -1.
     */
    @Override
    public void showTopicTagError(String action, Throwable e) {
    }

    /**
     * Hook run when the fragment stops being visible to the user; it does nothing here.
     */
    protected void onBecameInvisible() {
    }
}
