/*
 * Shows a paged list of the user's collected articles. The fragment builds each page request and
 * hands it to a presenter, which reports back through the view callbacks that fill the adapter,
 * drive the refresh layout and switch a Loading overlay between start, empty, success, failure and
 * error states. The currentPage counter and the nullable loading field are shared between request
 * code and callbacks. Tapping an item opens a detail screen chosen by its type, and long-pressing
 * asks to delete it. The host activity must implement ShowShadowCallback, which receives whether
 * the list is scrolled away from its top.
 */
package com.ralvadex.personalcenter.fragemnt;

import core.CollectionArticlesContract;
import core.CollectionArticlesPresenter;
import core.CollectionEvent;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ralvadex.libcommon.filecache.rxcache.data.ResultFrom;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.AppInfo2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.adapter.CollectionArticleAdapter;
import com.ralvadex.personalcenter.base.BasePersonCenterFragment;
import com.ralvadex.personalcenter.model.CollectionArticlesInfo;
import com.ralvadex.personalcenter.tools.DetailNavigator;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.personalcenter.widgets.RecycleViewDivider;
import com.ralvadex.personalcenter.widgets.supperadapter.ItemClickListener;
import com.ralvadex.personalcenter.widgets.supperadapter.ItemLongClickListener;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@NBSInstrumented
public class CollectionArticlesFragment
        extends BasePersonCenterFragment
        implements CollectionArticlesContract.ArticlesView {

    /**
     * Number of items asked for per request, sent as the "size" parameter.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Next page to request; it starts at 1 and only onArticlesLoaded moves it, so a failed request
     * leaves it unchanged for a retry.
     */
    private int currentPage = 1;
    private CollectionArticlesPresenter presenter;
    private CollectionArticleAdapter adapter;
    /**
     * Overlay over mLlContent; it is set to null once remote data has filled the list, after which
     * failures are shown as toasts instead.
     */
    private Loading loading;
    private ShowShadowCallback shadowCallback;
    /**
     * These three views are assigned by CollectionArticlesFragment_ViewBinding from the inflated
     * layout, and are cleared again when it unbinds.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.bp_refresh_layout)
    BPRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_content)
    ViewGroup mLlContent;

    public static BasePersonCenterFragment newInstance() {
        return new CollectionArticlesFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast below needs the activity to implement ShowShadowCallback; any other host fails
        // here at attach time instead of later, on the first scroll.
        if (!(activity instanceof ShowShadowCallback)) {
            throw new IllegalArgumentException("activity must implements CallBackShowShadow");
        }
        shadowCallback = (ShowShadowCallback) activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.ralvadex.personalcenter.fragemnt.CollectionArticlesFragment", container);
        View view = inflateView(inflater, R.layout.personcenter_fragment_article, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ralvadex.personalcenter.fragemnt.CollectionArticlesFragment");
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        // The presenter must exist before the reload listener or loadArticles can use it, and the
        // adapter is set up before the first request because onArticlesLoaded writes into it.
        presenter = new CollectionArticlesPresenter(this);
        loading = Loading.create(getParentActivity(), mLlContent);
        loading.setLoadingListener(new Loading.LoadingListener() {
            @Override
            public void reload(Loading.Status status) {
                // A retry requests the page that failed; it is treated as the first page only
                // while nothing has been loaded yet, when currentPage is still 1.
                loadArticles(currentPage, currentPage == 1, false);
                if (loading != null) {
                    loading.setStatus(Loading.Status.START);
                }
            }
        });
        loading.setStatus(Loading.Status.START);
        initRefresh();
        initRecyclerView();
        loadArticles(1, true, false);
    }

    private void initRefresh() {
        mRefreshLayout.init();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh always asks for page 1 with isRefresh set, so onArticlesLoaded
                // replaces the list and resets currentPage.
                loadArticles(1, true, true);
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mRefreshLayout.setEnableLoadmore(true);
                // Load-more requests currentPage, which is already one past the last page
                // received.
                loadArticles(currentPage, false, false);
            }
        });
    }

    /**
     * Builds the request parameters (page, the fixed page size and the device id) and passes both
     * flags to the presenter, which reports back through the view callbacks below.
     */
    private void loadArticles(int page, boolean isFirstPage, boolean isRefresh) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("size", PAGE_SIZE);
        map.put("deviceid", AppInfo2.getInstance().getDeviceId());
        presenter.requestArticles(map, isFirstPage, isRefresh);
    }

    private void initRecyclerView() {
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getParentActivity(), LinearLayoutManager.HORIZONTAL, DensityUtils.dp2px(0.5f),
                DensityUtils.getColor(R.color.personcenter_color_ee)));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getParentActivity()));
        adapter = new CollectionArticleAdapter(getParentActivity());
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                // The adapter position is used as an index into the adapter's data list, and that
                // element is cast to ListBean.
                CollectionArticlesInfo.ListBean listBean = (CollectionArticlesInfo.ListBean) adapter.getData().get(position);
                String artId = String.valueOf(listBean.getBizId());
                int type = listBean.getBizType();
                // The item's biz type chooses which DetailNavigator call opens it; any type not
                // listed here is ignored on tap.
                if (type == 20 || type == 21) {
                    DetailNavigator.openArticleDetail(getParentActivity(), type, 2, artId, 0);
                } else if (type == 34) {
                    DetailNavigator.openDetail((Context) getParentActivity(), 0, artId);
                } else if (type == 4 || type == 2) {
                    // Integer.parseInt works here because artId is made by String.valueOf from
                    // getBizId.
                    DetailNavigator.openUserPostDetail(getParentActivity(), 0, type, Integer.parseInt(artId), 0);
                } else if (type == 23) {
                    DetailNavigator.openDetailPage(getParentActivity(), 0, artId);
                } else if (type == 5) {
                    DetailNavigator.openDetailById(getParentActivity(), artId);
                } else if (type == 37) {
                    // A missing user falls back to uid 0 instead of failing.
                    int uid = listBean.getUser() == null ? 0 : listBean.getUser().uid;
                    DetailNavigator.openUserPostDetail(getParentActivity(), 1, type, Integer.parseInt(artId), uid);
                }
            }
        });
        adapter.setOnItemLongClickListener(new ItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int viewType, int position) {
                deleteArticle(position);
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(-1) is true whenever the list can still scroll up, meaning
                // it is not at its top, so the host shows its shadow only then.
                shadowCallback.showShadow(mRecyclerView.canScrollVertically(-1));
            }
        });
    }

    /**
     * Asks for confirmation before removing a collected item; the presenter is asked to delete it,
     * and the list itself changes only when onCollectionRemoved is called back.
     */
    private void deleteArticle(final int position) {
        final List<CollectionArticlesInfo.ListBean> data = adapter.getData();
        // An out-of-range position or an empty list shows no dialog.
        if (CollectionUtils.isEmpty(data) || position < 0 || position >= data.size()) {
            return;
        }
        String tip = DensityUtils.getString(R.string.personcenter_delete_Article);
        DialogBuilder.newBuilder()
                .setTitle(DensityUtils.getString(R.string.personcenter_favorites))
                .setMessage(tip)
                .setButtons(new DialogButton() {
                    @Override
                    public String text() {
                        return DensityUtils.getString(R.string.personcenter_push_close_cancel_txt);
                    }

                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                dialog.dismiss();
                            }
                        };
                    }
                }, new DialogButton() {
                    @Override
                    public String text() {
                        return DensityUtils.getString(R.string.personcenter_shan_chu);
                    }

                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                // The same list is checked again when the button is pressed,
                                // because it can shrink while the dialog is open.
                                if (CollectionUtils.isEmpty(data) || position > data.size() - 1) {
                                    dialog.dismiss();
                                    return;
                                }
                                CollectionArticlesInfo.ListBean listBean = data.get(position);
                                presenter.deleteCollection(String.valueOf(listBean.getBizId()), listBean.getBizType());
                                dialog.dismiss();
                            }
                        };
                    }
                })
                .create(getParentActivity())
                .show();
    }

    @Override
    public void enableRefresh() {
        // The refresh-layout callbacks check for null because mRefreshLayout is cleared when the
        // views are unbound.
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableRefresh(true);
        }
    }

    @Override
    public void finishRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void enableLoadmore() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadmore(true);
        }
    }

    @Override
    public void finishLoadmore() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadmore();
        }
    }

    /**
     * Worked example: a refresh sets currentPage to 1 and then increments it to 2, so the next
     * load-more asks for page 2; each appended page raises it once more, to 3, 4 and so on.
     */
    @Override
    public void onArticlesLoaded(CollectionArticlesInfo articlesInfo, boolean isRefresh, ResultFrom resultFrom) {
        List<CollectionArticlesInfo.ListBean> list = articlesInfo.getList();
        if (isRefresh) {
            currentPage = 1;
            adapter.setData(list);
            updateLoadingState(adapter.getCount() == 0, resultFrom);
            if (mRefreshLayout != null) {
                // After a refresh, the no-more-data flag set by an earlier load-more is cleared so
                // paging can start again.
                mRefreshLayout.resetNoMoreData();
            }
        } else {
            adapter.addData(list);
            updateLoadingState(adapter.getCount() == 0, resultFrom);
        }
        currentPage++;
    }

    /**
     * An empty list shows the empty state only for a Remote result, so an empty result from
     * another source leaves the overlay as it is.
     */
    private void updateLoadingState(boolean isEmptyList, ResultFrom resultFrom) {
        if (loading == null) {
            return;
        }
        if (isEmptyList) {
            if (ResultFrom.Remote == resultFrom) {
                loading.setStatus(Loading.Status.EMPTY, "", "暂无文章收藏", null);
            }
        } else {
            loading.setStatus(Loading.Status.SUCCESS);
            // once remote data has arrived the loading view is no longer needed
            if (ResultFrom.Remote == resultFrom) {
                // Dropping the overlay after remote data means later failures end in the toast
                // branches of onLoadFailed and onLoadError.
                loading = null;
            }
        }
    }

    @Override
    public void onLoadFailed() {
        // The full-screen failure with a retry button appears only while the list is empty and the
        // overlay still exists; otherwise a toast reports the failure without hiding the items.
        if (adapter.getCount() == 0 && loading != null) {
            loading.setStatus(Loading.Status.FAILURE, "",
                    DensityUtils.getString(R.string.personcenter_get_collecion_articles_failure),
                    DensityUtils.getString(R.string.common_error_btn_retry));
        } else {
            ToastUtils.show(DensityUtils.getString(R.string.personcenter_get_collecion_articles_failure));
        }
    }

    /**
     * Removes the first item whose bizId, compared as a string, and bizType both match; no match
     * does nothing.
     */
    @Override
    public void onCollectionRemoved(String bizId, int bizType) {
        List<CollectionArticlesInfo.ListBean> data = adapter.getData();
        if (CollectionUtils.isEmpty(data)) {
            return;
        }
        CollectionArticlesInfo.ListBean remove = null;
        for (CollectionArticlesInfo.ListBean item : data) {
            if (StringUtils.isEqual(String.valueOf(item.getBizId()), bizId) && bizType == item.getBizType()) {
                remove = item;
                break;
            }
        }
        if (remove != null) {
            // The adapter's own list is changed here and then passed back with setData so the view
            // updates.
            data.remove(remove);
            // The event is posted only when an item was actually removed.
            EventBus.getDefault().post(new CollectionEvent("collection_reduce", null));
            adapter.setData(data);
            // Removing the last item recreates the overlay, because it was set to null after
            // remote data arrived, and shows the empty state.
            if (data.isEmpty() && loading == null) {
                loading = Loading.create(getParentActivity(), mLlContent);
                loading.setStatus(Loading.Status.EMPTY, "", "暂无文章收藏", null);
            }
        }
    }

    @Override
    public void onLoadError() {
        // Like onLoadFailed, but the inline state is the plain error status and the toast shows
        // the network error text.
        if (adapter.getCount() == 0 && loading != null) {
            loading.setStatus(Loading.Status.ERROR);
        } else {
            ToastUtils.show(DensityUtils.getString(R.string.personcenter_login_error_net));
        }
    }

    @Override
    public void showToast(String s) {
        ToastUtils.show(s);
    }

    @Override
    public void finishLoadmoreWithNoMoreData() {
        // The call is skipped once the fragment is no longer added to its activity.
        if (isAlive()) {
            mRefreshLayout.finishLoadmoreWithNoMoreData();
        }
    }

    @Override
    public boolean isAlive() {
        // The presenter can check this before calling back after the fragment is detached.
        return isAdded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching lets the presenter drop its reference to this view, so later results are not
        // delivered to a destroyed fragment.
        presenter.detachView();
    }

    /**
     * Implemented by the host activity; enableShadow is true when the list is scrolled away from
     * its top.
     */
    public interface ShowShadowCallback {
        void showShadow(boolean enableShadow);
    }
    /**
     * NBSInstrumented
     */
    public NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each lifecycle override brackets the superclass call with tracing session calls that
        // record the fragment by class name.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.ralvadex.personalcenter.fragemnt.CollectionArticlesFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd( this.getClass().getName(), "com.ralvadex.personalcenter.fragemnt.CollectionArticlesFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.ralvadex.personalcenter.fragemnt.CollectionArticlesFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.ralvadex.personalcenter.fragemnt.CollectionArticlesFragment");
    }
}
