/*
 * A frame layout that shows a reply list inside a pull-to-refresh container, with a tab indicator
 * and a floor-index label above it. An owner drives it through public setters. initViews must run
 * first: it inflates the layout, binds the views, builds the adapter and wires the refresh layout
 * and scroll listener. Until then most other methods find their views or adapter null and do
 * nothing. updateReplies is the main data path: it wraps the incoming replies, or a single
 * empty-state model, in a new list and passes it to setData, which also resets the scroll to the
 * top. Tab changes, load-more and pull-refresh are forwarded to the registered CoverCallback, and
 * settled scrolls report visible reply headers to the event tracker while showLandlord is on.
 */
package com.ralvadex.interaction.forum.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.data.Eventor;
import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.adapter.PostDetailAdapter;
import com.ralvadex.interaction.forum.adapter.PostDetailReplyTitleHelper;
import com.ralvadex.interaction.forum.model.PostDetailReplyEmptyModel;
import com.ralvadex.interaction.forum.model.PostDetailReplyUserHeadModel;
import com.ralvadex.interactionbase.model.IPostDetailModel;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.widgets.navigation.BpTabIndicator;
import com.ralvadex.libcommon.widgets.navigation.OnTabSelectedListener;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.libcommon.widgets.ptr.YCFooterView;
import com.ralvadex.libcommon.widgets.ptr.YCRefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class CoverView extends FrameLayout implements OnTabSelectedListener,
        OnRefreshLoadmoreListener {
    /**
     * Set through setIsShowLandlord; while it is false, reportVisibleReplies sends no events.
     */
    boolean                       showLandlord = false;
    @BindView(R.id.forum_reply_title_tab_indictor)
    BpTabIndicator                              mTabIndictor;
    @BindView(R.id.forum_tv_floor_index)
    TextView                                    mFloorIndex;
    @BindView(R.id.forum_detail_reply_title_content_cover)
    FrameLayout                                 mCover;
    @BindView(R.id.interaction_forum_rv_post_detail)
    RecyclerView                                mRlv;
    @BindView(R.id.interaction_forum_brl)
    BPRefreshLayout                             mRefreshLayout;
    /**
     * Passed to the adapter when it is built; later data reaches the adapter through setData5, not
     * through this field.
     */
    List<IPostDetailModel>        replies      = new ArrayList<>();
    private PostDetailAdapter     adapter;
    private LinearLayoutManager   layoutManager;
    private CoverCallback         callback;
    private YCFooterView footerView;
    private YCRefreshHeader headerView;
    /**
     * Passed to the adapter at construction and read again for every reported event, so setPostId
     * has to run before initViews for the adapter to receive a value.
     */
    private String postId;

    public CoverView(@NonNull Context context) { super(context); }

    public CoverView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CoverView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Call once after construction, before any data or refresh method. Pull-refresh, load-more and
     * auto load-more all start disabled, so no loading happens until setEnableRefresh or
     * setHasMore turns them on.
     */
    public void initViews(PostDetailAdapter.ActionListener listener) {
        inflate(getContext(), R.layout.interaction_forum_cover_view, this);
        ButterKnife.bind(this);
        mRefreshLayout.init();
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setOnLoadmoreListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setEnableAutoLoadmore(false);

        // The header loads the previous page, so its pull and release prompts are replaced with
        // page-specific texts.
        headerView = mRefreshLayout.getHeaderView();
        headerView.setRefreshHeaderPulldown("下拉加载上一页");
        headerView.setRefreshHeaderRelease("松开加载上一页");

        footerView = mRefreshLayout.getFooterView();
        footerView.setRefreshFooterPullup("上拉加载下一页");

        layoutManager = new LinearLayoutManager(getContext());
        mRlv.setLayoutManager(layoutManager);
        adapter = new PostDetailAdapter(getContext(), replies , postId);
        adapter.setEventListener(listener);
        adapter.setEventListener(listener);
        mRlv.setAdapter(adapter);
        // Reports only when scrolling comes to rest, so a fling produces one round of events at
        // its end rather than one per frame.
        mRlv.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (layoutManager != null) {
                        reportVisibleReplies();
                    }
                }
            }

        });
        setupTabIndicator();
    }

    /**
     * Walks the visible adapter positions and sends one content event for each
     * PostDetailReplyUserHeadModel, using its replyPosition as the event position. It does nothing
     * unless showLandlord is on, initViews has run and the view is VISIBLE.
     */
    public void reportVisibleReplies () {
        if (showLandlord && layoutManager != null && adapter != null && getVisibility() == VISIBLE) {
            try {
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                List<IPostDetailModel> items = adapter.getData();

                // Skips empty layouts, where the first visible position is
                // RecyclerView.NO_POSITION (-1), and data shorter than the laid-out range; for
                // example, first 3 and last 7 require at least 8 items.
                if ((lastVisibleItemPosition - firstVisibleItemPosition) >= 0 && firstVisibleItemPosition >= 0 && items != null && items.size() > lastVisibleItemPosition) {
                    for (int position = firstVisibleItemPosition; position <= lastVisibleItemPosition; position ++) {
                        IPostDetailModel iPostDetailModel = items.get(position);
                        if (iPostDetailModel != null && iPostDetailModel instanceof PostDetailReplyUserHeadModel) {
                            PostDetailReplyUserHeadModel userHead = (PostDetailReplyUserHeadModel) iPostDetailModel;
                            new EventTracker.EventBuilder()
                                    .setContentId(postId)
                                    .setPageName("post")
                                    .setActionName("zhikanlouzhu")
                                    .setPosition("" + userHead.replyPosition)
                                    .setPostId(postId)
                                    .setContentType("post")
                                    .setEventType(Eventor.Type.CONTENT)
                                    .build()
                                    .send();
                        }
                    }
                }


            } catch (Exception e) {
                // Any failure while reading items or sending events is only logged, so an idle
                // scroll never throws from here.
                e.printStackTrace();
            }
        }
    }


    /**
     * Tab 0 corresponds to isGter false in both selectTabByFlag and onTabSelected, so the view
     * starts on the non-Gter tab.
     */
    private void setupTabIndicator() {
        PostDetailReplyTitleHelper.setTabTitles(getContext(), mTabIndictor);
        mTabIndictor.setSelection(0);
    }

    /**
     * The scroll to position 0 is posted so that it runs after the RecyclerView has taken in the
     * new data.
     */
    public void setData(List<IPostDetailModel> data) {
        if (adapter != null) {
            adapter.setData5(data);
        }

        if (mRlv != null) {
            mRlv.post(new Runnable() {
                @Override
                public void run() {
                    if (layoutManager != null) {
                        layoutManager.scrollToPositionWithOffset(0, 0);
                    }
                }
            });
        }

    }

    /**
     * Detaches the tab listener before selecting, so a programmatic selection does not fire
     * onTabSelected and call back into the owner. updateReplies for any page after the first
     * attaches it again.
     */
    public void setSelection(int selection) {
        if (mTabIndictor != null) {
            mTabIndictor.setOnTabSelectedListener(null);
            mTabIndictor.setSelection(selection);
        }

    }

    @Override
    public void onLoadmore(final RefreshLayout refreshlayout) {
        if (callback != null) {
            callback.onLoadMore();
        }
    }

    @Override
    public void onRefresh(final RefreshLayout refreshlayout) {
        if (callback != null) {
            callback.onPullRefresh();
        }
    }

    public void setOnCoverViewCallBack(CoverCallback callBack) {
        callback = callBack;
    }

    public void setEnableRefresh(boolean enable) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableRefresh(enable);
        }
    }

    public void finishRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }


    /**
     * Either branch enables load-more and finishes the pending load; the count only chooses the
     * footer wording. For example, 20 or 35 gets the next-page prompts, while 7 gets the generic
     * load-more prompts.
     */
    public void setHasMore(int totalSize) {
        if (totalSize >= 20) {
            if (mRefreshLayout != null) {
                mRefreshLayout.setEnableLoadmore(true);
                mRefreshLayout.finishLoadmore(0, true, false);
                if (footerView != null) {
                    footerView.setRefreshFooterPullup("上拉加载下一页");
                    footerView.setRefreshFooterRelease("松开加载下一页");
                }
            }
        } else {
            if (mRefreshLayout != null) {
                mRefreshLayout.setEnableLoadmore(true);
                mRefreshLayout.finishLoadmore(0, true, false);
                if (footerView != null) {
                    footerView.setRefreshFooterPullup("上拉加载更多");
                    footerView.setRefreshFooterRelease("松开加载更多");
                }
            }
        }
    }

    /**
     * true selects tab 1 and false selects tab 0, through setSelection, so no tab callback fires.
     */
    public void selectTabByFlag(boolean isGter) {
        setSelection(isGter ? 1 : 0);
    }

    /**
     * Page 1 hides the cover and disables pull-refresh; any other page shows it with pull-refresh
     * on. In both cases an empty list becomes a single PostDetailReplyEmptyModel with buttonState
     * 3, and a non-empty one is copied into a new list before reaching setData.
     */
    public void updateReplies(int currentPage, List<IPostDetailModel> replies) {
        if (currentPage == 1) {
            setVisibility(GONE);
            setEnableRefresh(false);
            if (CollectionUtils.isEmpty(replies)) {
                PostDetailReplyEmptyModel emptyModel = new PostDetailReplyEmptyModel();
                emptyModel.buttonState = 3;
                List<IPostDetailModel> list = new ArrayList<>();
                list.add(emptyModel);
                setData(list);
            } else {
                List<IPostDetailModel> list = new ArrayList<>();
                list.addAll(replies);
                setData(list);
            }

            if (mTabIndictor != null) {
                mTabIndictor.setOnTabSelectedListener(this);
            }
            if (mTabIndictor != null) {
                mTabIndictor.setOnTabSelectedListener(null);
            }

        } else {
            setVisibility(VISIBLE);
            setEnableRefresh(true);
            if (CollectionUtils.isEmpty(replies)) {
                PostDetailReplyEmptyModel emptyModel = new PostDetailReplyEmptyModel();
                emptyModel.buttonState = 3;
                List<IPostDetailModel> list = new ArrayList<>();
                list.add(emptyModel);
                setData(list);
            } else {
                List<IPostDetailModel> list = new ArrayList<>();
                list.addAll(replies);
                setData(list);
            }
            // On later pages the listener stays attached, so taps on tabs reach the callback while
            // the cover is visible.
            if (mTabIndictor != null) {
                mTabIndictor.setOnTabSelectedListener(this);
            }
        }
    }

    /**
     * Never returns null. Before binding it returns a new TextView that is not attached, so
     * callers can set text without a check, but that text is not displayed.
     */
    public TextView getIndexView() {
        if (mFloorIndex == null) {
            return new TextView(getContext());
        }
        return mFloorIndex;
    }

    /**
     * Any index other than 0 is reported as isGter true.
     */
    @Override
    public void onTabSelected(int index) {
        if (callback != null) {
            callback.onTabChanged(index != 0);
        }
    }

    public void finishLoadMore() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadmore(0, true, false);
        }
    }

    public void setIsShowLandlord (boolean isShowLandlord) {
        showLandlord = isShowLandlord;
    }

    public void setPostId (String postId) {
        this.postId = postId;
    }
    /**
     * Unlike finishLoadMore, this calls the no-argument finishLoadmore and leaves its outcome to
     * the refresh layout's defaults.
     */
    public void finishLoadMoreQuiet() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadmore();
        }
    }

    /**
     * Registered through setOnCoverViewCallBack; every forwarding method skips the call while no
     * callback is set.
     */
    public interface CoverCallback {
        void onTabChanged(boolean isGter);

        void onLoadMore();

        void onPullRefresh();

    }

    public PostDetailAdapter getAdapter() {
        return adapter;
    }


    /**
     * Returns 0 before initViews has created the adapter.
     */
    public int getReplyCount() {
        if (adapter != null) {
            return adapter.countReplyHeaders();
        } else {
            return 0;
        }
    }

    /**
     * Targets the last adapter position with no offset or delay; for example, 12 items scroll to
     * index 11. An empty list gives -1, which scrollToPositionDelayed rejects.
     */
    public void scrollToLastReply() {
        if (adapter != null && adapter.getData() != null) {
            scrollToPositionDelayed(adapter.getData().size() - 1, 0, 0);
        }
    }

    /**
     * Brings the first item to the top, offset 70dp down.
     */
    public void scrollToTop() {
        scrollToPositionDelayed(0, DensityUtils2.dp2px(70), 0);
    }

    /**
     * Returns without scrolling for -1, for positions at or beyond the adapter's item count, and
     * before binding. Otherwise it posts scrollToPositionWithOffset after delay milliseconds, and
     * any exception is swallowed.
     */
    private void scrollToPositionDelayed(final int position, final int fixedHeight, int delay) {
        try {
            if (position == -1 || adapter == null
                    || adapter.getItemCount() <= position || mRlv == null) {
                return;
            }
            mRlv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (layoutManager != null) {
                        layoutManager.scrollToPositionWithOffset(position, fixedHeight);
                    }
                }
            }, delay);
        } catch (Exception ignore) {}
    }
}
