/*
 * Shows a vertical, paged list of zone posts and lets the user follow or unfollow authors, praise
 * posts and open a post's detail page. onActivityCreated reads the arguments, builds a new
 * presenter seeded with twitterId, then sets up the refresh layout, the loading overlay and the
 * list, and starts the first request under dynamicTag. Presenter callbacks compare their tag with
 * dynamicTag or loadMoreTag to drive the overlay and paging. showZoneContents replaces the list
 * and showTopZones appends to it. A follow tap puts a row's followType into a loading state until
 * a presenter callback or an EventBus ImageSpec event settles it. Visible rows are reported to
 * EventTracker when scrolling stops, after data arrives and on resume.
 */
package com.ralvadex.libinteraction_zone.fragment;

import presenter.ImageSpec;
import presenter.ZoneListContract;
import presenter.ZoneListPresenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvadex.data.Eventor;
import com.ralvadex.interactionbase.fragment.BaseInteractionFragment;
import com.ralvadex.interactionbase.model.ZoneContentModel;
import com.ralvadex.interactionbase.model.ZoneUserModel;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.interactionbase.utils.LoadMoreHelper;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.interactionbase.widgt.BaseAttentionView;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.ActivityLauncher;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.libinteraction_zone.R;
import com.ralvadex.libinteraction_zone.R2;
import com.ralvadex.libinteraction_zone.activity.ZoneDetailActivity;
import com.ralvadex.libinteraction_zone.adapter.ZoneDynamicListAdapter;
import com.ralvadex.libinteraction_zone.model.LikeBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.drarono.viewmodel.interaction.zone.PageSynActionModel;
import com.drarono.viewmodel.interaction.zone.PageSynModel;
import com.drarono.viewmodel.user.model.User;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZoneDynamicListFragment extends BaseInteractionFragment<ZoneListPresenter>
        implements ZoneListContract.ZoneListView, ZoneDynamicListAdapter.ZoneItemListener, OnLoadmoreListener {

    /**
     * Payload for notifyItemChanged after a detail page returns new counts, so the adapter can
     * rebind the row partially instead of fully.
     */
    public static String ATTENTION_PAYLOAD = "attentionpayload";
    /**
     * Tag for the first-page request; updateLoadingState ignores every other tag.
     */
    private static String dynamicTag = "dynamictag";
    /**
     * Tag for paging requests started from onLoadmore; onRefreshStart uses it to tell paging apart
     * from the first load.
     */
    private static String loadMoreTag = "dynamiclistloadmore";

    /**
     * These three fields are filled from the arguments bundle and stay null if there is none.
     * twitterId marks the one post whose counts are kept in the presenter's sync model.
     */
    private String serialId;
    private String from;
    private String twitterId;
    private LinearLayoutManager layoutManager;
    private ZoneDynamicListAdapter adapter;
    private Loading loading;
    /**
     * Extra key under which the detail activity hands back a PageSynModel, and which is also
     * passed to it on launch.
     */
    private String intentKey = "intentkey";

    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.rl_footer)
    RelativeLayout rlFooter;
    @BindView(R2.id.rl_list)
    RecyclerView rlList;
    @BindView(R2.id.bp_refresh)
    BPRefreshLayout mYcRefreshLayout;
    @BindView(R2.id.zone_loading_view)
    NestedScrollView zoneLoadingView;

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_zone_dynamic_list_fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        readArguments();
        clearSelection();
        initViews();
    }

    private void initViews() {
        initRefreshLayout();
        initLoading();
        initRecyclerView();
        // Registered here and unregistered in onDestroy, so ImageSpec events reach this fragment
        // only while it exists.
        EventBus.getDefault().register(this);
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getParentActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlList.setLayoutManager(layoutManager);
        adapter = new ZoneDynamicListAdapter(getParentActivity(), new ArrayList<ZoneContentModel>());
        adapter.setItemListener(this);
        rlList.setAdapter(adapter);
        // The spinner is shown before the first request goes out, so an early failure callback has
        // an overlay to switch to error.
        loading.setStatus(Loading.Status.START);
        presenter.likeZone(dynamicTag, serialId, twitterId);
        rlList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reports only once the list comes to rest, so a fling produces one report rather
                // than one per frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportVisibleItems();
                }
            }
        });
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            serialId = arguments.getString("serialId");
            from = arguments.getString("from");
            twitterId = arguments.getString("twitterId");
        }
    }

    private void initLoading() {
        loading = Loading.create(getParentActivity(), zoneLoadingView);
        loading.setLoadingListener(new Loading.LoadingListener() {
            @Override
            public void reload(Loading.Status status) {
                if (status == Loading.Status.ERROR) {
                    if (presenter != null && loading != null) {
                        loading.setStatus(Loading.Status.START);
                        presenter.likeZone(dynamicTag, serialId, twitterId);
                    }
                }
            }
        });
    }

    // state: 0 empty, 1 error, anything else success
    public void updateLoadingState(String tag, int state) {
        if (loading == null) {
            loading = Loading.create(getParentActivity(), zoneLoadingView);
        }
        if (tag.equals(dynamicTag)) {
            if (state == 0) {
                LoadMoreHelper.finishLoadMoreAndDisable(mYcRefreshLayout);
                loading.setStatus(Loading.Status.EMPTY, getResources().getString(R.string.zone_no_dynamic), "");
            } else if (state == 1) {
                loading.setStatus(Loading.Status.ERROR);
            } else {
                loading.setStatus(Loading.Status.SUCCESS);
            }
        }
    }

    private void initRefreshLayout() {
        mYcRefreshLayout.init();
        // Pull-to-refresh is turned off, so the only gesture that loads data is load-more at the
        // bottom, which is handled by onLoadmore.
        mYcRefreshLayout.setEnableRefresh(false);
        mYcRefreshLayout.setOnLoadmoreListener(this);
        mYcRefreshLayout.setEnableOverScrollBounce(false);
        mYcRefreshLayout.setEnableOverScrollDrag(false);
    }

    /**
     * Packs the three values into arguments so they are read again in readArguments, including
     * after the system recreates the fragment.
     */
    public static ZoneDynamicListFragment newInstance(String serialId, String twitterId, String from) {
        ZoneDynamicListFragment zoneContentDetailsFragment = new ZoneDynamicListFragment();
        Bundle args = new Bundle();
        args.putString("serialId", serialId);
        args.putString("from", from);
        args.putString("twitterId", twitterId);
        zoneContentDetailsFragment.setArguments(args);
        return zoneContentDetailsFragment;
    }

    @OnClick(R2.id.iv_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            getParentActivity().finish();
        }
    }

    @Override
    public boolean hasSelection() {
        return getParentActivity() != null && !getParentActivity().isFinishing() && isAdded();
    }

    @Override
    public void clearSelection() {
        presenter = new ZoneListPresenter(this);
        presenter.initSynModel(twitterId);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        String lastId = "";
        if (adapter != null && !CollectionUtils.isEmpty(adapter.getData())) {
            ZoneContentModel contentModel = adapter.getData().get(adapter.getData().size() - 1);
            if (contentModel != null && contentModel.trendVo != null) {
                lastId = contentModel.trendVo.id;
            }
        }
        presenter.reportZone(loadMoreTag, serialId, twitterId, lastId);
    }

    @Override
    public void showLikeResult(String tag, HttpResult<LikeBean> likeBeanHttpResult) {
        if (likeBeanHttpResult == null || likeBeanHttpResult.data == null) {
            return;
        }
        LikeBean likeBean = likeBeanHttpResult.data;
        if (presenter != null) {
            presenter.recordAction(PageSynActionModel.ACTION_TYPE_PRAISE_STATUS, "" + likeBean.voteUp);
            presenter.recordAction(PageSynActionModel.ACTION_TYPE_PRAISE, "" + likeBean.ups);
        }
    }

    @Override
    public void showZoneContents(String tag, List<ZoneContentModel> zoneContentModel) {
        // State 3 is neither 0 nor 1, so it always switches the overlay to SUCCESS, even for an
        // empty page.
        updateLoadingState(tag, 3);
        if (zoneContentModel.size() < 1) {
            // finishLoadmore(0, true, true) ends load-more at once, as a success with no more
            // data, which stops further paging.
            mYcRefreshLayout.finishLoadmore(0, true, true);
        } else {
            ZoneContentModel contentModel = zoneContentModel.get(0);
            // Only when the first row is the tracked post are its like, liked-state and comment
            // counts copied into the sync model.
            if (contentModel.trendVo != null && contentModel.trendVo.id != null && contentModel.trendVo.id.equals(twitterId) && presenter != null) {
                presenter.recordAction(PageSynActionModel.ACTION_TYPE_PRAISE, "" + contentModel.trendVo.likeCount);
                presenter.recordAction(PageSynActionModel.ACTION_TYPE_PRAISE_STATUS, "" + contentModel.trendVo.isLike);
                presenter.recordAction(PageSynActionModel.ACTION_TYPE_COMMENT, "" + contentModel.trendVo.commentCount);
            }
            finishLoadMore();
        }
        // Replaces the whole list, unlike showTopZones, which appends.
        adapter.replaceData(zoneContentModel);
        if (rlList != null) {
            // The report is posted 10 ms later instead of running inline, so the visible range is
            // read after this callback returns and the new data has been handed to the list.
            rlList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    reportVisibleItems();
                }
            }, 10);
        }
    }

    @Override
    public void showTopZones(List<ZoneContentModel> zoneContentModel) {
        if (zoneContentModel.size() < 1) {
            mYcRefreshLayout.finishLoadmore(0, true, true);
        } else {
            finishLoadMore();
        }
        adapter.appendData(zoneContentModel);
        if (rlList != null) {
            rlList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    reportVisibleItems();
                }
            }, 10);
        }
    }

    @Override
    public void showEmpty() {
        finishLoadMore();
    }

    @Override
    public void showLikeError(String tag, Throwable e, int code) {
        finishLoadMore();
        if (adapter == null || CollectionUtils.isEmpty(adapter.getData())) {
            updateLoadingState(tag, code);
        } else {
            updateLoadingState(tag, 2);
        }
    }

    @Override
    public void onRefreshStart(String tag) {
        if (dynamicTag.equals(tag)) {
            finishLoadMore();
            if (adapter == null || CollectionUtils.isEmpty(adapter.getData())) {
                updateLoadingState(tag, 0);
            } else {
                mYcRefreshLayout.finishLoadmore(0, true, true);
            }
        } else if (loadMoreTag.equals(tag)) {
            mYcRefreshLayout.finishLoadmore(0, true, true);
        }
    }

    @Override
    public void showCount(String tag, int fuid) {
        if (adapter != null && !CollectionUtils.isEmpty(adapter.getData())) {
            List<ZoneContentModel> data = adapter.getData();
            for (int i = 0; i < data.size(); i++) {
                ZoneUserModel user = data.get(i).user;
                if (user != null && user.uid == fuid) {
                    user.followType = 0;
                    adapter.notifyItemChanged(i, "attentionChange");
                }
            }
        }
    }

    @Override
    public void showDeleteError(String tag, Throwable e, int position) {
        if (adapter != null && !CollectionUtils.isEmpty(adapter.getData())) {
            ZoneUserModel user = adapter.getData().get(position).user;
            if (user != null) {
                user.followType = 0;
                adapter.notifyItemChanged(position, "attentionChange");
            }
        }
    }

    @Override
    public void showReportError(String tag, Throwable e, int position) {
        if (adapter != null && !CollectionUtils.isEmpty(adapter.getData())) {
            ZoneUserModel user = adapter.getData().get(position).user;
            if (user != null) {
                user.followType = 1;
                adapter.notifyItemChanged(position, "attentionChange");
            }
        }
    }

    @Override
    public void showCounts(String tag, int fuid, int res) {
        if (res == 1) {
            //关注成功
            ToastUtils.show("关注成功");
            if (presenter != null) {
                presenter.likeZone(dynamicTag, serialId, twitterId);
            }
        } else {
            if (adapter != null && !CollectionUtils.isEmpty(adapter.getData())) {
                List<ZoneContentModel> data = adapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    ZoneUserModel user = data.get(i).user;
                    if (user != null && user.uid == fuid) {
                        user.followType = 1;
                        adapter.notifyItemChanged(i, "attentionChange");
                    }
                }
            }
        }
    }

    @Override
    public void onAttentionClick(int position, User user, String pageName) {
        if (user == null) {
            return;
        }
        if (ModuleRouter.isLoggedIn()) {
            handleAttention(position, user, 0, pageName);
        } else {
            ModuleRouter.showGoLoginDialogResult(getParentActivity()).subscribe(new Observer<Intent>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Intent intent) {
                    onLoginResult(intent);
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }

                void onLoginResult(Intent data) {
                    handleAttention(position, user, 1, pageName);
                }
            });
        }
    }

    /**
     * followType 0 calls loadZoneFeed and followType 1 calls loadZoneContents; any other value
     * does nothing. Before either request, the row is set to STATUS_LOADING and rebound, so the
     * button reflects the pending request. Positions are sent 1-based, so row 0 is sent as "1".
     */
    private void handleAttention(int position, User user, int isLogin, String pageName) {
        int attentionStatus = user.followType;
        if (attentionStatus == 0) {
            user.followType = BaseAttentionView.STATUS_LOADING;
            adapter.notifyItemChanged(position, "attentionChange");
            if (presenter != null) {
                presenter.loadZoneFeed("", user.uid, position, isLogin);
            }
            EventTracker.EventBuilder eb = new EventTracker.EventBuilder()
                    .setPage("liebiao")
                    .setTargetId("" + user.uid)
                    .setAction("guanzhu")
                    .setPosition("" + (position + 1))
                    .setFrom(pageName)
                    .setMode("active");
            eb.build().send();
        } else if (attentionStatus == 1) {
            user.followType = BaseAttentionView.STATUS_LOADING;
            adapter.notifyItemChanged(position, "attentionChange");
            if (presenter != null) {
                presenter.loadZoneContents("", user.uid, position);
            }
            EventTracker.EventBuilder eb = new EventTracker.EventBuilder()
                    .setPage("liebiao")
                    .setTargetId("" + user.uid)
                    .setAction("quxiaoguanzhu")
                    .setPosition("" + (position + 1))
                    .setFrom(pageName)
                    .setMode("active");
            eb.build().send();
        }
    }

    @Override
    public void onPraiseClick(int position, String zoneId, int status, String pageName) {
        // The status is sent as a decimal string, for example 1 becomes "1". The row itself is not
        // updated here.
        presenter.deleteZone("", zoneId, status + "", pageName);
    }

    @Override
    public void onCommentClick(int position, ZoneContentModel contentModel) {
        openZoneDetail(position, contentModel, true);
    }

    @Override
    public void onItemClick(int position, ZoneContentModel contentModel) {
        openZoneDetail(position, contentModel, false);
    }

    /**
     * Null-checked because callbacks can arrive after the view fields have been cleared.
     */
    private void finishLoadMore() {
        if (mYcRefreshLayout != null) {
            mYcRefreshLayout.finishLoadmore();
        }
    }

    /**
     * needLoadMore is true only for a comment tap. The detail page's result is merged back into
     * the tapped row, and the click is tracked whether or not the launch returned an observable.
     */
    private void openZoneDetail(int position, ZoneContentModel contentModel, boolean needLoadMore) {
        Intent intent = ZoneDetailActivity.createIntentWithModel(getParentActivity(), contentModel.trendVo.id, needLoadMore, contentModel, intentKey, 0);
        Observable<Intent> observable = ActivityLauncher.startForResult(getParentActivity(), intent);
        if (observable != null) {
            observable.subscribe(new Observer<Intent>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Intent intent) {
                    onResult(intent);
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }

                protected void onResult(Intent data) {
                    if (data == null || adapter == null) return;
                    Serializable result = data.getSerializableExtra(intentKey);
                    if (!(result instanceof PageSynModel)) {
                        return;
                    }
                    PageSynModel model = (PageSynModel) result;
                    // A result for the tracked post replaces the presenter's sync model, so later
                    // recordAction calls build on the detail page's counts.
                    if (model.id.equals(twitterId)) {
                        presenter.setSynModel(model);
                    }
                    // The result is applied only when its id matches the tapped row, ignoring
                    // case. The praise count, praise status and comment count are copied from
                    // their matching actions, and any other action type is skipped. The row is
                    // rebound once, after all actions are applied.
                    if (contentModel.trendVo.id.equalsIgnoreCase(model.id)
                            && model.actionList != null && model.actionList.size() > 0) {
                        for (int i = 0; i < model.actionList.size(); i++) {
                            PageSynActionModel actionModel = model.actionList.get(i);
                            if (actionModel.action == PageSynActionModel.ACTION_TYPE_PRAISE) {
                                contentModel.trendVo.likeCount = actionModel.getPraiseCount();
                            } else if (actionModel.action == PageSynActionModel.ACTION_TYPE_PRAISE_STATUS) {
                                contentModel.trendVo.isLike = actionModel.getPraiseStatus();
                            } else if (actionModel.action == PageSynActionModel.ACTION_TYPE_COMMENT) {
                                contentModel.trendVo.commentCount = actionModel.getCommentCount();
                            }
                        }
                        adapter.notifyItemChanged(position, ATTENTION_PAYLOAD);
                    }
                }
            });
        }
        EventTracker.EventBuilder eventBuilder = new EventTracker.EventBuilder()
                .setTargetId(contentModel.trendVo.id)
                .setPage("list")
                .setPosition("" + (position + 1))
                .setState("active");
        eventBuilder.build().send();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserAttentionEvent(ImageSpec imageSpec) {
        if (imageSpec == null || !hasSelection()) {
            return;
        }
        if (!hasSelection()) return;
        int fuid = com.drarono.viewmodel.interaction.zone.ZoneParseUtils.parseInt(imageSpec.label);
        int type = imageSpec.width;
        if (adapter != null && !CollectionUtils.isEmpty(adapter.getData())) {
            List<ZoneContentModel> data = adapter.getData();
            for (int i = 0; i < data.size(); i++) {
                ZoneUserModel user = data.get(i).user;
                if (user != null && user.uid == fuid && user.followType != type) {
                    user.followType = type;
                    adapter.notifyItemChanged(i, "attentionChange");
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in initViews. Without it, the bus would keep delivering
        // events to this destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    public void reportVisibleItems() {
        // Nothing is sent until the list has a layout manager and data.
        if(layoutManager == null || adapter == null || CollectionUtils.isEmpty(adapter.getData())) {
            return;
        }
        try {
            List<ZoneContentModel> dataList = adapter.getData();
            int firstPis = layoutManager.findFirstVisibleItemPosition();
            int lastPos = layoutManager.findLastVisibleItemPosition();
            // Returns when no row is visible (a first position below 0) or when the visible range
            // reaches past the data. For example, with 10 rows and positions 2 to 4 visible,
            // indexes "3", "4" and "5" are sent.
            if(firstPis < 0 || dataList.size() <= lastPos) return;
            for(int pos = firstPis; pos <= lastPos; ++pos) {
                ZoneContentModel item = dataList.get(pos);
                new EventTracker.EventBuilder()
                        .setContentId(item.trendVo.id)
                        .setState("active")
                        .setSource("list")
                        .setIndex("" + (pos + 1))
                        .setType(Eventor.Type.CONTENT)
                        .build()
                        .send();
            }
        } catch (Exception e) {
            // ignore reporting failures
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports again on return to this screen, because the visible rows count as seen anew.
        reportVisibleItems();
    }
}
