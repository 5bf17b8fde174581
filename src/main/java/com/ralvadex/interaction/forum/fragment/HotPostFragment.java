/*
 * Shows one forum's hot-post list in a RecyclerView, and the type argument picks one of two list
 * kinds: type 0 loads through requestHotBuyCarPost and type 1 through requestSevenHotPost. A
 * HotPostPresenter, created in clearSelection, sends the requests and calls back the HotPostView
 * methods. Those callbacks fill the HotPostAdapter with posts or with a single blank placeholder
 * row, and they set the refresh layout's load-more state. Tapping a row opens the post detail
 * screen; when it returns, that row's counts are updated or the row is removed.
 */
package com.ralvadex.interaction.forum.fragment;

import presenter.HotPostCallbacks;
import presenter.HotPostPresenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.R2;
import com.ralvadex.interaction.forum.activity.PostDetailActivity;
import com.ralvadex.interaction.forum.adapter.HotPostAdapter;
import com.ralvadex.interaction.forum.model.HotBuyCarPost;
import com.ralvadex.interaction.forum.model.HotPostDetail;
import com.ralvadex.interaction.forum.model.SevenHotPost;
import com.ralvadex.interactionbase.adapter.ItemClickListener;
import com.ralvadex.interactionbase.fragment.LazyFragment;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.libcommon.tools.ActivityLauncher;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 热帖列表
 */
public class HotPostFragment extends LazyFragment<HotPostPresenter> implements HotPostCallbacks.HotPostView, Loading.LoadingListener, OnLoadmoreListener {

    /**
     * Container the Loading widget is created in. HotPostFragment_ViewBinding binds it from the
     * layout.
     */
    @BindView(R2.id.forum_loading_view)
    ViewGroup mLoadingParent;
    @BindView(R2.id.forum_hot_post_rv)
    RecyclerView mHotPostRv;
    @BindView(R2.id.forum_refresh_layout)
    BPRefreshLayout mRefreshLayout;
    /**
     * List kind taken from the "type" argument. The values 0 and 1 choose which presenter request
     * runs; any other value requests nothing.
     */
    private int listType;
    /**
     * Static, so every instance shares it. It holds the type from the latest newInstance call, and
     * the constructor reads it before any arguments exist.
     */
    private static int forumType;
    private String forumId;
    private String forumName;
    /**
     * Id of a post to scroll to after the type-1 list loads. When it is null or empty, no scroll
     * happens.
     */
    private String postId;
    private Loading loadingView;
    private HotPostAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Id of the last item in the most recent type-0 load. onLoadmore passes it as the paging
     * cursor.
     */
    private String lastPostId;

    /**
     * Stores the type in two places: the static forumType, which the constructor reads as soon as
     * it runs, and the arguments bundle, which onCreate reads. The four keys written here must
     * match the ones onCreate reads.
     */
    public static HotPostFragment newInstance(int type, String forumId, String forumName, String postId) {
        forumType=type;
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("forumId", forumId);
        bundle.putString("forumName", forumName);
        bundle.putString("postId", postId);
        HotPostFragment fragment = new HotPostFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The title is first chosen from the static forumType and set again from this instance's
     * arguments in onCreate. Values other than 0 and 1 leave the title unset.
     */
    public HotPostFragment(){
        applyTitle(forumType);
    }

    /**
     * Maps type 0 and type 1 to their title strings through setPtitle. Any other value leaves the
     * current title in place.
     */
    private void applyTitle(int type) {
        if (type == 0) {
            setPtitle("7riretieretiejuheye");
        } else if (type == 1) {
            setPtitle("maichebikanretiejuheye");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Arguments are null when the fragment was built without newInstance. In that case every
        // field keeps its default, so listType is 0 and forumId is null.
        if (bundle != null) {
            listType = bundle.getInt("type");
            forumId = bundle.getString("forumId");
            forumName = bundle.getString("forumName");
            postId = bundle.getString("postId");
            applyTitle(listType);
        }
    }

    @Override
    protected void initView() {
        // Creates a new presenter before any request is sent, so onLazyLoad, reload and onLoadmore
        // all use this one.
        clearSelection();
        mRefreshLayout.init();
        // Pull-to-refresh and load-more both start disabled. finishLoadMore or onHotPostLoaded
        // turns load-more on later.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setOnLoadmoreListener(this);
        loadingView = Loading.create(getParentActivity(), mLoadingParent);
        loadingView.setLoadingListener(this);
        layoutManager = new LinearLayoutManager(getParentActivity());
        mHotPostRv.setLayoutManager(layoutManager);
        // The adapter starts empty and the presenter callbacks fill it. It receives forumId and
        // forumName as onCreate read them from the arguments.
        adapter = new HotPostAdapter(getParentActivity(), new ArrayList<>(), forumId, forumName);
        mHotPostRv.setAdapter(adapter);
        // A tap opens the detail screen. A long press returns false, so it is not consumed.
        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                openPostDetail(position);
            }

            @Override
            public boolean onItemLongClick(View itemView, int position) {
                return false;
            }
        });
    }

    /**
     * Opens the detail screen for the tapped row, waits for its result, and updates that row in
     * place. The position is an index into the adapter's data, so every notify call adds
     * getHeaderCount to get the RecyclerView position; for example, data index 3 with one header
     * notifies item 4.
     */
    private void openPostDetail(final int position) {
        // Returns early when there is no data, so the get and cast below never read an empty list.
        if (adapter == null || CollectionUtils.isEmpty(adapter.getData())) {
            return;
        }
        final HotPostDetail detail = (HotPostDetail) adapter.getData().get(position);
        // 跳转到二级页
        Intent intent = PostDetailActivity.buildDetailIntent(getParentActivity(), detail.forumId, detail.id, detail.postType, detail.daily ? 1 : 0, false, 0, detail);
        // startForResult can return null. Then no result handling is set up, but the tracking
        // event below is still sent.
        Observable<Intent> observable = ActivityLauncher.startForResult(getParentActivity(), intent);
        if (observable != null) {
            observable.subscribe(new Observer() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(Object o) {
                    onVisitResult((Intent) o);
                }

                // An error from the result stream still counts as a visit. The view count becomes
                // 1 if it was zero or negative, otherwise it goes up by one, and only the visitNum
                // payload of the row is refreshed.
                @Override
                public void onError(Throwable e) {
                    //浏览数据
                    if (detail != null) {
                        if (detail.viewsNum <= 0) {
                            detail.viewsNum = 1;
                        } else {
                            detail.viewsNum++;
                        }
                        adapter.notifyItemChanged(position + adapter.getHeaderCount(), "visitNum");
                    }
                }

                @Override
                public void onComplete() {
                }

                // A null result intent changes nothing. Result code 70 removes the row and returns
                // without counting a visit. Result code 90 adds the returned reply count and, if a
                // praise was reported, marks the post liked and adds one like. After that, the
                // view count rises as it does in onError.
                public void onVisitResult(Intent data) {
                    if (data != null) {
                        int type = data.getIntExtra("actionPost", 0);
                        // Checks that the data is non-empty and the entry at the tapped position
                        // is non-null before removing it. The position is the one captured when
                        // the row was tapped.
                        if (type == 70 && !CollectionUtils.isEmpty(adapter.getData())
                                && adapter.getData().get(position) != null) {
                            adapter.getData().remove(position);
                            adapter.notifyItemRemoved(position + adapter.getHeaderCount());
                            adapter.notifyItemChanged(position + adapter.getHeaderCount());
                            return;
                        } else if (type == 90 && !CollectionUtils.isEmpty(adapter.getData())
                                && adapter.getData().get(position) != null) {
                            boolean isPraised = data.getBooleanExtra("postPraise", false);
                            int replyCount = data.getIntExtra("replyNum", 0);
                            detail.repliesNum = detail.repliesNum + replyCount;
                            if (isPraised) {
                                detail.liked = true;
                                detail.likeNum = detail.likeNum + 1;
                            }
                        }
                        //浏览数据
                        if (detail != null) {
                            if (detail.viewsNum <= 0) {
                                detail.viewsNum = 1;
                            } else {
                                detail.viewsNum++;
                            }
                        }
                        adapter.notifyItemChanged(position + adapter.getHeaderCount(), "visitNum");
                    }
                }
            });
        }
        // Sends a tracking event for the tap. The reported position is one-based, so the first row
        // is sent as "1".
        new EventTracker.EventBuilder()
                .setContentId(detail.id)
                .setSection("retie")
                .setPosition((position + 1) + "")
                .setSource("post")
                .build().send();
    }

    @Override
    protected void onLazyLoad() {
        requestHotPosts();
    }

    /**
     * Chooses the request by listType; both requests pass an empty first argument and the forum
     * id. Nothing is sent when the presenter is null or listType is neither 0 nor 1.
     */
    private void requestHotPosts() {
        if (presenter != null) {
            if (listType == 0) {
                presenter.requestHotBuyCarPost("", forumId);
            } else if (listType == 1) {
                presenter.requestSevenHotPost("", forumId);
            }
        }
    }

    @Override
    protected void onLazyRefresh() {
        // Requests again only when getItemCount is zero or less, so returning to a filled list
        // keeps what is shown.
        if (adapter != null && adapter.getItemCount() <= 0) {
            requestHotPosts();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_forum_fragment_hot_post;
    }

    /**
     * Builds the type-1 list in this order. First come the forum hot posts, or a single blank row
     * with UIType 1 when there are none. Then, only if the all-posts list is non-empty, comes a
     * UIType 2 row followed by those posts. For example, 3 forum posts and 5 others give 3 + 1 + 5
     * = 9 entries. A null response shows only the blank row.
     */
    @Override
    public void onSevenHotPostLoaded(SevenHotPost data, String requestId, int requestSource) {
        List<HotPostDetail> postList = new ArrayList<>();
        if (data == null) {
            HotPostDetail blankDetail = new HotPostDetail();
            blankDetail.UIType = 1;
            blankDetail.emptyTitle = "暂无内容";
            postList.add(blankDetail);
            if (adapter != null) {
                adapter.setData5(postList);
            }
            return;
        }
        //论坛热门帖
        List<HotPostDetail> medalPostList = data.forumHotPostList;
        // Number of forum hot posts before the UIType 2 row. It stays 0 when the blank row is used
        // instead, and it is passed to indexOfId below.
        int medalListSize = 0;
        if (CollectionUtils.isEmpty(medalPostList)) {
            HotPostDetail blankDetail = new HotPostDetail();
            blankDetail.UIType = 1;
            blankDetail.emptyTitle = "暂无内容";
            postList.add(blankDetail);
        } else {
            postList.addAll(medalPostList);
            medalListSize = medalPostList.size();
        }
        List<HotPostDetail> detailList = data.allHostPostList;
        if (!CollectionUtils.isEmpty(detailList)) {
            HotPostDetail hotCarNewsDetail = new HotPostDetail();
            hotCarNewsDetail.UIType = 2;
            postList.add(hotCarNewsDetail);
            postList.addAll(detailList);
        }
        if (adapter != null) {
            adapter.setData5(postList);
        }
        if (mHotPostRv != null && !StringUtils.isEmpty(postId)) {
            final int finalMedalListSize = medalListSize;
            // Posted to the RecyclerView so the lookup and scroll run after the new data has been
            // given to the adapter. A result of 0 or less causes no scroll.
            mHotPostRv.post(new Runnable() {
                @Override
                public void run() {
                    int adapterPosition = adapter.indexOfId(postId, finalMedalListSize);
                    if (adapterPosition > 0 && layoutManager != null) {
                        layoutManager.scrollToPositionWithOffset(adapterPosition, 0);
                    }
                }
            });
        }
    }

    @Override
    public void onHotBuyCarPostLoadFailed(Throwable error, String requestId) {
        // Shows the error state only when no rows are present, so a failure leaves an already
        // filled list on screen. The Loading widget then calls reload to retry.
        if (adapter == null || CollectionUtils.isEmpty(adapter.getData())) {
            if (loadingView != null) {
                loadingView.setStatus(Loading.Status.ERROR);
            }
        }
    }

    @Override
    public void onHotBuyCarPostLoaded(HotBuyCarPost data, String requestId, int requestSource) {
        if (data == null) {
            showEmptyState();
        } else {
            List<HotPostDetail> detailList = data.list;
            if (CollectionUtils.isEmpty(detailList)) {
                showEmptyState();
            } else {
                if (adapter != null) {
                    adapter.setData5(detailList);
                }
                if (detailList.size() > 0) {
                    lastPostId = detailList.get(detailList.size() - 1).id;
                }
                finishLoadMore(detailList, presenter != null && requestSource == 1);
            }
        }
    }

    /**
     * Replaces the list with one blank row (UIType 1, emptyState 2). It then turns load-more off
     * and finishes the pending load with the no-more-data flag set.
     */
    private void showEmptyState() {
        List<HotPostDetail> postList = new ArrayList<>();
        HotPostDetail blankDetail = new HotPostDetail();
        blankDetail.UIType = 1;
        blankDetail.emptyState = 2;
        blankDetail.emptyTitle = "本论坛暂无买车必看精彩内容\n快来分享您的精彩内容来占领这里吧";
        postList.add(blankDetail);
        if (adapter != null) {
            adapter.setData5(postList);
        }
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadmore(false);
            mRefreshLayout.finishLoadmore(0, true, true);
        }
    }

    @Override
    public void onHotPostLoaded(HotBuyCarPost data, String requestId) {
        if (data == null) {
            if (mRefreshLayout != null) {
                mRefreshLayout.setEnableLoadmore(true);//开启上拉加载
                mRefreshLayout.finishLoadmore(0, true, true);//加载内容为空
            }
            return;
        } else {
            List<HotPostDetail> detailList = data.list;
            if (CollectionUtils.isEmpty(detailList)) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.setEnableLoadmore(true);
                    mRefreshLayout.finishLoadmore(0, true, true);
                }
                return;
            }
            if (adapter != null) {
                adapter.appendData(detailList);
            }
            finishLoadMore(detailList, presenter != null);
        }
    }

    /**
     * Ends a load-more cycle. With items, it advances the presenter's page when needRestPage is
     * set and finishes with the third argument false. With no items, it finishes with that
     * argument true, which the inline notes mark as empty content.
     */
    private void finishLoadMore(List<HotPostDetail> detailList, boolean needRestPage) {
        mRefreshLayout.setEnableLoadmore(true);
        if (detailList.size() > 0) {
            if (needRestPage) {
                // Callers pass needRestPage as true only when the presenter is non-null, so this
                // call does not run on a null presenter.
                presenter.nextPage();
            }
            if (mRefreshLayout != null) {
                mRefreshLayout.setEnableLoadmore(true);
                mRefreshLayout.finishLoadmore(0, true, false);//加载内容成功
            }
        } else {
            if (mRefreshLayout != null) {
                mRefreshLayout.setEnableLoadmore(true);
                mRefreshLayout.finishLoadmore(0, true, true);//加载内容为空
            }
        }
    }

    @Override
    public void onSevenHotPostLoadFailed(Throwable error, String requestId) {
        // Same rule as for the type-0 failure: the error state appears only when the adapter holds
        // no data.
        if (adapter == null || CollectionUtils.isEmpty(adapter.getData())) {
            if (loadingView != null) {
                loadingView.setStatus(Loading.Status.ERROR);
            }
        }
    }

    @Override
    public void onHotPostLoadFailed(Throwable error, String requestId) {
        // A failed page only stops the load-more indicator. The rows already shown and lastPostId
        // stay as they were.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public boolean hasSelection() {
        // True only while the host activity exists, is not finishing, and the fragment is
        // attached.
        return getParentActivity() != null && !getParentActivity().isFinishing() && isAdded();
    }

    @Override
    public void clearSelection() {
        // Replaces the presenter with a new one bound to this view, and the previous presenter
        // object is dropped. initView calls this first.
        presenter = new HotPostPresenter(this);
    }

    @Override
    public void reload(Loading.Status status) {
        // Only the ERROR status triggers a retry. The page index is reset to 1, then the same
        // request as requestHotPosts is sent for listType 0 or 1.
        if (Loading.Status.ERROR.equals(status)) {
            if (presenter != null) {
                presenter.setPageIndex(1);
                if (listType == 0) {
                    presenter.requestHotBuyCarPost("", forumId);
                } else if (listType == 1) {
                    presenter.requestSevenHotPost("", forumId);
                }
            }
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Requests another page only when listType is 1, passing lastPostId as the cursor. For any
        // other type, a load-more gesture sends nothing.
        if (listType == 1) {
            if (presenter != null) {
                presenter.requestHotBuyCarPostPage("", forumId, lastPostId);
            }
        }
    }

}
