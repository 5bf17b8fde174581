/*
 * Shows one post's detail as a RecyclerView list with a bottom bar of praise, comment and share
 * actions, and gets its data through NewsDetailPresenter. onActivityCreated reads the id and
 * timestamp arguments, builds the views and starts the presenter, which then calls back
 * onDetailLoaded for the header stats and onDataLoaded or the load-more callbacks for the list
 * rows. Each scroll step sets the host activity's title alpha and pins a second copy of the
 * comment-count header in mContainerStick once the list's own header reaches the refresh layout's
 * top. praiseCount and commentCount are kept locally, changed on action results and broadcast over
 * EventBus, which the fragment joins in onCreate and leaves in onDestroy.
 */
package com.ralvadex.news.fragment;

import common.ConsumerCallback;
import common.NewsActionRequest;
import presenter.NewsDetailContract;
import common.NewsDetailModel;
import presenter.NewsDetailPresenter;
import common.ShareDialogListener;
import com.ralvadex.libshare.ShareManager;
import common.ShareResultListener;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvadex.libcommon.BPBaseFragment;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.libshare.model.ExtraBtnType;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.activity.DynamicDetialActivity;
import com.ralvadex.news.adapter.BaseNewsDetailAdapter;
import com.ralvadex.news.analytics.PageTracker;
import com.ralvadex.news.analytics.StatisticsBuilder;
import com.ralvadex.news.base.BaseNewsFragment;
import com.ralvadex.news.model.DynamicDetailModel;
import com.ralvadex.news.model.PariseModel;
import com.ralvadex.news.model.cardmodel.INewDetailData;
import com.ralvadex.news.model.event.NewsEvent;
import com.ralvadex.news.model.itemmodel.CommentBean;
import com.ralvadex.news.untils.LoginChecker;
import com.ralvadex.news.untils.TimeFormatter;
import com.ralvadex.news.untils.UserManager;
import com.ralvadex.news.widget.comm.FixedLinearLayoutManager;
import com.ralvadex.news.widget.newsdetial.CommentActionListener;
import com.ralvadex.news.widget.newsdetial.CommentCountView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's detail view, as the comment widget's praise and comment-click
 * listener, and as the refresh layout's load-more listener, so every one of these callbacks
 * arrives on this one object.
 */
public class DynamicDetialFragment
        extends BaseNewsFragment
        implements NewsDetailContract.DetailView,
        CommentActionListener.PraiseListener,
        CommentActionListener.CommentClickListener,
        OnRefreshLoadmoreListener {
    @BindView(R2.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private String newsId;
    private String timestamp;
    private Loading loadingView;
    private NewsDetailPresenter presenter;
    private BaseNewsDetailAdapter adapter;
    private CommentActionListener detailDataView;
    @BindView(R2.id.mHeadLayout)
    LinearLayout mHeadLayout;
    @BindView(R2.id.mHeadTxt)
    TextView mHeadTxt;
    @BindView(R2.id.mPraiseTxt)
    TextView mPraiseTxt;
    @BindView(R2.id.mCommenTxt)
    TextView mCommenTxt;
    @BindView(R2.id.mShareTxt)
    TextView mShareTxt;
    @BindView(R2.id.mBPRefreshLayout)
    BPRefreshLayout mBPRefreshLayout;
    protected LinearLayoutManager layoutManager;
    @BindView(R2.id.mRootLayout)
    FrameLayout mRootLayout;
    private CommentCountView commentCountView;
    /**
     * True exactly while commentCountView is attached to mContainerStick, so the header is never
     * added twice or removed when it is not there.
     */
    private boolean commentStuck;
    @BindView(R2.id.mContainerStick)
    RelativeLayout mContainerStick;
    /**
     * Scroll distance in pixels at which the title becomes fully opaque, set to 56dp in
     * initArguments.
     */
    private int stickyThreshold;
    /**
     * Heights cached by adapter position as each item becomes the first visible one; positions
     * never cached read as 0 from SparseIntArray.get.
     */
    private SparseIntArray itemHeights = new SparseIntArray();
    /**
     * Null until onDetailLoaded runs; the comment, share and praise click handlers return early
     * while it is null.
     */
    private DynamicDetailModel model;

    /**
     * Stores the id and timestamp under the keys "id" and "ts", which initArguments reads back, so
     * both survive the framework recreating the fragment from its arguments.
     */
    public static BPBaseFragment newInstance(String newsId, String ts) {
        DynamicDetialFragment videoDetialFragment = new DynamicDetialFragment();
        Bundle mbundle = new Bundle();
        mbundle.putString("id", newsId);
        mbundle.putString("ts", ts);
        videoDetialFragment.setArguments(mbundle);
        return videoDetialFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps onFocusChangeEvent subscribed for
        // the whole life of the fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflateLayout(R.layout.news_dynamicdetial_fragment, inflater, container);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before initViews, which uses newsId for the title and for presenter.init.
        initArguments();
        initViews();
        PageTracker.trackDetailPage(newsId);
    }

    private void initArguments() {
        this.newsId = getArguments().getString("id");
        this.timestamp = getArguments().getString("ts");
        // Converts 56dp to pixels for the current screen; for example, at density 3 the threshold
        // is 168 pixels.
        this.stickyThreshold = ResourceUtils.dp2px(56f);
    }


    private void initViews() {
        // A separate CommentCountView from the one inside the list; only this copy is pinned in
        // mContainerStick, and it gets a white background so the rows scrolling under it do not
        // show through.
        commentCountView = new CommentCountView(getParentActivity());
        commentCountView.setBackgroundColor(Color.WHITE);
        // The loading overlay sits on mRootLayout and covers the content until a status of SUCCESS
        // or FAILURE is set.
        loadingView = Loading.create(getParentActivity(), mRootLayout);
        layoutManager = new FixedLinearLayoutManager(getParentActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mBPRefreshLayout.init();
        // Pull-to-refresh is off and only load-more is used, so onRefresh is never needed.
        mBPRefreshLayout.setEnableRefresh(false);
        mBPRefreshLayout.setEnableAutoLoadmore(true);
        mBPRefreshLayout.setOnRefreshLoadmoreListener(this);
        adapter = new BaseNewsDetailAdapter();
        // The same 4 and 34 recur below: 4 as the comment dialog argument and
        // commentBean.productId, 34 as the praise request argument.
        detailDataView = new CommentActionListener(4, 34);
        detailDataView.setPraiseListener(this);
        detailDataView.setCommentClickListener(this);
        // The same title string, a fixed prefix plus newsId, is passed again to showCommentDialog.
        detailDataView.setTitle("动态" + newsId);
        adapter.setCommentListener(detailDataView);
        detailDataView.setCommentClickListener(this);

        mRecyclerView.setAdapter(adapter);
        // On each scroll step the offset is recomputed first, because the title alpha depends on
        // it; the sticky header check follows.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int totalScrollY = computeScrollOffset();
                updateTitleAlpha(totalScrollY);
                updateStickyCommentView();
            }
        });
        // The presenter is created after the adapter and detailDataView, since its callbacks write
        // to both.
        presenter = new NewsDetailPresenter(new NewsDetailModel(), this);
        presenter.init(newsId, timestamp);
        presenter.loadData();
        loadingView.setStatus(Loading.Status.START);
        // After a failure, a tap on retry shows the spinner again and repeats the same loadData
        // call.
        loadingView.setLoadingListener(new Loading.ReloadListener() {
            @Override
            public void reload(Loading.Status status) {
                loadingView.setStatus(Loading.Status.START);
                presenter.loadData();
            }
        });
        setClickListeners();
    }

    /**
     * Looks through the attached children for the list's CommentCountView, copies the first
     * view-type-6 row's data into the pinned copy, and compares the header's window y with the
     * refresh layout's window y. If the header is not attached, for example because it has
     * scrolled far off screen, nothing changes and the pinned state stays as it was.
     */
    private void updateStickyCommentView() {
        //更新评论标题栏
        int count = mRecyclerView.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = mRecyclerView.getChildAt(i);
            if (view instanceof CommentCountView) {
                int[] loc = new int[2];
                view.getLocationInWindow(loc);
                List<INewDetailData> mData = adapter.getData();
                for (int z = 0; z < mData.size(); z++) {
                    INewDetailData data = mData.get(z);
                    if (data.getViewType() == 6) {
                        commentCountView.setDataToView(z, data, detailDataView);
                        break;
                    }
                }
                int[] locComnt = new int[2];
                mBPRefreshLayout.getLocationInWindow(locComnt);
                int tempLoc = locComnt[1];
                // Example: with the refresh layout's top at y=200, a header at y=198 is pinned; if
                // it scrolls back to y=230 it is removed. The commentStuck flag makes each
                // transition happen only once.
                if (loc[1] <= tempLoc && !commentStuck) {
                    commentStuck = true;
                    if (commentCountView != null)
                        mContainerStick.addView(commentCountView);
                } else if (loc[1] > tempLoc && commentStuck) {
                    commentStuck = false;
                    if (commentCountView != null)
                        mContainerStick.removeView(commentCountView);
                }
            }
        }
    }

    /**
     * Estimates total vertical scroll as the negated top of the first child plus the cached
     * heights of all earlier positions. Example: first position 2, top -30, cached heights 100 and
     * 250 gives 30+100+250=380. Positions never cached add 0, and 0 is returned when there are no
     * children.
     */
    private int computeScrollOffset() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        View firstView = layoutManager.getChildAt(0);
        int totalScrollY = 0;
        if (firstView != null) {
            totalScrollY = -firstView.getTop();
            // The current first item's height is cached before the sum, so later positions can
            // count it.
            itemHeights.put(firstPosition, firstView.getHeight());
            for (int i = 0; i < firstPosition; i++) {
                totalScrollY = totalScrollY + itemHeights.get(i);
            }
        }
        return totalScrollY;
    }

    /**
     * Does nothing until a model with a user has loaded. The alpha is 1 above the threshold, 0
     * below 5 pixels, and linear in between; with a threshold of 168, a scroll of 84 gives 0.5.
     */
    private void updateTitleAlpha(int totalScrollY) {
        if (model == null || model.user == null) {
            return;
        }
        // The casts to DynamicDetialActivity sit inside the try, so a host of another type throws
        // ClassCastException, which is caught and printed.
        try {
            if (totalScrollY > stickyThreshold)
                ((DynamicDetialActivity) getParentActivity()).setTitleAlpha(1f);
            else if (totalScrollY < 5)
                ((DynamicDetialActivity) getParentActivity()).setTitleAlpha(0f);
            else
                ((DynamicDetialActivity) getParentActivity()).setTitleAlpha(totalScrollY * 1.0f / stickyThreshold);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false when the attached CommentCountView's window y equals the RecyclerView's top,
     * or when the list cannot scroll further down. It returns true in every other case, including
     * when the header is not attached. The comment button opens the dialog on false and scrolls to
     * the header on true.
     */
    private boolean isCommentAtTop() {
        int count = mRecyclerView.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = mRecyclerView.getChildAt(i);
            if (view instanceof CommentCountView) {
                int[] loc1 = new int[2];
                view.getLocationInWindow(loc1);
                int[] loc2 = new int[2];
                mRecyclerView.getLocationInWindow(loc2);
                if (loc2[1] == loc1[1] || !mRecyclerView.canScrollVertically(1)) {
                    return false;
                }
                break;
            }
        }
        return true;
    }

    /**
     * Finds the first adapter position whose view type is 6, the same type updateStickyCommentView
     * reads, and scrolls it flush to the top with offset 0.
     */
    private void scrollToComment() {
        int dataCount = adapter.getItemCount();
        int position = -1;
        for (int i = 0; i < dataCount; i++) {
            int viewType = adapter.getItemViewType(i);
            if (viewType == 6) {
                position = i;
                break;
            }
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        layoutManager.scrollToPositionWithOffset(position, 0);
    }

    private void setClickListeners() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // The comment button is ignored until the model loads. A logged-in user gets the dialog or
        // the scroll at once; otherwise the same choice is made after a successful login. The
        // statistics event is sent on every click that passes the model check, whatever the login
        // outcome.
        mCommenTxt.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (model == null) {
                    return;
                }
                if (UserManager.getInstance().isLogin()) {
                    if (!isCommentAtTop()) {
                        //添加评论
                        detailDataView.showCommentDialog(getParentActivity(),
                                String.valueOf(4),
                                String.valueOf(newsId),
                                "",
                                null,
                                "动态" + newsId);
                    } else {
                        scrollToComment();
                    }


                } else {
                    // LoginChecker.check returns an observable that emits an Intent once login
                    // succeeds; the error consumer is empty, so a failed login leaves the screen
                    // unchanged.
                    LoginChecker.check(getParentActivity())
                            .subscribe(new ConsumerCallback() {
                                @Override
                                public void accept(Object o) throws Exception {
                                    onLoginSuccess((Intent) o);
                                }

                                public void onLoginSuccess(Intent intent) throws Exception {
                                    if (!isCommentAtTop()) {
                                        //添加评论
                                        detailDataView.showCommentDialog(getParentActivity(),
                                                String.valueOf(4),
                                                String.valueOf(newsId),
                                                "",
                                                null,
                                                "动态" + newsId);
                                    } else {
                                        scrollToComment();
                                    }
                                }
                            }, new ConsumerCallback() {
                                @Override
                                public void accept(Object o) throws Exception {
                                    onLoginError((Throwable) o);
                                }

                                public void onLoginError(Throwable throwable) throws Exception {

                                }
                            });
                }
                StatisticsBuilder.create()
                        .setEvent("pinglun").send();
            }
        });

        // Opens the share dialog with an extra REPORT button, filled from model.shareData; this is
        // why the click is ignored until the model has loaded.
        mShareTxt.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (model == null) {
                    return;
                }
                ShareManager.getInstance().customBtn(ExtraBtnType.REPORT)
                        .shareDialogClick(new ShareDialogListener() {
                            @Override
                            @SuppressLint("CheckResult")
                            public void onBtnClick(int mBtnType) {
                                // Only button type 8 is handled here, and it reports the post,
                                // logging in first if needed; the share result callback does
                                // nothing.
                                if (mBtnType == 8) {
                                    if (UserManager.getInstance().isLogin()) {
                                        reportNews();
                                    } else {
                                        // Here the observable is null-checked before subscribing,
                                        // so a null return skips the report quietly.
                                        io.reactivex.Observable<Intent> observable = LoginChecker.check(getParentActivity());
                                        if (observable != null) {
                                            observable.subscribe(new ConsumerCallback() {
                                                @Override
                                                public void accept(Object o) throws Exception {
                                                    onLoginSuccess((Intent) o);
                                                }

                                                public void onLoginSuccess(Intent intent) {
                                                    reportNews();
                                                }
                                            }, new ConsumerCallback() {
                                                @Override
                                                public void accept(Object o) throws Exception {
                                                    onLoginError((Throwable) o);
                                                }

                                                public void onLoginError(Throwable throwable) {

                                                }
                                            });
                                        }
                                    }
                                }
                            }
                        }).shareResult(new ShareResultListener() {

                    @Override
                    public void onShareResult(ExtraBtnType mCurBtnType, boolean shareResult) {

                    }
                }).content(model.shareData.content).imgUrl(model.shareData.img)
                        .title(model.shareData.title).link(model.shareData.link)
                        .excute(getParentActivity());
            }
        });
        // Toggles praise. The current state is captured before the request, so the request sends
        // "0" when already praised and "1" otherwise, and the result handler knows which direction
        // it asked for.
        mPraiseTxt.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (model == null) {
                    return;
                }
                final boolean isPraised = model.statsData.ispraise;
                new NewsActionRequest()
                        .praise(newsId + "", "34", isPraised ? "0" : "1")
                        .subscribe(new ConsumerCallback() {
                            @Override
                            public void accept(Object o) throws Exception {
                                onPraiseResponse((HttpResult<PariseModel>) o);
                            }

                            // On success this flips model.statsData.ispraise, moves praiseCount by
                            // one, swaps the icon and count text, and posts a change event; the
                            // bottom bar then matches what was sent.
                            public void onPraiseResponse(HttpResult<PariseModel> result) throws Exception {
                                // Only status 1 counts as success; a null result or any other
                                // status shows the failure toast for the direction that was tried
                                // and changes no state.
                                if (result == null || result.status != 1) {
                                    if (isPraised)
                                        ToastUtils.show("取消点赞失败");
                                    else
                                        ToastUtils.show("点赞失败");
                                    return;
                                }
                                if (isPraised) {
                                    ToastUtils.show("取消点赞成功");
                                    praiseCount--;
                                    model.statsData.ispraise = false;
                                    Drawable pre2_priase_t = ResourceUtils
                                            .getDrawable(R.drawable.news_bar_ico_priase_black_normal);
                                    // setCompoundDrawables draws the drawable with the bounds it
                                    // already has, so the bounds are set to its intrinsic minimum
                                    // size first.
                                    pre2_priase_t.setBounds(0, 0, pre2_priase_t.getMinimumWidth(),
                                            pre2_priase_t.getMinimumHeight());
                                    mPraiseTxt.setCompoundDrawablePadding(com.ralvadex.news.widget.view.DensityUtils.dp2px(8));
                                    mPraiseTxt.setCompoundDrawables(pre2_priase_t, null, null, null);
                                    mPraiseTxt.setText(praiseCount + "");

                                } else {
                                    ToastUtils.show("点赞成功");
                                    praiseCount++;
                                    model.statsData.ispraise = true;
                                    Drawable pre2_priase_t = ResourceUtils
                                            .getDrawable(R.drawable.news_bar_ico_priase_red_press);
                                    pre2_priase_t.setBounds(0, 0, pre2_priase_t.getMinimumWidth(),
                                            pre2_priase_t.getMinimumHeight());
                                    mPraiseTxt.setCompoundDrawablePadding(com.ralvadex.news.widget.view.DensityUtils.dp2px(8));
                                    mPraiseTxt.setCompoundDrawables(pre2_priase_t, null, null,
                                            null);
                                    mPraiseTxt.setText(praiseCount + "");
                                }
                                // The event carries 1 when the post is now praised and 0
                                // otherwise, with newsId parsed as an integer.
                                EventBus.getDefault().post(new NewsEvent.NewsPraiseChangeEvent(!model.statsData.ispraise ? 0 : 1, Integer.valueOf(newsId)));

                            }
                        }, new ConsumerCallback() {
                            @Override
                            public void accept(Object o) throws Exception {
                                onPraiseError((Throwable) o);
                            }

                            // The flag changes only on success, so on error it still equals the
                            // captured state and the toast matches the attempted direction.
                            public void onPraiseError(Throwable throwable) throws Exception {

                                if (model.statsData.ispraise) {
                                    ToastUtils.show("取消点赞失败");
                                } else {
                                    ToastUtils.show("点赞失败");
                                }
                            }
                        });
                StatisticsBuilder.create()
                        .setEvent("zan").send();
            }
        });
    }

    /**
     * Sends a report for newsId. Status 1 shows a success toast and any other status shows the
     * server's message; a null result or an error shows nothing.
     */
    private void reportNews() {
        new NewsActionRequest()
                .report(newsId)
                .subscribe(new ConsumerCallback() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onReportResponse((HttpResult<String>) o);
                    }

                    public void onReportResponse(HttpResult<String> result) throws Exception {
                        if (result != null) {
                            if (result.status == 1) {
                                ToastUtils.show("举报成功");
                            } else {
                                ToastUtils.show(result.message);
                            }
                        }
                    }
                }, new ConsumerCallback() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onReportError((Throwable) o);
                    }

                    public void onReportError(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Lets the presenter check that the fragment is still attached before it touches the views;
     * onDataLoaded checks it too.
     */
    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void onLoadingChanged(boolean loading) {
    }

    @Override
    public void onDetailLoaded(DynamicDetailModel model) {
        this.model = model;
        ((DynamicDetialActivity) getParentActivity()).setUserInfo(model.user);
        if (model != null && model.user != null) {
            detailDataView.setUid(this.model.user.uid);
            model.user.followType = model.statsData.followType;
            ((DynamicDetialActivity) getParentActivity()).setUserInfo(model.user);
        }
        mPraiseTxt.setText("" + model.statsData.praisecount);
        praiseCount = model.statsData.praisecount;
        Drawable pre2_priase_t;
        if (model.statsData.ispraise)
            pre2_priase_t = ResourceUtils
                    .getDrawable(R.drawable.news_bar_ico_priase_red_press);
        else
            pre2_priase_t = ResourceUtils
                    .getDrawable(R.drawable.news_bar_ico_priase_black_normal);
        pre2_priase_t.setBounds(0, 0, pre2_priase_t.getMinimumWidth(),
                pre2_priase_t.getMinimumHeight());
        mPraiseTxt.setCompoundDrawablePadding(com.ralvadex.news.widget.view.DensityUtils.dp2px(8));
        mPraiseTxt.setCompoundDrawables(pre2_priase_t, null, null, null);
        commentCount = model.statsData.commentscount;
        mCommenTxt.setText(" " + commentCount);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Delegates to the presenter, which reports back through onLoadmoreFinished and
        // onLoadmoreEnabledChanged.
        presenter.loadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
    }

    /**
     * Local praise count, set from statsData.praisecount on load and moved by one on each
     * successful toggle.
     */
    private int praiseCount;

    /**
     * Local comment count, set from statsData.commentscount on load and increased by one for each
     * comment added.
     */
    private int commentCount;

    @Override
    public void onCommentAdded(CommentBean mCommontBean) {
        try {
            commentCount++;
            mCommenTxt.setText(String.valueOf(commentCount));
            if (commentCountView != null) {
                commentCountView.setCount(commentCount);
            }
            EventBus.getDefault().post(new NewsEvent.NewsCommentChangeEvent(commentCount, Integer.valueOf(newsId)));
            adapter.addComment(mCommontBean);
            scrollToLastItem();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCommentRemoved(CommentBean bean) {
    }

    private void scrollToLastItem() {
        // Puts the adapter's comment position 72 units, converted to pixels, below the top instead
        // of flush with it.
        int position = adapter.getCommentPosition();
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        layoutManager.scrollToPositionWithOffset(position, ResourceUtils.toPixelSize(72f));
    }

    @Override
    public void onPraiseSuccess(boolean praised, String id, int position, int width, PariseModel pariseModel) {

    }

    @Override
    public void onPraiseFailed(boolean praised, String id, int position, int width, PariseModel pariseModel) {

    }

    @Override
    public void onPraiseStateChanged(boolean praise, String id, int pos) {

    }

    @Override
    public void onPraiseCountChanged(int count) {
        // Forwards the count from the comment widget as a praise-change event; any exception, such
        // as one from parsing newsId, is swallowed.
        try {
            EventBus.getDefault().post(new NewsEvent.NewsPraiseChangeEvent(count, Integer.valueOf(newsId)));
        } catch (Exception e) {
        }
    }

    @Override
    public void onPraiseListUpdated(boolean praised, String newsId, int position) {
        adapter.updatePraise(position);
    }

    @Override
    public void onPraiseRefreshed(boolean praised, String newsId, int position) {

    }

    /**
     * Runs on the main thread and is ignored until the model has loaded. The follow state at
     * adapter position 0 is updated only when the event's userId matches the author's uid, but the
     * activity is told about every event once a model exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFocusChangeEvent(NewsEvent.NewsFocusChangeEvent event) {
        int position = 0;
        if (null != event) {
            if (null != model) {
                if (model.user != null && model.user.uid == event.userId) {
                    adapter.updateFollowState(position, event.state);
                }
                ((DynamicDetialActivity) getParentActivity()).onFocusChanged(event);
            }
        }
    }

    @Override
    public void onMoreDataLoaded(List<INewDetailData> datas) {

    }

    /**
     * Runs only while attached. A non-empty list sets SUCCESS and stamps each CommentBean with
     * productId 4, the newsId, model.content as its title and the current time, but only if the
     * model has already loaded. An empty or null list sets FAILURE. The adapter receives the list
     * in both cases.
     */
    @Override
    public void onDataLoaded(List<INewDetailData> mData) {
        if (isActive()) {
            if (!CollectionUtils.isEmpty(mData)) {
                loadingView.setStatus(Loading.Status.SUCCESS);
                int dataSize = mData.size();
                for (int i = 0; i < dataSize; i++) {
                    INewDetailData data = mData.get(i);
                    if (data instanceof CommentBean) {
                        CommentBean commentBean = (CommentBean) data;
                        if (model != null) {
                            commentBean.productId = 4;
                            commentBean.newsId = newsId + "";
                            commentBean.newsTitle = model.content;
                            commentBean.publishTime = TimeFormatter.getInstance().format(new Date());
                        }
                    }
                }
            } else {
                loadingView.setStatus(Loading.Status.FAILURE);
            }
            adapter.setData(mData);
        }
    }

    /**
     * Turns load-more on or off and rebinds every row, since the adapter's footer may depend on
     * this state.
     */
    @Override
    public void onLoadmoreEnabledChanged(boolean enabled) {
        if (null != mBPRefreshLayout)
            mBPRefreshLayout.setEnableLoadmore(enabled);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadmoreFinished() {
        if (null != mBPRefreshLayout)
            mBPRefreshLayout.finishLoadmore();
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so no EventBus delivery reaches a fragment that is
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
