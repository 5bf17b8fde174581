/*
 * Shows the user's collected forums in a paged list with a loading, empty and error overlay,
 * pull-to-refresh and load-more. When the view is created it makes the presenter, then the
 * overlay, the refresh layout and the list, and setting up the list starts the first fetch.
 * Results come back through the contract callbacks. A tag string routes each one by whether it
 * answers the first load, a later page or a removal. Later pages are requested with the id of the
 * last item shown, kept in lastId. Items are removed either through a long-press confirm dialog or
 * when the opened forum screen reports the item is no longer collected, and both paths show the
 * empty state once the list is empty.
 */
package com.ralvadex.interaction.forum.fragment;

import presenter.ForumCollectCarContract;
import presenter.ForumCollectPresenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.R2;
import com.ralvadex.interaction.forum.activity.ForumListActivity;
import com.ralvadex.interaction.forum.adapter.ForumCarCollectAdapter;
import com.ralvadex.interaction.forum.model.ForumCollectCarBean;
import com.ralvadex.interactionbase.fragment.BaseInteractionFragment;
import com.ralvadex.interactionbase.utils.TextSanitizer;
import com.ralvadex.libcommon.tools.ActivityLauncher;
import com.ralvadex.libcommon.tools.StringUtils;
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

import java.util.List;

public class ForumCollectFragment extends BaseInteractionFragment<ForumCollectPresenter> implements ForumCollectCarContract.CollectCarView, ForumCarCollectAdapter.ItemActionListener, OnLoadmoreListener, OnRefreshListener {

    /**
     * These tags go to the presenter and come back in each callback, where they pick the handling
     * branch, so they must stay distinct from one another.
     */
    private static String COLLECT_DATA_TAG = "forumcollectdata";
    private static String CANCEL_COLLECT_TAG = "forumcancelcollect";
    private static String COLLECT_MORE_TAG = "forumcollectmoredata";
    /**
     * Page marker sent by pull-to-refresh; showCollectCars treats it like page 1 and clears the
     * list before adding.
     */
    public static final int PAGE_REFRESH = 5;

    private ForumCarCollectAdapter adapter;

    @BindView(R2.id.rl_collect)
    RecyclerView rlCollect;

    @BindView(R2.id.bp_refresh)
    BPRefreshLayout mYcRefreshLayout;

    private LinearLayoutManager layoutManager;//布局展示器
    /**
     * Id of the last item of the most recent non-empty page, as a string. onLoadmore sends it so
     * the next page follows it, and it stays null until a non-empty page arrives.
     */
    private String lastId;
    @BindView(R2.id.interaction_forum_loading_view)
    NestedScrollView loadingView;
    /**
     * Null until initLoadingView runs; showLoadingState does nothing while it is null.
     */
    private Loading loading;


    public static ForumCollectFragment newInstance() {
        ForumCollectFragment pgcRecommandFragment = new ForumCollectFragment();
        // An empty Bundle is set so getArguments is not null.
        pgcRecommandFragment.setArguments(new Bundle());
        return pgcRecommandFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // clearSelection creates the presenter, so it must come first: initRecyclerView calls
        // loadCollectData, which uses it. initLoadingView must come before initRecyclerView, or
        // its showLoadingState(0) would be skipped.
        clearSelection();
        initLoadingView();
        initRefreshLayout();
        initRecyclerView();
    }

    private void initRecyclerView() {
        adapter = new ForumCarCollectAdapter(getParentActivity());
        layoutManager = new LinearLayoutManager(getParentActivity());
        rlCollect.setLayoutManager(layoutManager);
        rlCollect.setAdapter(adapter);
        adapter.setItemListener(this);
        showLoadingState(0);
        loadCollectData();
    }

    /**
     * Requests page 1 under COLLECT_DATA_TAG, so the reply replaces the list.
     */
    public void loadCollectData() {
        presenter.collectCar(1, COLLECT_DATA_TAG);
    }

    /**
     * Maps a numeric code to the overlay: 0 loading, 1 content, 2 error unless items are already
     * shown, 3 empty unless items remain, 4 clears the list and shows empty. Other values change
     * nothing. showCollectCarError passes the presenter's status here for the first load.
     */
    public void showLoadingState(int status) {

        if (loading == null) {
            return;
        }
        if (status == 0) {
            loading.setStatus(Loading.Status.START);
        } else if (status == 1) {
            loading.setStatus(Loading.Status.SUCCESS);
        } else if (status == 2) {
            if (adapter.getCollectCars().size() > 0) {
                //不显示loading
                loading.setStatus(Loading.Status.SUCCESS);
            } else {
                loading.setStatus(Loading.Status.ERROR);
            }
        } else if (status == 3) {
            if (adapter.getCollectCars().size() == 0) {
                loading.setStatus(Loading.Status.EMPTY, "暂无论坛收藏", "");
            } else {
                loading.setStatus(Loading.Status.SUCCESS);
            }
            // Load-more is turned off whether or not items remain.
            mYcRefreshLayout.setEnableLoadmore(false);
        } else if (status == 4) {
            adapter.clearCars();
            adapter.notifyDataSetChanged();
            loading.setStatus(Loading.Status.EMPTY,"暂无论坛收藏","");
            mYcRefreshLayout.setEnableLoadmore(false);
        }

    }

    private void initRefreshLayout() {
        mYcRefreshLayout.init();
        mYcRefreshLayout.setEnableRefresh(false);
        mYcRefreshLayout.setEnableRefresh(true);
        // The fragment itself handles both refresh and load-more.
        mYcRefreshLayout.setOnRefreshListener(this);
        mYcRefreshLayout.setOnLoadmoreListener(this);
        mYcRefreshLayout.setEnableOverScrollBounce(false);
        mYcRefreshLayout.setEnableOverScrollDrag(false);
    }


    private void initLoadingView() {
        loading = Loading.create(getParentActivity(), loadingView);
        loading.setLoadingListener(new Loading.LoadingListener() {
            @Override
            public void reload(Loading.Status status) {

                // Only a tap on the error state retries, by showing the loading state and fetching
                // page 1 again.
                if (status == Loading.Status.ERROR) {
                    if (presenter != null && loading != null) {
                        showLoadingState(0);
                        loadCollectData();
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_forum_collect_fragment;
    }


    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Asks for the page after lastId; the reply comes back under COLLECT_MORE_TAG and is
        // appended.
        presenter.loadCollectCars(COLLECT_MORE_TAG, lastId);
    }

    /**
     * Fetches again from the start using PAGE_REFRESH, so the reply clears and replaces the list.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        //每次刷新回到第一页
        presenter.collectCar(PAGE_REFRESH, COLLECT_DATA_TAG);
    }

    @Override
    public void showCollectCars(List<ForumCollectCarBean> cars, int page, String tag) {
        // Both list tags share this path: stop both spinners, clear on page 1 or PAGE_REFRESH,
        // otherwise append. For example, page 1 with three items clears the list, sets lastId to
        // the third item's id and enables load-more.
        if (tag.equals(COLLECT_DATA_TAG) || tag.equals(COLLECT_MORE_TAG)) {
            showLoadingState(1);
            mYcRefreshLayout.finishRefresh();
            mYcRefreshLayout.finishLoadmore();
            if (page == 1 || page == PAGE_REFRESH) {
                adapter.clearCars();
            }
            if (cars != null && cars.size() > 0) {
                lastId = cars.get(cars.size() - 1).id + "";
            }
            // An empty page marks load-more finished; a non-empty page or a null list keeps
            // load-more enabled.
            if (cars != null && cars.size() < 1) {
                adapter.addCars(cars);
                mYcRefreshLayout.setLoadmoreFinished(true);
            } else {
                adapter.addCars(cars);
                mYcRefreshLayout.setEnableLoadmore(true);
                mYcRefreshLayout.setLoadmoreFinished(false);
            }
        } else if (tag.equals(CANCEL_COLLECT_TAG)) {
            // For removals, the page argument is used as the adapter position to remove.
            adapter.removeCar(page);
            ToastUtils.show("删除成功");
            // The empty check is posted to run later on the view's queue; the null guard covers
            // views cleared by unbind in the meantime.
            rlCollect.post(new Runnable() {
                @Override
                public void run() {
                    if (mYcRefreshLayout == null || adapter == null) {
                        return;
                    }
                    if (adapter.getItemCount() == 0) {
                        showLoadingState(3);
                    }
                }
            });
        }
    }

    @Override
    public void showCollectCarError(int status, String tag, Throwable e) {
        // A failed first load passes status straight to showLoadingState, so it must be one of
        // that method's codes. A failed next page only stops the spinner, and a failed removal
        // shows the error message or a default text.
        if (tag.equals(COLLECT_DATA_TAG)) {
            showLoadingState(status);
            mYcRefreshLayout.finishRefresh();
        } else if (tag.equals(COLLECT_MORE_TAG)) {
            mYcRefreshLayout.finishLoadmore();
        } else if (tag.equals(CANCEL_COLLECT_TAG)) {
            ToastUtils.show(TextSanitizer.orDefault(e.getMessage(), "删除失败"));
        }
    }

    @Override
    public void showCollectCarStatus(String tag) {

        // Only stops the load-more spinner; the tag is not checked.
        if (mYcRefreshLayout != null) {
            mYcRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showCollectCarNotice(String tag) {

        mYcRefreshLayout.finishLoadmore();
        if (tag.equals(COLLECT_DATA_TAG)) {
            adapter.clearCars();
            adapter.notifyDataSetChanged();
            loading.setStatus(Loading.Status.EMPTY, "暂无论坛收藏", "");
            mYcRefreshLayout.setEnableLoadmore(false);
        } else if (tag.equals(COLLECT_MORE_TAG)) {
            mYcRefreshLayout.setLoadmoreFinished(true);
        }

    }

    @Override
    public boolean hasSelection() {

        // True only while the parent activity exists, is not finishing and the fragment is
        // attached.
        return getParentActivity() != null && !getParentActivity().isFinishing() && isAdded();
    }

    @Override
    public void clearSelection() {
        // Replaces the presenter with a new one bound to this view; onViewCreated calls this
        // before any fetch.
        presenter = new ForumCollectPresenter(this);
    }

    @Override
    public void onItemClick(final int position, final ForumCollectCarBean carBean) {
        // Only items with a positive id open the forum screen. Its result is observed, and the
        // item is removed when that result reports from "9" with keyiscollect false.
        if (carBean.id > 0) {
            Intent intent = ForumListActivity.createIntent(getParentActivity(), carBean.id + "", carBean.name + "", "9", true);
            Observable<Intent> observable = ActivityLauncher.startForResult(getParentActivity(), intent);
            if (observable != null) {
                observable.subscribe(new Observer<Intent>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Intent intent1) {
                        handleResult(intent1);
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(Intent data) {
                        // The result can arrive after the view is gone, so missing data, presenter
                        // or views end here.
                        if (data == null || presenter == null || mYcRefreshLayout == null) {
                            return;
                        }

                        String from = data.getStringExtra("from");
                        // Defaults to true, so a result without this extra keeps the item.
                        boolean isCollect = data.getBooleanExtra("keyiscollect", true);
                        if (!StringUtils.isEmpty(from) && from.equals("9")) {
                            if (!isCollect) {//如果是取消收藏回来
                                // Removes the item at the position captured when it was tapped.
                                adapter.removeCar(position);
                                if (rlCollect == null || adapter == null) {
                                    return;
                                }
                                if (adapter.getItemCount() == 0) {
                                    rlCollect.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            showLoadingState(3);
                                        }
                                    });
                                }
                            }
                        }

                    }
                });
            }
        }

    }


    @Override
    public void onItemLongClick(final int position, final ForumCollectCarBean carBean) {
        // A long press asks for confirmation before the item is removed through the presenter.
        Dialog dialog = DialogBuilder.create().setMessage("是否删除所选论坛")
                .setButtons(createDialogButtons(position, carBean)).build(getParentActivity());
        DensityUtils2.showDialog(getParentActivity(), dialog);
    }

    /**
     * Base listener for both dialog buttons: it closes the dialog.
     */
    class DismissClickListener extends DialogClickListener {

        @Override
        public void onClick(Dialog dialog) {
            DensityUtils2.dismissDialog((Activity) ForumCollectFragment.this.getContext(), dialog);
        }
    }

    /**
     * Builds the cancel button, then the delete button. Delete first dismisses the dialog, then
     * calls cancelCollect with the item id, its position and CANCEL_COLLECT_TAG, and the reply is
     * handled in showCollectCars or showCollectCarError.
     */
    public DialogButton[] createDialogButtons(final int position, final ForumCollectCarBean carBean) {
        return new DialogButton[]{new DialogButton() {
            @Override
            public String text() {
                return DensityUtils2.getString(R.string.forum_cancel);
            }

            @Override
            public DialogClickListener clickListener() {
                return new DismissClickListener();
            }
        }, new DialogButton() {
            @Override
            public String text() {
                return DensityUtils2.getString(R.string.forum_delete);
            }

            @Override
            public DialogClickListener clickListener() {
                return new DismissClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        super.onClick(dialog);
                        presenter.cancelCollect(carBean.id + "", position, CANCEL_COLLECT_TAG);
                    }
                };
            }
        }};
    }


}
