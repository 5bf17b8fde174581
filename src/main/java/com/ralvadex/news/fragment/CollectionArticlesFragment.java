/*
 * Shows the signed-in user's collected articles in a paged list with pull-to-refresh and
 * load-more, and lets a long press remove an article. View callbacks ask
 * CollectionArticlePresenter for pages; it answers through showCommentsPage for the first page
 * (cached or fresh) and showComments for later pages. Deletion goes from the long-press dialog to
 * presenter.collectArticle, and the outcome is handled in showArticle. Views are bound in
 * onCreateView, wiring happens in onActivityCreated, and the EventBus subscription lasts from
 * onViewCreated to onDestroyView, during which collection and comment-count events refresh or
 * patch the list.
 */
package com.ralvadex.news.fragment;

import presenter.ArticleCommentContract;
import presenter.CacheUtils;
import presenter.CollectionArticlePresenter;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.news.R;
import com.ralvadex.news.adapter.CollectionArticleAdapter;
import com.ralvadex.news.base.BaseNewsFragment;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.event.CollectionChangedEvent;
import com.ralvadex.news.model.event.NewsEvent;
import com.ralvadex.news.untils.PageStateHelper;
import com.ralvadex.news.untils.UserAccountHelper;
import com.ralvadex.news.untils.OnItemTouchListener;
import com.ralvadex.news.widget.comm.FixedLinearLayoutManager;
import com.ralvadex.news.widget.item.NewsItemActions;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class CollectionArticlesFragment extends BaseNewsFragment implements ArticleCommentContract.ArticleCommentView, Loading.LoadingListener, OnRefreshLoadmoreListener {

    @BindView(R.id.collection_article_rv)
    RecyclerView mCollectionArticleRv;
    @BindView(R.id.rl_refresh_layout)
    BPRefreshLayout mRefreshLayout;
    @BindView(R.id.collection_article_root)
    FrameLayout mCollectionArticleRoot;
    /**
     * Public trace handle for the instrumentation hooks in the lifecycle methods below; this class
     * never reads it itself.
     */
    public NBSTraceUnit _nbs_trace;

    private Loading loadingView;
    private CollectionArticleAdapter adapter;
    private CollectionArticlePresenter presenter;


    public static CollectionArticlesFragment newInstance() {
        return new CollectionArticlesFragment();
    }

    public CollectionArticlesFragment() {
        // The page title is fixed when the fragment is constructed, before any view exists.
        setPtitle("shoucangwenzhang");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The instrumentation begin and end calls bracket the inflate so it is timed;
        // inflateAndBind must run here because initView later relies on the bound fields.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),"com.ralvadex.news.fragment.CollectionArticlesFragment",container);
        View view= inflateAndBind(R.layout.news_fragment_collection_articles, inflater, container);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),"com.ralvadex.news.fragment.CollectionArticlesFragment");
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Wiring is done here and not in onCreateView, so getContext and the bound views are both
        // ready.
        initView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration is paired with the unregister in onDestroyView, so events only reach this
        // fragment while its views exist.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        loadingView = Loading.create(getContext(), mCollectionArticleRoot);
        loadingView.setLoadingListener(this);
        // The loading overlay is put into START before the presenter's first request, so a slow
        // reply shows a spinner instead of an empty list.
        loadingView.setStatus(Loading.Status.START);
        this.presenter = new CollectionArticlePresenter(this);
        // The presenter starts its work before the adapter and layout manager are set; replies
        // that arrive before the end of this method would find a null adapter.
        presenter.onAction();
        adapter = new CollectionArticleAdapter();
        // Item clicks in this list are tagged with 1108 and the channel name "shoucang".
        NewsItemActions itemAction = new NewsItemActions(1108);
        itemAction.setChannelName("shoucang");
        adapter.setItemAction(itemAction);
        mRefreshLayout.init();
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadmore(true);
        mRefreshLayout.setOnRefreshLoadmoreListener(this);
        mCollectionArticleRv.setAdapter(adapter);
        mCollectionArticleRv.setLayoutManager(new FixedLinearLayoutManager(getContext()));
        mCollectionArticleRv.addOnItemTouchListener(new OnItemTouchListener(mCollectionArticleRv) {
            @Override
            public void onItemLongPress(RecyclerView.ViewHolder childVh) {
                // getAdapterPosition may return -1 while the list is changing; showDeleteDialog
                // rejects negative positions.
                int position = childVh.getAdapterPosition();
                showDeleteDialog(position);
            }
        });
    }

    /**
     * 弹出删除tip
     */
    private void showDeleteDialog(final int position) {
        final List<INewsData> list = adapter.getData();
        if (CollectionUtils.isEmpty(list) || position < 0 || position >= list.size()) return;

        String deleteTip = DensityUtils2.getString(R.string.news_delete_article_tip);
        DialogBuilder.newBuilder()
                .setTitle(DensityUtils2.getString(R.string.news_favorite_folder))
                .setMessage(deleteTip)
                .setButtons(new DialogButton() {
                    @Override
                    public String text() {
                        return DensityUtils2.getString(R.string.news_cancel);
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
                        return DensityUtils2.getString(R.string.news_delete);
                    }

                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                // Recheck at click time: if the list emptied or shrank since the
                                // dialog opened, just close it.
                                if (CollectionUtils.isEmpty(list) || position > list.size() - 1) {
                                    dialog.dismiss();
                                    return;
                                }

                                News item = (News) list.get(position);
                                // The removal result comes back asynchronously through
                                // showArticle, which updates the list and shows the toast.
                                presenter.collectArticle(item);
                                dialog.dismiss();
                            }
                        };
                    }
                })
                .create(getParentActivity())
                .show();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        if (presenter != null){
            // An empty string asks for the first page. Compare onLoadmore, which passes the last
            // item's createTime as a cursor, and reload, which passes null.
            presenter.loadComments("");

        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (presenter != null){
            List<INewsData> data = adapter.getData();
            if (!CollectionUtils.isEmpty(data)) {
                // Paging is keyed on createTime. With items created at t1, t2, t3, the next
                // request starts from t3, the last item in the adapter.
                String lastCreateTime = ((News) data.get(data.size() - 1)).createTime;
                presenter.loadComments(lastCreateTime);
            } else {
                // With nothing loaded there is no cursor, so the load-more spinner is just closed.
                PageStateHelper.finishLoadMore(mRefreshLayout);
            }

        }
    }

    /**
     * Retry from the loading overlay shows the spinner again and requests the first page with a
     * null cursor.
     */
    @Override
    public void reload(Loading.Status status) {
        PageStateHelper.showLoading(loadingView);
        if (presenter != null){
            presenter.loadComments(null);
        }
    }

    @Override
    public void showCommentsPage(@Nullable List<INewsData> comments, boolean isCache) {
        PageStateHelper.finishRefresh(mRefreshLayout);
        if (!CollectionUtils.isEmpty(comments)) {
            if (isCache && adapter.getItemCount() != 0) return;
            PageStateHelper.showSuccess(loadingView);
            mRefreshLayout.setLoadmoreFinished(false);
            adapter.setData(comments);
        } else if (!isCache) {
            PageStateHelper.showEmpty(loadingView, DensityUtils2.getString(R.string.news_empty_collection_article));
        }
    }

    @Override
    public void showComments(@Nullable List<INewsData> comments) {
        if (!CollectionUtils.isEmpty(comments)) {
            PageStateHelper.finishLoadMore(mRefreshLayout);
            mCollectionArticleRv.stopScroll();
            adapter.addData(comments);
        } else {
            PageStateHelper.finishLoadMoreNoMoreData(mRefreshLayout);
        }
    }

    @Override
    public void showArticle(boolean isSuccess, News article) {
        if (isSuccess) {
            List<INewsData> articles = adapter.getData();
            if (articles != null) {
                int position = articles.indexOf(article);
                if (position != -1) {
                    articles.remove(article);
                    adapter.onItemRemoved(position);
                    if (articles.isEmpty()) {
                        // Recreates the overlay if it is missing, so the empty state can still be
                        // shown.
                        if (loadingView == null) {
                            loadingView = Loading.create(getContext(), mCollectionArticleRoot);
                        }
                        PageStateHelper.showEmpty(loadingView, DensityUtils2.getString(R.string.news_empty_collection_article));
                        CacheUtils.remove("collection_articles_" + UserAccountHelper.getInstance().getUserId());
                    }
                    ToastUtils.show(R.string.news_delete_collection_article_sucess);
                    return;
                }
            }
            // Reached when the article is no longer in the list, for example if a refresh already
            // replaced it; this is reported as a failure.
            ToastUtils.show(R.string.news_delete_collection_article_failure);
        } else {
            ToastUtils.show(R.string.news_delete_collection_article_failure);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectionStateChanged(CollectionChangedEvent ev) {

        if (presenter != null){
            // The Handler is created on the main thread, because this subscriber runs in MAIN
            // mode. The first-page reload runs 500 ms after the event.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.loadComments("");
                }
            },500);
        }

    }

    @Override
    public void showLoading() {
        PageStateHelper.finishRefreshWithNetworkCheck(mRefreshLayout);
        if (adapter.getItemCount() == 0) {
            PageStateHelper.showError(loadingView);
        }
    }

    @Override
    public void hideLoading() {
        PageStateHelper.finishLoadMoreWithNetworkCheck(mRefreshLayout);
    }

    @Override
    public boolean hasMore() {
        // True only when there is no adapter or it holds no items, so this is never true once any
        // article is shown.
        return adapter == null || adapter.getItemCount() == 0;
    }

    @Override
    public boolean isActive() {
        // The presenter can use this to skip view calls after the fragment is detached.
        return isAdded();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 评论状态发生变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentChangeEvent(NewsEvent.NewsCommentChangeEvent event) {
        String newsId = event.newsId;
        if(adapter == null || CollectionUtils.isEmpty(adapter.getData())) return;
        List<INewsData> list = adapter.getData();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            INewsData item = list.get(i);
            if(item instanceof News && TextUtils.equals(newsId,((News)item).id)) {
                adapter.updateCommentCount(event.count,i);
                break;
            }
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole creation is measured. The same begin,
        // super, end order is used in onResume and onStart, and the pause is reported before
        // super.onPause.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(),isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),"com.ralvadex.news.fragment.CollectionArticlesFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.news.fragment.CollectionArticlesFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),"com.ralvadex.news.fragment.CollectionArticlesFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),"com.ralvadex.news.fragment.CollectionArticlesFragment");
    }
}
