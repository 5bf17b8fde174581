/*
 * Shows one community topic's detail page as a single list: a header, the topic's content rows, a
 * like row, hot comments, an "all replies" bar and paged regular comments. Every row lives in
 * dataList, which backs the adapter, while commentList mirrors only the regular comments so they
 * can be paged, re-sorted and removed. initData reads the arguments, fills the header from any
 * passed-in data, sets the adapter, registers with EventBus and calls loadDetail. Each successful
 * load rebuilds dataList through buildDataList. Pull-up, sort changes and bus events then edit
 * both lists in place, and onDestroy unregisters from EventBus.
 */
package com.drarono.autoeasy.module.cheyou.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.drarono.analytics.event.AnalyticsLogger;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.CheyouController;
import com.drarono.autoeasy.commonview.LoadStateFragment;
import com.drarono.autoeasy.commonview.NewBaseListFragment;
import com.drarono.autoeasy.event.CheyouEvent;
import com.drarono.autoeasy.html2local.model.LT;
import com.drarono.autoeasy.html2local.popup.FrameSelector;
import com.drarono.autoeasy.model.AllReplyModel;
import com.drarono.autoeasy.model.CheyouActivityStructModel;
import com.drarono.autoeasy.model.CheyouComment;
import com.drarono.autoeasy.model.CheyouHotComment;
import com.drarono.autoeasy.model.CheyouList;
import com.drarono.autoeasy.model.CheyouPickCarZanAndOthersModel;
import com.drarono.autoeasy.model.HotReplyModel;
import com.drarono.autoeasy.model.JoinActivityModel;
import com.drarono.autoeasy.model.PickCarLoadingModel;
import com.drarono.autoeasy.model.PickCarNoCommentModel;
import com.drarono.autoeasy.model.PickCarRetryModel;
import com.drarono.autoeasy.module.cheyou.CheyouDetialActivity;
import com.drarono.autoeasy.module.cheyou.WriteCommentActivity;
import com.drarono.autoeasy.module.cheyou.adapter.CheyouDetailAdapter;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.parsemodel.CheyouParseModel.CheyouCommentsParse;
import com.drarono.autoeasy.parsemodel.CheyouParseModel.Reply;
import com.drarono.autoeasy.tool.ListItem;
import com.drarono.autoeasy.tool.ShareHelper;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.tool.LoginHelper;
import com.drarono.autoeasy.tool.LoginUtils;
import com.drarono.autoeasy.tool.DataVersionUtils;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.utils.accounts.UserInfo2;
import com.drarono.autoeasy.utils.accounts.AppPreferences;
import com.drarono.autoeasy.widget.AllReplyView;
import com.drarono.autoeasy.widget.Choose2BtnDialogForCheyouDetail;
import com.drarono.autoeasy.widget.EasyProgressDialog;
import com.drarono.autoeasy.widget.ShareDialog;
import com.drarono.autoeasy.widget.item.CheyouDetailHeaderView;
import com.drarono.autoeasy.widget.item.CheyouDetailPickCarRetryView;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.params.HttpParamsBuilder;
import com.drarono.ycbaselib.net.exception.CApiException;
import com.drarono.ycbaselib.net.NetResponse;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The list callbacks, the all-replies bar (CommentOrder) and the retry row (FailAndRetry) all
 * report back to this one fragment, which owns the list state they change.
 */
@NBSInstrumented
public class CheyouActivityDetailFragment extends NewBaseListFragment implements AdapterView.OnItemLongClickListener, AllReplyView.CommentOrder, CheyouDetailPickCarRetryView.FailAndRetry {
    /**
     * The sort values are sent to the server with each comment request. They also decide where a
     * new comment goes: ascending puts it ahead of the first comment, descending puts it at the
     * end.
     */
    public static final int SORT_ASC = 0;
    public static final int SORT_DESC = 1;
    public static final int MODE_NONE = 3;
    /**
     * updateShareMode picks one channel value from the topic's flags, and doShare passes it on in
     * the share parameters.
     */
    public static final int CHANNEL_WEN_DA = 43;
    public static final int CHANNEL_SHOU_YE = 42;
    public static final int CHANNEL_ZUI_XIN = 45;
    public static final int CHANNEL_CHE_XIN = 44;
    private static final String TAG = CheyouActivityDetailFragment.class.getSimpleName();
    private CheyouDetailAdapter adapter;
    private FrameSelector frameSelector;
    private int topicMode;
    private int channelType;
    /**
     * Set to true only when initData receives a CheyouList in its arguments. On a failed first
     * load it keeps the header already shown instead of switching the page to the failure or
     * reminder state.
     */
    private boolean hasLocalData = false;
    //是否需要跳转到评论
    private boolean jumpToComment;
    private boolean showCommunity = true;
    private CheyouDetailHeaderView headerView;
    /**
     * It starts as an empty instance and is replaced only by a non-null load result, so the shown
     * code never sets it to null.
     */
    private CheyouList cheyouList = new CheyouList();
    /**
     * Holds the regular comments in the same order they take at the tail of dataList. Its last
     * element's id is the paging cursor, and re-sorting uses it to find the rows to remove from
     * dataList.
     */
    private final List<CheyouComment> commentList = new ArrayList<>();
    /**
     * The adapter's only data. It mixes content rows, placeholder rows (loading, no comment,
     * retry), hot comments, the all-replies bar and regular comments.
     */
    private final List<ListItem> dataList = new ArrayList<>();
    private String sid;
    private TextView commentEntry;
    private Choose2BtnDialogForCheyouDetail commentActionDialog;
    private Choose2BtnDialogForCheyouDetail unusedDialog;
    /**
     * Changed by getCommentListAndCombineData and restored there if the request fails.
     */
    private int sortOrder = SORT_ASC;

    //加载中
    private PickCarLoadingModel loadingModel = new PickCarLoadingModel();
    //无评论
    private PickCarNoCommentModel noCommentModel = new PickCarNoCommentModel();
    //所有回复
    AllReplyModel allReplyModel = new AllReplyModel();
    //加载失败时显示
    private PickCarRetryModel retryModel = new PickCarRetryModel();

    /**
     * The bundle keys must match the ones initData reads. The topic is stored with
     * putSerializable, so it is copied through the arguments rather than shared.
     */
    public static CheyouActivityDetailFragment newInstance(String sid, CheyouList cheyouList, boolean showShequ, boolean jump) {
        CheyouActivityDetailFragment fragment = new CheyouActivityDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("sid", sid);
        bundle.putSerializable("data", cheyouList);
        bundle.putBoolean("showshequ", showShequ);
        bundle.putBoolean("jump_comment", jump);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Puts the comment-entry bar at the bottom of the container and lays the list out above it.
     * The casts need the container's layout params to be RelativeLayout params, and the ABOVE rule
     * needs the inflated view to have an id. The PauseOnScrollListener pauses image loading during
     * both scroll and fling.
     */
    @Override
    protected void initView() {
        super.initView();
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        View view = inflater.inflate(R.layout.cheyou_detail_fragment, getContainer(), false);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        getContainer().addView(view, params);
        RelativeLayout.LayoutParams listViewParam = (RelativeLayout.LayoutParams) mListView.getLayoutParams();
        listViewParam.addRule(RelativeLayout.ABOVE, view.getId());
        mListView.setLayoutParams(listViewParam);
        commentEntry = (TextView) view.findViewById(R.id.q_video_detail_entry);
        commentEntry.setText(AppPreferences.getCommentHint());
        commentEntry.setOnClickListener(this);
        PauseOnScrollListener listener = new PauseOnScrollListener(ImageLoader2.getInstance().getImageLoader(), true, true);
        mListView.getRefreshableView().setFastScrollEnabled(false);
        headerView = new CheyouDetailHeaderView(mActivity);
        headerView.setItemListener(this);
        mListView.setOnItemClickListener(this);
        addHeadView(headerView);
        mListView.getRefreshableView().setOnItemLongClickListener(this);
        mListView.setOnScrollListener(listener);
    }

    @Override
    public void onTryAgain(LoadStateFragment fragment) {
    }

    /**
     * If the arguments have no "showshequ" or "jump_comment" value, both default to true. A
     * missing or "0" sid is fatal only when no topic data was passed either. In that case the user
     * sees an error toast and the activity is closed.
     */
    @Override
    protected void initData() {
        showCommunity = getArguments().getBoolean("showshequ", true);
        jumpToComment = getArguments().getBoolean("jump_comment", true);
        sid = getArguments().getString("sid");
        CheyouList cheyouList = (CheyouList) getArguments().getSerializable("data");
        // Runs before the null checks because updateShareMode ignores a null list.
        updateShareMode(cheyouList);
        if (TextUtils.isEmpty(sid) || TextUtils.equals(sid, "0")) {
            if (cheyouList == null) {
                logWarnMsg("initData 异常，传进来的sid为空, cheyoulist为空");
                ToastUtil.show(getString(R.string.text_error));
                getActivity().finish();
                return;
            }
        }
        if (cheyouList != null) {
            this.cheyouList = cheyouList;
            hasLocalData = true;
            headerView.setHeadData(this.cheyouList, showCommunity);
        } else {
            hasLocalData = false;
        }
        adapter = new CheyouDetailAdapter(mActivity);
        adapter.setCallback(this);
        adapter.setData(dataList);
        setAdapter(adapter);
        setListBackgroundNormal();
        addLoading();

        // The guard keeps a repeated initData from registering the same subscriber with EventBus
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        loadDetail();
    }

    /**
     * Adds the loading row and asks for the topic with the current sort order. handleDetail either
     * rebuilds the whole list or returns early when the data version is rejected. Callers such as
     * onRetry reuse it for a full reload.
     */
    private void loadDetail() {
        showLoading();
        CheyouController.getCheyouDetail(sid, sortOrder, new NetCallback<CheyouList>(this) {
            @Override
            public void onSuccess(CheyouList list) {
                handleDetail(list);
            }

            // When the response carries a result, processData is called on the parsed list here,
            // before the detail is used.
            @Override
            public void onAfterParseResponse(NetResponse<CheyouList> netResponse) {
                super.onAfterParseResponse(netResponse);
                if (netResponse != null && netResponse.netResult != null) {
                    netResponse.netResult.processData();
                }
            }

            // The cast assumes the host activity is CheyouDetialActivity.
            public void handleDetail(CheyouList list) {
                if (getActivity() != null) {
                    ((CheyouDetialActivity) getActivity()).setDetailLoaded(true);
                }
                removeLoading();
                if (list != null) {
                    cheyouList = list;
                    if (showErrorVersionDialog(cheyouList.dataVersion)) {
                        return;
                    }
                    topicMode = cheyouList == null ? 0 : cheyouList.topicMode;
                    headerView.setHeadData(cheyouList, showCommunity);
                    mListView.setBackgroundColor(getResources().getColor(R.color.background_all));
                    setListBackgroundNormal();
                    // Pull-up paging stays on only when the first page looks full. For example, 7
                    // comments gives start-only mode and 10 gives both modes. A null comment list
                    // also leaves both modes on.
                    if (cheyouList.commentList != null && cheyouList.commentList.size() < 10) {
                        setModeStart();
                    } else {
                        setModeBoth();
                    }
                    // filterValidComments appends to commentList, so it must be cleared first or a
                    // reload would show the comments twice.
                    commentList.clear();
                    filterValidComments(cheyouList.commentList);
                    buildDataList();
                    // The no-comment row is added after buildDataList, so it sits after the
                    // all-replies bar.
                    if (CollectionUtils.isEmpty(commentList)) {
                        showNoComment();
                    }
                    adapter.setData(dataList);
                    setAdapter(adapter);
                    scrollToFirstComment();
                }
            }

            // Removes both loading markers and adds the retry row, whose onRetry calls loadDetail.
            // The whole-page failure view is used only when there is no passed-in data to fall
            // back on.
            @Override
            public void onError(Throwable e) {
                if (getActivity() != null) {
                    ((CheyouDetialActivity) getActivity()).setDetailLoaded(false);
                }
                removeLoading();
                hideLoading();
                showLoadFailed();
                adapter.setData(dataList);
                setAdapter(adapter);

                if (!hasLocalData) {
                    changeToLoadFailed();
                }
                if (e instanceof CApiException) {
                    CApiException exception = (CApiException) e;
                    // For API error code 3, the page shows the server's message as a reminder
                    // instead of the generic failure, again only without local data.
                    if (exception.code == 3) {
                        ((CheyouDetialActivity) mActivity).setDetailLoaded(false);
                        if (!hasLocalData) {
                            changeToReminder(exception.msg);
                        }
                    }
                }
            }
        });
    }

    /**
     * Repeats loadDetail's request, but ends the pull indicator instead of removing the loading
     * state. Unlike the first load, it does not update topicMode or scroll to the comments.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        CheyouController.getCheyouDetail(sid, sortOrder, new NetCallback<CheyouList>(this) {
            @Override
            public void onSuccess(CheyouList list) {
                handleDetail(list);
            }

            @Override
            public void onAfterParseResponse(NetResponse<CheyouList> netResponse) {
                super.onAfterParseResponse(netResponse);
                if (netResponse != null && netResponse.netResult != null) {
                    netResponse.netResult.processData();
                }
            }

            public void handleDetail(CheyouList list) {
                if (getActivity() != null) {
                    ((CheyouDetialActivity) getActivity()).setDetailLoaded(true);
                }
                onRefreshComplete();
                if (list != null) {
                    cheyouList = list;
                    if (showErrorVersionDialog(cheyouList.dataVersion)) {
                        return;
                    }
                    if (cheyouList.commentList != null && cheyouList.commentList.size() < 10) {
                        setModeStart();
                    } else {
                        setModeBoth();
                    }
                    headerView.setHeadData(cheyouList, showCommunity);
                    // Like the first load, a refresh clears the old comments before filtering so
                    // they are not duplicated.
                    commentList.clear();
                    filterValidComments(cheyouList.commentList);
                    buildDataList();
                    if (CollectionUtils.isEmpty(commentList)) {
                        showNoComment();
                    }
                    adapter.setData(dataList);
                    setAdapter(adapter);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getActivity() != null) {
                    ((CheyouDetialActivity) getActivity()).setDetailLoaded(false);
                }
                // For code 3, buildDataList rebuilds dataList from scratch with no comments, which
                // also drops the retry row added just above.
                hideLoading();
                showLoadFailed();
                onRefreshComplete();
                setModeStart();
                if (e instanceof CApiException && ((CApiException) e).code == 3) {
                    ((CheyouDetialActivity) mActivity).setDetailLoaded(false);
                    commentList.clear();
                    buildDataList();
                    adapter.setData(dataList);
                }
            }
        });
    }

    /**
     * Uses the id of the last comment shown as the cursor for the next page. With no comments
     * there is nothing to page from, so pull-up is turned off instead.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (CollectionUtils.isEmpty(commentList)) {
            setModeStart();
            return;
        }
        int lastCommentId = commentList.get(commentList.size() - 1).commentId;
        loadCommentsByOrder(lastCommentId);
    }

    //根据详情数据重建列表
    private void buildDataList() {
        // The rebuild order is: the play row (if any), one struct row per tag, the like row, the
        // hot-reply header and its hot comments, the all-replies bar, then the regular comments.
        // insertComment and removeComment depend on the bar coming before the comments.
        dataList.clear();
        if (cheyouList.play != null) {
            // The play row is given the topic's id and title before it is added.
            cheyouList.play.topicId = cheyouList.topicId;
            cheyouList.play.title = cheyouList.title;
            dataList.add(cheyouList.play);
        }
        List<LT> tag = cheyouList.getTag();
        // A new FrameSelector is created on each rebuild and attached to the current list view and
        // the adapter. This needs adapter to exist, which initData ensures before any load.
        frameSelector = new FrameSelector(mActivity);
        frameSelector.setListView(mListView.getRefreshableView());
        adapter.setFrameSelector(frameSelector);
        if (!CollectionUtils.isEmpty(tag)) {
            for (LT lt : tag) {
                CheyouActivityStructModel model = new CheyouActivityStructModel();
                model.lt = lt;
                dataList.add(model);
            }
        }

        CheyouPickCarZanAndOthersModel zanModel = new CheyouPickCarZanAndOthersModel();
        zanModel.cheyouList = cheyouList;
        dataList.add(zanModel);

        HotReplyModel hotReplyModel = new HotReplyModel();
        hotReplyModel.hasHotComment = !CollectionUtils.isEmpty(cheyouList.hotcommentlist);
        dataList.add(hotReplyModel);
        addHotComments();

        allReplyModel.commentCount = cheyouList.commentCount;
        // hasNewComment is read from commentList, so callers must fill commentList before calling
        // this method.
        allReplyModel.hasNewComment = !CollectionUtils.isEmpty(commentList);
        allReplyModel.hasHotComment = !CollectionUtils.isEmpty(cheyouList.hotcommentlist);
        allReplyModel.sort = sortOrder;
        allReplyModel.topicId = cheyouList.topicId;
        dataList.add(allReplyModel);
        dataList.addAll(commentList);
    }

    /**
     * Gives a posted comment a floor number and adds it to commentList, the count and dataList.
     * With no comments it gets floor 1. In descending order it gets the last floor + 1 and is
     * appended only while fewer than 20 comments are loaded, for example floor 5 → 6. In ascending
     * order it gets the first floor + 1 and goes to the front, for example 12 → 13.
     */
    private void addNewComment(CheyouComment comment) {
        if (comment != null) {
            setListBackgroundNormal();
            int originlListSize = commentList.size();
            int floor = 1;
            if (!CollectionUtils.isEmpty(commentList)) {
                if (sortOrder == SORT_DESC) {
                    floor = commentList.get(commentList.size() - 1).floor + 1;
                    if (commentList.size() < 20) {
                        commentList.add(comment);
                    }
                } else {
                    floor = 0;
                }
                if (sortOrder == SORT_ASC) {
                    floor = commentList.get(0).floor + 1;
                    commentList.add(0, comment);
                }
            }

            comment.floor = floor;
            if (CollectionUtils.isEmpty(commentList)) {
                commentList.add(comment);
            }
            // The count always goes up, even when the comment is not shown because 20 or more are
            // already loaded in descending order.
            cheyouList.commentCount++;
            updateAllReplyModel();
            int insertPosition = 0;
            if (originlListSize < 20 || sortOrder == SORT_ASC) {
                insertPosition = insertComment(comment);
            }
            adapter.setData(dataList);
            if (originlListSize < 20 || sortOrder == SORT_ASC) {
                setAdapter(adapter);
                // The selection is one more than the dataList index, the same offset
                // scrollToFirstComment uses.
                mListView.getRefreshableView().setSelection(insertPosition + 1);
                onRefreshComplete();
            }
            // When the loaded comments go past 20, pull-up paging is turned back on so the rest
            // can be fetched.
            int afterSize = originlListSize + 1;
            if (afterSize > 20) {
                setModeBoth();
            }
        }
    }

    //回复某个评论，新评论后就刷新这个字段
    private void updateAllReplyModel() {
        // Updates only the first row whose list type is 15 and that is an AllReplyModel. That row
        // shows the comment total and the current sort.
        int size = dataList.size();
        for (int i = 0; i < size; i++) {
            ListItem listItem = dataList.get(i);
            if (listItem.getListType() == 15 && listItem instanceof AllReplyModel) {
                AllReplyModel allReplyModel = (AllReplyModel) listItem;
                allReplyModel.commentCount = cheyouList.commentCount;
                allReplyModel.sort = sortOrder;
                break;
            }
        }
    }

    /**
     * Fetches the next page after lastCommentId. Each page's valid comments are added to
     * commentList (inside filterValidComments) and appended to the end of dataList. A page with
     * fewer than 10 comments turns pull-up off.
     */
    private void loadCommentsByOrder(int lastCommentId) {
        CheyouController.getCommentListByOrder(lastCommentId, cheyouList.topicId, sortOrder, new NetCallback<CheyouCommentsParse>(this) {
            @Override
            public void onSuccess(CheyouCommentsParse parse) {
                handleCommentsParse(parse);
            }

            public void handleCommentsParse(CheyouCommentsParse parse) {
                onRefreshComplete();
                if (null == parse) {
                    setModeStart();
                    return;
                }
                List<CheyouComment> list = parse.list;
                if (CollectionUtils.isEmpty(list)) {
                    setModeStart();
                } else if (list.size() < 10) {
                    setModeStart();
                } else {
                    setModeBoth();
                }
                if (!CollectionUtils.isEmpty(list)) {
                    List<CheyouComment> valid = filterValidComments(list);
                    dataList.addAll(valid);
                    adapter.setData(dataList);
                }
            }

            @Override
            public void onError(Throwable e) {
                onRefreshComplete();
            }
        });
    }

    @Override
    public CheyouList getmCheyouList() {
        return cheyouList;
    }

    /**
     * Clicking the entry opens the comment writer for the topic itself (no target comment), but
     * only after login succeeds. The reply-click event is logged right away, whatever the login
     * outcome.
     */
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (view == commentEntry) {
            LoginHelper.getInstance().doAfterLogin(mActivity, new LoginHelper.LoginCallback() {
                @Override
                public void onSuccessLoginListener() {
                    WriteCommentActivity.start(mActivity, cheyouList.topicId, cheyouList.topicMode, null);
                }

            });
            trackReplyClick();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // The item can be null, for example at positions with no ListItem. Hot comments are turned
        // back into plain comments so replyToComment handles both row kinds the same way.
        ListItem item = (ListItem) adapterView.getAdapter().getItem(position);
        if (item == null) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        if (item instanceof CheyouComment) {
            replyToComment((CheyouComment) item);
        }
        if (item instanceof CheyouHotComment) {
            replyToComment(((CheyouHotComment) item).toCheyouComment());
        }
        NBSEventTraceEngine.onItemClickExit();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
        ListItem item = (ListItem) adapterView.getAdapter().getItem(position);
        if (item != null && item instanceof CheyouComment) {
            //普通评论
            showCommentActionDialog((CheyouComment) item, view.findViewById(R.id.vLikeBackground));
        }
        if (item != null && item instanceof CheyouHotComment) {
            //热门评论
            showCommentActionDialog(((CheyouHotComment) item).toCheyouComment(), view.findViewById(R.id.vLikeBackground));
        }
        // Returning true consumes the long press, so the normal item click does not also fire.
        return true;
    }

    /**
     * A single dialog is created lazily and reused. Before each show, tag 0 stores the comment and
     * tag 1 the highlighted view, and the listeners read those tags. This lets one set of
     * listeners serve whichever row was last long-pressed. The highlight is cleared when the
     * dialog is dismissed.
     */
    private void showCommentActionDialog(CheyouComment cc, View anchorView) {
        if (null != anchorView) {
            anchorView.findViewById(R.id.vLikeBackground).setBackgroundColor(ResourceUtils.getColor(R.color.title_selected));
        }
        if (commentActionDialog == null) {
            commentActionDialog = new Choose2BtnDialogForCheyouDetail(mActivity);
            commentActionDialog.setFristBtnTxt(ResourceUtils.getString(R.string.text_copy_txt));
            commentActionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    View anchorView = (View) commentActionDialog.getTag(1);
                    if (anchorView != null) {
                        anchorView.setBackgroundColor(ResourceUtils.getColor(R.color.background_all));
                    }
                }
            });
            commentActionDialog.setChooseOnClickListener(new Choose2BtnDialogForCheyouDetail.OnChooseOnClickListener() {

                @Override
                public void onChooseOnClick(int chooseIndex) {
                    ResourceUtils.dismissDialog(mActivity, commentActionDialog);
                    CheyouComment cc = (CheyouComment) commentActionDialog.getTag(0);
                    switch (chooseIndex) {
                        // CHOSED copies the comment text. Other choices only close the dialog.
                        case Choose2BtnDialogForCheyouDetail.CHOSED:
                            if (cc != null) {
                                ResourceUtils.copyText(mActivity, cc.content);
                                ToastUtil.show(R.string.text_copy_ok_prompt);
                            }
                            break;

                        default:
                            break;
                    }
                }
            });
        }
        commentActionDialog.setTag(0, cc);
        commentActionDialog.setTag(1, anchorView);
        ResourceUtils.showDialog(commentActionDialog);
    }

    @Override
    public void onRetry() {
        loadDetail();
    }

    /**
     * List type 1 marks a regular comment row. The scroll happens only when the caller asked to
     * jump to comments, the topic has comments and the first comment is not at index 0.
     */
    private void scrollToFirstComment() {
        if (jumpToComment) {
            if (CollectionUtils.isEmpty(cheyouList.commentList)) {
                return;
            }
            int position = 0;
            int size = dataList.size();
            for (int i = 0; i < size; i++) {
                ListItem listItem = dataList.get(i);
                if (listItem.getListType() == 1) {
                    position = i;
                    break;
                }
            }
            if (position > 0) {
                mListView.getRefreshableView().setSelection(position + 1);
            }
        }
    }

    //添加有效的评论，删除无效的评论
    private List<CheyouComment> filterValidComments(List<CheyouComment> list) {
        // For an empty list, nothing is added and null is returned, so callers must check for
        // emptiness before using the result.
        if (CollectionUtils.isEmpty(list)) {
            return null;
        }
        int size = list.size();
        // Walking backwards lets list.remove(i) run without shifting the rows not yet checked. The
        // caller's list is changed in place, and only the supported comments are added to
        // commentList.
        for (int i = size - 1; i >= 0; i--) {
            CheyouComment cc = list.get(i);
            if (DataVersionUtils.isUnsupported(cc.dataVersion)) {
                list.remove(i);
            }
        }
        commentList.addAll(list);
        return list;
    }

    private void addHotComments() {
        if (CollectionUtils.isEmpty(cheyouList.hotcommentlist)) {
            return;
        }
        // Each hot comment is wrapped in a CheyouHotComment so it can be shown as a separate row.
        // Click handlers turn it back with toCheyouComment.
        for (CheyouComment comment : cheyouList.hotcommentlist) {
            CheyouHotComment hotComment = CheyouHotComment.toHotComment(comment);
            dataList.add(hotComment);
        }
    }

    //显示加载中
    private void showLoading() {
        if (!dataList.contains(loadingModel)) {
            dataList.add(loadingModel);
        }
    }

    //隐藏加载中
    private void hideLoading() {
        if (dataList.contains(loadingModel)) {
            dataList.remove(loadingModel);
        }
    }

    //显示加载失败
    private void showLoadFailed() {
        if (!dataList.contains(retryModel)) {
            dataList.add(retryModel);
        }
    }

    //插入评论
    private int insertComment(CheyouComment data) {
        // Removes the no-comment row first, then finds the first comment row. Ascending order
        // inserts before it and descending order appends at the end. If there are no comments, the
        // new one goes at the end. For example, with [play, like, hot, bar, c1, c2], ascending
        // gives index 4 and descending gives 6.
        hideNoComment();
        int insertPosition = dataList.size();
        for (int i = 0, size = dataList.size(); i < size; i++) {
            ListItem listItem = dataList.get(i);
            //在第一条评论处插入，sortOrder为1时插入末尾
            if (listItem.getListType() == 1) {
                if (sortOrder == SORT_DESC) {
                    insertPosition = dataList.size();
                } else {
                    insertPosition = i;
                }
                break;
            }
            //同步全部回复栏的数据
            if (listItem.getListType() == 15) {
                if (listItem instanceof AllReplyModel) {
                    AllReplyModel allReplyModel = (AllReplyModel) listItem;
                    allReplyModel.commentCount = cheyouList.commentCount;
                    allReplyModel.hasNewComment = true;
                    allReplyModel.sort = sortOrder;
                }
            }
        }
        dataList.add(insertPosition, data);
        return insertPosition;
    }

    //移除评论
    private void removeComment(CheyouComment data) {
        // 0 means "not found" here. This works because buildDataList always puts the like row, the
        // hot header and the bar ahead of any comment. The caller removes the comment from
        // commentList first, so the emptiness checks see the list after the delete.
        int removePosition = 0;
        int size = dataList.size();
        for (int i = 0; i < size; i++) {
            ListItem listItem = dataList.get(i);
            if (listItem.getListType() == 1) {
                if (listItem instanceof CheyouComment) {
                    CheyouComment cc = (CheyouComment) listItem;
                    if (cc.getCommentId() == data.getCommentId()) {
                        removePosition = i;
                        break;
                    }
                }
            } else if (listItem.getListType() == 15) {
                if (listItem instanceof AllReplyModel) {
                    AllReplyModel allReplyModel = (AllReplyModel) listItem;
                    allReplyModel.sort = sortOrder;
                    allReplyModel.commentCount = cheyouList.commentCount;
                    if (CollectionUtils.isEmpty(commentList)) {
                        allReplyModel.hasNewComment = false;
                    }
                }
            }
        }
        if (removePosition != 0) {
            dataList.remove(removePosition);
        }
        if (CollectionUtils.isEmpty(commentList)) {
            showNoComment();
        }
    }

    //显示没有评论
    private void showNoComment() {
        if (!dataList.contains(noCommentModel)) {
            dataList.add(noCommentModel);
        }
    }

    //隐藏无评论
    private void hideNoComment() {
        if (dataList.contains(noCommentModel)) {
            dataList.remove(noCommentModel);
        }
    }

    private void trackTopicView() {
        if (cheyouList != null) {
            AnalyticsLogger.topicComment.logClick(cheyouList.topicMode, cheyouList.topicId, 2);
            AnalyticsLogger.commentUser.logUserAction(cheyouList.topicId, 1);
        }
    }

    /**
     * Logs the topic view, then for a target comment runs login. After login, if phone binding is
     * required and no phone is on file, the user binds a phone first, and only then does the reply
     * writer open. With no comment, it only starts login when the user is logged out.
     */
    private void replyToComment(final CheyouComment cc) {
        trackTopicView();
        if (cc != null) {
            LoginActivity.builder().build().setCallbacks(new Runnable() {
                @Override
                public void run() {
                    if (LoginUtils.needBindCheck() && TextUtils.isEmpty(UserInfo2.getPhone())) {
                        LoginActivity.builder().bindPhone().setCallbacks(new Runnable() {
                            @Override
                            public void run() {
                                WriteCommentActivity.start(mActivity, cheyouList.topicId, cheyouList.topicMode, cc);
                            }

                        }, null).start(mActivity);
                    } else {
                        WriteCommentActivity.start(mActivity, cheyouList.topicId, cheyouList.topicMode, cc);
                    }
                }

            }, null).start(mActivity);
        } else {
            if (!LoginUtils.isLogin()) {
                LoginActivity.builder().build().start(mActivity);
            }
        }
    }

    /**
     * Deletes on the server by comment id, showing a progress dialog with the deleting text. On
     * success it removes the row, closes the progress, shows a toast and posts CommentDeleteEvent
     * with the topic id so other subscribers can update. This fragment subscribes to
     * CallDeleteComment, not that event.
     */
    private void deleteComment(int userId, String userName, int commentId, final CheyouComment comment) {
        if (cheyouList != null) {
            NetCallback<Reply> callback = new NetCallback<Reply>(this) {
                @Override
                public void onSuccess(Reply reply) {
                    handleDeleteResult(reply);
                }

                public void handleDeleteResult(Reply reply) {
                    removeCommentFromList(comment);
                    EasyProgressDialog.dismiss(mActivity);
                    ToastUtil.show(R.string.speech_recognition_cancel);
                    CheyouEvent.CommentDeleteEvent commentDeleteEvent = new CheyouEvent.CommentDeleteEvent(cheyouList.topicId, comment);
                    EventBus.getDefault().post(commentDeleteEvent);
                }

                @Override
                public void onError(Throwable e) {
                    EasyProgressDialog.dismiss(mActivity);
                }
            };
            CheyouController.deleteTopicReplay(commentId, callback.setEm(HttpParamsBuilder.create().setLoadingText(ResourceUtils.getString(R.string.delete_ing))));
        }
    }

    /**
     * The count stops at zero. When the last comment is gone, the list switches to the default
     * skin background.
     */
    private void removeCommentFromList(CheyouComment comment) {
        if (comment != null) {
            setListBackgroundNormal();
            if (cheyouList.commentCount > 0) {
                cheyouList.commentCount--;
            }
            commentList.remove(comment);
            removeComment(comment);
            adapter.setData(dataList);
            if (CollectionUtils.isEmpty(commentList)) {
                mListView.setBackgroundColor(SkinManager.getInstance().getColor(R.color.background_default));
            }
        }
    }

    private void setListBackgroundNormal() {
        mListView.setBackgroundColor(getResources().getColor(R.color.background_all));
    }

    @Override
    public boolean isMyTopic() {
        // Compares the logged-in user's id with the topic author's id.
        return LoginUtils.getUserId() == cheyouList.getUserId();
    }

    /**
     * Does nothing without share data. The platform choice in the dialog only logs an analytics
     * event; a completed share is reported by ShareSuccessListener.
     */
    @Override
    public void doShare() {
        if (cheyouList == null || cheyouList.shareData == null) {
            return;
        }
        CheyouList.ShareData shareData = cheyouList.shareData;
        ShareHelper.ShareParams shareParams = new ShareHelper.ShareParams();
        shareParams.mode = 2;
        shareParams.pageId = 10031;
        shareParams.title = shareData.title;
        shareParams.content = shareData.content;
        shareParams.channelType = channelType;
        shareParams.shareId = String.valueOf(sid);
        shareParams.imageUrl = shareData.img;
        shareParams.linkUrl = shareData.link;
        ShareHelper shareHelper = new ShareHelper(getContext(), shareParams);
        shareHelper.setShareListener(new ShareSuccessListener());
        shareHelper.showShareDialog(shareParams.mode, new ShareDialog.OnShareItemClickListenerPointAction() {
            @Override
            public void OnShareItemPointClick(ShareDialog.ShareMedia shareMedia) {
                switch (shareMedia) {
                    case SINA_WEIBO:
                        EventTracker.onEvent(mActivity, "shequ-xiangqing-share-weiboclick");
                        break;
                    case WEIXIN:
                        EventTracker.onEvent(mActivity, "shequ-xiangqing-share-wxhaoyouclick");
                        break;
                    case WEIXIN_CIRCLE:
                        EventTracker.onEvent(mActivity, "shequ-xiangqing-share-pyqclick");
                        break;
                    case QQ_FRIEND:
                        EventTracker.onEvent(mActivity, "shequ-xiangqing-share-qqhaoyouclick");
                        break;
                    case QQ_QONE:
                        EventTracker.onEvent(mActivity, "shequ-xiangqing-share-qzoneclick");
                        break;
                }
            }
        });
    }

    /**
     * Turns the share SDK's platform into the analytics platform code, for example QQ → 4 and SINA
     * → 1. Any other platform logs 0.
     */
    private class ShareSuccessListener implements ShareHelper.ShareListener {

        @Override
        public void onShareSuccess(SHARE_MEDIA share_media) {
            int sharePlateform = 0;
            switch (share_media) {
                case QQ:
                    sharePlateform = 4;
                    break;
                case QZONE:
                    sharePlateform = 5;
                    break;
                case SINA:
                    sharePlateform = 1;
                    break;
                case WEIXIN:
                    sharePlateform = 2;
                    break;
                case WEIXIN_CIRCLE:
                    sharePlateform = 3;
                    break;
                default:
                    break;
            }
            if (cheyouList != null) {
                AnalyticsLogger.topicShare.logShare(sharePlateform, cheyouList.topicId);
            }
        }
    }

    /**
     * Switches the sort order and reloads the first page (cursor 0) in that order. sortOrder
     * changes before the request, and on failure it is flipped back (a failed DESC returns to ASC)
     * and the bar's callback is told. With no comments loaded, only sortOrder changes and nothing
     * is fetched.
     */
    @Override
    public void getCommentListAndCombineData(final int orderFlag, final AllReplyView.OrderCallBack callBack) {
        sortOrder = orderFlag;
        if (CollectionUtils.isEmpty(commentList)) {
            return;
        }
        EasyProgressDialog.showProgress(mActivity, ResourceUtils.getString(R.string.loading));
        CheyouController.getCommentListByOrder(0, cheyouList.topicId, orderFlag, new NetCallback<CheyouCommentsParse>(this) {
            @Override
            public void onSuccess(CheyouCommentsParse parse) {
                handleCommentsParse(parse);
            }

            public void handleCommentsParse(CheyouCommentsParse parse) {
                onRefreshComplete();
                EasyProgressDialog.dismiss(mActivity);
                if (null == parse) {
                    setModeStart();
                    return;
                }
                List<CheyouComment> list = parse.list;
                if (CollectionUtils.isEmpty(list)) {
                    setModeStart();
                } else if (list.size() < 10) {
                    setModeStart();
                } else {
                    setModeBoth();
                }
                if (!CollectionUtils.isEmpty(list)) {
                    // The old comment rows come out of dataList before commentList is cleared,
                    // because removeAll needs the old contents. An empty page leaves the current
                    // comments in place.
                    dataList.removeAll(commentList);
                    commentList.clear();
                    updateAllReplyModelSort();
                    List<CheyouComment> valid = filterValidComments(list);
                    dataList.addAll(valid);
                    adapter.setData(dataList);
                }
            }

            @Override
            public void onError(Throwable e) {
                onRefreshComplete();
                EasyProgressDialog.dismiss(mActivity);
                callBack.onError();
                sortOrder = orderFlag == SORT_DESC ? SORT_ASC : SORT_DESC;
            }
        });
    }

    //更新评论排序
    private void updateAllReplyModelSort() {
        int size = dataList.size();
        for (int i = 0; i < size; i++) {
            ListItem listItem = dataList.get(i);
            if (listItem.getListType() == 15 && listItem instanceof AllReplyModel) {
                AllReplyModel allReplyModel = (AllReplyModel) listItem;
                allReplyModel.commentCount = cheyouList.commentCount;
                allReplyModel.sort = sortOrder;
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ShareHelper.onActivityResult(mActivity, requestCode, resultCode, data);
        // The share helper sees every result first. Only this exact request and result code pair
        // marks join rows as joined.
        if (requestCode == 9026 && resultCode == 9025) {
            refreshJoinedActivity();
        }
    }

    private void refreshJoinedActivity() {
        int size = dataList.size();
        for (int i = 0; i < size; i++) {
            ListItem listItem = dataList.get(i);
            // Every row of list type 14 that is a JoinActivityModel is updated; the loop has no
            // early break.
            if (listItem.getListType() == 14 && listItem instanceof JoinActivityModel) {
                JoinActivityModel joinActivityModel = (JoinActivityModel) listItem;
                joinActivityModel.joinInfo.isJoined = true;
            }
        }
        adapter.setData(dataList);
    }

    private void trackReplyClick() {
        if (cheyouList != null) {
            AnalyticsLogger.topicComment.logClick(cheyouList.topicMode, cheyouList.topicId, 1);
        }

    }

    /**
     * Later flags win. For example, when both isWenDa and isCheXin are 1, the channel ends up as
     * CHANNEL_CHE_XIN (44). With no flag set, channelType keeps its previous value.
     */
    private void updateShareMode(CheyouList cheyouList) {
        if (cheyouList != null) {
            if (cheyouList.isWenDa == 1) {
                channelType = CHANNEL_WEN_DA;
            }
            if (cheyouList.isShouYe == 1) {
                channelType = CHANNEL_SHOU_YE;
            }
            if (cheyouList.isZuiXin == 1) {
                channelType = CHANNEL_ZUI_XIN;
            }
            if (cheyouList.isCheXin == 1) {
                channelType = CHANNEL_CHE_XIN;
            }
        }
    }

    /**
     * EventBus calls the onEvent methods by their parameter type once initData has registered the
     * fragment. This one adds a newly posted comment to the list.
     */
    public void onEvent(CheyouEvent.CommentAddEvent commentAddEvent) {
        if (commentAddEvent.mCheyouComment != null) {
            addNewComment(commentAddEvent.mCheyouComment);
        }
    }

    /**
     * Starts the server-side delete for the comment carried by the event.
     */
    public void onEvent(CheyouEvent.CallDeleteComment callDeleteComment) {
        if (callDeleteComment == null) {
            return;
        }
        if (callDeleteComment.deleteCheyouComment == null) {
            return;
        }
        CheyouComment cc = callDeleteComment.deleteCheyouComment;
        deleteComment(UserMsg.getUserID(cc.user), cc.getUserName(), cc.commentId, cc);
    }

    public void onEvent(CheyouEvent.CommentClickEvent commentClickEvent) {
        if (commentClickEvent != null && commentClickEvent.cheyouComment != null) {
            replyToComment(commentClickEvent.cheyouComment);
        }
    }

    /**
     * Unlike the other handlers, this one does not check the event for null. A null comment makes
     * replyToComment only prompt for login when the user is logged out.
     */
    public void onEvent(CheyouEvent.HotCommentClickEvent hotCommentClickEvent) {
        replyToComment(hotCommentClickEvent.cc);
    }

    /**
     * Unregisters to match the registration in initData, so no bus events reach a destroyed
     * fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Logs the event's action type against the current topic id.
     */
    public void onEvent(CheyouEvent.CommentUserEvent event) {
        if (event != null && cheyouList != null) {
            AnalyticsLogger.commentUser.logUserAction(cheyouList.topicId, event.type);
        }
    }

}
