/*
 * Shows one top comment with its paged replies, lets the user reply to, like, report or delete
 * them, and gathers what changed so the host can be told. onViewCreated reads the arguments from a
 * newInstance factory, then initData asks CommentPresent for a page, and onRequestSuccess appends
 * the returned beans to totalData and rebuilds the adapter from that list. User taps arrive
 * through the Observer update callback from CommentObservable, which the fragment joins in
 * onCreate and leaves in onDestroy. update routes each click to a presenter call whose string tag
 * carries the item position back into onRequestSuccess or onRequestFail. Like, delete and reply
 * results build up in fields until getNewComment hands them to the OnNewCommentListener.
 */
package com.ralvadex.libcommon.commentsystem.comment.fragment;

import presenter.RequestCallback;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.lib.func.comment.R;
import com.ralvadex.libcommon.BPBaseFragment;
import com.ralvadex.libcommon.commentsystem.been.CommentDetailDataResponseBean;
import com.ralvadex.libcommon.commentsystem.been.CommentSubmitResponseBean;
import com.ralvadex.libcommon.commentsystem.been.CommonCommentBean;
import com.ralvadex.libcommon.commentsystem.been.CommonCommentReplyBean;
import com.ralvadex.libcommon.commentsystem.been.DetailNewComment;
import com.ralvadex.libcommon.commentsystem.comment.adapter.CommentDetailAdapter;
import com.ralvadex.libcommon.commentsystem.comment.listener.OnNewCommentListener;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.adapter.MultiRecycleAdapter;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;
import com.ralvadex.libcommon.commentsystem.observer.CommentObservable;
import com.ralvadex.libcommon.commentsystem.present.CommentPresent;
import com.ralvadex.libcommon.commentsystem.util.CommentFragmentEvent;
import com.ralvadex.libcommon.commentsystem.util.CommentUtil;
import com.ralvadex.libcommon.commentsystem.util.EventorUtils;
import com.ralvadex.libcommon.net.retrofit2.YCCallAdapter;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 评论详情那个回复详情那个fragment
 */
@NBSInstrumented
public class CommentDetailFragment extends BPBaseFragment implements RequestCallback, View.OnClickListener, Loading.LoadingListener, OnLoadmoreListener, Observer{
    /**
     * Tag for loading a page of detail data, matched by equality in both callbacks; the reply and
     * delete tags below are matched with contains instead, and neither reply tag is a substring of
     * the other, so those branches do not overlap.
     */
    public static final String GET_COMMON_DATA_DETAIL = "GET_COMMON_DATA_DETAIL";
    public static final String S_TAG_REPLAY_COMMENT_DETAIL = "S_TAG_REPLAY_COMMENT_DETAIL";
    public static final String S_TAG_REPLAY_COMMENT_REPLY_DETAIL = "S_TAG_REPLAY_COMMENT_REPLY_DETAIL";
    /**
     * Argument keys written by the factories and read back in getIntentData; AUTHOR_ID is stored
     * as a string and parsed to an int there.
     */
    public static final String PRODUCT_ID = "productId";
    public static final String OBJECT_ID = "objectId";
    public static final String TOP_ID = "topId";
    public static final String AUTHOR_ID = "authorId";
    public static final String TITLE = "title";
    public static final String THEME = "theme";
    public static final String COMMENT_BEAN = "commentBean";
    public static final String POS = "pos";
    public NBSTraceUnit _nbs_trace;
    private Activity mActivity;
    private View view;
    private CommentPresent mPresent;
    private BPRefreshLayout bpRefreshLayout;
    private FrameLayout content;
    private FrameLayout flTitle;
    private RecyclerView mRecyclerView;

    private Loading mLoading;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Created lazily by getMultiTypeAdapter; always reach it through that method so the
     * RecyclerView and the presenter work on the same instance.
     */
    private CommentDetailAdapter mMultiTypeAdapter;
    //进入评论详情的所有数据
    private List<IBaseBean> totalData = new ArrayList<>();
    private ImageView ivBack;
    private TextView textReply;
    /**
     * One-based page to request next; it advances only when a page returns replies, and reload
     * sets it back to 1.
     */
    private int pageIndex = 1;
    private TextView tvTitle;
    /**
     * Integer form of author; stays 0 when the AUTHOR_ID argument is empty or missing.
     */
    private int authorId;

    //请求参数需要
    private String productId;
    private String objectId;
    private String topId;
    private String author;
    private String title;
    /**
     * Filled from the first page response; the reply box behind text_reply opens only once this is
     * non-null.
     */
    private CommonCommentBean topComment;
    /**
     * User id of the top comment, passed when replying to a reply; 0 until the first page has
     * loaded.
     */
    private int topUid;
    /**
     * Reply count shown in the title; seeded from the server on the first page, then moved by
     * upDateContentComment.
     */
    private int total;
    /**
     * Bean handed in through COMMENT_BEAN, null when a string-argument factory was used; its like
     * state is changed locally and it is returned through getNewComment.
     */
    private CommonCommentBean parentComment;
    private RelativeLayout rlContent;
    private View llBottom;
    private int theme;
    private View mLine;
    private OnBackListener onBackListener;
    /**
     * Caller-supplied position, returned unchanged by getNewComment; Bundle.getInt gives 0 when
     * the factory did not store it.
     */
    private int pos;
    //是否执行评论详情点赞（是）
    private boolean isClickLike;
    //是否执行评论详情删除（个数）
    private int mDelCommentCount;
    //是否是弹框处理
    public static final String IS_OPEN_DIALOG = "isOpenDialog";
    /**
     * Read from IS_OPEN_DIALOG, false when absent; switches the header to the dialog layout in
     * initView and setStyle.
     */
    private boolean mIsOpenDialog;
    public static final String IS_LOAD_COMMENT_DATA = "IS_LOAD_COMMENT_DATA";
    public static final String ISGOCOMMENT = "isGoComment";
    public static final String SHOW_SHARE_ICON_CONTENT = "showShareIconContent";
    public static final String SHOW_TOP_VIEW = "showTopView";
    public static final String SHOW_BOTTOM_VIEW = "showBottomView";
    public static final String DIALOG_HEIGHT = "dialogHeight";
    public static final String IS_SHOW_CONTENT = "isShowContent";
    public static final String IS_SHOW_INPUT = "isShowInput";
    public static final String IS_SHOW_PRAISE = "isShowPraise";
    public static final String IS_SHOW_SHARE = "isShowShare";
    public static final String IS_SHOW_COLLECT = "isShowCollect";
    public static final String IS_NO_CANCEL = "isNoCancel";
    public static final String IS_SHOW_SHARE_ICON = "isShowShareIcon";
    public static final String DEL_MY_COMMENT = "delMyComment";
    /**
     * One DetailNewComment per successful reply, pairing the server id with the text the presenter
     * kept under that request's tag.
     */
    private List<DetailNewComment> mNewCommentList = new ArrayList<>();
    private OnNewCommentListener onNewCommentListener;

    /**
     * Sets the page title by looking up this class's simple name in CommentFragmentEvent.
     */
    public CommentDetailFragment() {
        setPtitle(CommentFragmentEvent.getValueByKey(CommentDetailFragment.class.getSimpleName()));
    }

    /**
     * Factory with plain ids; it stores no COMMENT_BEAN, POS or IS_OPEN_DIALOG, so parentComment
     * is null, pos is 0 and dialog mode is off.
     */
    public static CommentDetailFragment newInstance(String productId, String objectId, String topId, String authorId, String title, int theme) {
        CommentDetailFragment fragment = new CommentDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PRODUCT_ID, productId);
        bundle.putString(OBJECT_ID, objectId);
        bundle.putString(TOP_ID, topId);
        bundle.putString(AUTHOR_ID, authorId);
        bundle.putString(TITLE, title);
        bundle.putInt(THEME, theme);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Factory from an existing comment; TOP_ID is the bean's own id, so that comment becomes the
     * top of this page. With a null bean only theme, pos and the dialog flag are stored, and the
     * string arguments read back as null.
     */
    public static CommentDetailFragment newInstance(CommonCommentBean commonCommentBean, int theme, int pos, boolean isOpenDialog) {
        CommentDetailFragment fragment = new CommentDetailFragment();
        Bundle bundle = new Bundle();
        if (commonCommentBean != null) {
            bundle.putSerializable(COMMENT_BEAN, commonCommentBean);
            bundle.putString(PRODUCT_ID, commonCommentBean.getProductId());
            bundle.putString(OBJECT_ID, commonCommentBean.getObjectId());
            bundle.putString(TOP_ID, commonCommentBean.getId());
            bundle.putString(AUTHOR_ID, commonCommentBean.getAuthorId());
            bundle.putString(TITLE, commonCommentBean.getTitle());
        }
        bundle.putInt(THEME, theme);
        bundle.putInt(POS, pos);
        bundle.putBoolean(IS_OPEN_DIALOG, isOpenDialog);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as the first factory but also stores pos for getNewComment.
     */
    public static CommentDetailFragment newInstance(String productId, String objectId, String topId, String authorId, String title, int theme, int pos) {
        CommentDetailFragment fragment = new CommentDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PRODUCT_ID, productId);
        bundle.putString(OBJECT_ID, objectId);
        bundle.putString(TOP_ID, topId);
        bundle.putString(AUTHOR_ID, authorId);
        bundle.putString(TITLE, title);
        bundle.putInt(THEME, theme);
        bundle.putInt(POS, pos);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept because views, the Loading overlay and the presenter calls all need an Activity
        // context.
        this.mActivity = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Created before the observer is registered, so an update arriving afterwards always finds
        // a presenter.
        mPresent = new CommentPresent();
        //增加观察者监听
        CommentObservable.getInstance().addObserver(this);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.ralvadex.libcommon.commentsystem.comment.fragment.CommentDetailFragment", container);
        // Kept in a field because initView looks up its children from this view, not from the
        // onViewCreated parameter.
        view = inflater.inflate(R.layout.comment_fragment_comment_detail, container, false);
        View nbsFragmentView = view;
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ralvadex.libcommon.commentsystem.comment.fragment.CommentDetailFragment");
        return nbsFragmentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments must be read first: the presenter needs theme, initView needs theme and the
        // dialog flag, and initData needs the ids.
        getIntentData();
        if (mPresent != null) {
            mPresent.setTheme(theme);
        }
        initView();
        initData();
    }

    private void getIntentData() {
        if (getArguments() != null) {
            productId = getArguments().getString(PRODUCT_ID);
            objectId = getArguments().getString(OBJECT_ID);
            topId = getArguments().getString(TOP_ID);
            author = getArguments().getString(AUTHOR_ID);
            title = getArguments().getString(TITLE);
            theme = getArguments().getInt(THEME);
            pos = getArguments().getInt(POS);
            parentComment = (CommonCommentBean) getArguments().getSerializable(COMMENT_BEAN);
            //是否弹框进来的
            mIsOpenDialog = getArguments().getBoolean(IS_OPEN_DIALOG);
            if (!StringUtils.isEmpty(author)) {
                // Integer.parseInt requires the author id to be a decimal integer string.
                authorId = Integer.parseInt(author);
            }
            // Records an analytics page event with the product and object ids.
            EventorUtils.pointScan("huifupinglunye", productId, objectId);
        }
    }


    private void initView() {
        llBottom = view.findViewById(R.id.ll_bottom);
        mLine = view.findViewById(R.id.comment_line);
        rlContent = view.findViewById(R.id.rl_content);
        flTitle = view.findViewById(R.id.fl_title);
        bpRefreshLayout = view.findViewById(R.id.bp_refresh);
        content = view.findViewById(R.id.content);
        tvTitle = view.findViewById(R.id.tv_title);
        ivBack = view.findViewById(R.id.iv_back);
        textReply = view.findViewById(R.id.text_reply);
        ivBack.setOnClickListener(this);
        textReply.setOnClickListener(this);

        //初始化recyclerview
        mRecyclerView = new RecyclerView(mActivity);
        bpRefreshLayout.init();
        // Pull-to-refresh stays off; load-more is off until the first page returns replies.
        bpRefreshLayout.setEnableRefresh(false);
        bpRefreshLayout.setEnableLoadmore(false);
        bpRefreshLayout.setOnLoadmoreListener(this);
        mLinearLayoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(getMultiTypeAdapter());
        ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        content.addView(mRecyclerView);

        // The Loading overlay covers the content frame; the last argument is true for the dark
        // theme.
        mLoading = Loading.create(getParentActivity(), content, (theme == 1));
        mLoading.setLoadingListener(this);
        if (mIsOpenDialog) {
            //改变content高度
            ViewGroup.LayoutParams lp = flTitle.getLayoutParams();
            // Header height and content top margin use the same dimension, so the list starts
            // right under the taller dialog header.
            lp.height = (int) mActivity.getResources().getDimension(R.dimen.y72);
            FrameLayout.LayoutParams lpRl = (FrameLayout.LayoutParams) rlContent.getLayoutParams();
            lpRl.topMargin = (int) mActivity.getResources().getDimension(R.dimen.y72);
            flTitle.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.comment_detail_header_white_bg));
            ivBack.setImageResource(R.drawable.comment_ic_back_cross);
        } else {
            ivBack.setImageResource(R.drawable.comment_nar_ico_back_black);
        }
        // Runs last so the dark theme overrides the header background and back icon chosen above.
        setStyle();
    }

    private void setStyle() {
        // theme 1 is the dark style
        if (1 == theme) {
            rlContent.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.component_c_222222));
            if (mIsOpenDialog) {
                flTitle.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.comment_detail_header_black_bg));
                ivBack.setImageResource(R.drawable.comment_d_ic_close);
            } else {
                flTitle.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.component_c_222222));
                ivBack.setImageResource(R.drawable.comment_d_white_back);
            }
            tvTitle.setTextColor(ContextCompat.getColor(mActivity, R.color.component_c_ffffff));
            textReply.setTextColor(ContextCompat.getColor(mActivity, R.color.component_c_cccccc));
            textReply.setBackgroundResource(R.drawable.comment_detail_reply_bg_dark);
            textReply.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.comment_icon_comment_dark, 0, 0, 0);
            mLine.setBackgroundColor(getResources().getColor(R.color.comment_c_3A3D3F));
            llBottom.setBackgroundColor(getResources().getColor(R.color.comment_c_2F3031));
        }
    }

    private void initData() {
        // Sends the ids, the next page number and the id of the last loaded item, with this
        // fragment as the callback.
        mPresent.loadCommentDataDetail(GET_COMMON_DATA_DETAIL, productId, objectId, topId, pageIndex, getLastId(), this);
    }

    /**
     * Returns the id of the last item in totalData when that item is a CommonCommentBean; an empty
     * list or another bean type yields an empty string. Example: after a first page with no
     * replies, the last item is the top comment, so its id is returned.
     */
    private String getLastId() {
        String id = "";
        if (!CollectionUtils.isEmpty(totalData)) {
            IBaseBean iBaseBean = totalData.get(totalData.size() - 1);
            if (iBaseBean instanceof CommonCommentBean) {
                id = ((CommonCommentBean) iBaseBean).getId();
            }
        }
        return id;
    }

    /**
     * Lazily builds the adapter; the RecyclerView and every presenter call receive this same
     * instance.
     */
    private MultiRecycleAdapter getMultiTypeAdapter() {
        if (mMultiTypeAdapter == null) {
            mMultiTypeAdapter = new CommentDetailAdapter(mActivity);
        }
        return mMultiTypeAdapter;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        // Back only notifies the listener; closing the fragment is left to whoever set it.
        if (id == R.id.iv_back) {
            EventorUtils.pointClickCtitle("guanbi");
            if (onBackListener != null) {
                onBackListener.back();
            }
        } else if (id == R.id.text_reply) {
            EventorUtils.pointClickCtitle("huifukuang");
            // Replies to the top comment with type 2 and position -1, since it is not a reply row;
            // ignored until the first page has loaded.
            if (topComment != null) {
                mPresent.showInputBottomDetail(2, topComment, -1, authorId, mActivity, productId, objectId, title, theme, this);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Fetches the next page using the current pageIndex and getLastId.
        initData();
    }

    @Override
    public void onRequestSuccess(String tag, Object result) {
        //正常加载评论详情
        switch (tag) {
            //评论详情
            case GET_COMMON_DATA_DETAIL:
                if (result instanceof CommentDetailDataResponseBean) {
                    CommentDetailDataResponseBean commentDetailDataResponseBean = (CommentDetailDataResponseBean) result;
                    // The bottom reply bar appears once any detail response has arrived.
                    llBottom.setVisibility(View.VISIBLE);
                    //第一页重新赋值总评论数量
                    if (1 >= pageIndex) {
                        total = commentDetailDataResponseBean.total;
                        tvTitle.setText(total + "条回复");
                        //评论详情最上面的评论数据
                        topComment = commentDetailDataResponseBean.topComment;
                        if (topComment != null) {
                            topUid = topComment.getUserId();
                            // type_id 1 here and 2 for replies tell the two bean kinds apart in
                            // the shared list.
                            topComment.type_id = 1;
                            topComment.setAuthorId(author);
                            topComment.setFrom(2);
                            topComment.setTheme(theme);
                            totalData.add(topComment);
                        }
                    }

                    //评论详情下面的回复列表
                    List<CommonCommentReplyBean> list = commentDetailDataResponseBean.list;

                    if (!CollectionUtils.isEmpty(list)) {
                        for (int i = 0; i < list.size(); i++) {
                            CommonCommentReplyBean commonCommentReplyBean = list.get(i);
                            commonCommentReplyBean.type_id = 2;
                            commonCommentReplyBean.setTheme(theme);
                            commonCommentReplyBean.setAuthorId(author);
                            totalData.add(commonCommentReplyBean);
                        }
                        if (list.size() > 0) {
                            // Load-more is enabled once the first page brings replies. Example:
                            // page 1 with 3 replies turns it on and moves pageIndex to 2; an empty
                            // page 2 leaves pageIndex at 2 and passes true as the last
                            // finishLoadmore argument.
                            if (1 == pageIndex) {
                                bpRefreshLayout.setEnableLoadmore(true);
                            }

                            pageIndex++;
                            bpRefreshLayout.finishLoadmore(0, true, false);
                        } else {
                            bpRefreshLayout.finishLoadmore(0, true, true);
                        }

                    } else {
                        bpRefreshLayout.finishLoadmore(0, true, true);
                    }
                    // The adapter is rebuilt from the whole totalData on every page rather than
                    // appended to.
                    getMultiTypeAdapter().clearData();
                    getMultiTypeAdapter().addAll(totalData);
                } else {
                    // A response that is not detail data ends loading, and the empty state saying
                    // the comment was deleted shows only when the list has nothing.
                    bpRefreshLayout.finishLoadmore(0, true, true);
                    if (mLoading != null && getMultiTypeAdapter().getItemCount() <= 0) {
                        mLoading.setStatus(Loading.Status.EMPTY, "该评论已被删除", "");
                    }
                }
                break;
            case "S_TAG_REPORT_COMMENT":
                ToastUtils.show("举报成功");
                break;
            default:
                if (tag.contains("S_TAG_PRAISE_")) {
                    // The presenter extracts the position that follows the prefix in the tag and
                    // returns it as a string.
                    String itemPosition = mPresent.getItemPosition(tag, "S_TAG_PRAISE_");
                    // Position "0" is the top comment, because it is always added first. Liking it
                    // updates the parentComment handed in through the arguments, when there is one,
                    // and sets isClickLike, so getNewComment reports the change.
                    if ("0".equals(itemPosition)) {
                        if (parentComment != null) {
                            parentComment.setLikeCount(parentComment.getLikeCount() + 1);
                            parentComment.setIsAgreed(true);
                        }
                        isClickLike = true;
                    }
                } else if (tag.contains(S_TAG_REPLAY_COMMENT_DETAIL)) {
                    ToastUtils.show("评论成功");
                    // The presenter receives the adapter and totalData to insert the new reply;
                    // type 6 is used for replies to the top comment and 9 for replies to a reply.
                    mPresent.executeUserActionDetail(6, tag, CommentDetailFragment.S_TAG_REPLAY_COMMENT_DETAIL, getMultiTypeAdapter(), result, pageIndex, totalData);
                    //回复之后滚动到
                    CommentUtil.scrollToDetailCommentTitleTop(mRecyclerView);
                    //总评论数量加一
                    upDateContentComment(1);
                    // The id comes from the response when it is a CommentSubmitResponseBean,
                    // otherwise it is empty; the text is read from the presenter's map by tag, so
                    // this must run before clearInputContent.
                    String id = result instanceof CommentSubmitResponseBean ? ((CommentSubmitResponseBean) result).getId() : "";
                    mNewCommentList.add(new DetailNewComment(id, mPresent.getComment().get(tag)));
                    if (mPresent != null) {
                        mPresent.clearInputContent();
                    }
                } else if (tag.contains(S_TAG_REPLAY_COMMENT_REPLY_DETAIL)) {
                    ToastUtils.show("评论成功");
                    mPresent.executeUserActionDetail(9, tag, CommentDetailFragment.S_TAG_REPLAY_COMMENT_REPLY_DETAIL, getMultiTypeAdapter(), result, pageIndex, totalData);
                    //回复之后滚动到
                    CommentUtil.scrollToDetailCommentTitleTop(mRecyclerView);
                    upDateContentComment(1);
                    String replyId = result instanceof CommentSubmitResponseBean ? ((CommentSubmitResponseBean) result).getId() : "";
                    mNewCommentList.add(new DetailNewComment(replyId, mPresent.getComment().get(tag)));
                    if (mPresent != null) {
                        mPresent.clearInputContent();
                    }
                } else if (tag.contains(DEL_MY_COMMENT)) {
                    // The tag was built in update as DEL_MY_COMMENT plus the position, and the
                    // same index is removed from totalData and the adapter to keep them aligned.
                    // Example: "delMyComment3" removes index 3 from both.
                    String pos = mPresent.getItemPosition(tag, DEL_MY_COMMENT);
                    totalData.remove(Integer.parseInt(pos));
                    getMultiTypeAdapter().removeAndRefresh(Integer.parseInt(pos));
                    // Counts deletions for getNewComment, then lowers the title count by one.
                    mDelCommentCount++;
                    upDateContentComment(-1);
                    ToastUtils.show("删除成功");
                }
                break;
        }
    }

    /**
     * Adds the delta, +1 per reply and -1 per deletion, and rewrites the title.
     */
    private void upDateContentComment(int commentCount) {
        total += commentCount;
        tvTitle.setText(total + "条回复");
    }

    @Override
    public void onRequestFail(String tag, Throwable t) {
        switch (tag) {
            case GET_COMMON_DATA_DETAIL:
                // A failed page load ends the load-more state; the error overlay shows only when
                // nothing is listed, so a failing later page keeps the rows already shown.
                bpRefreshLayout.finishLoadmore();
                if (mLoading != null && getMultiTypeAdapter().getItemCount() <= 0) {
                    mLoading.setStatus(Loading.Status.ERROR);
                }
                break;
            case "S_TAG_REPORT_COMMENT":
                ToastUtils.show("举报失败");
                break;
            default:
                // Failed likes are ignored without a message.
                if (tag.contains("S_TAG_PRAISE_")) {
                    break;
                }
                if (tag.contains(S_TAG_REPLAY_COMMENT_DETAIL)) {
                    // API errors show their own message; any other failure shows the generic
                    // comment-failed string.
                    if (t instanceof YCCallAdapter.APIRuntimeError) {
                        ToastUtils.show(((YCCallAdapter.APIRuntimeError) t).getMessage());
                    } else {
                        ToastUtils.show(getString(R.string.comment_comment_fail));
                    }
                } else if (tag.contains(S_TAG_REPLAY_COMMENT_REPLY_DETAIL)) {
                    if (t instanceof YCCallAdapter.APIRuntimeError) {
                        ToastUtils.show(((YCCallAdapter.APIRuntimeError) t).getMessage());
                    } else {
                        ToastUtils.show(getString(R.string.comment_comment_fail));
                    }
                } else if (tag.contains(DEL_MY_COMMENT)) {
                    if (t instanceof YCCallAdapter.APIRuntimeError) {
                        ToastUtils.show(((YCCallAdapter.APIRuntimeError) t).getMessage());
                    } else {
                        ToastUtils.show(getString(R.string.comment_del_fail));
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestStart(String tag) {

    }

    @Override
    public boolean canReceive() {
        // True only while the host activity exists, is not finishing, and the fragment is added.
        return getActivity() != null && !getActivity().isFinishing() && isAdded();
    }

    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof CommonCommentBean) {
            CommonCommentBean commentBean = (CommonCommentBean) arg;
            String clickType = commentBean.getClickType();
            int postion = commentBean.getPostion();
            switch (clickType) {
                case "COMMENT_CONTENT_DETAIL":
                    int type;
                    // clickWhere 0 opens the input as type 4, and any other value opens it as type
                    // 5.
                    if (commentBean.getClickWhere() == 0) {
                        type = 4;
                    } else {
                        type = 5;
                    }
                    mPresent.showInputBottomDetail(type, commentBean, postion, authorId, mActivity, productId, objectId, title, theme, this);
                    break;
                case "COMMENT_PRAISE_DETAIL":
                    //点赞
                    mPresent.executeUserAction(3, "S_TAG_PRAISE_" + postion, "S_TAG_PRAISE_", getMultiTypeAdapter(), null, pageIndex, totalData);
                    mPresent.praiseComment("S_TAG_PRAISE_" + postion, commentBean.getUuid(), this);
                    break;
                case "COMMENT_MORE_DETAIL":
                    mPresent.showMoreDetail(commentBean, postion, mActivity, authorId, productId, objectId, title, theme, this);
                    break;
                case "COMMENT_REPORT_DETAIL":
                    mPresent.showReportDialog(commentBean, mActivity, this);
                    break;
                default:
                    break;
            }
        }
        if (arg instanceof CommonCommentReplyBean) {
            CommonCommentReplyBean commentReplyBean = (CommonCommentReplyBean) arg;
            String clickType = commentReplyBean.getClickType();
            //在哪个评论条目里面
            int postion = commentReplyBean.getPostion();
            switch (clickType) {
                //回复评论，回评论的回复
                case "COMMENT_CONTENT_DETAIL_REPLY":
                    // Replying to a reply passes topUid, which is still 0 if the first page has
                    // not loaded.
                    mPresent.showInputBottomDetailReply(4, topUid, commentReplyBean, postion, authorId, mActivity, productId, objectId, title, theme, this);

                    break;
                case "COMMENT_PRAISE_DETAIL":
                    //点赞
                    mPresent.executeUserActionDetail(3, "S_TAG_PRAISE_" + postion, "S_TAG_PRAISE_", getMultiTypeAdapter(), null, pageIndex, totalData);
                    mPresent.praiseComment("S_TAG_PRAISE_" + postion, commentReplyBean.getUuid(), this);
                    break;
                case "COMMENT_MORE_DETAIL":
                    mPresent.showMoreDetail(commentReplyBean, postion, mActivity, authorId, productId, objectId, title, theme, this);
                    break;
                case "COMMENT_REPORT_DETAIL":
                    mPresent.showReportDialog(commentReplyBean, mActivity, this);
                    break;
                case "COMMENT_DEL":
                    // The position suffix on the tag lets onRequestSuccess remove the same index
                    // from both lists.
                    mPresent.delMyComment(DEL_MY_COMMENT + commentReplyBean.getPostion(), productId, objectId, commentReplyBean.getId(), this);
                    break;
                default:
                    break;
            }
        }


    }

    @Override
    public void reload(Loading.Status status) {
        // Restarts from page one, so the next success goes through the first-page branch again.
        pageIndex = 1;
        initData();
    }

    //设置fragment dismiss之后的回调
    public interface OnBackListener {
        /**
         * Called when the back icon is tapped; the host decides how to close.
         */
        void back();
    }

    /**
     * Without a listener, a back tap only records the analytics click.
     */
    public void setOnBackListener(OnBackListener onBackListener) {
        this.onBackListener = onBackListener;
    }

    public void setOnNewCommentListener(OnNewCommentListener onNewCommentListener) {
        this.onNewCommentListener = onNewCommentListener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops click events reaching a destroyed fragment; it pairs with addObserver in onCreate.
        CommentObservable.getInstance().deleteObserver(this);
    }

    /**
     * Reports to the listener only when the top comment was liked, a reply was deleted or a reply
     * was added, and topId is non-empty; nothing is sent otherwise.
     */
    public void getNewComment() {
        if ((isClickLike || mDelCommentCount > 0 || (mNewCommentList != null && mNewCommentList.size() > 0)) && !StringUtils.isEmpty(topId)) {
            if (onNewCommentListener != null) {
                onNewCommentListener.onNewComment(parentComment, topId, mNewCommentList, pos, mDelCommentCount);
            }
        }
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.ralvadex.libcommon.commentsystem.comment.fragment.CommentDetailFragment");
        super.onResume();
        // If the bottom input dialog is still showing on return, its field gets focus again and
        // the keyboard is reopened; post delays the toggle until after the focus request has been
        // handled.
        if (mActivity != null && mPresent.getBottomInputViewDialog() != null && mPresent.getBottomInputViewDialog().isShowing()) {
            final InputMethodManager inputMethodManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (mPresent.getBottomInputViewDialog().getInputEt() != null && inputMethodManager != null) {
                mPresent.getBottomInputViewDialog().getInputEt().requestFocus();
                mPresent.getBottomInputViewDialog().getInputEt().post(new Runnable() {
                    @Override
                    public void run() {
                        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                    }
                });
            }
        }
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.libcommon.commentsystem.comment.fragment.CommentDetailFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.ralvadex.libcommon.commentsystem.comment.fragment.CommentDetailFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.ralvadex.libcommon.commentsystem.comment.fragment.CommentDetailFragment");
    }
}
