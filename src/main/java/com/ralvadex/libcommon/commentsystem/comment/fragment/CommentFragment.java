/*
 * Shows the comment thread for one content item, with a header for the item's author and a bottom
 * bar for commenting, praising, collecting and sharing. Requests go through a CommentPresent and
 * return to this fragment as RequestCallback results, routed by a string tag that is fixed or
 * carries a position or timestamp suffix. Each result is merged into totalData, and the adapter is
 * then reloaded from that list, so list positions and adapter positions stay aligned. Row clicks
 * arrive as notifications from the shared CommentObservable, which onCreate subscribes to and
 * onDestroy leaves. Arguments, theme, adapter and listeners must all be set before onViewCreated,
 * which reads them once to build the views and start loading.
 */
package com.ralvadex.libcommon.commentsystem.comment.fragment;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.functions.Consumer;

import presenter.RequestCallback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvadex.emoji.BottomInputViewDialogNew;
import com.ralvadex.lib.func.comment.R;
import com.ralvadex.libcommon.BPBaseFragment;
import com.ralvadex.libcommon.commentsystem.been.CarSdConcernBean;
import com.ralvadex.libcommon.commentsystem.been.CommentDataResponseBean;
import com.ralvadex.libcommon.commentsystem.been.CommentInfoBeen;
import com.ralvadex.libcommon.commentsystem.been.CommentTitleBean;
import com.ralvadex.libcommon.commentsystem.been.CommonCommentBean;
import com.ralvadex.libcommon.commentsystem.been.ComponentCommentAvatarAndTitleBean;
import com.ralvadex.libcommon.commentsystem.been.ComponentCommentEmptyBean;
import com.ralvadex.libcommon.commentsystem.been.ExtendActivityBean;
import com.ralvadex.libcommon.commentsystem.been.ShareData;
import com.ralvadex.libcommon.commentsystem.comment.adapter.CommentBaseAdapter;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.adapter.MultiRecycleAdapter;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.vh.RecycleViewHolder;
import com.ralvadex.libcommon.commentsystem.observer.CommentObservable;
import com.ralvadex.libcommon.commentsystem.present.CommentPresent;
import com.ralvadex.libcommon.commentsystem.util.AnimationControllerUtil;
import com.ralvadex.libcommon.commentsystem.util.CommentUtil;
import com.ralvadex.libcommon.commentsystem.util.EventorUtils;
import com.ralvadex.libcommon.commentsystem.util.ModelServiceUtil;
import com.ralvadex.libcommon.commentsystem.util.PhotoPathUtil;
import com.ralvadex.libcommon.commentsystem.util.UserUtil;
import com.ralvadex.libcommon.commentsystem.view.CommentActivityDialog;
import com.ralvadex.libcommon.commentsystem.view.CommentBottomNavigation;
import com.ralvadex.libcommon.net.retrofit2.YCCallAdapter;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.drarono.root.image.ImageLoader;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.TimeUnit;

/**
 * The fragment receives presenter results through RequestCallback, clicks on its own header views
 * through OnClickListener, bottom-bar taps through OnBottomIconListener, paging through
 * OnLoadmoreListener, and adapter row events through java.util.Observer.
 */
@NBSInstrumented
public class CommentFragment extends BPBaseFragment implements RequestCallback, View.OnClickListener, CommentBottomNavigation.OnBottomIconListener, OnLoadmoreListener, Observer {
    /**
     * Fixed request tags are matched by equality in the two callback switches. DEL_MY_COMMENT and
     * the praise and reply prefixes are instead given a suffix and matched with contains in the
     * default branch.
     */
    public static final String CONCERN_USER = "concernUser";
    public static final String GET_COMMON_DATA = "getCommonData";
    public static final String GET_ACTIVITY_DATA = "getActivityData";
    public static final int FROM_VIDEO = 1;
    /**
     * A delete request's tag is this prefix followed by the row's position in totalData. The
     * success handler reads the position back from the tag to know which row to remove.
     */
    public static final String DEL_MY_COMMENT = "delMyComment";
    public NBSTraceUnit _nbs_trace;
    /**
     * 补充一级评论的tag
     */
    public static final String S_TAG_REPLAY_COMMENT = "S_T_AG_REPLAY_COMMENT_";
    /**
     * 回复一级评论的tag
     */
    public static final String S_TAG_REPLAY_COMMENT_REPLY = "S_TAG_REPLAY_COMMENT_REPLY";
    /**
     * 白天模式
     */
    public static final int WHITE_STYLE = 0;
    /**
     * 夜间模式
     */
    public static final int BLACK_STYLE = 1;

    /**
     * Praise tags are this prefix plus the row position, so concurrent praise requests on
     * different rows get distinct tags.
     */
    public static final String S_TAG_PRAISE = "S_TAG_PRAISE_";
    private String productId;
    private String objectId;
    private String title;
    private View view;
    private CommentPresent mPresent;
    private MultiRecycleAdapter<IBaseBean, RecycleViewHolder> mMultiTypeAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private RecyclerView mRecyclerView;
    private CommentBottomNavigation layoutBottom;
    private BPRefreshLayout bpRefreshLayout;
    private FrameLayout mTopContent;
    /**
     * Total comment count shown in the dialog title, the bottom bar and to
     * OnCommentCommitListener. It is seeded from CommentInfoBeen, overwritten by each comment page
     * response, and shifted by upDateContentComment after posts and deletes.
     */
    private int postCount = 0;
    /**
     * Page to request next, starting at 1. It advances only after a page that returned comments.
     * On page 1 getLastId sends an empty cursor and the response handler rebuilds the section
     * titles from scratch.
     */
    private int pageIndex = 1;
    private BottomInputViewDialogNew bottomInputViewDialog;
    private boolean isGoComment;
    private View topContent;
    /**
     * Backing list for every row in the adapter. The adapter is repopulated from it with clearData
     * plus addAll, and the delete handler uses an index into it as the adapter position, so the
     * two must hold the same rows in the same order.
     */
    private List<IBaseBean> totalData;
    /**
     * Analytics suffix recorded when a comment is sent. It is 0 for input opened by code or by an
     * empty/title row, 1 for the bottom comment button, 3 for the comment-area button, and 4 or 5
     * for a reply depending on the clicked part.
     */
    private int mPointEvent;
    // 0 白天主题，1 黑夜主题
    private int mCurrentThemeStyle;
    private boolean hasTitle = true;
    private boolean showAttention;
    private boolean isDing;
    private boolean isCollect;
    private boolean isShowContent;
    private boolean isShowCollect;
    private boolean isShowPraise;
    private boolean isShowShare;
    private boolean isShowShareIcon;
    private String showShareIconContent;
    /**
     * When true, onCommentPraiseClick can set the praised state but never clear it again.
     */
    private boolean isNoCancel;
    private boolean showTopView = true;
    private boolean showBottomView = true;

    /**
     * setFollowed reads this flag on every call, so changing it takes effect the next time the
     * header is refreshed.
     */
    public void setShowAttention(boolean showAttention) {
        this.showAttention = showAttention;
    }

    /**
     * Only read in onViewCreated. To open the input after the view exists, use setShowInputWithPop
     * instead.
     */
    public void setShowInput(boolean showInput) {
        isShowInput = showInput;
    }
    private boolean isShowInput;

    /**
     * 设置显示输入框，为true时立即弹出
     *
     * @param showInput
     */
    public void setShowInputWithPop(boolean showInput) {
        // Opens the input right away, so the fragment must already be attached: a logged-in user
        // gets a dialog built from mActivity cast to AppCompatActivity.
        isShowInput = showInput;
        if (isShowInput) {
            mPointEvent = 0;
            showInputBottom(null, -1);
        }

    }

    /**
     * Marks that the promotional activity entry has been placed, either as the dialog-mode icon or
     * on one header row. It prevents a second placement until setData or onViewCreated resets it.
     */
    private boolean isActivityAdded;

    public void setActivityAdded(boolean activityAdded) {
        isActivityAdded = activityAdded;
    }

    public void setGoCommentFlag(boolean goComment) {
        isGoComment = goComment;
    }

    /**
     * Only passed to CommentBaseAdapter when getMultiTypeAdapter creates the default adapter, so
     * it must be set before the view is created.
     */
    private int dilogHeight;
    /**
     * Dialog layout mode. The compact top bar with the count title is shown instead of the author
     * header, and the activity entry appears as a tappable icon rather than inside a list header
     * row.
     */
    private boolean mIsOpenDialog;
    private int masterbrandid;
    private int ding;
    private int fansCount;
    private int uid;
    private String avatarpath;
    private String followType;
    private String userName;
    private int showVip;
    private int technician;
    /**
     * The parent comment and the reply built in submitCommentContent are kept until the reply
     * request succeeds. Only the latest submission's pair is held.
     */
    private CommonCommentBean mRepliesParentCommentData;
    /**
     * Stored negated and compared with the first visible row's top edge. With the default of 125
     * the author header appears once row 0 has scrolled up by 125 px or more.
     */
    private int showHeaderHeight = -125;
    /**
     * When set, initData calls it instead of loading comments, and the host is expected to feed
     * rows through setData, refreshData or the add methods.
     */
    private Builder.OnLoadDataListener loadDataListener;
    private Activity mActivity;
    private OnCommentCommmitListener mCommnetCommitListener;
    private OnShareListener mShareListener;

    private int showHeaderPosition;
    private View topDialogContent;
    private TextView topDialogTitleTv;
    private ImageView ivVip;
    private View noAttention;
    private View hasAttention;
    private FrameLayout flComment;
    private ImageView ivHeaderImage;
    private TextView mUserNameTv;
    private OnBackClickListener backClickListener;
    private TextView technicianTv;
    private ImageView ivClose;
    private ImageView ivDialogClose;
    private ProgressBar progressBar;
    private OnPraiseTopicListener praiseTopicListener;
    private OnCollectListener collectListener;
    private OnScrollListener onScrollListener;
    private LinearLayout mOwnerLl;
    private TextView mOwnerTv;
    private ImageView mOwnerIv;

    public ImageView getBackIv() {
        return ivClose;
    }

    /**
     * Pass a positive pixel distance: setShowHeaderHeight(200) stores -200, and the header shows
     * when the first row's top reaches -200.
     */
    public void setShowHeaderHeight(int showHeaderHeight) {
        this.showHeaderHeight = -showHeaderHeight;
    }

    public void setShowHeaderPosition(int showHeaderPosition) {
        this.showHeaderPosition = showHeaderPosition;
    }

    public interface OnScrollListener {
        void onScrollStateChanged(RecyclerView recyclerView, int newState);
        void onScrolled(RecyclerView recyclerView, int dx, int dy);
    }

    /**
     * Every flag not put into the Bundle reads as false in getIntentData, except showTopView and
     * showBottomView, which default to true there.
     */
    public static CommentFragment newInstance(String productId, String objectId, boolean isGoComment, boolean isOpenDialog) {
        CommentFragment fragment = new CommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("productId", productId);
        bundle.putString("objectId", objectId);
        bundle.putBoolean("isGoComment", isGoComment);
        bundle.putBoolean("isOpenDialog", isOpenDialog);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Leaves the share icon off and its text null, while top and bottom views stay visible through
     * getIntentData's true defaults.
     */
    public static CommentFragment newInstance(String productId, String objectId, boolean isGoComment, boolean isOpenDialog, boolean isShowContent, boolean isShowCollect, boolean isShowPraise,boolean isShowShare, boolean isNoCancel) {
        CommentFragment fragment = new CommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("productId", productId);
        bundle.putString("objectId", objectId);
        bundle.putBoolean("isGoComment", isGoComment);
        bundle.putBoolean("isOpenDialog", isOpenDialog);
        bundle.putBoolean("isShowContent", isShowContent);
        bundle.putBoolean("isShowCollect", isShowCollect);
        bundle.putBoolean("isShowPraise", isShowPraise);
        bundle.putBoolean("isShowShare", isShowShare);
        bundle.putBoolean("isNoCancel", isNoCancel);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * This is the variant Builder.build uses, so every Builder option that travels through
     * arguments is listed here.
     */
    public static CommentFragment newInstance(String productId, String objectId, boolean isGoComment, boolean isOpenDialog, boolean isShowContent, boolean isShowCollect, boolean isShowPraise, boolean isShowShare, boolean isNoCancel, boolean isShowShareIcon, String showShareIconText, boolean showTopView, boolean showBottomView) {
        CommentFragment fragment = new CommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("productId", productId);
        bundle.putString("objectId", objectId);
        bundle.putBoolean("isGoComment", isGoComment);
        bundle.putBoolean("isOpenDialog", isOpenDialog);
        bundle.putBoolean("isShowContent", isShowContent);
        bundle.putBoolean("isShowCollect", isShowCollect);
        bundle.putBoolean("isShowPraise", isShowPraise);
        bundle.putBoolean("isShowShare", isShowShare);
        bundle.putBoolean("isShowShareIcon", isShowShareIcon);
        bundle.putString("showShareIconContent", showShareIconText);
        bundle.putBoolean("isNoCancel", isNoCancel);
        bundle.putBoolean("showBottomView", showBottomView);
        bundle.putBoolean("showTopView", showTopView);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Must be called before onViewCreated. There the style is handed to the presenter and setStyle
     * recolours the views; later calls only affect beans created afterwards.
     */
    public void setCurrentThemeStyle(int themeStyle) {
        this.mCurrentThemeStyle = themeStyle;
    }


    public void setDialogHeight(int dialogHeight) {
        this.dilogHeight = dialogHeight;
    }

    /**
     * Registration on the process-wide CommentObservable is undone in onDestroy. The presenter is
     * created here because onViewCreated and initView use it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        CommentObservable.getInstance().addObserver(this);
        mPresent = new CommentPresent();
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    /**
     * When totalData is still null the rows are copied. Otherwise the fragment adopts the caller's
     * list object, so later changes through either reference affect the same rows. After
     * onViewCreated totalData is never null, so from then on the list is taken by reference.
     */
    public void setData(List<IBaseBean> totalData, CommentInfoBeen extendData, String objectId, boolean isShowReview, boolean isLoadData) {
        // Cleared so the activity entry can be placed again on the new header rows.
        if (isActivityAdded) {
            isActivityAdded = false;
        }
        if (this.totalData == null) {
            this.totalData = new ArrayList<>();
            this.totalData.addAll(totalData);
        } else {
            this.totalData = totalData;
        }
        // A placeholder is added only when no page will be requested and isShowReview is false. A
        // later page-1 load builds its own empty placeholder if needed.
        if (!isLoadData && !isShowReview) {
            insertEmptyView();
        }
        this.objectId = objectId;
        // Resetting paging and the count makes the next request a fresh page 1 with an empty
        // cursor.
        pageIndex = 1;
        postCount = 0;
        setCommentInfo(extendData);
        if (isLoadData) {
            loadCommentData();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.ralvadex.libcommon.commentsystem.comment.fragment.CommentFragment", container);
        // The inflated root is kept in view because initView looks up all child views through it
        // rather than through the method parameter.
        view = inflater.inflate(R.layout.comment_fragment,container, false);
        View componentCommentView = view;
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ralvadex.libcommon.commentsystem.comment.fragment.CommentFragment");
        return componentCommentView;
    }

    /**
     * mActivity is the Context for the adapter, dialogs, resources and image loading. Anything
     * that uses it must run after attachment.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    /**
     * The order matters. bpRefreshLayout is looked up before initView initialises it, arguments
     * are read before initView uses the flags, and the theme reaches the presenter before any
     * request runs.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bpRefreshLayout = (BPRefreshLayout) view.findViewById(R.id.bp_refresh);
        getIntentData();
        if (mPresent != null) {
            mPresent.setTheme(mCurrentThemeStyle);
        }
        // Any list handed to setData before the view existed is dropped here, so data from before
        // this point never reaches the adapter.
        totalData = new ArrayList<>();
        pageIndex = 1;
        isActivityAdded = false;
        // Clearing the stored activity forces placement to wait for the fresh GET_ACTIVITY_DATA
        // result requested in initData.
        mActivityBean = null;
        initView();
        initData();
        // Posted to the view so the input dialog opens after the view is attached and laid out,
        // not while onViewCreated is still running.
        if (isShowInput) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    mPointEvent = 0;
                    showInputBottom(null, -1);
                }
            });
        }

    }

    /**
     * Keys that are absent read as false or null. showBottomView and showTopView fall back to
     * true, so the two shorter newInstance variants keep both bars visible.
     */
    private void getIntentData() {
        if (getArguments() != null) {
            productId = getArguments().getString("productId");
            objectId = getArguments().getString("objectId");
            isGoComment = getArguments().getBoolean("isGoComment");
            mIsOpenDialog = getArguments().getBoolean("isOpenDialog");
            isShowContent = getArguments().getBoolean("isShowContent");
            isShowCollect = getArguments().getBoolean("isShowCollect");
            isShowPraise = getArguments().getBoolean("isShowPraise");
            isShowShare = getArguments().getBoolean("isShowShare");

            isShowShareIcon = getArguments().getBoolean("isShowShareIcon");
            showShareIconContent = getArguments().getString("showShareIconContent");
            isNoCancel = getArguments().getBoolean("isNoCancel");
            // An explicit default of true is needed here because the two shorter factories never
            // write these keys.
            showBottomView = getArguments().getBoolean("showBottomView", true);
            showTopView = getArguments().getBoolean("showTopView", true);
        }
    }

    /**
     * Finds every child view, applies the bottom-bar flags, and chooses the dialog or normal
     * header. It then wires the list with refresh and load-more turned off; load-more is switched
     * on only after page 1 returns comments.
     */
    private void initView() {
        noAttention = view.findViewById(R.id.carmodel_not_attention);
        progressBar = (ProgressBar) view.findViewById(R.id.carmodel_pb_sd);
        hasAttention = view.findViewById(R.id.carmodel_has_attention);
        layoutBottom = (CommentBottomNavigation) view.findViewById(R.id.layout_bottom);
        mTopContent = (FrameLayout) view.findViewById(R.id.comment_top_content);
        layoutBottom.setOnBottomIconListener(this);
        layoutBottom.setShowCollect(isShowCollect);
        layoutBottom.setShowContent(isShowContent);
        layoutBottom.setShowPraise(isShowPraise);
        layoutBottom.setShowShare(isShowShare);
        //设置底部分享按钮
        layoutBottom.setShowShareIconState(isShowShareIcon);
        //设置分享按钮文字
        if (isShowShareIcon) {
            layoutBottom.setShareIconContent(showShareIconContent);
        }
        topContent = view.findViewById(R.id.top_content);
        topDialogContent = view.findViewById(R.id.top_dialog_content);
        topDialogTitleTv = (TextView) view.findViewById(R.id.comment_dialog_title_tv);
        mOwnerLl = (LinearLayout) view.findViewById(R.id.component_owner_ll);
        mOwnerIv = (ImageView) view.findViewById(R.id.comment_header_owner_iv);
        mOwnerTv = (TextView) view.findViewById(R.id.comment_header_owner_tv);
        mActivityIv = (ImageView) view.findViewById(R.id.comment_iv_icon_activity);
        mActivityIv.setOnClickListener(this);
        // The presenter is told the layout mode before any request is issued from initData.
        if (mPresent != null) {
            mPresent.setDialog(mIsOpenDialog);
        }
        //有弹出框键需要设置高度值
        if (mIsOpenDialog) {
            int topDialogHeight = (int) mActivity.getResources().getDimension(R.dimen.y44);
            topDialogContent.getLayoutParams().height = topDialogHeight;
            topDialogContent.setVisibility(View.VISIBLE);
            topContent.setVisibility(View.GONE);
        } else {
            topDialogContent.setVisibility(View.GONE);
            if (hasTitle) {
                topContent.setVisibility(View.VISIBLE);
            } else {
                topContent.setVisibility(View.GONE);
            }
        }
        ivVip = (ImageView) view.findViewById(R.id.carmodel_user_authentication_vip_icon);
        technicianTv = (TextView) view.findViewById(R.id.comment_technician_tv);
        flComment = (FrameLayout) view.findViewById(R.id.carmodel_user_operating_area);
        ivHeaderImage = (ImageView) view.findViewById(R.id.iv_header_image);
        mUserNameTv = (TextView) view.findViewById(R.id.comment_user_name_tv);
        ivClose = (ImageView) view.findViewById(R.id.car_close);
        ivDialogClose = (ImageView) view.findViewById(R.id.comment_car_iv_close);
        ivDialogClose.setOnClickListener(this);
        ivHeaderImage.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.comment_rv_list);
        // Pull-to-refresh stays off for good. Load-more starts off and is switched on in
        // onRequestSuccess only when page 1 contains new comments, so an empty thread never
        // triggers paging.
        bpRefreshLayout.init();
        bpRefreshLayout.setEnableRefresh(false);
        bpRefreshLayout.setEnableLoadmore(false);
        bpRefreshLayout.setOnLoadmoreListener(this);
        mLinearLayoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // An adapter injected with setMultiTypeAdapter is used as given; otherwise a
        // CommentBaseAdapter is built with the dialog flag and height known at this point.
        mRecyclerView.setAdapter(getMultiTypeAdapter());
        ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        setStyle();
        initScrollListener();
        if (layoutBottom != null) {
            layoutBottom.setVisibility(showBottomView ? View.VISIBLE : View.GONE);
        }
        // In dialog mode mTopContent keeps its layout visibility, because the dialog header has
        // already replaced the normal one.
        if (mTopContent != null && !mIsOpenDialog) {
            mTopContent.setVisibility(showTopView ? View.VISIBLE : View.GONE);
        }
    }

    public void changeFollowed(String followType) {
        this.followType = followType;
        setFollowed();

    }

    public BPRefreshLayout getBpRefreshLayout() {
        return bpRefreshLayout;
    }

    public FrameLayout getTopContent() {
        return mTopContent;
    }

    public View getTopTitle() {
        return topContent;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public int getForm() {
        return form;
    }

    public void setForm(int form) {
        this.form = form;
    }

    private int form;

    /**
     * Drives the follow area from followType. It is hidden unless showAttention is set and uid is
     * not the current user. "1" hides it, "-1" shows the progress bar, and "100" shows the
     * followed mark for one second before switching to "1". Any other value, including null and
     * "0", shows the follow button.
     */
    private void setFollowed() {
        if (showAttention && !ModelServiceUtil.isSelf(uid)) {
            // Every branch sets all four views, so each state fully replaces the previous one
            // whatever it was.
            if ("1".equals(followType)) {
                flComment.setVisibility(View.GONE);
                noAttention.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                hasAttention.setVisibility(View.GONE);
            } else if ("-1".equals(followType)) {
                flComment.setVisibility(View.VISIBLE);
                noAttention.setVisibility(View.GONE);
                hasAttention.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            } else if ("100".equals(followType)) {
                flComment.setVisibility(View.VISIBLE);
                noAttention.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                hasAttention.setVisibility(View.VISIBLE);
                io.reactivex.Observable.timer(1, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new io.reactivex.Observer<Long>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Long aLong) {
                                hasAttention.setVisibility(View.GONE);
                                followType = "1";
                                if (onAttentionListener != null) {
                                    onAttentionListener.attentionSuccess();
                                }
                                setFollowed();
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });

            } else {
                flComment.setVisibility(View.VISIBLE);
                noAttention.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                hasAttention.setVisibility(View.GONE);
            }
            // The listener is set again on every visible-state call. Only the follow button
            // carries it, so the other states have no tap action here.
            noAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // A logged-out user first sees the login dialog. The follow request is sent
                    // only if that dialog's observable emits, and is skipped when it returns null.
                    if (!ModelServiceUtil.isLogin()) {
                        final io.reactivex.Observable<Intent> intentObservable = ModelServiceUtil.doLoginDialogWithResult(mActivity);
                        if (intentObservable != null) {
                            intentObservable.subscribe(new io.reactivex.Observer<Intent>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(Intent intent) {
                                    mPresent.concernUser(CONCERN_USER, uid, mActivity, CommentFragment.this);
                                    followType = "-1";
                                    setFollowed();
                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                        }
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    // The progress state is shown immediately. The CONCERN_USER response then sets
                    // "100" or "0", and a failure also falls back to "0".
                    mPresent.concernUser(CONCERN_USER, uid, mActivity, CommentFragment.this);
                    followType = "-1";
                    setFollowed();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

        } else {
            flComment.setVisibility(View.GONE);
            noAttention.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            hasAttention.setVisibility(View.GONE);
        }

    }

    /**
     * Only the dark style changes anything; for WHITE_STYLE the layout's own colours stay. It uses
     * views found in initView and needs mActivity, so it only has effect after both.
     */
    public void setStyle() {
        if (BLACK_STYLE == mCurrentThemeStyle && mActivity != null) {
            layoutBottom.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.component_c_222222));
            layoutBottom.setBlackStyle(true);
            bpRefreshLayout.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.component_c_222222));
            topDialogTitleTv.setTextColor(ContextCompat.getColor(mActivity, R.color.component_c_ffffff));
            topDialogContent.setBackgroundDrawable(ContextCompat.getDrawable(mActivity, R.drawable
                    .comment_detail_header_black_bg));
            topContent.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.component_c_222222));
            ivDialogClose.setImageResource(R.drawable.comment_d_ic_close);
            ivClose.setImageResource(R.drawable.comment_d_white_back);
        }
    }


    /**
     * The activity request is sent even when a host loader replaces the comment request, so a
     * promotional entry can still be placed on rows the host supplies.
     */
    private void initData() {
        if (loadDataListener != null) {
            loadDataListener.loadData();
        } else {
            loadCommentData();
        }
        if (mPresent != null) {
            //请求运营位数据
            mPresent.getActivities(GET_ACTIVITY_DATA, productId, this);
        }
    }

    /**
     * Requests the page pageIndex with the cursor from getLastId. The result is handled under
     * GET_COMMON_DATA in the callbacks.
     */
    public void loadCommentData() {
        if (mPresent != null) {
            mPresent.loadCommentData(GET_COMMON_DATA, pageIndex, productId, objectId, getLastId(), this);

        }
    }

    /**
     * Only totalData is cleared here. The adapter keeps its old rows until the page-1 response or
     * failure, and each of those paths reloads it from totalData.
     */
    public void updateRefreshData(String objectId) {
        if (totalData != null) {
            totalData.clear();
        }
        pageIndex = 1;
        this.objectId = objectId;
        loadCommentData();
        if (mPresent != null) {
            //请求运营位数据
            mPresent.getActivities(GET_ACTIVITY_DATA, productId, this);
        }
    }

    /**
     * The host rows are put in first and the page-1 comment sections are then appended after them.
     * If the view was never created, totalData is null and the host rows are ignored.
     */
    public void refreshData(List<IBaseBean> totalData, CommentInfoBeen extendData, String objectId) {
        if (this.totalData != null) {
            this.totalData.clear();
            getMultiTypeAdapter().clear();
        }
        pageIndex = 1;
        this.objectId = objectId;
        if (this.totalData != null) {
            this.totalData.addAll(totalData);
            getMultiTypeAdapter().addAll(this.totalData);
        }
        setCommentInfo(extendData);
        loadCommentData();
    }

    /**
     * Only totalData changes; the adapter is not notified, so the rows appear at the next reload,
     * such as when a comment page arrives. pos must be between 0 and the list size or List.addAll
     * throws.
     */
    public void insertData(List<IBaseBean> mainCommentList, int pos) {
        if (this.totalData != null && mainCommentList != null && mainCommentList.size() > 0) {
            this.totalData.addAll(pos, mainCommentList);
        }
    }

    public void insertData(IBaseBean mainCommentList, int pos) {
        if (this.totalData != null && mainCommentList != null) {
            this.totalData.add(pos, mainCommentList);
        }
    }

    /**
     * Load-more asks for pageIndex, which the last successful page already advanced.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        loadCommentData();
    }

    /**
     * Must be called before the view is created, since initView attaches whatever
     * getMultiTypeAdapter returns. Passing null keeps the default adapter.
     */
    public void setMultiTypeAdapter(MultiRecycleAdapter<IBaseBean, RecycleViewHolder> adapter) {
        mMultiTypeAdapter = adapter;
    }

    private MultiRecycleAdapter<IBaseBean, RecycleViewHolder> getMultiTypeAdapter() {
        if (mMultiTypeAdapter == null) {
            mMultiTypeAdapter = new CommentBaseAdapter(mActivity, mIsOpenDialog, dilogHeight);
        }
        return mMultiTypeAdapter;
    }

    /**
     * 得到最后的评论信息
     *
     * @return
     */
    private String getLastId() {
        // Page 1 always sends an empty cursor. Later pages send the id of the last row, but only
        // if that row is a comment; a trailing title or empty placeholder yields an empty string.
        if (pageIndex == 1) {
            return "";
        }
        String lastId = "";
        if (!CollectionUtils.isEmpty(totalData)) {
            if (totalData.get(totalData.size() - 1) instanceof CommonCommentBean) {
                lastId = ((CommonCommentBean) totalData.get(totalData.size() - 1)).getId();
            }
        }
        return lastId;
    }

    /**
     * Routes results by tag. Fixed tags use the switch cases; prefixed tags fall through to
     * default and are told apart there with contains.
     */
    @Override
    public void onRequestSuccess(String tag, Object data) {
        switch (tag) {
            case GET_COMMON_DATA:
                if (data instanceof CommentDataResponseBean) {
                    CommentDataResponseBean bean = (CommentDataResponseBean) data;
                    // The server's total replaces the local count on every comment page, which
                    // undoes any local adjustments made since the last page.
                    postCount = bean.commentCount;
                    topDialogTitleTv.setText(postCount > 0 ? CommentUtil.getCommentCount(postCount) + "条评论" : "最新评论");
                    if (mCommnetCommitListener != null) {
                        mCommnetCommitListener.commitComment(postCount);
                    }
                    layoutBottom.setCommentCount(postCount);
                    layoutBottom.setCommentHint(postCount);

                    List<CommonCommentBean> hostList = bean.hotList;
                    List<CommonCommentBean> commentList = bean.list;

                    // Page 1 builds the rows in order: a hot title (type_id 2) followed by hot
                    // comments (type_id 1), then a newest title followed by newest comments. Each
                    // comment is stamped with the ids, the title, the theme and the content
                    // author's uid as authorId.
                    if (1 == pageIndex) {
                        if (!CollectionUtils.isEmpty(hostList)) {
                            CommentTitleBean commentTitleBean = new CommentTitleBean();
                            commentTitleBean.title = "热门评论";
                            commentTitleBean.type_id = 2;
                            // The activity entry goes to the first title built while it is still
                            // unplaced. In dialog mode that means the icon instead, and the hot
                            // title then carries no activity fields.
                            if (mActivityBean != null && !StringUtils.isEmpty(mActivityBean.imgUrl) && !isActivityAdded) {
                                if (mIsOpenDialog) {
                                    if (mActivityIv != null) {
                                        mActivityIv.setVisibility(View.VISIBLE);
                                        ImageLoader.load(mActivityBean.imgUrl).into(mActivityIv);
                                    }
                                    isActivityAdded = true;
                                } else {
                                    commentTitleBean.activityContent = mActivityBean.content;
                                    commentTitleBean.activityImageUrl = mActivityBean.imgUrl;
                                    commentTitleBean.activityOperName = mActivityBean.operName;
                                    commentTitleBean.activityTitle = mActivityBean.title;
                                    commentTitleBean.contentId = objectId;
                                    commentTitleBean.productId = productId;
                                    isActivityAdded = true;
                                }
                            }
                            commentTitleBean.setTheme(mCurrentThemeStyle);
                            totalData.add(commentTitleBean);
                            for (int i = 0; i < hostList.size(); i++) {
                                CommonCommentBean commentBean = hostList.get(i);
                                // The same stamping is repeated for the newest list and for later
                                // pages, so every comment row carries these fields whichever path
                                // created it.
                                commentBean.type_id = 1;
                                commentBean.setObjectId(objectId);
                                commentBean.setAuthorId(uid + "");
                                commentBean.setTitle(title);
                                commentBean.setProductId(productId);
                                commentBean.setTheme(mCurrentThemeStyle);
                                totalData.add(commentBean);
                            }
                        }
                        if (!CollectionUtils.isEmpty(commentList)) {
                            CommentTitleBean commentTitleBean = new CommentTitleBean();
                            commentTitleBean.title = "最新评论";
                            commentTitleBean.type_id = 2;
                            if (mActivityBean != null && !StringUtils.isEmpty(mActivityBean.imgUrl) && !isActivityAdded) {
                                commentTitleBean.activityContent = mActivityBean.content;
                                commentTitleBean.activityImageUrl = mActivityBean.imgUrl;
                                commentTitleBean.activityOperName = mActivityBean.operName;
                                commentTitleBean.activityTitle = mActivityBean.title;
                                commentTitleBean.contentId = objectId;
                                commentTitleBean.productId = productId;
                                isActivityAdded = true;
                            }
                            commentTitleBean.setTheme(mCurrentThemeStyle);
                            totalData.add(commentTitleBean);
                            for (int i = 0; i < commentList.size(); i++) {
                                CommonCommentBean hotBeen = commentList.get(i);
                                hotBeen.type_id = 1;
                                hotBeen.setAuthorId(uid + "");
                                hotBeen.setTitle(title);
                                hotBeen.setObjectId(objectId);
                                hotBeen.setProductId(productId);
                                hotBeen.setTheme(mCurrentThemeStyle);
                                totalData.add(hotBeen);
                            }
                            // The adapter is reloaded only in this branch and in insertEmptyView.
                            // If hot comments exist but the newest list is empty, insertEmptyView
                            // appends the placeholder after the hot rows and reloads from there.
                            getMultiTypeAdapter().clearData();
                            getMultiTypeAdapter().addAll(totalData);
                            if (commentList.size() > 0) {
                                // Paging advances only here on page 1. The finishLoadmore call
                                // with true as its last argument is used on every path where no
                                // further page will be requested.
                                bpRefreshLayout.setEnableLoadmore(true);
                                pageIndex++;
                                bpRefreshLayout.finishLoadmore(0, true, false);
                            } else {
                                bpRefreshLayout.setEnableLoadmore(false);
                                bpRefreshLayout.finishLoadmore(0, true, true);
                            }
                        } else {
                            insertEmptyView();
                        }

                        // isGoComment is never cleared, so this runs on every page-1 load. With 0
                        // to 2 comments it opens the input; with 3 or more it scrolls to the
                        // comment title with an offset of 70.
                        if (isGoComment) {
                            if (postCount < 3) {
                                mPointEvent = 0;
                                showInputBottom(null, -1);
                            } else {
                                CommentUtil.scrollToCommentTitle(mRecyclerView, 70);
                            }
                        }
                    } else {
                        // Later pages only append comment rows. No titles are added, and the
                        // adapter is reloaded from the whole of totalData afterwards.
                        if (!CollectionUtils.isEmpty(commentList)) {
                            if (commentList.size() > 0) {
                                pageIndex++;
                                bpRefreshLayout.finishLoadmore();
                            } else {
                                bpRefreshLayout.finishLoadmore(0, true, true);
                            }
                            for (int i = 0; i < commentList.size(); i++) {
                                CommonCommentBean hotBeen = commentList.get(i);
                                hotBeen.type_id = 1;
                                hotBeen.setAuthorId(uid + "");
                                hotBeen.setTitle(title);
                                hotBeen.setObjectId(objectId);
                                hotBeen.setProductId(productId);
                                hotBeen.setTheme(mCurrentThemeStyle);
                                totalData.add(hotBeen);
                            }
                        } else {
                            bpRefreshLayout.finishLoadmore(0, true, true);
                        }
                        getMultiTypeAdapter().clearData();
                        getMultiTypeAdapter().addAll(totalData);
                    }
                } else {
                    // A response of any other type is treated like an empty page: a placeholder on
                    // page 1, or an end-of-list finish on later pages.
                    if (1 == pageIndex) {
                        insertEmptyView();
                    } else {
                        bpRefreshLayout.finishLoadmore(0, true, true);
                    }
                }
                break;
            // attentionType 1 moves the header to "100", its one-second confirmed state. Any other
            // value, or an unexpected response type, shows the follow button again.
            case CONCERN_USER:
                //关注用户
                if (data instanceof CarSdConcernBean) {
                    if (1 == ((CarSdConcernBean) data).attentionType) {
                        followType = "100";
                        setFollowed();
                    } else {
                        followType = "0";
                        setFollowed();
                    }
                } else {
                    followType = "0";
                    setFollowed();
                }
                break;
            // This tag has no constant in this file and is matched as a literal string here and in
            // onRequestFail.
            case "S_TAG_REPORT_COMMENT":
                ToastUtils.show("举报成功");
                break;
            case GET_ACTIVITY_DATA:
                if (data instanceof ExtendActivityBean) {
                    processActivity((ExtendActivityBean) data);
                }
                break;
            // The order of the contains checks matters. Praise is tested first, then new comment,
            // then reply, then delete. The new-comment prefix is spelled differently from
            // S_TAG_REPLAY_COMMENT_REPLY, so a reply tag never contains it.
            default: {
                if (tag.contains(S_TAG_PRAISE)) {
                    // 点赞结果无需处理
                } else if (tag.contains(S_TAG_REPLAY_COMMENT)) {
                    ToastUtils.show("评论成功");
                    // Action 6 gives the presenter the adapter, the response, the page and
                    // totalData. The only data this fragment prepares for it is the bean that
                    // submitCommentContent put into getCacheCommentList. The count then rises by
                    // one and the input text is cleared.
                    mPresent.executeUserAction(6, tag, S_TAG_REPLAY_COMMENT, getMultiTypeAdapter(), data, pageIndex, totalData);
                    CommentUtil.scrollToCommentNewTitle(mRecyclerView, 70);
                    upDateContentComment(1);
                    if (bottomInputViewDialog != null) {
                        bottomInputViewDialog.clearContent();
                    }
                } else if (tag.contains(S_TAG_REPLAY_COMMENT_REPLY)) {
                    ToastUtils.show("评论成功");
                    // The reply row is built from the pair kept by submitCommentContent and placed
                    // alone in the reply cache before action 9 runs. A second reply submitted
                    // before this response would have replaced that pair.
                    CommonCommentBean commonCommentBean = CommentUtil.creatCommentReplyBean(mRepliesBeen, mRepliesParentCommentData);
                    if (mPresent.getCacheCommentReplyList() != null) {
                        mPresent.getCacheCommentReplyList().clear();
                        mPresent.getCacheCommentReplyList().add(commonCommentBean);
                    }
                    mPresent.executeUserAction(9, tag, S_TAG_REPLAY_COMMENT_REPLY, getMultiTypeAdapter(), data, pageIndex, totalData);
                    upDateContentComment(1);
                    if (bottomInputViewDialog != null) {
                        bottomInputViewDialog.clearContent();
                    }

                } else if (tag.contains(DEL_MY_COMMENT)) {
                    // The tag was built in update as DEL_MY_COMMENT plus the row position, e.g.
                    // "delMyComment12" for row 12. The row removed is whatever sits at that index
                    // now, so rows must not shift between the request and this response.
                    int posistion = Integer.parseInt(mPresent.getItemPosition(tag, DEL_MY_COMMENT));
                    IBaseBean relyCommentBean = totalData.get(posistion);
                    totalData.remove(posistion);
                    // The count drops by the comment plus its replies: deleting a comment with 3
                    // replies when postCount is 10 leaves 6.
                    int replyCount = 0;
                    if (relyCommentBean instanceof CommonCommentBean) {
                        CommonCommentBean commonCommentBean = (CommonCommentBean) relyCommentBean;
                        replyCount = commonCommentBean.getReplyCount();
                    }
                    getMultiTypeAdapter().removeAndRefresh(posistion);
                    // replyCount +1 = 如果存在回复的评论，同时删除主评和副评；
                    upDateContentComment(-(replyCount + 1));
                    ToastUtils.show("删除成功");
                    processCommentEmptyState(posistion);
                }
                break;
            }
        }
    }

    /**
     * Called after a comment row is removed from index posistion, to tidy up section titles left
     * without comments. Example with [hot title, c1, new title, c2]: deleting c1 at 1 puts the hot
     * title at 0 next to the new title, so it is removed. Deleting c2 at 3 leaves the new title
     * last, so it is removed and an empty placeholder is appended.
     */
    private void processCommentEmptyState(int posistion) {
        if (!CollectionUtils.isEmpty(totalData)) {
            // If the deleted row was the first one there is no title above it to check.
            int emptyPos = posistion - 1;
            if (emptyPos < 0) {
                return;
            }
            IBaseBean before = totalData.get(emptyPos);

            // The deleted row was the last one. A title now sitting at the end has no comments, so
            // it is replaced by the empty placeholder.
            if (posistion >= totalData.size()) {
                if (before instanceof CommentTitleBean) {
                    totalData.remove(emptyPos);
                    getMultiTypeAdapter().removeAndRefresh(emptyPos);
                    insertEmptyView();
                }
                return;
            }
            IBaseBean after = totalData.get(posistion);
            // A title directly followed by another title or by the placeholder has lost all its
            // comments.
            if (before instanceof CommentTitleBean) {
                if (after instanceof CommentTitleBean || after instanceof ComponentCommentEmptyBean) {
                    totalData.remove(emptyPos);
                    getMultiTypeAdapter().removeAndRefresh(emptyPos);
                }
            }
        }
    }

    /**
     * Appends a placeholder row (type_id 4), places the activity entry on it if still unplaced,
     * and reloads the whole adapter from totalData. Each call appends a new placeholder.
     */
    private void insertEmptyView() {
        ComponentCommentEmptyBean emptyBean = new ComponentCommentEmptyBean();
        emptyBean.type_id = 4;
        setEmptyTitleActivity(emptyBean);
        totalData.add(emptyBean);
        getMultiTypeAdapter().clearData();
        getMultiTypeAdapter().addAll(totalData);
    }

    /**
     * Stores the activity and tries to place it once. In dialog mode it goes to the icon.
     * Otherwise it goes to the hot title first, then the newest title, then the placeholder. If
     * none exists yet, isActivityAdded stays false and the page-1 build places it on the first
     * title it creates.
     */
    private void processActivity(ExtendActivityBean data) {
        mActivityBean = data;
        if (mPresent == null) return;
        mPresent.setActivityBean(mActivityBean);
        if (mActivityBean != null && !StringUtils.isEmpty(mActivityBean.imgUrl) && !isActivityAdded) {
            if (mIsOpenDialog) {
                if (mActivityIv != null) {
                    mActivityIv.setVisibility(View.VISIBLE);
                    ImageLoader.load(mActivityBean.imgUrl).into(mActivityIv);
                }
                isActivityAdded = true;
            } else {
                //热门评论的位置
                CommentTitleBean posBean = mPresent.getHotCommentTitlePos(totalData);
                // The title bean's pos field is used as the adapter position to redraw, so it must
                // match the bean's place in totalData.
                if (posBean != null) {
                    posBean.activityOperName = mActivityBean.operName;
                    posBean.activityContent = mActivityBean.content;
                    posBean.activityTitle = mActivityBean.title;
                    posBean.activityImageUrl = mActivityBean.imgUrl;
                    getMultiTypeAdapter().notifyItemChanged(posBean.pos);
                    isActivityAdded = true;
                    return;
                }
                //最新评论的位置
                posBean = mPresent.getNewCommentTitlePos(totalData);
                if (posBean != null) {
                    posBean.activityOperName = mActivityBean.operName;
                    posBean.activityContent = mActivityBean.content;
                    posBean.activityTitle = mActivityBean.title;
                    posBean.activityImageUrl = mActivityBean.imgUrl;
                    getMultiTypeAdapter().notifyItemChanged(posBean.pos);
                    isActivityAdded = true;
                    return;
                }
                // The placeholder is the last fallback. When it is also missing the flag stays
                // false so a later list build can take the entry.
                ComponentCommentEmptyBean emptyBean = mPresent.getEmptyPos(totalData);
                if (emptyBean != null) {
                    emptyBean.activityOperName = mActivityBean.operName;
                    emptyBean.activityContent = mActivityBean.content;
                    emptyBean.activityTitle = mActivityBean.title;
                    emptyBean.activityImageUrl = mActivityBean.imgUrl;
                    getMultiTypeAdapter().notifyItemChanged(emptyBean.pos);
                    isActivityAdded = true;
                }

            }
        }
    }

    /**
     * Failures reset the follow state, end paging, or show a toast. For comment posts and deletes
     * the server's APIRuntimeError message is preferred over the generic string resource.
     */
    @Override
    public void onRequestFail(String tag, Throwable error) {
        switch (tag) {
            case CONCERN_USER:
                //关注用户
                ToastUtils.show("关注失败");
                followType = "0";
                setFollowed();
                break;
            // A failed first page still leaves a placeholder row, and load-more is finished in
            // every case so the footer does not keep spinning.
            case GET_COMMON_DATA:
                if (pageIndex <= 1) {
                    insertEmptyView();
                }
                bpRefreshLayout.finishLoadmore();
                if (pageIndex == 1) {
                    if (isGoComment) {
                        CommentUtil.scrollToCommentTitle(mRecyclerView, 70);
                    }
                }
                break;
            // Praise failures are ignored here. The new-comment check comes before the reply check
            // for the same reason as in onRequestSuccess.
            default:
                if (tag.contains(S_TAG_PRAISE)) {


                } else if (tag.contains(S_TAG_REPLAY_COMMENT)) {

                    if (error instanceof YCCallAdapter.APIRuntimeError) {
                        ToastUtils.show(((YCCallAdapter.APIRuntimeError) error).getMessage());
                    } else {
                        ToastUtils.show(getString(R.string.comment_comment_fail));
                    }
                } else if (tag.contains(S_TAG_REPLAY_COMMENT_REPLY)) {
                    if (error instanceof YCCallAdapter.APIRuntimeError) {
                        ToastUtils.show(((YCCallAdapter.APIRuntimeError) error).getMessage());
                    } else {
                        ToastUtils.show(getString(R.string.comment_comment_fail));
                    }
                } else if (tag.contains(DEL_MY_COMMENT)) {
                    if (error instanceof YCCallAdapter.APIRuntimeError) {
                        ToastUtils.show(((YCCallAdapter.APIRuntimeError) error).getMessage());
                    } else {
                        ToastUtils.show(getString(R.string.comment_del_fail));
                    }
                }
                break;
            // A case placed after default is still matched by its value; default only receives
            // tags that no case names.
            case "S_TAG_REPORT_COMMENT":
                ToastUtils.show("举报失败");
                break;
        }
    }

    @Override
    public void onRequestStart(String tag) {

    }
    private ExtendActivityBean mActivityBean;
    private ImageView mActivityIv;

    /**
     * 空评论运营位设置
     *
     * @param e
     */
    private void setEmptyTitleActivity(ComponentCommentEmptyBean e) {
        // Used only for the placeholder row. It follows the same once-only rule as
        // processActivity, and in dialog mode it shows the icon instead of filling the row.
        if (mActivityBean != null && !StringUtils.isEmpty(mActivityBean.imgUrl) && !isActivityAdded) {

            if (mIsOpenDialog) {
                if (mActivityIv != null) {
                    mActivityIv.setVisibility(View.VISIBLE);
                    ImageLoader.load(mActivityBean.imgUrl).into(mActivityIv);
                }
                isActivityAdded = true;
            } else {
                e.activityContent = mActivityBean.content;
                e.activityImageUrl = mActivityBean.imgUrl;
                e.activityOperName = mActivityBean.operName;
                e.activityTitle = mActivityBean.title;
                e.contentId = objectId;
                e.productId = productId;
                isActivityAdded = true;
            }
        }
    }

    /**
     * 更新评论数
     *
     * @param postCount
     */
    private void upDateContentComment(int postCount) {
        // Applies a signed change and refreshes every place that shows the count. For example, 5
        // plus 1 after a reply gives 6; a count of 0 or less shows the fixed newest-comments title
        // instead of a number.
        this.postCount += postCount;
        layoutBottom.setCommentCount(this.postCount);
        layoutBottom.setCommentHint(this.postCount);
        topDialogTitleTv.setText(this.postCount > 0 ? CommentUtil.getCommentCount(this.postCount) + "条评论" : "最新评论");
        if (mCommnetCommitListener != null) {
            mCommnetCommitListener.commitComment(this.postCount);
        }
    }

    /**
     * True only while the host activity exists and is not finishing and the fragment is added.
     */
    @Override
    public boolean canReceive() {
        return getActivity() != null && !getActivity().isFinishing() && isAdded();
    }

    /**
     * 截取tag中前缀之后的位置
     *
     * @param tag
     * @param startTag
     * @return
     */
    public String getItemPosition(String tag, String startTag) {
        // Assumes the tag begins with startTag: "delMyComment7" with startTag "delMyComment" gives
        // "7". A tag without startTag gives an empty string.
        if (tag.contains(startTag)) {
            return tag.substring(startTag.length(), tag.length());
        }
        return "";
    }

    /**
     * The reply built for the latest reply submission, read when its success result arrives.
     */
    private CommonCommentBean.Replies mRepliesBeen;

    /**
     * 滑动监听
     */
    private void initScrollListener() {
        mPresent.getCommentPosition(totalData);
        // Forwards every scroll event to the host listener first, then decides whether the author
        // header should be visible.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int scrollY = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (onScrollListener != null) {
                    onScrollListener.onScrollStateChanged(recyclerView, newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (onScrollListener != null) {
                    onScrollListener.onScrolled(recyclerView, dx, dy);
                }
                scrollY = scrollY + dy;
                // Example with showHeaderPosition 0 and the default height. Once row 1 or later is
                // first, the header shows; while row 0 is first, it shows only when row 0's top is
                // at -125 px or above. A list with no rows gives -1 and no view, so nothing
                // changes.
                int first = mLinearLayoutManager.findFirstVisibleItemPosition();
                if (first > showHeaderPosition) {
                    setTitleImage(true);
                } else if (showHeaderPosition > 0 && first < showHeaderPosition) {
                    setTitleImage(false);
                } else {
                    //想要获取具体的滑动高度
                    View firstView = mLinearLayoutManager.findViewByPosition(first);
                    // The view can be missing when no row is laid out at that position, and the
                    // header state is then left unchanged.
                    if (firstView != null) {
                        if (firstView.getTop() <= showHeaderHeight) {
                            setTitleImage(true);
                        } else {
                            setTitleImage(false);
                        }
                    }
                }
            }
        });

    }


    /**
     * Showing the header also refreshes the follow area, VIP mark, owner badge and technician
     * label from the stored author fields. Hiding it clears all of them, including the follow
     * views that setFollowed controls.
     */
    private void setTitleImage(boolean show) {
        if (show) {
            ivHeaderImage.setVisibility(View.VISIBLE);
            mUserNameTv.setVisibility(View.VISIBLE);
            setFollowed();
            if (1 == showVip) {
                ivVip.setVisibility(View.VISIBLE);
            } else if (2 == showVip) {
                ivVip.setVisibility(View.VISIBLE);
            } else if (3 == showVip) {
                ivVip.setVisibility(View.VISIBLE);
            } else {
                ivVip.setVisibility(View.GONE);
            }
            // The owner badge row appears only for a positive masterbrandid, which is the same
            // condition processTitleName uses to size it.
            if (masterbrandid > 0) {
                mOwnerLl.setVisibility(View.VISIBLE);
            } else {
                mOwnerLl.setVisibility(View.GONE);
            }
            if (technician == 1) {
                technicianTv.setVisibility(View.VISIBLE);
            } else {
                technicianTv.setVisibility(View.GONE);
            }
        } else {
            ivHeaderImage.setVisibility(View.GONE);
            mOwnerLl.setVisibility(View.GONE);
            noAttention.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            flComment.setVisibility(View.GONE);
            hasAttention.setVisibility(View.GONE);
            ivVip.setVisibility(View.GONE);
            technicianTv.setVisibility(View.GONE);
            mUserNameTv.setVisibility(View.GONE);
        }
    }

    public void setOnLoadDataListener(Builder.OnLoadDataListener loadDataListener) {
        this.loadDataListener = loadDataListener;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Appends one row, hands the whole list to the adapter, applies the header data, and requests
     * pageIndex as it stands, which is not reset to 1.
     */
    public void add(IBaseBean mainCommentList, CommentInfoBeen extendData) {
        if (this.totalData != null && mainCommentList != null) {
            this.totalData.add(mainCommentList);
            getMultiTypeAdapter().addAll(this.totalData);
        }
        setCommentInfo(extendData);
        loadCommentData();
    }

    /**
     * Same as add for a list of rows. A null list throws from addAll once the view exists.
     */
    public void addAll(List<IBaseBean> mainCommentList, CommentInfoBeen extendData) {
        if (this.totalData != null) {
            this.totalData.addAll(mainCommentList);
            getMultiTypeAdapter().addAll(this.totalData);
        }
        setCommentInfo(extendData);
        loadCommentData();
    }

    /**
     * Replaces all rows, then forces the bottom and top bars to the given visibility regardless of
     * the flags used at creation. Comments are requested only when loadData is true, starting
     * again at page 1.
     */
    public void setDataByZoneDetailPage(List<IBaseBean> mainCommentList, boolean isBottom, boolean isTop, boolean loadData) {
        if (this.totalData != null) {
            this.totalData.clear();
            getMultiTypeAdapter().clear();
            this.totalData.addAll(mainCommentList);
            getMultiTypeAdapter().addAll(this.totalData);
        }
        if (layoutBottom != null) {
            layoutBottom.setVisibility(isBottom ? View.VISIBLE : View.GONE);
        }
        if (mTopContent != null) {
            mTopContent.setVisibility(isTop ? View.VISIBLE : View.GONE);
        }
        if (loadData) {
            pageIndex = 1;
            loadCommentData();
        }
    }

    /**
     * 获取评论数
     *
     * @return
     */
    public int getCommentCount() {
        return postCount;
    }

    /**
     * Loads no comments and hides the bottom bar through setCommentInfoNoComment, so only the
     * supplied rows are shown.
     */
    public void addWithNoComment(List<IBaseBean> mainCommentList, CommentInfoBeen extendData) {
        if (this.totalData != null) {
            this.totalData.addAll(mainCommentList);
            getMultiTypeAdapter().addAll(this.totalData);
        }
        setCommentInfoNoComment(extendData);
    }

    private void setComponentCommentTitleBean(CommentInfoBeen extendData) {
        ComponentCommentAvatarAndTitleBean componentCommentAvatarAndTitleBean = new
                ComponentCommentAvatarAndTitleBean();
        componentCommentAvatarAndTitleBean.avatarpath = extendData.avatarpath;
        componentCommentAvatarAndTitleBean.comments = extendData.postCount;
        componentCommentAvatarAndTitleBean.type_id = 3;
        componentCommentAvatarAndTitleBean.theme = mCurrentThemeStyle;
        totalData.add(componentCommentAvatarAndTitleBean);
    }

    /**
     * The fields are always copied, but the views are updated only once initView has run, since
     * mUserNameTv is null before that. The count is shown only when positive, so a zero from here
     * leaves the text from the last page.
     */
    public void setCommentInfo(CommentInfoBeen extendData) {
        if (extendData != null) {
            masterbrandid = extendData.masterbrandid;
            ding = extendData.ding;
            postCount = extendData.postCount;
            isDing = extendData.isDing;
            isCollect = extendData.isCollect;
            uid = extendData.uid;
            avatarpath = extendData.avatarpath;
            followType = extendData.followType;
            title = extendData.title;
            userName = extendData.userName;
            showVip = extendData.showVip;
            technician = extendData.technician;
            fansCount = extendData.fansCount;
            // The header views are set up here even while they are hidden; setTitleImage decides
            // later whether they appear.
            if (mUserNameTv != null) {
                String serialName = extendData.serialName;
                ImageLoader.load(PhotoPathUtil.replaceAvatarPath(avatarpath, PhotoPathUtil.AVATAR_SIZE_120)).setCircleCrop(true).into(ivHeaderImage);
                // Values 1, 2 and 3 pick an icon. Any other value leaves the current drawable, and
                // setTitleImage keeps the view hidden for those values.
                if (1 == showVip) {
                    ivVip.setImageResource(R.drawable.comment_user_yellow_vip_icon);
                } else if (2 == showVip) {
                    ivVip.setImageResource(R.drawable.comment_user_blue_vip_icon);
                } else if (3 == showVip) {
                    ivVip.setImageResource(R.drawable.comment_ico_v_big_yichelogo);
                }
                processTitleName(masterbrandid, serialName);

                mUserNameTv.setText(userName);
                if (postCount > 0) {
                    topDialogTitleTv.setText(postCount > 0 ? CommentUtil.getCommentCount(postCount) + "条评论" : "最新评论");
                    layoutBottom.setCommentCount(postCount);
                    layoutBottom.setCommentHint(postCount);
                }
                layoutBottom.initPraiseIconState(isDing);
                layoutBottom.setPraiseCount(ding);
                layoutBottom.setCollectIconState(isCollect);
            }
            // The input dialog exists only after showInputBottom has run once, and it also
            // refreshes the author when it opens.
            if (bottomInputViewDialog != null) {
                bottomInputViewDialog.setAuthor(userName, uid, showVip, avatarpath, fansCount);
            }
        }
    }

    /**
     * Works like setCommentInfo but hides the bottom bar for good by clearing showBottomView.
     * technician is not copied here, so the header keeps any earlier value.
     */
    public void setCommentInfoNoComment(CommentInfoBeen extendData) {
        if (extendData != null) {
            showBottomView = false;
            if (layoutBottom != null) {
                layoutBottom.setVisibility(View.GONE);
            }
            masterbrandid = extendData.masterbrandid;
            ding = extendData.ding;
            postCount = extendData.postCount;
            isDing = extendData.isDing;
            isCollect = extendData.isCollect;
            uid = extendData.uid;
            avatarpath = extendData.avatarpath;
            followType = extendData.followType;
            title = extendData.title;
            userName = extendData.userName;
            showVip = extendData.showVip;
            fansCount = extendData.fansCount;
            if (mUserNameTv != null) {
                String serialName = extendData.serialName;
                ImageLoader.load(PhotoPathUtil.replaceAvatarPath(avatarpath, PhotoPathUtil.AVATAR_SIZE_120)).setCircleCrop(true).into(ivHeaderImage);
                if (1 == showVip) {
                    ivVip.setImageResource(R.drawable.comment_user_yellow_vip_icon);
                } else if (2 == showVip) {
                    ivVip.setImageResource(R.drawable.comment_user_blue_vip_icon);
                } else if (3 == showVip) {
                    ivVip.setImageResource(R.drawable.comment_ico_v_big_yichelogo);
                }

                processTitleName(masterbrandid, serialName);
                mUserNameTv.setText(userName);
                if (postCount > 0) {
                    topDialogTitleTv.setText(postCount > 0 ? CommentUtil.getCommentCount(postCount) + "条评论" : "最新评论");
                    layoutBottom.setCommentCount(postCount);
                    layoutBottom.setCommentHint(postCount);
                }
                layoutBottom.initPraiseIconState(isDing);
                layoutBottom.setPraiseCount(ding);
                layoutBottom.setCollectIconState(isCollect);
            }
            if (bottomInputViewDialog != null) {
                bottomInputViewDialog.setAuthor(userName, uid, showVip, avatarpath, fansCount);
            }
        }
    }

    private void processTitleName(int masterbrandid, String serialName) {
        // Width available to the name row: screen width minus x150, minus x54 when the technician
        // label shows, minus x64 when the follow button may show. For example, 1080 − 300 − 108 −
        // 128 leaves 544 px.
        int nameMaxWidth = DensityUtils2.getScreenWidth() - DensityUtils2.getDimensionPixelSize(R.dimen.x150) - (technician == 1 ? DensityUtils2.getDimensionPixelSize(R.dimen.x54) : 0) - ((showAttention && !"1".equals(followType)) ? DensityUtils2.getDimensionPixelSize(R.dimen.x64) : 0);
        // Three layouts: a text owner badge ("<series>车主") beside the name, a brand logo beside
        // the name when productId equals "1", or the name alone using the full width.
        if (masterbrandid > 0) {
            if (!"1".equals(productId)) {
                mOwnerIv.setVisibility(View.GONE);
                // 车主宽度
                int ownerWidth = 0;
                if (StringUtils.isEmpty(serialName)) {
                    ownerWidth = mOwnerTv.getPaddingLeft() + mOwnerTv.getPaddingRight();
                } else {
                    ownerWidth = (int) mOwnerTv.getPaint().measureText(serialName + "车主") + mOwnerTv.getPaddingLeft() + mOwnerTv.getPaddingRight();
                }

                // 用户昵称宽度
                int userNameWidth = 0;
                if (StringUtils.isEmpty(userName)) {
                    userNameWidth = mUserNameTv.getPaddingLeft() + mUserNameTv.getPaddingRight();
                } else {
                    userNameWidth = (int) mUserNameTv.getPaint().measureText(userName) + mUserNameTv.getPaddingLeft() + mUserNameTv.getPaddingRight();
                }

                String showName = CommentUtil.getShowName(userName);
                // 用户昵称最小宽度
                int minUserNameWidth = 0;
                if (StringUtils.isEmpty(showName)) {
                    minUserNameWidth = mUserNameTv.getPaddingLeft() + mUserNameTv.getPaddingRight();
                } else {
                    minUserNameWidth = (int) (mUserNameTv.getPaddingLeft() + mUserNameTv.getPaddingRight() + mUserNameTv.getPaint().measureText(showName));
                }

                // When name and badge fit together, both get a 2000 px cap, which leaves them at
                // their natural widths.
                if (nameMaxWidth > userNameWidth + ownerWidth) {
                    // 处理车主昵称+用户昵称宽度能够显示的情况
                    mUserNameTv.setMaxWidth(2000);
                    mOwnerTv.setMaxWidth(2000);
                } else {
                    // 除去车主后的剩余宽度
                    int ownerRemainTxtWidth = nameMaxWidth - ownerWidth;
                    // The name never shrinks below the width of CommentUtil.getShowName's text.
                    // Example: max 600, badge 550, minimum 120 gives name 128 and badge 472. With
                    // badge 200 instead, 400 px remain, so the badge gets 205 and the name 395.
                    if (ownerRemainTxtWidth < minUserNameWidth) {
                        // 用户昵称宽度放宽
                        mUserNameTv.setMaxWidth(minUserNameWidth + 8);
                        // 车主宽度
                        mOwnerTv.setMaxWidth(nameMaxWidth - minUserNameWidth - 8);
                    } else {
                        // If the badge alone would leave less than 15 px, the badge is capped at
                        // max − 15 and the name at 15 px.
                        int minOwnerWidth = nameMaxWidth - 15;
                        if (minOwnerWidth > ownerWidth) {
                            mOwnerTv.setMaxWidth(ownerWidth + 5);
                            mUserNameTv.setMaxWidth(ownerRemainTxtWidth - 5);
                        } else {
                            mOwnerTv.setMaxWidth(minOwnerWidth);
                            mUserNameTv.setMaxWidth(15);
                        }
                    }
                }
                mOwnerTv.setText(serialName + "车主");
            } else {
                // With the logo variant the name loses x32 of width for the logo, and the text
                // badge is not updated.
                mOwnerIv.setVisibility(View.VISIBLE);
                mUserNameTv.setMaxWidth(nameMaxWidth - DensityUtils2.getDimensionPixelSize(R.dimen.x32));
                ImageLoader.load(CommentUtil.getMasterLogo(masterbrandid)).into(mOwnerIv);
            }
        } else {
            mUserNameTv.setMaxWidth(nameMaxWidth);
        }
    }

    /**
     * Receives row events from the shared CommentObservable. Every registered fragment gets every
     * notification, so each live instance reacts. A CommonCommentBean carries a click type and its
     * row position; a String carries a row tag with a numeric suffix.
     */
    @Override
    public void update(Observable observable, Object o) {
        if (o instanceof CommonCommentBean) {
            CommonCommentBean commonCommentBean = (CommonCommentBean) o;
            String onAdapterClickType = commonCommentBean.getClickType();
            int postion = commonCommentBean.getPostion();
            // A bean with a null click type throws in this string switch.
            switch (onAdapterClickType) {
                case "COMMENT_CONTENT":
                    //回复评论
                    int type = commonCommentBean.getClickWhere();
                    // clickWhere picks the analytics suffix: 0 gives 4 and any other value gives
                    // 5. The reply input is then opened for this row.
                    this.mPointEvent = type != 0 ? 5 : 4;
                    showInputBottom(commonCommentBean, postion);
                    break;
                case "COMMENT_PRAISE":
                    //点赞
                    String tag = S_TAG_PRAISE + postion;
                    // Action 3 updates the row locally before praiseComment is sent, and the
                    // praise result handler does no further work.
                    mPresent.executeUserAction(3, tag, S_TAG_PRAISE, getMultiTypeAdapter(), null, pageIndex, totalData);
                    mPresent.praiseComment(tag, commonCommentBean.getUuid(), this);
                    break;
                case "COMMENT_DETAIL_REPLY":
                    // Row 0 is excluded. In that case the bean is not written back and the count
                    // is not changed.
                    if (postion > 0) {
                        if (mPresent.getCacheCommentReplyList() != null) {
                            mPresent.getCacheCommentReplyList().clear();
                            mPresent.getCacheCommentReplyList().add(commonCommentBean);
                        }
                        getMultiTypeAdapter().getData().set(commonCommentBean.getPostion(), commonCommentBean);
                        getMultiTypeAdapter().notifyItemChanged(commonCommentBean.getPostion());
                        upDateContentComment(commonCommentBean.getNewCommentCount());
                    }
                    break;
                case "COMMENT_REPORT":
                    //举报
                    EventorUtils.pointClickCtitleAndCrgn("jubao", "tanceng");
                    showReportDialog(commonCommentBean);
                    break;
                // The row position is carried inside the tag so the success handler can find the
                // row without keeping a map.
                case "COMMENT_DEL":
                    //删除自己的评论，
                    mPresent.delMyComment(DEL_MY_COMMENT + commonCommentBean.getPostion(), productId, objectId, commonCommentBean.getId(), this);
                    break;
                default:
                    break;
            }
        }
        // Tags look like "COMMENT_EMPTY_ITEM3". The suffix becomes the position, and parseInt
        // throws if it is not a plain integer. With a null bean the post is always a new top-level
        // comment whatever the position.
        if (o instanceof String) {
            String tag = o.toString();
            if (tag.contains("COMMENT_TITLE_IMAGE_ITEM")) {
                // 弹出评论输入框
                mPointEvent = 0;
                showInputBottom(null, Integer.parseInt(tag.replace("COMMENT_TITLE_IMAGE_ITEM", "")));
            }
            if (tag.contains("COMMENT_EMPTY_ITEM")) {
                // 弹出评论输入框
                mPointEvent = 0;
                showInputBottom(null, Integer.parseInt(tag.replace("COMMENT_EMPTY_ITEM", "")));
            }
        }

    }

    /**
     * Both consumers discard their input, so after a login prompted by reporting or commenting,
     * the user has to repeat the action.
     */
    Consumer<Intent> onLoginConsumer = new Consumer<Intent>() {
        @Override
        public void accept(Intent intent) throws Exception {
        }
    };
    Consumer<Throwable> onErrorConsumer = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
        }
    };
    private OnAttentionListener onAttentionListener;

    /**
     * 如果已登录进行举报，如果没有登录进行登录
     */
    private void showReportDialog(CommonCommentBean commonCommentBean) {

        // Logged-out users only get the login prompt. Reporting your own comment is refused before
        // the presenter's report flow starts.
        if (!ModelServiceUtil.isLogin()) {
            final io.reactivex.Observable<Intent> intentObservable = ModelServiceUtil.doLoginDialogWithResult(mActivity);
            if (intentObservable != null) {
                intentObservable.subscribe(onLoginConsumer, onErrorConsumer);
            }
            return;
        }
        if (UserUtil.getUserId() == commonCommentBean.getUserId()) {
            ToastUtils.show("不能举报自己");
            return;
        }
        mPresent.showReportMethod(getContext(), commonCommentBean, this);

    }

    /**
     * 显示评论输入框
     */
    public void showInputBottom(CommonCommentBean commonCommentBean, int postion) {
        // Reuses one input dialog, so text typed earlier stays until clearContent runs after a
        // successful post. The author is refreshed each time it opens.
        if (!ModelServiceUtil.isLogin()) {
            final io.reactivex.Observable<Intent> intentObservable = ModelServiceUtil.doLoginDialogWithResult(mActivity);
            if (intentObservable != null) {
                intentObservable.subscribe(onLoginConsumer, onErrorConsumer);
            }
            return;
        }
        if (bottomInputViewDialog == null) {
            bottomInputViewDialog = new BottomInputViewDialogNew((AppCompatActivity) mActivity);
        }
        bottomInputViewDialog.setAuthor(userName, uid, showVip, avatarpath, fansCount);
        bottomInputViewDialog.showWithContent(CommentUtil.getInputHint(commonCommentBean), new BottomInputViewDialogNew.SendListener() {
            @Override
            public boolean send(String content, String photoPath, String contentText, EditText contentEt) {
                // Sending needs text or a photo, and text longer than 1500 chars (String.length)
                // is refused with a toast. Every path returns true.
                if (!StringUtils.isEmpty(content) || !StringUtils.isEmpty(photoPath)) {
                    if (!StringUtils.isEmpty(content) && content.length() > 1500) {
                        ToastUtils.show("最多可输入1500字哟~");
                        return true;
                    }
                    submitCommentContent(commonCommentBean, content, photoPath, contentText, postion);
                    // The event name gets mPointEvent as a suffix unless it is 0: a value of 3
                    // records "pinglunfabu3".
                    EventorUtils.pointClickCtitle(mPointEvent == 0 ?
                            "pinglunfabu" : "pinglunfabu" + mPointEvent);
                    return true;
                }

                return true;
            }

        });
    }

    /**
     * 提交评论内容，区分回复评论和发表主评
     *
     * @param content    评论内容
     * @param photoPath  照片链接
     * @param contentTag 标签链接
     */
    private void submitCommentContent(CommonCommentBean commentBean, String content, String
            photoPath, String contentTag, int postion) {
        // The timestamp suffix keeps tags from two posts in flight distinct and also serves as the
        // local id for the optimistic bean.
        long time = System.currentTimeMillis();
        String tag = S_TAG_REPLAY_COMMENT + time;
        String tagReply = S_TAG_REPLAY_COMMENT_REPLY + time;
        // A reply needs both a bean and a position above 0. Otherwise the post becomes a top-level
        // comment, and the bean, if any, is passed on to creatCommentBean and getCommentId.
        if (commentBean != null && postion > 0) {
            commentBean.setPostion(postion);
            mRepliesBeen = CommentUtil.getRepliesBeen(content, photoPath, commentBean, "" + time);
            mRepliesParentCommentData = commentBean;
            mPresent.submitComment(tagReply, productId, objectId, title, CommentUtil.getCommentId(commentBean), content, photoPath, contentTag, this);
        } else {
            // Only a top-level post caches an optimistic bean before sending. For replies the bean
            // is built only after success, from the pair saved here.
            CommonCommentBean commonCommentBean = CommentUtil.creatCommentBean(productId, objectId, mCurrentThemeStyle, content, photoPath, contentTag, "" + time, uid, commentBean);
            if (mPresent.getCacheCommentList() != null) {
                mPresent.getCacheCommentList().clear();
                mPresent.getCacheCommentList().add(commonCommentBean);
            }
            mPresent.submitComment(tag, productId, objectId, title, CommentUtil.getCommentId(commentBean), content, photoPath, contentTag, this);
        }
    }


    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        // Both close buttons call the host's back listener; only in dialog mode is a close event
        // also recorded.
        if (id == R.id.car_close || id == R.id.comment_car_iv_close) {
            if (mIsOpenDialog) {
                EventorUtils.pointClickCtitle("guanbi");
            }
            if (backClickListener != null) {
                backClickListener.back();
            }
        } else if (id == R.id.iv_header_image) {
            // Opens the content author's page using uid from CommentInfoBeen, not the clicked
            // comment's user.
            ModelServiceUtil
                    .openPersonalHomepageActivity(mActivity, 1, uid);
        } else if (id == R.id.comment_iv_icon_activity) {
            // The activity dialog opens only when an image was provided, the same condition under
            // which the icon was made visible.
            if (mActivityBean != null && !StringUtils.isEmpty(mActivityBean.imgUrl) && getParentActivity() != null) {

                new CommentActivityDialog.Builder().setTitle(mActivityBean.title)
                        .setContent(mActivityBean.content).setOperation(mActivityBean.operName).build(getParentActivity()).show();

                EventorUtils.pointClickAndRefidType("pinglunyunyingwei", objectId, productId);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public interface OnBackClickListener {
        void back();
    }

    public void setHasTitle(boolean hasTitle) {
        this.hasTitle = hasTitle;
    }

    /**
     * 点击只评论
     */
    @Override
    public void onCommentClick() {
        // Bottom comment button: suffix 1, always a top-level comment.
        mPointEvent = 1;
        showInputBottom(null, -1);
    }

    /**
     * 点击评论的地方
     */
    @Override
    public void onCommentContentClick() {
        // With fewer than 3 comments the input opens at once, after scrolling the comment area
        // into view if needed. With 3 or more, the first tap only scrolls there and a tap while
        // already inside opens the input.
        if (postCount < 3) {
            if (!CommentUtil.getIsInCommentArea(mRecyclerView)) {
                CommentUtil.scrollToCommentTitle(mRecyclerView, 70);
            }
            mPointEvent = 3;
            showInputBottom(null, -1);
        } else {
            if (CommentUtil.getIsInCommentArea(mRecyclerView)) {
                mPointEvent = 3;
                showInputBottom(null, -1);
            } else {
                CommentUtil.scrollToCommentTitle(mRecyclerView, 70);
            }
        }
    }

    /**
     * 点击收藏
     */
    @Override
    public void onCommentCollectClick() {
        // The host listener is always told. With form 1 the icon is left for the host to change;
        // otherwise it toggles locally without any request from this fragment.
        if (collectListener != null) {
            collectListener.onCollect(layoutBottom);
        }
        if (form != 1) {
            isCollect = !isCollect;
            if (layoutBottom != null) {
                layoutBottom.setCollectIconState(isCollect);
            }
        }
    }

    /**
     * 点击点赞
     */
    @Override
    public void onCommentPraiseClick() {
        if (praiseTopicListener != null) {
            praiseTopicListener.pariseTopic(layoutBottom);
        }

        // The host listener hears the tap before the local state flips. The animation plays only
        // when going from not praised to praised, and no request is sent from here.
        if (layoutBottom != null && isAdded()) {
            if (!isDing) {
                // 未点赞时播放点赞动画
                AnimationControllerUtil.showPraiseUpAnimation(mActivity, layoutBottom.getmCommentPraiseIv());
            }

            // 已点赞且不可取消时不再切换
            if (isDing && isNoCancel) {
                return;
            }

            // Reached unless the comment is already praised and isNoCancel is set, so a permanent
            // praise only ever goes from false to true.
            isDing = !isDing;
            layoutBottom.setPraiseIcon(isDing);
        }
    }

    public interface OnShareListener {
        void onShare(CommentBottomNavigation layoutBottom);
    }

    /**
     * 设置是否显示分享按钮
     *
     * @param showShare
     */
    public void setShowShare(boolean showShare) {
        // Works before or after view creation: the field is read by initView, and an existing bar
        // is updated at once.
        isShowShare = showShare;
        if (layoutBottom != null) {
            layoutBottom.setShowShare(isShowShare);
        }

    }

    public void setShowShareIcon(boolean showShareIcon) {
        isShowShareIcon = showShareIcon;
        if (layoutBottom != null) {
            layoutBottom.setShowShareIconState(isShowShareIcon);
        }
    }

    /**
     * The text is always stored but only shown when the share icon is enabled, either via
     * setShowShareIcon(true) or the creation flag.
     */
    public void setShowShareIcon(String showShareIconContent) {
        this.showShareIconContent = showShareIconContent;
        if (layoutBottom != null) {
            layoutBottom.setShareIconContent(showShareIconContent);
        }
    }

    @Override
    public void onCommentShareClick() {
        // The host performs the share; the fragment only passes it the bottom bar.
        if (mShareListener != null) {
            mShareListener.onShare(layoutBottom);
        }
    }

    public interface OnPraiseTopicListener {
        void pariseTopic(CommentBottomNavigation layoutBottom);
    }

    public interface OnCollectListener {
        void onCollect(CommentBottomNavigation layoutBottom);
    }

    public interface OnAttentionListener {
        void attentionSuccess();
    }

    public void setOnBackClickListener(OnBackClickListener backClickListener) {
        this.backClickListener = backClickListener;
    }

    public void setOnPraiseTopicListener(OnPraiseTopicListener praiseTopicListener) {
        this.praiseTopicListener = praiseTopicListener;
    }

    public void setOnCommentCommitListener(OnCommentCommmitListener commentCommmitListener) {
        this.mCommnetCommitListener = commentCommmitListener;
    }

    public void setOnCollectListener(OnCollectListener collectListener) {
        this.collectListener = collectListener;
    }

    public void setOnShareListener(OnShareListener shareListener) {
        this.mShareListener = shareListener;
    }

    public void addOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public void setOnAttentionListener(OnAttentionListener onAttentionListener) {
        this.onAttentionListener = onAttentionListener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the shared observable so a destroyed fragment no longer reacts to row
        // events.
        CommentObservable.getInstance().deleteObserver(this);
    }


    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(),
                "com.ralvadex.libcommon.commentsystem.comment.fragment.CommentFragment");
        super.onResume();
        // If the input dialog was left open, its field gets focus back and the soft keyboard is
        // toggled in a posted task, after the field has had a chance to take focus.
        if (mActivity != null && bottomInputViewDialog != null && bottomInputViewDialog.isShowing()) {
            final InputMethodManager manager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (bottomInputViewDialog.getInputEt() != null && manager != null) {
                bottomInputViewDialog.getInputEt().requestFocus();
                bottomInputViewDialog.getInputEt().post(new Runnable() {
                    @Override
                    public void run() {
                        manager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                    }
                });
            }
        }
        NBSFragmentSession.fragmentSessionResumeEnd(
                "com.ralvadex.libcommon.commentsystem.comment.fragment.CommentFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(),
                "com.ralvadex.libcommon.commentsystem.comment.fragment.CommentFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.ralvadex.libcommon.commentsystem.comment.fragment.CommentFragment");
    }

    public void setShareData(ShareData shareData) {
    }

    /**
     * Collects options and listeners, then creates the fragment in one step. Its defaults differ
     * from the bare fragment's: content and praise buttons shown, collect and share hidden, and
     * the title hidden.
     */
    public static class Builder {

        private String productId;
        private String objectId;
        private boolean isGoComment;
        private OnBackClickListener backListener;
        private OnLoadDataListener loadDataListener;
        MultiRecycleAdapter<IBaseBean, RecycleViewHolder> adapter;
        CommentFragment commentFragment;
        private OnPraiseTopicListener onPraiseTopicListener;
        private OnCollectListener onCollectListener;
        private OnShareListener onShareListener;
        private ShareData shareData;
        /**
         * Defaults to false, and build always passes it on, so fragments made by the Builder hide
         * the normal title bar unless setHasTitle(true) is called.
         */
        private boolean hasTitle;
        private int themeStyle;
        private int dialogHeight;
        private boolean isShowContent = true;
        private boolean isShowCollect = false;
        private boolean isShowPraise = true;
        private boolean isShowShare = false;
        private boolean isShowShareIcon = false;
        private String showShareIconText = "";

        private boolean isOpenDialog;
        private boolean showAttention;
        private OnAttentionListener onAttentionListener;
        private OnScrollListener onScrollListener;
        private OnCommentCommmitListener mCommentcommitlistenr;
        private boolean isShowInput = false;
        private String title;
        private boolean isNoCancel = false;
        private boolean showTopView = true;
        private boolean showBottomView = true;

        public Builder setShowTopView(boolean showTopView) {
            this.showTopView = showTopView;
            return this;
        }

        public Builder setShowBottomView(boolean showBottomView) {
            this.showBottomView = showBottomView;
            return this;
        }

        public Builder setShowInput(boolean isShowInput) {
            this.isShowInput = isShowInput;
            return this;
        }

        public Builder setNoCancel(boolean isNoCancel) {
            this.isNoCancel = isNoCancel;
            return this;
        }

        public Builder setShareData(ShareData shareData) {
            this.shareData = shareData;
            return this;
        }

        public Builder setOnBackClickListener(OnBackClickListener listener) {
            this.backListener = listener;
            return this;
        }

        public Builder setProductId(String productId) {
            this.productId = productId;
            return this;
        }

        public Builder setObjectId(String objectId) {
            this.objectId = objectId;
            return this;
        }

        public Builder setOnPraiseTopicListener(OnPraiseTopicListener onPraiseTopicListener) {
            this.onPraiseTopicListener = onPraiseTopicListener;
            return this;
        }

        public Builder setOnCollectListener(OnCollectListener onCollectListener) {
            this.onCollectListener = onCollectListener;
            return this;
        }

        public Builder setOnShareListener(OnShareListener onShareListener) {
            this.onShareListener = onShareListener;
            return this;
        }

        public Builder addOnScrollListener(OnScrollListener onScrollListener) {
            this.onScrollListener = onScrollListener;
            return this;
        }

        public Builder setHasTitle(boolean hasTitle) {
            this.hasTitle = hasTitle;
            return this;
        }

        public Builder setThemeStyle(int themeStyle) {
            this.themeStyle = themeStyle;
            return this;
        }

        public Builder setDialogHeight(int dialogHeight) {
            this.dialogHeight = dialogHeight;
            return this;
        }

        public Builder setShowContent(boolean isShowContent) {
            this.isShowContent = isShowContent;
            return this;
        }

        public Builder setShowCollect(boolean isShowCollect) {
            this.isShowCollect = isShowCollect;
            return this;
        }

        public Builder setShowPraise(boolean isShowPraise) {
            this.isShowPraise = isShowPraise;
            return this;
        }

        public Builder setShowShare(boolean isShowShare) {
            this.isShowShare = isShowShare;
            return this;
        }
        public Builder setShowShareIcon(boolean isShowShareIcon) {
            this.isShowShareIcon = isShowShareIcon;
            return this;
        }

        public Builder setShowShareIconContent(String showShareIconText) {
            this.showShareIconText = showShareIconText;
            return this;
        }

        public Builder setGoComment(boolean goComment) {
            this.isGoComment = goComment;
            return this;
        }

        public Builder setOpenDialog(boolean openDialog) {
            this.isOpenDialog = openDialog;
            return this;
        }

        public Builder setOnAttentionListener(OnAttentionListener onAttentionListener) {
            this.onAttentionListener = onAttentionListener;
            return this;
        }

        public Builder setShowAttention(boolean showAttention) {
            this.showAttention = showAttention;
            return this;
        }

        public Builder setCommentCommitListener(OnCommentCommmitListener mCommentcommitlistenr) {
            this.mCommentcommitlistenr = mCommentcommitlistenr;
            return this;
        }

        public Builder setOnLoadDataListener(OnLoadDataListener listener) {
            this.loadDataListener = listener;
            return this;
        }

        public Builder setAdapter(MultiRecycleAdapter<IBaseBean, RecycleViewHolder> adapter) {
            this.adapter = adapter;
            return this;
        }

        public CommentFragment build() {
            // Only the first build creates the fragment. Later calls return the same instance and
            // ignore any setter calls made in between.
            if (commentFragment == null) {
                commentFragment = CommentFragment.newInstance(productId, objectId, isGoComment, isOpenDialog, isShowContent, isShowCollect, isShowPraise, isShowShare, isNoCancel, isShowShareIcon, showShareIconText, showTopView, showBottomView);
                commentFragment.setMultiTypeAdapter(adapter);
                commentFragment.setOnLoadDataListener(loadDataListener);
                commentFragment.setShareData(shareData);
                commentFragment.setOnBackClickListener(backListener);
                commentFragment.setOnPraiseTopicListener(onPraiseTopicListener);
                commentFragment.setOnCommentCommitListener(mCommentcommitlistenr);
                commentFragment.setOnCollectListener(onCollectListener);
                commentFragment.setOnShareListener(onShareListener);
                commentFragment.addOnScrollListener(onScrollListener);
                commentFragment.setHasTitle(hasTitle);
                commentFragment.setCurrentThemeStyle(themeStyle);
                commentFragment.setDialogHeight(dialogHeight);
                commentFragment.setShowAttention(showAttention);
                commentFragment.setOnAttentionListener(onAttentionListener);
                commentFragment.setShowInput(isShowInput);
            }
            return commentFragment;
        }

        /**
         * A host that supplies its own rows implements this; initData calls it in place of the
         * first comment request.
         */
        public interface OnLoadDataListener {
            void loadData();
        }
    }


    /**
     * Receives the new total after every comment page and every local count change, such as
     * posting, deleting or opening a reply thread.
     */
    public interface OnCommentCommmitListener {
        void commitComment(int postCount);
    }
}
