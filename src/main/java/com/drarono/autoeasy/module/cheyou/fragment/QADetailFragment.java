/*
 * Shows one question topic with its answers in a pull-to-refresh list, and keeps that list in step
 * with answer, like and publish events. initData reads the launch arguments and calls loadDetail.
 * A successful fetch goes to handleDetail, which rebuilds commentList: answers stored in the local
 * publish table first, then server answers that pass the data-version check. buildItems then
 * flattens the topic and commentList into displayItems, which the adapter renders. Pull-down
 * refetches the topic, and pull-up pages on with the last answer's commentId. EventBus handlers
 * edit commentList and displayItems in place, so both lists must change together; registration
 * happens in onCreate and ends in onDestroy.
 */
package com.drarono.autoeasy.module.cheyou.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.drarono.analytics.event.AnalyticsLogger;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.CheyouController;
import com.drarono.autoeasy.base.NewBaseFragment;
import com.drarono.autoeasy.commonview.LoadStateFragment;
import com.drarono.autoeasy.event.CheyouEvent;
import com.drarono.autoeasy.html2local.model.LT;
import com.drarono.autoeasy.html2local.model.LText;
import com.drarono.autoeasy.html2local.popup.FrameSelector;
import com.drarono.autoeasy.html2local.widget.BaseDialogFragment;
import com.drarono.autoeasy.html2local.widget.KeyWordDialog;
import com.drarono.autoeasy.model.AllReplyModel;
import com.drarono.autoeasy.model.AnswerDetailModel;
import com.drarono.autoeasy.model.CheyouActivityStructModel;
import com.drarono.autoeasy.model.CheyouComment;
import com.drarono.autoeasy.model.CheyouList;
import com.drarono.autoeasy.model.PickCarLoadingModel;
import com.drarono.autoeasy.model.PickCarNoCommentModel;
import com.drarono.autoeasy.model.PickCarRetryModel;
import com.drarono.autoeasy.module.cheyou.AnswerCommentListActivity;
import com.drarono.autoeasy.module.cheyou.CheyouAnswerDetailActivity;
import com.drarono.autoeasy.module.cheyou.CheyouDetialActivity;
import com.drarono.autoeasy.module.cheyou.CheyouPublishAnswerActivity;
import com.drarono.autoeasy.module.cheyou.adapter.QADetailAdapter;
import com.drarono.autoeasy.module.cheyou.model.EndExpandTextModel;
import com.drarono.autoeasy.module.cheyou.model.QuestionDetailInfoModel;
import com.drarono.autoeasy.module.cheyou.view.AnswerItemView;
import com.drarono.autoeasy.module.cheyou.view.EndExpandTextView;
import com.drarono.autoeasy.module.news.fragment.UpgradeDialogFragment;
import com.drarono.autoeasy.parsemodel.CheyouParseModel;
import com.drarono.autoeasy.tool.ListItem;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.ShareHelper;
import com.drarono.autoeasy.tool.TimeFormatter;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.tool.LoginHelper;
import com.drarono.autoeasy.tool.LoginUtils;
import com.drarono.autoeasy.tool.DataVersionUtils;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.widget.Choose2BtnDialogForCheyouDetail;
import com.drarono.autoeasy.widget.EasyProgressDialog;
import com.drarono.autoeasy.widget.ShareDialog;
import com.drarono.autoeasy.widget.item.CheyouDetailHeaderView;
import com.drarono.autoeasy.widget.item.CheyouDetailPickCarRetryView;
import com.drarono.autoeasy.widget.pull.EndLoadListView;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.datebase.dao.AnswerPublishDao;
import com.drarono.ycbaselib.datebase.model.AnswerPublishModel;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.exception.CApiException;
import com.drarono.ycbaselib.net.NetResponse;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The fragment is its own listener for row clicks, long clicks, pull refresh, load-state retry,
 * comment clicks, the expand row and the retry row. The trace annotation matches the enter and
 * exit trace calls in onClick and onItemClick.
 */
@NBSInstrumented
public class QADetailFragment extends NewBaseFragment implements
        AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView>,
        LoadStateFragment.LoadErrorTryAgainListener,
        AnswerItemView.OnCommentClickListener,
        EndExpandTextView.OnExpandClickListener, CheyouDetailPickCarRetryView.FailAndRetry {
    /**
     * Rows report this list type from getListType. scrollToComments, insertCommentItem and
     * removeCommentItem compare against it to find where the answer rows start.
     */
    public static final int TYPE_COMMENT = 1;
    public static final int TYPE_NONE = 0;
    public static final int TYPE_SPACER = 3;
    private static final int STATE_NEW = 0;
    private static final int STATE_LOADED = 1;
    private static final String TAG = QADetailFragment.class.getSimpleName();
    /**
     * Set only by setListType from the launch data and sent as the share fromType. It stays 0 when
     * no list was passed or no flag is set.
     */
    private int listType;
    private ImageView publishButton;
    /**
     * The topic id as text, taken from the "sid" argument or from cheyouList.topicId. onItemClick
     * and getTopicId parse it back to an int.
     */
    private String topicIdText;
    private CheyouDetailHeaderView headerView;
    private QADetailAdapter adapter;
    private ListView listView;
    private EndLoadListView pullListView;
    private EmojiconTextView titleTextView;
    /**
     * Created at the end of initData and shown only from the publish event handler when the
     * publish result asks for the keyword warning.
     */
    private BaseDialogFragment keyWordDialog;
    /**
     * Built once on the first long press and then reused; its tags 0 and 1 hold the comment and
     * row view of the current long press.
     */
    private Choose2BtnDialogForCheyouDetail commentDialog;
    /**
     * Fragment tag looked up before showing the keyword dialog, so only one copy is on screen at a
     * time.
     */
    private String dialogTag = "key_dialog";
    /**
     * 0 when no topic was passed and the page relies wholly on the network, 1 when a topic came in
     * the arguments. showReminder and changeToLoadFailed replace the page only in mode 0, so
     * content that was already shown stays visible.
     */
    private int loadMode = 0;
    private boolean jumpToComment = false;
    private boolean showShequ = true;
    /**
     * Starts as an empty instance so its fields can be read before any load. Each successful fetch
     * replaces it with the response.
     */
    private CheyouList cheyouList = new CheyouList();
    /**
     * Answers in display order: local ones first, then server pages in arrival order. Its last
     * element supplies the paging cursor, and its emptiness decides whether the no-answer row is
     * shown.
     */
    private final List<CheyouComment> commentList = new ArrayList<>();
    private PickCarLoadingModel loadingModel = new PickCarLoadingModel();
    /**
     * The flat list handed to the adapter. buildItems rebuilds it, and the event handlers edit it
     * in place. The order is the expand row or tag rows, the question info row, the all-answers
     * row, the answers, then any placeholder rows.
     */
    private final List<ListItem> displayItems = new ArrayList<>();
    /**
     * Kept as single instances so the contains checks in addRetryItem, addNoCommentItem and
     * removeNoCommentItem never add a second copy.
     */
    private PickCarRetryModel retryModel = new PickCarRetryModel();
    private PickCarNoCommentModel noCommentModel = new PickCarNoCommentModel();
    private EndExpandTextModel expandTextModel;
    private boolean hasLocalData = false;
    /**
     * True shows the tags collapsed behind one expand row; onExpandClick sets it to false, and a
     * pull-down refresh sets it back to true.
     */
    private boolean showExpandText = true;

    /**
     * Packs the arguments under the keys that initData reads; data travels as a Serializable and
     * may be null when only the id is known.
     */
    public static QADetailFragment newInstance(String topicId, CheyouList data, boolean showShequ, boolean jumpToComment) {
        QADetailFragment fragment = new QADetailFragment();
        Bundle args = new Bundle();
        args.putString("sid", topicId);
        args.putBoolean("jump_comment", jumpToComment);
        args.putBoolean("showshequ", showShequ);
        args.putSerializable("data", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2130969061, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registers before super.onCreate; the check avoids a second registration, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        pullListView = (EndLoadListView) findViewById(R.id.pull_listview);
        listView = pullListView.getRefreshableView();
        listView.setFastScrollEnabled(false);
        pullListView.setOnRefreshListener(this);
        pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        headerView = new CheyouDetailHeaderView(mActivity);
        headerView.setItemListener(this);
        listView.setOnItemClickListener(this);
        // The header goes in here, before initData calls setAdapter. Adapter positions in click
        // callbacks therefore include this header row.
        listView.addHeaderView(headerView);
        publishButton = (ImageView) findViewById(R.id.iv_publish);
        publishButton.setOnClickListener(this);
        listView.setOnItemLongClickListener(this);
    }

    @Override
    protected void initData() {
        jumpToComment = getArguments().getBoolean("jump_comment", false);
        showShequ = getArguments().getBoolean("showshequ", true);
        CheyouList list = (CheyouList) getArguments().getSerializable("data");
        setListType(list);
        LogUtil.debug(TAG, "initData-" + list);
        topicIdText = getArguments().getString("sid");
        // With neither an id nor a passed topic there is nothing to load, so the host activity is
        // closed after a toast.
        if (TextUtils.isEmpty(topicIdText) && list == null) {
            logWarnMsg("onActivityCreated init error ,the sid passed in is null！");
            ToastUtil.show(getString(2131363532));
            getActivity().finish();
            return;
        }
        // A passed topic fills the header at once, before the network replies, and switches
        // loadMode to 1 so later load failures do not blank it.
        if (list != null) {
            cheyouList = list;
            loadMode = 1;
            hasLocalData = true;
            headerView.setHeadData(cheyouList, showShequ);
        } else {
            loadMode = 0;
            hasLocalData = false;
        }
        adapter = new QADetailAdapter(mActivity);
        adapter.setCallback(this);
        listView.setAdapter(adapter);
        // The loading overlay goes up before loadDetail; handleDetail and onError both remove it.
        showLoading();
        loadDetail();
        keyWordDialog = BaseDialogFragment.newInstance();
    }

    /**
     * Appends the topic's stored answers to commentList without clearing it, so callers clear
     * first. It reads cheyouList.topicId, so it must run after cheyouList is replaced by the
     * response.
     */
    private void loadLocalComments() {
        List<AnswerPublishModel> publishList = AnswerPublishDao.getInstance().queryByTopicId(String.valueOf(cheyouList.topicId));
        if (!CollectionUtils.isEmpty(publishList)) {
            for (AnswerPublishModel item : publishList) {
                commentList.add(CheyouComment.getCheyouComment(item));
            }
        }
    }

    /**
     * The two if conditions exclude each other. The first renders a passed topic that has no id at
     * all straight from memory; the second fetches from the server once any id is known. With no
     * passed topic and no id, neither branch runs.
     */
    private void loadDetail() {
        if (hasLocalData && cheyouList.topicId <= 0 && topicIdText == null) {
            removeLoading();
            // The local path runs processData itself; the network path does it in
            // onAfterParseResponse.
            cheyouList.processData();
            buildItems(showExpandText);
            if (CollectionUtils.isEmpty(commentList)) {
                addNoCommentItem();
            }
            adapter.setData(displayItems);
            listView.setAdapter(adapter);
        }
        LogUtil.debug(TAG, "getCheyouDetail-" + (cheyouList.topicId <= 0) + "-" + (topicIdText == null));
        if (cheyouList.topicId > 0 || topicIdText != null) {
            if (topicIdText == null) {
                // Derives the text id from the numeric one, e.g. topicId 123 gives "123", so later
                // pull-down and click handling have it.
                topicIdText = String.valueOf(cheyouList.topicId);
            }
            logWarnMsg("getCheyouDetail is called!!");
            CheyouController.getQaDetail(topicIdText, 0, new NetCallback(this) {
                @Override
                public void onSuccess(Object parseModel) {
                    handleDetail((CheyouList) parseModel);
                }

                @Override
                public void onAfterParseResponse(NetResponse netResponse) {
                    super.onAfterParseResponse(netResponse);
                    if (netResponse != null && netResponse.result != null) {
                        CheyouList list = (CheyouList) netResponse.result;
                        list.processData();
                    }
                }

                // When the data version is unsupported, checkUpgrade shows its dialog and the
                // early return leaves the list unrendered. Otherwise commentList is cleared,
                // refilled with local answers and then server answers, and displayItems is rebuilt
                // from it. The no-answer row is added last, after the answer check.
                public void handleDetail(CheyouList response) {
                    if (getActivity() != null) {
                        ((CheyouDetialActivity) getActivity()).setDetailLoaded(true);
                    }
                    EasyProgressDialog.dismiss(mActivity);
                    removeLoading();
                    if (response != null) {
                        publishButton.setVisibility(View.VISIBLE);
                        cheyouList = response;
                        //数据版本
                        if (checkUpgrade(cheyouList.dataVersion)) {
                            return;
                        }
                        headerView.setHeadData(cheyouList, showShequ);
                        // A first page with fewer than 10 answers counts as the last page: 7
                        // answers turns pull-up loading off, and 10 or more turns it on.
                        if (cheyouList.commentList.size() < 10) {
                            disableEndLoad();
                        } else {
                            enableEndLoad();
                        }
                        commentList.clear();
                        loadLocalComments();
                        appendComments(cheyouList.commentList);
                        buildItems(showExpandText);
                        //判断是否有评论数据
                        if (CollectionUtils.isEmpty(commentList)) {
                            addNoCommentItem();
                        }
                        listView.setAdapter(adapter);
                        adapter.setData(displayItems);
                        // Runs after setData so the index it computes matches the rows now shown.
                        scrollToComments();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (getActivity() != null) {
                        ((CheyouDetialActivity) getActivity()).setDetailLoaded(false);
                    }
                    publishButton.setVisibility(View.GONE);
                    EasyProgressDialog.dismiss(mActivity);
                    removeLoading();
                    removeLoadingItem();
                    if (e instanceof CApiException) {
                        CApiException exception = (CApiException) e;
                        if (exception.code == 3) {
                            ((CheyouDetialActivity) (mActivity)).setDetailLoaded(false);
                            showToast(ResourceUtils.getString(2131363285));
                            showReminder(exception.msg);
                            return;
                        }
                    } else {
                        showToast(ResourceUtils.getString(2131363712));
                    }
                }
            });
        }
    }

    private void showLoading() {
        super.addLoading(R.id.loading_error_layout, this);
    }

    @Override
    public CheyouList getmCheyouList() {
        return cheyouList;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        // Login is required before the answer editor opens. If the topic has no title, the joined
        // tag text is used instead. Both reports run straight away, whatever the login result.
        if (v == publishButton && cheyouList != null) {
            LoginHelper.getInstance().checkLogin(mActivity, new LoginHelper.LoginCallback() {
                @Override
                public void onSuccessLoginListener() {
                    CheyouPublishAnswerActivity.start(mActivity, cheyouList.topicId,TextUtils.isEmpty(cheyouList.title)?joinTagText(cheyouList.getTag()):cheyouList.title);
                }
            });
            reportPublishClick();
            AnalyticsLogger.PublishAnswerClick.report();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Joins the text of LText tags only, with no separator. Tags ["a", image, "b"] give "ab", and
     * a null or empty list gives "".
     */
    public  String joinTagText(List<LT> data) {
        StringBuilder sb = new StringBuilder();
        if( !CollectionUtils.isEmpty(data) ) {
            for(LT li: data) {
                if( null != li && li instanceof LText ) {
                    sb.append(((LText)li).text);
                }
            }
        }
        return sb.toString();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Refreshes only when both forms of the id are present; otherwise it just ends the pull
        // gesture. Setting showExpandText to true makes the rebuilt list start collapsed again.
        if (topicIdText != null && cheyouList.topicId > 0) {
            setShowExpandText(true);
            CheyouController.getQaDetail(topicIdText, 0, new NetCallback(this) {
                @Override
                public void onSuccess(Object parseModel) {
                    handleDetail((CheyouList) parseModel);
                }

                @Override
                public void onAfterParseResponse(NetResponse netResponse) {
                    super.onAfterParseResponse(netResponse);
                    if (netResponse != null && netResponse.result != null) {
                        CheyouList list = (CheyouList) netResponse.result;
                        list.processData();
                    }
                }

                public void handleDetail(CheyouList response) {
                    if (getActivity() != null) {
                        ((CheyouDetialActivity) getActivity()).setDetailLoaded(true);
                    }
                    // Unlike handleDetail in loadDetail, this one neither dismisses a progress
                    // dialog nor scrolls to the answers; it ends the pull gesture instead.
                    pullListView.onRefreshComplete();
                    if (response != null) {
                        publishButton.setVisibility(View.VISIBLE);
                        cheyouList = response;
                        //数据版本
                        if (checkUpgrade(cheyouList.dataVersion)) {
                            return;
                        }
                        headerView.setHeadData(cheyouList, showShequ);
                        if (cheyouList.commentList.size() < 10) {
                            disableEndLoad();
                        } else {
                            enableEndLoad();
                        }
                        commentList.clear();
                        loadLocalComments();
                        appendComments(cheyouList.commentList);
                        buildItems(showExpandText);
                        //判断是否有评论数据
                        if (CollectionUtils.isEmpty(commentList)) {
                            addNoCommentItem();
                        }
                        adapter.setData(displayItems);
                        listView.setAdapter(adapter);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A failed refresh keeps the rows already shown and appends a retry row. It
                    // also turns pull-up loading off until a later success turns it back on.
                    pullListView.onRefreshComplete();
                    if (getActivity() != null) {
                        ((CheyouDetialActivity) getActivity()).setDetailLoaded(false);
                    }
                    addRetryItem();
                    disableEndLoad();

                    adapter.refresh();

                    if (e instanceof CApiException) {
                        CApiException exception = (CApiException) e;
                        if (exception.code == 3) {
                            ((CheyouDetialActivity) (mActivity)).setDetailLoaded(false);
                            showToast(ResourceUtils.getString(2131363285));
                            return;
                        }
                    } else {
                        showToast(ResourceUtils.getString(2131363712));
                    }
                }
            });
        } else {
            pullListView.onRefreshComplete();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The cursor is the commentId of the last answer in commentList; with no answers there is
        // nothing to page after.
        if (CollectionUtils.isEmpty(commentList)) {
            disableEndLoad();
        } else {
            loadComments(commentList.get(commentList.size() - 1).commentId, 0);
        }
    }

    private void addRetryItem() {
        if (!displayItems.contains(retryModel)) {
            displayItems.add(retryModel);
        }
    }

    public void setShowExpandText(boolean showExpand) {
        showExpandText = showExpand;
    }

    /**
     * Rebuilds displayItems from scratch, which also drops any retry or no-answer row, so callers
     * add the no-answer row back. With 3 tags, expanded, and 2 answers, there are 3 tag rows, 1
     * info row, 1 all-answers row and 2 answer rows, 7 in all. Collapsed, the same data gives 5.
     */
    private void buildItems(boolean showExpand) {
        displayItems.clear();
        //标签数据
        List<LT> tagList = cheyouList.getTag();
        // A new FrameSelector bound to the list is handed to the adapter on every rebuild.
        FrameSelector frameSelector = new FrameSelector(mActivity);
        frameSelector.setListView(listView);
        adapter.setFrameSelector(frameSelector);
        if (showExpand) {
            expandTextModel = new EndExpandTextModel(tagList);
            expandTextModel.topicId = cheyouList.topicId;
            displayItems.add(expandTextModel);//展开收起
        } else {
            //转换数据结构
            if (!CollectionUtils.isEmpty(tagList)) {//标签
                for (LT item : tagList) {
                    CheyouActivityStructModel model = new CheyouActivityStructModel();
                    model.lt = item;
                    displayItems.add(model);
                }
            }
        }
        //问题详情
        QuestionDetailInfoModel model = new QuestionDetailInfoModel();
        model.isFollowed = cheyouList.isFollowed;
        model.answerCount = cheyouList.answerCount;
        model.followCount = cheyouList.followCount;
        model.topicId = cheyouList.topicId;
        displayItems.add(model);//问题详情
        AllReplyModel allReplyModel = new AllReplyModel();
        // The all-answers row shows the server's answerCount, not the number of answers loaded so
        // far.
        allReplyModel.commentCount = cheyouList.answerCount;//全部回答
        displayItems.add(allReplyModel);
        //评论数据
        displayItems.addAll(commentList);
    }

    /**
     * 查看答案详情
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view,position,this);
        ListItem object = (ListItem) parent.getAdapter().getItem(position);
        if (object == null) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        if (object instanceof CheyouComment) {
            CheyouComment comment = (CheyouComment) object;
            reportPageEvent();
            try {
                // State 1 and 3 answers exist only in the local publish table, so their detail
                // page opens from that record. Other answers open by commentId and topic id, and a
                // topic id that fails to parse is caught below.
                if (comment.state == 3
                        || comment.state == 1) {
                    AnswerPublishModel publishModel = AnswerPublishDao.getInstance().queryById(comment.id);//评论发布
                    if (publishModel != null) {
                        CheyouAnswerDetailActivity.startLocal(mActivity, AnswerDetailModel.getAnswerDetail(publishModel));
                    }
                } else {
                    /* 统计 */
                    AnalyticsLogger.AnswerItemClick.report(Integer.parseInt(topicIdText),comment.commentId);
                    CheyouAnswerDetailActivity.start(mActivity, comment.commentId,Integer.parseInt(topicIdText));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        NBSEventTraceEngine.onItemClickExit();
    }

    /**
     * Always returns true, which consumes the long press so no click follows. Only answer rows
     * open the dialog.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        ListItem object = (ListItem) parent.getAdapter().getItem(position);
        if (object != null) {
            if (object instanceof CheyouComment) {
                CheyouComment comment = (CheyouComment) object;
                // The row's layout_root may be null; showCommentDialog then skips the highlight.
                showCommentDialog(comment, view.findViewById(R.id.layout_root));
            }
        }
        return true;
    }

    /**
     * 统计页面事件
     */
    public void reportPageEvent() {
        if (cheyouList != null) {
            /* 统计 */
            AnalyticsLogger.CommentStart.report(cheyouList.topicMode,cheyouList.topicId,2);
            AnalyticsLogger.CommentUserAction.report(cheyouList.topicId,1);
        }
    }

    /**
     * Highlights the pressed row and shows the shared dialog. The listeners are created only once,
     * so they read the current comment and row from the dialog tags rather than capturing
     * parameters. Dismissing the dialog restores the row background, and the first button copies
     * the answer text.
     */
    private void showCommentDialog(CheyouComment comment, View view) {
        if (view != null) {
            // findViewById returns the view itself when its own id matches, so this finds the row
            // even when it is already layout_root.
            view.findViewById(R.id.layout_root).setBackgroundColor(ResourceUtils.getColor(2131624194));
        }
        if (commentDialog == null) {
            commentDialog = new Choose2BtnDialogForCheyouDetail(mActivity);
            commentDialog.setFristBtnTxt(ResourceUtils.getString(2131362367));
            commentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    View view = (View) commentDialog.getTag(1);
                    if (view != null) {
                        view.setBackgroundColor(ResourceUtils.getColor(2131624748));
                    }
                }
            });
            commentDialog.setChooseOnClickListener(new Choose2BtnDialogForCheyouDetail.OnChooseOnClickListener() {
                @Override
                public void onChooseOnClick(int chooseId) {
                    CheyouComment comment = (CheyouComment) commentDialog.getTag(0);
                    ResourceUtils.dismissDialog(mActivity, commentDialog);
                    switch (chooseId) {
                        case Choose2BtnDialogForCheyouDetail.CHOSED:
                            if (comment != null) {
                                //复制评论内容
                                ResourceUtils.copyText(QADetailFragment.this.mActivity, comment.content);
                                ToastUtil.show(2131362422);
                            }
                            break;
                    }
                }
            });
        }
        commentDialog.setTag(0, comment);
        commentDialog.setTag(1, view);
        ResourceUtils.showDialog(mActivity, commentDialog);
    }

    @Override
    public void removeLoading() {
        super.removeLoading();
    }

    /**
     * 移除loadingmodel
     */
    private void removeLoadingItem() {
        if (displayItems.contains(loadingModel)) {
            displayItems.remove(loadingModel);
        }
    }

    /**
     * 滚动到评论
     */
    private void scrollToComments() {
        if (jumpToComment) {
            if (CollectionUtils.isEmpty(cheyouList.commentList)) {
                return;
            }
            int lastIndex = 0;
            int count = displayItems.size();
            for (int index = 0; index < count; index++) {
                ListItem item = displayItems.get(index);
                if (item.getListType() == TYPE_COMMENT) {
                    lastIndex = index;
                    break;
                }
            }
            if (lastIndex > 0) {
                listView.setSelection(lastIndex + 1);
            }
        }
    }

    /**
     * 展示无数据
     */
    private void addNoCommentItem() {
        if (!displayItems.contains(noCommentModel)) {
            displayItems.add(noCommentModel);
        }
    }

    /**
     * 检验版本
     */
    private boolean checkUpgrade(String localVersion) {
        boolean needUpgrade = DataVersionUtils.isUnsupported(localVersion);
        if (needUpgrade) {
            try {
                UpgradeDialogFragment newFragment = UpgradeDialogFragment.newInstance();
                newFragment.show(mActivity.getSupportFragmentManager(), UpgradeDialogFragment.class.getSimpleName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return needUpgrade;
    }

    private void showReminder(String message) {
        if (loadMode == 0) {
            super.changeToReminder(message);
        }
    }

    @Override
    public void changeToLoadFailed() {
        if (loadMode == 0) {
            super.changeToLoadFailed();
        }
    }

    /**
     * 添加
     */
    private void addAnswer(CheyouComment answer) {
        if (answer.state == 2) {
            cheyouList.answerCount++;
        }
        if (CollectionUtils.isEmpty(commentList)) {
            commentList.add(answer);
        } else {
            removeDuplicateComment(answer);
            commentList.add(0, answer);
        }
        updateAnswerCount();
        insertCommentItem(answer);
        adapter.setData(displayItems);
        pullListView.onRefreshComplete();
        if (commentList.size() > 20) {
            enableEndLoad();
        }
    }

    private void removeDuplicateComment(CheyouComment answer) {
        // Matches on both id and content in commentList and displayItems alike; Iterator.remove
        // allows removal during the loop without a ConcurrentModificationException.
        for (Iterator<CheyouComment> it = commentList.iterator(); it.hasNext(); ) {
            CheyouComment value = it.next();
            if (TextUtils.equals(value.id, answer.id)
                    && TextUtils.equals(value.content, answer.content)) {
                it.remove();
            }
        }
        for (Iterator<ListItem> it = displayItems.iterator(); it.hasNext(); ) {
            ListItem value = it.next();
            if (value instanceof CheyouComment
                    && TextUtils.equals(((CheyouComment) value).id, answer.id)
                    && TextUtils.equals(((CheyouComment) value).content, answer.content)) {
                it.remove();
            }
        }
    }

    /**
     * 更新主贴答案计数
     * 更新回答数量
     */
    private void updateAnswerCount() {
        for (int index = 0, count = displayItems.size(); index < count; index++) {
            ListItem item = displayItems.get(index);
            if (item.getListType() == 18
                    && item instanceof QuestionDetailInfoModel) {
                ((QuestionDetailInfoModel) item).answerCount = cheyouList.answerCount;
            }
            if (item.getListType() == 15
                    && item instanceof AllReplyModel) {
                ((AllReplyModel) item).commentCount = cheyouList.answerCount;
                break;
            }
        }
    }

    /**
     * 插入评论
     */
    private int insertCommentItem(CheyouComment answer) {
        //判断是否显示没有数据展示
        removeNoCommentItem();
        int lastCommentIndex = displayItems.size();
        for (int index = 0, count = displayItems.size(); index < count; index++) {
            ListItem item = displayItems.get(index);
            if (item.getListType() == TYPE_COMMENT) {
                if (index > 0) {
                    lastCommentIndex = index;
                }
                break;
            } else if (item.getListType() == 15
                    && item instanceof AllReplyModel) {
                ((AllReplyModel) item).commentCount = cheyouList.answerCount;
            }
        }
        displayItems.add(lastCommentIndex, answer);
        return lastCommentIndex;
    }

    //删除无数据展示model
    private void removeNoCommentItem() {
        if (displayItems.contains(noCommentModel)) {
            displayItems.remove(noCommentModel);
        }
    }

    /*
     * 删除评论
     */
    private void deleteAnswer(CheyouComment answer) {
        if (answer != null) {
            if (cheyouList.answerCount > 0 && answer.state != 3) {
                cheyouList.answerCount--;
            }
            for (Iterator<CheyouComment> it = commentList.iterator(); it.hasNext(); ) {
                CheyouComment value = it.next();
                if (value != null && value.commentId == answer.commentId) {
                    it.remove();
                }
            }
            removeCommentItem(answer);
            adapter.setData(displayItems);
            if (CollectionUtils.isEmpty(commentList)) {
                listView.setBackgroundColor(SkinManager.getInstance().getColor(2131624491));
            }
        }
    }

    /**
     * 移除评论
     */
    private void removeCommentItem(CheyouComment answer) {
        // Index 0 doubles as "not found". An answer can never sit at 0, because buildItems always
        // puts the info and all-answers rows before the answers.
        int startItemIndex = 0;
        for (int index = 0, count = displayItems.size(); index < count; index++) {
            ListItem item = displayItems.get(index);
            if (item.getListType() == TYPE_COMMENT) {
                if (item instanceof CheyouComment) {
                    if (((CheyouComment) item).getCommentId() == answer.getCommentId()) {
                        startItemIndex = index;
                        break;
                    }
                }
            } else if (item.getListType() == 15) {
                if (item instanceof AllReplyModel) {
                    ((AllReplyModel) item).commentCount = cheyouList.answerCount;
                }
            }
        }
        if (startItemIndex != 0) {
            displayItems.remove(startItemIndex);
        }
        if (CollectionUtils.isEmpty(commentList)) {
            addNoCommentItem();
        }
    }

    /**
     * 加载更多评论
     *
     * @param lastItemId 最后一个answer id
     */
    private void loadComments(int lastItemId, int order) {
        CheyouController.getCommentListByOrder(lastItemId, cheyouList.topicId, order, new NetCallback(this) {
            @Override
            public void onSuccess(Object object) {
                CheyouParseModel.CheyouCommentsParse parseModel = (CheyouParseModel.CheyouCommentsParse) object;
                handleComments(parseModel);
            }

            public void handleComments(CheyouParseModel.CheyouCommentsParse comments) {
                pullListView.onRefreshComplete();
                // This local list shadows the field. appendComments filters it in place and adds
                // it to the field, so the same filtered list is then appended to displayItems.
                List<CheyouComment> commentList = comments.list;
                if (CollectionUtils.isEmpty(commentList)) {
                    disableEndLoad();
                } else {
                    enableEndLoad();
                    if (!CollectionUtils.isEmpty(commentList)) {
                        appendComments(commentList);
                        displayItems.addAll(commentList);
                        adapter.setData(displayItems);
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                // A failed page only ends the gesture; pull-up stays enabled so the user can try
                // again.
                pullListView.onRefreshComplete();
            }
        });
    }

    @Override
    public boolean isMyTopic() {
        return LoginUtils.getUserId() == cheyouList.getUserId();
    }

    @Override
    public void doShare() {
        if (cheyouList == null || cheyouList.shareData == null) {
            return;
        }
        if (titleTextView == null) {
            titleTextView = new EmojiconTextView(mActivity);
            titleTextView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
            titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        }
        final CheyouList.ShareData data = cheyouList.shareData;
        String title = data.title;
        titleTextView.setText(title);
        ShareHelper.ShareParams params = new ShareHelper.ShareParams();
        params.fromType = listType;
        params.requestModel = 2;
        params.topicId = topicIdText;
        params.title = title.length() > 30 ? titleTextView.getText().toString() : title;
        params.imageUrl = data.img;
        params.content = data.content;
        params.link = data.link;
        params.sourceId = 10031;
        ShareHelper helper = new ShareHelper(getContext(), params);
        helper.setShareListener(new ShareCallback());
        // Each platform tapped in the share dialog is logged under its own event key; other
        // choices log nothing.
        helper.showShareDialog(params.requestModel, new ShareDialog.OnShareItemClickListenerPointAction() {
            @Override
            public void OnShareItemPointClick(ShareDialog.ShareMedia media) {
                switch (media) {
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
                    case SINA_WEIBO:
                        EventTracker.onEvent(mActivity, "shequ-xiangqing-share-weiboclick");
                        break;
                    default:
                        break;
                }

            }
        });
    }

    @Override
    public void onRetry() {
        loadDetail();
    }

    @Override
    public void onExpandClick() {
        setShowExpandText(false);
        buildItems(showExpandText);
        if (CollectionUtils.isEmpty(commentList)) {
            addNoCommentItem();
        }
        listView.setAdapter(adapter);
        adapter.setData(displayItems);
        AnalyticsLogger.ExpandClick.report();
    }

    /**
     * Maps the platform reported on success to a numeric share id for analytics; any platform not
     * listed reports 0.
     */
    private class ShareCallback implements ShareHelper.ShareListener {
        @Override
        public void onShareSuccess(SHARE_MEDIA platform) {
            int shareId = 0;
            switch (platform) {
                case WEIXIN: {
                    shareId = 2;
                    break;
                }
                case WEIXIN_CIRCLE: {
                    shareId = 3;
                    break;
                }
                case QQ: {
                    shareId = 4;
                    break;
                }
                case QZONE: {
                    shareId = 5;
                    break;
                }
                case SINA: {
                    shareId = 1;
                    break;
                }
                default:
                    break;
            }
            if (cheyouList != null) {
                AnalyticsLogger.ShareSuccess.report(shareId,cheyouList.topicId);
            }
        }
    }

    @Override
    public void onCommentClick(int position) {
        AnalyticsLogger.CommentListClick.report();
        if (cheyouList != null) {
            AnswerCommentListActivity.start(mActivity, cheyouList.topicId,2,position);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results through so the share helper can finish a share started from doShare.
        ShareHelper.onActivityResult(mActivity, requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onTryAgain(LoadStateFragment loadFragment) {
        loadDetail();
    }

    /**
     * Returns 0 when the text id is null or not a number, since the parse exception is caught.
     */
    public int getTopicId() {
        int topicId = 0;
        try {
            topicId = Integer.parseInt(topicIdText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return topicId;
    }

    /**
     * The pull-down mode stays in place in both methods; only loading at the end of the list is
     * switched.
     */
    protected void disableEndLoad() {
        pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullListView.setEndLoadEnable(false);
    }

    protected void enableEndLoad() {
        pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullListView.setEndLoadEnable(true);
    }

    /**
     * Changes the caller's list: it walks backwards so removing by index skips nothing. Versions
     * [ok, bad, ok] lose index 1, and the two remaining answers are appended to the field.
     */
    private void appendComments(List<CheyouComment> commentList) {
        if (CollectionUtils.isEmpty(commentList)) {
            return;
        }
        for (int index = commentList.size() - 1; index >= 0; index--) {
            CheyouComment comment = commentList.get(index);
            if (DataVersionUtils.isUnsupported(comment.dataVersion)) {
                commentList.remove(index);
            }
        }
        this.commentList.addAll(commentList);
    }

    /**
     * Adds the answer only when the event's topic matches the one shown.
     */
    public void onEventMainThread(CheyouEvent.AnswerAddEvent event) {
        if (event != null
                && event.cheyouComment != null
                && cheyouList != null) {
            if (event.topicId == cheyouList.topicId) {
                addAnswer(event.cheyouComment);
            }
        }
    }

    public void onEventMainThread(CheyouEvent.AnswerZanEvent event) {
        if (event != null && event.comment != null) {
            updateLike(event.comment);
        }
    }

    /**
     * displayItems holds the same objects as commentList, so updating the first row with a
     * matching commentId updates both lists.
     */
    private void updateLike(CheyouComment answer) {
        if (CollectionUtils.isEmpty(displayItems)) {
            return;
        }
        for (int index = 0, count = displayItems.size(); index < count; index++) {
            ListItem item = displayItems.get(index);
            if (item instanceof CheyouComment) {
                CheyouComment comment = (CheyouComment) item;
                if (comment.commentId == answer.commentId) {
                    comment.likeCount = answer.likeCount;
                    comment.hasAgreed = answer.hasAgreed;
                    break;
                }
            }
        }
        adapter.setData(displayItems);
    }

    /**
     * onEvent runs on the posting thread, so the view and topic updates are posted through
     * mHandler. Once the server assigns an id, both id fields are set and the publish button
     * appears, which also lets pull-down refresh run.
     */
    public void onEvent(final CheyouEvent.PublishTopicEvent event) {
        if (event.mPublish != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    cheyouList.uploadPercent = event.mPublish.uploadPercent;
                    cheyouList.state = event.mPublish.state;
                    cheyouList.setPublishTime(TimeFormatter.format(event.mPublish.getPublishTime()));
                    //更新发布ID
                    if (event.mPublish.topicId > 0) {
                        cheyouList.topicId = event.mPublish.topicId;
                        topicIdText = String.valueOf(cheyouList.topicId);
                        publishButton.setVisibility(View.VISIBLE);
                    }
                    //更新头部数据
                    headerView.setHeadData(cheyouList, showShequ);
                    //敏感词弹窗
                    if (event.mPublish.personState == 101) {
                        // The tag check keeps a second warning from stacking on a visible one.
                        if (getChildFragmentManager().findFragmentByTag(dialogTag) == null) {
                            keyWordDialog.show(getChildFragmentManager(), dialogTag, KeyWordDialog.newInstance(getActivity(), event.mPublish.getTopicMode())
                                    .setMsg(event.mPublish.getMessage()));
                        }
                    }
                }
            });
        }
    }

    /**
     * The checks run in order and the last flag that is set wins: isWenDa and isCheXin both set
     * give 44.
     */
    private void setListType(CheyouList cheyouList) {
        if (cheyouList != null) {
            if (cheyouList.isWenDa == 1) {
                listType = 43;
            }
            if (cheyouList.isShouYe == 1) {
                listType = 42;
            }
            if (cheyouList.isZuiXin == 1) {
                listType = 45;
            }
            if (cheyouList.isCheXin == 1) {
                listType = 44;
            }
        }
    }

    /**
     * Shows the message using the list view as its anchor.
     */
    private void showToast(String message) {
        ResourceUtils.showMessage(listView, message);
    }

    /**
     * 统计 发表
     */
    private void reportPublishClick() {
        if (cheyouList != null) {
            /* 统计 */
            AnalyticsLogger.CommentStart.report(cheyouList.topicMode,cheyouList.topicId,1);
        }
    }

    @Override
    public void onDestroy() {
        // Matches the registration in onCreate, so no events reach this fragment after it is
        // destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * 评论用户事件统计
     */
    public void onEvent(CheyouEvent.CommentUserEvent event) {
        if (event != null && cheyouList != null) {
            AnalyticsLogger.CommentUserAction.report(cheyouList.topicId,event.type);
        }
    }

    /**
     * 删除回答
     */
    public void onEventMainThread(CheyouEvent.AnswerDeleteEvent event) {
        if (event != null) {
            deleteAnswer(event.comment);
        }
    }
}
