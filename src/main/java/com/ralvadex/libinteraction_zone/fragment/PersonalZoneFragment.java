/*
 * Shows one user's posts as a paged list and keeps that list in step with the edit and detail
 * screens it opens. Every load goes through the presenter with a tag. The result comes back in
 * showZoneList, showMoreZoneList or showFailure, and the tag decides whether the shared items list
 * is replaced, appended to or left alone. Row callbacks open a delete confirmation, the edit
 * screen or the detail screen. When those screens return, the fragment patches a row, removes it
 * or reloads the first page. initView has to run before any load, because clearSelection is what
 * creates the presenter and every load call is skipped while the presenter is null.
 */
package com.ralvadex.libinteraction_zone.fragment;

import io.reactivex.functions.Consumer;

import presenter.PersonalZoneContract;
import presenter.PersonalZonePresenterImpl;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralvadex.data.Eventor;
import com.ralvadex.interactionbase.adapter.multitype.ItemEventListener;
import com.ralvadex.interactionbase.adapter.multitype.view.MultiTypeAdapter;
import com.ralvadex.interactionbase.fragment.LazyFragment;
import com.ralvadex.interactionbase.model.InteractionBaseImageModel;
import com.ralvadex.interactionbase.model.ZoneContentModel;
import com.ralvadex.interactionbase.model.ZoneTrendModel;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.libcommon.BPBaseFragment;
import com.ralvadex.libcommon.tools.ActivityLauncher;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.libinteraction_zone.R;
import com.ralvadex.libinteraction_zone.activity.ZoneDetailActivity;
import com.ralvadex.libinteraction_zone.activity.ZonePublicActivity;
import com.ralvadex.libinteraction_zone.adapter.PersonalZoneAdapter;
import com.ralvadex.libinteraction_zone.model.PersonalZoneItemBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.drarono.viewmodel.interaction.zone.PageSynActionModel;
import com.drarono.viewmodel.interaction.zone.PageSynModel;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, as the reload target of the Loading widget and as the load-more
 * listener of the refresh layout.
 */
public class PersonalZoneFragment extends LazyFragment<PersonalZonePresenterImpl> implements PersonalZoneContract.PersonalZoneView, Loading.LoadingListener, OnLoadmoreListener {
    /**
     * Tags go to presenter.loadZoneList and are compared case-insensitively when results or
     * failures come back, so each caller can get its own handling of the same kind of request.
     */
    public static final String TAG_INIT = "S_TAG_INIT";
    public static final String TAG_LOADMORE = "S_TAG_LOADMORE";
    public static final String TAG_PERSONAL_REFRESH = "S_TAG_PERSONAL_REFRESH";//个人中心刷新
    public static final String TAG_MODIFY_DATA = "S_TAG_MODIFY_DATA";//修改后重新刷新
    /**
     * Comes from the arguments in readArguments, is replaced by refreshByUser, and is sent with
     * every load and tracking event.
     */
    public String userId;
    private NestedScrollView loadingContainer;
    private BPRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private Loading loading;
    private LinearLayoutManager layoutManager;
    private MultiTypeAdapter adapter;
    /**
     * A page with at least this many posts keeps load-more open; a shorter page is treated as the
     * last one. For example, 20 returned posts leave load-more enabled, while 7 mark loading as
     * finished.
     */
    private final int PAGE_SIZE = 20;
    /**
     * initViews passes this list to adapter.setItems. The show methods mutate it and then call
     * notifyAdapter, and getLastItemId and reportExposure read it directly.
     */
    private List<Object> items = new ArrayList<>();


    /**
     * Row-level callbacks handed to PersonalZoneAdapter. A praise click goes straight to the
     * presenter with an empty first argument and the status turned into a string.
     */
    PersonalZoneAdapter.ZoneActionListener itemCallback = new PersonalZoneAdapter.ZoneActionListener() {

        @Override
        public void onPraiseClick(int position, String twitterId, int praiseStatus, String content) {
            //点赞
            presenter.addEstimate("", twitterId, praiseStatus + "", content);
        }

        // Passes true as the report flag, which openDetail forwards to ZoneDetailActivity.
        @Override
        public void onItemAction(int position, ZoneContentModel mode) {
            openDetail(position, mode, true);
        }
    };

    /**
     * Dispatches row events by code: 101 asks to confirm a delete, 102 opens the edit screen and
     * 103 opens the detail screen. Any other code does nothing.
     */
    ItemEventListener multiTypeCallback = new ItemEventListener() {
        @Override
        public void onItemEvent(int code, final Object object, View v, final int position) {
            if (101 == code) {//点击删除
                //弹出自定义dialog框
                DialogBuilder.builder()
                        .message("确定删除本条动态么?")
                        .buttons(new DialogButton() {

                            @Override
                            public DialogClickListener clickListener() {
                                return new DialogClickListener() {
                                    @Override
                                    public void onClick(Dialog dialog) {
                                        // The cancel button only closes the dialog and sends no
                                        // request.
                                        dialog.dismiss();
                                    }
                                };
                            }

                            @Override
                            public String text() {
                                return "取消";
                            }
                        }, new DialogButton() {

                            @Override
                            public DialogClickListener clickListener() {
                                return new DialogClickListener() {
                                    @Override
                                    public void onClick(Dialog dialog) {
                                        // The delete request is sent only if the presenter exists
                                        // and the row is a PersonalZoneItemBean with a trend; the
                                        // dialog is closed either way. The row comes out of the
                                        // list later, through showErrorCode or a reload, not here.
                                        if (presenter != null && object != null && object instanceof PersonalZoneItemBean) {
                                            PersonalZoneItemBean bean = (PersonalZoneItemBean) object;
                                            if (bean.trendVo != null) {
                                                //下发删除请求
                                                presenter.deleteTrend(position, bean.trendVo.id);
                                            }
                                        }
                                        dialog.dismiss();
                                    }
                                };
                            }

                            @Override
                            public String text() {
                                return "删除";
                            }
                        })
                        .context(getParentActivity())
                        .show();

            } else if (102 == code) {//点击编辑
                //跳转到编辑动态
                if (object instanceof PersonalZoneItemBean) {
                    // A row without a trend opens nothing.
                    ZoneTrendModel trendVo = ((PersonalZoneItemBean) object).trendVo;
                    if (trendVo != null) {
                        // The image list is copied into a new ArrayList before it is passed in.
                        Intent intent = ZonePublicActivity.createVideoIntent(getParentActivity(),
                                trendVo.content,
                                new ArrayList<InteractionBaseImageModel>(trendVo.imgUrls),
                                trendVo.id,
                                trendVo.ugcUUID,
                                1,
                                trendVo.type,
                                trendVo.videoId,
                                trendVo.videoImage,
                                trendVo.videoPath,
                                trendVo.scity,
                                trendVo.videoWidth,
                                trendVo.videoHeight, trendVo.sCityCd);
                        // startForResult may return null, and then no result is awaited. Errors
                        // from the result stream are swallowed by the empty consumer.
                        Observable<Intent> resultObservable = ActivityLauncher.startForResult(getParentActivity(), intent);
                        if (resultObservable != null) {
                            resultObservable.subscribe(new Consumer<Intent>() {

                                @Override
                                public void accept(Intent intent) throws Exception {
                                    // Nothing is done if the activity is finishing or destroyed. A
                                    // null result intent falls back to an empty id.
                                    if (hasSelection()) {
                                        String twitterId = intent != null ? intent.getStringExtra("twitterId") : "";
                                        // Only a result whose twitterId matches the edited post
                                        // causes a reload.
                                        if (!trendVo.id.equalsIgnoreCase(twitterId)) {
                                            return;
                                        }
                                        // Reloads the first page under TAG_MODIFY_DATA, so the
                                        // whole list is replaced rather than the one row patched.
                                        loadModifiedData();
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                }
                            });
                        }

                    }
                }


            } else if (103 == code) {//点击
                // A non-bean row, or a bean without a trend, sends no click event and opens
                // nothing.
                if (object != null && object instanceof PersonalZoneItemBean) {
                    PersonalZoneItemBean bean = (PersonalZoneItemBean) object;
                    if (bean.trendVo != null) {
                        // Click event with a 1-based position, so the row at adapter position 0 is
                        // reported as "1".
                        new EventTracker.EventBuilder()
                                .setContentId(bean.trendVo.id)
                                .setChannel("gerendongtai")
                                .setPosition("" + (position + 1))
                                .setUserId(userId)
                                .setSource("yichehao")
                                .setStatus("active")
                                .setType(Eventor.Type.CLICK)
                                .build()
                                .send();
                        // resultKey names the extra that the detail screen's PageSynModel is read
                        // back from below.
                        Intent intent = ZoneDetailActivity.createIntentWithModel(getParentActivity(), bean.trendVo.id, false, bean, resultKey, -1);
                        Observable<Intent> resultObservable = ActivityLauncher.startForResult(getParentActivity(), intent);
                        if (resultObservable != null) {
                            resultObservable.subscribe(new Consumer<Intent>() {
                                @Override
                                public void accept(Intent intent) throws Exception {
                                    // The result is ignored if there is no intent, the activity is
                                    // gone, the extra is missing or of another type, the id does
                                    // not match this row, or the action list is empty.
                                    if (intent == null) {
                                        return;
                                    }
                                    if (!hasSelection()) {
                                        return;
                                    }
                                    Serializable serializable = intent.getSerializableExtra(resultKey);
                                    if (serializable == null || !(serializable instanceof PageSynModel)) {
                                        return;
                                    }
                                    PageSynModel pageSynModel = (PageSynModel) serializable;
                                    // 判断 id 是否相同
                                    if (!bean.trendVo.id.equalsIgnoreCase(pageSynModel.id)) {
                                        return;
                                    }
                                    if (pageSynModel.actionList == null || pageSynModel.actionList.size() <= 0) {
                                        return;
                                    }
                                    // Actions are applied in list order, so a later action of the
                                    // same type overwrites an earlier one. Praise and comment
                                    // counts are written into the bean even when a delete is also
                                    // present.
                                    boolean isDelete = false;
                                    boolean isModify = false;
                                    for (int i = 0; i < pageSynModel.actionList.size(); i++) {
                                        PageSynActionModel actionModel = pageSynModel.actionList.get(i);
                                        if (actionModel.action == PageSynActionModel.ACTION_TYPE_MODIFY) {
                                            isModify = actionModel.getIsModify();
                                        } else if (actionModel.action == PageSynActionModel.ACTION_TYPE_DELETE) {
                                            isDelete = actionModel.getIsDelete();
                                        } else if (actionModel.action == PageSynActionModel.ACTION_TYPE_PRAISE) {
                                            bean.trendVo.likeCount = actionModel.getPraiseCount();
                                        } else if (actionModel.action == PageSynActionModel.ACTION_TYPE_PRAISE_STATUS) {
                                            bean.trendVo.isLike = actionModel.getPraiseStatus();
                                        } else if (actionModel.action == PageSynActionModel.ACTION_TYPE_COMMENT) {
                                            bean.trendVo.commentCount = actionModel.getCommentCount();
                                        }
                                    }
                                    // Delete wins over modify, and modify wins over the partial
                                    // refresh. For example, the actions [PRAISE, DELETE] first
                                    // update likeCount and then remove the row.
                                    if (isDelete) {
                                        removeItem(position);
                                    } else if (isModify) {
                                        //请求
                                        loadModifiedData();
                                    } else {
                                        // Rebinds only this row, with the like/comment payload,
                                        // after the counts were written into the bean above.
                                        refreshItemLike(position);
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable o) {

                                }
                            });
                        }
                    }

                }
            }
        }
    };
    /**
     * Extra key for the detail result opened by code 103; openDetail uses intentKey instead.
     */
    private String resultKey = "resultKey";
    private int from;
    /**
     * trackPageView compares from against this value.
     */
    public static final int FROM_SELF = 1;


    /**
     * Stores userId and from in the arguments bundle; readArguments reads them back in initView.
     */
    public static BPBaseFragment newInstance(String userId, int from) {
        PersonalZoneFragment personalZoneFragment = new PersonalZoneFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putInt("from", from);
        personalZoneFragment.setArguments(bundle);
        return personalZoneFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_zone_personal_zone_fragment;

    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * With no bundle, userId stays null and from stays 0, so trackPageView never fires.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            userId = bundle.getString("userId");
            from = bundle.getInt("from");
        }
    }

    /**
     * Pull-to-refresh is turned off here and only load-more stays active. The adapter is built
     * once and reused if initViews runs again, but it is re-bound to items and re-attached each
     * time.
     */
    private void initViews(View view) {
        loadingContainer = view.findViewById(R.id.zone_loading_container);
        refreshLayout = view.findViewById(R.id.interaction_zone_refresh);
        refreshLayout.init();
        refreshLayout.setOnLoadmoreListener(this);
        refreshLayout.setEnableRefresh(false);
        recyclerView = view.findViewById(R.id.interaction_zone_rlv);
        layoutManager = new LinearLayoutManager(getParentActivity());
        recyclerView.setLayoutManager(layoutManager);
        if (adapter == null) {
            adapter = new MultiTypeAdapter();
            adapter.register(PersonalZoneItemBean.class, new PersonalZoneAdapter(getParentActivity(), multiTypeCallback, itemCallback));
        }
        adapter.setItems(items);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollListener);
        // The Loading widget covers loadingContainer, and its reload callback comes back to
        // reload() in this fragment.
        loading = Loading.create(getParentActivity(), loadingContainer);
        loading.setLoadingListener(this);
    }

    /**
     * Positions at or beyond the current size are ignored. When the last row is removed, the empty
     * state is shown and load-more is turned off.
     */
    private void removeItem(int position) {
        if (adapter == null) {
            return;
        }
        if (adapter.getItems() == null || adapter.getItems().size() <= position) {
            return;
        }
        adapter.getItems().remove(position);
        notifyAdapter();
        if (adapter.getItems().size() == 0) showEmpty();
    }

    /**
     * Bounds-checked like removeItem. The payload lets the adapter rebind only the like/comment
     * part of the row.
     */
    private void refreshItemLike(int position) {
        if (adapter == null) {
            return;
        }
        if (adapter.getItems() == null || adapter.getItems().size() <= position) {
            return;
        }
        adapter.notifyItemChanged(position, "notify_like_comment");
    }


    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();
    }

    /**
     * Requests the first page with cursor "0". This is the only load that passes true as the last
     * argument.
     */
    private void loadInitData() {
        if (presenter != null) {
            presenter.loadZoneList(TAG_INIT, userId, "0", PAGE_SIZE, true);
        }
    }

    @Override
    protected void initView() {
        readArguments();
        // Despite its name, clearSelection creates the presenter, so it must come before initViews
        // and before any load.
        clearSelection();
        // initViews is skipped when rootView is null, and the view fields then stay null; every
        // helper that touches them checks for null first.
        if (rootView != null) {
            initViews(rootView);
        }
    }

    @Override
    protected void onLazyLoad() {
        loadInitData();
    }

    /**
     * Reloads only when nothing is displayed, so returning to a fragment that has content keeps
     * its list and scroll position.
     */
    @Override
    protected void onLazyRefresh() {
        if (adapter != null && adapter.getItemCount() <= 0) {
            loadInitData();
        }
    }

    /**
     * Used after an edit or a detail-screen modify. It fetches the first page again under its own
     * tag so that showZoneList replaces the list.
     */
    private void loadModifiedData() {
        if (presenter != null) {
            presenter.loadZoneList(TAG_MODIFY_DATA, userId, "0", PAGE_SIZE, false);
        }
    }

    /**
     * The new userId is stored only if the presenter exists and the activity is alive; otherwise
     * the call changes nothing.
     */
    public void refreshByUser(String userId) {
        if (presenter != null) {
            if (hasSelection()) {
                this.userId = userId;
                presenter.loadZoneList(TAG_PERSONAL_REFRESH, this.userId, "0", PAGE_SIZE, false);
            }
        }
    }

    /**
     * Means the parent activity exists and is neither finishing nor destroyed. Callbacks check
     * this before touching the UI.
     */
    @Override
    public boolean hasSelection() {
        return getParentActivity() != null && !getParentActivity().isFinishing() && !getParentActivity().isDestroyed();
    }

    @Override
    public void clearSelection() {
        presenter = new PersonalZonePresenterImpl(this);
    }

    /**
     * Puts the Loading widget into its start state.
     */
    @Override
    public void showInitialState() {
        if (loading != null) {
            loading.setStatus(Loading.Status.START);
        }
    }

    /**
     * Puts the Loading widget into its success state.
     */
    @Override
    public void hideLoading() {
        if (loading != null) {
            loading.setStatus(Loading.Status.SUCCESS);
        }
    }

    /**
     * The empty message appears only when items is actually empty, but load-more is always turned
     * off. This lets an empty follow-up page leave existing rows on screen.
     */
    private void showEmpty() {
        if (loading != null && items != null && items.size() == 0) {
            loading.setStatus(Loading.Status.EMPTY, "暂无动态", "");
        }
        setLoadMoreEnabled(false);
    }

    /**
     * Also stops load-more, so a failed first load cannot page from cursor "0".
     */
    private void showError() {
        if (loading != null) {
            loading.setStatus(Loading.Status.FAILURE);
        }
        setLoadMoreEnabled(false);
    }

    @Override
    public void showZoneList(String tag, List<PersonalZoneItemBean> data) {
        // TAG_INIT replaces the list only when data arrived. On an empty result, the old rows stay
        // and showEmpty decides what to show.
        if (TAG_INIT.equalsIgnoreCase(tag)) {
            if (data != null && data.size() > 0) {
                items.clear();
                items.addAll(data);
                notifyAdapter();
                // A full page means there may be more: load-more is re-enabled and any "no more
                // data" mark is cleared. Otherwise loading is marked finished.
                if (data.size() >= PAGE_SIZE) {
                    setLoadMoreEnabled(true);
                    resetLoadMore();
                } else {
                    setLoadMoreFinished(true);
                }
                reportExposure();
            } else {
                showEmpty();
            }
        } else if (TAG_LOADMORE.equalsIgnoreCase(tag)) {
            // The load-more spinner is stopped before the data is checked, so it ends even when
            // the page is empty.
            finishLoadMore();
            if (data != null && data.size() > 0) {
                items.addAll(data);
                notifyAdapter();
                if (data.size() >= PAGE_SIZE) {
                    setLoadMoreEnabled(true);
                    resetLoadMore();
                } else {
                    // A short page is appended and then marked as the end of the list.
                    finishLoadMoreNoMore();
                }
            } else {
                finishLoadMoreNoMore();
            }
        } else if (TAG_PERSONAL_REFRESH.equalsIgnoreCase(tag)) {
            // Reported whether or not the refresh returned data.
            trackPageView();
            if (data != null && data.size() > 0) {
                items.clear();
                items.addAll(data);
                notifyAdapter();
                if (data.size() >= PAGE_SIZE) {
                    setLoadMoreEnabled(true);
                    resetLoadMore();
                } else {
                    setLoadMoreFinished(true);
                }
            } else {
                // Unlike the init and modify branches, an empty refresh clears the old rows before
                // showing the empty state.
                items.clear();
                notifyAdapter();
                showEmpty();
            }
            reportExposure();
        } else if (TAG_MODIFY_DATA.equalsIgnoreCase(tag)) {
            if (data != null && data.size() > 0) {
                items.clear();
                items.addAll(data);
                notifyAdapter();
                if (data.size() >= PAGE_SIZE) {
                    setLoadMoreEnabled(true);
                    resetLoadMore();
                } else {
                    setLoadMoreFinished(true);
                }
                reportExposure();
            } else {
                showEmpty();
            }
        }
    }

    /**
     * Set by showMoreZoneList. While it is true, a TAG_INIT failure keeps the current rows instead
     * of switching to the error screen.
     */
    private boolean hasData = false;

    /**
     * Replaces the list, it does not append. An empty result only clears hasData and leaves the
     * rows on screen.
     */
    @Override
    public void showMoreZoneList(String tag, List<PersonalZoneItemBean> data) {
        if (data != null && data.size() > 0) {
            hasData = true;
            items.clear();
            items.addAll(data);
            notifyAdapter();
            if (data.size() >= PAGE_SIZE) {
                setLoadMoreEnabled(true);
                resetLoadMore();
            } else {
                setLoadMoreFinished(true);
            }
        } else {
            hasData = false;
        }
    }

    @Override
    public void showFailure(String tag, Throwable throwable) {
        // Only an init failure can show the error screen, and from there reload() retries the
        // first page.
        if (TAG_INIT.equalsIgnoreCase(tag)) {
            if (!hasData)
                showError();
        } else if (TAG_LOADMORE.equalsIgnoreCase(tag)) {
            // Only stops the spinner, so the user can try to page again.
            finishLoadMore();
        } else if (TAG_PERSONAL_REFRESH.equalsIgnoreCase(tag)) {
            trackPageView();
        } else if (TAG_MODIFY_DATA.equalsIgnoreCase(tag)) {
            // Only a modify reload shows the failure message to the user.
            if (throwable != null) {
                ToastUtils.show(throwable.getMessage());
            }
        }
    }

    /**
     * The index is treated as a row position and removed before the notice is shown; the tag is
     * ignored.
     */
    @Override
    public void showErrorCode(String tag, int index) {
        removeItem(index);
        ToastUtils.show("此内容已被删除");
    }

    @Override
    public void showErrorCodeCause(String tag, int code, Throwable t) {
        if (t != null)
            ToastUtils.show(t.getMessage());
    }

    /**
     * Fires only when the fragment was created with FROM_SELF, after either outcome of a
     * TAG_PERSONAL_REFRESH load.
     */
    public void trackPageView() {
        if (FROM_SELF == from) {
            ModuleRouter.onPersonalRefreshComplete(PersonalZoneFragment.class.getSimpleName());
        }
    }

    private void setLoadMoreEnabled(boolean enabled) {
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadmore(enabled);
        }
    }

    /**
     * Ends the load-more animation without changing whether more data is expected.
     */
    private void finishLoadMore() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore();
        }
    }

    /**
     * Clears the "no more data" mark so a later load-more can run again.
     */
    private void resetLoadMore() {
        if (refreshLayout != null) {
            refreshLayout.resetNoMoreData();
        }
    }

    private void setLoadMoreFinished(boolean finished) {
        if (refreshLayout != null) {
            refreshLayout.setLoadmoreFinished(finished);
        }
    }

    /**
     * Ends the animation and marks the list as complete in one call.
     */
    private void finishLoadMoreNoMore() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadmoreWithNoMoreData();
        }
    }

    /**
     * Refreshes the whole list; single-row updates use notifyItemChanged with a payload instead.
     */
    private void notifyAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Pages by cursor: the id of the last displayed post is sent as the starting point.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if (presenter != null) {
            presenter.loadZoneList(TAG_LOADMORE, userId, getLastItemId(), PAGE_SIZE, false);
        }
    }

    /**
     * Falls back to "0", the first-page cursor, when the list is empty or the last row has no
     * trend.
     */
    private String getLastItemId() {
        if (items != null && items.size() > 0) {
            Object object = items.get(items.size() - 1);
            if (object != null && object instanceof PersonalZoneItemBean) {
                PersonalZoneItemBean bean = (PersonalZoneItemBean) object;
                if (bean.trendVo != null) {
                    return bean.trendVo.id;
                }
            }
        }
        return "0";
    }

    /**
     * Only a reload from the failure state starts a request; other states are ignored.
     */
    @Override
    public void reload(Loading.Status status) {
        if (Loading.Status.FAILURE.equals(status)) {
            loadInitData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reports the visible rows each time the fragment becomes visible to the user.
        if (isVisibleToUser) {
            reportExposure();
        }
    }

    /**
     * Posted to the RecyclerView so the layout manager reads positions after the pending layout
     * has run.
     */
    private void reportExposure() {
        if (recyclerView != null) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (layoutManager != null && hasSelection()) {
                            int firstCompletelyItem = layoutManager.findFirstVisibleItemPosition();
                            int lastCompletelyItem = layoutManager.findLastVisibleItemPosition();
                            // Gives up when either position is negative or past the list, or when
                            // last is not greater than first.
                            if (items == null || items.size() <= firstCompletelyItem || items.size() <= lastCompletelyItem
                                    || lastCompletelyItem <= firstCompletelyItem || firstCompletelyItem < 0 || lastCompletelyItem < 0) {
                                return;
                            }
                            // The loop covers first up to, but not including, last. For example,
                            // first 2 and last 5 send events for i = 2, 3 and 4, reported as
                            // positions 3, 4 and 5.
                            for (int i = firstCompletelyItem; i < lastCompletelyItem; i++) {
                                Object object = items.get(i);
                                if (object != null && object instanceof PersonalZoneItemBean) {
                                    PersonalZoneItemBean bean = ((PersonalZoneItemBean) object);
                                    if (bean.trendVo != null) {
                                        new EventTracker.EventBuilder()
                                                .setExposeContentId(bean.trendVo.id)
                                                .setStatus("active")
                                                .setExposeChannel("gerendongtai")
                                                .setExposePosition("" + (i + 1))
                                                .setUserId(userId)
                                                .setSource("yichehao")
                                                .setType(Eventor.Type.CONTENT)
                                                .build()
                                                .send();
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while reporting is dropped, so tracking can never crash
                        // the list.
                        return;
                    }
                }
            });
        }
    }

    /**
     * Reports exposure each time scrolling comes to rest.
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (layoutManager != null) {
                    reportExposure();
                }
            }
        }
    };
    /**
     * Extra key shared between openDetail's request and its result.
     */
    private String intentKey = "intentkey";

    /**
     * Reached from the row's own action callback and dereferences mode.trendVo without a check.
     * Only praise, praise-status and comment actions are applied here; deletes and modifies from
     * the detail screen are ignored.
     */
    private void openDetail(final int position, final ZoneContentModel mode, boolean report) {
        Intent intent = ZoneDetailActivity.createIntentWithModel(getParentActivity(), mode.trendVo.id, report, mode, intentKey, 0);
        Observable<Intent> resultObservable = ActivityLauncher.startForResult(getParentActivity(), intent);
        if (resultObservable != null) {
            resultObservable.subscribe(new Observer<Intent>() {
                @Override
                public void onSubscribe(Disposable disposable) {

                }

                @Override
                public void onNext(Intent o) {
                    if (o == null) {
                        return;
                    }

                    if (adapter == null) {
                        return;
                    }
                    // Results with no intent, no adapter, a wrong extra type, a different post id
                    // or an empty action list are ignored.
                    Serializable serializable = o.getSerializableExtra(intentKey);
                    if (serializable == null || !(serializable instanceof PageSynModel)) {
                        return;
                    }
                    PageSynModel model = (PageSynModel) serializable;
                    // 判断 id 是否相同
                    if (!mode.trendVo.id.equalsIgnoreCase(model.id)) {
                        return;
                    }
                    if (model.actionList == null || model.actionList.size() <= 0) {
                        return;
                    }
                    for (int i = 0; i < model.actionList.size(); i++) {
                        PageSynActionModel actionModel = model.actionList.get(i);
                        if (actionModel.action == PageSynActionModel.ACTION_TYPE_PRAISE) {
                            mode.trendVo.likeCount = actionModel.getPraiseCount();
                        } else if (actionModel.action == PageSynActionModel.ACTION_TYPE_PRAISE_STATUS) {
                            mode.trendVo.isLike = actionModel.getPraiseStatus();
                        } else if (actionModel.action == PageSynActionModel.ACTION_TYPE_COMMENT) {
                            mode.trendVo.commentCount = actionModel.getCommentCount();
                        }
                    }
                    // The payload is the public attentionPayload, not the like/comment payload
                    // used by refreshItemLike.
                    adapter.notifyItemChanged(position, attentionPayload);
                }

                @Override
                public void onError(Throwable throwable) {

                }

                @Override
                public void onComplete() {

                }
            });
        }
        // Sent as soon as the detail screen is launched, without waiting for a result, with a
        // 1-based position and no user id.
        new EventTracker.EventBuilder()
                .setContentId(mode.trendVo.id)
                .setChannel("list")
                .setPosition("" + (position + 1))
                .setStatus("active")
                .build()
                .send();
    }


    /**
     * Public and static, so the adapter can compare it against the payload it receives.
     */
    public static String attentionPayload = "attentionpayload";
}
