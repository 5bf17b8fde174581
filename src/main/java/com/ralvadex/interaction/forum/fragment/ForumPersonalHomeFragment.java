/*
 * Shows a paged list of posts in one of several modes chosen by the "from" argument, and reacts to
 * list gestures and a post menu. Modes 1 and 2 load through loadHomeList and loadMorePosts under
 * COLLECTION_TAG, with pull-to-refresh and a lastPostId cursor. Mode 0 loads through requestDetail
 * and loadTagPosts under PERSONAL_TAG and can add a header of second-level tag tabs. Loading is
 * lazy: the first request waits until the view exists and the fragment is visible, and dataLoaded
 * keeps it from running twice. The presenter answers through showPostList, showErrorMessage and
 * showTags, using the pageTag string to route each result. Integer result codes go through
 * setLoadState, which drives the Loading overlay, the isEmpty flag and whether load-more is
 * allowed.
 */
package com.ralvadex.interaction.forum.fragment;

import presenter.AnswerContract;
import presenter.PersonalPostPresenter;

import android.app.Activity;
import android.app.Dialog;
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
import android.widget.FrameLayout;

import butterknife.BindView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.activity.ForumAllActivity;
import com.ralvadex.interaction.forum.activity.MicroPostPublicActivity;
import com.ralvadex.interaction.forum.activity.PostDetailActivity;
import com.ralvadex.interaction.forum.activity.PublicActivityPostActivity;
import com.ralvadex.interaction.forum.activity.PublicPostActivity;
import com.ralvadex.interaction.forum.adapter.InteractionHomeAdapter;
import com.ralvadex.interaction.forum.model.ActivityPostFirstBean;
import com.ralvadex.interaction.forum.model.ForumRefreshCollectionList;
import com.ralvadex.interaction.forum.model.TagBean;
import com.ralvadex.interaction.forum.utils.EventBusHelper;
import com.ralvadex.interaction.forum.views.ReplyTabStyler;
import com.ralvadex.interactionbase.adapter.ItemClickListener;
import com.ralvadex.interactionbase.fragment.BaseInteractionFragment;
import com.ralvadex.interactionbase.model.PostDetail;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ActivityLauncher;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is the presenter's view, the adapter's action listener and the refresh layout's
 * refresh and load-more listener, so presenter results and user gestures all arrive in this class.
 */
public class ForumPersonalHomeFragment extends BaseInteractionFragment<PersonalPostPresenter> implements AnswerContract.PostView, InteractionHomeAdapter.PostActionListener, OnLoadmoreListener, OnRefreshListener {

    private InteractionHomeAdapter adapter;
    /**
     * Each presenter request carries one of these page tags, and the callbacks compare them with
     * equals to tell which request a result or error belongs to.
     */
    private static String PERSONAL_TAG = "personaltag";
    private static String COLLECT_CANCEL_TAG = "collectcanceltag";
    private static String COLLECTION_TAG = "collectiontag";
    private static String ESSENCE_SECOND_TAG = "getEssenceSecondTag";
    private static String DAILY_SECOND_TAG = "getDailySecondTag";
    /**
     * onRefresh passes this isUpdate value to loadHomeList, and showPostList clears the old items
     * when it comes back, just as it does for 1 and 101.
     */
    public static final int REFRESH_TYPE = 5;
    private int userId;
    private int from;
    /**
     * This is static, so every instance shares it: newInstance writes it just before the
     * constructor reads it, and a fragment built through the no-arg constructor gets whatever the
     * last newInstance call stored.
     */
    private static int launchFrom;
    /**
     * Only matters when from is 0. Type 0 shows replies and has no header; any other value adds
     * the sort header; types 1 and 2 also request second-level tags with different arguments.
     */
    private int personalTagType;
    /**
     * Starts at 0 and is sent with every mode-0 request. showTags sets it to the first tag's id,
     * and a tab selection sets it to that tab's id.
     */
    private int selectedTagId;        // 当前被选中的标签的id
    @BindView(R.id.recyclerView)
    RecyclerView mRlReplay;
    @BindView(R.id.refreshLayout)
    BPRefreshLayout mYcRefreshLayout;
    private TabLayout tabLayout;
    private View sortView;
    private List<TagBean> tagList;
    private Loading loading;
    private View hintView;
    /**
     * Only the collection-refresh event sets this, and only when from is 1. onResume reads it and
     * clears it after reloading.
     */
    private boolean needsRefresh = false;      // 是否需要刷新数据
    @BindView(R.id.loading)
    NestedScrollView loadingView;
    /**
     * The paging cursor for loadMorePosts: the id of the last item in the latest non-empty
     * COLLECTION_TAG page. An empty page leaves the previous value in place.
     */
    private String lastPostId;
    /**
     * Becomes true once showTags has built tabs. setLoadState(2) checks it before moving the error
     * overlay down.
     */
    private boolean tabsShown;
    // 是否已经处于空列表状态
    private boolean isEmpty;

    /**
     * The page title starts from the static launchFrom, since getArguments() is still empty at this
     * point, and onCreate sets it again from the arguments. Values 1 and 2 set a title; any other
     * value leaves it unset.
     */
    public ForumPersonalHomeFragment() {
        applyTitle(launchFrom);
    }

    /**
     * Only values 1 and 2 set a page title. The constructor calls this with the static launchFrom
     * and onCreate calls it again with the argument value.
     */
    private void applyTitle(int type) {
        if (type == 1) {   // 个人中心-收藏
            setPtitle("shoucangtiezi");
        } else if (type == 2) { // 个人中心-最近浏览
            setPtitle("zujitieziye");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getInt returns 0 for a missing key, so a fragment created without these arguments
        // runs in mode 0 with user id 0.
        if (getArguments() != null) {
            userId = getArguments().getInt("userId");
            from = getArguments().getInt("from");
            personalTagType = getArguments().getInt("personaltagtype");
            applyTitle(from);
        }
    }

    /**
     * The order matters: the bus registration here is undone in onDestroyView, and the presenter
     * (created by clearSelection) and the adapter must exist before lazyLoad runs. If the fragment
     * is not visible yet, setUserVisibleHint starts the load later.
     */
    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        EventBusHelper.register(this);
        markViewCreated();
        // Each view creation gets a new PersonalPostPresenter, which replaces any earlier one.
        clearSelection();
        initAdapter();
        if (userVisible) {
            lazyLoad();
        }
    }

    /**
     * Resets isEmpty so a rebuilt view can load again. initLoading must run before anything calls
     * fetchPosts, because fetchPosts uses loading without a null check.
     */
    public void initAdapter() {
        isEmpty = false;
        initLoading();
        initRefreshLayout();
        adapter = new InteractionHomeAdapter(getParentActivity(), new ArrayList<PostDetail>());
        adapter.setMode(personalTagType);
        LinearLayoutManager lm = new LinearLayoutManager(getParentActivity());
        mRlReplay.setLayoutManager(lm);
        adapter.setListener(this);
        adapter.setCategory(from);
        // Modes 1 and 2 never show replies. Mode 0 shows them only for tag type 0 and adds the tab
        // header for every other type. Other from values call neither setter.
        if (from == 1 || from == 2) {
            adapter.setShowReplies(false);
        } else if (from == 0) {
            if (personalTagType == 0) {
                adapter.setShowReplies(true);
            } else {
                adapter.setShowReplies(false);
                addSortHeader();
            }
        }
        mRlReplay.setAdapter(adapter);
        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The empty check keeps a click on a cleared list from indexing into adapter data.
                if (adapter == null || CollectionUtils.isEmpty(adapter.getData())) {
                    return;
                }
                PostDetail item = adapter.getData().get(position);
                if (item != null) {
                    openPostDetail(item);
                }
            }

            @Override
            public boolean onItemLongClick(View v, int position) {
                if (adapter == null || CollectionUtils.isEmpty(adapter.getData())) {
                    return false;
                }
                PostDetail item = adapter.getData().get(position);
                // The long click always returns false. showDeleteCollectDialog does nothing unless
                // from is 1, so only that mode offers removal.
                showDeleteCollectDialog(position, item);
                return false;
            }
        });
    }

    /**
     * The header view is inflated once and reused when the adapter is rebuilt. An Android view can
     * have only one parent, so it is detached from any old parent before being added again.
     */
    private void addSortHeader() {
        if (sortView == null) {
            sortView = LayoutInflater.from(getParentActivity()).inflate(R.layout.interaction_forum_essence_sort_item, mRlReplay, false);
        }
        if (sortView.getParent() != null) {
            ((ViewGroup) sortView.getParent()).removeView(sortView);
        }
        adapter.addHeaderView(sortView);
        tabLayout = sortView.findViewById(R.id.forum_essence_tl);
        tabLayout.setPadding(DensityUtils2.getDimensionPixelSize(R.dimen.x20), 0, DensityUtils2.getDimensionPixelSize(R.dimen.x20), 0);
        hintView = sortView.findViewById(R.id.forum_hint_ll);
    }


    /**
     * Only mode 1 reacts, and only while a presenter exists. The reload is deferred to the next
     * onResume instead of running now.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserAvatarClickEvent(ForumRefreshCollectionList forumRefreshCollectionList) {
        if (from == 1) {
            if (presenter == null) {
                return;
            }
            needsRefresh = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 如果在'收藏'页对数据进行操作后再回到这个页面,则刷新数据
        if (from == 1 && needsRefresh && mYcRefreshLayout != null) {
            presenter.loadHomeList(101, COLLECTION_TAG, from);
            needsRefresh = false;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_forum_personal_home_fragment;
    }

    /**
     * Stores from in the static launchFrom before calling the constructor, so the constructor can
     * set the title before arguments exist. onCreate reads the bundle back.
     */
    public static ForumPersonalHomeFragment newInstance(int userId, int from, int personalTagType) {
        launchFrom = from;
        ForumPersonalHomeFragment fragment = new ForumPersonalHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("userId", userId);
        bundle.putInt("from", from);
        bundle.putInt("personaltagtype", personalTagType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns early unless initAdapter has created loading and a presenter exists. Posts are
     * requested first; second-level tags come after, and only in mode 0.
     */
    private void loadInitialData() {
        if (loading == null) {
            return;
        }
        if(presenter == null){
            return;
        }
        fetchPosts();
        // 请求二级标签
        if (from == 0) {
            requestSecondTags();
        }
    }

    /**
     * Type 1 requests tags with (0, 0) and type 2 with (1, 0). Type 0 requests nothing, which
     * matches initAdapter adding no header for it.
     */
    private void requestSecondTags() {
        if (personalTagType == 1) {
            presenter.requestPage(ESSENCE_SECOND_TAG, 0, 0);
        } else if (personalTagType == 2) {
            presenter.requestPage(ESSENCE_SECOND_TAG, 1, 0);
        }
    }

    /**
     * A visible hint loads only if the view already exists. Otherwise onViewCreated does the load
     * when the view is made.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            userVisible = true;
            loadIfViewReady();
        } else {
            userVisible = false;
            onUserInvisible();
        }
    }

    protected void loadIfViewReady() {
        if (viewCreated) {
            lazyLoad();
        }
    }

    /**
     * dataLoaded is set before the first load, so becoming visible again leads only to
     * loadIfEmpty. onDestroyView keeps dataLoaded, so a rebuilt view takes the loadIfEmpty path,
     * which fetches posts but does not request tags.
     */
    private void lazyLoad() {
        if (dataLoaded) {
            loadIfEmpty();
        } else {
            dataLoaded = true;
            loadInitialData();
        }
    }

    /**
     * Fetches again only when the list has no items and the last answer was not an empty list.
     * isEmpty stops repeated requests for a list the server already reported as empty.
     */
    private void loadIfEmpty() {
        if (adapter == null) {
            return;
        }
        if(adapter.getItemCount() > 0){
            return;
        }
        if (isEmpty) {
            return;
        }
        if (presenter == null) {
            return;
        }
        fetchPosts();
    }

    protected void markViewCreated() {
        viewCreated = true;
    }

    /**
     * isUpdate 101 marks the first load, so showPostList clears the list before adding. A from
     * value other than 0, 1 or 2 requests nothing.
     */
    public void fetchPosts() {
        if (from == 1 || from == 2) { // --------- 个人中心-收藏和最近浏览
            loading.setStatus(Loading.Status.START);
            presenter.loadHomeList(101, COLLECTION_TAG, from);
        } else if (from == 0) {
            loading.setStatus(Loading.Status.START);
            presenter.requestDetail(userId, 101, personalTagType, PERSONAL_TAG, selectedTagId);
        }
    }

    /**
     * Pull-to-refresh is enabled only in modes 1 and 2, where onRefresh has work to do. Load-more
     * is attached in every mode.
     */
    private void initRefreshLayout() {
        mYcRefreshLayout.init();
        mYcRefreshLayout.setEnableRefresh(false);
        if(from == 0){
            mYcRefreshLayout.setEnableRefresh(false);
        }else if(from == 1 || from == 2){
            // 个人中心-收藏和最近浏览可以下拉刷新
            mYcRefreshLayout.setEnableRefresh(true);
            mYcRefreshLayout.setOnRefreshListener(this);
        }else{
            mYcRefreshLayout.setEnableRefresh(false);
        }
        mYcRefreshLayout.setOnLoadmoreListener(this);
        mYcRefreshLayout.setEnableOverScrollBounce(false);
        mYcRefreshLayout.setEnableOverScrollDrag(false);
    }

    /**
     * Retrying from the error page uses isUpdate 1, which showPostList also treats as "clear
     * first". Mode 0 asks for the tags again along with the posts. Tapping the empty page's action
     * resets the empty state and opens the publish screen.
     */
    private void initLoading() {
        loading = Loading.create(getParentActivity(), loadingView);
        loading.setLoadingListener(new Loading.LoadingListener() {
            @Override
            public void reload(Loading.Status status) {
                if (status == Loading.Status.ERROR) {
                    if (presenter == null || loading == null) {
                        return;
                    }
                    if (from == 1 || from == 2) {  //个人中心-收藏和最近浏览
                        loading.setStatus(Loading.Status.START);
                        presenter.loadHomeList(1, COLLECTION_TAG, from);
                    } else if (from == 0) {
                        loading.setStatus(Loading.Status.START);
                        requestSecondTags();
                        presenter.requestDetail(userId, 1, personalTagType, PERSONAL_TAG, selectedTagId);
                    }

                } else if (status == Loading.Status.EMPTY) {
                    if (loading == null || getParentActivity() == null) {
                        return;
                    }
                    loading.setStatus(Loading.Status.EMPTY, "", "去发布");
                    PublicPostActivity.startPublish(getParentActivity());
                }
            }
        });
    }

    /**
     * Codes 12 and 1 both show success, but only 1 resets isEmpty. 2 is an error, 3 an empty list,
     * and 4 a cleared collection. For example, code 3 in mode 2 with no items shows the
     * browsing-empty text, sets isEmpty and turns load-more off. The same code with items already
     * listed only marks load-more finished.
     */
    public void setLoadState(int state) {
        if (loading == null) {
            return;
        }
        if (state == 12) {
            loading.setStatus(Loading.Status.SUCCESS);
        } else if (state == 1) {// 成功
            loading.setStatus(Loading.Status.SUCCESS);
            isEmpty = false;
        } else if (state == 2) { // 出错
            // When the tag header has been built for type 1 or 2, the overlay's top margin is set
            // to the y44 dimension so the overlay sits below that header.
            if (from == 0 && tabsShown) {
                if (personalTagType == 1 || personalTagType == 2) {
                    ((FrameLayout.LayoutParams) loadingView.getLayoutParams()).topMargin = DensityUtils2.getDimensionPixelSize(R.dimen.y44);
                }
            }
            showErrorIfEmpty();
            isEmpty = false;
        } else if (state == 3) {  // 空列表
            if (from == 0) {
                if (com.ralvadex.interactionbase.utils.ModuleRouter.isCurrentUser(userId)) {// 如果是自己的空间就有“去发布”
                    loading.setStatus(Loading.Status.EMPTY, "", "去发布");
                } else {// 如果是他人的空间提示“暂无帖子”
                    loading.setStatus(Loading.Status.EMPTY, "暂无帖子", "");
                }
                // Clears the list so posts from an earlier tag or user do not stay behind the
                // empty overlay.
                if (adapter != null) {
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                }
                isEmpty = true;
                if (personalTagType == 1 || personalTagType == 2) {
                    if (loadingView != null) {
                        ((FrameLayout.LayoutParams) loadingView.getLayoutParams()).topMargin = DensityUtils2.getDimensionPixelSize(R.dimen.y44);
                    }
                }
            } else {
                if (from == 1 || from == 2) {//个人中心-收藏和最近浏览
                    // The empty page replaces the list only when getDataCount3 reports no items.
                    if (adapter.getDataCount3() <= 0) {
                        if (from == 1) {//个人中心-收藏
                            loading.setStatus(Loading.Status.EMPTY, "暂无帖子收藏", "");
                        } else if (from == 2) {
                            loading.setStatus(Loading.Status.EMPTY, "还没有浏览相关的帖子哦", "");
                        }
                        isEmpty = true;
                        mYcRefreshLayout.setEnableLoadmore(false);    // 当空列表时, 不允许上拉
                    } else {
                        // When items are already shown, an empty answer just means there is
                        // nothing more, so load-more is marked finished and the overlay stays
                        // hidden.
                        mYcRefreshLayout.setLoadmoreFinished(true);
                    }
                }
            }
        } else if (state == 4) {
            if (from == 1 || from == 2) {
                adapter.clear();
                adapter.notifyDataSetChanged();
                if (from == 1) {//个人中心-收藏
                    loading.setStatus(Loading.Status.EMPTY, "暂无帖子收藏", "");
                } else if (from == 2) {
                    loading.setStatus(Loading.Status.EMPTY, "还没有浏览相关的帖子哦", "");
                }
                mYcRefreshLayout.setEnableLoadmore(false);    // 当空列表时, 不允许上拉
                isEmpty = true;
            }
        }
    }

    /**
     * In modes 1 and 2 an error keeps the items already shown and replaces them with the error
     * page only when there are none. Other modes always clear and show the error.
     */
    private void showErrorIfEmpty() {
        if (from == 1 || from == 2) {     // ------------------------- 个人中心-收藏和最近浏览: 仅在没有数据时显示错误页
            if (adapter == null || adapter.getDataCount3() <= 0) {
                loading.setStatus(Loading.Status.ERROR);
                adapter.clear();
                adapter.notifyDataSetChanged();
            }
        } else {
            loading.setStatus(Loading.Status.ERROR);
            adapter.clear();
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Returns early before the overlay exists. Otherwise it allows load-more again and requests
     * the first page for the new user with isUpdate 1, so the old user's posts are cleared when
     * the answer arrives.
     */
    public void setUserIdAndReload(int userId) {
        if (loading == null) {
            return;
        }
        mYcRefreshLayout.setEnableLoadmore(true);
        this.userId = userId;
        presenter.requestDetail(userId, 1, personalTagType, PERSONAL_TAG, selectedTagId);
        if (from == 0) {
            requestSecondTags();
        }
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * In the PERSONAL_TAG branch, a page shorter than PersonalPostPresenter.PAGE_SIZE is taken as
     * the last page. For example, a page one item short of PAGE_SIZE is appended and load-more is
     * marked finished, while a full page leaves it open.
     */
    @Override
    public void showPostList(List<PostDetail> list, int noReadCount, int isUpdate, String pageTag) {
        if (pageTag.equals(PERSONAL_TAG)) {
            setLoadState(1);
            mYcRefreshLayout.finishLoadmore();
            if (isUpdate == 1 || isUpdate == 101 || isUpdate == REFRESH_TYPE) {// 筛选数据 101为初始化刷新 5为下拉刷新
                adapter.clear();
            }
            mYcRefreshLayout.setEnableLoadmore(true);
            if (list.size() < PersonalPostPresenter.PAGE_SIZE) {
                adapter.addData(list);
                mYcRefreshLayout.setLoadmoreFinished(true);
            } else {
                adapter.addData(list);
                mYcRefreshLayout.setLoadmoreFinished(false);
            }
        } else if (pageTag.equals(COLLECTION_TAG)) {
            setLoadState(1);
            mYcRefreshLayout.finishRefresh();
            mYcRefreshLayout.finishLoadmore();
            if (isUpdate == 1 || isUpdate == 101 || isUpdate == REFRESH_TYPE) {//下拉刷新 与筛选
                adapter.clear();
            }
            // Remembers the last item's id as the cursor for the next onLoadmore call. A page with
            // no items turns load-more off; any non-empty page turns it back on, whatever its
            // size.
            if (list != null && list.size() > 0) {
                lastPostId = list.get(list.size() - 1).id;
            }
            if (list != null && list.size() < 1) {
                adapter.addData(list);
                com.ralvadex.interactionbase.utils.LoadMoreHelper.finishLoadMoreAndDisable(mYcRefreshLayout);//没有更多
            } else {
                adapter.addData(list);
                com.ralvadex.interactionbase.utils.LoadMoreHelper.enableLoadMore(mYcRefreshLayout);
            }
        } else if (pageTag.equals(COLLECT_CANCEL_TAG)) {//收藏取消
            adapter.removeItem(noReadCount);
            ToastUtils.show("删除成功");
            mRlReplay.post(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null && adapter.getItemCount() == 0) {
                        setLoadState(3);
                    }
                }
            });
        }
    }

    /**
     * Maps the presenter's error codes onto setLoadState, and any code not listed counts as
     * success. Code 4 is handled only for COLLECTION_TAG, whose branch also stops the refresh
     * spinner so a failed pull does not keep spinning.
     */
    @Override
    public void showErrorMessage(int errorMessage, String pageTag) {
        if (pageTag.equals(PERSONAL_TAG)) {
            if (errorMessage == 3) {
                setLoadState(3);
            } else if (errorMessage == 2) {
                setLoadState(2);
            } else if (errorMessage == 12) {
                setLoadState(12);
            } else {
                setLoadState(1);
            }
        } else if (pageTag.equals(COLLECTION_TAG)) {
            if (mYcRefreshLayout != null) {
                mYcRefreshLayout.finishRefresh();
            }
            if (errorMessage == 4) {
                setLoadState(4);
            } else if (errorMessage == 3) {
                setLoadState(3);
            } else if (errorMessage == 2) {
                setLoadState(2);
            } else if (errorMessage == 12) {
                setLoadState(12);
            } else {
                setLoadState(1);
            }
        }
    }

    /**
     * The message text is ignored; this only stops a pending load-more spinner.
     */
    @Override
    public void showMessage(String message) {
        if (mYcRefreshLayout != null) {
            mYcRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showSuccessMessage(String message) {

    }

    @Override
    public void showActionError(String message, Throwable throwable) {
    }

    /**
     * Answers the loadPostDetail call made by toggleCollect. It dismisses the dialog shown there,
     * copies the activity fields into an ActivityPostFirstBean and opens the activity-post editor
     * with them. pageTag is not read.
     */
    @Override
    public void showPostDetail(String pageTag, PostDetail postDetail) {
        com.ralvadex.libcommon.widgets.loading.LoadingDialog.dismiss(getParentActivity());
        ActivityPostFirstBean bean = new ActivityPostFirstBean();
        bean.startTime = postDetail.startTime;
        bean.endTime = postDetail.endTime;
        bean.signUpEndTime = postDetail.regDeadline;
        bean.activityType = postDetail.playType;
        bean.number = postDetail.possibleJoiner;
        bean.city = postDetail.city;
        bean.address = postDetail.address;
        bean.spend = postDetail.expenses;
        PublicActivityPostActivity.startWithTagAndBean(getParentActivity(), postDetail.contentList, postDetail.id, postDetail.forumId, postDetail.forumName, postDetail.title, postDetail.postType, postDetail.tagId, postDetail.tagName, bean);
    }

    /**
     * Dismisses the same loading dialog as showPostDetail and shows the error text, falling back
     * to a fixed message.
     */
    @Override
    public void showLoadError(String pageTag, Throwable throwable) {
        com.ralvadex.libcommon.widgets.loading.LoadingDialog.dismiss(getParentActivity());
        ToastUtils.show(com.ralvadex.interactionbase.utils.ErrorMessageUtils.getErrorMessage(throwable, "操作失败,请重试"));
    }

    /**
     * The list is stored even when it is empty or the header is missing, and the tab listener
     * reads it later. Selecting the first tab here only records its id and sends no request, so
     * the posts already requested stay on screen.
     */
    @Override
    public void showTags(String pageTag, List<TagBean> tags) {
        this.tagList = tags;
        if (CollectionUtils.isEmpty(tags) || tabLayout == null) {
            return;
        }
        tabLayout.removeAllTabs();
        tabsShown = true;
        for (int i = 0; i < tags.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            ReplyTabStyler.initTab(tab, tags.get(i).name);
            if (i == 0) {
                ReplyTabStyler.selectTab(tab);
                selectedTagId = tags.get(i).id;
            } else {
                ReplyTabStyler.deselectTab(tab);
            }
            tabLayout.addTab(tab);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ReplyTabStyler.selectTab(tab);
                if (presenter == null || CollectionUtils.isEmpty(tagList)) {
                    return;
                }
                // Tabs are built from tagList in order, so the tab position is the matching index
                // into it. The request uses isUpdate 1, so the list is cleared before the new
                // tag's posts are added.
                int index = tab.getPosition();
                TagBean tagBean = tagList.get(index);
                selectedTagId = tagBean.id;
                presenter.requestDetail(userId, 1, personalTagType, PERSONAL_TAG, selectedTagId);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ReplyTabStyler.deselectTab(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * The hint inside the header is shown only for code 1 and hidden for any other code.
     */
    @Override
    public void showErrorCode(int erroCode) {
        if (hintView != null) {
            hintView.setVisibility(erroCode == 1 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * True while the fragment is attached and its activity is not finishing. copyPost checks this
     * before reloading after the copy screen returns.
     */
    @Override
    public boolean hasSelection() {
        return getParentActivity() != null && !getParentActivity().isFinishing() && isAdded();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showFailure(Throwable throwable, String url, String pageTag) {
        if (pageTag.equals(COLLECT_CANCEL_TAG)) {
            ToastUtils.show(com.ralvadex.interactionbase.utils.ErrorMessageUtils.getErrorMessage(throwable, "操作失败,请重试"));
        }
    }

    /**
     * Replaces the presenter. onViewCreated calls this before anything sends a request.
     */
    @Override
    public void clearSelection() {
        presenter = new PersonalPostPresenter(this);
    }

    /**
     * Modes 1 and 2 page by the lastPostId cursor. Mode 0 pages within the current tag, using
     * selectedTagId.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if (from == 1 || from == 2) {
            presenter.loadMorePosts(COLLECTION_TAG, from, lastPostId);
        } else if (from == 0) {
            presenter.loadTagPosts(userId, personalTagType, PERSONAL_TAG, selectedTagId);
        }
    }

    @Override
    public void onPostClick(int position, PostDetail postDetail) {
        showMoreDialog(position, postDetail);
    }

    /**
     * A null post or any mode other than 1 shows no dialog.
     */
    public void showDeleteCollectDialog(int position, PostDetail postDetail) {
        if (postDetail == null) {
            return;
        }
        if (from == 1) {
            Dialog dialog = DialogBuilder.alertDialog().setMessage("是否删除所选收藏").setButtons(buildDeleteItems(position, postDetail)).build(getParentActivity());
            DensityUtils2.showDialog(getParentActivity(), dialog);
        }
    }

    /**
     * Mode 0 opens every post and passes 0 when templateStatus is 1, otherwise -1. The other modes
     * pass 0 and skip posts whose verifyStatus is -1. Mode 1 starts the screen for a result
     * through ActivityLauncher's Observable.
     */
    public void openPostDetail(PostDetail item) {
        if (item == null) {
            return;
        }
        if (from == 0) {
            PostDetailActivity.startPostDetailWithDetail(getParentActivity(), item.forumId, item.id + "", item.postType, item.daily ? 1 : 0, false, item.templateStatus == 1 ? 0 : -1, item);
        } else if (from == 1) {//个人中心-收藏
            if (item.verifyStatus != -1) {
                Intent intent = PostDetailActivity.buildDetailIntent(getParentActivity(), item.forumId, item.id + "", item.postType, item.daily ? 1 : 0, false, 0, item);
                Observable<Intent> observable = ActivityLauncher.startForResult(getParentActivity(), intent);
                if (observable != null) {
                    observable.subscribe(new Observer<Intent>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Intent intent) {
                            if (intent != null) {
                                if (presenter != null && from == 1) {
                                    if (mYcRefreshLayout != null) {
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
            }
        } else if (from == 2) {//个人中心-最近浏览
            if (item.verifyStatus != -1) {
                PostDetailActivity.startPostDetailWithDetail(getParentActivity(), item.forumId, item.id + "", item.postType, item.daily ? 1 : 0, false, 0, item);
            }
        } else {
            if (item.verifyStatus != -1) {
                PostDetailActivity.startPostDetailWithDetail(getParentActivity(), item.forumId, item.id + "", item.postType, item.daily ? 1 : 0, false, 0, item);
            }
        }
    }

    /**
     * Copying needs every link in the user, roles and caridentification chain to be present with
     * state 1. Anything else, including a null post, leads to the explanation dialog.
     */
    public void handleItemMenu(int position, PostDetail postDetail) {

        if (postDetail != null && postDetail.user != null && postDetail.user.roles != null && postDetail.user.roles.caridentification != null && postDetail.user.roles.caridentification.state == 1) {
            copyPost(position, postDetail);
        } else {
            showCannotCopyDialog(postDetail);
        }
    }

    /**
     * Chooses the edit path by post type. Type 3 does not open an editor directly: toggleCollect
     * first fetches the full detail, and showPostDetail then opens the activity editor.
     */
    private void editPost(int position, PostDetail postDetail) {
        if (postDetail.daily) {
            ToastUtils.show("精选日报不可编辑");
        } else if (postDetail.postType == 3) {
            toggleCollect(postDetail);
        } else if (postDetail.postType == 4) {
            ToastUtils.show("小视频帖不支持修改");
        } else if (postDetail.postType == 5) {
            MicroPostPublicActivity.startWithPublish(getParentActivity(), postDetail.contentList, postDetail.id, postDetail.forumId, postDetail.forumName);
        } else if (postDetail.postType == 1 || postDetail.postType == 2) {
            PublicPostActivity.startEditPostWithTag(getParentActivity(), postDetail.contentList, postDetail.id, postDetail.forumId, postDetail.forumName, postDetail.title, postDetail.postType, postDetail.tagId, postDetail.tagName);

        } else {
            ToastUtils.show("该帖子类型当前版本不支持修改");
        }
    }

    /**
     * The blank-text loading dialog stays up until showPostDetail or showLoadError dismisses it.
     * The collected flag is sent as "1" or "0".
     */
    private void toggleCollect(PostDetail postDetail) {
        com.ralvadex.libcommon.widgets.loading.LoadingDialog.show(getParentActivity(), " ");
        presenter.loadPostDetail("postdetail", postDetail.id, postDetail.postType + "", postDetail.collected ? "1" : "0");
    }

    /**
     * Subject to CopyLimitManager's daily allowance, and activity posts (type 3) are refused. When
     * the copy screen returns a result, the first page is requested again with isUpdate 1, but
     * only while the fragment is still attached.
     */
    private void copyPost(int position, PostDetail postDetail) {
        if (com.ralvadex.interaction.forum.utils.CopyLimitManager.canCopyToday()) {
            if (postDetail.postType == 3) {
                ToastUtils.show("活动帖不可复制");
            } else {
                Intent intent = ForumAllActivity.createCopyIntent(getParentActivity(), postDetail.id, "TAB_DEFAULT", 3);
                Observable<Intent> observable = ActivityLauncher.startForResult(getParentActivity(), intent);
                if (observable != null) {
                    observable.subscribe(new Observer<Intent>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Intent intent) {
                            if (presenter != null && hasSelection()) {
                                presenter.requestDetail(userId, 1, personalTagType, PERSONAL_TAG, selectedTagId);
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
        } else {
            ToastUtils.show("您的复制次数已用尽，请明天再试");
        }
    }


    /**
     * Records the click, then shows a two-entry list dialog. Showing it casts getContext() to
     * Activity.
     */
    private void showMoreDialog(int position, PostDetail postDetail) {
        EventTracker.trackClick("tiezigengduo", "tiezizhutie", String.valueOf(userId), "yichehao");
        Dialog dialog = DialogBuilder.listDialog().setButtons(buildMoreItems(position, postDetail)).build(getParentActivity());
        DensityUtils2.showDialog((Activity) getContext(), dialog);
    }

    /**
     * Each button captures position and postDetail. Each listener calls super first so the dialog
     * is dismissed before its action runs.
     */
    public DialogButton[] buildMoreItems(int position, PostDetail postDetail) {
        return new DialogButton[]{
                new DialogButton() {
                    @Override
                    public DialogClickListener clickListener() {
                        return new DismissDialogListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                super.onClick(dialog);
                                EventTracker.trackClick("yijianfuzhi", "tiezigengduo", String.valueOf(userId), "yichehao");
                                handleItemMenu(position, postDetail);
                            }
                        };
                    }

                    @Override
                    public String text() {
                        return "一键复制";
                    }
                },
                new DialogButton() {
                    @Override
                    public DialogClickListener clickListener() {
                        return new DismissDialogListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                super.onClick(dialog);
                                if (postDetail != null) {
                                    EventTracker.trackClick("xiugai", "tiezigengduo", String.valueOf(userId), "yichehao");
                                    editPost(position, postDetail);
                                }
                            }
                        };
                    }

                    @Override
                    public String text() {
                        return "修改";
                    }
                },
        };
    }

    /**
     * Base listener that only dismisses the dialog. Anonymous subclasses that override nothing
     * serve as cancel buttons, and the others call super and then run their action.
     */
    class DismissDialogListener extends DialogClickListener {
        @Override
        public void onClick(Dialog dialog) {
            DensityUtils2.dismissDialog((Activity) getContext(), dialog);
        }
    }

    /**
     * Shown when the check in handleItemMenu fails. The confirm button routes to
     * ModuleRouter.carInfoViolationForResult.
     */
    private void showCannotCopyDialog(PostDetail item) {
        Dialog dialog = DialogBuilder.alertDialog().setMessage(DensityUtils2.getString(R.string.forum_home_canont_copy)).setButtons(buildConfirmItems(item)).build(getParentActivity());
        DensityUtils2.showDialog(getParentActivity(), dialog);
    }

    public DialogButton[] buildConfirmItems(PostDetail item) {
        return new DialogButton[]{
                new DialogButton() {
                    @Override
                    public String text() {
                        return DensityUtils2.getString(R.string.forum_cancel);
                    }

                    @Override
                    public DialogClickListener clickListener() {
                        return new DismissDialogListener() {
                        };
                    }
                },
                new DialogButton() {
                    @Override
                    public String text() {
                        return DensityUtils2.getString(R.string.forum_ensure);
                    }

                    @Override
                    public DialogClickListener clickListener() {
                        return new DismissDialogListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                super.onClick(dialog);
                                ModuleRouter.carInfoViolationForResult(getParentActivity(), 0, 1);
                            }
                        };
                    }
                },
        };
    }

    /**
     * Uses REFRESH_TYPE (5) so showPostList clears the list. Mode 0 never gets here because
     * initRefreshLayout leaves refresh off for it.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (from == 1 || from == 2) {
            presenter.loadHomeList(5, COLLECTION_TAG, from);
        }
    }

    /**
     * The delete button passes the position along with the post id. The result comes back to
     * showPostList's COLLECT_CANCEL_TAG branch, which removes that index.
     */
    public DialogButton[] buildDeleteItems(int position, PostDetail item) {
        return new DialogButton[]{
                new DialogButton() {
                    @Override
                    public String text() {
                        return DensityUtils2.getString(R.string.forum_cancel);
                    }

                    @Override
                    public DialogClickListener clickListener() {
                        return new DismissDialogListener() {
                        };
                    }
                },
                new DialogButton() {
                    @Override
                    public String text() {
                        return DensityUtils2.getString(R.string.forum_delete);
                    }

                    @Override
                    public DialogClickListener clickListener() {
                        return new DismissDialogListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                super.onClick(dialog);
                                presenter.deletePost(item.id, position, COLLECT_CANCEL_TAG);
                            }
                        };
                    }
                },
        };
    }

    /**
     * 视图是否已创建
     */
    protected boolean viewCreated;

    /**
     * 进行过加载数据操作
     */
    protected boolean dataLoaded;

    /**
     * 处于对用户可见状态
     */
    protected boolean userVisible;


    /**
     * Undoes the bus registration from onViewCreated. Clearing viewCreated stops a later visible
     * hint from loading into a destroyed view, while dataLoaded stays set.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.unregister(this);
        viewCreated = false;
    }

    /**
     * Called from setUserVisibleHint when the fragment is hidden; it currently does nothing.
     */
    protected void onUserInvisible() {
    }
}
